package unnamed;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads an app's dynamic and manifest shortcuts for the retro options menu off the main thread;
 * on the main thread they are kept in the loader under the app key (if this is still the newest
 * request for it) and handed to the menu as id/label entries.
 */
public final class LoadShortcutsTask implements Runnable {
    public final PendingLoader loader;
    public final ComponentName component;
    public final long userSerial;
    public final String appKey;
    public final long token;
    public final MenuLoadCallback callback;

    public LoadShortcutsTask(PendingLoader loader, ComponentName component, long userSerial, String appKey, long token, MenuLoadCallback callback) {
        this.loader = loader;
        this.component = component;
        this.userSerial = userSerial;
        this.appKey = appKey;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        // ShortcutQuery.FLAG_MATCH_DYNAMIC | FLAG_MATCH_MANIFEST.
        List<ShortcutInfo> found = ClampUtils.queryShortcuts(component, 9, userSerial);
        HashMap byId = new HashMap();
        ArrayList entries = null;
        if (found != null) {
            entries = new ArrayList(found.size());
            for (ShortcutInfo info : found) {
                byId.put(info.getId(), info);
                CharSequence label = ClampUtils.getShortcutLabel(info);
                entries.add(new NameValuePair(info.getId(), label == null ? null : label.toString()));
            }
        }
        ArrayList result = entries;
        ThreadUtils.runOnMain(() -> {
            Object current = loader.itemStates.get(appKey);
            if (loader.released || current == null || (Long) current != token) {
                return;
            }
            loader.itemExtras.put(appKey, byId);
            callback.onLoaded(result);
        });
    }
}
