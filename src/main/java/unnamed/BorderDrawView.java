/*
 * Draws extra decoration after its children, chosen by mode, on behalf of the target it is bound
 * to. Modes 0 and 1 read a crop rectangle from the target and stroke an inset rounded border plus
 * a quarter-circle handle at its bottom-right corner. Mode 2 treats the target as a search bar
 * fragment and reacts to window focus changes. Any other mode behaves like the plain ContextTask
 * base.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.WeakHashMap;

public final class BorderDrawView extends ContextTask {
    /**
     * Chooses the behaviour in both overrides. It must match the runtime type of target, or the
     * casts below throw ClassCastException.
     */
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
            case 0: {
                // Children are drawn first so that the border and handle sit on top of them.
                super.dispatchDraw(canvas);
                ResizableFrameView rx = (ResizableFrameView) target;
                RectF cropRect = rx.boundsRect;
                RectF viewRect = rx.handleRect;
                RectF cropRect2 = rx.cropRect;
                // Nothing is drawn while layoutParams is null, while the crop rectangle is empty,
                // or while locked.
                if (rx.layoutParams != null && !cropRect2.isEmpty() && !rx.locked) {
                    viewRect.set(cropRect2);
                    // Insets by half of minHeightDp on every side; a 100x100 crop rect with
                    // minHeightDp 8 gives a 92x92 border rect.
                    viewRect.inset(rx.minHeightDp / 2.0F, rx.minHeightDp / 2.0F);
                    canvas.drawRoundRect(viewRect, rx.minWidthDp, rx.minWidthDp, rx.borderPaint);
                    // The arc's box runs from 4x to 0.5x minHeightDp inside the crop rect's right
                    // and bottom edges. With right 100 and minHeightDp 8, x spans 68 to 96, and
                    // sweeping 0 to 90 degrees draws the lower-right quarter.
                    float rectX = (cropRect2.right - (rx.minHeightDp * 4.0F));
                    float rectY = (cropRect2.bottom - (rx.minHeightDp * 4.0F));
                    float rectWidth = (cropRect2.right - (rx.minHeightDp / 2.0F));
                    float rectHeight = (cropRect2.bottom - (rx.minHeightDp / 2.0F));
                    cropRect.set(rectX, rectY, rectWidth, rectHeight);
                    canvas.drawArc(cropRect, 0.0F, 90.0F, false, rx.handlePaint);
                }
            } break;
            case 1: {
                super.dispatchDraw(canvas);
                CropSelectionTool ha = (CropSelectionTool) target;
                RectF cropRect = ha.boundsRect;
                RectF viewRect = ha.viewRect;
                RectF cropRect2 = ha.cropRect;
                // Same drawing as mode 0, except that while busy it still draws if animating.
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
            case 2: {
                super.onWindowFocusChanged(hasWindowFocus);
                SearchBarFragment fragment = (SearchBarFragment) target;
                // Cleared on every focus change, whether focus is gained or lost.
                fragment.searchActive = false;
                if (hasWindowFocus) {
                    View view = fragment.attachedView;
                    if (view != null) {
                        WeakHashMap cache = AnimationCompat.viewMap;
                        // Insets are requested again before the retry is posted, and the retry
                        // carries the fragment's current requestCounter.
                        androidx.core.view.ViewCompat.requestApplyInsets(view);
                        // The focus retry, as the bar's show starts it (SearchBarFragment.onShow).
                        view.post(new RepostRunnable(fragment, fragment.requestCounter, 1, 0));
                    }
                } else {
                    // Losing focus posts nothing and only calls cancelPendingHide.
                    fragment.cancelPendingHide();
                }
            } break;
        }
    }
}
