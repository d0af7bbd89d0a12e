/*
 * Wraps one string as a CacheKey whose equality, hash code, getKey and toString all come from that
 * string, so keys holding equal strings match in hash maps.
 */
package app.cache;

import java.util.Objects;

/**
 * Trivial {@link CacheKey} that just uses the given {@linkplain #key}
 */
public final class SimpleCacheKey implements CacheKey {
    public final String key;

    public SimpleCacheKey(String key) {
        // Rejecting null here lets equals and hashCode use key without null checks.
        Objects.requireNonNull(key);
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SimpleCacheKey) {
            SimpleCacheKey simpleCacheKey = (SimpleCacheKey) obj;
            return key.equals(simpleCacheKey.key);
        }
        return false;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return key;
    }
}
