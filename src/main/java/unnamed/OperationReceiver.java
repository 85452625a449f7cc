package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

/**
 * The widget manager's receivers. Kind 0: the user unlocked, so the widgets are reloaded. Kind 1:
 * a package was added, changed or replaced, so its widgets are queued for loading. Kind 2: a
 * pinned widget arrived from the pin activity (local broadcast) and is bound.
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
                // Shortcuts share the action filter but are not bound by the widget manager.
                if (!"SEND_PINNED_WIDGET".equals(intent.getAction())) {
                    return;
                }
                Parcelable request = intent.getParcelableExtra("send_pinned_shortcut_bundle");
                if (request instanceof PinItemRequest) {
                    manager.bindWidget((PinItemRequest) request);
                }
            }
        }
    }
}
