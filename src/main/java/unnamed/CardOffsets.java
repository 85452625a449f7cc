package unnamed;

/**
 * Horizontal offsets that line notification cards up with a list row's label: iconSize is the
 * width of the row's icon and textStart the gap from the icon's end to the label text (the icon's
 * end margin plus the label's start padding). NONE aligns nothing.
 */
public final class CardOffsets {
    public static final CardOffsets NONE = new CardOffsets(0, 0);

    public final int iconSize;
    public final int textStart;

    public CardOffsets(int iconSize, int textStart) {
        this.iconSize = iconSize;
        this.textStart = textStart;
    }

    /** Where the label text begins, from the start of the icon. */
    public final int labelOffset() {
        return iconSize + textStart;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardOffsets)) {
            return false;
        }
        CardOffsets that = (CardOffsets) other;
        return iconSize == that.iconSize && textStart == that.textStart;
    }

    @Override
    public final int hashCode() {
        return 31 * iconSize + textStart;
    }
}
