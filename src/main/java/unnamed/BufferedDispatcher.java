/*
 * Collects show, hide and change events for app items and either holds them or passes them on,
 * depending on which constructor ran. With a BaseItemFactory, pending starts as a list of
 * ScanEntry records; flushBuffered, on the main thread, sets it to null and replays each record
 * through the same handlers, which then forward to the factory. The no-argument form keeps a
 * ReentrantLock in pending that guards a DragCallback observer list. Events in that form are
 * wrapped and posted to the main thread. register and unregister cast pending to a lock, so they
 * work only in that form.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Mode 0 buffers events in pending until flushBuffered sets it to null, then forwards them to the
 * item list (BaseItemFactory). Other modes post each event to the main thread.
 */
public final class BufferedDispatcher implements ResultCallback2 {
    /**
     * 0 when built around a BaseItemFactory, 1 from the no-argument constructor; every value other
     * than 0 takes the posting branch of each handler.
     */
    public final int mode;
    public final Object delegate;
    /**
     * Holds an ArrayList of ScanEntry while buffering, null after flushBuffered, or a
     * ReentrantLock in mode 1.
     */
    public Serializable pending;

    public BufferedDispatcher() {
        this.mode = 1;
        this.pending = new ReentrantLock();
        this.delegate = new DragCallback();
    }

    public BufferedDispatcher(BaseItemFactory delegate) {
        this.mode = 0;
        this.pending = new ArrayList<>();
        this.delegate = delegate;
    }

    /** Adds an observer (mode 1), under the lock that guards the list. */
    public final void register(ResultCallback2 observer) {
        ReentrantLock lock = (ReentrantLock) this.pending;
        lock.lock();
        try {
            ((DragCallback) this.delegate).add(new ObservableValue(observer));
        } finally {
            lock.unlock();
        }
    }

    /** Removes an observer added by register, under the same lock. */
    public final void unregister(ResultCallback2 observer) {
        ReentrantLock lock = (ReentrantLock) this.pending;
        lock.lock();
        try {
            DragCallback list = (DragCallback) this.delegate;
            list.prepare();
            // Each ObservableValue is matched by the observer it wraps, compared by identity, so
            // an equal but distinct observer object is not removed.
            list.items.removeIf(entry -> ((ObservableValue) entry).get() == observer);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onShow(final LauncherAppItem info) {
        switch (this.mode) {
            case 0:
                ArrayList pendingList = (ArrayList) this.pending;
                if (pendingList == null) {
                    // A show is forwarded only when the factory already holds a matching entry,
                    // the reverse of the test in onChange.
                    if (containsEquivalent(info)) {
                        ((BaseItemFactory) this.delegate).onShow(info);
                    }
                } else {
                    // Code 2 marks a show; flushBuffered sends every code other than 0 and 1 back
                    // to onShow.
                    pendingList.add(new ScanEntry(2, info));
                }
                break;
            default:
                SwitchingConsumer consumer = new SwitchingConsumer(2, info);
                // The event code travels inside the SwitchingConsumer, and the runnable tagged 17
                // runs it on the main thread.
                ThreadUtils.runOnMain(new DispatchRunnable10(17, this, consumer));
        }

    }

    @Override
    public final void onHide(final LauncherAppItem info) {
        switch (this.mode) {
            case 0:
                ArrayList pendingList = (ArrayList) this.pending;
                if (pendingList == null) {
                    ((BaseItemFactory) this.delegate).onHide(info);
                } else {
                    // Code 1 marks a hide; unlike show and change, a hide is forwarded with no
                    // check against the factory's items.
                    pendingList.add(new ScanEntry(1, info));
                }
                break;
            default:
                SwitchingConsumer consumer = new SwitchingConsumer(1, info);
                ThreadUtils.runOnMain(new DispatchRunnable10(17, this, consumer));
        }

    }

    @Override
    public final void onChange(final LauncherAppItem info) {
        switch (this.mode) {
            case 0:
                ArrayList pendingList = (ArrayList) this.pending;
                if (pendingList == null) {
                    // A change is dropped when a matching entry exists: if an item with appKey "a"
                    // is held with a negative code, onChange for "a" does nothing.
                    if (!this.containsEquivalent(info)) {
                        ((BaseItemFactory) this.delegate).onChange(info);
                    }
                } else {
                    pendingList.add(new ScanEntry(0, info));
                }
                break;
            default:
                SwitchingConsumer consumer = new SwitchingConsumer(0, info);
                ThreadUtils.runOnMain(new DispatchRunnable10(17, this, consumer));
        }

    }

    // Whether the delegate already holds an accepted entry for the same component.
    public boolean containsEquivalent(LauncherAppItem info) {
        // Null holders are skipped, and TextUtils.equals counts two null appKeys as equal.
        for (ResultHolder4 holder : (ArrayList<ResultHolder4>) ((BaseItemFactory) this.delegate).items) {
            if (holder != null && AdEventListener.isNegative(holder.code)) {
                Object data = holder.data;
                if (data instanceof LauncherAppItem
                        && TextUtils.equals(((LauncherAppItem) data).appKey, info.appKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Replays the events collected while buffering, then stops buffering.
    public void flushBuffered() {
        ThreadUtils.assertMainThread();
        ArrayList<ScanEntry> buffered = (ArrayList) this.pending;
        // Clearing pending before the loop makes each replayed call forward instead of queueing
        // again. Call this once per buffer, because a second call finds pending null.
        this.pending = null;
        for (ScanEntry entry : buffered) {
            try {
                // Codes follow the handlers: 0 for change, 1 for hide, anything else for show.
                switch (entry.position) {
                    case 0:
                        this.onChange(entry.info);
                        break;
                    case 1:
                        this.onHide(entry.info);
                        break;
                    default:
                        this.onShow(entry.info);
                }
            } catch (Exception e) {
                // A failing entry is printed and the rest still replay.
                e.printStackTrace();
            }
        }
    }
}
