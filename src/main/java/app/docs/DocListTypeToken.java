package app.docs;

import fa.a_2;
import model.DocEntry;

import java.util.List;

/**
 * Fixes List<DocEntry> as the superclass type argument, which stays readable at runtime despite
 * erasure.
 */
public final class DocListTypeToken extends a_2<List<DocEntry>> {
}
