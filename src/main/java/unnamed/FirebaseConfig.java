package unnamed;

// A remote-config value as last fetched, handed out by its provider.
public final class FirebaseConfig {
    public volatile Object value;

    public FirebaseConfig(Object value) {
        this.value = value;
    }
}
