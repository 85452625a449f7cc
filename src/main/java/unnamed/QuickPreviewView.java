package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * An expandable quick preview on a launcher page: a scrolling body and a resize handle. While it
 * is expanded the launcher touch controller takes its touches (touch fields below), forwards
 * them to the body, scales it from the handle, and collapses it on a back press (collapseTask).
 */
public class QuickPreviewView extends FrameLayout {
    public View scrollView;
    public View resizeHandle;
    public boolean expanded;
    public boolean touchActive;
    public boolean longPressed;
    public boolean cancelForwarded;
    public boolean directionLocked;
    public boolean touchCancelled;
    public float touchStartX;
    public float touchStartY;
    public float scaleMax;
    public float scaleMin;
    public final float touchSlop;
    public final BackCallback collapseTask = new BackCallback(() -> setExpanded(false));
    public Runnable bodyStreamEndListener;

    public QuickPreviewView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view's bounds on screen (empty for no view). */
    public static Rect hitRect(View view) {
        Rect rect = new Rect();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return rect;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) {
            collapseTask.remove();
        }
    }

    public void setBodyStreamEndListener(Runnable listener) {
        this.bodyStreamEndListener = listener;
    }

    /** Ends the current touch: the scale from the handle is undone. */
    public void cancelTouch() {
        touchActive = false;
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    /** Drops the touch in progress and the pending back-press collapse; an ended stream is reported. */
    public void cancelPending() {
        boolean hadStream = touchActive;
        cancelTouch();
        collapseTask.remove();
        if (hadStream && bodyStreamEndListener != null) {
            bodyStreamEndListener.run();
        }
    }
}
