package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

/**
 * The widget manager's receivers. Kind 0: the user unlocked, so the widgets are reloaded. Kind 1:
 * a package was added, changed or replaced, so its widgets are queued for loading. Kind 2: a
 * pinned shortcut or widget arrived from the pin activity (local broadcast) and is placed.
 */
public final class OperationReceiver extends BroadcastReceiver {
    public final LauncherWidgetManager manager;
    public final int kind;

    public OperationReceiver(LauncherWidgetManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                manager.reloadAllWidgets();
                return;
            case 1: {
                Uri data = intent.getData();
                String packageName = data == null ? null : data.getSchemeSpecificPart();
                if (packageName != null && !packageName.isEmpty()) {
                    manager.enqueueLoad(packageName);
                }
                return;
            }
            default: {
                // The pinned shortcut (ShortcutInfo) or widget (PinItemRequest) goes to the home
                // screen, which places it (LauncherWidgetBase.addDockItem, then bindWidget for a
                // widget).
                Parcelable pinned = intent.getParcelableExtra("send_pinned_shortcut_bundle");
                ((BaseLauncherActivity) manager.context).getWorkspace()
                        .addDockItem(new LoadResult(DockItemKind.PAYLOAD_UPDATED, pinned));
            }
        }
    }
}
