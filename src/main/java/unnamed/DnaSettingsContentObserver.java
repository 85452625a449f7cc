package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the system setting the launcher lays out by (the navigation mode: gesture or buttons)
 * while the activity exists; a change goes to the lifecycle holder's observers that are
 * PreferenceListeners, under the setting's name.
 */
public final class DnaSettingsContentObserver extends ContentObserver implements LifecycleListener {
    public static final String NAVIGATION_MODE = "navigation_mode";

    public final BaseActivity activity;
    public final TypedHolder2 holder;
    public boolean registered;

    public DnaSettingsContentObserver(BaseActivity activity, TypedHolder2 holder) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onCreate() {
        Uri uri = Settings.Secure.getUriFor(NAVIGATION_MODE);
        activity.getContentResolver().registerContentObserver(uri, false, this);
        registered = true;
    }

    @Override
    public void onDestroy() {
        if (registered) {
            registered = false;
            activity.getContentResolver().unregisterContentObserver(this);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        for (Object observer : (CopyOnWriteArrayList) holder.payload) {
            if (observer instanceof PreferenceListener) {
                ((PreferenceListener) observer).onPreferencesChanged(new LinkedHashSet<>(Collections.singleton(NAVIGATION_MODE)));
            }
        }
    }
}
