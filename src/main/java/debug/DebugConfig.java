package debug;

/**
 * Debug switches of the launcher's views and logs. All of them are off in this build: the code they
 * guard (extra logging, bounds, labels and backgrounds drawn for debugging) does not run.
 */
public final class DebugConfig {
    // general debug switches
    public static final boolean DEBUG = false;
    public static final boolean testMode = false;

    // logging
    public static final boolean LOG = false;
    public static final boolean verbose = false;
    public static final boolean traceEnabled = false;
    public static final boolean debugEvents = false;
    public static final boolean logEditing = false;
    public static final boolean showPrefix = false;

    // drawing aids
    public static final boolean DRAW_BOUNDS = false;
    public static final boolean highlightViews = false;
    public static final boolean DEBUG_BACKGROUND = false;
    public static final boolean noPageBackground = false;
    public static final boolean debugColors = false;
    public static final boolean debugUi = false;
    public static final boolean debugStyle = false;
    public static final boolean debugLabel = false;
    public static final boolean showOrderIndex = false;
    public static final boolean SHOW_STUB = false;
    public static final boolean SHOW_CARD_COUNT = false;

    // debug screen spinner panel and debug tinting of the scroll bar
    public static final boolean panelEnabled = false;
    public static final boolean themeColorEnabled = false;

    private DebugConfig() {
    }
}
