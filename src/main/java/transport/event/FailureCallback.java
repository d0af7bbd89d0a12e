package transport.event;

/**
 * Callback for when exception occurred
 */
public interface FailureCallback {
    /**
     * Call when exception occurred
     *
     * @param exception occurred exception
     */
    void onFailure(Exception exception);
}
