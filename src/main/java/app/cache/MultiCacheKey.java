/*
 * Implements CacheKey. Only equals returns normally, giving true for the same instance and false
 * for null or any object that is not a MultiCacheKey.
 */
package app.cache;

import java.util.Objects;

public final class MultiCacheKey implements CacheKey {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MultiCacheKey) {
            Objects.requireNonNull(obj);
            throw null;
        }
        return false;
    }

    @Override
    public final String getKey() {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MultiCacheKey:");
        throw null;
    }
}
