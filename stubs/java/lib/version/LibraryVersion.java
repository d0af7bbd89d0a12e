package lib.version;

/**
 * Stand-in for firebase-common's LibraryVersion (com.google.firebase.platforminfo), which is
 * package-private there: a library's name and version, as the user agent lists them.
 */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
