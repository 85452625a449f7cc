package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lanravik.launcher.R;

public final class PromptCallback
        implements ValueObserver, Runnable {

    // fields

    // mode: 0 -> error events, otherwise -> fallback requests

    public final int mode;

    public final ProUpgradePromptController prompt;

    /** The pro upgrade prompt module's steps: 0 its view is ready, 1 the user declined, 2 there is nothing to show. */
    public PromptCallback(final ProUpgradePromptController prompt, final int type) {
        this.mode = type;
        this.prompt = prompt;
    }

    /** Declined or nothing to show: the prompt's window (layout 10003) is hidden; a ready view stays. */
    @Override
    public final void run() {
        if (mode != 0) {
            ServiceLocator2.dispatch(16, 10003, -1, null, (LocalWindowManager) ((BaseLauncherActivity) prompt.getWindowHost()).getLauncherModel().windowManager);
        }
    }
}
