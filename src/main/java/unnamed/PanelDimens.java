package unnamed;

/** Sizes of the edge panels (MultiRoleHolder2.layoutPanel). */
public final class PanelDimens {
    /** The narrowest a full-height edge panel gets, in pixels; 0 sets no floor. */
    public static int minWidth;
}
