package unnamed;

/** One of ProviderUtils' shared action selectors; kind tells the instances apart. */
public final class ActionSelector {
    public final int kind;

    public ActionSelector(int kind) {
        this.kind = kind;
    }
}
