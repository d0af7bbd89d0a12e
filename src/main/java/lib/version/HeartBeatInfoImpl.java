/*
 * Builds a user agent string that lists library versions. Versions known at construction are
 * formatted once, and entries later put into the shared VersionRegistry set are appended on each
 * call. Every read of that set locks on the set itself, which relies on the registry having been
 * built with its no-argument constructor.
 */
package lib.version;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class HeartBeatInfoImpl implements UserAgentPublisher {
    public final String userAgent;
    public final VersionRegistry registry;

    public HeartBeatInfoImpl(Set<LibraryVersion> libraryVersions, VersionRegistry registry) {
        this.userAgent = formatVersions(libraryVersions);
        this.registry = registry;
    }

    @Override
    public final String getUserAgent() {
        // Snapshot of the versions registered at runtime
        Set versions;
        synchronized ((Set) this.registry.value) {
            versions = Collections.unmodifiableSet((Set) this.registry.value);
        }
        // With an empty registry the stored string is returned unchanged. Otherwise a space and
        // the registry entries follow it, so a/1 plus a registry entry b/2 gives a/1 b/2.
        if (versions.isEmpty()) {
            return this.userAgent;
        } else {
            String agent = this.userAgent;
            Set currentVersions;
            synchronized ((Set) this.registry.value) {
                currentVersions = Collections.unmodifiableSet((Set) this.registry.value);
            }
            String formatted = formatVersions(currentVersions);
            StringBuilder sb = new StringBuilder(1 + agent.length() + formatted.length());
            sb.append(agent);
            sb.append(' ');
            sb.append(formatted);
            return sb.toString();
        }
    }

    /**
     * Joins name/version pairs with single spaces in set iteration order, with no trailing space;
     * an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator it = versions.iterator();

        while (it.hasNext()) {
            LibraryVersion v = (LibraryVersion) it.next();
            sb.append(v.getLibraryName());
            sb.append('/');
            sb.append(v.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }
}
