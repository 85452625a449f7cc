/*
 * Keeps the overlay windows of one launcher activity in step with Android's WindowManager.
 * Operations arrive as WindowContainerChange objects and are routed by their windowOpr code in
 * dispatchOperation, re-running on the main thread when called from elsewhere. They then update
 * three pieces of shared state: windowStore (the WindowManager and the stack of attached views),
 * windowCache (records by key and by view, plus delayed-removal entries), and the busy flag that
 * clearAll holds while tearing everything down. A removed window's component can be ended after
 * its timeout, and an add for the same key inside that delay reattaches it instead of building a
 * new one. Successful changes end in notifyWindowChanged, which refreshes listeners, system bars,
 * touch state and analytics.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Of the lifecycle, configuration and activity callbacks it implements, only onDestroy,
 * onBackPressed and the two memory callbacks do any work.
 */
public final class LocalWindowManager implements LifecycleListener, ConfigListener, ActivityCallbacks, OperationDispatcher {

    /**
     * Its delegate is a CopyOnWriteArrayList that the constructor joins once and onDestroy leaves.
     */
    public final MultiHolder registry;
    /**
     * Other methods cast this to BaseLauncherActivity or DnaLauncher, so adds, removals and
     * notifications rely on it being such an activity.
     */
    public final BaseActivity context;
    /**
     * first holds the WindowManager used for updateViewLayout and removeViewImmediate. third is
     * the stack of attached WindowContainerViews. fourth is a holder whose delegate
     * getShownWindows returns when nothing is attached.
     */
    public final GridLayoutResult windowStore;
    /**
     * records maps change keys to WindowRecords, and viewRecords maps each view by identity to its
     * record. removedChanges holds earlier changes consulted by removeWindow. scheduler pairs a
     * HashMap of pending delayed removals with the Handler that runs them.
     */
    public final EvalContext windowCache;
    public final MultiTypeHelper moduleFactory;
    /**
     * Observers told "windowChanged" on each notification; copy-on-write lets the list change
     * while notifyWindowChanged iterates it.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * True only inside clearAll; while it is set, addWindow reposts its change, and removeWindow
     * and removeWindowView do nothing.
     */
    public boolean busy;

    public LocalWindowManager(BaseActivity context, MultiHolder registry) {
        this.context = context;
        this.registry = registry;

        windowStore = new GridLayoutResult(context.getWindowManager(), context);
        windowCache = new EvalContext(0);
        moduleFactory = new MultiTypeHelper(context);

        listeners = new CopyOnWriteArrayList();

        // The membership check means this manager appears in the registry list at most once.
        if (!((CopyOnWriteArrayList) registry.delegate).contains(this))
            ((CopyOnWriteArrayList) registry.delegate).add(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Order matters here. clearAll ends every component while the listeners are still registered,
     * so they receive its final notification. Only then is the manager unregistered, the
     * scheduler's pending callbacks cleared and the listener list emptied.
     */
    @Override
    public void onDestroy() {
        clearAll(true);

        ((CopyOnWriteArrayList) registry.delegate).remove(this);

        TaggedHolder3 scheduler = (TaggedHolder3) windowCache.scheduler;
        scheduler.clearCallbacks();

        listeners.clear();
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * The boolean from dispatchBackPressed is dropped here.
     */
    @Override
    public void onBackPressed() {
        dispatchBackPressed();
    }

    /**
     * Returns true when back was consumed. Off the main thread it posts itself and answers true at
     * once, before the real check has run. On the main thread only the top attached view counts:
     * if its controller allows dragging, the press is consumed, and the view is removed unless it
     * can swipe back itself. An empty stack or a non-draggable top gives false.
     */
    public boolean dispatchBackPressed() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new WindowManagerTask(this, 0));
            return true;
        }

        DragCallback stack = (DragCallback) windowStore.third;
        if (!stack.isEmpty()) {
            WindowContainerView view = (WindowContainerView) stack.peek();
            if (view != null && view.containerController.allowsDrag()) {
                if (!view.canSwipeBack()) {
                    removeWindowView(view);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Both memory callbacks pass the raw level straight to notifyWindows.
     */
    @Override
    public void onMemoryLevel(int level) {
        notifyWindows(level);
    }

    @Override
    public void onTrimMemory(int level) {
        notifyWindows(level);
    }

    /**
     * Creates or reattaches the window for a change, records it and broadcasts it. A duplicate
     * key, a creation failure, a busy manager or an invalid window token each end the call without
     * a notification.
     */
    public void addWindow(WindowContainerChange change) {

        EvalContext cache = windowCache;

        // For window name 8, the global mode-variant provider, when present, is tested before the
        // thread check, so this runs on whichever thread called.
        if (change.windowName == 8) {
            ModeVariantProvider provider = AppContainer.modeVariantProvider;
            if (provider != null) {
                provider.test(1003);
            }
        }

        // Each entry point reposts itself with its own code: add 1, remove 0, show 2, hide 3,
        // update 4, and 5 for the busy repost below.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new WindowChangeTask(this, change, 1));
            return;
        }

        WindowContainerChange newChange = EvalContext.normalize(change);
        WindowContainerView windowView = null;
        BaseActivity activity = context;

        // Reached only while clearAll runs on the main thread, for example from a component's
        // onEnd. Posting defers the add until after the clear instead of touching a store that is
        // being emptied; windowView stays null, so nothing is announced now.
        if (busy) {
            ThreadUtils.postToMain(new WindowChangeTask(this, newChange, 5));
        } else {
            WindowRecord existing = cache.find(newChange);
            IdentityHashMap windowToRecord = (IdentityHashMap) cache.viewRecords;
            int windowName = newChange.windowName;
            // A second add for a key that is already recorded is only logged.
            if (existing != null) {
                Logger5.logMessage("WindowsManager", "window already added: " + windowName, true);
            } else {
                String containerKey;
                AnimatedComponent containerController;
                DragCallback childViews;
                TaggedHolder3 scheduler = (TaggedHolder3) cache.scheduler;
                WindowContainerChange matchChange = EvalContext.normalize(newChange);
                int matchContainerValue = newChange.containerPosition;

                // reuse a component whose delayed removal is still pending
                CallbackEntry pendingRemoval = (CallbackEntry) ((HashMap) scheduler.primary).remove(matchChange.getKey());
                AnimatedComponent pendingRemovalContainerController;

                // Taking the entry out of the map and cancelling its Handler task together means
                // the delayed end never runs on a component that is being reattached.
                if (pendingRemoval == null) {
                    pendingRemovalContainerController = null;
                } else {
                    ((Handler) scheduler.secondary).removeCallbacks(pendingRemoval.task);
                    pendingRemovalContainerController = pendingRemoval.component;
                }

                if (pendingRemovalContainerController != null) {
                    MultiTypeHelper moduleFactory = this.moduleFactory;

                    RenderRequest RenderRequest = (RenderRequest) WidgetConfigs.configsByType.get(windowName);
                    // A window name with no registered RenderRequest falls back to the default
                    // options.
                    FlaggedValue WindowConfig = RenderRequest == null ? WidgetConfigs.defaultOptions : RenderRequest.writer;
                    WindowContainerView resultView = moduleFactory.createWindow(matchContainerValue, windowName, WindowConfig);

                    if (resultView != null) {
                        resultView.setupWindowAttr((WindowAttr) WindowConfig.payload);
                        // The reused controller is attached as it is; onReset is called only on a
                        // newly created one.
                        resultView.containerController = pendingRemovalContainerController;
                        pendingRemovalContainerController.attachView(resultView);
                        if (pendingRemovalContainerController instanceof TouchInterceptor) {
                            resultView.touchInterceptor = (TouchInterceptor) pendingRemovalContainerController;
                        }
                        DrawPlan animState = resultView.animState;
                        Integer overrideColor = pendingRemovalContainerController.getOverrideColor();
                        // Colors from the controller override the view's draw plan only when they
                        // are non-null.
                        if (overrideColor != null) {
                            animState.backgroundColor = overrideColor;
                        }
                        DrawPlan tintState = resultView.animState;
                        Integer tintColor = pendingRemovalContainerController.getTintColor();
                        if (tintColor != null) {
                            tintState.blurColor = tintColor;
                        }

                        View contentView = pendingRemovalContainerController.getHostView();
                        // With no host view, a blank BaseCardView stands in so the content slots
                        // still receive a view.
                        if (contentView == null) {
                            contentView = new BaseCardView(resultView.getContext());
                        }

                        View contentCache = pendingRemovalContainerController.getOrCreateCache();
                        // An Android view can have only one parent, and addView throws if the
                        // child already has one, so the host view and the cache are detached from
                        // wherever the earlier window left them.
                        ViewParent parent = contentView.getParent();
                        if (parent instanceof ViewGroup)
                            ((ViewGroup) parent).removeView(contentView);

                        if (contentCache != null) {
                            ViewParent cacheParent = contentCache.getParent();
                            if (cacheParent instanceof ViewGroup) {
                                ((ViewGroup) cacheParent).removeView(contentCache);
                            }
                        }

                        PositionedLayoutParams params = new PositionedLayoutParams(-1, 0);
                        PositionedLayoutParams contentParams = new PositionedLayoutParams(-1, 1);
                        // The swipe distance picks the stacking: 1 or 2 puts the cache first and
                        // the host view second, 4 or 8 the reverse, and any other value adds only
                        // the cache. For example, distance 8 adds the host view with params, then
                        // the cache with contentParams.
                        switch (resultView.getSwipeDistance()) {
                            case 1:
                            case 2:
                                resultView.addContent(contentCache, params);
                                resultView.addContent(contentView, contentParams);
                                break;
                            case 4:
                            case 8:
                                resultView.addContent(contentView, params);
                                resultView.addContent(contentCache, contentParams);
                                break;
                            default:
                                resultView.addContent(contentCache, params);
                                break;
                        }
                        // Layout, refresh and content setup run only after all children are in
                        // place; the fresh path below does the same.
                        resultView.applyLayout();
                        resultView.refresh();
                        resultView.setupContent();
                    }
                    windowView = resultView;

                    boolean loggingEnabled = BuildFlags.ENABLE_LOGGING;
                } else {

                    MultiTypeHelper moduleFactory = this.moduleFactory;

                    Map configsByType = WidgetConfigs.configsByType;
                    RenderRequest RenderRequest = (RenderRequest) configsByType.get(windowName);
                    FlaggedValue WindowConfig = RenderRequest == null ? WidgetConfigs.defaultOptions : RenderRequest.writer;

                    WindowContainerView resultView = moduleFactory.createWindow(matchContainerValue, windowName, WindowConfig);
                    if (resultView != null) {
                        resultView.setupWindowAttr((WindowAttr) WindowConfig.payload);

                        // A fresh window gets its own ModuleHost, whose component context is
                        // handed to the factory.
                        resultView.moduleHost = new ModuleHost(resultView.getLauncher());
                        PositionedLayoutParams params = new PositionedLayoutParams(-1, 0);
                        PositionedLayoutParams contentParams = new PositionedLayoutParams(-1, 1);

                        ModuleHostBase host = resultView.moduleHost;

                        int position = resultView.getSwipeDistance();
                        ComponentContext componentContext = host.componentContext;
                        RenderRequest motionConfig = (RenderRequest) configsByType
                                .get(windowName);
                        RowFactory creator;
                        // The controller comes from the RenderRequest's source factory. Without a
                        // factory, or when it returns null, the add is reported and abandoned
                        // before anything is recorded or attached.
                        if (motionConfig != null && (creator = motionConfig.source) != null) {
                            containerController = creator.create(position, componentContext);
                        } else {
                            containerController = null;
                        }
                        if (containerController == null) {
                            ErrorReporter5.report("create module failed: ".concat(IconEditHelper.getStateName(windowName)));
                            return;
                        }
                        containerController.onReset();
                        resultView.containerController = containerController;
                        containerController.attachView(resultView);
                        if (containerController instanceof TouchInterceptor) {
                            resultView.touchInterceptor = (TouchInterceptor) containerController;
                        }

                        DrawPlan animState = resultView.animState;
                        Integer overrideColor = containerController.getOverrideColor();
                        if (overrideColor != null) {
                            animState.backgroundColor = overrideColor;
                        }
                        DrawPlan tintState = resultView.animState;
                        Integer tintColor = resultView.containerController.getTintColor();
                        if (tintColor != null) {
                            tintState.blurColor = tintColor;
                        }

                        View contentView = resultView.containerController.getHostView();
                        if (contentView == null) {
                            contentView = new BaseCardView(resultView.getContext());
                        }

                        ContextWrapperView contentCache = resultView.containerController.getOrCreateCache();
                        // Same pairing as the reuse path, but here 16, 32, 64, 128 and 256 add
                        // only the cache, and any other distance adds no content at all.
                        switch (resultView.getSwipeDistance()) {
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                            case 256:
                                resultView.addContent(contentCache, params);
                                break;
                            case 4:
                            case 8:
                                resultView.addContent(contentView, params);
                                resultView.addContent(contentCache, contentParams);
                                break;
                            case 1:
                            case 2:
                                resultView.addContent(contentCache, params);
                                resultView.addContent(contentView, contentParams);
                                break;
                        }
                        resultView.applyLayout();
                        resultView.refresh();
                        resultView.setupContent();
                    }
                    windowView = resultView;

                    boolean loggingEnabled = BuildFlags.ENABLE_LOGGING;
                }

                if (windowView == null) {
                    Logger5.logMessage("WindowManager", "create window failed, windowName: ".concat(IconEditHelper.getStateName(windowName)), false);
                }

                // A null view means creation failed in either path; it is logged, reported in
                // debug builds, and nothing is recorded.
                if (windowView == null) {
                    if (CoreApplication.instance.isDebug()) {
                        ErrorReporter5.report("LocalWindowManager.addWindow err, which window is null");
                    }
                    return;
                } else {
                    containerController = windowView.containerController;

                    // Controllers that are BooleanCallback2 join the workspace's childViews once;
                    // destroyWindow and the BadTokenException handler below take them out again.
                    if (containerController instanceof BooleanCallback2) {
                        BooleanCallback2 callback2 = (BooleanCallback2) containerController;
                        BaseLauncherActivity env = (BaseLauncherActivity) activity;

                        LauncherWidgetBase hotSeat = (LauncherWidgetBase) env.getWorkspace();
                        childViews = hotSeat.childViews;
                        if (!childViews.items.contains(callback2)) {
                            childViews.add(callback2);
                        }
                    }

                    windowView.setOnWindowDismissListener(new CallbackAdapter2(27, this));

                    OverlayEvent windowConfig = newChange.windowConfig;
                    // The delayed task waits five base durations, for example 1500 ms when the
                    // base duration is 300 ms.
                    ThreadUtils.runOnMainDelayed(new FlingRunnable(24, windowView), AppContext.getBaseDuration(windowView.getContext()) * 5L);
                    // A null config is still passed to onItem. A config of type -1 carries an
                    // IntPairHolder position: the window moves there at once when its state holder
                    // is suppressed, and otherwise the move is added to the holder's list of
                    // pending tasks.
                    if (windowConfig == null) {
                        windowView.containerController.onItem(windowConfig);
                    } else {
                        if (windowConfig.type == -1) {
                            IntPairHolder arg = (IntPairHolder) windowConfig.payload;
                            AppController stateHolder = windowView.stateHolder;
                            if (stateHolder.suppressed) {
                                windowView.moveTo(arg.first, arg.second);
                            } else {
                                WindowContainerView movedView = windowView;
                                Runnable taskq = () -> movedView.moveTo(arg.first, arg.second);
                                ((ArrayList) stateHolder.view).add(taskq);
                            }
                        }
                        windowView.containerController.onItem(windowConfig);
                    }

                    // If the window token is no longer valid, the add is rolled back. The
                    // workspace registration is undone, the controller is ended, and the method
                    // returns without a record or a notification.
                    try {
                        windowStore.addWindow(windowView, activity.displayMetrics);
                    } catch (WindowManager.BadTokenException e) {
                        StringBuilder sb = ConcatHelpers.buildTwo("skip addWindow invalid token, windowName=", IconEditHelper.getStateName(windowName), ", message=");
                        sb.append(e.getMessage());
                        String logInfo = sb.toString();
                        Logger5.logMessage("WindowsManager", logInfo, true);
                        containerController = windowView.containerController;
                        if (containerController instanceof BooleanCallback2) {
                            BooleanCallback2 callback22 = (BooleanCallback2) containerController;
                            BaseLauncherActivity launcherActivity = (BaseLauncherActivity) activity;
                            if (launcherActivity.getWorkspace() != null) {
                                LauncherWidgetBase hotSeat = (LauncherWidgetBase) launcherActivity.getWorkspace();
                                childViews = hotSeat.childViews;
                                childViews.prepare();
                                childViews.items.remove(callback22);
                            }
                        }
                        if (containerController != null) {
                            containerController.onEnd();
                        }
                        return;
                    }

                    // The key leaves removedChanges so a later removeWindow fallback does not
                    // match an old entry for it. The record is then stored under its key and under
                    // the view's identity.
                    change = EvalContext.normalize(newChange);
                    WindowRecord record = new WindowRecord(change, windowView);
                    AbstractMap windowMap = (LinkedHashMap) cache.removedChanges;
                    containerKey = record.key;
                    windowMap.remove(containerKey);
                    ((LinkedHashMap) cache.records).put(containerKey, record);
                    windowToRecord.put(windowView, record);

                    // The two checks advance the new record's phase: 1 becomes 2 and then 3, 2
                    // becomes 3, and any other phase is left as it is.
                    WindowRecord added = (WindowRecord) windowToRecord.get(windowView);
                    if (added != null) {
                        WindowRecord.State jobStateHandler = added.state;

                        if (jobStateHandler.phase == 1) {
                            jobStateHandler.phase = 2;
                        }
                        int phase = jobStateHandler.phase;
                        if (phase == 1 || phase == 2) {
                            jobStateHandler.phase = 3;
                        }
                    }
                }
            }
        }
        // Only a window that was created and recorded reaches the notification; the busy repost
        // and the duplicate case leave windowView null.
        if (windowView == null) return;

        notifyWindowChanged(DialogBuilderHolder.create(newChange));
    }

    /**
     * Removes a recorded window and broadcasts the removal. Unlike addWindow, a call made while
     * busy is dropped rather than reposted.
     */
    public void removeWindow(WindowContainerChange change) {
        EvalContext cache = windowCache;

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new WindowChangeTask(this, change, 0));
            return;
        }

        WindowContainerChange ref = EvalContext.normalize(change);
        boolean exists = busy;

        WindowContainerChange change2 = null;

        if (!exists) {
            WindowRecord windowInfo = cache.find(ref);
            // A record whose state is not removable is treated as absent.
            if (windowInfo == null || !windowInfo.state.isRemovable()) {
                windowInfo = null;
            }

            if (windowInfo != null) {
                change2 = destroyWindow(windowInfo);
            } else {
                // This fallback only decides whether to report. When the record is missing or its
                // phase is not special, removedChanges is searched: by key first when
                // containerPosition is nonzero, otherwise by scanning with matches, where the last
                // match wins. Only a failed search in a debug build is reported, and no path
                // through here notifies.
                WindowRecord staleInfo = cache.find(ref);
                if (staleInfo == null || !ConcatHelpers.isSpecialType(staleInfo.state.phase)) {
                    LinkedHashMap cacheMap = (LinkedHashMap) cache.removedChanges;
                    WindowContainerChange lookup = EvalContext.normalize(ref);
                    WindowContainerChange keyContainer;

                    if (lookup.containerPosition == 0
                            || (keyContainer = (WindowContainerChange) cacheMap.get(lookup.getKey())) == null) {
                        keyContainer = null;
                        for (WindowContainerChange candidates : (Collection<WindowContainerChange>) cacheMap.values()) {
                            if (!EvalContext.matches(lookup, candidates)) {
                                continue;
                            }
                            keyContainer = candidates;
                        }
                    }

                    if (keyContainer == null && CoreApplication.instance.isDebug()) {
                        ErrorReporter5.report(ConcatHelpers.appendIntThenString(new StringBuilder("LocalWindowManager.remove err, which window("), ref.windowName, ") is null"));
                        return;
                    }
                }
            }
        }
        if (change2 != null) {
            notifyWindowChanged(DialogBuilderHolder.create(change2));
        }
    }

    /**
     * Shows a recorded window by giving it a blur radius sized for its level, setting state 0 (the
     * value getShownWindows looks for) and re-applying its layout params. The change is then
     * announced as opr 3. A missing record is reported only in debug builds.
     */
    public void showWindow(WindowContainerChange change) {

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new WindowChangeTask(this, change, 2));
            return;
        }

        EvalContext cache = windowCache;
        WindowContainerChange ref = EvalContext.normalize(change);
        WindowRecord windowInfo = cache.find(ref);
        WindowContainerChange newChange = null;
        if (windowInfo == null) {
            if (CoreApplication.instance.isDebug()) {
                ErrorReporter5.report("LocalWindowManager.showWindow err, which window is null");
            }
        } else {
            WindowContainerView windowView = windowInfo.view;
            GridLayoutResult windowStore = this.windowStore;
            windowView.applyBlurRadius(AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(windowView.windowAttr.level)));

            WindowManager.LayoutParams params = (WindowManager.LayoutParams)windowView.getLayoutParams();
            windowView.state = 0;
            WindowManager windowManager = ((WindowManager) windowStore.first);
            windowManager.updateViewLayout(windowView, params);
            // The announced change is built from the change stored in the record, not from the
            // caller's.
            newChange = windowInfo.change.withWindowOpr(3);
        }

        if (newChange != null) {
            notifyWindowChanged(DialogBuilderHolder.create(newChange));
        }
    }


    /**
     * Hides a recorded window by dropping its blur to 0 and re-applying its layout params, then
     * announces opr 4. A missing record is reported only in debug builds.
     */
    public void hideWindow(WindowContainerChange change) {

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new WindowChangeTask(this, change, 3));
            return;
        }

        EvalContext cache = windowCache;
        WindowContainerChange ref = EvalContext.normalize(change);

        WindowRecord windowInfo = cache.find(ref);
        WindowContainerChange newChange = null;
        if (windowInfo == null) {
            if (CoreApplication.instance.isDebug()) {
                ErrorReporter5.report("LocalWindowManager.hideWindow err, which window is null");
            }
        } else {
            WindowContainerView windowView = windowInfo.view;
            GridLayoutResult windowStore = this.windowStore;
            windowView.applyBlurRadius(0);

            WindowManager.LayoutParams params = (WindowManager.LayoutParams)windowView.getLayoutParams();
            windowView.state = 0;
            WindowManager windowManager = ((WindowManager) windowStore.first);
            windowManager.updateViewLayout(windowView, params);
            newChange = windowInfo.change.withWindowOpr(4);
        }

        if (newChange != null) {
            notifyWindowChanged(DialogBuilderHolder.create(newChange));
        }
    }

    /**
     * Applies the caller's window config to a recorded window; a missing record is ignored without
     * any report. The announced change carries the caller's windowOpr, and updates with opr 5 are
     * never announced.
     */
    public void updateWindow(WindowContainerChange change) {

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new WindowChangeTask(this, change, 4));
            return;
        }

        EvalContext cache = windowCache;
        WindowContainerChange ref = EvalContext.normalize(change);
        WindowRecord windowInfo = cache.find(ref);
        WindowContainerChange newChange = null;
        if (windowInfo == null) {
            newChange = null;
        } else {
            WindowContainerView windowView = windowInfo.view;
            OverlayEvent windowConfig = ref.windowConfig;
            ThreadUtils.assertMainThread();
            windowView.updateWindowState(windowConfig);
            newChange = windowInfo.change.withWindowOpr(ref.windowOpr);
        }

        if (newChange == null) {
            return;
        }

        if (change.windowOpr != 5) {
            notifyWindowChanged(DialogBuilderHolder.create(newChange));
        }
    }

    /**
     * Ends every attached window's component, then empties the store and the cache. busy is set
     * for the whole run and reset in finally, even if clearing throws.
     */
    public void clearAll(boolean flag) {
        GridLayoutResult windowStore = this.windowStore;

        boolean flag1 = true;
        this.busy = true;
        try {
            DragCallback windows = (DragCallback) windowStore.third;
            if (!windows.isEmpty()) {
                // The stack is copied first, so components that change it from onEnd cannot
                // disturb the loop.
                ArrayList arr = new ArrayList();
                arr.addAll(windows.items);
                int size;
                if (arr.isEmpty()) {
                    size = 0;
                } else {
                    size = arr.size();
                }
                int i = 0;
                while (i < size) {
                    WindowContainerView windowView = (WindowContainerView) arr.get(i);
                    try {
                        // A RuntimeException from one component is logged and swallowed so the
                        // rest are still ended; a failure while logging is swallowed as well.
                        windowView.containerController.onEnd();
                    } catch (RuntimeException e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("clearAllWindows onDestroy failed: ");
                        sb.append(e);
                        try {
                            Logger5.logMessage("WindowsManager", sb.toString(), true);
                        } catch (RuntimeException e1) { }
                    }
                    i++;
                }
            } else {
                flag1 = false;
            }
            // Store and cache are cleared even when no window was attached; only the notification
            // below depends on there having been windows.
            windowStore.clearAllWindows(flag);
            windowCache.clear();
        } finally {
            busy = false;
        }
        if (flag1) {
            notifyWindowChanged(new DialogBuilderHolder(2, null, 26));
        }
    }

    /**
     * Clears the scheduler's callbacks, then refreshes each attached view and passes the level to
     * its controller's onIndex. The count is read once, after prepare and before the loop.
     */
    public void notifyWindows(final int index) {

        TaggedHolder3 scheduler = (TaggedHolder3) windowCache.scheduler;
        scheduler.clearCallbacks();

        GridLayoutResult switchedHolder = windowStore;
        DragCallback windows = (DragCallback) switchedHolder.third;
        windows.prepare();
        int count = windows.size();
        for (int i = 0; i < count; i++) {
            WindowContainerView windowView = (WindowContainerView)(windows.items.get(i));
            windowView.refresh();
            windowView.containerController.onIndex(index);
        }
    }

    /**
     * Returns the attached windows that have state 0 and a visible attribute, topmost first: a
     * stack [A, B, C] with B hidden yields [C, A]. With nothing attached, it returns the list held
     * by windowStore.fourth rather than a new one.
     */
    public DragCallback getShownWindows() {

        GridLayoutResult windowStore = this.windowStore;
        MultiHolder val = (MultiHolder)windowStore.fourth;
        DragCallback windows = (DragCallback)windowStore.third;
        if (!windows.isEmpty()) {
            DragCallback shownWindows = new DragCallback();

            int i = windows.size() - 1;
            while (i >= 0) {
                WindowContainerView window = (WindowContainerView)windows.items.get(i);
                if (window.state == 0 && window.windowAttr.visible) {
                    shownWindows.add(window);
                }
                i--;
            }
            return shownWindows;
        }
        return (DragCallback)val.delegate;
    }

    /**
     * Removes the window for a view found by identity, as dispatchBackPressed does. Nothing
     * happens while busy or when the view has no removable record.
     */
    public void removeWindowView(WindowContainerView wcv) {

        boolean busy = this.busy;
        WindowContainerChange localChange = null;
        if (!busy) {
            EvalContext cache = windowCache;
            WindowRecord windowInfo = (WindowRecord) ((IdentityHashMap) cache.viewRecords).get(wcv);
            if (windowInfo == null || !windowInfo.state.isRemovable()) {
                windowInfo = null;
            }
            if (windowInfo == null) {
                WindowRecord info = (WindowRecord) ((IdentityHashMap) cache.viewRecords).get(wcv);
                if (info != null) {
                    int tag = info.state.phase;
                }
            } else {
                localChange = destroyWindow(windowInfo);
            }
        }

        if (localChange != null) {
            notifyWindowChanged(DialogBuilderHolder.create(localChange));
        }
    }

    /**
     * Tears down one recorded window and returns its change with opr -1 for the caller to
     * announce. It undoes the workspace registration, detaches the view from the stack and the
     * WindowManager, and drops both cache entries. It then ends the component now or after its
     * timeout, and finally marks the phase and tells the cache.
     */
    public WindowContainerChange destroyWindow(WindowRecord info) {

        WindowContainerView windowView = info.view;
        WindowRecord.State logger = info.state;
        AnimatedComponent component = windowView.containerController;

        if (component instanceof BooleanCallback2) {
            BooleanCallback2 callback = (BooleanCallback2) component;
            BaseLauncherActivity env = (BaseLauncherActivity)context;

            // While edit mode is active, the callback first receives onResult(false).
            if (((EditModeController) env.launcherHost.touchController.touchState.editMode).active) {
                callback.onResult(false);
            }

            LauncherWidgetBase hotSeat = (LauncherWidgetBase) env.getWorkspace();
            DragCallback list = hotSeat.childViews;
            list.prepare();
            list.items.remove(callback);
        }

        GridLayoutResult windowStore = this.windowStore;

        ThreadUtils.assertMainThread();
        DragCallback list = (DragCallback)windowStore.third;
        // Only views still in the stack are detached. removeViewImmediate throws
        // IllegalArgumentException when the view is not attached to the window manager; that is
        // ignored so closeWindow still runs.
        if (list.items.contains(windowView)) {

            list.prepare();
            list.items.remove(windowView);

            try {
                ((WindowManager) windowStore.first).removeViewImmediate(windowView);
            }catch (IllegalArgumentException exc) {

            }

            windowView.closeWindow();
        }

        EvalContext controller = windowCache;

        // The phase becomes 5 unless it is already 5 or a special kind.
        int phase = logger.phase;
        if (phase != 5 && !ConcatHelpers.isSpecialKind(phase)) {
            logger.phase = 5;
        }

        String key = info.key;
        ((LinkedHashMap)controller.records).remove(key);
        ((IdentityHashMap)controller.viewRecords).remove(windowView);

        int mode;
        // A positive timeout selects mode 6, otherwise 7. The mode is written to the phase below
        // only if isSpecialKind accepts it and the phase is not already special.
        if (windowView.containerController.getTimeout() > 0L) {
            mode = 6;
        } else {
            mode = 7;
        }

        CallbackEntry entry;

        TaggedHolder3 scheduler = (TaggedHolder3)controller.scheduler;
        AnimatedComponent top = windowView.containerController;
        Handler handler = (Handler)scheduler.secondary;
        HashMap values = (HashMap) scheduler.primary;
        long delay = top.getTimeout();

        // end the component now, or after its removal delay
        if (delay <= 0L) {
            top.onEnd();
        } else {
            // Any earlier pending removal under the same key is cancelled and its component ended
            // now, so at most one entry per key waits.
            entry = (CallbackEntry)values.remove(key);
            if (entry != null) {
                handler.removeCallbacks(entry.task);
                entry.component.onEnd();
            }

            // With a 300 ms timeout, the component sits in the pending map for 300 ms. An
            // addWindow for the same key in that time takes it out and reattaches it; otherwise
            // the posted task runs after the delay.
            TaskRunnable13 task = new TaskRunnable13(27, scheduler, key);

            values.put(key, new CallbackEntry(top, task));
            handler.postDelayed(task, delay);
        }
        if (ConcatHelpers.isSpecialKind(mode)) {
            if (!ConcatHelpers.isSpecialKind(logger.phase)) {
                logger.phase = mode;
            }
        }

        controller.onRecordRemoved(info);
        return info.change.withWindowOpr(-1);
    }

    /**
     * Broadcasts a change, and changes with opr 5 are dropped entirely. Otherwise listeners are
     * refreshed. When a target change exists, the activity, cast to DnaLauncher, updates system
     * bars and insets before the opr-specific touch-state handling and analytics.
     */
    public void notifyWindowChanged(DialogBuilderHolder wcc) {

        WindowContainerChange matchChange = (WindowContainerChange) wcc.target;
        if (matchChange == null || matchChange.windowOpr != 5) {
            for (DataHolder2 observer : (CopyOnWriteArrayList<DataHolder2>) listeners) {
                observer.delegate.scheduleRefresh("windowChanged");
            }
            BaseActivity activity = context;
            if (matchChange != null) {
                int pos = matchChange.containerPosition;
                int matchName = matchChange.windowName;
                int matchOpr = matchChange.windowOpr;
                String posStr;
                DnaLauncher dna = (DnaLauncher) activity;

                dna.updateSystemBars();

                dna.updateInsets();

                // On removal, after the top live screen is restored, launch-key windows reset the
                // swipe tracker (name 5 only, and only from state 5). They also return the drag
                // mode to 0 unless dispatch is suppressed, the drag state is 9 or 10, or a drag is
                // running. Window 3 instead resets edit mode when no drag is in progress.
                if (matchOpr == -1) {
                    LauncherTouchController wm = dna.launcherHost.touchController;
                    PlayerScope dragState = wm.touchState;

                    // restore the top-most screen that is still alive (the activity's card stack:
                    // its pages and windows)
                    ListStack list = wm.activity.cardStack;
                    list.compact();
                    for (int i = list.size() - 1; i >= 0; i--) {
                        boolean b;
                        Candidate screen = (Candidate) ((ObservableValue) list.items.get(i)).get();
                        if (screen == null) {
                            b = false;
                        } else {
                            screen.getView().setVisibility(View.VISIBLE);
                            b = true;
                        }
                        if (b) {
                            break;
                        }
                    }

                    if (LauncherTouchController.isLaunchKey(matchName)) {
                        if (matchName == 5) {
                            SwipeGestureTracker tracker = wm.sessionController;
                            boolean flag1 = !wm.suppressDispatch;
                            tracker.syncState();
                            if (tracker.state == 5) {
                               tracker.reset();
                               tracker.state = 0;
                               tracker.activePointer = -1;
                               tracker.pendingClose = false;
                               tracker.notifyState(flag1);
                            }
                        }
                        if (!wm.suppressDispatch
                                && !dragState.isState(10)
                                && !dragState.isState(9)
                                && !((DragController2) dragState.dragController).dragging) {
                            dragState.mode = 0;
                        }
                    } else if (!wm.isDragInProgress() && matchName == 3) {
                        EditModeController mc = (EditModeController) dragState.editMode;
                        mc.resetEditMode();
                        dragState.mode = 0;
                    }
                } else if (matchOpr == 1) {
                    LauncherTouchController wm = dna.launcherHost.touchController;
                    if (matchName == 5) {
                        SwipeGestureTracker swipeGestureTracker = wm.sessionController;
                        swipeGestureTracker.syncState();
                        if (swipeGestureTracker.state == 4) {
                            swipeGestureTracker.state = 5;
                        }
                    }
                }

                // Adds and shows are logged. Position 1, 2, 4 and 8 map to LEFT, TOP, RIGHT and
                // BOTTOM, and 16 through 256 map to the parallel labels; anything else gets an
                // unknown_ label built with the number. Window 10003 also logs a gate event.
                if (matchOpr == 1 || matchOpr == 3) {
                    AnalyticsParam param = LauncherUtils5.makeParam(IconEditHelper.getStateName(matchName), "surface");
                    if (pos != 1) {
                        if (pos != 2) {
                            if (pos != 4) {
                                if (pos != 8) {
                                    posStr = null;
                                } else {
                                    posStr = "BOTTOM";
                                }
                            } else {
                                posStr = "RIGHT";
                            }
                        } else {
                            posStr = "TOP";
                        }
                    } else {
                        posStr = "LEFT";
                    }
                    if (posStr == null) {
                        if (pos == 16) {
                            posStr = "PARALLEL";
                        } else if (pos == 32) {
                            posStr = "LEFT_PARALLEL";
                        } else if (pos == 64) {
                            posStr = "TOP_PARALLEL";
                        } else if (pos == 128) {
                            posStr = "RIGHT_PARALLEL";
                        } else if (pos == 256) {
                            posStr = "BTM_PARALLEL";
                        } else {
                            posStr = ConcatHelpers.concatIntString(pos, "unknown_");
                        }
                    }
                    AnalyticsParam oprParam = LauncherUtils5.makeParam(posStr, "window_position");
                    String oprName;
                    if (matchOpr == 1) {
                        oprName = "add";
                    } else if (matchOpr == 3) {
                        oprName = "show";
                    } else if (matchOpr == -1) {
                        oprName = "remove";
                    } else if (matchOpr == 4) {
                        oprName = "hide";
                    } else if (matchOpr == 2) {
                        oprName = "update";
                    } else if (matchOpr == 5) {
                        oprName = "msg";
                    } else {
                        oprName = ConcatHelpers.concatIntString(matchOpr, "unknown_");
                    }
                    LauncherUtils5.logEvent("dna_surface_open", param, oprParam,
                            LauncherUtils5.makeParam(oprName, "operation"));
                    if (matchName == 10003) {
                        LauncherUtils5.logEvent("dna_pro_gate",
                                LauncherUtils5.makeParam("show", "action"),
                                LauncherUtils5.makeParam("home_upgrade_prompt", "feature"),
                                LauncherUtils5.makeParam("window", "source")
                        );
                    }
                }

                // Removing any window other than 10003 shows the upgrade prompt; every other opr
                // returns here. For example, removing window 10003 returns without a prompt.
                boolean show = matchOpr == -1;
                if (!show || (show && matchName == 10003)) return;
                ProUpgradePrompt.instance.show(dna, "window_removed");
                return;
            } else if (wcc.quality == 2) {
                SwipeGestureTracker tracker = activity.launcherHost.touchController.sessionController;
                tracker.syncState();
                if (tracker.state == 5) {
                    tracker.reset();
                    tracker.state = 0;
                    tracker.activePointer = -1;
                    tracker.pendingClose = false;
                    tracker.notifyState(false);
                }

                if (((BaseLauncherActivity) activity).getWorkspace() != null) {
                    activity.updateSystemBars();
                    activity.updateInsets();
                }
            }
        }
    }

    /**
     * Routes by windowOpr: -1 removes, 4 hides, 3 shows, 1 adds, and every other code, including 2
     * and 5, goes to updateWindow.
     */
    public void dispatchOperation(WindowContainerChange wcc) {
        int operation = wcc.windowOpr;
        if (operation == -1) {
            removeWindow(wcc);
        } else if (operation == 4) {
            hideWindow(wcc);
        } else if (operation == 3) {
            showWindow(wcc);
        } else if (operation == 1) {
            addWindow(wcc);
        } else {
            updateWindow(wcc);
        }
    }

}
