/*
 * Checked exception that carries only a message.
 */
package docsearch;

public final class DocException extends Exception {
    public DocException(String message) {
        super(message);
    }
}
