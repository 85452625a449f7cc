package unnamed;

/**
 * A launcher style as the mode pickers list it: the style id (a plugin's getPageCount()) and the
 * string resource of its short name (its getPageLayoutId()).
 */
public final class ItemInfo2 {
    public final int style;
    public final int labelRes;

    public ItemInfo2(int style, int labelRes) {
        this.style = style;
        this.labelRes = labelRes;
    }
}
