/*
 * Calls restorePosition on the sheet once, the first time content scrolls down past 0 while the
 * sheet's panel is closed. The one-element array keeps that flag shared with its creator.
 */
package unnamed;

import android.view.View;

public final class ScrollEndListener implements View.OnScrollChangeListener {
    public final boolean[] scrolledOnce;
    public final DialogView sheet;

    public ScrollEndListener(boolean[] scrolledOnce, DialogView sheet) {
        this.scrolledOnce = scrolledOnce;
        this.sheet = sheet;
    }

    @Override
    public final void onScrollChange(View v, int x, int y, int oldX, int oldY) {
        if (!scrolledOnce[0] && y > oldY && y > 0 && !sheet.panelOpen) {
            scrolledOnce[0] = true;
            sheet.restorePosition();
        }
    }
}
