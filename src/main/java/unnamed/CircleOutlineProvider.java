package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a rounded view: kind 2 is an oval filling the view, other kinds a pill whose ends
 * are fully round. Given corner radii, a rounded rectangle with the top-left radius.
 */
public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final Object owner;
    public final int kind;
    public final CornersRadius radii;

    public CircleOutlineProvider(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.radii = null;
    }

    public CircleOutlineProvider(Object owner, CornersRadius radii) {
        this.owner = owner;
        this.kind = 0;
        this.radii = radii;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (radii != null) {
            outline.setRoundRect(0, 0, width, height, radii.topLeft);
        } else if (kind == 2) {
            outline.setOval(0, 0, width, height);
        } else {
            outline.setRoundRect(0, 0, width, height, Math.min(width, height) / 2f);
        }
    }
}
