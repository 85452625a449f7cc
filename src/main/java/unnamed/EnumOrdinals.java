package unnamed;

/** Maps DeskWidgetPinner's 1-based item category (widget, built-in widget, style, other) to its 0-based case. */
public final class EnumOrdinals {
    public static int ordinal(int category) {
        return category - 1;
    }
}
