package unnamed;

/** Stand-in for the proto data store's (not served) key of a value in a SessionHolder. */
public final class SessionKey {
    public final String name;

    public SessionKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionKey && ((SessionKey) other).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
