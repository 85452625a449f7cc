package unnamed;

/** One of ProviderUtils' shared key config handlers; kind tells the instances apart. */
public final class KeyConfigHandler {
    public final int kind;

    public KeyConfigHandler(int kind) {
        this.kind = kind;
    }
}
