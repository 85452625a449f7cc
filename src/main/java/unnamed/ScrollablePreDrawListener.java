/*
 * A one-time pre-draw hook that checks, after the picker list lays out, whether that list can
 * scroll. It passes the answer to the fragment so the layout can adjust for insets.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int revision;
    public final LockedAppsAddFragment fragment;

    public ScrollablePreDrawListener(LockedAppsAddFragment fragment, int revision) {
        this.fragment = fragment;
        this.revision = revision;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        LockedAppsAddFragment fragment = this.fragment;
        ViewTreeObserver viewTreeObserver = ((LockedAppsAddBinding) fragment.binding).pickerList.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // It removes itself on its first call, so later frames don't repeat the check, and it
            // returns true so drawing goes on.
            viewTreeObserver.removeOnPreDrawListener(this);
        }
        // Nothing is done when the fragment has refreshed since this listener was made or when
        // there is no alphabet slider.
        if (this.revision == fragment.refreshRevision && fragment.alphabetSlider != null) {
            boolean scrollable = false;
            // The list counts as scrollable only with at least two items and room to scroll in
            // some direction, so a single overflowing item gives false.
            if (fragment.titleColorDecoration.getItems().size() >= 2 && (((LockedAppsAddBinding) fragment.binding).pickerList.canScrollVertically(1) || ((LockedAppsAddBinding) fragment.binding).pickerList.canScrollVertically(-1))) {
                scrollable = true;
            }
            fragment.updateLayoutForInsets(scrollable);
        }
        return true;
    }
}
