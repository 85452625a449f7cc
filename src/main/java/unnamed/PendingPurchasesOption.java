package unnamed;

/** FilterableListPresenter's executor option, made with a kind when the presenter initializes; nothing reads it yet. */
public final class PendingPurchasesOption {
    public final int kind;

    public PendingPurchasesOption(int kind) {
        this.kind = kind;
    }
}
