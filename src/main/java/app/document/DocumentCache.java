/*
 * Keeps one static instance that holds a single raw, publicly mutable HashMap.
 */
package app.document;

import java.util.HashMap;

public final class DocumentCache {
    public static DocumentCache instance = new DocumentCache();

    public HashMap docs = new HashMap<>();

}
