package unnamed;

/**
 * Screen brightness as read from the system settings: level from 0 to 255 and whether automatic
 * brightness is on. UNKNOWN stands for a failed read.
 */
public final class BrightnessInfo {
    public static final BrightnessInfo UNKNOWN = new BrightnessInfo(-1, false);

    public final int level;
    public final boolean automatic;

    public BrightnessInfo(int level, boolean automatic) {
        this.level = level;
        this.automatic = automatic;
    }

    public boolean isKnown() {
        return level >= 0;
    }

    /** The level as a fraction from 0 to 1; 0 when unknown. */
    public float fraction() {
        return level < 0 ? 0f : Math.min(1f, level / 255f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrightnessInfo)) return false;
        BrightnessInfo other = (BrightnessInfo) o;
        return level == other.level && automatic == other.automatic;
    }

    @Override
    public int hashCode() {
        return level * 31 + (automatic ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BrightnessInfo(level=" + level + ", automatic=" + automatic + ")";
    }
}
