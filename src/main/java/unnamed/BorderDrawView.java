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
            case 1: {
                super.dispatchDraw(canvas);
                CropSelectionTool ha = (CropSelectionTool) target;
                RectF cropRect = ha.boundsRect;
                RectF viewRect = ha.viewRect;
                RectF cropRect2 = ha.cropRect;
                // Drawn only when bounds are set and the crop rectangle is non-empty, and then
                // only while not busy or while animating.
                if (ha.bounds != null && !cropRect2.isEmpty() && (!ha.busy || ha.animating)) {
                    viewRect.set(cropRect2);
                    viewRect.inset(ha.handleSize / 2.0F, ha.handleSize / 2.0F);
                    canvas.drawRoundRect(viewRect, ha.handleRadius, ha.handleRadius, ha.borderPaint);
                    float rectX = (cropRect2.right - (ha.handleSize * 4.0F));
                    float rectY = (cropRect2.bottom - (ha.handleSize * 4.0F));
                    float rectWidth = (cropRect2.right - (ha.handleSize / 2.0F));
                    float rectHeight = (cropRect2.bottom - (ha.handleSize / 2.0F));
                    cropRect.set(rectX, rectY, rectWidth, rectHeight);
                    canvas.drawArc(cropRect, 0.0F, 90.0F, false, ha.handlePaint);
                }
            } break;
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
