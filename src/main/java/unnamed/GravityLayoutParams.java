package unnamed;

import android.widget.FrameLayout;

/**
 * Layout params of a child in the glass playground views: frame params plus the gravity the
 * backdrop view lays the child out with (layoutGravity; -1 when unset).
 */
public class GravityLayoutParams extends FrameLayout.LayoutParams {
    public int layoutGravity = -1;

    public GravityLayoutParams(int width, int height) {
        super(width, height);
    }
}
