/*
 * Contract for keys that expose their cache identity as a string.
 */
package app.cache;

public interface CacheKey {
    String getKey();
}
