/*
 * Bundles many unrelated callbacks behind one class. The kind field, set by the constructor,
 * decides what primary and secondary hold and, in the methods that switch on it, which branch
 * runs. Every method casts the two slots to the types its caller stored, so a handler must only
 * receive the calls that match the constructor that built it. The roles include a one-by-one grid
 * spec sized from a view, a lazily loaded transport backend registry, a lock-guarded LRU cache, an
 * okhttp callback that forwards to an HttpCallback, and result callbacks that chain further
 * repository loads and main-thread tasks.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.ui.ex.img.ExImageView;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Consumer;

public final class MultiModeHandler implements CancelHandle, GridLayoutSpec, BackendLookup, ResultsCallback, PreviewAttacher, ResultCallback3, RootViewBinding, okhttp3.Callback {
    /**
     * Selects the branch in getRoot, onResult, onResults and the int constructor; methods without
     * a switch ignore it and rely only on the slot types.
     */
    public final int kind;
    /**
     * Untyped slot whose type depends on kind: a View, a Context, an LruCache, an HttpCallback, a
     * widget list and so on.
     */
    public Object primary;
    public Object secondary;

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getLeftInset() {
        return 0;
    }

    @Override
    public final int getCellHeight() {
        // An unmeasured view has height 0; the floor of 1 makes it report 1 instead.
        return Math.max(1, ((View) this.primary).getHeight());
    }

    @Override
    public final int getCellWidth() {
        return Math.max(1, ((View) this.primary).getWidth());
    }

    /**
     * Maps a backend name to a factory class through service metadata that is read once. A null
     * secondary means not yet loaded, so the map is built on the first call and stored back into
     * secondary. Later calls only look it up and instantiate reflectively, returning null for an
     * unknown name or any reflection failure.
     */
    public final CctBackendFactory loadBackendFactory(String name) {
        Map m = (Map) this.secondary;
        if (m == null) {
            Context context = (Context) this.primary;
            BaseBundle metadata;
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA; without it serviceInfo.metaData
                    // would be null.
                    ServiceInfo serviceInfo = pm.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                // The empty map is still stored in secondary below, so a failed metadata read is
                // not retried on later calls.
                m = Collections.emptyMap();
            } else {
                m = new HashMap();
                for (String key : metadata.keySet()) {
                    Object obj = metadata.get(key);
                    if (obj instanceof String) {
                        if (key.startsWith("backend:")) {
                            // The limit -1 keeps trailing empty pieces, and the isEmpty check
                            // drops them. For key "backend:pkg.Impl" with value "a, b,", the
                            // entries a→pkg.Impl and b→pkg.Impl are added. substring(8) strips the
                            // eight-character "backend:" prefix.
                            for (String part : ((String) obj).split(",", -1)) {
                                String trim = part.trim();
                                if (!trim.isEmpty()) {
                                    // If two keys list the same name, whichever key the bundle
                                    // iterates last wins.
                                    m.put(trim, key.substring(8));
                                }
                            }
                        }
                    }
                }
            }
            this.secondary = m;
        }
        String className = (String) m.get(name);
        if (className == null) {
            return null;
        }
        try {
            // The factory must have a public no-argument constructor; each listed reflection
            // failure is logged and turned into null.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    public final void installShortcut() {
        MultiRoleHolder holder = (MultiRoleHolder) this.secondary;
        // secondary holds a MultiRoleHolder whose primary is the item entity and whose extra leads
        // to the host activity; primary is the ShortcutInfo.
        BaseActivity controller = ((LauncherActivityDelegate) holder.extra).host;
        AbstractHiddenAppStore cache = (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
        LauncherItemEntity item = (LauncherItemEntity) holder.primary;
        // The item's user and the shortcut's package are handed to
        // AppUtils5.runIfNotHiddenForUser, together with a TaskRunnable9 bound to this handler.
        AppUtils5.runIfNotHiddenForUser(controller, cache, item.userId, ((ShortcutInfo) this.primary).getPackage(), item.packageLabel, new TaskRunnable9(2, this));
    }

    public final Object getCached(String str) {
        // Read lock: lookups may run concurrently with each other but not with putCached or
        // removeCached, which take the write lock. The lock is taken before try so that finally
        // only unlocks a lock that is held.
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.secondary;
        reentrantReadWriteLock.readLock().lock();
        try {
            // A missing key gives null.
            return ((LruCache) this.primary).get(str);
        } finally {
            reentrantReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public final int cellOffsetY(int i2, float f2) {
        return 0;
    }

    @Override
    public final int cellOffsetX(int i2, float f2) {
        return 0;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 19:
                return (LinearListContainer) this.primary;
            default:
                return (LinearLayout) this.primary;
        }
    }

    @Override
    public final Rect getPaddings() {
        // Returns the Rect created in the View constructor itself, so changes by the caller show
        // up in later calls.
        return (Rect) this.secondary;
    }

    /**
     * Builds items from entities with the LauncherItemFactory in secondary, skipping entities the
     * factory returns null for. The optional consumer sees every item before any is placed. Each
     * item is then moved into the bubble's grid and added as a child, and the bubble is refreshed
     * once at the end.
     */
    public final void placeWidgets(BubbleView bubbleView, List list, Consumer consumer) {
        LauncherItemFactory factory = (LauncherItemFactory) this.secondary;
        // Throws NullPointerException at once when the factory slot is null.
        factory.getClass();
        ArrayList items = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (LauncherItemEntity entity : (List<LauncherItemEntity>) list) {
                Deletable item = factory.createItem(entity);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        if (consumer != null) {
            for (DraggableItem item : (ArrayList<DraggableItem>) items) {
                consumer.accept(item);
            }
        }
        bubbleView.getClass();
        for (DraggableItem draggableItem : (ArrayList<DraggableItem>) items) {
            if (draggableItem != null) {
                int gridCol = bubbleView.getGridCol();
                int gridRow = bubbleView.getGridRow();
                LauncherItemEntity launcherItemEntity = draggableItem.getMetaData();
                int slot = launcherItemEntity.slot;
                int columns = bubbleView.getGridCol();
                // slot is row-major: slot = row * columns + column. The grid needs a nonzero
                // column count, because of the division and modulo.
                Point cell = new Point(slot % columns, slot / columns);
                // keep the cell inside the current grid
                if (gridCol <= cell.x) {
                    cell.x = gridCol - 1;
                }
                if (gridRow <= cell.y) {
                    cell.y = gridRow - 1;
                }
                // With a 4×5 grid, slot 22 gives cell (2,5). Row 5 is not below 5, so it clamps to
                // 4, and the stored slot becomes 4*4+2 = 18.
                launcherItemEntity.slot = cell.y * gridCol + cell.x;
                ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).refreshAsync(bubbleView.containerData, null);
                bubbleView.addView(draggableItem.getView(), AnalyticsLogger.createLayoutParams(draggableItem.getMetaData(), bubbleView, null));
            }
        }
        // A single refresh after all views are added, rather than one per item.
        bubbleView.refresh(false);
    }

    /**
     * The value comes first and the key second, the reverse of LruCache.put.
     */
    public final void putCached(Object obj, String str) {
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.secondary;
        reentrantReadWriteLock.writeLock().lock();
        try {
            ((LruCache) this.primary).put(str, obj);
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }

    public final void removeCached(String str) {
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.secondary;
        reentrantReadWriteLock.writeLock().lock();
        try {
            ((LruCache) this.primary).remove(str);
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public final void end() {
        EffectSearchBar searchBar = (EffectSearchBar) this.secondary;
        // The host is cleared only if it still points at this handler's dialog, so a host set
        // since then stays in place.
        if (searchBar.controllerHost == ((DialogView) this.primary)) {
            searchBar.controllerHost = null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 5: {
                String label = (String) obj;
                // The app-share action (AppActionTask type 1), as TaskDispatcher2 kind 14 reads it.
                ActionHost holder = ((AppActionTask) this.secondary).host;
                String text = ((Context) holder.componentContext).getString(R.string.share_app) + " - " + label
                        + "\nhttps://play.google.com/store/apps/details?id="
                        + ((ComponentName) this.primary).getPackageName();
                Context context = (Context) holder.componentContext;
                String title = context.getString(R.string.share_app);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                context.startActivity(Intent.createChooser(intent, title));
                return;
            }
            case 7:
                ListenerRegistry.named.remove((String) this.primary, (ValueObserver) this.secondary);
                return;
            case 22: {
                LauncherItemEntity item = (LauncherItemEntity) obj;
                // The counter starts at 0 and goes, together with this handler and the item, into
                // a CompositeHolder of kind 17 that receives the load results.
                Flag counter = new Flag(Integer.valueOf(0));
                ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).loadAt(8, new CompositeHolder(this, item, counter, 17)::onResults);
                return;
            }
            default: {
                LauncherItemEntity item = (LauncherItemEntity) obj;
                // Both addItem callbacks below get the same barrier instance, whose action is
                // ActionHandler kind 14 on this handler.
                Controller2 barrier = new Controller2(2, new ActionHandler(14, this));
                HomeMetadataRepository repository = (HomeMetadataRepository) this.secondary;
                // The first callback is a MultiModeHandler of kind 22, so its result reaches the
                // case 22 branch above.
                repository.addItem(ItemFactory.createNamedItem(203, item.id, "MINIMAL_DOCK"), new MultiModeHandler(22, this, barrier)::onResult);
                repository.addItem(ItemFactory.createNamedItem(204, item.id, "MINIMAL_HOME_WIDGET"), new MultiRoleHolder2(23, this, barrier)::onResult);
                return;
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Exceptions from the callback are passed to AppUtils6.throwIfFatal and then only printed,
        // so none reach okhttp.
        try {
            ((HttpCallback) this.primary).onFailure((CallRequest) this.secondary, e);
        } catch (Throwable e1) {
            AppUtils6.throwIfFatal(e1);
            e1.printStackTrace();
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        HttpCallback callback = (HttpCallback) this.primary;
        CallRequest httpCall = (CallRequest) this.secondary;
        CallResponse parsed;
        try {
            parsed = httpCall.parseResponse(response);
        } catch (Throwable e) {
            AppUtils6.throwIfFatal(e);
            try {
                callback.onFailure(httpCall, e instanceof IOException ? (IOException) e : new IOException(e));
            } catch (Throwable e1) {
                AppUtils6.throwIfFatal(e1);
                e1.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(httpCall, parsed);
        } catch (Throwable e) {
            AppUtils6.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    public MultiModeHandler(View pageDropTarget) {
        this.kind = 1;
        // The Rect starts at all zeros and is what getPaddings hands out.
        this.secondary = new Rect();
        this.primary = pageDropTarget;
    }

    @Override
    public int getGridCol() {
        return 1;
    }

    @Override
    public int getGridRow() {
        return 1;
    }

    public MultiModeHandler(PageContainer pageContainer, LauncherItemFactory wrappedContainer) {
        this.kind = 6;
        this.primary = pageContainer;
        this.secondary = wrappedContainer;
        if (wrappedContainer == null) {
            // The issue is reported, but the null factory is still stored, and placeWidgets would
            // then fail at its null check.
            ViewHelper.reportIssue("HostHelper init err.");
        }
    }

    @Override
    public final int getGridExtendType() {
        return 0;
    }

    public MultiModeHandler(StatusCodes tip, Object flag) {
        this.kind = 10;
        // Guava's checkNotNull throws NullPointerException with the message "status" when tip is
        // null.
        com.google.common.base.Preconditions.checkNotNull(tip, "status");
        this.primary = tip;
        this.secondary = flag;
    }

    @Override
    public final int getTopInset() {
        return 0;
    }

    @Override
    public final void onResults(List entries) {
        switch (this.kind) {
            case 3: {
                SuggestionRequest request = (SuggestionRequest) ((RequestHolder) this.secondary).request;
                SuggestionProvider provider = request.provider;
                int requestCode = request.requestCode;
                List extraItems = (List) this.primary;
                boolean refresh = request.refresh;
                // When usage is disabled, the results go straight to the main thread with an empty
                // second list and no usage query.
                if (!(Boolean) provider.usageSettings.enabled.getValue()) {
                    List empty = Collections.emptyList();
                    ThreadUtils.runOnMainThread(new SuggestionResultTask(provider, requestCode, entries, empty, refresh, 1));
                } else {
                    // The query covers the packages from the usage settings plus those of the
                    // extra items in primary, with duplicates merged by the set.
                    Set packages = new HashSet<>(provider.usageSettings.getPackages());
                    packages.addAll(SuggestionProvider.packagesOf(extraItems));
                    LauncherDatabase.getInstance(true).getClass();
                    BackgroundWorker dao = LauncherDatabase.getRepository(BackgroundWorker.class);
                    SuggestionRequest next = new SuggestionRequest(provider, entries, refresh, requestCode);
                    long now = System.currentTimeMillis();
                    // usage of the last 30 days
                    AsyncDataStore.runOnMainThread(new QueryRunnable(dao, now - 2592000000L, now, packages, 5, next));
                }
                return;
            }
            case 14: {
                // The widget-state reconcile of the manager's widgets (after a reboot check, per
                // widget: bind, restore or a state refresh; entries no widget covered still get
                // their state resolved). TaggedHolder2 kind 22 runs this step over this version's
                // restore placeholders, for the manager's current load generation.
                LauncherWidgetManager manager = (LauncherWidgetManager) this.secondary;
                ArrayList widgets = (ArrayList) this.primary;
                new TaggedHolder2(manager, null, manager.widgetCountVolatile, widgets, 22).dispatch(entries);
                return;
            }
            case 8: {
                // A two-way diff of the known set in primary against the entries. With known {a,b}
                // and entries {b,c}, onlyKnown is {a} and onlyCurrent is {c}.
                HashSet current = new HashSet<>(entries);
                Set known;
                HashSet onlyKnown = new HashSet<>(known = (Set) this.primary);
                onlyKnown.removeAll(current);
                HashSet onlyCurrent = new HashSet<>(current);
                onlyCurrent.removeAll(known);
                IconPackState manager = (IconPackState) this.secondary;
                ComponentContext controller = (ComponentContext) manager.context;
                IconPackManager prefs = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
                // The selected pack is the applied one.
                String applied = prefs.getAppliedIconPackPkg(false);
                // For each package only in the entries: its cache is evicted, a DispatchRunnable5
                // runs against the shortcut DAO, and a MultiTaskRunnable2 runs against the version
                // store. If the package is the applied one, the applied package and theme are
                // cleared and icon pack settings are applied again from the configured default.
                for (String pkg : (HashSet<String>) onlyCurrent) {
                    prefs.evictCache(pkg);
                    LauncherDatabase.getInstance(true).getClass();
                    ShortcutDao dao = LauncherDatabase.getRepository(ShortcutDao.class);
                    AsyncDataStore.runOnMainThread(new DispatchRunnable5(5, dao, pkg));
                    if (TextUtils.equals(applied, pkg)) {
                        prefs.appliedIconPackPkg.setValue("");
                        prefs.appliedIconThemeName.setValue("");
                        IconPackManager setting = (IconPackManager) ((BaseLauncherActivity) controller).getLauncherModel().iconPackSettings;
                        Context context = (BaseLauncherActivity) controller;
                        context.getClass();
                        setting.apply(context.getString(R.string.config_applied_icon_pack_pkg));
                    }
                    IconPackVersionStore loader = manager.store;
                    loader.getClass();
                    AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(6, loader, pkg));
                }
                ArrayList stale = new ArrayList<>();
                // The stored entities of packages only in the known set are written back through
                // the store's DAO.
                for (String pkg : (HashSet<String>) onlyKnown) {
                    stale.add((IconPackEntity) manager.entries.get(pkg));
                }
                // A known package missing from manager.entries adds a null entry here.
                ((IconPackDao) manager.store.store).insertAll(stale);
                return;
            }
            case 9: {
                LauncherDatabase database = (LauncherDatabase) this.primary;
                LoadTicket ticket = (LoadTicket) this.secondary;
                IconThemePage page = ticket.page;
                int loadId = ticket.loadId;
                // Results for a load that is no longer current are dropped, so a slow earlier load
                // cannot overwrite a newer one.
                if (page.isCurrentLoad(loadId)) {
                    ArrayList packages = new ArrayList<>();
                    if (entries != null && !entries.isEmpty()) {
                        for (ProductItem item : (List<ProductItem>) entries) {
                            if (item != null) {
                                String pkgName = item.packageName;
                                if (!TextUtils.isEmpty(pkgName)) {
                                    packages.add(pkgName);
                                }
                            }
                        }
                    }
                    // When no item has a package name, the lookup is skipped and the recent-icon
                    // query runs with an empty list.
                    if (packages.isEmpty()) {
                        IconThemePage.queryRecentIcons(page, loadId, Collections.emptyList(), database);
                        return;
                    }
                    database.getClass();
                    LauncherDatabase.getRepository(AppLabelRepository.class).loadBatch(packages, new MultiRoleHolder2(9, this, packages)::onResults);
                }
                return;
            }
            case 12:
                ((AppLabelRepository) this.secondary).refreshCategories(entries, (DialogBuilderHolder) this.primary);
                return;
            case 13: {
                ResultsCallback callback = (ResultsCallback) this.primary;
                // The wrapped callback gets the entries first, whether or not the cloud refresh
                // below runs.
                if (callback != null) {
                    callback.onResults(entries);
                }
                if (BackupUtils2.isCloudConsentGranted()) {
                    // A missing flag reads as FALSE. After a failure, every category is requested
                    // again through a kind-12 handler instead of the current entries being
                    // refreshed.
                    boolean lastFailed = ((Boolean) CacheStore.getInstance().peek(Boolean.FALSE, "cloud_category_last_failed")).booleanValue();
                    AppLabelRepository repository = (AppLabelRepository) this.secondary;
                    if (lastFailed) {
                        if (BackupUtils2.isCloudConsentGranted()) {
                            // With the (kind, obj, obj2) constructor this sets secondary to the
                            // repository and primary to null, which is what case 12 reads.
                            MultiModeHandler handler = new MultiModeHandler(12, repository, null);
                            repository.requestAll(new MultiRoleHolder2(13, repository, handler)::onResults);
                        }
                    } else {
                        repository.refreshCategories(AppLabelRepository.filterValid(repository, entries), null);
                    }
                }
                return;
            }
            case 17: {
                MultiRoleHolder2 callback = (MultiRoleHolder2) ((NoResultEvent) this.secondary).callback;
                List previous = (List) this.primary;
                // Entries are collected after the previous items into one LinkedHashMap, so the
                // merged list keeps the order of collection, previous items first.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                PackageLoader.collectItems(linkedHashMap, previous);
                PackageLoader.collectItems(linkedHashMap, entries);
                callback.onResults(new ArrayList(linkedHashMap.values()));
                return;
            }
            default:
                // Remaining kinds hand the entries to the main thread through DispatchRunnable6
                // kind 4.
                ThreadUtils.runOnMainThread(new DispatchRunnable6(4, this, entries));
                return;
        }
    }

    public MultiModeHandler(Context appContext) {
        this.kind = 18;
        // A null secondary marks the backend map as not loaded, for loadBackendFactory.
        this.secondary = null;
        this.primary = appContext;
    }

    /**
     * Stores obj in primary and obj2 in secondary; the boolean is ignored.
     */
    public MultiModeHandler(Object obj, Object obj2, boolean z, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * This is the reverse order of the constructor above: obj goes to secondary and obj2 to
     * primary.
     */
    public MultiModeHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.secondary = obj;
        this.primary = obj2;
    }

    public MultiModeHandler(int kind, boolean z) {
        // Both slots stay null.
        this.kind = kind;
    }

    public MultiModeHandler(int i) {
        this.kind = i;
        switch (i) {
            case 24:
                this.primary = new AtomicReference();
                this.secondary = new AtomicInteger(0);
                return;
            case 29:
                this.primary = new AtomicLong();
                this.secondary = new AtomicLong();
                return;
            default:
                // Every other kind gets the cache used by getCached, putCached and removeCached.
                // LruCache(64) with its default size of 1 per entry holds 64 entries before it
                // evicts the least recently used.
                this.primary = new LruCache(64);
                this.secondary = new ReentrantReadWriteLock();
                return;
        }
    }

    public static MultiModeHandler inflateIconOnly(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false, so the view is only given layout params from root and not added
        // to it.
        View rootView = inflater.inflate(R.layout.minimal_app_item_icon_only, root, false);
        int id = R.id.icon;
        ExImageView icon = (ExImageView) ThemeUtils2.findViewInChildren(rootView, id);
        if (icon != null) {
            // Kind 19 makes getRoot cast primary to LinearListContainer; secondary holds the icon.
            return new MultiModeHandler((LinearListContainer) rootView, icon, false, 19);
        }
        // After reporting a missing icon view, it returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final boolean attachPreview(Object obj) {
        // The backdrop is held weakly; if it has been collected nothing is attached, but true is
        // still returned.
        BackdropView backdrop = (BackdropView) ((WeakHolder) obj).get();
        BaseLauncherActivity launcher = (BaseLauncherActivity) this.primary;
        MultiRoleHolder holder = (MultiRoleHolder) this.secondary;
        if (backdrop == null) {
            WeakHolder weakHolder = LauncherPreview.cached;
        } else {
            WeakHolder weakHolder2 = LauncherPreview.cached;
            LauncherPreview preview = (LauncherPreview) weakHolder2.get();
            // One preview is shared through a weak cache and is created again only after it has
            // been collected.
            if (preview == null) {
                preview = new LauncherPreview(launcher);
                weakHolder2.set(preview);
            }
            preview.launcher = launcher;
            preview.holder = holder;
            // The pending refresh of the preview is cancelled, and an empty 1×1 recording replaces
            // the previous picture before the preview moves.
            ThreadUtils.mainHandler.removeCallbacks(preview.refreshRunnable);
            Picture picture = preview.picture;
            picture.beginRecording(1, 1);
            picture.endRecording();
            ViewParent viewParent = preview.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                // A view that already has a parent makes addView throw IllegalStateException, so
                // the preview is detached from its old container first.
                viewGroup.removeViewInLayout(preview);
                viewGroup.invalidate();
            }
            backdrop.getContainer().addView(preview);
        }
        return true;
    }

    public MultiModeHandler(LauncherWidgetManager launcherWidgetManager, String str, ArrayList arrayList) {
        this.kind = 14;
        // Kind 14: the manager goes in secondary and the widget list in primary, as case 14 of
        // onResults reads them; the string is not stored.
        this.secondary = launcherWidgetManager;
        this.primary = arrayList;
    }
}
