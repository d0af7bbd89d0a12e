package garrovan;

/**
 * Type of ShareDocView's controller (ShareDocPresenter).
 */
public interface ShareDocActions {
}
