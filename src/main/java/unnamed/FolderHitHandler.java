package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of a folder window: a double tap toggles the window between maximized and normal,
 * a confirmed single tap on the title clicks it (GestureRouter kind 0). consumed is set while a
 * touch sequence has been taken by something else (a drag or scroll), so its tap does nothing.
 */
public final class FolderHitHandler implements View.OnTouchListener {
    public final FolderWindow window;
    public final GestureDetector detector;
    public boolean consumed;

    public FolderHitHandler(FolderWindow window) {
        this.window = window;
        this.detector = new GestureDetector(window.getContext(), new GestureRouter(0, this));
    }

    /** True when the event's screen position falls on the shown view. */
    public static boolean isInside(View view, MotionEvent event) {
        if (view == null || event == null || !view.isShown()) {
            return false;
        }
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.consumed = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.consumed = true;
        }
        return this.detector.onTouchEvent(event);
    }
}
