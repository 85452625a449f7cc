package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The in-app "settings changed" broadcast. Pages and views register a DispatchingReceiver of kind
 * 7, which hands the changed keys (the "config_keys" extra) to its PreferenceListener; writers
 * call notifyChanged once the new values are stored.
 */
public final class SettingsStore {
    /** The local broadcast action the changed keys are sent under. */
    public static final String TAG = "com.lanravik.launcher.action.CONFIG_KEYS_CHANGED";
    public static final String EXTRA_KEYS = "config_keys";

    private SettingsStore() {
    }

    /** Stores the console theme id and lets the registered pages know. */
    public static void saveTheme(Context context, String themeId) {
        CachedResourceValue theme = AppContainer.instance.get(TerminalSettings.class).theme;
        theme.setValue(themeId);
        notifyChanged(context, theme.key);
    }

    /** Receivers are unregistered through LocalBroadcastManager by their owners. */
    public static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(TAG));
    }

    /** Null keys are dropped; nothing is sent when no key is left. */
    public static void notifyChanged(Context context, Collection<String> keys) {
        if (context == null || keys == null) {
            return;
        }
        ArrayList<String> list = new ArrayList<>(keys.size());
        for (String key : keys) {
            if (key != null && !list.contains(key)) {
                list.add(key);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        Intent intent = new Intent(TAG);
        intent.putStringArrayListExtra(EXTRA_KEYS, list);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyChanged(Context context, String key) {
        notifyChanged(context, Collections.singleton(key));
    }
}
