package unnamed;

import android.content.Context;

/**
 * The zoomable page holder that a bloom transition puts back to scale 1 when it ends.
 */
public class ZoomLayout extends ZoomableView {
    public ZoomLayout(Context context) {
        super(context);
    }
}
