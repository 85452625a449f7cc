/*
 * Holds an activity reference that can be swapped and is volatile so other threads see updates,
 * plus a listener set that can be iterated while it changes.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityHolder {

    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    public volatile ComponentActivity activity;

    public ActivityHolder(ComponentActivity activity) {
        this.activity = activity;
    }
}
