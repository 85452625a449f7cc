package unnamed;

/**
 * The minimal mode's side-menu entry for the list style page (MinimalCardStyle.getSideItems, as
 * ClassicSettingsAction is the classic mode's): kept as its PageEntry.factory.
 */
public final class StyleOptionHandler {
    public final int kind;

    public StyleOptionHandler(int kind) {
        this.kind = kind;
    }
}
