package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view whose content can be zoomed around its centre while a transition plays, when
 * zoomEnabled; 1 is normal size.
 */
public class ZoomableView extends FrameLayout {
    public boolean zoomEnabled = true;
    public float zoomScale = 1.0f;

    public ZoomableView(Context context) {
        super(context);
    }

    public final void setZoomScale(float scale) {
        if (zoomScale != scale) {
            zoomScale = scale;
            setPivotX(getWidth() / 2.0f);
            setPivotY(getHeight() / 2.0f);
            setScaleX(scale);
            setScaleY(scale);
        }
    }
}
