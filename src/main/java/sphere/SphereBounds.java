package sphere;

import android.graphics.Rect;
import android.util.Size;

/**
 * The area of one app sphere, shared by all its tags' specs, so a resize of the sphere view
 * reaches every tag at once.
 */
public class SphereBounds {
    public final Rect bounds = new Rect();

    public void setBounds(Rect rect) {
        bounds.set(rect);
    }

    public void setSize(Size size) {
        bounds.set(0, 0, size.getWidth(), size.getHeight());
    }
}
