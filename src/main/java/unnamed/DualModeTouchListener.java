/*
 * Handles touches for two kinds of list scrollbar, chosen by the constructor that built it. In
 * mode 0, a drag along the touched view jumps the drawer list to the item at the same fraction of
 * the view's height. In mode 1, a drag on a track moves the handle and scrolls the recycler by
 * pixel offset, and lifting the finger schedules the handle to hide. The three untyped fields are
 * cast back to the types their constructor stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DualModeTouchListener implements View.OnTouchListener {
   public final Object owner;
   public final Object target;
   public final Object host;
    /**
     * Only the value 1 selects the absolute-position branch; any other value falls through to mode
     * 0.
     */
    public final int mode;

    /**
     * Mode 0: jump-to-position scrollbar.
     * owner = AppDrawerView, target = LinearLayoutManager, host = SelectableAppAdapter
     */
    public DualModeTouchListener(AppDrawerView drawerView, LinearLayoutManager layoutManager, SelectableAppAdapter adapter) {
        this.mode = 0;
        this.owner = drawerView;
        this.target = layoutManager;
        this.host = adapter;
    }

    /**
     * Mode 1: absolute-position scrollbar.
     * owner = scrollbarTrack, target = scrollbarHandle, host = recycler
     */
    public DualModeTouchListener(View scrollbarHandle, View scrollbarTrack, RecyclerView recycler) {
        this.mode = 1;
        this.owner = scrollbarTrack;    // second param
        this.target = scrollbarHandle;  // first param
        this.host = recycler;           // third param
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 1: {
                View scrollbarHandle = (View) target;
                boolean isTouchDown = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
                boolean isTouchUp = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;

                if (isTouchDown) {
                   // A Runnable stored in the handle's tag is a posted callback, so it is removed
                   // and the tag cleared to keep it from running mid-drag.
                   Object tag = scrollbarHandle.getTag();
                   if (tag instanceof Runnable) {
                      scrollbarHandle.removeCallbacks((Runnable) tag);
                      scrollbarHandle.setTag(null);
                   }

                   scrollbarHandle.animate().cancel();
                   RecyclerView recycler = (RecyclerView) host;
                   View trackView = (View) owner;
                   float touchY = event.getY();
                   // Maps the touch to a content offset, with the handle centred under the finger
                   // and clamped to the track. For example, a track of 1000 with a handle of 100
                   // gives 900 of travel. A touch at 550 clamps to 500, which is progress 0.556,
                   // and with a scroll range of 9000 the target offset is 5000. scrollBy is given
                   // the difference from the current offset.
                   int scrollRange = recycler.computeVerticalScrollRange() - recycler.computeVerticalScrollExtent();
                   int trackHeight = trackView.getHeight();
                   int handleHeight = scrollbarHandle.getHeight();
                   int trackScrollRange = trackHeight - handleHeight;
                   if (scrollRange > 0 && trackScrollRange > 0) {
                      float clampedY = Math.max(0.0F, Math.min((float) trackScrollRange, touchY - (float) handleHeight / 2.0F));
                      float progress = clampedY / (float) trackScrollRange;
                      int targetOffset = Math.round(progress * (float) scrollRange);
                      recycler.scrollBy(0, targetOffset - recycler.computeVerticalScrollOffset());
                      CategoryDialogUtils.updateHandlePosition(trackView, scrollbarHandle, recycler);
                   }
                   // The down or move event is consumed even when either range is zero and nothing
                   // scrolls.
                   return true;
                } else {
                   if (isTouchUp) {
                      CategoryDialogUtils.scheduleHide(scrollbarHandle);
                      return true;
                   }

                   return false;
                }
            }
            default: {
                AppDrawerView drawerView = (AppDrawerView) owner;
                // Up and cancel still call disallowParentIntercept and are consumed; any other
                // action is left unconsumed.
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN && event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        AppDrawerView.disallowParentIntercept(drawerView, view);
                        return true;
                    }

                    return false;
                } else {
                    AppDrawerView.disallowParentIntercept(drawerView, view);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) target;
                    SelectableAppAdapter adapter = (SelectableAppAdapter) host;
                    int itemCount = adapter.visibleItems.size();
                    if (itemCount > 0 && view.getHeight() > 0) {
                        float clampedY = Math.max(0.0F, Math.min(event.getY(), (float) view.getHeight()));
                        int lastIndex = itemCount - 1;
                        // Picks the item at the same fraction of the view's height. For example,
                        // 50 items and a touch at 500 of 1000 give round(49 * 0.5) = 25. Offset 0
                        // in scrollToPositionWithOffset aligns that item with the list's start
                        // edge.
                        int position = Math.round(lastIndex * (clampedY / Math.max(1.0F, (float) view.getHeight())));
                        position = Math.max(0, Math.min(position, lastIndex));
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }

                    return true;
                }
            }
        }
    }
}
