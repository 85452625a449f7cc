/*
 * Font-load callback that moves both outcomes onto the main thread. A retrieved typeface is
 * wrapped, with this callback, in a DispatchRunnable3, and a failure in a FlingRunnable. mode
 * picks the code passed to them: 23 or 25 for success, and 10 or 11 for failure.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback2 extends FutureUtil {

    public final Consumer2 target;
    /**
     * 0 selects the first code of each pair; any other value selects the second.
     */
    public final int mode;

    public FontLoadCallback2(Consumer2 target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface) {
        switch (mode) {
            case 0:
                ThreadUtils.runOnMain(new DispatchRunnable3(23, this, typeface));
                break;
            default:
                ThreadUtils.runOnMain(new DispatchRunnable3(25, this, typeface));
                break;
        }
    }

    @Override
    public final void onFontLoadFailed(final int reason) {
        // Only mode decides the runnable; the failure reason is not forwarded.
        switch (mode) {
            case 0:
                ThreadUtils.runOnMain(new FlingRunnable(10, this));
                break;
            default:
                ThreadUtils.runOnMain(new FlingRunnable(11, this));
                break;
        }
    }
}
