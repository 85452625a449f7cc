package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

/**
 * The startup trace: named sections (kept in ActionDispatcher's section table) and instant
 * events with their uptime, written to the log when flushed. Events are collected only while
 * collection is on or the trace is active; the checkpoint times the gap between input and
 * lifecycle steps.
 */
public final class AnalyticsTrace {
    private static final String TAG = "AnalyticsTrace";
    /** At most this many events wait for a flush; later ones are dropped. */
    private static final int MAX_EVENTS = 64;

    public static final Object lock = new Object();
    public static long lastInputDownTime;
    public static long checkpointTime = SystemClock.uptimeMillis();
    public static boolean collectionEnabled = true;
    public static boolean extendedEnabled;
    public static boolean active;
    public static boolean ready;
    private static final ArrayList<String> eventNames = new ArrayList<>();
    private static final ArrayList<Long> eventTimes = new ArrayList<>();

    private AnalyticsTrace() {
    }

    public static void begin(String name) {
        ActionDispatcher.beginSection(name);
    }

    public static void end(String name) {
        ActionDispatcher.endSection(name);
    }

    /** Records an instant event. */
    public static void record(String name) {
        synchronized (lock) {
            if ((!collectionEnabled && !active) || eventNames.size() >= MAX_EVENTS) {
                return;
            }
            eventNames.add(name);
            eventTimes.add(SystemClock.uptimeMillis());
        }
    }

    public static void checkpoint() {
        synchronized (lock) {
            checkpointTime = SystemClock.uptimeMillis();
        }
    }

    /** An elapsed time as an int: negative gives 0, and an overflow gives Integer.MAX_VALUE. */
    public static int clampElapsed(long elapsed) {
        return (int) Math.max(0L, Math.min(Integer.MAX_VALUE, elapsed));
    }

    public static void setCollectionEnabled(boolean enabled) {
        synchronized (lock) {
            collectionEnabled = enabled;
        }
    }

    public static void setExtendedEnabled(boolean enabled) {
        synchronized (lock) {
            extendedEnabled = enabled;
        }
    }

    public static void setActive(boolean value) {
        synchronized (lock) {
            active = value;
        }
    }

    public static void setReady(boolean value) {
        synchronized (lock) {
            ready = value;
        }
    }

    /** Writes the waiting events to the log and forgets them. */
    public static void flush() {
        synchronized (lock) {
            for (int i = 0; i < eventNames.size(); i++) {
                Log.d(TAG, eventNames.get(i) + " @" + eventTimes.get(i) + "ms");
            }
            eventNames.clear();
            eventTimes.clear();
        }
    }

    /** Writes the sections closed so far to the log, then the waiting events. */
    public static void flushSpans() {
        report();
        flush();
    }

    /** Writes every recorded section with its duration; an open section shows as running. */
    public static void report() {
        synchronized (ActionDispatcher.eventLock) {
            for (int i = 0; i < ActionDispatcher.entryCount; i++) {
                long endTime = ActionDispatcher.endTimes[i];
                String duration = endTime == -1 ? "running" : (endTime - ActionDispatcher.startTimes[i]) + "ms";
                Log.d(TAG, ActionDispatcher.labels[i] + " " + duration);
            }
        }
    }
}
