package unnamed;

/**
 * The home screen kinds a workspace reports from getScreenKind.
 */
public final class ScreenKinds {
    public static final ScreenKind classic = new ScreenKind("classic");

    private ScreenKinds() {
    }
}
