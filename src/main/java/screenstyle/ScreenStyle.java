package screenstyle;

/**
 * How the home screen uses the system bars (the "screen_style" setting, AppSettings.getStyle):
 * normal (0), full screen (1) or only the navigation bar (2) - the order of the debug panel's
 * mode spinner, whose position is stored as the value.
 */
public enum ScreenStyle {
    NORMAL(0),
    FULL_SCREEN(1),
    ONLY_NAVI(2);

    private final int value;

    ScreenStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The style stored under this value, NORMAL for an unknown one. */
    public static ScreenStyle fromValue(int value) {
        for (ScreenStyle style : values()) {
            if (style.value == value) {
                return style;
            }
        }
        return NORMAL;
    }
}
