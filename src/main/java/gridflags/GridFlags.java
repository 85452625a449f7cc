package gridflags;

/** Whether the home grid takes one more split slot along an axis (BaseLauncher.applyGridCapacity); off unless set. */
public final class GridFlags {
    public static boolean enabled;

    private GridFlags() {
    }
}
