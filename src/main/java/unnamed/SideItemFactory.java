package unnamed;

/**
 * The metro mode's side-menu entry (MetroModeHandler.getSideItems): which metro settings page it
 * stands for (27 accent, 28 theme, 29 tile backdrop, 0 the columns toggle), kept as its PageEntry.factory.
 */
public final class SideItemFactory {
    public final int kind;

    public SideItemFactory(int kind) {
        this.kind = kind;
    }
}
