package unnamed;

/** The lock the wallpaper loader takes its flag reads under. */
public final class FlagProvider24 {
    public static final Object lock = new Object();

    private FlagProvider24() {
    }
}
