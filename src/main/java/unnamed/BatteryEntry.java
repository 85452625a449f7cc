package unnamed;

/**
 * One battery that the battery view draws, with its charge in percent.
 */
public final class BatteryEntry {
    public final String label;
    public int level;

    public BatteryEntry(String label, int level) {
        this.label = label;
        this.level = level;
    }
}
