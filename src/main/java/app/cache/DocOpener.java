package app.cache;

/**
 * Held by TyDocDetailActivity.docOpener; nothing reads it.
 */
public final class DocOpener {
}
