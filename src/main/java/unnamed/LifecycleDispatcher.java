package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Iterator;

public final class LifecycleDispatcher implements ActivityLifecycle {
    public final ArrayList listeners = new ArrayList();

    public final void dispatch(LegacyKmsSerialization event) {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ActivityLifecycle bindable = (ActivityLifecycle) it.next();
            switch (event.keyType) {
                case 3:
                    bindable.onPause();
                    break;
                case 4:
                    bindable.onStart();
                    break;
                case 5:
                    bindable.onStop();
                    break;
                case 6:
                    bindable.onCreate();
                    break;
                case 7:
                    bindable.onRestart();
                    break;
                case 8:
                    bindable.onDestroy();
                    break;
                default:
                    bindable.onLowMemory();
                    break;
            }
        }
    }

    public final void addListener(ActivityLifecycle bindable) {
        this.listeners.add(bindable);
    }

    @Override // unnamed.ActivityLifecycle
    public final void onStart() {
        dispatch(new LegacyKmsSerialization(4));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onActivityResult(int i, int i2, Intent intent) {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityLifecycle) it.next()).onActivityResult(i, i2, intent);
        }
    }

    @Override // unnamed.ActivityLifecycle
    public final void onStop() {
        dispatch(new LegacyKmsSerialization(5));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onRestart() {
        dispatch(new LegacyKmsSerialization(7));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onLowMemory() {
        dispatch(new LegacyKmsSerialization(9));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onConfigurationChanged(Configuration configuration) {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityLifecycle) it.next()).onConfigurationChanged(configuration);
        }
    }

    @Override // unnamed.ActivityLifecycle
    public final void onCreate() {
        dispatch(new LegacyKmsSerialization(6));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onDestroy() {
        dispatch(new LegacyKmsSerialization(8));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onPause() {
        dispatch(new LegacyKmsSerialization(3));
    }

    @Override // unnamed.ActivityLifecycle
    public final void onResume() {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityLifecycle) it.next()).onResume();
        }
    }
}
