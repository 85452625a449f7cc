package unnamed;

/**
 * Pairs a cancel listener with a variant number; both are final.
 */
public final class ResultHolder3 {
    public final int kind;
    public final OnCancelListener source;

    public ResultHolder3(OnCancelListener provider, int variant) {
        this.kind = variant;
        this.source = provider;
    }
}
