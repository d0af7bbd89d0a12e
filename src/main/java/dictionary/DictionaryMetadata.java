package dictionary;

import android.content.pm.ApplicationInfo;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads dictionary meta data from the meta data of an application.
 * Keys have the structure: open.dictionary.api.[DictionaryType]_[languages]_[MetadataKey]
 */
public final class DictionaryMetadata {
    /** Type of the application, that collecting meta fields */
    public enum DictionaryType {
        /** Dictionary */
        DICT("dict"),
        /** Morphology */
        MORPHO("morpho");

        public final String name;

        /** Creates DictionaryType */
        DictionaryType(final String name) {
            this.name = name;
        }

        /** @return dictionary type name */
        @Override
        public String toString() {
            // Key building concatenates this value, so changing it changes every meta-data key of
            // this type.
            return name;
        }
    }

    /** Keys of dictionaries metadata */
    public enum MetadataKey {
        /** Key for retrieving id of dictionary */
        ID("id"),
        /** Key for retrieving language of dictionary */
        LANG("lang"),
        /** Key for retrieving words count of dictionary */
        WORDS_COUNT("words_count"),
        /** Key for retrieving version of dictionary */
        VERSION("version"),
        /** Key for retrieving RTL flag */
        IS_RTL("is_rtl"),
        /** Key for retrieving dictionary name */
        NAME_FULL("name_full"),
        /** Key for retrieving dictionary short name */
        NAME_SHORT("name_short"),
        /** Key for retrieving dictionary lang name */
        LANGUAGE_NAME("language_name"),
        /** Key for retrieving full name of the language pair */
        LANGUAGES_PAIR_NAME_FULL("languages_pair_name_full"),
        /** Key for retrieving short name of the language pair */
        LANGUAGES_PAIR_NAME_SHORT("languages_pair_name_short"),
        /** Key for retrieving author name */
        AUTHOR_NAME("author_name"),
        /** Key for retrieving author web site */
        AUTHOR_WEB("author_web"),
        /** Key for retrieving product name */
        PRODUCT_NAME("product_name"),
        /** Key for retrieving if the translation dialog as image is supported */
        TRANSLATION_AS_IMAGE_SUPPORTED("translation_as_image_supported"),
        /** Key for retrieving if the translation dialog as text is supported */
        TRANSLATION_AS_TEXT_SUPPORTED("translation_as_text_supported");

        public final String name;

        /** Creates MetadataKey */
        MetadataKey(final String name) {
            this.name = name;
        }

        /** @return metadata key name */
        @Override
        public String toString() {
            // Key building concatenates this value, so changing it changes every meta-data key
            // that uses this constant.
            return name;
        }
    }

    /** Decodes properties stored hex-encoded in the meta value; returns an empty map on failure */
    public static HashMap<String, String> decodeProperties(ApplicationInfo applicationInfo, DictionaryType dictionaryType, String languages, MetadataKey metaName) {
        final Properties properties = new Properties();
        try {
            // A missing key throws inside getMetaString(), and the catch below turns that into an
            // empty map.
            final String meta = getMetaString(applicationInfo, dictionaryType, languages,
                    metaName);

            // Two hex digits make one byte, and an odd trailing digit is dropped. For example,
            // "4a3" gives one byte, 0x4a.
            final byte[] data = new byte[meta.length() / 2];
            for (int i = 0; i < data.length; ++i) {
                // A pair like "ff" parses to 255, and byteValue() keeps the low 8 bits, giving -1.
                // A non-hex pair throws before load(), so the map comes back empty.
                data[i] = Integer.valueOf(meta.substring(i * 2, (i * 2) + 2), 16).byteValue();
            }
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            properties.load(inputStream);
        } catch (Exception exc) {
            // Do nothing.
        }
        // Properties.load() stores only String keys and values, so copying the raw map into a
        // HashMap<String, String> holds.
        return new HashMap<>((Map)properties);
    }

    /** @return whether a non-blank value exists for specified parameters */
    public static boolean hasMetaValue(ApplicationInfo applicationInfo, DictionaryType dictionaryType, String languages, MetadataKey metaName) {
        final Object value = applicationInfo.metaData.get(buildMetaKey(dictionaryType, languages,
                metaName));
        // A value that is only whitespace counts as absent. applicationInfo.metaData must be
        // non-null here.
        return (value != null && value.toString().trim().length() > 0);
    }

    /** @return boolean for specified parameters */
    public static boolean getMetaBoolean(ApplicationInfo applicationInfo, DictionaryType dictionaryType, String languages, MetadataKey metaName) {
        // Bundle.getBoolean() returns false when the key is missing or holds a non-boolean value.
        return applicationInfo.metaData.getBoolean(buildMetaKey(dictionaryType, languages,
                metaName));
    }

    /** @return String for specified parameters */
    public static String getMetaString(ApplicationInfo applicationInfo, DictionaryType dictionaryType, String languages, MetadataKey metaName) {
        // A missing key makes get() return null, and toString() then throws. Non-String values
        // such as numbers come back as their text.
        return applicationInfo.metaData.get(buildMetaKey(dictionaryType, languages,
                metaName)).toString();
    }

    /** @return meta data key for specified parameters */
    public static String buildMetaKey(DictionaryType dictionaryType, String languages, MetadataKey metaName) {
        // For example, DICT, "enru" and VERSION give "open.dictionary.api.dict_enru_version".
        return "open.dictionary.api." + dictionaryType + "_" + languages + "_" + metaName;
    }
}
