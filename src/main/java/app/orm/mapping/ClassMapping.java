/*
 * Collects mapping results for a class from fieldNames and the shared AuthConfig instance, one
 * caller at a time per ClassMapping object.
 */
package app.orm.mapping;

import config.AuthConfig;

import java.util.List;

public final class ClassMapping {
    public String[] fieldNames;

    public final synchronized List loadByClass(Class c) {
        return new MappingCollector(AuthConfig.getInstance()).collect(c, fieldNames, null);
    }
}
