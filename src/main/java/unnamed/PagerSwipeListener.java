/*
 * Turns a horizontal swipe over the first-run preview into a mode change. The down event stores
 * the start x in the pager, and on up a move longer than the threshold steps one entry through the
 * shared mode list, wrapping at both ends. The navigator is then asked to select that entry's
 * style. Every event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class PagerSwipeListener implements View.OnTouchListener {
    public final FirstRunModeView pager;
    public final float threshold;
    public final FirstRunView navigator;

    public PagerSwipeListener(FirstRunModeView pager, float threshold, FirstRunView navigator) {
        this.pager = pager;
        this.threshold = threshold;
        this.navigator = navigator;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FirstRunModeView pager = this.pager;

        int action = event.getActionMasked();
        // The start x is kept in pager.progress.
        if (action == MotionEvent.ACTION_DOWN) {
            pager.progress = event.getX();
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float delta = event.getX() - pager.progress;
            if (Math.abs(delta) > this.threshold) {
                int currentId = pager.previewHost.mode;
                // A left swipe (negative delta) moves forward one entry, and a right swipe moves
                // back one.
                int indexDirection = delta < 0.0f ? 1 : -1;

                EntryListView modes = DesktopItemLookup.helper;
                int count = modes.size();
                // An unknown current id counts as index 0, and adding count before the second
                // modulo keeps the index non-negative; e.g. count 4, index 0 and direction -1 give
                // raw -1, then 3.
                int raw = (Math.max(0, DesktopItemLookup.indexOfId(currentId)) + indexDirection) % count;
                int actualIndex = (raw + count) % count;

                int newId = ((ItemInfo2) modes.get(actualIndex)).style;
                this.navigator.selectMode(newId);
            }
            return true;
        }
        return true;
    }
}
