/*
 * Holds a table from lowercase file extensions, leading dot included, to MIME type strings. The
 * table lives in one public static map. It is filled on the first getMimeTypes call that finds it
 * empty and then handed directly to callers such as IntentHelper.viewFile. Those callers look up
 * keys like ".pdf" taken from the last dot of a file name.
 */
package app.docs;

import java.util.HashMap;

public final class MimeTypes {
    /**
     * Mutable and shared by every caller. Anything put into or removed from the returned map
     * changes later lookups across the process. If entries are added here before the first
     * getMimeTypes call, the size check later skips the fill.
     */
    public static final HashMap<String, String> mimeTypes = new HashMap<>();

    public static HashMap<String, String> getMimeTypes() {
        // The fill runs only while the map is empty. Later calls return the same populated map
        // without writing to it.
        if(mimeTypes.size() == 0){
            // Keys include the dot and are lowercase, matching the substring IntentHelper takes
            // from the last dot and lowercases. A key written without the dot would never match.
            MimeTypes.mimeTypes.put(".apk", "application/vnd.android.package-archive");
            MimeTypes.mimeTypes.put(".jpg", "image/jpeg");
            MimeTypes.mimeTypes.put(".pdf", "application/pdf");
            MimeTypes.mimeTypes.put(".3gp", "video/3gpp");
            MimeTypes.mimeTypes.put(".asf", "video/x-ms-asf");
            MimeTypes.mimeTypes.put(".avi", "video/x-msvideo");
            MimeTypes.mimeTypes.put(".bmp", "image/bmp");
            MimeTypes.mimeTypes.put(".bin", "application/octet-stream");
            MimeTypes.mimeTypes.put(".c", "text/plain");
            MimeTypes.mimeTypes.put(".class", "application/octet-stream");
            MimeTypes.mimeTypes.put(".conf", "text/plain");
            MimeTypes.mimeTypes.put(".cpp", "text/plain");
            // Several extensions share one value. For example, .doc and .docx both map to the Word
            // type, and .ppt, .pptx and .pps all get the PowerPoint type.
            MimeTypes.mimeTypes.put(".doc", "application/msword");
            MimeTypes.mimeTypes.put(".docx", "application/msword");
            MimeTypes.mimeTypes.put(".xls", "application/vnd.ms-excel");
            MimeTypes.mimeTypes.put(".xlsx", "application/vnd.ms-excel");
            MimeTypes.mimeTypes.put(".epub", "application/epub+zip");
            MimeTypes.mimeTypes.put(".exe", "application/octet-stream");
            MimeTypes.mimeTypes.put(".gif", "image/gif");
            MimeTypes.mimeTypes.put(".gtar", "application/x-gtar");
            // Only the last extension of a name is looked up. So "backup.tar.gz" is typed through
            // ".gz" as gzip, not through ".tar" or ".tgz".
            MimeTypes.mimeTypes.put(".gz", "application/x-gzip");
            MimeTypes.mimeTypes.put(".h", "text/plain");
            MimeTypes.mimeTypes.put(".htm", "text/html");
            MimeTypes.mimeTypes.put(".html", "text/html");
            MimeTypes.mimeTypes.put(".jar", "application/java-archive");
            MimeTypes.mimeTypes.put(".java", "text/plain");
            MimeTypes.mimeTypes.put(".jpeg", "image/jpeg");
            MimeTypes.mimeTypes.put(".js", "application/x-javascript");
            MimeTypes.mimeTypes.put(".log", "text/plain");
            MimeTypes.mimeTypes.put(".m3u", "audio/x-mpegurl");
            MimeTypes.mimeTypes.put(".m4a", "audio/mp4a-latm");
            MimeTypes.mimeTypes.put(".m4b", "audio/mp4a-latm");
            MimeTypes.mimeTypes.put(".m4p", "audio/mp4a-latm");
            MimeTypes.mimeTypes.put(".m4u", "video/vnd.mpegurl");
            MimeTypes.mimeTypes.put(".m4v", "video/x-m4v");
            MimeTypes.mimeTypes.put(".mov", "video/quicktime");
            MimeTypes.mimeTypes.put(".mp2", "audio/x-mpeg");
            MimeTypes.mimeTypes.put(".mp3", "audio/x-mpeg");
            MimeTypes.mimeTypes.put(".mp4", "video/mp4");
            MimeTypes.mimeTypes.put(".mpc", "application/vnd.mpohun.certificate");
            MimeTypes.mimeTypes.put(".mpe", "video/mpeg");
            MimeTypes.mimeTypes.put(".mpeg", "video/mpeg");
            MimeTypes.mimeTypes.put(".mpg", "video/mpeg");
            MimeTypes.mimeTypes.put(".mpg4", "video/mp4");
            MimeTypes.mimeTypes.put(".mpga", "audio/mpeg");
            MimeTypes.mimeTypes.put(".msg", "application/vnd.ms-outlook");
            MimeTypes.mimeTypes.put(".ogg", "audio/ogg");
            MimeTypes.mimeTypes.put(".pdf", "application/pdf");
            MimeTypes.mimeTypes.put(".png", "image/png");
            MimeTypes.mimeTypes.put(".pps", "application/vnd.ms-powerpoint");
            MimeTypes.mimeTypes.put(".ppt", "application/vnd.ms-powerpoint");
            MimeTypes.mimeTypes.put(".pptx", "application/vnd.ms-powerpoint");
            MimeTypes.mimeTypes.put(".prop", "text/plain");
            MimeTypes.mimeTypes.put(".rar", "application/x-rar-compressed");
            MimeTypes.mimeTypes.put(".rc", "text/plain");
            MimeTypes.mimeTypes.put(".rmvb", "audio/x-pn-realaudio");
            MimeTypes.mimeTypes.put(".rtf", "application/rtf");
            MimeTypes.mimeTypes.put(".sh", "text/plain");
            MimeTypes.mimeTypes.put(".tar", "application/x-tar");
            MimeTypes.mimeTypes.put(".tgz", "application/x-compressed");
            MimeTypes.mimeTypes.put(".txt", "text/plain");
            MimeTypes.mimeTypes.put(".wav", "audio/x-wav");
            MimeTypes.mimeTypes.put(".wma", "audio/x-ms-wma");
            MimeTypes.mimeTypes.put(".wmv", "audio/x-ms-wmv");
            MimeTypes.mimeTypes.put(".wps", "application/vnd.ms-works");
            MimeTypes.mimeTypes.put(".xml", "text/plain");
            // Callers lowercase the extension before lookup, so a file ending in ".Z" also matches
            // this key.
            MimeTypes.mimeTypes.put(".z", "application/x-compress");
            MimeTypes.mimeTypes.put(".zip", "application/zip");
            MimeTypes.mimeTypes.put(".mobi", "application/x-mobipocket-ebook");
            MimeTypes.mimeTypes.put(".chm", "application/x-chm");
            // The empty key maps to the same wildcard type that IntentHelper uses when an
            // extension is missing from the table.
            MimeTypes.mimeTypes.put("", "*/*");
        }
        return mimeTypes;
    }
}
