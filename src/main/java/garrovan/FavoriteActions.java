package garrovan;

/**
 * Type of FavoriteView's handler (FavoriteHandler).
 */
public interface FavoriteActions {
}
