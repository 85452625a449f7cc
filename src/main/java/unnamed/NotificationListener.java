package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The launcher's notification hub as its readers see it: the badge counts (badges), the listeners
 * told when notifications change (changeNotifier) and when a dispatch happens (dispatcher), the
 * media and data callbacks, the current media session, the pinner a notification asked for, and
 * whether the notification service is connected.
 */
public final class NotificationListener {

    /** A set of listeners. */
    public static final class ListenerSet {
        public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    }

    public final BadgeStore badges;
    public final ListenerSet changeNotifier = new ListenerSet();
    public final ListenerSet dispatcher = new ListenerSet();
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    public Object mediaSession;
    public Object currentPinner;
    /** The media card's observers (SearchItemListener) and the media state they were last told. */
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
    public volatile MergeState pendingState;
    public volatile boolean connected;

    public NotificationListener() {
        this(BadgeStore.instance);
    }

    public NotificationListener(BadgeStore badges) {
        this.badges = badges;
    }

    /** The notification service connected or went away; without it no media session is known. */
    public void onConnectionChanged(boolean connected) {
        this.connected = connected;
        if (!connected) {
            mediaSession = null;
        }
    }

    /** A media card state arrived: it is kept for observers that come later and each observer is told. */
    public void onMediaState(MergeState state) {
        pendingState = state;
        for (Object observer : observers) {
            ((SearchItemListener) observer).onItemSelected(state);
        }
    }

    /** A media notification's session arrived: it becomes the current one and each media callback is told. */
    public void onResults(SearchResultCollector session) {
        mediaSession = session;
        for (Object callback : callbacks) {
            ((StateChangeListener) callback).onStateChanged(session);
        }
    }
}
