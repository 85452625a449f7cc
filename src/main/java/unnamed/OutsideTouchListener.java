/*
 * Forwards touches that land outside a CategoryDialog's content to the dialog. Touches inside the
 * content bounds, offset by the rect given at construction, return false and pass through. Other
 * touches are copied and sent to the dialog's onTouchEvent, whose result is returned.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final CategoryDialog target;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public OutsideTouchListener(CategoryDialog bottomSheetDialog, Rect rect) {
        this.target = bottomSheetDialog;
        this.contentLeft = rect.left;
        this.contentTop = rect.top;
        this.touchSlop = ViewConfiguration.get(bottomSheetDialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int left = contentLeft + content.getLeft();
        int width = content.getWidth() + left;
        int top = contentTop + content.getTop();
        int height = content.getHeight() + top;
        RectF dialogBoundRect = new RectF(left, top, width, height);
        if (dialogBoundRect.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The copy is changed, not the original event, so the view's own dispatch sees unaltered
        // data.
        MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before Android P the copy becomes a DOWN at (-slop-1, -slop-1), e.g. slop 16 gives
        // (-17,-17), just past the slop margin Dialog uses for outside touches; this overrides the
        // OUTSIDE action.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
            cancelEvent.setLocation((float) (-touchSlop - 1), (float) (-touchSlop - 1));
        }
        view.performClick();
        return target.onTouchEvent(cancelEvent);
    }
}
