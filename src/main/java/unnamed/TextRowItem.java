package unnamed;

/** An item shown as a reorderable text row. */
public final class TextRowItem {
    public final String label;

    public TextRowItem(String label) {
        this.label = label;
    }
}
