/*
 * Value object for one library's name and version, read by HeartBeatInfoImpl.formatVersions.
 * Equality and hashing go by content, so equal pairs count as one element in hash-based sets.
 */
package lib.version;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Immutable {@link LibraryVersion} holding a library name and its version.
 */
public final class LibraryVersionImpl extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionImpl(String libraryName, String version) {
        // Both fields are rejected when null, name first, so the getters, equals and hashCode
        // never see null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion)o;
            return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is mixed by multiplying by 1000003 and then XOR-ing in its hash, giving ((1 *
        // 1000003) ^ nameHash) * 1000003 ^ versionHash in int arithmetic, where overflow wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        String ver = this.version;
        // Produces, for example, LibraryVersion{libraryName=a, version=1}.
        StringBuilder sb = new StringBuilder(17 + name.length() + ver.length());
        sb.append("LibraryVersion{");
        sb.append("libraryName=");
        sb.append(name);
        sb.append(", version=");
        sb.append(ver);
        sb.append("}");
        return sb.toString();
    }
}
