package unnamed;

/**
 * The home upgrade prompt's state: whether the prompt is active (proEnabled) and the action run
 * after the billing entry is opened. It decides nothing about the licence: the billing entry does.
 */
public final class ProGateState {
    public boolean proEnabled;
    public UpgradeAction upgradeAction;

    public ProGateState(boolean proEnabled, UpgradeAction upgradeAction) {
        this.proEnabled = proEnabled;
        this.upgradeAction = upgradeAction;
    }
}
