package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks whether a finger is on the featured carousel, so it doesn't settle under the finger; a
 * settle asked for meanwhile runs when the finger lifts. Touches are never taken.
 */
public final class CarouselTouchListener implements RecyclerView.OnItemTouchListener {
    public final FeaturedThemesPanel panel;

    public CarouselTouchListener(FeaturedThemesPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            panel.touchActive = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            panel.touchActive = false;
            if (panel.settlePending) {
                FeaturedThemesPanel.scheduleCarouselSettle(panel);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
