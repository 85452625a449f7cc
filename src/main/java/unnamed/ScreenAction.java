package unnamed;

import android.view.View;

/**
 * Brings a screen up to date on the main thread once something it shows has changed. With a
 * settings host it refreshes the home screen; with a screen view it lays the view out again.
 */
public final class ScreenAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ScreenAction(Object target, int kind) {
        this(target, null, kind);
    }

    public ScreenAction(Object target, LauncherPreferences preferences) {
        this(target, preferences, 1);
    }

    public ScreenAction(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (target instanceof FinishButton) {
            ((FinishButton) target).refresh();
            return;
        }
        if (target instanceof View) {
            View view = (View) target;
            view.requestLayout();
            view.invalidate();
        }
    }
}
