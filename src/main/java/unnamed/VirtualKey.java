package unnamed;

/**
 * One accessibility virtual view of the retro keyboard screen: its virtual view id, its kind
 * (1 soft key, 2 list row, 3 title, 4 menu), the key it sends, its bounds, state and label.
 */
public final class VirtualKey {
    public final int id;
    public final int kind;
    public final String key;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final boolean enabled;
    public final String label;

    public VirtualKey(int id, int kind, String key, int left, int top, int right, int bottom, boolean enabled, String label) {
        this.id = id;
        this.kind = kind;
        this.key = key;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.enabled = enabled;
        this.label = label;
    }
}
