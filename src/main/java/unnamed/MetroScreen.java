package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Metro home page: a horizontal pager (pager) with the live-tile grid on page 0 (tileGrid)
 * and the app list on page 1 (appsPage), a folder opened over the grid (folderView), the
 * settings editor page (settingsPage), the context menu sheet and the weather panel. Tiles come
 * from the Metro layout store (layoutStore); postOrRun reloads them and DispatchTask 8 hands the
 * result back (tiles, widgetStore), after which rebuildTiles binds them to the grid. The page
 * was also known as the desktop controller; both names' members are here.
 */
public class MetroScreen extends LauncherWidgetBase {
    /** Paint modes of the tile artwork: ADD lightens the live layer, SRC_OVER shares it. */
    public static final PorterDuffXfermode ADD_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.ADD);
    public static final PorterDuffXfermode SHARED_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    /** Set when the tiles must be reloaded the next time the page is shown. */
    public static boolean pendingRefresh;
    /** A tile to highlight once the page is shown (0: none). */
    public static long pendingTileId;

    public ServiceHost hostServices;
    public MetroEntitlements entitlements;
    public WeatherGateway weatherGateway;
    public LegacyKmsSerialization hiddenAppsAccess;

    public WidgetPanel pager;
    public MetroTileLayout tileGrid;
    /** The grid that scrolls the tiles (the tile grid itself). */
    public MetroTileLayout gridView;
    public AppDrawerView appsPage;
    /** The app list page whose scroll offset onPageDestroyed restores (null while none is shown). */
    public AppListPage appListPage;
    public MetroFolderView folderView;
    public DesktopPage settingsPage;
    public BottomSheet contextMenu;
    /** The edit bar (Add, Settings, Done), shown at the page's foot while the grid edits. */
    public View bottomPanel;
    public View weatherPanel;
    public long weatherItemId;
    public TrayLauncher actionCenter;
    public Insets2 insets = new Insets2(0, 0, 0, 0);
    public EdgeSwipeGestureListener swipeController;
    /** The pin suggestion sheet shown over the page, dismissed when a command runs. */
    public GridLayoutResult switchedHolder;
    /** Runs the screen's commands in order (DataHolder.runCommand). */
    public final ScreenCommandQueue commandQueue = new ScreenCommandQueue();
    public WidgetHost widgetHost;
    /** The media tile's source (the playing session and its launch intent), when one is set. */
    public BatteryMediaSource appWidgetHelper;
    /** The tiles' content sources by kind (WeatherCache's registry); they report to its LauncherHost3. */
    public final WeatherCache notifications = new WeatherCache(0, false);

    public LockedAppsRepository layoutStore;
    public TileLayout tileLayout;
    public ArrayList tiles = new ArrayList();
    public ForecastSchedule widgetStore;
    public ForecastSchedule gridSpec;
    public GridLayoutResult pinController;
    public WeatherCache weatherSource;
    /** The tile grid's drag and edit controller. */
    public DragController editController;
    /** The open tile-edit session, told when a drop changes the board (see MetroEditSession). */
    public MetroEditSession editSession;
    public GridPacker dragState = new GridPacker();
    public GridPacker selectionState = new GridPacker();
    public SelectionState selection;
    public final StateTracker stateTracker = new StateTracker();
    public final MutableHolder savedState = new MutableHolder();
    public final ListEntranceAnimator transitionManager = new ListEntranceAnimator();
    /** Plays the entrance of single tiles (a tile scrolled into view, a new tile). */
    public final ListEntranceAnimator tileAnimator = new ListEntranceAnimator();
    /** pending while a tile launch waits for its transition. */
    public final StateTracker tapState = new StateTracker();
    public final ImageLoader bitmapCache = new ImageLoader(new ByteLimitedCache(8 * 1024 * 1024, 0));
    public ActionConsumer pageCallback;
    public OverlayEvent pageState;

    public final HashMap hostedViews = new HashMap();
    public final HashMap pinCache = new HashMap();
    public final Set<String> pendingLoads = new HashSet<>();
    public Map<String, LauncherAppItem> itemsByKey = new LinkedHashMap<>();
    public Set<String> unmatchedKeys = new HashSet<>();
    public final ArrayList<Runnable> viewCreatedTasks = new ArrayList<>();

    public boolean viewCreated;
    public boolean windowVisible;
    public boolean resetRequested;
    public boolean loadedForTest;
    public boolean buyOnlyAllowed;
    public boolean canCustomize;
    public boolean namesShown = true;
    public boolean iconsInvalidated;
    public boolean pendingPreDraw;
    public boolean restoreAnimations;
    public boolean selectionMode;
    public boolean loading;
    public int layoutGeneration;
    public int bindGeneration;
    public long pendingPageId;
    public long activeTileId;
    public long expandedTileId;
    public long pendingScrollTileId;
    public TileView pendingScrollTile;
    public Runnable pendingOpen;
    /** The touch that went down on the edit bar or the open settings page goes to them alone. */
    public boolean overlayTouch;

    /** ActionRunnable16's code for the Add button: its default branch, the settings page's add section. */
    public static final int ADD_ACTION = 29;

    public MetroScreen(ComponentContext context) {
        super(context);
        appWidgetHelper = new BatteryMediaSource(
                (NotificationListener) ((BaseLauncherActivity) presenter).getLauncherModel().notifications);
        notifications.source = new LauncherHost3(this, 0);
        notifications.addProvider(new CalendarAgendaProvider(getContext()));
        notifications.addProvider(new CountdownProvider(getContext()));
        notifications.addProvider(new PhotoWallpaperProvider(getContext()));
        notifications.addProvider(new ContactsPeopleLoader(getContext(),
                () -> entitlements != null && entitlements.checkEntitlement()));
        notifications.addProvider(new BatteryMediaSource(getContext()));
        notifications.addProvider(new NotificationPanel(((NotificationListener) ((BaseLauncherActivity) presenter).getLauncherModel().notifications).badges));
        notifications.addProvider(appWidgetHelper);
    }

    // ---- page set-up ----

    public void setHostServices(ServiceHost services) {
        this.hostServices = services;
    }

    public void setEntitlements(MetroEntitlements entitlements) {
        this.entitlements = entitlements;
    }

    public void setWeatherGateway(WeatherGateway gateway) {
        this.weatherGateway = gateway;
    }

    public void setHiddenAppsAccessController(LegacyKmsSerialization controller) {
        this.hiddenAppsAccess = controller;
    }

    /**
     * The pager with the tile grid (page 0) and the app list (page 1). The base's onInitData runs
     * this from the constructor, before this class's fields are set: the activity is the context.
     */
    @Override
    public View createInnerView() {
        Context context = getContext();
        pager = new WidgetPanel(context);
        tileGrid = pager.background;
        gridView = tileGrid;
        editController = new DragController(context, tileGrid, new DataHolder(this, false),
                (Integer) getLauncherSettings().edgeScrollTuning.getValue());
        // The action center's controller; its panel view is made when a top-edge drag opens it.
        actionCenter = new TrayLauncher(new OverlayOffsetApplier(this));
        appsPage = new AppDrawerView(context, (BaseActivity) context);
        appsPage.applyTheme(settingsTheme());
        // A tap on an app in the list starts it (ClickDispatcher3 28 hands the row's app here); while
        // an Add row's pick is open (pageCallback, ActionRunnable3 10 and 12) the app goes to it instead.
        appsPage.setOnAppLaunched((view, app) -> {
            ActionConsumer callback = pageCallback;
            if (callback == null) {
                AppUtils5.launchAppWithLock((ComponentContext) context, view, app);
                return;
            }
            pageCallback = null;
            callback.accept(app);
        });
        // A hold on an app in the list pins it to the tile page (LongClickDispatcher 5 hands it here).
        appsPage.setOnAppLongPressed((view, app) -> placePinnedItem(app));
        // The arrow under the tiles opens the app list.
        tileGrid.setOnAllAppsRequested(() -> setPage(1));
        pager.page = appsPage;
        pager.addView(appsPage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        swipeController = new EdgeSwipeGestureListener(context, new TouchInterceptHelper(this), new TouchInterceptHelper(this));
        viewCreated = true;
        if (viewCreatedTasks != null) {
            ArrayList<Runnable> tasks = new ArrayList<>(viewCreatedTasks);
            viewCreatedTasks.clear();
            for (Runnable task : tasks) post(task);
        }
        return pager;
    }

    /**
     * After the pager: the edit bar over the page's foot, hidden until the grid edits
     * (updateEditorVisibility). Its buttons: Add (ActionRunnable16's default branch), Settings
     * (ActionRunnable3 0) and Done (ActionRunnable3 1, which ends editing). Runs from the
     * constructor, as createInnerView does.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        TabScrollerView bar = new TabScrollerView(getContext(), appsPage.theme, new ActionRunnable16(this, ADD_ACTION),
                new ActionRunnable3(this, 0), new ActionRunnable3(this, 1));
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);
        bar.setVisibility(View.GONE);
        bottomPanel = bar;
        addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, editBarHeight(), android.view.Gravity.BOTTOM));
    }

    /** The edit bar's height: its round icons, their labels and a margin above and below. */
    public int editBarHeight() {
        return Math.round(80 * getResources().getDisplayMetrics().density);
    }

    /**
     * The page's hold rule: a view held under the finger stays pressed (rule action 10), so its own
     * long click runs (the app list's pin, LongClickDispatcher 5).
     */
    public static final LifecycleHook HOLD_RULE = new LifecycleHook() {
        @Override
        public void onStop(MeasureState state, TargetRegistry sink) {
            if (state.hasView) sink.add(new ActionResult(10, -1, null, false));
        }
    };

    @Override
    public LifecycleHook getLifecycleHook() {
        return HOLD_RULE;
    }

    public void runWhenViewCreated(Runnable task) {
        if (viewCreated) {
            post(task);
        } else {
            viewCreatedTasks.add(task);
        }
    }

    public static MetroSettings getLauncherSettings() {
        return ((ServiceRegistry2) AppContainer.instance).get(MetroSettings.class);
    }

    public static MetroSettings getSettings() {
        return getLauncherSettings();
    }

    public static MetroSettings getLayoutConfig() {
        return getLauncherSettings();
    }

    /** The theme and accent the settings name ("follow" takes the system's dark mode). */
    public ValueParser settingsTheme() {
        MetroSettings settings = getLauncherSettings();
        return ValueParser.fromContext(getContext(), (Integer) settings.accent.getValue(), (String) settings.theme.getValue());
    }

    /** The colours and column count the tiles are drawn with. */
    public MetroSettings getThemeState() {
        return getLauncherSettings();
    }

    public static void postCallback(Runnable callback) {
        if (callback != null) ThreadUtils.runOnMain(callback);
    }

    /** Runs r after the next frame is drawn. */
    public static void runAfterFrame(Runnable r) {
        if (r == null) return;
        Choreographer.getInstance().postFrameCallback(frameTime -> ThreadUtils.runOnMain(r));
    }

    // ---- tiles ----

    /**
     * Reloads the tiles from the layout store (at once when no layout pass is pending, else
     * posted); DispatchTask 8 rebinds them and runs onDone. A destroyed page only hands onDone on.
     */
    public void postOrRun(Runnable onDone) {
        if (destroyed) {
            postCallback(onDone);
            return;
        }
        Runnable job = () -> {
            if (destroyed) {
                if (onDone != null) onDone.run();
                return;
            }
            if (layoutStore == null) layoutStore = LockedAppsRepository.getInstance();
            // DispatchTask 8 takes the loaded tiles on the main thread, rebinds them and runs onDone.
            layoutStore.load(getLauncherSettings().columnCount(), (schedule, loaded) -> ThreadUtils.runOnMain(
                    new DispatchTask(this, getContext(), onDone, loaded, schedule, 8)));
        };
        if (!isAttachedToWindow() || isLayoutRequested()) {
            post(job);
        } else {
            job.run();
        }
    }

    public void refreshTiles() {
        postOrRun(null);
    }

    public void refreshScreen() {
        iconsInvalidated = true;
        postOrRun(null);
    }

    /**
     * Shows the loaded tiles in the grid: each tile keeps its view (matched by id) or gets a new
     * one, is bound with the page's theme, takes the page's name and image settings, and loads its
     * icon for this generation.
     */
    public void rebuildTiles() {
        loading = false;
        MetroTileLayout grid = tileGrid;
        if (grid == null) return;
        int generation = ++layoutGeneration;
        HashMap<Long, TileView> existing = new HashMap<>();
        for (Object o : grid.tiles) {
            TileView view = (TileView) o;
            if (view.tile != null) existing.put(view.getTileId(), view);
        }
        ArrayList<TileView> views = new ArrayList<>();
        for (Object o : tiles) {
            MetroTile tile = (MetroTile) o;
            TileView view = existing.get(tile.id);
            if (view == null) view = new TileView(getContext());
            view.bind(tile, appsPage.theme);
            view.setNamesShown(namesShown);
            view.setBuyOnlyAllowed(buyOnlyAllowed);
            view.setOnMusicAction(tile.target == TileKind.MUSIC ? new MusicActionBridge(this) : null);
            // A tap on the tile: ClickActionHandler2 kind 6 opens folders and runs each kind's action.
            view.setOnClickListener(new ClickActionHandler2(this, view, tile, 6));
            // The focused tile's edit buttons: the top one unpins it (ImageUpdateTask kind 4), the bottom one resizes it.
            view.topButton.setOnClickListener(new ClickAction(2, new ImageUpdateTask(this, tile, 4)));
            view.bottomButton.setOnClickListener(new ClickAction(2, new ImageUpdateTask(this, tile, 5)));
            bindTileIcons(view, tile, generation, null);
            view.setContent(notifications.resolve(tile, view.pageIndex));
            bindTilePhoto(view);
            // A widget tile hosts its widget: the item factory's card of the stored item, kept in hostedViews.
            if (tile.target == TileKind.WIDGET) {
                Deletable card = (Deletable) hostedViews.get(tile.id);
                LauncherItemEntity item = card == null ? storedItem(tile.id) : null;
                if (item != null) card = getLauncherItemFactory().createItem(item);
                if (card != null) hostedViews.put(tile.id, card);
                view.setHostedView(card == null ? null : card.getView());
            }
            views.add(view);
        }
        grid.columnCount = getLauncherSettings().columnCount();
        grid.setTileViews(views);
        grid.requestLayout();
        grid.invalidate();
    }

    /** Loads the tile's app icon for this bind generation (folders draw their own previews). */
    public void bindTileIcons(TileView view, MetroTile tile, int generation, Runnable onDone) {
        bindGeneration = generation;
        // The package is the stored item's (MetroTile's own name fields hold other values).
        LauncherItemEntity item = storedItem(tile.id);
        if (tile.target != TileKind.FOLDER && item != null && item.componentName != null) {
            try {
                view.setIcon(getContext().getPackageManager().getApplicationIcon(item.getPackageName()));
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                view.setIcon(null);
            }
        }
        view.invalidate();
        if (onDone != null) onDone.run();
    }

    /**
     * A photo tile draws the photo its content names (a path under the files directory), decoded
     * off the main thread by the photo picker's helper and kept in bitmapCache's cache by its path.
     */
    public void bindTilePhoto(TileView view) {
        if (view.tile.target != TileKind.PHOTO) return;
        TileContent content = view.content;
        String path = content == null || content.photoMissing ? null : content.photoPath;
        ByteLimitedCache cache = (ByteLimitedCache) bitmapCache.target;
        Bitmap cached = path == null ? null : (Bitmap) cache.get(path);
        if (path == null || cached != null) {
            view.setPhoto(cached);
            return;
        }
        PhotoPickerHelper picker = MetroModeHandler.getMetroState((SlotStore2) ((TaskDispatcher2) hostServices).primary);
        ThreadUtils.executeParallel(() -> {
            Bitmap bitmap = picker.decodeSampledBitmap(path);
            ThreadUtils.runOnMain(() -> {
                if (bitmap != null) cache.put(path, bitmap);
                // Set only while the tile still names this photo.
                if (view.content != null && path.equals(view.content.photoPath)) view.setPhoto(bitmap);
            });
        });
    }

    public void refreshTilesOfType(TileKind kind) {
        MetroTileLayout grid = tileGrid;
        if (grid == null) return;
        for (Object o : grid.tiles) {
            TileView view = (TileView) o;
            MetroTile tile = findTile(view.getTileId());
            // App tiles show the notification content too (WeatherCache.resolve).
            if (tile != null && (tile.target == kind || kind == TileKind.NOTIFICATION && tile.target == TileKind.APP)) {
                view.setContent(notifications.resolve(tile, view.pageIndex));
            }
        }
    }

    /** The grid's view of the tile, or null when the grid shows none for it. */
    public TileView findTileView(long id) {
        MetroTileLayout grid = tileGrid;
        if (grid == null) return null;
        for (Object o : grid.tiles) {
            TileView view = (TileView) o;
            if (view.getTileId() == id) return view;
        }
        return null;
    }

    public MetroTile findTile(long id) {
        for (Object o : tiles) {
            MetroTile tile = (MetroTile) o;
            if (tile.id == id) return tile;
        }
        return null;
    }

    /** Resize limits of a tile, [minW, minH, maxW, maxH] in cells; null when it can't resize. */
    public int[] getWidgetBounds(long id) {
        MetroTile tile = findTile(id);
        if (tile == null || tile.target == TileKind.FOLDER) return null;
        int columns = getLauncherSettings().columnCount();
        return new int[] {1, 1, columns, columns};
    }

    /** The stored row of a tile, or null before the layout store is set. */
    private LauncherItemEntity storedItem(long id) {
        return layoutStore == null ? null : layoutStore.findItem(id);
    }

    /** Gives the tile the size of mode and stores it; the grid refreshes when that is done. */
    public void resizeTile(long id, DisplayMode mode) {
        LauncherItemEntity item = storedItem(id);
        if (item == null || mode == null) return;
        MetroTile tile = GlanceUtils.buildWidgetModel(item);
        item.core = GlanceUtils.buildMetroJson(item.core, new MetroTile(tile.id, tile.type, tile.groupId,
                tile.target, mode, tile.column, tile.row, tile.locked, tile.iconTint, tile.badgeCount, tile.label,
                tile.position, tile.packageName, tile.activityName, mode.columns, mode.rows, tile.hidden));
        item.spanH = mode.columns;
        item.spanV = mode.rows;
        LockedAppsRepository.getInstance().update(item, new RunnableCallback(new ActionRunnable16(this, 3)), null);
    }

    /** Takes the tile off the page and out of the store; the grid refreshes afterwards. */
    public void unpinTile(long id) {
        LauncherItemEntity item = storedItem(id);
        if (item == null) return;
        ArrayList removed = new ArrayList();
        removed.add(item);
        LockedAppsRepository.getInstance().removeItems(removed, new RunnableCallback(new ActionRunnable16(this, 3)), null);
    }

    /** A tap on a grid tile: folders open in place, everything else starts its app. */
    public static void openTile(MetroScreen screen, TileView view, MetroTile tile) {
        if (tile.target == TileKind.FOLDER) {
            screen.openFolder(tile.id, true);
        } else {
            screen.launchTile(view, null, tile.id);
        }
    }

    /** Picks the widget a widget tile shows: the tile is selected and the editor opens on it. */
    public void showWidgetPicker(long tileId) {
        dismissMenu();
        pendingPageId = tileId;
        openEditor(null);
    }

    /**
     * Pins an app picked from the app list as a new medium app tile on the tile page (an app
     * already pinned is highlighted instead); the layout store places and saves it.
     */
    public void placePinnedItem(LauncherAppItem item) {
        if (item == null || layoutStore == null) return;
        pinCache.put(item.pkg, item);
        placePinnedEntry(ViewFinder2.createAppMetadata(10000, item));
    }

    /** Pins an app's entry (placePinnedItem's, or one handed to the page) as placePinnedItem tells. */
    public void placePinnedEntry(LauncherItemEntity entry) {
        LockedAppsRepository store = layoutStore;
        setPage(0);
        if (store.pageId == 0L) {
            Logger5.logMessage("MetroLayoutStore", "pin before load", true);
            return;
        }
        LauncherItemEntity existing = store.findEntry(entry.userId, entry.getPackageName());
        if (existing != null) {
            highlightTile(existing.id);
            return;
        }
        entry.containerId = store.pageId;
        entry.containerType = 208;
        entry.launcherStyle = 4;
        MetroTile tile = new MetroTile(10000, store.pageId, TileKind.APP, DisplayMode.M,
                entry.packageLabel, 0L, entry.getPackageName());
        entry.core = GlanceUtils.buildMetroJson(entry.core, tile);
        store.addEntry(entry, DisplayMode.M.columns, DisplayMode.M.rows,
                (Integer) getLauncherSettings().accent.getValue(), new LauncherHost3(this, 0));
    }

    /** The page takes the items handed to the home (LauncherWidgetBase.addItemsToWorkspace). */
    @Override
    public boolean isWorkspaceLauncher() {
        return true;
    }

    /**
     * The items handed to the page (TaskRunnable13 29): a bound widget is stored as a widget tile
     * with its spans in the first free slot of the tile page; an app is pinned as placePinnedItem pins one.
     */
    @Override
    public void applyItems(ArrayList items) {
        LockedAppsRepository store = layoutStore;
        for (Object o : items) {
            LauncherItemEntity entry = ((Deletable) o).getMetaData();
            if (store == null || widgetStore == null || entry == null) return;
            if (entry.itemType != 20000 && entry.itemType != 20001) {
                placePinnedEntry(entry);
                continue;
            }
            int columns = Math.max(1, Math.round(entry.spanH));
            int rows = Math.max(1, Math.round(entry.spanV));
            entry.containerId = store.pageId;
            entry.containerType = 208;
            entry.launcherStyle = 4;
            entry.core = GlanceUtils.buildMetroJson(entry.core, new MetroTile(entry.itemType, store.pageId, TileKind.WIDGET, DisplayMode.M,
                    entry.packageLabel, 0L, entry.getPackageName()));
            LockedAppsRepository.applySlot(entry, ThemePackageUtils.findFreeSlot(widgetStore, entry.id, columns, rows));
            store.addEntry(entry, columns, rows, (Integer) getLauncherSettings().accent.getValue(), new LauncherHost3(this, 0));
            // The store inserts on the same serial queue, before it loads the tiles again: the new tile hosts this card.
            ThreadUtils.executeSerial(() -> ThreadUtils.runOnMain(() -> {
                if (entry.id > 0L) hostedViews.put(entry.id, o);
            }));
        }
    }

    /**
     * Adds a medium tile of kind, named labelRes, in the first free slot of the tile page (the layout
     * store saves it, as the first start's agenda tile); a callback that picks the tile's content
     * (photo, countdown) is handed the new tile's id, else the editor opens.
     */
    public void addTile(TileKind kind, int labelRes, TilePickCallback callback) {
        dismissMenu();
        LockedAppsRepository store = layoutStore;
        if (store == null || widgetStore == null) return;
        logAction("add_tile", true, kind);
        String label = getContext().getString(labelRes);
        LauncherItemEntity entry = ItemFactory.createMetaItem(store.pageId, 208, 6000000, label, 0, 1, 1);
        entry.launcherStyle = 4;
        entry.core = GlanceUtils.buildMetroJson(entry.core, new MetroTile(6000000, store.pageId, kind, DisplayMode.M, null, 0L, label));
        LockedAppsRepository.applySlot(entry, ThemePackageUtils.findFreeSlot(widgetStore, entry.id, DisplayMode.M.columns, DisplayMode.M.rows));
        store.addEntry(entry, DisplayMode.M.columns, DisplayMode.M.rows,
                (Integer) getLauncherSettings().accent.getValue(), new LauncherHost3(this, 0));
        if (callback == null) {
            openEditor(null);
            return;
        }
        // The store inserts on the same serial queue, so the new tile's id is set by the time this runs.
        ThreadUtils.executeSerial(() -> ThreadUtils.runOnMain(() -> {
            if (entry.id > 0L) callback.accept(entry.id);
        }));
    }

    public void reloadContainer(Long containerId) {
        postOrRun(null);
    }

    public void highlightTile(long id) {
        MetroTileLayout grid = tileGrid;
        if (grid == null) return;
        for (Object o : grid.tiles) {
            TileView view = (TileView) o;
            if (view.getTileId() == id) {
                pendingScrollTile = view;
                pendingScrollTileId = id;
                view.setPressed(true);
                view.postDelayed(() -> view.setPressed(false), 600L);
                return;
            }
        }
    }

    public void expandTile(long id, boolean animate) {
        expandedTileId = id;
        highlightTile(id);
    }

    public void setActiveTile(TileView tile) {
        activeTileId = tile == null ? 0L : tile.getTileId();
        if (tileGrid != null) tileGrid.invalidate();
    }

    public void updatePhotoFocus(long id) {
        refreshTilesOfType(TileKind.PHOTO);
    }

    // ---- opening ----

    /** Starts the app behind a tile. */
    public void launchTile(View view, AppInfo app, long tileId) {
        LauncherItemEntity item = storedItem(tileId);
        String pkg = item == null || item.componentName == null ? null : item.getPackageName();
        if (pkg == null) return;
        Intent intent;
        if (!TextUtils.isEmpty(item.getClassName())) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(pkg, item.getClassName()));
        } else {
            intent = getContext().getPackageManager().getLaunchIntentForPackage(pkg);
        }
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
        }
    }

    public void openTileAnimated(View view, LauncherItemEntity item, long tileId) {
        launchTile(view, item, tileId);
    }

    public void openPendingTile(long tileId, boolean animate) {
        View view = null;
        if (tileGrid != null) {
            for (Object o : tileGrid.tiles) {
                if (((TileView) o).getTileId() == tileId) view = (View) o;
            }
        }
        launchTile(view, null, tileId);
    }

    /**
     * Opens the folder tile as a band under it: its children are packed into the folder state
     * (dragState), and the grid expands the band from the source tile on its next layout.
     */
    public boolean openFolder(long tileId, boolean animate) {
        MetroTile tile = findTile(tileId);
        LauncherItemEntity folder = storedItem(tileId);
        if (tileGrid == null || tile == null || folder == null || widgetStore == null) return false;
        closeFolder(false);
        ArrayList items = new ArrayList();
        layoutStore.collectChildren(tileId, items);
        ArrayList shapes = new ArrayList();
        for (Object item : items) shapes.add(GlanceUtils.buildWidgetModel((LauncherItemEntity) item).shape);
        if (!dragState.assign(widgetStore, tileId, shapes, widgetStore.length)) return false;
        folderView = new MetroFolderView(getContext(), presenter, appsPage.theme,
                name -> renameFolder(tileId, name), () -> closeFolder(true));
        tileGrid.bandTileId = tileId;
        tileGrid.pendingFolderLookup = true;
        tileGrid.setBandView(folderView);
        tileGrid.setFolderState(dragState);
        folderView.updateTiles(folder.packageLabel, items, new TrackActionConsumer(this, tileId, 2));
        return true;
    }

    /** Stores the name typed into an open folder's name field. */
    public void renameFolder(long tileId, String name) {
        LauncherItemEntity folder = storedItem(tileId);
        if (folder == null || TextUtils.equals(name, folder.packageLabel)) return;
        folder.packageLabel = name;
        LockedAppsRepository.getInstance().update(folder, new RunnableCallback(new ActionRunnable16(this, 3)), null);
    }

    public void openFolderItem(View view, long key, LauncherItemEntity item) {
        launchTile(view, item, key);
    }

    /** Closes the band (mode 3 plays it back into its tile) and releases the folder state. */
    public void closeFolder(boolean animate) {
        if (tileGrid != null) {
            tileGrid.closeBand(animate ? 3 : 0);
            tileGrid.setFolderState(null);
        }
        dragState.key = 0L;
        folderView = null;
    }

    public void refreshSelectedFolder() {
        if (folderView != null) folderView.invalidate();
    }

    // ---- pages and overlays ----

    public int getPageIndex() {
        return pager == null ? 0 : pager.currentPage;
    }

    public void setPage(int page) {
        if (pager != null) pager.setCurrentPage(page, !AnimatorUtils.isAnimationDisabled(getContext()));
        onPageChanged();
    }

    public void onPageChanged() {
        if (getPageIndex() != 1) pageCallback = null;
        updateOverlayState();
    }

    public void finishPageChange() {
        pageState = null;
    }

    public void onPageRestored() {
        updateVisibility(true);
    }

    public void finishRestore(boolean found) {
        stateTracker.pending = false;
        if (!found) pendingPageId = 0L;
    }

    public void cancelPendingPage() {
        pendingPageId = 0L;
        pendingOpen = null;
    }

    public boolean hasOpenOverlay() {
        return (contextMenu != null && contextMenu.expanded) || weatherPanel != null
                || (settingsPage != null && settingsPage.getParent() != null) || folderView != null;
    }

    public void dismissMenu() {
        BottomSheet menu = contextMenu;
        if (menu != null) {
            contextMenu = null;
            if (menu.getParent() instanceof ViewGroup) ((ViewGroup) menu.getParent()).removeView(menu);
        }
    }

    public void dismissWeatherPanel() {
        View panel = weatherPanel;
        weatherPanel = null;
        weatherItemId = 0L;
        if (panel != null && panel.getParent() instanceof ViewGroup) ((ViewGroup) panel.getParent()).removeView(panel);
    }

    /** The panel shows the weather tile's current content. */
    public void bindWeatherPanel(WeatherPanelView panel, long tileId) {
        MetroTileLayout grid = tileGrid;
        if (grid == null) return;
        for (Object o : grid.tiles) {
            TileView view = (TileView) o;
            if (view.getTileId() == tileId) panel.content = view.getContentFor(TileKind.WEATHER);
        }
    }

    public void showEventPanel(long tileId) {
        MetroTile tile = findTile(tileId);
        if (tile == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(android.provider.CalendarContract.CONTENT_URI.buildUpon()
                .appendPath("time").build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows why a paid tile kind was not added (the pro prompt, action 24). */
    public void showTileTutorial(TileKind kind) {
        logAction("tutorial", false, kind);
        post(new ActionRunnable16(this, 24));
    }

    /**
     * Opens the tile editor: the settings page goes, so the grid shows; onOpened runs once it
     * shows.
     */
    public void openEditor(Runnable onOpened) {
        hideSettingsPage();
        updateEditorVisibility();
        if (onOpened != null) onOpened.run();
    }

    /**
     * The edit bar shows while the grid edits and goes when it ends; the grid's edit motion runs
     * while the grid is in sight, not under the open settings page.
     */
    public void updateEditorVisibility() {
        boolean editing = tileGrid != null && tileGrid.editing;
        if (bottomPanel != null) bottomPanel.setVisibility(editing ? View.VISIBLE : View.GONE);
        boolean pageOpen = settingsPage != null && settingsPage.getParent() != null;
        if (tileGrid != null) tileGrid.setEditorVisible(!pageOpen);
        updateOverlayState();
    }

    /** Takes the settings page off the screen; showSettingsEditor puts it back. */
    public void hideSettingsPage() {
        DesktopPage page = settingsPage;
        if (page != null && page.getParent() == this) removeView(page);
    }

    public boolean isDraggingSingleEditorTile() {
        return editController != null && editController.isDragging();
    }

    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (tileGrid != null) tileGrid.setEditing(enabled);
    }

    /**
     * The settings editor page over the grid, emptied for the rows its caller adds (the add
     * section, or buildSettingsPage's); it stays under the edit bar, whose buttons stay in reach.
     */
    public void showSettingsEditor() {
        if (settingsPage == null) {
            settingsPage = new DesktopPage(getContext(), "settings");
        }
        DesktopPage page = settingsPage;
        page.removeAllViews();
        ValueParser theme = appsPage.theme;
        page.setColors(theme.getTextColor(), theme.getShadowColor());
        if (page.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE ? editBarHeight() : 0;
            addView(page, bottomPanel == null ? -1 : indexOfChild(bottomPanel), params);
        }
        page.setVisibility(View.VISIBLE);
        updateEditorVisibility();
    }

    /**
     * The page's settings rows, each with its current value under its name: the tile backdrop
     * (ActionRunnable16 5's dialog, after which ActionRunnable3 8 builds the page again), the theme
     * (ActionConsumer 3's picker, which hands the pick to ActionConsumer 5) and the home screen
     * options (ActionRunnable16 13: the editor opens, so the grid shows).
     */
    public void buildSettingsPage() {
        DesktopPage page = settingsPage;
        if (page == null || destroyed) return;
        page.removeAllViews();
        Context context = page.getContext();
        MetroSettings settings = getLauncherSettings();
        page.addSection(R.string.metro_edit_settings, "settings");

        String backdrop = MetroSettings.normalizeBackdrop((String) settings.tileBackdrop.getValue());
        int backdropLabel = "glass".equals(backdrop) ? R.string.metro_backdrop_glass
                : "window".equals(backdrop) ? R.string.metro_backdrop_window : R.string.metro_backdrop_solid;
        page.addItem("tile_backdrop", context.getString(R.string.metro_tile_backdrop), context.getString(backdropLabel),
                new ActionRunnable16(this, 5), 26.0F);

        String theme = MetroSettings.normalizeTheme((String) settings.theme.getValue());
        int themeLabel = "light".equals(theme) ? R.string.metro_theme_light
                : "cream".equals(theme) ? R.string.metro_theme_cream
                : "follow".equals(theme) ? R.string.metro_theme_follow : R.string.metro_theme_dark;
        ActionConsumer themePicker = new ActionConsumer(this, 3);
        page.addItem("theme", context.getString(R.string.metro_theme), context.getString(themeLabel),
                () -> themePicker.accept(theme), 26.0F);

        String options = context.getString(R.string.setting_home_options);
        page.addItem("home_screen_options", options, options, new ActionRunnable16(this, 13), 26.0F);
        page.requestLayout();
    }

    public void updateOverlayState() {
        boolean overlay = hasOpenOverlay();
        if (pager != null) pager.setImportantForAccessibility(overlay
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public static void applyActionCenterAccessibility(MetroScreen screen, boolean open) {
        if (screen.pager != null) screen.pager.setImportantForAccessibility(open
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /** Keeps the theme picked on the settings page; the page, if open, shows it (ActionRunnable3 8). */
    public static void applyEditorTheme(MetroScreen screen, String theme) {
        getLauncherSettings().theme.setValue(theme);
        screen.onSettingsChanged();
        new ActionRunnable3(screen, 8).run();
    }

    /** After the tiles were bound: the next frame lays out again, animated or not. */
    public void scheduleBackdropPreDraw(boolean animate) {
        pendingPreDraw = false;
        final android.view.ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (observer.isAlive()) observer.removeOnPreDrawListener(this);
                if (!animate) stopAnimations();
                relayout(getWidth(), getHeight());
                return true;
            }
        });
        invalidate();
    }

    public void updateVisibility(boolean visible) {
        windowVisible = visible;
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The page, its app list, edit bar and settings page take the settings' theme; the tiles take it when bound again. */
    public void onSettingsChanged() {
        ValueParser theme = settingsTheme();
        appsPage.applyTheme(theme);
        if (bottomPanel != null) ((TabScrollerView) bottomPanel).applyTheme(theme);
        if (settingsPage != null) settingsPage.setColors(theme.getTextColor(), theme.getShadowColor());
        iconsInvalidated = true;
        relayout(getWidth(), getHeight());
        postOrRun(null);
    }

    public void relayout(int width, int height) {
        if (tileGrid != null) {
            tileGrid.needsRelayout = true;
            tileGrid.requestLayout();
        }
    }

    public void updateTypeface() {
        if (tileGrid != null) tileGrid.invalidate();
        if (appsPage != null) appsPage.refreshList();
    }

    public void refreshWeatherData() {
        refreshTilesOfType(TileKind.WEATHER);
    }

    public void stopAnimations() {
        if (tileGrid != null) tileGrid.cancelAllAnimations();
        if (pager != null) pager.cancelScrollAnimation();
    }

    public void hide(Runnable onHidden) {
        stopAnimations();
        dismissMenu();
        closeFolder(false);
        if (onHidden != null) onHidden.run();
    }

    public CharSequence withProSuffix(CharSequence text) {
        return canCustomize ? text : text + " (" + getContext().getString(R.string.dna_paywall_pro_label) + ")";
    }

    public float toLocalX(float screenX) {
        int[] pos = new int[2];
        getLocationOnScreen(pos);
        return screenX - pos[0];
    }

    public float toLocalY(float screenY) {
        int[] pos = new int[2];
        getLocationOnScreen(pos);
        return screenY - pos[1];
    }

    /**
     * The grid page's touches go to the edit controller first (long press, tile drag and resize;
     * it cancels the pager itself when a drag starts); what it doesn't take goes to the swipe
     * controller (page and tile-grid drags, desktop taps) and the pager.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            overlayTouch = isOverlayAt(bottomPanel, event.getX(), event.getY())
                    || isOverlayAt(settingsPage, event.getX(), event.getY());
        }
        // A touch on the edit bar or the open settings page is theirs: the edit controller would
        // take a tap there for one on the grid's empty space, which ends editing.
        if (overlayTouch) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) overlayTouch = false;
            return super.dispatchTouchEvent(event);
        }
        if (editController != null && getPageIndex() == 0
                && editController.onTouchEvent(event, event.getX(), event.getY())) return true;
        if (swipeController != null) swipeController.handleTouch(event, false);
        return super.dispatchTouchEvent(event);
    }

    /**
     * A gesture that went down on a tile's edit button is the grid's (it hands it to the button), up
     * included; so is a tap in edit mode, whose up the edit controller takes (it selects a tile or ends editing).
     */
    @Override
    public boolean isConsumed() {
        return tileGrid != null && tileGrid.pressedView != null
                || editController != null && editController.dragState.hasPending() && editController.longPressPending;
    }

    /** Whether the point (in this page's coordinates) falls on the overlay, shown on this page. */
    public boolean isOverlayAt(View overlay, float x, float y) {
        return overlay != null && overlay.getParent() == this && overlay.getVisibility() == View.VISIBLE
                && AnimUtils.isInside(overlay, x, y);
    }

    /** Feeds a touch (or a synthetic cancel) to the pager and grid. */
    public static void handleTouch(MetroScreen screen, MotionEvent event) {
        if (screen.pager != null) screen.pager.dispatchTouchEvent(event);
    }

    public void logAction(String action, boolean success, TileKind kind) {
        Logger5.logMessage("Metro", action + (kind == null ? "" : " " + kind.name()) + (success ? "" : " refused"), false);
    }

    // ---- page hooks ----

    /** The shell is up: the tiles are bound and the page shows. */
    @Override
    public void onShellReady() {
        if (destroyed) return;
        windowVisible = true;
        notifications.setActive(true);
        if (layoutStore == null) layoutStore = LockedAppsRepository.getInstance();
        // Kind 27: the tiles and the app list (page 1) load.
        new ActionRunnable16(this, 27).run();
    }

    public TaggedHolder3 keyboardMonitor;
    public TaskRunnable6 pageAnimator;

    public void refreshLayout() {
        relayout(getWidth(), getHeight());
    }

    /** The Metro style's id (the mode MetroModeHandler is registered under). */
    @Override
    public int getDockItemCount() {
        return 4;
    }

    public boolean isEmptyPage() {
        return tiles.isEmpty();
    }

    public void resetState() {
        resetRequested = true;
        closeFolder(false);
        dismissMenu();
        dismissWeatherPanel();
    }

    @Override
    public void bindDockModel(TaggedHolder3 monitor) {
        keyboardMonitor = monitor;
    }

    @Override
    public boolean canDockItem(GuidePosition position) {
        return false;
    }

    public void onResumePage() {
        windowVisible = true;
        notifications.setActive(true);
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshTiles();
        }
    }

    public boolean isLoaded() {
        return loadedForTest || !tiles.isEmpty();
    }

    @Override
    public void addDockItem(LoadResult result) {
        super.addDockItem(result);
        postOrRun(null);
    }

    public int getCurrentPage() {
        return getPageIndex();
    }

    /** No page indicator on the Metro page. */
    public void setIndicatorVisible(boolean show) {
    }

    /** The app list (page 1) shows the category. */
    @Override
    public boolean hasDockItemNamed(String category) {
        if (appsPage == null || category == null) return false;
        setPage(1);
        return true;
    }

    /** Highlights the tile with the id (a number); false when there is no such tile. */
    @Override
    public boolean replaceDockItemLabel(int index, String id) {
        long tileId;
        try {
            tileId = Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        if (findTile(tileId) == null) return false;
        highlightTile(tileId);
        return true;
    }

    public void onPageEnter() {
        windowVisible = true;
        notifications.setActive(true);
        updateOverlayState();
    }

    public void onPageExit() {
        windowVisible = false;
        notifications.setActive(false);
        dismissMenu();
    }

    public void onPageReset() {
        resetState();
        setPage(0);
    }

    /** The Metro shell database's task (ShortcutTask 3: priority 4, the METRO_HOME root and its tiles). */
    @Override
    public HostedTask getDockModel() {
        return new ShortcutTask(3, presenter);
    }

    /** Builds the shell database on a first run, then shows the page as onShellReady does. */
    @Override
    public void prepareDock() {
        getDockModel().start((Runnable) this::onShellReady, null);
    }

    public void onReload() {
        postOrRun(null);
    }

    @Override
    public void onSizeChanged2(int width, int height) {
        relayout(width, height);
    }

    /** The search surface toggled: the settings it shows may have changed. */
    @Override
    public void onSearchToggled(boolean shown) {
        if (destroyed) return;
        onSettingsChanged();
    }

    @Override
    public void onDestroy() {
        notifications.setActive(false);
        stopAnimations();
        dismissMenu();
        dismissWeatherPanel();
        hostedViews.clear();
        super.onDestroy();
    }
}
