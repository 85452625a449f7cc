package unnamed;

/**
 * The extras of a ThemeColorController item row; empty() is what a row without extras holds.
 */
public final class ItemExtras {
    private static final ItemExtras EMPTY = new ItemExtras();

    public static ItemExtras empty() {
        return EMPTY;
    }
}
