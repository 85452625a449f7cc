package unnamed;

/** Shape of the retro keypad's navigation pad: a ring or a square. */
public enum NavStyle {
    RING("ring"),
    SQUARE("square");

    public static final NavStyle DEFAULT = RING;
    public static final NavStyle DEFAULT_STYLE = DEFAULT;

    public final String tag;

    NavStyle(String tag) {
        this.tag = tag;
    }

    public static NavStyle fromTag(String tag) {
        if (tag == null) return DEFAULT;
        for (NavStyle style : values()) {
            if (style.tag.equals(tag)) return style;
        }
        return DEFAULT;
    }

}
