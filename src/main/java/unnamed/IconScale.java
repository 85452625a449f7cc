package unnamed;

/**
 * The icon size level of a panel, from 1 (largest) to 5 (smallest).
 */
public final class IconScale {
    public static final int MIN_LEVEL = 1;
    public static final int MAX_LEVEL = 5;
    public int level;

    public IconScale(int level) {
        this.level = clamp(level);
    }

    public int getLevel() {
        return level;
    }

    public static int clamp(int level) {
        return Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }
}
