package unnamed;

public final class SimpleRewardDialogConfig extends LoadingCache {
    /**
     * Passes the size to LoadingCache unchanged and adds nothing.
     */
    public SimpleRewardDialogConfig(int value) {
        super(value);
    }
}
