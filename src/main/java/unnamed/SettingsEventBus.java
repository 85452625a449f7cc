package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The settings screen's event hub that the pages delegate to: listeners register per event id;
 * an event goes to the listeners registered for its id at that moment. A tracked (sticky) event is
 * also kept and handed to listeners that register for its id later, until it is cancelled or the
 * hub is cleared. Used on the main thread.
 */
public final class SettingsEventBus implements SettingsListener {
    public final SparseArray<ArrayList<Listener2>> listeners = new SparseArray<>();
    public final SparseArray<Object> stickyEvents = new SparseArray<>();

    public SettingsEventBus() {
    }

    /** Adds the listener for the id once; a kept event for the id is delivered to it at once. */
    public void register(int eventId, Listener2 listener) {
        if (listener == null) {
            return;
        }
        ArrayList<Listener2> list = listeners.get(eventId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (stickyEvents.indexOfKey(eventId) >= 0) {
            listener.onEvent(eventId, stickyEvents.get(eventId));
        }
    }

    public void unregister(int eventId, Listener2 listener) {
        ArrayList<Listener2> list = listeners.get(eventId);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(eventId);
            }
        }
    }

    /** Drops every listener and every kept event. */
    public void clear() {
        listeners.clear();
        stickyEvents.clear();
    }

    /** An event without data. */
    public void dispatch(int eventId) {
        dispatchEvent(eventId, null);
    }

    /** Tells the listeners registered for the id now; a listener may unregister while told. */
    public void dispatchEvent(int eventId, Object data) {
        ArrayList<Listener2> list = listeners.get(eventId);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Listener2 listener : new ArrayList<>(list)) {
            listener.onEvent(eventId, data);
        }
    }

    /** Keeps the event for later listeners of the id, then tells the current ones. */
    public void dispatchTrackedEvent(int eventId, Object data) {
        stickyEvents.put(eventId, data);
        dispatchEvent(eventId, data);
    }

    @Override
    public void addListener(int eventId, Listener2 listener) {
        register(eventId, listener);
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
        dispatchTrackedEvent(eventId, data);
    }

    @Override
    public void cancel(int eventId) {
        stickyEvents.remove(eventId);
    }
}
