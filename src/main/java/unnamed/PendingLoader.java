package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads the apps of the retro skin page: reload reads every app label on a background thread
 * (TaskRunnable12 kind 6, which also builds the categories) and hands the result to the main
 * thread (BackgroundJob), which fills items, cells and order and tells the page (listener). App
 * icons are loaded one at a time on request and kept in iconCache; EMPTY marks an icon that
 * failed to load, so it is not asked for again.
 */
public final class PendingLoader {
    // Stored for an icon that could not be loaded (ConcurrentHashMap takes no null values).
    public static final Drawable EMPTY = new ColorDrawable(0);

    public final BaseActivity owner;
    // Told when an icon has been loaded.
    public final PauseState callback;
    // Told when the app list changed.
    public final PauseState listener;
    public final FilterState filter = new FilterState();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    // App key -> app of the last load.
    public final HashMap<String, LauncherAppItem> items = new HashMap<>();
    // App key -> token of the newest options-menu shortcut load (Renderer's menu).
    public final HashMap itemStates = new HashMap();
    // App key -> its loaded shortcuts (shortcut id -> ShortcutInfo), launched from the menu.
    public final HashMap itemExtras = new HashMap();
    public final ConcurrentHashMap<Object, Object> iconCache = new ConcurrentHashMap<>();
    // Keys whose icon is being loaded now.
    public final HashSet inFlight = new HashSet();
    public List cells = Collections.emptyList();
    public List order = Collections.emptyList();
    public List visibleApps = Collections.emptyList();
    public List allApps = Collections.emptyList();
    public CategoryRef pinnedCategory;
    public long latestSerial;
    public boolean released;
    public LoaderCallback packageCallback;
    public CategoryWatcher categoryWatcher;
    public ProfileListener profileListener;
    public DispatchingReceiver profileReceiver;

    public PendingLoader(BaseActivity owner, PauseState callback, PauseState listener) {
        this.owner = owner;
        this.callback = callback;
        this.listener = listener;
        int version = FilterState.VERSIONS.incrementAndGet();
        filter.version = version;
        filter.snapshot = new TaggedHolder2(TaggedHolder2.createIndex(null, Collections.EMPTY_LIST), Collections.EMPTY_SET, version, 29, false);
        filter.listener = new FilterListener(this, listener);
    }

    /** Every app label of the database, in table order. Runs on the calling (background) thread. */
    public static ArrayList getAll() {
        AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        return ((AppLabelDao_Impl) repository.store).getAll();
    }

    /**
     * Starts a new load of the app list. Only the result of the newest load is applied; one that
     * arrives after a newer reload (or after release) is dropped.
     */
    public final void reload() {
        if (released) {
            return;
        }
        long serial = ++latestSerial;
        ThreadUtils.executeCached(new TaskRunnable12(this, pinnedCategory, serial, 6));
    }
}
