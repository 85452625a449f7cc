/*
 * One class serves many callback interfaces: the kind chosen at construction decides what target
 * holds, and each callback casts target to the type it needs, so a delegate only works for
 * callbacks matching its target. The int-only constructor builds its own target: a message-info
 * factory composite for kinds 1 and 2, an AtomicInteger for kind 20, and a copy-on-write list
 * otherwise. The two-argument constructor takes the target from the caller instead. Most callbacks
 * ignore kind, while onEvent, onListLoaded and isBypassing branch on it. Heavier work is handed to
 * background, serial or main-thread runners rather than done inline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.AddPinShortCutActivity;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SwitchDelegate implements PaletteCallback, ScrollCallback, Callback2, WindowInsetsListener, ExportAction, DrawerAction, androidx.appcompat.view.menu.MenuPresenter.Callback, DatabaseReadyListener, Reader, OnDragListener, AssetFetcherFactory, ItemLayoutCallback, ListLoadedListener, BypassProvider, MenuHoverListener {
    public static volatile SwitchDelegate instance;
    /**
     * Fallback factory for kind 1 when the reflective descriptor lookup fails.
     */
    public static final BasicInfoSource counter = new BasicInfoSource(1);
    /**
     * Second factory of the kind 2 composite, placed after SHARED.
     */
    public static final FlagsFactory flags = new FlagsFactory(26);
    public static final SharedState lockState = new SharedState();
    /**
     * Selects the branch taken by the kind-dependent callbacks and, for the int constructor, which
     * target is built.
     */
    public final int kind;
    /**
     * Per-kind state. Each callback casts it to its own expected type, so a delegate whose target
     * does not match fails with ClassCastException.
     */
    public final Object target;

    public SwitchDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                MessageInfoSource descriptorFactory;
                try {
                    // The descriptor factory class is looked up by name and its static getInstance
                    // is invoked reflectively. Any failure, including the class being absent,
                    // falls back to counter, and SHARED stays first in the composite either way.
                    Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    descriptorFactory = (MessageInfoSource) cls.getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    descriptorFactory = counter;
                }
                MessageInfoSource[] factories = {BasicInfoSource.SHARED, descriptorFactory};
                FactoryHolder composite = new FactoryHolder(factories);
                Charset charset = Charsets.UTF_8;
                this.target = composite;
                break;
            }
            case 2: {
                // The generated-message source first, then flags (FlagsFactory supports no type).
                FactoryHolder composite = new FactoryHolder(new MessageInfoSource[]{BasicInfoSource.SHARED, SwitchDelegate.flags});
                this.target = composite;
                return;
            }
            case 20:
                this.target = new AtomicInteger(0);
                break;
            // Every other kind passed to this constructor gets an empty CopyOnWriteArrayList as
            // target.
            default:
                this.target = new CopyOnWriteArrayList();
                break;
        }
    }

    /**
     * Writes a timestamped logging-error line to standard error. The event's nanosecond timestamp
     * is divided by 1,000,000 into milliseconds (1,500,000,000 ns gives 1500 ms) and formatted
     * with a date-time pattern in the default locale. Without a log site nothing is printed, and
     * ErrorReporter.fail is called instead.
     */
    public static void logError(String msg, LogEvent ctx) {
        StringBuilder msgBuilder = new StringBuilder();
        Date date = new Date(ctx.timestampNanos / 1000000);
        msgBuilder.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        msgBuilder.append(": logging error [");
        LogSite site = ctx.logSite;
        if (site != null) {
            msgBuilder.append(site);
            msgBuilder.append("]: ").append(msg);

            System.err.println(msgBuilder);
            System.err.flush();
        } else {
            ErrorReporter.fail("cannot request log site information prior to postProcess()");
        }
    }

    @Override
    public boolean onBindChild(final View root, int point, int force) {
        PrivateSpaceHeader target = (PrivateSpaceHeader) this.target;
        if (force == 0) return false;

        final DualAnchorLayoutParams dualAnchorLayoutParam = (DualAnchorLayoutParams) root.getLayoutParams();
        // A force of 0 leaves the layout untouched. Otherwise force is a 1-based cell number split
        // into a column for the start anchor and a row for the end anchor, using the grid's column
        // count: with 4 columns, force 6 gives index 5, column 5 % 4 = 1 and row 5 / 4 + 1 = 2.
        int index = force - 1;
        dualAnchorLayoutParam.startAnchor = GridCell.create(
                index % target.pageGrid.getGridCol(),
                0.8f,
                1
        );
        dualAnchorLayoutParam.endAnchor = GridCell.create(
                (index / target.pageGrid.getGridCol()) + 1,
                0.8f,
                1
        );
        root.setLayoutParams(dualAnchorLayoutParam);
        // The method returns false in both paths, including after the anchors have been updated.
        return false;
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        MenuPopup target = (MenuPopup) this.target;
        final Handler handler = target.handler;
        // All pending hover actions are dropped first, so only the most recently hovered item can
        // fire.
        handler.removeCallbacksAndMessages(null);

        final ArrayList<ItemPlacement> popupList = target.showingMenus;
        final int popupListSize = popupList.size();
        int popupPos = -1;
        for (int i = 0; i < popupListSize; i++) {
            if (menu == popupList.get(i).second) {
                popupPos = i;
                break;
            }
        }
        // A menu that is not among the showing popups gets no delayed action.
        if (popupPos == -1) return;

        // The hover action is posted for the menu that follows the hovered one.
        int firstClosePos = popupPos + 1;

        ItemPlacement next = firstClosePos < popupListSize ? popupList.get(firstClosePos) : null;
        // The action runs 200 ms after the hover and is tokened by the menu, so onItemHoverExit
        // can cancel exactly it with removeCallbacksAndMessages(menu). When the hovered menu is
        // the last one shown, null is passed as the following popup.
        handler.postAtTime(new DispatchTask2(this, next, item, menu, 2), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(7);
        BatchActionWindow source = (BatchActionWindow) target;

        // The top inset adds to the footer's top padding, and the bottom inset adds to the bottom
        // padding of the progress view and the left panel. Every value is derived from the shared
        // spacing, with the footer's start reduced by 5 dp converted to pixels. The insets are
        // returned unconsumed.
        source.binding.footerContainer.setPaddingRelative(
                source.data.spacing - LauncherUtils.dpToPxInt(5.0f),
                insets.top + source.data.spacing,
                source.data.spacing,
                source.data.spacing);

        source.binding.progressView.setPadding(
                source.data.spacing,
                source.data.spacing / 2,
                source.data.spacing,
                source.data.spacing / 4 + insets.bottom
        );

        source.binding.leftPanel.setPadding(
                0,
                source.data.spacing / 2,
                0,
                source.data.spacing / 4 + insets.bottom
        );

        return windowInsets;
    }

    /**
     * Forwards the touch point to the scroll bar's helper; update reaches the same path.
     */
    @Override
    public void onScrolled(float f, float f2) {
        ((AlphabetScrollBar) target).helper.setTouchPoint(f, f2);
    }

    /** The scroll bar's touch point moved: the letter drawer follows it. */
    public void update(float x, float y) {
        onScrolled(x, y);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((PopupController) target).closeMenu(menu);
    }

    @Override
    public void onGenerated(LookupTable palette) {
        final ColorSample colorSample = palette.maxItem;
        int i;

        // Without a dominant swatch, the text colour starts from grey900.
        if (colorSample == null) {
            i = DnaLauncherApp.instance.getResources().getColor(R.color.grey900);
        } else {
            i = colorSample.rgb;
        }

        // A colour with relative luminance above 0.5 is swapped for grey900, so the name text only
        // takes the palette colour when that colour is dark enough; white, with luminance 1.0,
        // becomes grey900.
        int contrastRatio = ColorUtils.calculateLuminance(i) > 0.5d ? DnaLauncherApp.instance.getResources().getColor(R.color.grey900) : i;
        final AddPinShortCutActivity addPinShortCutActivity = (AddPinShortCutActivity) target;
        addPinShortCutActivity.nameView.setTextColor(contrastRatio);
    }

    @Override
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem item) {
        MenuPopup popup = (MenuPopup) target;
        // Cancels only the delayed action that onItemHoverEnter posted with this menu as its
        // token.
        popup.handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public void onConfirm() {
        BackupRestorePresenter source = (BackupRestorePresenter) target;
        final Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.addFlags(67);
        intent.setType("application/octet-stream");

        // The current time, formatted with Locale.US as year, month, day, hour and minute, fills
        // the placeholder of the default backup file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US);
        String date = dateFormat.format(new Date());
        Object[] objArr = {date};

        intent.putExtra("android.intent.extra.TITLE", source.activity.getString(R.string.backup_restore_default_file_name, objArr));
        intent.putExtra("android.provider.extra.INITIAL_URI", BackupRestorePresenter.DOWNLOADS_ROOT_URI);

        try {
            // The flag is set before launching and reset when launch throws a RuntimeException. In
            // that case the export-failed message is dispatched instead.
            source.exportRequested = true;
            source.exportLauncher.launch(intent);
        } catch (RuntimeException e) {
            source.exportRequested = false;
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.backup_restore_export_failed);
        }
    }

    public void onTrigger() {
        // The work runs as MultiTaskRunnable kind 6 on a background thread, with this delegate
        // passed along.
        ThreadUtils.executeBackground(new MultiTaskRunnable(6, this));
    }

    /**
     * Reports a failed lock-state write through the logger, naming the data key, the intended
     * value, the store's description and the cause.
     */
    public void onLockWriteFailed(String dataKey, boolean locked, RuntimeException e) {
        Logger5.logMessage("LockState",
                "failed to write is_locked=" + locked + " on " + ((LockStateStore) target).describe() + " for dataKey: " + dataKey + ", cause: " + e, true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
        AppDrawerController source = (AppDrawerController) target;
        final AppDrawerView activity = source.drawer;
        // The overlay is hidden before the cache refresh, which uses the drawer's host as its
        // Context.
        activity.hideOverlay();

        CacheHolder3.cache.refresh((Context) source.drawer.host);
    }

    @Override
    public void onSelect(int i) {
        AppDrawerController target = (AppDrawerController) this.target;
        AppDrawerView view = target.drawer;
        AppDrawerView.showSelectFirstToast(view, i);
    }

    /**
     * View.post runs MultiTaskRunnable kind 19 on the preview view's UI thread rather than on the
     * thread that reports the database.
     */
    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        ((AppDrawerPreviewView) target).post(new MultiTaskRunnable(19, this));
    }

    public void handleAppCenterOperation(Runnable operation, Runnable fallback) {
        AppCenterHost appCenter = (AppCenterHost) target;
        synchronized (appCenter) {
            boolean configured;
            synchronized (appCenter) {
                configured = appCenter.application != null;
            }
            // When no application is set, the request is only logged, and neither operation nor
            // fallback runs.
            if (!configured) {
                ImageUtils.logError("AppCenter",
                        "App Center hasn't been configured. You need to call AppCenter.start with appSecret or AppCenter.configure first.");
                return;
            }
            // The task bundling operation and fallback is used only on the posted path.
            DispatchRunnable7 task = new DispatchRunnable7(appCenter, operation, fallback);
            // Run directly on the App Center thread, otherwise post to it.
            if (Thread.currentThread() == appCenter.handlerThread) {
                operation.run();
            } else {
                appCenter.handler.post(task);
            }
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new AssetPathFetcher(assetManager, str, 1);
    }

    /**
     * Delegates to Glide's AssetUriLoader stream factory over the AssetManager held as target.
     */
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory registry) {
        return new com.bumptech.glide.load.model.AssetUriLoader.StreamFactory((AssetManager) target).build(registry);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        PopupController target = (PopupController) this.target;
        Window.Callback toolbarCallback = target.window.getCallback();
        // The window callback is told that a menu opened only when a callback is set; true is
        // returned either way.
        if (toolbarCallback != null) toolbarCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onEvent() {
        // Kind 9 refreshes its controller. Every other kind expects the category store and notifies
        // each client.
        final int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 9:
                Controller2 ctrl = (Controller2) target;
                ctrl.refresh();
                break;
            default:

                var categoryHost = (AppCategoryStore) target;
                // The listener list is copy-on-write, so iteration works on a snapshot even if
                // clients unregister while they are being notified.
                for (CategoryListener client : (CopyOnWriteArrayList<CategoryListener>) categoryHost.mListeners) {
                    client.onCategoriesChanged();
                }
                break;
        }
    }

    @Override
    public void onListLoaded(List list) {
        switch (this.kind) {
            // Stores the loaded categories and caches each one's display title under its category
            // id.
            case 10:
                AppLibraryAdapter adapter = (AppLibraryAdapter) this.target;
                adapter.categories = list;
                for (AppCategory category : (List<AppCategory>) list) {
                    adapter.titles.put(category.categoryId, AppCategory.titleOf(CoreApplication.instance, category));
                }
                break;
            // Three passes run over de-duplicated package and user pairs. Labels are loaded in the
            // background for the loaded list, icons for the first excluded list and icon colours
            // for the second, with each loader chained to its callback.
            case 13:
                ColorQuantizer colorQuantizer = (ColorQuantizer) this.target;
                var facade = (AppLibraryAdapter2) colorQuantizer.fifth;
                var appsExcludeByUsers = (ArrayList<LauncherActivityInfo>) colorQuantizer.first;
                var adsExcludeByUsers = (ArrayList<LauncherActivityInfo>) colorQuantizer.second;

                if (debug.DebugConfig.DEBUG) {
                    if (!appsExcludeByUsers.isEmpty() || !list.isEmpty() || !adsExcludeByUsers.isEmpty()) {
                        for (LauncherActivityInfo app : appsExcludeByUsers) {
                        }

                        for (AdItem ad : (List<AdItem>) list) {
                        }

                        for (LauncherActivityInfo systemApp : adsExcludeByUsers) {
                        }
                    }
                }

                // collectPackageUsers returns a HashSet, so each package and user pair is queued
                // once even when several entries share it.
                for (Pair3 ft : (HashSet<Pair3>) AppLibraryAdapter2.collectPackageUsers(facade, list)) {
                    AppComponents2 labelOwner = (AppComponents2) facade.secondary;
                    String packageName = (String) ft.first;
                    UserHandle user = (UserHandle) ft.second;
                    LabelLoader labelLoader = new LabelLoader(labelOwner, packageName, user, false);
                    LabelLoadCallback labelCallback = new LabelLoadCallback(labelOwner, false);
                    ThreadUtils.runInBackground(new ChainedTask(8, labelLoader, labelCallback));
                }

                for (Pair3 ft : (HashSet<Pair3>) AppLibraryAdapter2.collectPackageUsers(facade, appsExcludeByUsers)) {
                    ((AppComponents2) facade.secondary).loadIcon((String) ft.first, (UserHandle) ft.second);
                }

                for (Pair3 ft : (HashSet<Pair3>) AppLibraryAdapter2.collectPackageUsers(facade, adsExcludeByUsers)) {
                    AppComponents2 iconOwner = (AppComponents2) facade.secondary;
                    String packageName = (String) ft.first;
                    UserHandle user = (UserHandle) ft.second;
                    IconColorLoader iconColorLoader = new IconColorLoader(iconOwner, packageName, user);
                    iconColorLoader.owner = iconOwner;
                    IconColorCallback iconColorCallback = new IconColorCallback(iconOwner, 1);
                    ThreadUtils.runInBackground(new ChainedTask(8, iconColorLoader, iconColorCallback));
                }
                break;
            case 26:
                // Categories are indexed by id, and then every item is requested from the data
                // service. The Dispatcher receives that map and list together with the results.
                List<AppCategory> categoryList = list;
                HashMap categoryMap = ImageUtils.toMapById(categoryList);
                final CategoryAppListPage activity = (CategoryAppListPage) target;
                activity.dataService.requestAll(new Dispatcher(this, categoryMap, categoryList, 20)::onResults);
                break;
            case 23:
                var task = (BackgroundTask) this.target;

                LauncherItemEntity oldAppInfo = (LauncherItemEntity) task.data;

                // Warns unless the list is empty or holds exactly one entity whose id matches the
                // task's data. A single entry with that id stays silent, while two entries, or one
                // entry with another id, log a repeat.
                if (!list.isEmpty() && (list.size() != 1 || ((LauncherItemEntity) list.get(0)).id != oldAppInfo.id)) {
                    AppLogger.warn(
                            new StringBuilder()
                                    .append(oldAppInfo.id)
                                    .append(" ")
                                    .append(oldAppInfo.packageLabel)
                                    .append(" is repeated (")
                                    .append(oldAppInfo.componentName)
                                    .append(", ")
                                    .append(oldAppInfo.profile)
                                    .append(")")
                                    .toString()
                    );
                }
                break;
            case 18:
                AppBridge pool = new AppBridge(0);
                HashMap callback = (HashMap) ((AppComponents2) ((ColorQuantizer) target).fifth).iconCache;
                // The icon cache is cleared and rebuilt from the list before loaded is set, so the
                // pending listeners notified next find a filled cache.
                callback.clear();
                list.forEach(new DispatchConsumer(pool, callback));
                callback.values().forEach(new EntryConsumer(0));
                ((AtomicBoolean) ((AppComponents2) ((ColorQuantizer) target).fifth).loaded).set(true);

                AppComponents2 components = (AppComponents2) ((ColorQuantizer) target).fifth;

                synchronized (components) {
                    for (HomeContainerView listener : (CopyOnWriteArrayList<HomeContainerView>) components.pendingListeners) {
                        // Pending listeners are notified on the main thread while the components
                        // lock is held.
                        ThreadUtils.runOnMainThread(new HomeViewRunnable(listener, 0));
                    }
                }

                // The alphabet load, as MultiCallback's app-sync step queues it.
                com.lanravik.adapter.databse.detail.label.alphabet.AlphabetRepository converter = LauncherDatabase.getRepository(com.lanravik.adapter.databse.detail.label.alphabet.AlphabetRepository.class);
                // The alphabet load and then the label pass are both handed to
                // TaskQueue.executeSerial, in that order.
                ActionHandlerHost convert = new ActionHandlerHost(7, converter);

                TaskQueue.executeSerial(new MultiTaskRunnable(converter, convert, false, 7));
                ColorQuantizer quantizer = (ColorQuantizer) target;
                AppComponents2 labelSecondary = (AppComponents2) quantizer.fifth;
                List paletteList = (List) quantizer.first;

                AppLibraryAdapter2 labelAdapter = new AppLibraryAdapter2(9);
                labelAdapter.secondary = labelSecondary;
                labelAdapter.components = labelSecondary;
                ArrayList results = new ArrayList<>();
                ArrayList targets = new ArrayList<>();
                AppLabelRepository labelStore = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                // The label pass gets a fresh adapter over the same components, the first list of
                // this delegate's quantizer, empty target and result lists, and the label
                // repository.
                ColorQuantizer labelQuantizer = new ColorQuantizer(labelAdapter, paletteList, targets, results, labelStore, 3);

                TaskQueue.executeSerial(new BackgroundTask4(13, labelStore, labelQuantizer));

                AppComponents2 appComponents2 = (AppComponents2) ((ColorQuantizer) target).fifth;

                synchronized (appComponents2) {
                    for (HomeContainerView listener : (CopyOnWriteArrayList<HomeContainerView>) appComponents2.pendingListeners) {
                        // A second round notifies each pending listener through BackgroundTask
                        // kind 11. The pending list is then cleared under the same lock, so later
                        // loads start with no pending listeners.
                        ThreadUtils.runOnMainThread(new BackgroundTask(11, appComponents2, listener));
                    }

                    ((CopyOnWriteArrayList) appComponents2.pendingListeners).clear();
                }

                ((AppBridge) ((ColorQuantizer) target).filters).onEvent();
                break;
            default:
                // The category page of the first commit (CategoryDetailPage) is this version's
                // CategoryAppListPage; its title bind is CategoryBindTask (the first commit's KeyFormat 26).
                HashMap categories = ImageUtils.toMapById(list);
                CategoryAppListPage detailPage = (CategoryAppListPage) this.target;

                int categoryId = detailPage.categoryId;
                // The page title is set only when a category with the page's id is in the list.
                // Binding then runs on the main thread through CategoryBindTask.
                AppCategory currentCategory = ImageUtils.findById(categoryId, list);
                if (currentCategory != null) {
                    detailPage.categoryTitle = AppCategory.titleOf(CoreApplication.instance, currentCategory);
                }

                AsyncDataStore.runOnMainThread(new CategoryBindTask(this, categories, list, 20));
                break;
        }
    }

    /**
     * Stores the caller's target as given; kind then decides how the callbacks cast it.
     */
    public SwitchDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 24 (BaseBottomSheet's scroll view): bypassing while the touch began on an excluded view. */
    @Override
    public boolean isBypassing() {
        return this.kind == 24 && ((BaseBottomSheet) this.target).touchInside;
    }

    /**
     * Builds kind 27 over the category store, and the category argument is not kept. Kind 27 takes
     * the default branch of onEvent, which notifies the store's listeners.
     */
    public SwitchDelegate(AppCategoryStore b, AppCategory m) {
        this.kind = 27;
        this.target = b;
    }
}
