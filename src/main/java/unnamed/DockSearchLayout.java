/*
 * Hosts a launcher page that combines an icon wheel, a dock grid and a blurred search bar, and
 * routes touches among them. onInitData creates the state lock, resolves the settings services and
 * builds the wheel views; onShellReady then adds the dock and the search bar. Wheel settings are
 * clamped into volatile fields by updateConfig or onPackageChanged and pushed onto the wheel by
 * applySettings, each step only once isReady holds. updateWheelItems turns an app list into
 * LabelItems on the calling thread, reusing itemCache entries under updateLock and stateLock, and
 * then posts the list to the main thread. onDestroy sets destroyed2 under stateLock, and every
 * cache write and refresh checks that flag under the same lock.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class DockSearchLayout extends LauncherWidgetBase implements SwipeHandler {
    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0;
        AppUtils5.dipToPx(52f);
    }

    /**
     * Overlay placed at child index 0 by attachOverlay, so the wheel is drawn above it.
     */
    public DropOverlayView wheelController;
    /**
     * Wheel view; isReady requires it. Its animator (a Carousel) holds the icon scales, the
     * released flag and the handler that runs posted scroll steps.
     */
    public ParallaxView wheelView;
    public AgendaWidget iconView;
    public ColumnGridView dockView;
    public HoloSettings settings;
    public FrameLayoutOnBlur searchBlurView;

    /**
     * Set on ACTION_DOWN in handlesEvent when the press lands inside the wheel's hit area. It
     * stays set for the rest of the gesture so later moves keep going to the wheel, and it is
     * cleared on UP or CANCEL.
     */
    public boolean wheelTouched;
    /**
     * Set only once, in onDestroy, while holding stateLock; readers check it under the same lock.
     */
    public boolean destroyed2;
    /**
     * When true at UP or CANCEL, handleTouchEvent does not restart the wheel animation; it is
     * reset on every DOWN and after every UP or CANCEL.
     */
    public boolean touchPending = false;
    public boolean ready = false;
    /**
     * Scratch array for getLocationOnScreen, reused by handlesEvent so no array is allocated per
     * touch event.
     */
    public final int[] locationBuffer = new int[2];

    /**
     * Incremented on each settings write in updateConfig and onPackageChanged.
     */
    public volatile int changeCount;
    public LauncherPrefs runtimeEffects;

    public LauncherItemEntity currentFolder;
    /** The id of the item last dropped into the folder from a special container (EffectSearchBar's pendingThirdId). */
    public long lastDroppedId;
    /**
     * A value of 0 means no listener is registered; onDestroy removes a listener only when its id
     * is above 0 and then sets both ids to 0.
     */
    public long searchSubscriptionId;
    public long dockSubscriptionId;

    /**
     * These defaults hold until updateConfig or onPackageChanged overwrites them. They are
     * volatile so that a value written on one thread is seen by the thread that runs
     * applySettings.
     */
    public volatile int easingMode = 1;
    /**
     * applySettings passes 99 minus the clamped value to the wheel; if the clamp leaves 75
     * unchanged, the wheel receives 24.
     */
    public volatile int touchSensitivity = 75;
    public volatile int inertiaDamping = 15;
    /**
     * Kept in the range 0..90 and turned into a radius of 1 + (90 - r) / 10: 75 gives 2.5, 90
     * gives 1.0 and 0 gives 10.0.
     */
    public volatile int wheelRadius = 75;
    public volatile int displayMode = 1;
    public volatile int iconRotationMode = 0;
    /**
     * Percentages: 100 becomes a scale of 1.0f, which the Carousel then limits to the range
     * 0.6..1.2.
     */
    public volatile int iconScaleX = 100;
    public volatile int iconScaleY = 100;
    /**
     * Stored in thousandths and divided by 1000 before it reaches the wheel, so 618 becomes
     * 0.618f.
     */
    public volatile int edgeIconRatio = 618;
    public volatile boolean sensorMotionEnabled = false;

    /**
     * Maps each ItemKey to its LabelItem so that repeated wheel updates reuse views. After each
     * pass it is filtered by a predicate built from that pass's keys, and onDestroy clears it.
     */
    public final HashMap itemCache = new HashMap();
    /** The container loads' entries by their owner's id (GridWrapper 5); itemCache is the wheel's, by ItemKey. */
    public final HashMap entryCache = new HashMap();
    public DialogView extraHelper;
    /**
     * Step handed to each ScrollRunnable that startWheelAnimation posts.
     */
    public float scrollDx = WheelDefaults.scrollDx, scrollDy = WheelDefaults.scrollDy;
    public boolean hasDeferredWork;
    /**
     * startRequested is set by prepareDock. startPosted makes onWindowVisibilityChanged post the
     * delayed start at most once per instance.
     */
    public boolean startRequested;
    public boolean startPosted;
    public long unusedTimestamp;
    /** Set first thing in onInitData: the base constructor runs that (and its background refresh) before field initializers. */
    public Object stateLock;
    /**
     * Makes the lookup-then-create in updateWheelItems one step, so concurrent updates do not
     * build two LabelItems for the same key; stateLock is held only briefly inside it.
     */
    public final Object updateLock = new Object();
    public LauncherItemEntity pendingTarget;

    /**
     * Both listeners are removed in onDestroy using the subscription ids stored above.
     */
    public final ActionCallback2 dockListener = new ActionCallback2(this, 0);
    public final ActionCallback2 searchListener = new ActionCallback2(this, 1);

    public DockSearchLayout(BaseActivity cache) {
        super(cache);
    }

    /**
     * Adds the overlay as the bottom child, filling the layout, only when it has no parent yet.
     * addViewInLayout is passed true so it skips the layout request, and the caller then needs
     * refreshLayout.
     */
    public static void attachOverlay(DockSearchLayout dockSearchLayout) {
        if (dockSearchLayout.wheelController != null && dockSearchLayout.wheelController.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            dockSearchLayout.addViewInLayout(dockSearchLayout.wheelController, 0, layoutParams, true);
        }
    }

    /** Children added with addViewInLayout skip the layout request; this asks for the pass. */
    public final void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * Inserts the wheel directly above the overlay when the overlay is a child of this layout,
     * otherwise at index 0. Math.min keeps the index within the child count. For example, with the
     * overlay at index 0 the wheel goes to index 1.
     */
    public static void attachWheelView(DockSearchLayout dockSearchLayout) {
        if (dockSearchLayout.wheelView != null && dockSearchLayout.wheelView.getParent() == null) {
            int nextIndex = 0;
            if (dockSearchLayout.wheelController != null && dockSearchLayout.wheelController.getParent() == dockSearchLayout) {
                nextIndex = dockSearchLayout.indexOfChild(dockSearchLayout.wheelController) + 1;
            }
            dockSearchLayout.addViewInLayout(dockSearchLayout.wheelView, Math.min(nextIndex, dockSearchLayout.getChildCount()), dockSearchLayout.generateDefaultLayoutParams(), true);
        }
    }

    /**
     * Takes pendingTarget and dockView under stateLock and returns if the layout is destroyed or
     * either one is null. The repository load then runs outside the lock using those captured
     * values, so a later change to the fields does not affect this load.
     */
    public static void requestDockRefresh(DockSearchLayout dockSearchLayout) {
        AbstractLongSetter abstractLongSetter;
        ColumnGridView arrangementGrid;
        synchronized (dockSearchLayout.stateLock) {
            if (dockSearchLayout.destroyed2) {
                return;
            }
            abstractLongSetter = dockSearchLayout.pendingTarget;
            arrangementGrid = dockSearchLayout.dockView;
            if (abstractLongSetter == null || arrangementGrid == null) {
                return;
            }
        }
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        repository.loadByContainer(abstractLongSetter.id, new ResourceHolder(dockSearchLayout, arrangementGrid, abstractLongSetter, 29));
    }

    /**
     * Returns at once if the layout is destroyed. The key includes the item type, the applied icon
     * pack and the theme color, so changing the icon pack or theme produces new keys and new
     * LabelItems rather than reusing old ones.
     */
    public static void updateWheelItems(DockSearchLayout layout, int type, List list) {
        if (!layout.isAlive()) {
            return;
        }
        AppsResult appsResult = layout.getAppsResult();
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        IconPackManager query = ((ServiceRegistry) AppContainer.instance).resolve(IconPackManager.class);
        String buildQuery = query.getAppliedIconPackPkg(false);
        // Uses -1 as the theme color when runtimeEffects is null.
        int themeColor = layout.runtimeEffects == null ? -1 : LauncherPrefs.getThemeColor();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AppInfo preferenceSnapshot = (AppInfo) it.next();
                if (preferenceSnapshot == null) {
                    continue;
                }
                // Only LauncherItemEntity items add a package and class to the key; other AppInfo
                // items keep empty strings for both.
                String componentClass = "";
                String componentPackage = "";
                if (preferenceSnapshot instanceof LauncherItemEntity) {
                    LauncherItemEntity homeMetadata = (LauncherItemEntity) preferenceSnapshot;
                    componentPackage = homeMetadata.packageName;
                    componentClass = homeMetadata.className;
                }
                ItemKey itemKey = new ItemKey(preferenceSnapshot.getId(), preferenceSnapshot.getPackageName(), preferenceSnapshot.getComponentString(), preferenceSnapshot.getUserId(), preferenceSnapshot.getItemType(), preferenceSnapshot.getDisplayLabel(), componentPackage, componentClass, preferenceSnapshot.isEnabled(), preferenceSnapshot.isHidden(), preferenceSnapshot.isLocked(), preferenceSnapshot.getRank(), type, buildQuery, themeColor);
                hashSet.add(itemKey);
                LabelItem labelItem;
                // Reuse a cached item for this key, or create and cache a new one while not destroyed
                synchronized (layout.updateLock) {
                    boolean destroyed;
                    synchronized (layout.stateLock) {
                        destroyed = layout.destroyed2;
                        labelItem = destroyed ? null : (LabelItem) layout.itemCache.get(itemKey);
                    }
                    // The LabelItem is built outside stateLock, so destroyed2 is checked again
                    // before the put; this keeps a destroy that happens mid-creation from
                    // refilling the cache onDestroy just cleared.
                    if (!destroyed && labelItem == null) {
                        LabelItem created = new LabelItem(layout.wheelView, preferenceSnapshot, type, query, appsResult);
                        synchronized (layout.stateLock) {
                            if (!layout.destroyed2) {
                                layout.itemCache.put(itemKey, created);
                                labelItem = created;
                            }
                        }
                    }
                }
                // If the layout was destroyed during the lookup, labelItem is still null at this
                // point and a null entry is appended.
                arrayList.add(labelItem);
            }
        }
        // Pruning runs only while the layout is alive; after destroy the method returns without
        // posting anything to the main thread.
        synchronized (layout.stateLock) {
            if (layout.destroyed2) {
                return;
            }
            IdFilterPredicate predicate = new IdFilterPredicate(hashSet, 1);
            layout.itemCache.keySet().removeIf(predicate);
        }
        // DragTaskHolder receives the built list and runs on the main thread, where views may be
        // touched.
        ThreadUtils.runOnMain(new DragTaskHolder(layout, arrayList));
    }

    /**
     * Collects the positive ids of the given items. Null items and ids of 0 or less are skipped,
     * and duplicates collapse into one entry. Every element must be a LauncherItemEntity or null, or the
     * cast throws.
     */
    public static HashSet collectIds(ArrayList arrayList) {
        HashSet hashSet = new HashSet();
        if (!arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                AbstractLongSetter item = (LauncherItemEntity) iterator.next();
                if (item != null) {
                    long id = item.value;
                    if (id > 0) {
                        hashSet.add(id);
                    }
                }
            }
        }
        return hashSet;
    }

    /**
     * Does nothing for a null stack. Cancelling the animation first keeps a running animator from
     * overwriting the identity alpha, scale and translation set here; item.reset() then runs on
     * each item except the excluded one.
     */
    public static void resetViewStack(Stack stack, DrawerItem excluded) {
        if (stack != null) {
            Iterator it = stack.iterator();
            while (it.hasNext()) {
                DrawerItem item = (DrawerItem) it.next();
                if (item != null && item != excluded) {
                    View childAt = item.getView();
                    if (childAt != null) {
                        childAt.animate().cancel();
                        childAt.setAlpha(1f);
                        childAt.setScaleX(1f);
                        childAt.setScaleY(1f);
                        childAt.setTranslationX(0f);
                        childAt.setTranslationY(0f);
                    }
                    item.reset();
                }
            }
        }
    }

    /**
     * The dock is as wide as the host minus a half-page margin on each side, and its height comes
     * from dipToPx(56) passed through scaleAtLeast with 1.25.
     */
    private void setupDock(LauncherWidgetBase launcherWidgetBase) {
        dockView = new ColumnGridView(presenter);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(launcherWidgetBase.getWidth() - (launcherWidgetBase.getHalfPageWidth() * 2), AppUtils2.scaleAtLeast(AppUtils5.dipToPx(56f), 1.25f, 1));
        int dimenPixels = AppUtils5.getDimenPixels(R.dimen.search_bar_height);
        // The bottom margin is the search bar's height plus its margin, so the dock sits just
        // above the search bar, which setupDockSearchBox anchors at the search margin alone.
        layoutParams.bottomMargin = AppUtils5.getDimenPixels(R.dimen.search_bar_bottom_margin) + dimenPixels;
        // 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1).
        layoutParams.gravity = 81;
        AnimUtils.runOnLayout(dockView, false, new SpinHolder(this, 4));
        launcherWidgetBase.addChildInLayout(dockView, -1, layoutParams);
        updateDockVisibility();
        LauncherDatabase.getInstance(true);
        HomeMetadataRepository repository = LauncherDatabase.getRepository(HomeMetadataRepository.class);
        // Starts the repository work on the cached executor so the database is not read on the UI
        // thread.
        ThreadUtils.executeCached(new MultiTaskRunnable2(0, this, repository));
        refreshLayout();
    }

    /**
     * Calling this again after the bar exists only refreshes visibility. The bar is a rounded blur
     * container whose corner radius is the bar height times 0.382, with a translucent white fill:
     * alpha 0.22 in system night mode and 0.34 otherwise (-1 is opaque white).
     */
    private void setupDockSearchBox(LauncherWidgetBase launcherWidgetBase) {
        if (searchBlurView != null) {
            updateDockVisibility();
            return;
        }
        final FrameLayoutOnBlur blurView = new FrameLayoutOnBlur(getContext(), true);
        FutureUtil.setCornerRatio(blurView, 0.38200003f);
        blurView.applyBlurRadius(IconEditHelper.getIconSizeForLevel(1));
        blurView.setCornerRadius(Math.round(AppUtils5.getDimenPixels(R.dimen.search_bar_height) * 0.38200003f));
        NightModeController nightModeController = AppContainer.instance.find(NightModeController.class);
        int backgroundColor = ProviderUtils.applyAlpha(-1, nightModeController != null && nightModeController.isSystemNightMode(getContext()) ? 0.22f : 0.34f);
        blurView.setBackgroundColor(backgroundColor);
        blurView.setColor(backgroundColor);
        // attachToRoot is false because the inflated view is added to blurView below, not to the
        // host.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.search_bar_layout, launcherWidgetBase, false);
        FutureUtil.setCornerRatio(inflate, 0.38200003f);
        inflate.setBackgroundColor(0);
        // The whole bar takes the click and goes to SearchClickListener; the EditText is disabled
        // just below so a tap never focuses it or opens the keyboard.
        inflate.setClickable(true);
        inflate.setFocusable(true);
        inflate.setContentDescription(getResources().getString(R.string.gesture_search));
        inflate.setOnClickListener(new SearchClickListener(this));
        EditText editText = inflate.findViewById(R.id.search_input);
        if (editText != null) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
            editText.setLongClickable(false);
            editText.setCursorVisible(false);
            editText.setEnabled(false);
        }

        // Hidden because text is never entered into the bar here, so there is nothing to clear.
        View clearInput = inflate.findViewById(R.id.clear_input);
        if (clearInput != null) {
            clearInput.setVisibility(View.GONE);
        }

        View mic = inflate.findViewById(R.id.mic);
        if (mic != null) {
            mic.setFocusable(true);
            mic.setContentDescription(getResources().getString(R.string.gesture_voice_assistant));
            // Only the mic handles its own click; every other tap on the bar goes to the bar's
            // listener.
            mic.setOnClickListener(new DelayedClickListener2(this));
        }

        tintSearchIcons(inflate);
        
        blurView.addView(inflate, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        searchBlurView = blurView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils5.getDimenPixels(R.dimen.search_bar_height));
        // Each side gets half of the page's horizontal inset.
        int margin = presenter.pageMetrics.getHorizontalInset() / 2;
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);
        layoutParams.gravity = 81;
        layoutParams.bottomMargin = AppUtils5.getDimenPixels(R.dimen.search_bar_bottom_margin);
        launcherWidgetBase.addChildInLayout(blurView, -1, layoutParams);
        updateDockVisibility();
        refreshLayout();
    }

    @Override
    public final LifecycleHook getLifecycleHook() {
        return DockHooks.DEFAULT;
    }

    /**
     * Only records the request here; onWindowVisibilityChanged posts the delayed start once the
     * window is visible and the wheel exists.
     */
    @Override
    public final void prepareDock() {
        startRequested = true;
        new ShortcutTask(2, presenter).start(new SpinHolder(this, 3), null);
    }

    @Override
    public final void onSizeChanged2(int size, int i2) {
    }

    @Override
    public final void onShellReady() {
        // The dock's bottom margin is based on the search bar dimensions, so the two stack
        // whichever is added first.
        setupDock(this);
        setupDockSearchBox(this);
    }

    @Override
    public final void onInitData() {
        // super runs first; the lock must be set right after, before anything below can reach
        // isAlive or the caches.
        super.onInitData();
        stateLock = new Object();
        AppContainer services = AppContainer.instance;
        // Both settings services are resolved before the wheel is built, so isReady becomes true
        // once wheelView is assigned.
        settings = ((ServiceRegistry) services).resolve(HoloSettings.class);
        runtimeEffects = ((ServiceRegistry) services).resolve(LauncherPrefs.class);
        wheelController = new DropOverlayView(this, getContext());
        ParallaxView scrollRouterView = new ParallaxView(getContext(), null, 0);
        wheelView = scrollRouterView;
        // The animator starts in the released state, the same state handleTouchEvent restores
        // after each gesture.
        scrollRouterView.animator.released = true;
        scrollRouterView.setOnRotationListener(new CollapsingHeaderBridge(20, this));
        ThreadUtils.executeParallel(new SpinHolder(this, 2));
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        WorkspaceManager itemAnimator = getWorkspaceManager();
        ThreadUtils.executeCached(new TaskRunnable6(25, itemAnimator));
    }

    /**
     * Finds the top-left point that centers the dragged view. When z is true and the wheel has
     * been laid out, the view is centered on the wheel's on-screen center, otherwise on (i, i2).
     * For example, a wheel at screen (100, 200) sized 300x300 with a 60x60 view gives (220, 320).
     */
    public final void addAnimationStep(ListWithOffset steps, int type, DrawerItem view, int i, int i2, boolean z) {
        Point point;
        if (z) {
            View view2 = wheelView;
            if (view2 != null && view2.getWidth() > 0 && wheelView.getHeight() > 0) {
                int[] location = AnimUtils.getLocationOnScreen(wheelView);
                i = (location[0] + (wheelView.getWidth() / 2)) - (view.getWidth() / 2);
                point = new Point(i, (location[1] + (wheelView.getHeight() / 2)) - (view.getHeight() / 2));
            } else {
                i = i - (view.getWidth() / 2);
                i2 = i2 - (view.getHeight() / 2);
                point = new Point(i, i2);
            }
        } else {
            i = i - (view.getWidth() / 2);
            i2 = i2 - (view.getHeight() / 2);
            point = new Point(i, i2);
        }
        steps.items.add(new DragItem(type, 0, type, point.x, point.y));
    }

    /**
     * Each volatile field is copied into a local once and pushed to the wheel only while isReady
     * holds. Without holo access the easing falls back to 1, and icon rotation and sensor motion
     * are turned off whatever is stored.
     */
    public final void applySettings() {
        int i = easingMode;
        if (isReady()) {
            ParallaxView scrollRouterView = wheelView;
            int i2 = !isHoloEnabled() ? 1 : i;
            scrollRouterView.setEasingFunction(new Logger2(i2));
        }

        int i3 = touchSensitivity;
        if (isReady()) {
            wheelView.setTouchSensitivity(99 - HoloSettings.clampLabelSize(i3));
        }

        int i4 = inertiaDamping;
        if (isReady()) {
            wheelView.setInertiaDamping(HoloSettings.clampInertiaDamping(i4));
        }

        int i5 = wheelRadius;
        if (isReady()) {
            // With wheelRadius 75: 1 + 15 / 10 = 2.5.
            wheelView.setRadius(1.0f + (((float) (90 - i5)) / 10.0f));
        }

        int i6 = displayMode;
        if (isReady()) {
            wheelView.setDisplayMode(i6);
        }

        int i7 = iconRotationMode;
        if (isReady()) {
            ParallaxView scrollRouterView2 = wheelView;
            int i8 = 0;
            if (isHoloEnabled()) {
                if (i7 == 1) {
                    i8 = 1;
                }
            }

            scrollRouterView2.setIconRotationMode(i8);
        }

        int i9 = iconScaleX;
        int i10 = iconScaleY;
        if (isReady()) {
            ParallaxView scrollRouterView3 = wheelView;
            // A stored 150, if clampSensitivity leaves it unchanged, becomes 1.5 and then 1.2
            // after the Carousel clamp.
            float scaleX = HoloSettings.clampSensitivity(i9) / 100f;
            float scaleY = HoloSettings.clampSensitivity(i10) / 100f;
            Carousel animator = scrollRouterView3.animator;
            animator.iconScaleX = Carousel.clamp(scaleX, 0.6f, 1.2f);
            animator.iconScaleY = Carousel.clamp(scaleY, 0.6f, 1.2f);
            // The scales are written straight onto the animator fields, so a redraw is requested
            // here.
            animator.hostView.postInvalidateOnAnimation();
        }

        int i11 = edgeIconRatio;
        if (isReady()) {
            wheelView.setEdgeIconRatio(HoloSettings.clampEdgeIconRatio(i11) / 1000.0f);
        }

        boolean z = sensorMotionEnabled;
        if (isReady()) {
            wheelView.setSensorMotionEnabled(isHoloEnabled() && z);
        }
    }

    public final void requestBackgroundJob() {
        ((LocalWindowManager) ((BaseLauncherActivity) presenter).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(4, null)));
    }

    /**
     * DOWN drops every pending scroll step so the wheel stops while it is held. UP or CANCEL marks
     * the animator released and restarts the auto scroll unless touchPending is set.
     */
    public final void handleTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchPending = false;
            cancelPendingAnimation();
            return;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (wheelView != null) {
                wheelView.animator.released = true;
            }
            if (!touchPending) {
                startWheelAnimation();
            }
            touchPending = false;
        }
    }

    /**
     * Either the feature flag or pro access that is active at the current time turns holo on; the
     * runtimeEffects null check guards only the second test.
     */
    public final boolean isHoloEnabled() {
        return FeatureFlagHelper.isFeatureEnabled(getContext(), "holo_runtime_effects")
                || runtimeEffects != null && LauncherPrefs.isHoloProAccessActive(System.currentTimeMillis());
    }

    /**
     * Requires all four conditions; startWheelAnimation cancels pending steps instead of posting
     * when this is false.
     */
    public final boolean isWheelVisible() {
        return isReady() && getWindowVisibility() == View.VISIBLE && ((Boolean) settings.autoSpin.getValue()).booleanValue() && isHoloEnabled();
    }

    /**
     * Requires that onInitData has already run, because synchronizing on a null stateLock throws
     * NullPointerException.
     */
    public final boolean isAlive() {
        synchronized (stateLock) {
            return !destroyed2;
        }
    }

    /**
     * Checks only that the references exist, not that the wheel is attached or laid out.
     */
    public final boolean isReady() {
        return wheelView != null && settings != null;
    }

    /**
     * Returns true only when every link from the activity down to an active edit mode controller
     * is present; any missing link gives false.
     */
    public final boolean isSearchAllowed() {
        if (presenter != null) {
            LauncherTouchController rootContainer = ((BaseLauncherActivity) presenter).launcherHost.touchController;
            if (rootContainer != null) {
                PlayerScope touchState = rootContainer.touchState;
                if (touchState != null) {
                    EditModeController owner = (EditModeController) touchState.editMode;
                    return owner != null && owner.active;
                }
            }
        }
        return false;
    }

    /**
     * Returns one more than the largest sortIndex among the current folder's children, so sort
     * indexes 0, 3 and 1 give 4, and a null or empty child list gives 0. currentFolder must not be
     * null.
     */
    public final int nextSortIndex() {
        WorkspaceManager itemAnimator = getWorkspaceManager();
        int i = -1;
        List children = itemAnimator.deskIndex.getChildren(currentFolder.value);
        if (children != null) {
            for (Object child : children) {
                LauncherItemEntity metadata = (LauncherItemEntity) child;
                if (metadata != null) {
                    i = Math.max(i, metadata.sortIndex);
                }
            }
        }
        return i + 1;
    }

    public final void scheduleItemLoad() {
        if (!isAlive()) {
            return;
        }
        // This pixel value is passed into the load callback together with the repository.
        int dockBottomPadding = AppUtils5.dipToPx(56f);
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        repository.loadInRange(2, 205, new TaggedHolder2(this, repository, dockBottomPadding, 15));
    }

    /**
     * removeCallbacksAndMessages(null) clears everything queued on the animator's handler,
     * including scroll steps that are already posted.
     */
    public final void cancelPendingAnimation() {
        if (wheelView != null) {
            wheelView.animator.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void addDockItem(LoadResult result) {
        super.addDockItem(result);
        // Only a status of 0 starts a new load of the wheel items.
        if (result.status == 0) {
            scheduleItemLoad();
        }
    }

    /**
     * After clearing the handler, exactly one new scroll step is queued from here, so repeated
     * calls do not stack steps. The 16 ms delay is about one frame at 60 Hz.
     */
    public final void startWheelAnimation() {
        if (isReady()) {
            if (!isWheelVisible()) {
                cancelPendingAnimation();
                return;
            }
            float f = scrollDx;
            float f2 = scrollDy;
            if (wheelView != null) {
                Carousel animator = wheelView.animator;
                animator.handler.removeCallbacksAndMessages(null);
                animator.handler.postDelayed(new ScrollRunnable(animator, f, f2), 16L);
            }
        }
    }

    /**
     * Runs only when both the dock and settings exist. A hidden dock is INVISIBLE rather than
     * GONE, so it keeps its space in the layout. The search bar is always set visible here.
     */
    public final void updateDockVisibility() {
        HoloSettings options;
        if (dockView != null && (options = settings) != null) {
            boolean booleanValue = ((Boolean) options.dockVisible.getValue()).booleanValue();
            dockView.setVisibility(booleanValue ? View.VISIBLE : View.INVISIBLE);
            FrameLayoutOnBlur blurView = searchBlurView;
            if (blurView != null) {
                blurView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every event is seen by handleTouchEvent before normal dispatch; the return value comes
        // only from super.
        if (motionEvent != null) {
            handleTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int getDockItemCount() {
        return 2;
    }

    public final void updateIconVisibility() {
        HoloSettings options;
        // Unlike the dock, the top widget uses GONE, so it gives up its space when hidden.
        if (iconView != null && (options = settings) != null) {
            iconView.setVisibility(((Boolean) options.topWidgetVisible.getValue()).booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing for a null view. One color from resources tints the logo, the clear button, the
     * mic and the hint text; a view with one of these ids that is not an ImageView is left
     * unchanged.
     */
    public final void tintSearchIcons(View view) {
        if (view != null) {
            int color = getContext().getColor(R.color.label_color_default);

            View searchLogo = view.findViewById(R.id.search_logo);
            if (searchLogo instanceof ImageView) {
                ((ImageView) searchLogo).setImageTintList(ColorStateList.valueOf(color));
            }

            View clearInput = view.findViewById(R.id.clear_input);
            if (clearInput instanceof ImageView) {
                ((ImageView) clearInput).setImageTintList(ColorStateList.valueOf(color));
            }

            View mic = view.findViewById(R.id.mic);
            if (mic instanceof ImageView) {
                ((ImageView) mic).setImageTintList(ColorStateList.valueOf(color));
            }

            EditText searchInput = view.findViewById(R.id.search_input);
            if (searchInput != null) {
                searchInput.setHintTextColor(color);
            }
        }
    }

    @Override
    public final boolean isDockDragEnabled() {
        return false;
    }

    @Override
    public final void setDockLocked(boolean z) {
        super.setDockLocked(z);
        ColumnGridView dock = dockView;
        if (dock != null) {
            // The lock is forwarded to the dock's inner grid after the base class has applied it.
            dock.grid.setDockLocked(z);
        }
    }

    /**
     * Argument order follows onWindowVisibilityChanged: effect, sensitivity, inertia, scale,
     * display mode, icon rotation, icon size (X scale), label size (Y scale), edge ratio and
     * sensor motion. Every value is clamped before it is stored, and nothing reaches the view
     * until applySettings runs.
     */
    public final void updateConfig(int anInt, int anInt2, int anInt3, int anInt4, int anInt5, int anInt6, int anInt7, int anInt8, int anInt9, boolean aBoolean) {
        changeCount++;
        easingMode = anInt;
        touchSensitivity = HoloSettings.clampLabelSize(anInt2);
        inertiaDamping = HoloSettings.clampInertiaDamping(anInt3);
        wheelRadius = Math.max(0, Math.min(anInt4, 90));
        displayMode = HoloSettings.validateEffect(anInt5);
        iconRotationMode = (anInt6 == 1) ? 1 : 0;
        iconScaleX = HoloSettings.clampSensitivity(anInt7);
        iconScaleY = HoloSettings.clampSensitivity(anInt8);
        edgeIconRatio = HoloSettings.clampEdgeIconRatio(anInt9);
        sensorMotionEnabled = aBoolean;
    }

    @Override
    public final void onItemsChanged(List list) {
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        // When visible and ready, all settings are reloaded and pushed before the animation
        // starts, so the first scroll step already uses the current values. Otherwise pending
        // steps are cancelled so a hidden wheel does not keep scheduling.
        if (i == View.VISIBLE && isReady()) {
            updateConfig((Integer) settings.effect.getValue(), (Integer) settings.sensitivity.getValue(), (Integer) settings.inertiaDamping.getValue(), (Integer) settings.scale.getValue(), (Integer) settings.displayMode.getValue(), (Integer) settings.iconRotationMode.getValue(), (Integer) settings.iconSize.getValue(), (Integer) settings.labelSize.getValue(), (Integer) settings.edgeIconRatio.getValue(), (Boolean) settings.sensorMotion.getValue());
            applySettings();
            updateIconVisibility();
            updateDockVisibility();
            startWheelAnimation();
            if (startRequested && !startPosted && wheelView != null) {
                startPosted = true;
                // Runs only when prepareDock has set startRequested; startPosted limits this
                // delayed post to one.
                ThreadUtils.postJaxDelayed(new SpinHolder(this, 1), 600L);
            }
        } else {
            cancelPendingAnimation();
        }
    }

    @Override
    public final HostedTask getDockModel() {
        return new ShortcutTask(2, presenter);
    }

    /**
     * Returning true means the event went to the wheel. Any event that falls inside a visible,
     * laid-out search bar is declined first. The hit test runs only on DOWN, using the animator's
     * contains in wheel-local coordinates, and later events follow the wheelTouched result.
     */
    @Override
    public final boolean handlesEvent(MotionEvent eventRaw) {
        if (wheelView == null) {
            wheelTouched = false;
            return false;
        }
        View view = searchBlurView;
        int[] iArr = locationBuffer;
        if (view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0) {
            view.getLocationOnScreen(iArr);
            float rawX = eventRaw.getRawX() - iArr[0];
            float rawY = eventRaw.getRawY() - iArr[1];
            if (rawX >= 0.0f && rawX <= view.getWidth() && rawY >= 0.0f && rawY <= view.getHeight()) {
                wheelTouched = false;
                return false;
            }
        }
        int action = eventRaw.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            boolean z2 = false;
            if (wheelView != null && wheelView.getParent() != null && wheelView.getVisibility() == View.VISIBLE && wheelView.getWidth() > 0 && wheelView.getHeight() > 0) {
                wheelView.getLocationOnScreen(iArr);
                float rawX = eventRaw.getRawX() - iArr[0];
                float rawY = eventRaw.getRawY() - iArr[1];
                Carousel animator = wheelView.animator;
                z2 = animator.contains(rawX, rawY);
            }

            wheelTouched = z2;
        }
        if (!wheelTouched) {
            return false;
        }
        handleTouchEvent(eventRaw);
        MotionEvent cloneEvent = MotionEvent.obtain(eventRaw);
        wheelView.getLocationOnScreen(iArr);
        // The copy is moved into wheel-local coordinates: raw (250, 900) with the wheel at screen
        // (50, 600) becomes (200, 300). It is recycled in finally even if dispatch throws.
        cloneEvent.setLocation(eventRaw.getRawX() - iArr[0], eventRaw.getRawY() - iArr[1]);
        try {
            wheelView.dispatchTouchEvent(cloneEvent);
        } finally {
            cloneEvent.recycle();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            wheelTouched = false;
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Calling this a second time returns early. Doing the teardown under stateLock means an
        // updateWheelItems pass either finishes its cache write before destroy or sees destroyed2
        // and skips the write.
        synchronized (stateLock) {
            if (destroyed2) {
                return;
            }
            destroyed2 = true;
            WorkspaceManager itemAnimator = animationHelper;
            if (itemAnimator != null) {
                if (dockSubscriptionId > 0) {
                    itemAnimator.removeListener(dockSubscriptionId, dockListener);
                }
                if (searchSubscriptionId > 0) {
                    itemAnimator.removeListener(searchSubscriptionId, searchListener);
                }
            }
            dockSubscriptionId = 0L;
            searchSubscriptionId = 0L;
            itemCache.clear();
            super.onDestroy();
        }
    }

    /**
     * Compares s2 with each settings key in turn, and at most one branch runs. Each branch
     * repeats, for that one setting, the clamping done in updateConfig and the view update done in
     * applySettings. settings must not be null, because it is read before isReady is checked.
     */
    @Override
    public final void onPackageChanged(String s2) {
        int anInt;
        super.onPackageChanged(s2);
        if (TextUtils.equals(s2, settings.effect.key)) {
            anInt = (Integer) settings.effect.getValue();
            changeCount++;
            easingMode = anInt;
            if (isReady()) {
                ParallaxView scrollRouterView = wheelView;
                boolean holoEnabled = isHoloEnabled();
                scrollRouterView.setEasingFunction(new Logger2(holoEnabled ? anInt : 1));
            }
        } else if (TextUtils.equals(s2, settings.sensitivity.key)) {
            anInt = (Integer) settings.sensitivity.getValue();
            changeCount++;
            touchSensitivity = HoloSettings.clampLabelSize(anInt);
            int i3 = touchSensitivity;
            if (isReady()) {
                wheelView.setTouchSensitivity(99 - HoloSettings.clampLabelSize(i3));
            }
        } else if (TextUtils.equals(s2, settings.inertiaDamping.key)) {
            anInt = (Integer) settings.inertiaDamping.getValue();
            changeCount++;
            inertiaDamping = HoloSettings.clampInertiaDamping(anInt);
            int i4 = inertiaDamping;
            if (isReady()) {
                wheelView.setInertiaDamping(HoloSettings.clampInertiaDamping(i4));
            }
        } else if (TextUtils.equals(s2, settings.scale.key)) {
            anInt = (Integer) settings.scale.getValue();
            changeCount++;
            wheelRadius = Math.max(0, Math.min(anInt, 90));
            int i4 = wheelRadius;
            if (isReady()) {
                wheelView.setRadius(1.0f + (((float) (90 - i4)) / 10.0f));
            }
        } else if (TextUtils.equals(s2, settings.displayMode.key)) {
            anInt = (Integer) settings.displayMode.getValue();
            changeCount++;
            displayMode = HoloSettings.validateEffect(anInt);
            int i5 = displayMode;
            if (isReady()) {
                wheelView.setDisplayMode(i5);
            }
        } else if (TextUtils.equals(s2, settings.iconRotationMode.key)) {
            anInt = (Integer) settings.iconRotationMode.getValue();
            changeCount++;
            iconRotationMode = (anInt == 1) ? 1 : 0;
            int i6 = iconRotationMode;
            if (isReady()) {
                ParallaxView scrollRouterView2 = wheelView;
                int i2 = 0;
                if (isHoloEnabled() && i6 == 1) {
                    i2 = 1;
                }
                scrollRouterView2.setIconRotationMode(i2);
            }
        } else if (TextUtils.equals(s2, settings.iconSize.key)) {
            anInt = (Integer) settings.iconSize.getValue();
            // The icon size branch takes X from the new value and re-clamps the current Y; the
            // label size branch below does the reverse.
            int anInt2 = iconScaleY;
            changeCount++;
            iconScaleX = HoloSettings.clampSensitivity(anInt);
            iconScaleY = HoloSettings.clampSensitivity(anInt2);
            int i7 = iconScaleX;
            int i8 = iconScaleY;
            if (isReady()) {
                ParallaxView scrollRouterView3 = wheelView;
                float scaleX = HoloSettings.clampSensitivity(i7) / 100f;
                float scaleY = HoloSettings.clampSensitivity(i8) / 100f;
                Carousel animator = scrollRouterView3.animator;
                animator.iconScaleX = Carousel.clamp(scaleX, 0.6f, 1.2f);
                animator.iconScaleY = Carousel.clamp(scaleY, 0.6f, 1.2f);
                animator.hostView.postInvalidateOnAnimation();
            }
        } else if (TextUtils.equals(s2, settings.labelSize.key)) {
            int anInt3 = iconScaleX;
            anInt = (Integer) settings.labelSize.getValue();
            changeCount++;
            iconScaleX = HoloSettings.clampSensitivity(anInt3);
            iconScaleY = HoloSettings.clampSensitivity(anInt);
            int i7 = iconScaleX;
            int i8 = iconScaleY;
            if (isReady()) {
                ParallaxView scrollRouterView3 = wheelView;
                float scaleX = HoloSettings.clampSensitivity(i7) / 100f;
                float scaleY = HoloSettings.clampSensitivity(i8) / 100f;
                Carousel animator = scrollRouterView3.animator;
                animator.iconScaleX = Carousel.clamp(scaleX, 0.6f, 1.2f);
                animator.iconScaleY = Carousel.clamp(scaleY, 0.6f, 1.2f);
                animator.hostView.postInvalidateOnAnimation();
            }
        } else if (TextUtils.equals(s2, settings.edgeIconRatio.key)) {
            anInt = (Integer) settings.edgeIconRatio.getValue();
            changeCount++;
            edgeIconRatio = HoloSettings.clampEdgeIconRatio(anInt);
            int i9 = edgeIconRatio;
            if (isReady()) {
                wheelView.setEdgeIconRatio(HoloSettings.clampEdgeIconRatio(i9) / 1000.0f);
            }
        } else if (TextUtils.equals(s2, settings.sensorMotion.key)) {
            boolean z = (Boolean) settings.sensorMotion.getValue();
            changeCount++;
            sensorMotionEnabled = z;
            if (isReady()) {
                ParallaxView scrollRouterView3 = wheelView;
                boolean enabled = false;
                if (isHoloEnabled() && z) {
                    enabled = true;
                }
                scrollRouterView3.setSensorMotionEnabled(enabled);
            }
        } else if (TextUtils.equals(s2, settings.autoSpin.key)) {
            // Restarts the scroll, or cancels it when isWheelVisible now fails because autoSpin is
            // off.
            startWheelAnimation();
        } else if (TextUtils.equals(s2, settings.topWidgetVisible.key)) {
            updateIconVisibility();
        } else if (TextUtils.equals(s2, settings.dockVisible.key)) {
            updateDockVisibility();
        }

    }

    @Override
    public final void onAttachedHook() {
    }

    @Override
    public final void onSearchToggled(boolean z) {
        // Uses the same alpha rule as setupDockSearchBox, with true giving 0.22 and false giving
        // 0.34. The re-tint that follows also works when the bar has not been built, because
        // tintSearchIcons ignores a null view.
        FrameLayoutOnBlur blurView = searchBlurView;
        if (blurView != null) {
            int backgroundColor = ProviderUtils.applyAlpha(-1, z ? 0.22f : 0.34f);
            blurView.setBackgroundColor(backgroundColor);
            blurView.setColor(backgroundColor);
        }
        tintSearchIcons(searchBlurView);
    }
}
