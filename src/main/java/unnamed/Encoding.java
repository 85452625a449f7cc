package unnamed;

/**
 * The encoding of an event payload, by name ("proto", "json"). Two encodings are equal when their
 * names are. (The annotation that stood here under this name is Encoded, which nothing uses.)
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
