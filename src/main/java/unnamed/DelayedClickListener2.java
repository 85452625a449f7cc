/*
 * Runs on a click. If the owning DockSearchLayout reports that search is allowed, nothing happens;
 * otherwise a ViewClickRunnable for the clicked view, with code 4, is posted to the main thread
 * after 75 ms.
 */
package unnamed;

import android.view.View;

class DelayedClickListener2 implements View.OnClickListener {
    final DockSearchLayout owner;

    public DelayedClickListener2(DockSearchLayout dockSearchLayout) {
        this.owner = dockSearchLayout;
    }

    @Override
    public void onClick(View view) {
        int mode = DockSearchLayout.MODE_DEFAULT;

        if (this.owner.isSearchAllowed() == true) {
            return;
        }

        ThreadUtils.runOnMainDelayed(new ViewClickRunnable(view, 4),
                75L);
    }
}
