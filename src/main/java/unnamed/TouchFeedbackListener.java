package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a row while it is pressed and restores it when the touch ends. The touch is never
 * consumed, so clicks and long clicks still reach the row. Kind 2 is the drawer list row.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public TouchFeedbackListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().alpha(0.6f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().alpha(1.0f).setDuration(120L).start();
                break;
            default:
                break;
        }
        return false;
    }
}
