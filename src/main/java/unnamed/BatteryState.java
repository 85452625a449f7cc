package unnamed;

/**
 * The battery as last reported: charge level in percent, whether it charges, whether power
 * saving is on.
 */
public final class BatteryState {
    public final int level;
    public final boolean charging;
    public final boolean powerSave;

    public BatteryState(int level, boolean charging, boolean powerSave) {
        this.level = level;
        this.charging = charging;
        this.powerSave = powerSave;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BatteryState)) {
            return false;
        }
        BatteryState state = (BatteryState) other;
        return level == state.level && charging == state.charging && powerSave == state.powerSave;
    }

    @Override
    public final int hashCode() {
        return (level * 31 + (charging ? 1 : 0)) * 31 + (powerSave ? 1 : 0);
    }
}
