package natives;

/**
 * Stand-in for the native-library loader interface of Fresco's image pipeline (a renderer's native
 * code, not rebuilt): load() loads the library and tells whether it did.
 */
public interface LibraryLoader {
    boolean load();
}
