/*
 * A checked exception carrying the server's error message.
 */
package zlib.api;

public final class ZlibException extends Exception {
    public ZlibException() {
        super();
    }

    public ZlibException(String message) {
        super(message);
    }

}
