package app.document;

/**
 * The screen a DocumentHolder belongs to (TyDocReaderActivity).
 */
public interface ReaderView {
}
