/*
 * Abstract ItemTouchListener whose intercept hook is a final no-op and whose touch hook does
 * nothing unless overridden.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TouchListenerAdapter extends ItemTouchListener {
    @Override
    public final void onDisallowIntercept(boolean disallow) {}

    @Override
    public void onRecyclerTouch(RecyclerView rv, MotionEvent e) {}
}
