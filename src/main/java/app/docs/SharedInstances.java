/*
 * One process-wide Gson instance, kept in a static non-final field.
 */
package app.docs;

import com.google.gson.Gson;

public final class SharedInstances {
    public static Gson gson = new Gson();
}
