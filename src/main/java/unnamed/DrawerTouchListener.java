/*
 * Routes RecyclerView touches to an alphabet slider on one of two settings pages, chosen by mode:
 * 0 for LockedAppsAddFragment and any other value for HiddenAppsPage. Both callbacks do nothing
 * while that page's slider is not visible, and both realign the slider with the list before
 * passing the event on. Interception returns true only when the page's touch helper reports that
 * it handled the event, and onTouchEvent forwards events to the same helper's dispatchToView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DrawerTouchListener extends ItemTouchListener {
  public final int mode;
  public final BaseSettingsPage owner;

  public DrawerTouchListener(BaseSettingsPage owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    int mode = this.mode;
    BaseSettingsPage owner = this.owner;
    switch (mode) {
      case 0:
        LockedAppsAddFragment lockedAppsAddFragment = (LockedAppsAddFragment) owner;
        // Stays false unless the helper consumes the event, so the list keeps any touch the helper
        // does not claim.
        boolean z = false;
        if (lockedAppsAddFragment.alphabetSlider.getVisibility() != View.VISIBLE) {
          return false;
        }
        // Alignment runs before the touch test, so the helper works against the list's current
        // layout.
        LockedAppsAddFragment.alignSliderToList(lockedAppsAddFragment, recyclerView);
        if (lockedAppsAddFragment.sliderScrollHelper.onTouchEvent(recyclerView.getWidth(), motionEvent, true)) {
          z = true;
        }
        return z;
      default:
        // Any mode other than 0 casts the owner to HiddenAppsPage, so an owner of another type
        // throws ClassCastException.
        HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) owner;
        boolean z2 = false;
        if (hiddenAppsPage.alphabetSlider.getVisibility() != View.VISIBLE) {
          return false;
        }
        HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
        if (hiddenAppsPage.sliderTouchHandler.onTouchEvent(recyclerView.getWidth(), motionEvent, true)) {
          z2 = true;
        }
        return z2;
    }
  }

  @Override
  public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    int mode = this.mode;
    BaseSettingsPage owner = this.owner;
    switch (mode) {
      case 0:
        LockedAppsAddFragment lockedAppsAddFragment = (LockedAppsAddFragment) owner;
        if (lockedAppsAddFragment.alphabetSlider.getVisibility() != View.VISIBLE) {
          return;
        }
        LockedAppsAddFragment.alignSliderToList(lockedAppsAddFragment, recyclerView);
        lockedAppsAddFragment.sliderScrollHelper.dispatchToView(motionEvent);
        return;
      default:
        HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) owner;
        if (hiddenAppsPage.alphabetSlider.getVisibility() != View.VISIBLE) {
          return;
        }
        HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
        hiddenAppsPage.sliderTouchHandler.dispatchToView(motionEvent);
        return;
    }
  }
}
