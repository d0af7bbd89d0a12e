/*
 * Component factory that makes a LibraryVersion whose version string the extractor computes from
 * the container's Context when the component is created.
 */
package lib.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionExtractor versionExtractor;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.versionExtractor = extractor;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // createWithContext declares Context a required dependency, which is what lets this lookup
        // be served.
        String version = this.versionExtractor.extract(container.get(Context.class));
        return new LibraryVersionImpl(this.libraryName, version);
    }
}
