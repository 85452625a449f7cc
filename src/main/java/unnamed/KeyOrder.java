package unnamed;

/** One of ProviderUtils' shared key orders (sortOrderDefault); kind tells the instances apart. */
public final class KeyOrder {
    public final int kind;

    public KeyOrder(int kind) {
        this.kind = kind;
    }
}
