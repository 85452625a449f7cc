package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the launcher's recent events in this process (newest last, at most MAX_EVENTS) and the
 * main-thread handler that timed work posts to. Nothing is sent anywhere.
 */
public final class EventTracker {
    public static final String TAG = "EventTracker";
    public static final int MAX_EVENTS = 64;
    public static final EventTracker instance = new EventTracker(null);
    public static volatile boolean homeVisible;
    public final Object owner;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayDeque<String> events = new ArrayDeque<>();

    public EventTracker(Object owner) {
        this.owner = owner;
    }

    public final void record(String name, List params) {
        String entry = params == null || params.isEmpty() ? name : name + " " + params;
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.removeFirst();
            }
            events.addLast(entry);
        }
        Log.d(TAG, entry);
    }

    public final List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void logEvent(String name) {
        instance.record(name, Collections.emptyList());
    }

    public static void trace(String section) {
        instance.record("trace", Collections.singletonList(section));
    }

    public static void setHomeVisible(boolean visible) {
        homeVisible = visible;
        instance.record("home_visible", Collections.singletonList(visible));
    }
}
