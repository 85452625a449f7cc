package unnamed;

import android.view.View;

/**
 * Kind 4 (a search bar's mic, posted after its click) starts the voice command, as long as the
 * view is still attached.
 */
public final class ViewClickRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewClickRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.isAttachedToWindow()) {
            UiUtils.launchVoiceCommand(view.getContext());
        }
    }
}
