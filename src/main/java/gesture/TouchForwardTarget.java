package gesture;

import android.view.MotionEvent;

/**
 * A view that takes touch events forwarded from another view (the page indicator, which follows a
 * drag started elsewhere): each forwarded event, then the end of the forwarding.
 */
public interface TouchForwardTarget {

    void onTouchForward(MotionEvent event);

    void onForwardFinished();
}
