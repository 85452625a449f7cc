package unnamed;

/**
 * A feature of a remote API that a call needs, by name and minimum version.
 */
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public ApiFeature(String name) {
        this(name, 1L);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApiFeature)) {
            return false;
        }
        ApiFeature other = (ApiFeature) o;
        return name.equals(other.name) && version == other.version;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Long.hashCode(version);
    }

    @Override
    public String toString() {
        return name + " v" + version;
    }
}
