package transport.event;

/**
 * An encoding identified by its name.
 */
public final class Encoding {
    /**
     * The name of this Encoding.
     */
    public final String name;

    /**
     * Create an Encoding with the given name.
     *
     * @param name the name of the Encoding.
     */
    public Encoding(String name) {
        // name is not checked here, yet equals and hashCode dereference it, so it must be
        // non-null.
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Encoding)) {
            return false;
        }

        Encoding other = (Encoding) obj;

        return this.name.equals(other.name);
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }

    @Override
    public int hashCode() {
        // Depends only on name, matching equals: two Encodings with the same name hash alike.
        return (1000003) ^ name.hashCode();
    }
}
