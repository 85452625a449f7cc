/*
 * Fans one set of lifecycle callbacks out to every registered listener. Most callbacks become a
 * LegacyKmsSerialization event, whose kind dispatch maps back to a listener method.
 * onActivityResult, onConfigurationChanged and onResume loop over the listeners directly. Every
 * loop runs over a copy of the list.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Iterator;

public final class LifecycleDispatcher implements LifecycleListener {
    /**
     * Listeners are called in the order they were added. A listener added twice is called twice,
     * and nothing here removes one.
     */
    public final ArrayList listeners = new ArrayList();

    /**
     * The event object is used only for its kind field.
     */
    public final void dispatch(LegacyKmsSerialization event) {
        // Iterating a copy lets a listener add others during a callback without a
        // ConcurrentModificationException. A listener added mid-dispatch is first called on the
        // next event.
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            LifecycleListener bindable = (LifecycleListener) it.next();
            // Kinds 3 to 8 map to pause, start, stop, create, restart and destroy. Any other kind,
            // including the 9 sent by onLowMemory, calls onLowMemory.
            switch (event.kind) {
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

    public final void addListener(LifecycleListener bindable) {
        this.listeners.add(bindable);
    }

    @Override // unnamed.LifecycleListener
    public final void onStart() {
        dispatch(new LegacyKmsSerialization(4));
    }

    @Override // unnamed.LifecycleListener
    public final void onActivityResult(int i, int i2, Intent intent) {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onActivityResult(i, i2, intent);
        }
    }

    @Override // unnamed.LifecycleListener
    public final void onStop() {
        dispatch(new LegacyKmsSerialization(5));
    }

    @Override // unnamed.LifecycleListener
    public final void onRestart() {
        dispatch(new LegacyKmsSerialization(7));
    }

    @Override // unnamed.LifecycleListener
    public final void onLowMemory() {
        dispatch(new LegacyKmsSerialization(9));
    }

    @Override // unnamed.LifecycleListener
    public final void onConfigurationChanged(Configuration configuration) {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onConfigurationChanged(configuration);
        }
    }

    @Override // unnamed.LifecycleListener
    public final void onCreate() {
        dispatch(new LegacyKmsSerialization(6));
    }

    @Override // unnamed.LifecycleListener
    public final void onDestroy() {
        dispatch(new LegacyKmsSerialization(8));
    }

    @Override // unnamed.LifecycleListener
    public final void onPause() {
        dispatch(new LegacyKmsSerialization(3));
    }

    @Override // unnamed.LifecycleListener
    public final void onResume() {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onResume();
        }
    }
}
