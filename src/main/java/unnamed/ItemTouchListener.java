package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView item touch listener that does nothing unless overridden. Subclasses override
 * either the listener's own methods or the shorter hooks they forward to.
 */
public abstract class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return onInterceptRecyclerTouch(recyclerView, motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        onRecyclerTouch(recyclerView, motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        onDisallowIntercept(disallow);
    }

    /** Returns true to take the gesture from the list's children. */
    public boolean onInterceptRecyclerTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        return false;
    }

    public void onRecyclerTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public void onDisallowIntercept(boolean disallow) {
    }
}
