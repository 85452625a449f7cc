package unnamed;

/** One of ProviderUtils' shared callback selectors; kind tells the instances apart. */
public final class CallbackSelector {
    public final int kind;

    public CallbackSelector(int kind) {
        this.kind = kind;
    }
}
