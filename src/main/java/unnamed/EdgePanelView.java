package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A panel docked on a screen edge, as MultiRoleHolder2's kind-15 form lays it out: the side it
 * sits on (0 left, 2 right) and its size as fractions of the screen. Nothing builds that form.
 */
public abstract class EdgePanelView extends FrameLayout {
    public EdgePanelView(Context context) {
        super(context);
    }

    /** The edge the panel sits on: 0 left, 2 right. */
    public abstract int getSide();

    /** The panel's width and height as fractions of the screen's. */
    public abstract SizeRatio getSizeRatio();

    /** A panel size as fractions of the screen's width and height. */
    public static final class SizeRatio {
        public final float widthRatio;
        public final float heightRatio;

        public SizeRatio(float widthRatio, float heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }
    }
}
