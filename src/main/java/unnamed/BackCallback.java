package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press callback that runs one action, such as collapsing an expanded quick preview. It is
 * enabled when built; by default it turns itself off once it has handled a back press, so the
 * next back goes to the activity again.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final Runnable action;
    public final boolean once;

    public BackCallback(Runnable action) {
        this(action, true);
    }

    public BackCallback(Runnable action, boolean once) {
        super(true);
        this.action = action;
        this.once = once;
    }

    @Override
    public void handleOnBackPressed() {
        if (once) {
            setEnabled(false);
            remove();
        }
        action.run();
    }
}
