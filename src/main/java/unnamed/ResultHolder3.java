package unnamed;

/**
 * Pairs a Dismissable with a variant number; both are final.
 */
public final class ResultHolder3 {
    public final int kind;
    public final Dismissable source;

    public ResultHolder3(Dismissable provider, int variant) {
        this.kind = variant;
        this.source = provider;
    }
}
