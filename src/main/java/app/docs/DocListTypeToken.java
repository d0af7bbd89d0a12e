package app.docs;

import com.google.gson.reflect.TypeToken;
import model.DocItem;

import java.util.List;

/**
 * Fixes List<DocItem> as the superclass type argument, which stays readable at runtime despite
 * erasure.
 */
public final class DocListTypeToken extends TypeToken<List<DocItem>> {
}
