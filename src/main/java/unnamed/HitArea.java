package unnamed;

/**
 * Where a tap indicator sits in a preview frame, how large it is and how opaque, and whether it
 * shows at all. Renderers read the size as width and the opacity as height.
 */
public final class HitArea {
    public static final HitArea HIDDEN = new HitArea(0f, 0f, 0f, 0f, false);

    public final float centerX;
    public final float centerY;
    public final float scale;
    public final float alpha;
    public final boolean visible;

    public HitArea(float centerX, float centerY, float scale, float alpha, boolean visible) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.alpha = alpha;
        this.visible = visible;
    }
}
