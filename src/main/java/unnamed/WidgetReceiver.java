/*
 * BroadcastReceiver whose kind picks a reaction for LauncherWidgetManager. Kind 0 marks the user
 * unlocked, cancels the timeout and reloads widgets. Kind 1 queues a load for the package in the
 * intent's data, or clears pending loads when there is none. Any other kind adds a PAYLOAD_UPDATED
 * dock item carrying the pinned shortcut bundle extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class WidgetReceiver extends BroadcastReceiver {
    public final int kind;

    public final LauncherWidgetManager manager;

    public WidgetReceiver(LauncherWidgetManager manager, int kind) {
        super();
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                LauncherWidgetManager manager = this.manager;
                manager.isUserUnlocked = true;
                ThreadUtils.cancel(manager.timeoutRunnable);
                manager.scheduleReload("user_unlocked");
                manager.reloadAllWidgets();
                return;
            }
            case 1: {
                LauncherWidgetManager manager = this.manager;
                String packageName;
                // Example: data package:com.example.notes gives com.example.notes; a null intent,
                // data or part becomes empty.
                if (intent == null || intent.getData() == null
                        || (packageName = intent.getData().getSchemeSpecificPart()) == null) {
                    packageName = "";
                }
                if (TextUtils.isEmpty(packageName)) {
                    manager.clearPendingLoads();
                    return;
                } else {
                    manager.enqueueLoad(packageName);
                    return;
                }
            }
            // manager.context must be a BaseLauncherActivity; a missing extra is passed on as
            // null.
            default: {
                ((BaseLauncherActivity) this.manager.context).getWorkspace().addDockItem(
                        new LoadResult(DockItemKind.PAYLOAD_UPDATED, intent.getParcelableExtra("send_pinned_shortcut_bundle")));
            }
        }
    }
}
