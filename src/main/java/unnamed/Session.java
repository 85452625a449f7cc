package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The desk's app list for one LauncherLayout (its profileTracker): the current catalog, read off
 * the main thread by DeferredTask6 kind 1 and published by TaskRunnable12 kind 0 when the token is
 * still current, and the app icons loaded for it (ManagerImpl.loadIcon, DispatchConsumer2).
 */
public final class Session {
    /** Cached for an icon that loaded as nothing, so it is not loaded again. */
    public static final ColorDrawable EMPTY = new ColorDrawable(0);
    public static final Drawable PLACEHOLDER = EMPTY;
    /** Sessions with an observer (LauncherLayout.onShellReady / onDestroy). */
    public static final AtomicInteger activeObservers = new AtomicInteger();

    public final Object host;
    /** Kind 24 handler; its target is the LauncherLayout. */
    public final DelegatingHandler owner;
    public final Object source;
    public final IconCacheLimit dispatcher = new IconCacheLimit(3);
    /** The locale's section labels, rebuilt when the locale changes. */
    public final MultiHolder2 indexHolder = new MultiHolder2(0, null);
    public AppCatalog catalog = AppCatalog.EMPTY;
    public long currentToken;
    public boolean closed;
    public ProfileObserver observer;
    public DispatchingReceiver receiver;
    public final HashMap versions = new HashMap();
    public final HashMap<String, Drawable> icons = new HashMap<>();
    public final HashSet<String> pendingKeys = new HashSet<>();

    public Session(Object host, DelegatingHandler owner) {
        this.host = host;
        this.owner = owner;
        this.source = host;
    }

    /** Starts a new read of the catalog; an older read still running is then ignored. */
    public final void reload() {
        if (closed) return;
        DeskLayoutUtil.executor.execute(new DeferredTask6(1, ++currentToken, this));
    }

    /** The app with this key in the current catalog, or null. */
    public final DeskApp findProfile(String key) {
        return catalog.findApp(key);
    }

    public final LauncherAppItem resolveComponent(String key) {
        DeskApp app = catalog.findApp(key);
        return app == null ? null : app.item;
    }
}
