package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

/**
 * Two things share this name. Statically it hands runnables to the main thread and to the worker
 * pools of {@link ThreadUtils}. An instance is an event bus: {@link Listener2}s register under an
 * int key and get {@code onEvent(key, payload)}; event objects handed to {@link #post(Object)} go,
 * on the main thread, to the listeners registered under {@link #ANY_EVENT}.
 */
public class EventBus implements SettingsListener {
    /** Key under which a listener gets every event object given to {@link #post(Object)}. */
    public static final int ANY_EVENT = Integer.MIN_VALUE;

    /** Worker pool for work that a caller off the main thread waits on. */
    public static final ExecutorService executor = ThreadUtils.parallelPool;

    /** Listener sets by key. */
    public final ConcurrentHashMap listeners = new ConcurrentHashMap();
    /** While set, events are not delivered. */
    public volatile boolean suspended;
    /** Set by {@link #clear()}: the bus delivers nothing after that. */
    public volatile boolean released;
    public final ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();
    /** Events kept for listeners that register later (publishSticky), until cancelled. */
    public final java.util.HashMap sticky = new java.util.HashMap();

    public static void post(Runnable runnable) {
        ThreadUtils.postToMain(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        ThreadUtils.runOnMainDelayed(runnable, delayMs);
    }

    public static void postDelayedOnMain(Runnable runnable, long delayMs) {
        ThreadUtils.runOnMainDelayed(runnable, delayMs);
    }

    public static void cancel(Runnable runnable) {
        ThreadUtils.cancelRunnable(runnable);
    }

    /** Runs at once on the main thread, else posts there. */
    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils.runOnMain(runnable);
    }

    /** Queued on the serial worker, one task after another. */
    public static void enqueue(Runnable runnable) {
        ThreadUtils.executeSerial(runnable);
    }

    /** Run on the cached worker pool. */
    public static void schedule(Runnable runnable) {
        ThreadUtils.executeCached(runnable);
    }

    /** Run on the parallel worker pool. */
    public static void execute(Runnable runnable) {
        ThreadUtils.executeParallel(runnable);
    }

    public static void verifyThread() {
        ThreadUtils.assertMainThread();
    }

    public static void assertMainThread() {
        ThreadUtils.assertMainThread();
    }

    public final void register(int key, Object listener) {
        Set set = (Set) listeners.get(key);
        if (set == null) {
            set = ConcurrentHashMap.newKeySet();
            Set existing = (Set) listeners.putIfAbsent(key, set);
            if (existing != null) {
                set = existing;
            }
        }
        set.add(listener);
    }

    public final void unregister(int key, Object listener) {
        Set set = (Set) listeners.get(key);
        if (set != null) {
            set.remove(listener);
        }
    }

    /** Delivers now, on the calling thread. */
    public final void dispatchEvent(int key, Object payload) {
        Set set = (Set) listeners.get(key);
        if (set == null || set.isEmpty() || suspended || released) {
            return;
        }
        for (Object listener : new HashSet(set)) {
            ((Listener2) listener).onEvent(key, payload);
        }
    }

    /** Delivers on the main thread. */
    public final void postEvent(final int key, final Object payload) {
        ThreadUtils.runOnMain(() -> dispatchEvent(key, payload));
    }

    public final void sendEvent(int key) {
        postEvent(key, null);
    }

    /** Queues an event object; it reaches the ANY_EVENT listeners on the main thread. */
    public final void post(Object event) {
        pending.add(event);
        ThreadUtils.postToMain(this::dispatchPending);
    }

    /** Delivers the queued event objects, oldest first. */
    public final void dispatchPending() {
        Object event;
        while ((event = pending.poll()) != null) {
            dispatchEvent(ANY_EVENT, event);
        }
    }

    /** Drops every listener and queued event; the bus is done. */
    public final void clear() {
        released = true;
        listeners.clear();
        pending.clear();
        sticky.clear();
    }

    // As a SettingsListener: the settings pages (BaseSettingsPage.attachTo) talk to the screen's bus.
    @Override
    public void addListener(int eventId, Listener2 listener) {
        register(eventId, listener);
        if (sticky.containsKey(eventId)) {
            listener.onEvent(eventId, sticky.get(eventId));
        }
    }

    @Override
    public void removeListener(int eventId, Listener2 listener) {
        unregister(eventId, listener);
    }

    @Override
    public void publish(int eventId, Object data) {
        dispatchEvent(eventId, data);
    }

    @Override
    public void publishSticky(int eventId, Object data) {
        sticky.put(eventId, data);
        dispatchEvent(eventId, data);
    }

    @Override
    public void cancel(int eventId) {
        sticky.remove(eventId);
    }
}
