package card;

import android.view.MotionEvent;

/**
 * A page's touch hooks: BasePage.onTouchEvent hands each event to the hook of its action, and
 * the pages (HomePage...) act on them.
 */
public interface PageListener {
    /** The first finger went down. */
    void onTouchDown(MotionEvent event);

    /** Another finger went down. */
    void onPointerDown(MotionEvent event);

    void onTouchMove(MotionEvent event);

    /** A finger other than the last one went up. */
    void onPointerUp(MotionEvent event);

    /** The last finger went up. */
    void onTouchUp(MotionEvent event);

    /** Cancel and any other action. */
    void onOtherTouch(MotionEvent event);
}
