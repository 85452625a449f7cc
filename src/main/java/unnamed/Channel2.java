/*
 * Keeps the launcher activity's floating windows and a record for each one that is attached, and
 * handles add, show, hide, update and remove requests for them. Callers on other threads are
 * re-posted to the main thread, and all the maps in the record store and the window list are read
 * and changed only there. Each window gets a component, either newly built by the factory
 * registered for its window id or taken back from a removed window whose release was delayed.
 * After each successful change, notifyWindowChanged refreshes the registered listeners, updates
 * focus and system UI, and logs analytics. The clearing flag blocks adds and removes while
 * clearAll tears everything down, and the instance registers itself with the lifecycle manager in
 * the constructor and unregisters in onDestroy.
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
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adds, shows, hides, updates and removes the launcher's floating windows and
 * keeps the records of the windows that are currently attached.
 */
public final class Channel2 implements LifecycleListener, IntEventListener, ActivityEventListener {
    /**
     * Each element is cast to DataHolder2 in notifyWindowChanged, and its delegate is asked to
     * refresh; the copy-on-write list keeps that loop working if a listener is added or removed
     * during it.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * Builds the WindowContainerView for a position, window id and config in addWindow; it may
     * return null, which addWindow logs as a failed creation.
     */
    public final MultiTypeHelper windowFactory;
    /**
     * True only inside clearAll's try block; while set, addWindow re-posts its request, and
     * removeWindow and dismissWindow do nothing.
     */
    public boolean clearing;
    public final BaseActivity activity;
    public final TypedHolder2 manager;
    /**
     * Its primary is used as the activity's WindowManager, its holder as the list of attached
     * windows in stacking order, and its store as a cache whose emptyList getVisibleWindows
     * returns.
     */
    public final SharedState windowHolder;
    /**
     * Its primary maps a session id to its SessionRequest, secondary maps a window (by identity)
     * to the same record, holder keeps recently removed messages by session id, and store holds
     * components whose release is delayed, with the Handler that will release them.
     */
    public final SharedState recordStore;

    /**
     * Registers this instance with the lifecycle manager so that onDestroy and the other callbacks
     * reach it; the contains check keeps a second construction on the same manager from adding it
     * twice.
     */
    public Channel2(BaseActivity baseActivity, TypedHolder2 lifecycleManager) {
        this.activity = baseActivity;
        this.manager = lifecycleManager;
        this.windowHolder = new SharedState(baseActivity.getWindowManager(), baseActivity);
        this.recordStore = new SharedState(23);
        this.windowFactory = new MultiTypeHelper(baseActivity);
        this.listeners = new CopyOnWriteArrayList();
        CopyOnWriteArrayList managerListeners = (CopyOnWriteArrayList) lifecycleManager.payload;
        if (!managerListeners.contains(this)) {
            managerListeners.add(this);
        }
    }

    @Override
    public final void onDestroy() {
        this.clearAll(true);
        CopyOnWriteArrayList managerListeners = (CopyOnWriteArrayList) this.manager.payload;
        managerListeners.remove(this);
        ((MultiRoleHolder2) this.recordStore.store).cancelAll();
        this.listeners.clear();
    }

    /**
     * Releases every attached window's component, detaches the windows, empties all record maps
     * and cancels delayed releases, then sends one notification with no message. Components are
     * released before clearWindows runs, and the loop walks a copy so that changes to the live
     * list during a release cannot shift it.
     */
    public final void clearAll(boolean withAnim) {
        SharedState holder = this.windowHolder;
        // Set before any teardown so that re-entrant add or remove calls made while components are
        // released are deferred or ignored; the finally block clears it even if a release throws,
        // so later requests are not blocked for good.
        this.clearing = true;
        try {
            ItemCounter windows = (ItemCounter) holder.holder;
            if (!windows.isEmpty()) {
                ArrayList copy = new ArrayList();
                copy.addAll(windows.items);
                int count = !copy.isEmpty() ? copy.size() : 0;
                for (int i = 0; i < count; ++i) {
                    WindowContainerView window = (WindowContainerView) copy.get(i);
                    window.component.release();
                }
            }
            // Called only after the components were released, so no window is detached while its
            // component is still live.
            holder.clearWindows(withAnim);
            SharedState records = this.recordStore;
            ((LinkedHashMap) records.primary).clear();
            ((IdentityHashMap) records.secondary).clear();
            ((LinkedHashMap) records.holder).clear();
            ((MultiRoleHolder2) records.store).cancelAll();
        } finally {
            this.clearing = false;
        }

        // A null message makes notifyWindowChanged refresh the listeners only, with no focus,
        // system UI, analytics or upgrade prompt work.
        this.notifyWindowChanged(new TaggedDelegate2(9, (Message2) null));
    }

    /**
     * Off the main thread the request is re-posted and the method returns at once. On the main
     * thread a duplicate is only logged, and otherwise a window is built, filled with the
     * component's views, added to the WindowManager and recorded. Listeners are notified only when
     * the window really got added.
     */
    public final void addWindow(Message2 message2) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SwitchRunnable(this, message2, 1));
            return;
        }

        SharedState records = this.recordStore;
        Message2 request = SharedState.normalizeKey(message2);
        WindowContainerView window;
        // A break from this block leaves window set and reaches the notification. Leaving the
        // inner block, whether by break failed or by falling through from the clearing, duplicate
        // or failed-creation cases, sets window to null and returns silently.
        added:
        {
            failed:
            {
                // The retry is posted, not run inline, so it executes after clearAll has finished
                // and reset the flag.
                if (this.clearing) {
                    // windows are being cleared right now, try again later
                    ThreadUtils.postToMain(new SwitchRunnable(this, request, 5));
                } else {
                    SessionRequest existing = records.findEntry(request);
                    IdentityHashMap byWindow = (IdentityHashMap) records.secondary;
                    int windowId = request.type;
                    // An existing record for the same key means the window is already shown, so
                    // nothing is created and no notification is sent.
                    if (existing != null) {
                        ViewHelper.logEvent("WindowsManager", "window already added: " + windowId, true);
                    } else {
                        MultiRoleHolder2 releases = (MultiRoleHolder2) records.store;
                        Message2 normalized = SharedState.normalizeKey(request);
                        int position = request.id;
                        String key = normalized.getKey();
                        // Looks for a component that removeWindowRecord kept for a delayed
                        // release. Taking the entry out and removing its Handler callback stops
                        // that release, so the component can be attached to the new window instead
                        // of being created again.
                        PackIconPair pending = (PackIconPair) ((HashMap) releases.primary).remove(key);
                        ComponentBase2 cached;
                        if (pending == null) {
                            cached = null;
                        } else {
                            // reuse the component whose release was still pending
                            ((Handler) releases.secondary).removeCallbacks(pending.second);
                            cached = pending.first;
                        }

                        MultiTypeHelper factory = this.windowFactory;
                        if (cached != null) {
                            // A window id without a registered entry falls back to the shared
                            // default config.
                            LruCache2 entry = (LruCache2) NamesHolder.entries.get(windowId);
                            FlaggedValue config = entry == null ? NamesHolder.defaultState : entry.config;
                            // Reuse path: the container is new but the component and its views
                            // carry over from the removed window.
                            window = factory.createWindow(position, windowId, config);
                            if (window != null) {
                                window.setupWindowAttr((WindowAttr) config.payload);
                                window.component = cached;
                                cached.attachPresenter(window);
                                if (cached instanceof TouchInterceptor) {
                                    window.touchInterceptor = (TouchInterceptor) cached;
                                }

                                DataUpdateHolder colors = window.colors;
                                Integer backgroundColor = cached.getBackgroundColorOverride();
                                if (backgroundColor != null) {
                                    colors.backgroundColor = backgroundColor;
                                }

                                DataUpdateHolder accentColors = window.colors;
                                Integer accentColor = cached.computeAccentColor();
                                if (accentColor != null) {
                                    accentColors.accentColor = accentColor;
                                }

                                View overlay = cached.getOverlayView();
                                // A placeholder view is used when the component supplies no
                                // overlay, so the layout below always has an overlay to place.
                                if (overlay == null) {
                                    overlay = new ViewBase(window.getContext());
                                }
                                View touchHelper = cached.ensureTouchHelper();
                                // The reused views may still be children of the old container, and
                                // an Android ViewGroup refuses a child that already has a parent,
                                // so both are detached before addContent.
                                ViewParent parent = overlay.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(overlay);
                                }

                                if (touchHelper != null) {
                                    ViewParent helperParent = touchHelper.getParent();
                                    if (helperParent instanceof ViewGroup) {
                                        ((ViewGroup) helperParent).removeView(touchHelper);
                                    }
                                }

                                // Two params that differ only in their second argument, 0 and 1;
                                // the first view added uses the first and the second view uses the
                                // second.
                                ContainerLayoutParams firstParams = new ContainerLayoutParams(-1, 0);
                                ContainerLayoutParams secondParams = new ContainerLayoutParams(-1, 1);
                                // The height value picks the order: 1 or 2 puts the touch helper
                                // first and the overlay second, 4 or 8 puts the overlay first, and
                                // any other value adds only the touch helper. For example, 8 adds
                                // the overlay, then the touch helper.
                                int windowHeight = window.getWindowHeight();
                                if (windowHeight != 1) {
                                    if (windowHeight != 2) {
                                        if (windowHeight != 4) {
                                            if (windowHeight != 8) {
                                                window.addContent(touchHelper, firstParams);
                                            } else {
                                                window.addContent(overlay, firstParams);
                                                window.addContent(touchHelper, secondParams);
                                            }
                                        } else {
                                            window.addContent(overlay, firstParams);
                                            window.addContent(touchHelper, secondParams);
                                        }
                                    } else {
                                        window.addContent(touchHelper, firstParams);
                                        window.addContent(overlay, secondParams);
                                    }
                                } else {
                                    window.addContent(touchHelper, firstParams);
                                    window.addContent(overlay, secondParams);
                                }

                                // Layout is finished before the offset is refreshed, so the offset
                                // is computed on the completed content.
                                window.finishLayout();
                                window.refreshOffset();
                            }

                        } else {
                            Map entries = NamesHolder.entries;
                            LruCache2 entry = (LruCache2) entries.get(windowId);
                            FlaggedValue config = entry == null ? NamesHolder.defaultState : entry.config;
                            // Creation path: the component comes from the module factory
                            // registered for this window id.
                            window = factory.createWindow(position, windowId, config);
                            if (window != null) {
                                window.setupWindowAttr((WindowAttr) config.payload);
                                // The delegate is created before the module, because its host is
                                // what the factory receives.
                                window.viewDelegate = new ViewDelegateHolder(window.host);
                                ContainerLayoutParams firstParams = new ContainerLayoutParams(-1, 0);
                                ContainerLayoutParams secondParams = new ContainerLayoutParams(-1, 1);
                                ViewDelegate delegate = window.viewDelegate;
                                int windowHeight = window.getWindowHeight();
                                WindowHost host = (WindowHost) delegate.host;
                                LruCache2 moduleEntry = (LruCache2) entries.get(windowId);
                                ComponentBase2 module;
                                WindowModuleFactory moduleFactory;
                                // A missing entry, a missing factory or a null result all leave
                                // module null, which ends the method at the next check after
                                // reporting the error; no record is made and no notification is
                                // sent.
                                if (moduleEntry != null && (moduleFactory = moduleEntry.factory) != null) {
                                    module = moduleFactory.create(host, windowHeight);
                                } else {
                                    module = null;
                                }
                                if (module == null) {
                                    AppLogger.reportError("create module failed: " + BackupUtils2.getEditStateName(windowId));
                                    return;
                                }

                                module.attachPresenter(window);
                                window.component = module;
                                if (module instanceof TouchInterceptor) {
                                    window.touchInterceptor = (TouchInterceptor) module;
                                }

                                DataUpdateHolder colors = window.colors;
                                Integer backgroundColor = module.getBackgroundColorOverride();
                                if (backgroundColor != null) {
                                    colors.backgroundColor = backgroundColor;
                                }

                                DataUpdateHolder accentColors = window.colors;
                                // Read through window.component, which at this point is the module
                                // just attached.
                                Integer accentColor = window.component.computeAccentColor();
                                if (accentColor != null) {
                                    accentColors.accentColor = accentColor;
                                }

                                View overlay = window.component.getOverlayView();
                                if (overlay == null) {
                                    overlay = new ViewBase(window.getContext());
                                }

                                ContextTask touchHelper = window.component.ensureTouchHelper();
                                int contentHeight = window.getWindowHeight();
                                // Uses the same 1 to 256 values that notifyWindowChanged names as
                                // positions. 1 and 2 put the touch helper first and the overlay
                                // second, 4 and 8 reverse that, 16 to 256 add only the touch
                                // helper, and 3, 5, 6, 7 or any other value add neither view. The
                                // reuse path above differs: for those other values it still adds
                                // the touch helper.
                                switch (contentHeight) {
                                    case 1: {
                                        window.addContent(touchHelper, firstParams);
                                        window.addContent(overlay, secondParams);
                                        break;
                                    }
                                    case 2: {
                                        window.addContent(touchHelper, firstParams);
                                        window.addContent(overlay, secondParams);
                                        break;
                                    }
                                    case 3:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        break;
                                    }
                                    default: {
                                        switch (contentHeight) {
                                            case 16:
                                            case 32:
                                            case 64:
                                            case 128: {
                                                window.addContent(touchHelper, firstParams);
                                                break;
                                            }
                                            case 256: {
                                                window.addContent(touchHelper, firstParams);
                                                break;
                                            }
                                            default: {
                                                switch (contentHeight) {
                                                    case 4: {
                                                        window.addContent(overlay, firstParams);
                                                        window.addContent(touchHelper, secondParams);
                                                        break;
                                                    }
                                                    case 8: {
                                                        window.addContent(overlay, firstParams);
                                                        window.addContent(touchHelper, secondParams);
                                                        break;
                                                    }
                                                    default: {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                window.finishLayout();
                                window.refreshOffset();
                            }

                        }

                        // Only a null from the window factory is logged here; the release-build
                        // report below follows for the same case.
                        if (window == null) {
                            ViewHelper.logEvent("WindowManager",
                                    "create window failed, windowName: " + BackupUtils2.getEditStateName(windowId), false);
                        }

                        if (window != null) {
                            ComponentBase2 component = window.component;
                            // Child components are registered in the workspace's child list, with
                            // a contains check to avoid duplicates; they are taken out again if
                            // adding fails or when the record is removed.
                            boolean isChild = component instanceof ChildComponent;
                            BaseActivity baseActivity = this.activity;
                            if (isChild) {
                                ChildComponent child = (ChildComponent) component;
                                LauncherWidgetBase homeContainer = (LauncherWidgetBase) ((BaseLauncherActivity) baseActivity).getWorkspace();
                                if (!homeContainer.childViews.items.contains(child)) {
                                    homeContainer.childViews.add(child);
                                }
                            }

                            window.setOnWindowDismissListener(new CallbackAdapter2(27, this));
                            OverlayEvent update = request.update;
                            // Runs a task on the window after five base durations, for example 500
                            // ms when the base duration is 100 ms.
                            ThreadUtils.postDelayedOnMain(new TaskRunnable6(10, window),
                                    AppContext.getBaseDuration(window.getContext()) * 5L);
                            // An update of type -1 carries a WindowOffset. It is applied at once
                            // if the window has been laid out, otherwise it is queued in the
                            // layout state's pending list.
                            if (update != null && update.type == -1) {
                                WindowOffset offset = (WindowOffset) update.data;
                                LayoutState layoutState = window.layoutState;
                                if (layoutState.ready) {
                                    window.setOffset(offset.x, offset.y);
                                } else {
                                    // apply the offset once the window has been laid out
                                    DispatchTask7 task = new DispatchTask7(13, window, offset);
                                    ((ArrayList) layoutState.pending).add(task);
                                }
                            }
                            // The update is handed to the component whatever its type, even when
                            // it is null.
                            window.component.onDataUpdate(update);

                            try {
                                // Android throws BadTokenException when the window token is no
                                // longer valid. The catch undoes the steps already taken: it takes
                                // the child component back out of the workspace, releases the
                                // component, and leaves without a record or a notification.
                                this.windowHolder.addWindow(window, baseActivity.windowToken);
                            } catch (WindowManager.BadTokenException e) {
                                ViewHelper.logEvent("WindowsManager", "skip addWindow invalid token, windowName="
                                        + BackupUtils2.getEditStateName(windowId) + ", message=" + e.getMessage(), true);
                                ComponentBase2 failedComponent = window.component;
                                if (failedComponent instanceof ChildComponent) {
                                    ChildComponent child = (ChildComponent) failedComponent;
                                    LauncherWidgetBase homeContainer = (LauncherWidgetBase) ((BaseLauncherActivity) baseActivity).getWorkspace();
                                    if (homeContainer != null) {
                                        DragCallback children = homeContainer.childViews;
                                        children.prepare();
                                        children.items.remove(child);
                                    }
                                }

                                if (failedComponent != null) {
                                    failedComponent.release();
                                }
                                break failed;
                            }

                            // The record is stored only after the WindowManager accepted the
                            // window, and its session id is dropped from the recently removed map
                            // so that this session no longer counts as removed.
                            Message2 recordKey = SharedState.normalizeKey(request);
                            SessionRequest record = new SessionRequest(recordKey, window);
                            LinkedHashMap recent = (LinkedHashMap) records.holder;
                            String sessionId = record.sessionId;
                            recent.remove(sessionId);
                            ((LinkedHashMap) records.primary).put(sessionId, record);
                            byWindow.put(window, record);
                            // Codes 1 and 2 both end as 3 and any other code is left alone; for
                            // example, a record at code 1 moves to 2 and then to 3.
                            SessionRequest stored = (SessionRequest) byWindow.get(window);
                            if (stored != null) {
                                Logger2 queue = stored.pendingQueue;
                                if (queue.code == 1) {
                                    queue.code = 2;
                                }

                                int state = queue.code;
                                if (state == 1 || state == 2) {
                                    queue.code = 3;
                                }
                            }

                            // Skips the reset of window below, so the notification is sent.
                            break added;
                        }

                        // Only release builds report the error here; in any build the method then
                        // returns without a notification.
                        if (DnaLauncherApp.instance.isRelease()) {
                            AppLogger.reportError("LocalWindowManager.addWindow err, which window is null");
                            return;
                        }
                    }
                }
            }
            // Reached after a deferred retry, a duplicate, a failed creation in a non-release
            // build, or a BadTokenException.
            window = null;
        }

        if (window == null) {
            return;
        }

        // The notification carries the normalized request, so listeners see the same key the
        // record is stored under.
        this.notifyWindowChanged(new TaggedDelegate2(9, request));
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onPause() {
    }

    /**
     * Dismisses the topmost dismissible window.
     *
     * @return true if the top window is dismissible or the call was posted to the main thread
     */
    public final boolean showNextWindow() {
        // Off the main thread the call is re-posted and true is returned before the window list
        // has been looked at.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new ChannelRunnable(this, 0));
            return true;
        }

        // The last element is taken as the topmost window.
        ItemCounter windows = this.windowHolder.buildWindowList();
        if (!windows.isEmpty()) {
            WindowContainerView top = (WindowContainerView) windows.last();
            if (top != null && top.component.isDismissible()) {
                // A top window that can swipe back is left open, but true is still returned
                // because it is dismissible.
                if (!top.canSwipeBack()) {
                    this.dismissWindow(top);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Dispatches on the operation code: 1 adds, 3 shows, 4 hides and -1 removes; every other code,
     * 2 and 5 among them, goes to updateWindow.
     */
    public final void handleRequest(Message2 message2) {
        switch (message2.operation) {
            case 1: {
                this.addWindow(message2);
                return;
            }
            case 3: {
                this.showWindow(message2);
                return;
            }
            case 4: {
                this.hideWindow(message2);
                return;
            }
            case -1: {
                this.removeWindow(message2);
                return;
            }
            default: {
                this.updateWindow(message2);
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onBackPressed() {
        // The boolean result is ignored here.
        this.showNextWindow();
    }

    @Override
    public final void onIndexInserted(int state) {
        // Inserting and removing an index both push the new state to every attached window.
        this.updateWindowsState(state);
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onIndexRemoved(int state) {
        this.updateWindowsState(state);
    }

    @Override
    public final void onUserLeaveHint() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Messages with operation 5 are dropped before any work. Otherwise each listener is refreshed.
     * When a message is present, the launcher also updates focus and system UI, handles drag state
     * on removals, logs analytics on add and show, and shows the upgrade prompt on removals.
     */
    public final void notifyWindowChanged(TaggedDelegate2 request) {
        Message2 message = (Message2) request.payload;
        if (message != null && message.operation == 5) {
            return;
        }

        for (DataHolder2 holder : (CopyOnWriteArrayList<DataHolder2>) this.listeners) {
            holder.delegate.scheduleRefresh("windowChanged");
        }

        if (message != null) {
            int position = message.id;
            int windowId = message.type;
            int operation = message.operation;
            // Assumes the activity passed to the constructor is the launcher activity; any other
            // activity fails this cast.
            DnaLauncher launcher = (DnaLauncher) this.activity;
            launcher.updateWindowFocus();
            launcher.updateSystemUi();
            if (operation == -1) {
                LauncherTouchController controller = launcher.launcherHost.touchController;
                ImageLoadTask stateMachine = controller.stateMachine;
                ItemCounter layoutListeners = controller.launcher.layoutListeners;
                layoutListeners.prepare();
                // Walks the weakly held layout listeners from the end and notifies only the first
                // one that is still alive, skipping cleared references.
                for (int i = layoutListeners.size() - 1; i >= 0; --i) {
                    LayoutListener listener = (LayoutListener) ((WeakHolder) layoutListeners.items.get(i)).get();
                    if (listener != null) {
                        controller.dragFeedback.callback.notifyLayout(listener);
                        break;
                    }
                }

                // Closing a drag-target window resets the state machine to 0 only when no cancel
                // is being dispatched, it is not in state 9 or 10, and it holds no ids. Closing
                // window 3 without a drag payload resets the indicator and the state
                // unconditionally.
                if (LauncherTouchController.isDragTarget(windowId)) {
                    if (!controller.isDispatchingCancel && !stateMachine.isInState(10) && !stateMachine.isInState(9)
                            && !((IdSetHolder) stateMachine.idSet).hasIds()) {
                        stateMachine.state = 0;
                    }
                } else if (!controller.hasDragPayload() && windowId == 3) {
                    ((DragIndicator) stateMachine.indicator).reset();
                    stateMachine.state = 0;
                }
            }

            if (operation == 1 || operation == 3) {
                AnalyticsParam surface = LauncherUtils5.makeParam(BackupUtils2.getEditStateName(windowId), "surface");
                // 1, 2, 4 and 8 map to LEFT, TOP, RIGHT and BOTTOM here; any other value falls to
                // the switch, where, for example, 12 becomes "unknown_12".
                String positionName = position != 1 ? position != 2 ? position != 4 ? position != 8 ? null : "BOTTOM" : "RIGHT" : "TOP" : "LEFT";
                if (positionName == null) {
                    switch (position) {
                        case 16: {
                            positionName = "PARALLEL";
                            break;
                        }
                        case 32: {
                            positionName = "LEFT_PARALLEL";
                            break;
                        }
                        case 64: {
                            positionName = "TOP_PARALLEL";
                            break;
                        }
                        case 128: {
                            positionName = "RIGHT_PARALLEL";
                            break;
                        }
                        case 256: {
                            positionName = "BTM_PARALLEL";
                            break;
                        }
                        default: {
                            positionName = "unknown_" + position;
                        }
                    }
                }

                // Inside this branch the operation is 1 or 3, so the name is always "add" or
                // "show".
                String operationName = operation == 1 ? "add"
                        : operation == 3 ? "show"
                        : operation == -1 ? "remove"
                        : operation == 4 ? "hide"
                        : operation == 2 ? "update"
                        : operation == 5 ? "msg" : "unknown_" + operation;
                LauncherUtils5.logEvent("dna_surface_open", surface, LauncherUtils5.makeParam(positionName, "window_position"),
                        LauncherUtils5.makeParam(operationName, "operation"));
                // Window 10003 also logs an extra event each time it is added or shown.
                if (windowId == 10003) {
                    LauncherUtils5.logEvent("dna_pro_gate", LauncherUtils5.makeParam("show", "action"),
                            LauncherUtils5.makeParam("home_upgrade_prompt", "feature"),
                            LauncherUtils5.makeParam("window", "source"));
                }
            }

            // The prompt follows the removal of any window except 10003, whether it came from
            // removeWindow or from dismissWindow.
            if (operation == -1 && windowId != 10003) {
                ProUpgradePrompt.instance.show(launcher, "window_removed");
            }
        }
    }

    /**
     * Off the main thread the request is re-posted. A key with no record is ignored silently, with
     * no error report, unlike show and hide. A request whose own operation is 5 updates the window
     * but sends no notification.
     */
    public final void updateWindow(Message2 message2) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SwitchRunnable(this, message2, 4));
            return;
        }

        SharedState records = this.recordStore;
        Message2 key = SharedState.normalizeKey(message2);
        SessionRequest entry = records.findEntry(key);
        Message2 updated;
        if (entry == null) {
            updated = null;
        } else {
            WindowContainerView window = entry.window;
            OverlayEvent update = key.update;
            ThreadUtils.assertMainThread();
            window.updateWindowState(update);
            // The notification reuses the stored record's message with the request's operation
            // code.
            updated = entry.message.withOperation(key.operation);
        }
        if (updated != null && message2.operation != 5) {
            this.notifyWindowChanged(new TaggedDelegate2(9, updated));
        }
    }

    /**
     * Hides a recorded window by clearing its visibility flags and pushing the same layout params
     * back through the WindowManager so the change takes effect. A missing record is reported in
     * release builds only, and in every build no notification follows.
     */
    public final void hideWindow(Message2 message2) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SwitchRunnable(this, message2, 3));
            return;
        }

        SharedState records = this.recordStore;
        SessionRequest entry = records.findEntry(SharedState.normalizeKey(message2));
        Message2 hidden;
        if (entry == null) {
            if (DnaLauncherApp.instance.isRelease()) {
                AppLogger.reportError("LocalWindowManager.hideWindow err, which window is null");
                return;
            }
            hidden = null;
        } else {
            WindowContainerView window = entry.window;
            SharedState holder = this.windowHolder;
            window.setVisibilityFlags(0);
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
            // Hiding sets state 0, the same value showWindow sets; getVisibleWindows also checks
            // the attribute's visible flag.
            window.state = 0;
            ((WindowManager) holder.primary).updateViewLayout(window, layoutParams);
            hidden = entry.message.withOperation(4);
        }
        if (hidden != null) {
            this.notifyWindowChanged(new TaggedDelegate2(9, hidden));
        }
    }

    /**
     * Returns the windows with state 0 whose attribute is visible, newest first. For example,
     * stored windows A, B, C that all qualify come back as C, B, A. An empty window list returns
     * the cache's shared empty list instead of a new one.
     */
    public final ItemCounter getVisibleWindows() {
        SharedState holder = this.windowHolder;
        MultiCallback cache = (MultiCallback) holder.store;
        ItemCounter windows = (ItemCounter) holder.holder;
        if (windows.isEmpty()) {
            return (ItemCounter) cache.emptyList;
        }

        ItemCounter visible = new ItemCounter();
        for (int i = windows.size() - 1; i >= 0; --i) {
            WindowContainerView window = (WindowContainerView) windows.items.get(i);
            if (window.state == 0 && window.windowAttr.visible) {
                visible.add(window);
            }
        }

        return visible;
    }

    /**
     * Removes the record of the given window, found by identity, and notifies. It does nothing
     * while clearing, or when the window has no record or the record is not attached.
     */
    public final void dismissWindow(WindowContainerView windowContainerView) {
        boolean isClearing = this.clearing;
        Message2 removed = null;
        if (!isClearing) {
            SharedState records = this.recordStore;
            SessionRequest entry = (SessionRequest) ((IdentityHashMap) records.secondary).get(windowContainerView);
            if (entry == null || !entry.pendingQueue.isAttached()) {
                entry = null;
            }
            if (entry == null) {
                SessionRequest existing = (SessionRequest) ((IdentityHashMap) records.secondary).get(windowContainerView);
                if (existing != null) {
                    int state = existing.pendingQueue.code;
                }
            } else {
                removed = this.removeWindowRecord(entry);
            }
        }

        if (removed != null) {
            this.notifyWindowChanged(new TaggedDelegate2(9, removed));
        }
    }

    /**
     * Detaches the window of the given record, drops the record and schedules
     * the release of its component.
     *
     * @return the record's message with the remove operation
     */
    public final Message2 removeWindowRecord(SessionRequest record) {
        WindowContainerView window = record.window;
        Message2 message = record.message;
        Logger2 queue = record.pendingQueue;
        ComponentBase2 component = window.component;
        // A child component is deactivated only when the drag indicator is visible, and it is
        // always taken out of the workspace's child list.
        if (component instanceof ChildComponent) {
            ChildComponent child = (ChildComponent) component;
            BaseLauncherActivity launcher = (BaseLauncherActivity) this.activity;
            if (((DragIndicator) launcher.components.touchController.stateMachine.indicator).visible) {
                child.setActive(false);
            }
            DragCallback children = ((LauncherWidgetBase) launcher.getWorkspace()).childViews;
            children.prepare();
            children.items.remove(child);
        }

        SharedState holder = this.windowHolder;
        ThreadUtils.assertMainThread();
        ItemCounter windows = (ItemCounter) holder.holder;
        // The contains check makes a second detach of the same window a no-op. removeViewImmediate
        // detaches synchronously, and the IllegalArgumentException Android throws for a view that
        // is not attached is ignored so that removing the record still completes.
        if (windows.items.contains(window)) {
            windows.prepare();
            windows.items.remove(window);
            try {
                ((WindowManager) holder.primary).removeViewImmediate(window);
            } catch (IllegalArgumentException e) {
                // the view is no longer attached to the window manager
            }
            window.closeWindow();
        }

        SharedState records = this.recordStore;
        int state = queue.code;
        // Marks the record with code 5 unless it is already 5 or in a state that counts as
        // removed.
        if (state != 5 && !StringConcatUtils.isRemovedState(state)) {
            queue.code = 5;
        }
        Map byKey = (LinkedHashMap) records.primary;
        String sessionId = record.sessionId;
        byKey.remove(sessionId);
        ((IdentityHashMap) records.secondary).remove(window);
        int finalState;
        // The delay decides the final code: 6 when the component's release is delayed and 7 when
        // it is released right away. The code is applied further down only if it counts as removed
        // and the record is not removed yet.
        if (window.component.getReleaseDelay() > 0L) {
            finalState = 6;
        } else {
            finalState = 7;
        }

        MultiRoleHolder2 releases = (MultiRoleHolder2) records.store;
        ComponentBase2 released = window.component;
        Handler handler = (Handler) releases.secondary;
        HashMap pending = (HashMap) releases.primary;
        long delay = released.getReleaseDelay();
        // A delay of zero or less releases the component now. Otherwise it is parked under the
        // session id with a task posted after that many milliseconds, during which addWindow can
        // take it back. For example, a delay of 3000 keeps it for three seconds.
        if (delay <= 0L) {
            released.release();
        } else {
            // keep the component for a while so that it can be reused
            PackIconPair previous = (PackIconPair) pending.remove(sessionId);
            // An older parked component under the same session id is released first, so each
            // session has at most one pending release.
            if (previous != null) {
                handler.removeCallbacks(previous.second);
                previous.first.release();
            }
            KeyedRunnable releaseTask = new KeyedRunnable(20, releases, sessionId);
            pending.put(sessionId, new PackIconPair(released, releaseTask));
            handler.postDelayed(releaseTask, delay);
        }

        if (StringConcatUtils.isRemovedState(finalState) && !StringConcatUtils.isRemovedState(queue.code)) {
            queue.code = finalState;
        }
        // The recently removed map is trimmed from its first key after each insert, so it holds at
        // most 32 messages; the 33rd insert drops the first entry.
        LinkedHashMap recent = (LinkedHashMap) records.holder;
        recent.put(sessionId, message);
        while (recent.size() > 32) {
            recent.remove((String) recent.keySet().iterator().next());
        }
        // The returned copy carries operation -1, so notifyWindowChanged treats it as a removal.
        return message.withOperation(-1);
    }

    /**
     * Off the main thread the request is re-posted. An attached record is removed and a
     * notification is sent. Otherwise, when no active record exists, the recently removed messages
     * are searched only to decide whether to report an error in release builds; no notification
     * follows in that case.
     */
    public final void removeWindow(Message2 message2) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SwitchRunnable(this, message2, 0));
            return;
        }

        SharedState records = this.recordStore;
        Message2 key = SharedState.normalizeKey(message2);
        boolean isClearing = this.clearing;
        Message2 removed = null;
        if (!isClearing) {
            SessionRequest entry = records.findEntry(key);
            if (entry == null || !entry.pendingQueue.isAttached()) {
                entry = null;
            }
            if (entry == null) {
                SessionRequest existing = records.findEntry(key);
                if (existing == null || !StringConcatUtils.isActiveState(existing.pendingQueue.code)) {
                    LinkedHashMap recent = (LinkedHashMap) records.holder;
                    Message2 normalized = SharedState.normalizeKey(key);
                    Message2 found;
                    // A non-zero id allows a direct lookup by key; an id of 0, or a miss, scans
                    // every removed message with sameKey, and with no break the last match wins.
                    if (normalized.id == 0 || (found = (Message2) recent.get(normalized.getKey())) == null) {
                        found = null;
                        for (Message2 candidate : (Collection<Message2>) recent.values()) {
                            if (!SharedState.sameKey(normalized, candidate)) {
                                continue;
                            }
                            found = candidate;
                        }
                    }

                    if (found == null && DnaLauncherApp.instance.isRelease()) {
                        AppLogger.reportError("LocalWindowManager.remove err, which window(" + key.type + ") is null");
                        return;
                    }
                }
            } else {
                removed = this.removeWindowRecord(entry);
            }
        }

        if (removed != null) {
            this.notifyWindowChanged(new TaggedDelegate2(9, removed));
        }
    }

    public final void updateWindowsState(int state) {
        ((MultiRoleHolder2) this.recordStore.store).cancelAll();
        ItemCounter windows = (ItemCounter) this.windowHolder.holder;
        windows.prepare();
        int count = windows.size();
        for (int i = 0; i < count; ++i) {
            WindowContainerView window = (WindowContainerView) windows.items.get(i);
            // Each window's offset is refreshed before its component receives the new state.
            window.refreshOffset();
            window.component.onStateChanged(state);
        }
    }

    /**
     * Mirror of hideWindow: the visibility flags are rebuilt from the window attribute's flags and
     * pushed through the WindowManager. A missing record is handled as in hideWindow, and success
     * notifies with operation 3.
     */
    public final void showWindow(Message2 message2) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SwitchRunnable(this, message2, 2));
            return;
        }

        SharedState records = this.recordStore;
        SessionRequest entry = records.findEntry(SharedState.normalizeKey(message2));
        Message2 shown;
        if (entry == null) {
            if (DnaLauncherApp.instance.isRelease()) {
                AppLogger.reportError("LocalWindowManager.showWindow err, which window is null");
                return;
            }
            shown = null;
        } else {
            WindowContainerView window = entry.window;
            SharedState holder = this.windowHolder;
            window.setVisibilityFlags(BitUtils.combine(WindowFlags.of(window.windowAttr.flags)));
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
            window.state = 0;
            ((WindowManager) holder.primary).updateViewLayout(window, layoutParams);
            shown = entry.message.withOperation(3);
        }
        if (shown != null) {
            this.notifyWindowChanged(new TaggedDelegate2(9, shown));
        }
    }
}
