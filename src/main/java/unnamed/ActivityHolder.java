package unnamed;

import androidx.activity.ComponentActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityHolder {

    /** The activity a widget-stack drop was refused in, for the unlock guide to resume it. */
    public static WeakReference activityRef;

    /**
     * Listeners can be iterated while other threads add or remove them.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    /**
     * Volatile, so a newly set activity is visible to other threads.
     */
    public volatile ComponentActivity activity;
}
