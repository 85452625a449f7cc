package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity's receiver for the in-app "settings changed" broadcast (SettingsStore): while the
 * activity exists (onCreate to onDestroy), the changed keys go to the lifecycle holder's
 * observers that are PreferenceListeners.
 */
public final class SettingBroadcastComponent extends BroadcastReceiver implements LifecycleListener {
    public final BaseActivity activity;
    public final TypedHolder2 holder;
    public boolean registered;

    public SettingBroadcastComponent(BaseActivity activity, TypedHolder2 holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onCreate() {
        SettingsStore.register(activity, this);
        registered = true;
    }

    @Override
    public void onDestroy() {
        if (registered) {
            registered = false;
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<String> keys = intent.getStringArrayListExtra(SettingsStore.EXTRA_KEYS);
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (Object observer : (CopyOnWriteArrayList) holder.payload) {
            if (observer instanceof PreferenceListener) {
                ((PreferenceListener) observer).onPreferencesChanged(new LinkedHashSet<>(keys));
            }
        }
    }
}
