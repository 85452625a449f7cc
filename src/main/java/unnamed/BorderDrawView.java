package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.WeakHashMap;

/**
 * mode fixes what target must be: 0 a ResizableFrameView, 1 a CropSelectionTool, 2 a
 * SearchBarFragment. A mismatched target throws ClassCastException.
 */
public final class BorderDrawView extends ContextTask {
    public final int mode;
    public final ComponentBase2 target;

    public BorderDrawView(ComponentBase2 target, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        switch (mode) {
            default: {
                super.dispatchDraw(canvas);
            } break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        switch (mode) {
            default: {
                super.onWindowFocusChanged(hasWindowFocus);
            } break;
        }
    }
}
