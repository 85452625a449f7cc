package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

/**
 * Entries that expire 5 seconds after their timestamp (RunnableTask3 kind 11 sweeps them): the
 * entries by id, the ids still active, and the last hit with its time and info.
 */
public class EntryExpiryTracker {
    public interface ExpiryListener {
        void onExpired(List<Entry> expired);
    }

    public final KeyedEntryCache cache = new KeyedEntryCache(2);
    public final HashMap<Object, Object> activeEntries = new HashMap<>();
    public Object lastHit;
    public long lastHitTime;
    public Object lastHitInfo;
    public boolean active;
    public final ExpiryListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RunnableTask3 sweep = new RunnableTask3(11, this);

    public EntryExpiryTracker(ExpiryListener listener) {
        this.listener = listener;
    }

    /** Active while an entry or the last hit is still unexpired. */
    public void updateState() {
        active = !cache.entries.isEmpty() || lastHit != null;
    }

    /** Runs the sweep again in 5 seconds while anything may still expire. */
    public void scheduleNext() {
        handler.removeCallbacks(sweep);
        if (active) {
            handler.postDelayed(sweep, 5000L);
        }
    }
}
