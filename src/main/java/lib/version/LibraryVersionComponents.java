/*
 * Each method returns an into-set component for LibraryVersion, so the component joins the set
 * that LibraryVersionComponentFactory type 0 collects.
 */
package lib.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Builds components that publish the version of a library.
 */
public final class LibraryVersionComponents {
    public static Component<?> create(String libraryName, String version) {
        LibraryVersionImpl libraryVersionImpl = new LibraryVersionImpl(libraryName, version);
        Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
        // The instance is built once here, so every creation returns that same object.
        builder.factory(container -> libraryVersionImpl);
        return builder.build();
    }

    public static Component<?> createWithContext(String libraryName, VersionExtractor<Context> extractor) {
        Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
        // The required Context makes container.get(Context.class) in LibraryVersionComponent
        // available. The version is read only when the component is created.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionComponent(libraryName, extractor));
        return builder.build();
    }

    public interface VersionExtractor<T> {
        String extract(T library);
    }
}
