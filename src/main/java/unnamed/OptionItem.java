package unnamed;

/**
 * One card of the icon-style strip in EditCustomizePage: kind 0 More, 1 system icons, 2 themed
 * icons, 3 an icon pack (key is its package), 4 the unlock card.
 */
public final class OptionItem {
    public final int kind;
    public final String key;
    public final String label;
    public final int order;
    public final boolean isMore;
    public final boolean isUnlock;
    public boolean selected;

    public OptionItem(int kind, String key, String label, int order, boolean isMore, boolean isUnlock, boolean selected) {
        this.kind = kind;
        this.key = key;
        this.label = label;
        this.order = order;
        this.isMore = isMore;
        this.isUnlock = isUnlock;
        this.selected = selected;
    }
}
