/*
 * Component factory whose behavior is set by an integer type. Type 0 gathers every LibraryVersion
 * contributed to the container and wraps it with the process-wide VersionRegistry in a
 * HeartBeatInfoImpl. Any other type defers to RemoteConfigRegistrar.a. The two static instances
 * cover types 0 and 1.
 */
package lib.version;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RuntimeComponentContainer;

import java.util.Set;

public final class LibraryVersionComponentFactory implements ComponentFactory {
    public final int type;

    public static final LibraryVersionComponentFactory libraryVersionFactory
            = new LibraryVersionComponentFactory(0);
    public static final LibraryVersionComponentFactory remoteConfigFactory
            = new LibraryVersionComponentFactory(1);

    public LibraryVersionComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.type) {
            case 0:
                // Type 0 casts the container to RuntimeComponentContainer to reach setOf, so it
                // must be created by that container type.
                RuntimeComponentContainer runtimeContainer = (RuntimeComponentContainer) container;
                Set<LibraryVersion> libraryVersions = runtimeContainer.setOf(LibraryVersion.class);
                // Lazily create the shared registry (double-checked locking)
                VersionRegistry versionRegistry = VersionRegistry.INSTANCE;
                if (versionRegistry == null) {
                    synchronized (VersionRegistry.class) {
                        versionRegistry = VersionRegistry.INSTANCE;
                        // The second null check under the lock keeps two threads from each
                        // installing a registry. The volatile INSTANCE makes the published object
                        // visible to readers outside the lock.
                        if (versionRegistry == null) {
                            versionRegistry = new VersionRegistry();
                            VersionRegistry.INSTANCE = versionRegistry;
                        }
                    }
                }
                return new HeartBeatInfoImpl(libraryVersions, versionRegistry);
            default:
                return RemoteConfigRegistrar.a(container);
        }
    }
}
