package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * DnaLauncher's receivers. kind 0 takes screen on/off and user-present broadcasts, 1 managed
 * profile changes, 2 the hidden-apps visibility change.
 */
public final class DeviceStateReceiver extends BroadcastReceiver {
    public final DnaLauncher launcher;
    public final int kind;

    public DeviceStateReceiver(DnaLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        switch (kind) {
            case 0: {
                String action = intent.getAction();
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    // Lockable pages are locked as soon as the screen goes off.
                    if (!launcher.stopped) {
                        launcher.suspendLauncher();
                    }
                } else if ("android.intent.action.USER_PRESENT".equals(action)) {
                    launcher.checkKeyguardLocked();
                    launcher.resumeIfDeferred();
                } else if ("android.intent.action.SCREEN_ON".equals(action)) {
                    launcher.checkKeyguardLocked();
                }
                return;
            }
            case 1:
                ThreadUtils.runOnMain(new ActionTask3(18, this));
                return;
            default:
                ThreadUtils.runOnMain(new RunnableTask3(14, this));
        }
    }
}
