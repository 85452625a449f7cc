/*
 * Turns launcher input into launcher actions. init builds the model according to mode.
 * handleAction reads the configured action code for a gesture from that model and then runs it:
 * system panels, accessibility global actions, screen lock, settings, edit mode, voice input or
 * label lookups. Window-container changes go through dispatchRequest to the launcher model's
 * window manager. onChildAttached and onChildDetached look up the adapter entry at a list
 * position; for app entries they either launch the app or open its popup.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.a11y.LauncherA11yService;
import com.lanravik.adapter.function.lock.DeviceMangerBc;
import com.lanravik.launcher.R;

/**
 * The model's type depends on mode, and each handler casts it. handleAction needs mode 0, and the
 * attach and detach handlers need an AppLibraryAdapter.
 */
public final class LauncherActionDelegate extends ViewDelegate implements ViewAttachListener {
    /**
     * Set only by init, so it is null until init runs and stays null in mode 2; every handler
     * dereferences it after casting.
     */
    public Object model;
    /**
     * Fixed at construction; init reads it once to choose which object becomes the model.
     */
    public final int mode;

    public LauncherActionDelegate(WindowHost contextHolder, int i) {
        super(contextHolder);
        this.mode = i;
    }

    /**
     * Must run before any handler. Mode 0 takes the shared GestureActionSettings from the service
     * container, mode 1 builds an AppGridAdapter over the state holder as a Context, and any value
     * above 2 (or below 0) gets a RecyclerViewHolder.
     */
    @Override
    public final void init() {
        switch (this.mode) {
            case 0:
                this.model = AppComponents.components.serviceContainer.get(GestureActionSettings.class);
                break;
            case 1:
                this.model = new AppGridAdapter((Context) this.stateHolder);
                break;
            case 2:
                break;
            default:
                this.model = new RecyclerViewHolder();
                break;
        }
    }

    // Maps a gesture direction to its request flag.
    public static int getGlobalFlag(int i) {
        // Direction 1 gives 1, 2 gives 4, 3 gives 2, 4 gives 8, and any other value gives 16. For
        // example, a double tap (i = 5) falls through every test and returns 16.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return i != 4 ? 16 : 8;
                }
                return 2;
            }
            return 4;
        }
        return 1;
    }

    private final void clearCallbacks() {
    }

    /**
     * Resolves position i through the adapter's getRecycleInfo. A missing entry is reported
     * through ViewHelper.reportIssue with the position and the current size of recycleInfos, and
     * nothing is launched.
     */
    @Override
    public void onChildAttached(View view, int i) {
        RecycleInfoAdapter listAdapter = (AppLibraryAdapter) this.model;
        ListItem recycleInfo = listAdapter.getRecycleInfo(i);
        if (recycleInfo == null) {
            ViewHelper.reportIssue(ConcatHelpers.buildIntString(i, "recycleInfo is null : ", " in ").append(listAdapter.recycleInfos.size()).toString());
            return;
        }
        // Only entries whose viewType passes isHighBitSet are treated as apps. Their data is cast
        // to AppInfo and launched through launchAppWithAuth with the tapped view; all other
        // entries are ignored.
        if (LegacyRebuildHelper.isHighBitSet(recycleInfo.viewType)) {
            AppInfo info = (AppInfo) recycleInfo.data;
            MetadataBase.launchAppWithAuth((WindowHost) contextHolder, view, info);
        }
    }

    /**
     * Works in two steps: gesture id i picks which stored setting to read, and that setting's
     * integer picks the action. Ids 5 and 6 share doubleTapAction. Id 7, ids above 8 and ids below
     * 1 give code 0, which matches no action case and returns without effect.
     */
    public void handleAction(LayoutListener pageEventListener, int i, OverlayEvent layoutMessage) {
        int intValue;
        switch (i) {
            case 1:
                intValue = (Integer) ((GestureActionSettings) this.model).swipeRightAction.getValue();
                break;
            case 2:
                intValue = (Integer) ((GestureActionSettings) this.model).swipeLeftAction.getValue();
                break;
            case 3:
                intValue = (Integer) ((GestureActionSettings) this.model).swipeDownAction.getValue();
                break;
            case 4:
                intValue = (Integer) ((GestureActionSettings) this.model).swipeUpAction.getValue();
                break;
            case 5:
            case 6:
                intValue = (Integer) ((GestureActionSettings) this.model).doubleTapAction.getValue();
                break;
            case 8:
                intValue = (Integer) ((GestureActionSettings) this.model).pinchIn.getValue();
                break;
            default:
                intValue = 0;
                break;
        }

        // The host cast and the touch-state lookup run for every code, including codes that do
        // nothing, so contextHolder must always be a BaseLauncherActivity with a touch controller.
        BaseLauncherActivity launcherActivityBase = (BaseLauncherActivity) this.contextHolder;
        LauncherHost2 workspaceScrollController = launcherActivityBase.launcherHost;
        PlayerScope workspaceLockManager = workspaceScrollController.touchController.touchState;
        switch (intValue) {
            case 100:
                AppUtils4.expandNotificationPanel((Context) this.stateHolder);
                return;
            case 102:
                // When the launcher's accessibility service is off, the user is sent to the system
                // accessibility settings; FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                // non-activity context. When it is on, global action 3 is requested, and a missing
                // service instance or a false result shows a retry message.
                if (!CommonUtils2.isLauncherAccessibilityEnabled((Context) this.stateHolder)) {
                    Context context = (Context) this.stateHolder;
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                } else if (LauncherA11yService.instance == null || !LauncherA11yService.instance.performGlobalAction(3)) {
                    ApkSigningBlockVerifier.dispatchStringEvent("Please try again.");
                    return;
                }
                return;
            case 103: {
                // Reads the stored previous-app value and hands it to the label repository;
                // LabelCallback(4, this) receives the result, and nothing else happens here.
                String previousApp = (String) AppComponents.components.serviceContainer.get(GestureConfig.class).previousAppEvent.getValue();
                AppContainer.instance.get(AppLabelRepository.class).loadLabel(previousApp, new LabelCallback(4, this));
                return;
            }
            case 104: {
                int lockMethod = (Integer) AppComponents.components.serviceContainer.get(GestureConfig.class).lockMethodEvent.getValue();
                // A value of -1 means no lock method is stored yet. The user gets a single-choice
                // list from lock_method with no item preselected, and the choice goes to
                // DialogClickHandler(4, context).
                if (lockMethod == -1) {
                    Context context = (Context) this.stateHolder;
                    ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(context, R.style.MaterialAlertDialog_Material3);
                    dialogBuilder.setTitle(R.string.select_lock_way);
                    DialogClickHandler clickHandler = new DialogClickHandler(4, context);
                    DialogParams params = (DialogParams) dialogBuilder.params;
                    params.items = params.context.getResources().getTextArray(R.array.lock_method);
                    params.onClickListener = clickHandler;
                    params.checkedItem = -1;
                    params.isSingleChoice = true;
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    dialogBuilder.show();
                    return;
                }
                // Method 0 locks through accessibility global action 8, and only on API 28 (P) or
                // later. If the service is disabled, permission dialog 0 is shown instead; if it
                // is enabled but no instance is running, nothing happens.
                if (lockMethod == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (CommonUtils2.isLauncherAccessibilityEnabled((Context) this.stateHolder)) {
                            if (LauncherA11yService.instance != null) {
                                LauncherA11yService.instance.performGlobalAction(8);
                            }
                            return;
                        }
                        Logger5.showLockPermissionDialog((Context) this.stateHolder, 0);
                    }
                    return;
                }
                // Method 1 locks through device policy. Without DeviceMangerBc as an active admin,
                // permission dialog 1 is shown and no overlay is added. Any lock method other than
                // -1, 0 or 1 does nothing.
                if (lockMethod == 1) {
                    WindowHost host = (WindowHost) this.contextHolder;
                    Context context = (BaseActivity) host;
                    DevicePolicyManager systemService = (DevicePolicyManager) context.getSystemService("device_policy");
                    BaseActivity activity = (BaseActivity) host;
                    if (!systemService.isAdminActive(new ComponentName(activity, DeviceMangerBc.class))) {
                        Logger5.showLockPermissionDialog(activity, 1);
                        return;
                    }
                    // Fades in a black overlay before the device admin locks the screen.
                    ViewGroup decorView = (ViewGroup) host.getWindow().getDecorView();
                    View view = new View(activity);
                    // The overlay is clickable and focusable so it absorbs input while it fades;
                    // it starts fully transparent and covers the whole decor view.
                    view.setClickable(true);
                    view.setFocusable(true);
                    view.setBackgroundColor(-16777216);
                    view.setAlpha(0.0F);
                    decorView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The same LockScreenTask instance goes both to the animation's end action and
                    // to the delayed post below.
                    LockScreenTask lockTask = new LockScreenTask(systemService, host, false, 20);
                    view.animate().alpha(1.0F).setDuration(580L).setInterpolator(InterpolatorCache.getPathInterpolator(1.0F))
                            .withEndAction(new OverlayEndAction(view, lockTask, decorView, host, 2)).start();
                    // The delay is five times the DelayPolicy value plus the 580 ms fade. For
                    // example, a policy value of 100 gives 5 × 100 + 580 = 1080 ms.
                    view.postDelayed(lockTask, DelayPolicy.forContext(activity) * 5L + 580L);
                }
                return;
            }
            case 105:
                // Runs only on API 28 (P) or later: global action 9 when accessibility is enabled
                // and an instance exists, otherwise the accessibility settings screen; older
                // versions do nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (CommonUtils2.isLauncherAccessibilityEnabled((Context) this.stateHolder)) {
                        if (LauncherA11yService.instance != null) {
                            LauncherA11yService.instance.performGlobalAction(9);
                        }
                        return;
                    }
                    Context context = (Context) this.stateHolder;
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return;
            case 108:
                ((LauncherSettingsController) launcherActivityBase.getLauncherModel().settings).openSettings(null);
                return;
            case 110:
                ((EditModeController) workspaceLockManager.editMode).beginEditMode();
                workspaceLockManager.mode = 10;
                return;
            case 111:
                UiUtils.launchVoiceCommand((Context) this.stateHolder);
                return;
            case 112:
                // The listener only has to be a LauncherFragment; the toggle then applies to the
                // workspace's current fragment, and only when that fragment is a ClassicHomeView.
                if (pageEventListener instanceof LauncherFragment) {
                    LauncherFragment currentPage = workspaceScrollController.fragment;
                    if (currentPage instanceof ClassicHomeView) {
                        ((ClassicHomeView) currentPage).toggleEditMode();
                    }
                }
                return;
            case 1000: {
                // Inside a window container, content type 10000 is forwarded with the window
                // position. Type 2 continues only when the position is not 8 and the glance page is at
                // the top, and any other type stops here. Listeners that are not containers skip
                // these checks.
                if (pageEventListener instanceof WindowContainerView) {
                    WindowContainerView containerView = (WindowContainerView) pageEventListener;
                    int contentType = containerView.containerController.getLayoutId();
                    if (contentType == 10000) {
                        dispatchRequest(new WindowContainerChange(containerView.getSwipeDistance(), 10000, 2, new OverlayEvent(3, null)));
                        return;
                    }
                    if (contentType != 2 || containerView.getSwipeDistance() == 8) {
                        return;
                    }
                    AnimatedComponent windowState = containerView.containerController;
                    if (!(windowState instanceof GlanceModule) || !((GlanceModule) windowState).isAtTop()) {
                        return;
                    }
                }
                int flag;
                // Swipe right (1) gives 32, swipe left (2) gives 128, swipe up (4) gives 256, and
                // every other id gives 64. For example, i = 3 keeps the initial 64 because the i
                // == 4 test fails. The request is sent with type 1.
                if (i != 1) {
                    if (i != 2) {
                        flag = 64;
                        if (i != 3 && i == 4) {
                            flag = 256;
                        }
                    } else {
                        flag = 128;
                    }
                } else {
                    flag = 32;
                }
                dispatchRequest(new WindowContainerChange(flag, 1, 1, layoutMessage));
                return;
            }
            case 1001:
                // Codes 1001, 1002 and 1003 differ only in the second argument (2, 10000 or 8);
                // each uses getGlobalFlag(i), e.g. swipe down (3) gives flag 2. Listeners that are
                // not a LauncherFragment send nothing.
                if (pageEventListener instanceof LauncherFragment) {
                    int globalFlag = getGlobalFlag(i);
                    dispatchRequest(new WindowContainerChange(globalFlag, 2, 1, layoutMessage));
                }
                return;
            case 1002:
                if (pageEventListener instanceof LauncherFragment) {
                    dispatchRequest(new WindowContainerChange(getGlobalFlag(i), 10000, 1, layoutMessage));
                }
                return;
            case 1003:
                if (pageEventListener instanceof LauncherFragment) {
                    dispatchRequest(new WindowContainerChange(getGlobalFlag(i), 8, 1, layoutMessage));
                }
                return;
            case 10000:
                // The lock event built for gesture id i supplies a target string, whose label is
                // loaded with TaggedWrapper(5, this).onResult as the callback.
                if (pageEventListener instanceof LauncherFragment) {
                    AppComponents.components.serviceContainer.get(GestureConfig.class);
                    String lockTarget = (String) GestureConfig.createLockEvent(i).getValue();
                    AppContainer.instance.get(AppLabelRepository.class).loadLabel(lockTarget, new TaggedWrapper(5, this)::onResult);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Looks up position i like onChildAttached and reports a missing entry with the list size. For
     * an app entry it builds a MoreItemsView inside a DialogView and attaches that dialog to the
     * launcher.
     */
    @Override
    public void onChildDetached(View view, int i) {
        WindowHost contextHolder = (WindowHost) this.contextHolder;
        AppLibraryAdapter listAdapter = (AppLibraryAdapter) this.model;
        ListItem recycleInfo = listAdapter.getRecycleInfo(i);
        if (recycleInfo == null) {
            ViewHelper.reportIssue(ConcatHelpers.buildIntString(i, "minimal onItemLongClicked find null info at ", " in size: ").append(listAdapter.recycleInfos.size()).toString());
            return;
        }
        if (LegacyRebuildHelper.isHighBitSet(recycleInfo.viewType)) {
            DialogView dialogView = new DialogView((Context) this.stateHolder);
            MoreItemsView popup = new MoreItemsView(contextHolder, dialogView);
            AppInfo info = (AppInfo) recycleInfo.data;
            ListItem recycleInfo2 = listAdapter.getRecycleInfo(i);
            // The entry is fetched a second time. The popup ignores excluded apps only when that
            // entry's data is an AppInfo whose component string is in excludedKeys; otherwise the
            // flag is false.
            popup.ignoreExcludedApps = recycleInfo2 != null && (recycleInfo2.data instanceof AppInfo) && listAdapter.excludedKeys.contains(((AppInfo) recycleInfo2.data).getComponentString());
            popup.setupView(info);
            dialogView.setCustomView(popup);
            ((BaseLauncherActivity) contextHolder).attachToLauncher(dialogView);
        }
    }

    public void dispatchRequest(WindowContainerChange request) {
        // contextHolder must be a BaseLauncherActivity; the request goes straight to its model's
        // window manager.
        LocalWindowManager windows = (LocalWindowManager) ((BaseLauncherActivity) contextHolder).getLauncherModel().windowManager;
        windows.dispatchOperation(request);
    }
}
