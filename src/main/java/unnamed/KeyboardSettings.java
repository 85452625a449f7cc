package unnamed;

/**
 * Battery state shown on the retro screen: level in percent (-1 when unknown) and whether it is
 * charging. Two states are equal when both values are.
 */
public final class KeyboardSettings {
    public final int level;
    public final boolean charging;

    public KeyboardSettings(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardSettings)) {
            return false;
        }
        KeyboardSettings state = (KeyboardSettings) other;
        return level == state.level && charging == state.charging;
    }

    @Override
    public int hashCode() {
        return level * 31 + (charging ? 1 : 0);
    }

    @Override
    public String toString() {
        return "KeyboardSettings(level=" + level + ", charging=" + charging + ")";
    }
}
