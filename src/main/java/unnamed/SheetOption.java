package unnamed;

/**
 * One option of an options sheet: its id and its label.
 */
public final class SheetOption {
    public final int id;
    public final CharSequence label;

    public SheetOption(int id, CharSequence label) {
        this.id = id;
        this.label = label;
    }
}
