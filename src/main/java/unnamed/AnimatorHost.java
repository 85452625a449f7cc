package unnamed;

import android.graphics.RectF;
import android.view.View;

/**
 * Holds what an animated item needs from its launcher: the launcher (host), its component
 * context, the frame the item is drawn in and a pending-refresh flag. refresh redraws the target.
 */
public class AnimatorHost {
    public Object host;
    public Object componentContext;
    public boolean scheduled;
    public ViewBounds viewBounds;
    public final RectF frame = new RectF();
    public View target;

    public AnimatorHost() {
    }

    public AnimatorHost(Object host, Object componentContext, View target) {
        this.host = host;
        this.componentContext = componentContext;
        this.target = target;
    }

    public void refresh() {
        if (target != null) {
            target.invalidate();
        }
    }
}
