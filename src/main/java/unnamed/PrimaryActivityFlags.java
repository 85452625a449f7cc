package unnamed;

/**
 * How the user marked an app's activity: whether it is the app's primary one and whether it is
 * the single one shown.
 */
public final class PrimaryActivityFlags {
    public final boolean primary;
    public final boolean single;

    public PrimaryActivityFlags(boolean primary, boolean single) {
        this.primary = primary;
        this.single = single;
    }
}
