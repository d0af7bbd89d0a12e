package lib.version;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RuntimeComponentContainer;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionExtractor versionExtractor;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.versionExtractor = extractor;
    }

    /**
     * The version is extracted from the container's Context on every call. A null result makes
     * LibraryVersionImpl throw NullPointerException.
     */
    @Override
    public final Object create(ComponentContainer container) {
        String libraryName = this.libraryName;
        RuntimeComponentContainer runtimeContainer = (RuntimeComponentContainer)container;
        String version = this.versionExtractor.extract((Context)runtimeContainer.get(Context.class));
        return new LibraryVersionImpl(libraryName, version);
    }
}
