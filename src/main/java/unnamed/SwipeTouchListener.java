package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

/**
 * Kind picks the target type: 0 AppListView, 1 HiddenAppsPage, 2 LockedAppsAddPage (the RowHelper
 * kind is in SwipeTouchListenerKind3, out of the build). A target of the wrong type fails with
 * ClassCastException.
 */
public final class SwipeTouchListener extends TouchListenerAdapter {
    public final int kind;
    public final Object target;

    public SwipeTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRecyclerTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppListView appListView = (AppListView)obj;
                // The side bar is laid out against the current list on every event before the
                // event is handled.
                appListView.layoutSideBar(recyclerView);
                appListView.touchHelper.dispatchToView(motionEvent);
                return;
            case 1:
                HiddenAppsPage hiddenAppsPage = (HiddenAppsPage)obj;
                // A visibility of 0 is View.VISIBLE. While the slider is hidden, events are
                // ignored.
                if (hiddenAppsPage.alphabetSlider.getVisibility() == 0) {
                    HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
                    hiddenAppsPage.sliderTouchHandler.dispatchToView(motionEvent);
                    return;
                }
                return;
            case 2:
                LockedAppsAddPage lockedAppsAddPage = (LockedAppsAddPage)obj;
                if (lockedAppsAddPage.sliderView.getVisibility() == 0) {
                    LockedAppsAddPage.adjustSliderOffset(lockedAppsAddPage, recyclerView);
                    lockedAppsAddPage.sliderTouchHelper.dispatchToView(motionEvent);
                    return;
                }
                return;
            // RowHelper gets no calls here, because its branch below never intercepts.
            default:
        }
    }

    @Override
    public final boolean onInterceptRecyclerTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        int i = this.kind;
        boolean z = false;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppListView appListView = (AppListView)obj;
                appListView.layoutSideBar(recyclerView);
                // Returning true makes the RecyclerView send the rest of the gesture to
                // onRecyclerTouch instead of scrolling.
                z = appListView.touchHelper.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
                return z;
            case 1:
                HiddenAppsPage hiddenAppsPage = (HiddenAppsPage)obj;
                if (hiddenAppsPage.alphabetSlider.getVisibility() == 0) {
                    HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
                    z = hiddenAppsPage.sliderTouchHandler.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
                }
                // False while the slider is hidden, so the list keeps the gesture.
                return z;
            case 2:
                LockedAppsAddPage lockedAppsAddPage = (LockedAppsAddPage)obj;
                if (lockedAppsAddPage.sliderView.getVisibility() == 0) {
                    LockedAppsAddPage.adjustSliderOffset(lockedAppsAddPage, recyclerView);
                    z = lockedAppsAddPage.sliderTouchHelper.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
                }
                return z;
            default:
                return false;
        }
    }
}
