package unnamed;

import android.widget.FrameLayout;

/**
 * Another name for the glass playground backdrop's child params, CoordinatorLayout.LayoutParams
 * (the backdrop is a CoordinatorLayout), which GlassPlaygroundActivity and GlassPlaygroundLayout
 * use; nothing uses this class.
 */
public class GravityLayoutParams extends FrameLayout.LayoutParams {
    public int layoutGravity = -1;

    public GravityLayoutParams(int width, int height) {
        super(width, height);
    }
}
