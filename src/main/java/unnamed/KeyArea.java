package unnamed;

/** A touchable area of the retro keyboard screen: the key it sends, its bounds, label, index and state. */
public final class KeyArea {
    public final String key;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final String label;
    public final int index;
    public final boolean enabled;

    public KeyArea(String key, int left, int top, int right, int bottom, String label, int index, boolean enabled) {
        this.key = key;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.label = label;
        this.index = index;
        this.enabled = enabled;
    }
}
