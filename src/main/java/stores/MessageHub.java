package stores;

import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.ResultCallback;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StatusListener;

/**
 * The classic style's hub for card and folder metadata: a changed MetaInfo is written to the META
 * table off the main thread, and the folder views watch a folder's state by its id. Listeners are
 * called on the main thread.
 */
public final class MessageHub {
    private static final MessageHub INSTANCE = new MessageHub();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, List<StatusListener>> subscribers = new HashMap<>();
    private final Map<Long, Integer> states = new HashMap<>();

    public static MessageHub getInstance() {
        return INSTANCE;
    }

    public static MessageHub get() {
        return INSTANCE;
    }

    /** Stores the row (replacing the one with its id); then callback runs and its watchers refresh. */
    public void updateMeta(final MetaInfo metaInfo, final ResultCallback callback) {
        DnaDatabase.diskExecutor.execute(() -> {
            List<Long> ids = DnaDatabase.getDatabase().metaDao().insertAll(Collections.singletonList(metaInfo));
            // A new row takes the id the table gave it.
            if (metaInfo.id <= 0 && ids != null && !ids.isEmpty() && ids.get(0) != null) {
                metaInfo.id = ids.get(0);
            }
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onResult();
                }
                refresh(metaInfo.id, null);
            });
        });
    }

    public void send(MetaInfo metaInfo) {
        updateMeta(metaInfo, null);
    }

    public void publish(MetaInfo metaInfo) {
        updateMeta(metaInfo, null);
    }

    /** A page was removed: the watchers of its id hear the page type. */
    public void notifyPage(int pageType, long pageId) {
        for (StatusListener listener : listenersOf(pageId)) {
            mainHandler.post(() -> listener.onUpdate(pageType));
        }
    }

    /** Watches id; with replay the current state is delivered at once. */
    public synchronized void subscribe(long id, boolean replay, StatusListener listener) {
        List<StatusListener> list = subscribers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (replay) {
            request(id, listener);
        }
    }

    public void setState(long id, int state, StatusListener listener) {
        synchronized (this) {
            states.put(id, state);
        }
        refresh(id, listener);
    }

    /** Sends the current state of id to its watchers and to listener. */
    public void refresh(long id, StatusListener listener) {
        final int state = stateOf(id);
        for (StatusListener watcher : listenersOf(id)) {
            mainHandler.post(() -> watcher.onUpdate(state));
        }
        if (listener != null) {
            request(id, listener);
        }
    }

    public void request(long id, StatusListener listener) {
        final int state = stateOf(id);
        mainHandler.post(() -> listener.onUpdate(state));
    }

    private synchronized int stateOf(long id) {
        Integer state = states.get(id);
        return state != null ? state : 0;
    }

    private synchronized List<StatusListener> listenersOf(long id) {
        List<StatusListener> list = subscribers.get(id);
        return list != null ? new ArrayList<>(list) : Collections.emptyList();
    }
}
