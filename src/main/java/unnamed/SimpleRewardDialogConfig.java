package unnamed;

public final class SimpleRewardDialogConfig extends RewardDialogConfig {
    /**
     * Passes the value to RewardDialogConfig unchanged and adds nothing.
     */
    public SimpleRewardDialogConfig(int value) {
        super(value);
    }
}
