/*
 * Click handler that sets a one-element int flag, to 0 for mode 0 and to 1 for any other mode. It
 * runs the action only when the value actually changes.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleRunnable action;
    /**
     * A one-element array lets several listeners hold the same flag; for example, clicking a
     * mode-1 view twice runs the action once.
     */
    public final int[] flag;
    public final int mode;

    public ToggleClickListener(int[] iArr, ToggleRunnable runnable, int i) {
        this.mode = i;
        this.flag = iArr;
        this.action = runnable;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ToggleRunnable runnable = this.action;
        int[] iArr = this.flag;
        switch (i) {
            case 0:
                if (iArr[0] != 0) {
                    iArr[0] = 0;
                    runnable.run();
                    return;
                }
                return;
            default:
                if (iArr[0] != 1) {
                    iArr[0] = 1;
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
