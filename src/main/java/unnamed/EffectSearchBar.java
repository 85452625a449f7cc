/*
 * Hosts a rotating parallax carousel (ParallaxView and its Carousel animator) above a background
 * drop target, with a dock grid and a blurred search box anchored to the bottom. onInitialize
 * resolves the settings and creates the effect and background views, and onDatabaseReady then
 * builds the dock and the search box. When the window becomes visible, applySettings stores every
 * setting, applyAllSettings pushes the stored values into the effect view, and scheduleAnimation
 * starts the auto-scroll loop. Later changes arrive through onSettingChanged, which updates one
 * volatile field, bumps settingsVersion and forwards the value. Effects that need
 * isRuntimeEffectsEnabled fall back to mode 1 or off. Touches reach handlesEvent, which claims a
 * gesture on a down inside the carousel and forwards translated copies, while handleTouch stops
 * the auto-scroll on down and restarts it on up or cancel.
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

public final class EffectSearchBar extends HomeContainerView implements OnboardingPageListener, SwipeHandler {

    public HoloSettings settings;
    public ParallaxView effectView;
    public PageDropTarget backgroundView;
    public OverlayView overlayView;
    public ColumnGridView dockView;
    public FrameLayoutOnBlur searchBoxBlur;

    public LauncherItemEntity pendingItem;
    public LauncherItemEntity currentItem;
    /** The dialog the bar hosts; its MultiModeHandler's end() lets it go. */
    public DialogView controllerHost;
    /** The bar's running task; its holder (MultiRoleHolder2.end) clears it when it ends. */
    public Object activeTask;
    public LauncherPreferences quietHours;
    public DockBounds dockLayoutInfo;

    public static final int SERIAL_VERSION_UID;

    /**
     * Shared buffer for getLocationOnScreen, reused so that touch handling allocates nothing per
     * event. Both the search-box test and the effect-view test write into it, so its contents are
     * only valid right after each call.
     */
    public final int[] screenLocation = new int[2];
    /**
     * Cleared in releaseResources while that method holds this map's own monitor.
     */
    public final HashMap pendingUpdates = new HashMap<>();
    /**
     * handleTouch clears this on down and again after up or cancel. An up or cancel restarts the
     * auto animation only while this flag is false.
     */
    public boolean gestureArmed = false;
    public boolean isAttached;
    /**
     * Incremented by applySettings and by each value branch of onSettingChanged, so a reader can
     * tell that the stored settings changed since it last looked.
     */
    public volatile int settingsVersion;
    /**
     * Set once the delayed show task has been posted, so later visibility changes do not post it
     * again.
     */
    public boolean animationScheduled;
    /**
     * Set by refresh. It makes the next visible window post the delayed show task.
     */
    public boolean wantsShow;
    /**
     * These two listeners are registered under pendingFirstId and pendingSecondId, and
     * releaseResources unregisters them under the same ids.
     */
    public final EffectSearchListener onLoadListenerA = new EffectSearchListener(this, 0);
    public final EffectSearchListener onLoadListenerB = new EffectSearchListener(this, 1);
    /**
     * Holds whether the current gesture belongs to the carousel. handlesEvent decides it on
     * ACTION_DOWN, keeps it for the moves that follow, and clears it on up, cancel or a touch
     * inside the search box.
     */
    public boolean touchConsumed;

    /**
     * Defaults used until the settings are read. applySettings and onSettingChanged store clamped
     * values here, and applyAllSettings turns them into effect-view parameters.
     */
    public volatile int easingMode = 1;
    public volatile int touchSensitivity = 75;
    public volatile int inertiaDamping = 15;
    public volatile int radius = 75;
    public volatile int displayMode = 1;
    public volatile int iconRotationMode = 0;
    public volatile int minScale = 100;
    public volatile int maxScale = 100;
    public volatile int edgeIconRatio = 618;
    public volatile boolean sensorMotionEnabled = false;
    /**
     * Starting offsets passed to every ScrollRunnable that scheduleAnimation posts.
     */
    public float initialOffsetX = WheelDefaults.scrollDx;
    public float initialOffsetY = WheelDefaults.scrollDy;
    public long pendingSecondId;
    /**
     * A positive id means the matching listener is registered. releaseResources removes that
     * listener and resets the id to 0, so calling it again does nothing.
     */
    public long pendingFirstId;
    public long pendingThirdId;

    /**
     * Base dock height. setupDock passes it through ArgbUtils.scaleAtLeast with 1.25F, but
     * requestDockUpdate sends the unscaled pixel value.
     */
    private static final int DOCK_HEIGHT_DP = 56;

    static {
        SERIAL_VERSION_UID = 0;
        LauncherUtils.dpToPxInt(52.0F);
    }

    public EffectSearchBar(BaseActivity activity) {
        super(activity);
    }

    /**
     * Inserted at index 0 so it draws beneath every other child. It is skipped when already
     * parented, because Android rejects adding a view that has a parent.
     */
    public static void addBackgroundView(EffectSearchBar view) {
        View backgroundView = view.backgroundView;
        if (backgroundView != null && backgroundView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            view.addViewInLayout(view.backgroundView, 0, params, true);
        }
    }

    /**
     * Places the effect view directly above the background view: at background index + 1 when the
     * background is a child of this bar, otherwise at index 0. For example, with the background at
     * 0 the effect view goes to 1. Nothing happens if the effect view is missing or already has a
     * parent.
     */
    public static void addEffectView(EffectSearchBar view) {
        View effectView = view.effectView;
        if (effectView == null || effectView.getParent() != null) {
            return;
        }
        int childCount = 0;
        if (view.backgroundView != null && view.backgroundView.getParent() == view) {
            childCount = view.indexOfChild(view.backgroundView) + 1;
        }
        // Clamping to the child count keeps the insert index from ever pointing past the end of
        // the child list.
        int childCount2 = Math.min(childCount, view.getChildCount());
        view.addViewInLayout(view.effectView, childCount2, view.generateDefaultLayoutParams(), true);
    }

    /**
     * Loads the metadata stored under pendingItem's id and hands the result, together with the
     * dock, to MultiRoleHolder. Nothing happens until both pendingItem and dockView exist;
     * setupDock is what creates dockView.
     */
    public static void refreshTargetIcon(EffectSearchBar view) {
        LauncherItemEntity itemBase = view.pendingItem;
        ColumnGridView dockView = view.dockView;
        if (itemBase == null || dockView == null) {
            return;
        }
        HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
        repository.loadByContainer(itemBase.id, new MultiRoleHolder(view, dockView, itemBase, 24));
    }

    /**
     * Skips null entries and ids of zero or below, and the set merges duplicates. For example, ids
     * [3, 0, 3, -1] give {3}, and an empty list gives an empty set.
     */
    public static HashSet collectPositiveIds(ArrayList<LauncherItemEntity> entries) {
        HashSet<Long> entryIds = new HashSet<>();
        if (!entries.isEmpty()) {
            Iterator<LauncherItemEntity> iterator = entries.iterator();
            while (iterator.hasNext()) {
                LauncherItemEntity entry = iterator.next();
                if (entry != null && entry.id > 0) {
                    entryIds.add(entry.id);
                }
            }
        }
        return entryIds;
    }

    /**
     * Builds the dock as wide as the layout minus its side padding on both sides. For example, a
     * width of 1080 with padding 48 gives 984. The bottom margin equals the search bar height plus
     * the search bar's bottom margin, so the dock sits directly above the search box, which uses
     * the same gravity value.
     */
    private void setupDock(HomeContainerView layout) {
        dockView = new ColumnGridView(itemFactory);
        int dockWidth = layout.getWidth() - layout.getSidePadding() * 2;
        int dockHeight = ArgbUtils.scaleAtLeast(LauncherUtils.dpToPxInt(DOCK_HEIGHT_DP), 1.25F, 1);

        FrameLayout.LayoutParams dockParams = new FrameLayout.LayoutParams(dockWidth, dockHeight);
        int searchBarMargin = LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_height)
                + LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_bottom_margin);
        dockParams.bottomMargin = searchBarMargin;
        dockParams.gravity = 81;

        // The pre-draw listener is attached before the dock joins the layout, so it is already in
        // place for the dock's first draw.
        ViewUtils.addPreDrawListener(dockView, new SearchBarTask(this, 4), false);
        layout.addChildInLayout(dockView, -1, dockParams);

        updateSearchVisibility();

        LauncherDatabase.getInstance(true);
        HomeMetadataRepository fingerprintPolicy = LauncherDatabase.getRepository(HomeMetadataRepository.class);
        // The repository work runs off the main thread and is handed this bar along with the
        // repository.
        ThreadUtils.executeBackground(new UiTaskRunner(12, this, fingerprintPolicy));
        updateLayout();
    }

    /**
     * Every non-null entry other than the given view has its running animation cancelled, its
     * alpha, scale and translation restored to identity, and reset() called. The given view keeps
     * its state. A null stack does nothing.
     */
    public static void cancelStackAnimations(Stack<SavableView> stack, SavableView view) {
        if (stack == null) {
            return;
        }
        Iterator<SavableView> iterator = stack.iterator();
        while (iterator.hasNext()) {
            SavableView savableView = iterator.next();
            if (savableView != null && savableView != view) {
                View itemView = savableView.getView();
                if (itemView != null) {
                    // Cancelling first is needed because a running ViewPropertyAnimator would
                    // otherwise overwrite the restored values on its next frame.
                    itemView.animate().cancel();
                    itemView.setAlpha(1.0F);
                    itemView.setScaleX(1.0F);
                    itemView.setScaleY(1.0F);
                    itemView.setTranslationX(0.0F);
                    itemView.setTranslationY(0.0F);
                }
                savableView.reset();
            }
        }
    }

    /**
     * Calling this again only refreshes visibility, because searchBoxBlur is set at the end of the
     * first build. The build wraps the inflated search row in a blur container; the whole row acts
     * as one button (ClickHandler5 with 0), and the mic gets ClickHandler5 with 1.
     */
    private void setupDockSearchBox(HomeContainerView layout) {
        if (searchBoxBlur != null) {
            updateSearchVisibility();
            return;
        }

        FrameLayoutOnBlur blur = new FrameLayoutOnBlur(getContext(), true);
        BundleUtils.applyRatio(blur, 0.38200003F);
        blur.applyBlurRadius(IconEditHelper.getIconSizeForLevel(1));
        // The corner radius is the search bar height times 0.382. For example, a height of 48 px
        // gives round(18.336) = 18.
        blur.setCornerRadius(Math.round((float) LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_height)
                * 0.38200003F));

        NightModeController flags = AppComponents.components.find(NightModeController.class);
        boolean useTransparentInputView = false;
        if (flags != null) {
            useTransparentInputView = flags.isSystemNightMode(getContext());
        }
        // The alpha is 0.22 under system night mode and 0.34 otherwise. onLoadingState picks
        // between the same two values.
        float alphaMultiplier = 0.34f;
        if (useTransparentInputView) {
            alphaMultiplier = 0.22f;
        }
        int searchBoxColor = ColorUtils.withAlpha(-1, alphaMultiplier);

        blur.setBackgroundColor(searchBoxColor);
        blur.setColor(searchBoxColor);

        View inputContainer = LayoutInflater.from(getContext())
                .inflate(R.layout.search_bar_layout, layout, false);
        BundleUtils.applyRatio(inputContainer, 0.38200003F);
        inputContainer.setBackgroundColor(0);
        inputContainer.setClickable(true);
        inputContainer.setFocusable(true);
        inputContainer.setContentDescription(getResources().getString(R.string.gesture_search));

        inputContainer.setOnClickListener(new ClickHandler5(this, 0));
        EditText inputView = inputContainer.findViewById(R.id.search_input);
        // The field is inert: not focusable, clickable, long-clickable or enabled, and it shows no
        // cursor. A tap is therefore handled by the container's listener, and no text input
        // starts.
        if (inputView != null) {
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(false);
            inputView.setClickable(false);
            inputView.setLongClickable(false);
            inputView.setCursorVisible(false);
            inputView.setEnabled(false);
        }

        View clearInputView = inputContainer.findViewById(R.id.clear_input);
        if (clearInputView != null) {
            clearInputView.setVisibility(View.GONE);
        }

        View micView = inputContainer.findViewById(R.id.mic);
        if (micView != null) {
            micView.setFocusable(true);
            micView.setContentDescription(getResources().getString(R.string.gesture_voice_assistant));
            micView.setOnClickListener(new ClickHandler5(this, 1));
        }

        tintSearchIcons(inputContainer);

        blur.addView(inputContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Assigned only once the box is fully built; this is the field that sends later calls down
        // the early-return path.
        searchBoxBlur = blur;

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                -1, LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_height));
        // Each side gets half the page's horizontal inset as its margin.
        int marginVal = itemFactory.pageMetrics.getHorizontalInset() / 2;
        rootParams.setMarginStart(marginVal);
        rootParams.setMarginEnd(marginVal);
        rootParams.gravity = 81;
        rootParams.bottomMargin = LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_bottom_margin);

        layout.addChildInLayout(blur, -1, rootParams);

        updateSearchVisibility();
        updateLayout();
    }

    /**
     * Stores each value with the same clamping that onSettingChanged uses, and any rotation mode
     * other than 1 becomes 0. The effect view is not touched here, so applyAllSettings must follow
     * to apply the values, as onWindowVisibilityChanged does.
     */
    public final void applySettings(int easingMode, int touchSensitivity, int inertiaDamping,
                                int radius, int displayMode, int iconRotationMode,
                                int minScale, int maxScale, int edgeIconRatio, boolean sensorMotionEnabled) {
        settingsVersion++;
        this.easingMode = easingMode;
        this.touchSensitivity = HoloSettings.clampLabelSize(touchSensitivity);
        this.inertiaDamping = HoloSettings.clampInertiaDamping(inertiaDamping);
        this.radius = radius;
        this.displayMode = HoloSettings.validateEffect(displayMode);
        this.iconRotationMode = iconRotationMode != 1 ? 0 : 1;
        this.minScale = HoloSettings.clampSensitivity(minScale);
        this.maxScale = HoloSettings.clampSensitivity(maxScale);
        this.edgeIconRatio = HoloSettings.clampEdgeIconRatio(edgeIconRatio);
        this.sensorMotionEnabled = sensorMotionEnabled;
    }

    @Override
    public final void releaseResources() {
        // An id is removed only if positive and is zeroed afterwards, so a repeated release skips
        // the listener calls.
        WorkspaceManager repository = getSubscriptions();
        if (pendingFirstId > 0L) {
            repository.removeListener(pendingFirstId, onLoadListenerA);
            pendingFirstId = 0L;
        }
        if (pendingSecondId > 0L) {
            repository.removeListener(pendingSecondId, onLoadListenerB);
            pendingSecondId = 0L;
        }
        synchronized (pendingUpdates) {
            pendingUpdates.clear();
        }
        super.releaseResources();
    }

    @Override
    public final void register() {
        super.register();
        WorkspaceManager repository = getSubscriptions();
        // The parent registers first; after that, the subscriptions object is handed to a
        // background task.
        ThreadUtils.executeBackground(new TaskRunnable2(27, repository));
    }

    /**
     * The key is compared against each setting in turn; the first match is handled and the method
     * returns. Each value branch stores the clamped value, bumps settingsVersion and, when
     * hasEffectView holds, forwards the value to the effect view.
     */
    @Override
    public final void onSettingChanged(String str) {
        super.onSettingChanged(str);
        int value;
        if (TextUtils.equals(str, settings.effect.key)) {
            value = ((Integer) settings.effect.getValue()).intValue();
            settingsVersion++;
            easingMode = value;
            if (hasEffectView()) {
                ParallaxView scaleController = effectView;
                // Without runtime effects the view gets easing 1, but the stored value is kept, so
                // applyAllSettings restores it once effects are enabled again.
                int safeValue = isRuntimeEffectsEnabled() ? value : 1;
                scaleController.setEasingFunction(new Logger2(safeValue));
                return;
            }
            return;
        }

        if (TextUtils.equals(str, settings.sensitivity.key)) {
            value = ((Integer) settings.sensitivity.getValue()).intValue();
            settingsVersion++;
            touchSensitivity = HoloSettings.clampLabelSize(value);
            int safeValue = touchSensitivity;
            if (hasEffectView()) {
                // A stored sensitivity s is sent as 99 - s, so a higher setting gives a lower
                // value to the view. For example, 75 becomes 24 when the clamp leaves it
                // unchanged.
                effectView.setTouchSensitivity(99 - HoloSettings.clampLabelSize(safeValue));
            }
            return;
        }

        if (TextUtils.equals(str, settings.inertiaDamping.key)) {
            value = ((Integer) settings.inertiaDamping.getValue()).intValue();
            settingsVersion++;
            inertiaDamping = HoloSettings.clampInertiaDamping(value);
            int safeValue = inertiaDamping;
            if (hasEffectView()) {
                effectView.setInertiaDamping(HoloSettings.clampInertiaDamping(safeValue));
            }
            return;
        }

        if (TextUtils.equals(str, settings.scale.key)) {
            value = ((Integer) settings.scale.getValue()).intValue();
            settingsVersion++;
            radius = value;
            if (hasEffectView()) {
                // The radius value is not clamped before this mapping. For example, 75 gives (90 -
                // 75) / 10 + 1 = 2.5, 90 gives 1.0, and 100 gives 0.0. The division is done in
                // float.
                effectView.setRadius((90 - value) / 10.0F + 1.0F);
            }
            return;
        }

        if (TextUtils.equals(str, settings.displayMode.key)) {
            value = ((Integer) settings.displayMode.getValue()).intValue();
            settingsVersion++;
            displayMode = HoloSettings.validateEffect(value);
            int safeValue = displayMode;
            if (hasEffectView()) {
                ParallaxView scaleController = effectView;
                int safeValue2 = isRuntimeEffectsEnabled() ? HoloSettings.validateEffect(safeValue) : 1;
                scaleController.setDisplayMode(safeValue2);
                return;
            }
            return;
        }

        if (TextUtils.equals(str, settings.iconRotationMode.key)) {
            value = ((Integer) settings.iconRotationMode.getValue()).intValue();
            settingsVersion++;
            // Any value other than 1 is stored as 0. The view gets 1 only if runtime effects are
            // also enabled.
            iconRotationMode = value == 1 ? 1 : 0;
            int safeValue = iconRotationMode;
            if (hasEffectView()) {
                boolean enabled = isRuntimeEffectsEnabled();
                int rotationMode = 1;
                if (!enabled || safeValue != 1) {
                    rotationMode = 0;
                }
                effectView.setIconRotationMode(rotationMode);
                return;
            }
            return;
        }

        // The iconSize setting becomes the new minScale, and maxScale keeps its previous value,
        // clamped again. Each value is read as a percentage and then limited to 0.6..1.2; for
        // example, 100 gives 1.0.
        if (TextUtils.equals(str, settings.iconSize.key)) {
            value = ((Integer) settings.iconSize.getValue()).intValue();
            int previousMaxScale = maxScale;
            settingsVersion++;
            minScale = HoloSettings.clampSensitivity(value);
            maxScale = HoloSettings.clampSensitivity(previousMaxScale);
            int safeMinScale = minScale;
            int safeMaxScale = maxScale;
            if (hasEffectView()) {
                ParallaxView scaleController = effectView;
                float minRatio = HoloSettings.clampSensitivity(safeMinScale) / 100.0f;
                float maxRatio = HoloSettings.clampSensitivity(safeMaxScale) / 100.0f;
                Carousel controller = scaleController.animator;
                controller.iconScaleX = Carousel.clamp(minRatio, 0.6F, 1.2F);
                controller.iconScaleY = Carousel.clamp(maxRatio, 0.6F, 1.2F);
                // Redraws on the next animation frame so that the new scale shows without waiting
                // for another change.
                controller.hostView.postInvalidateOnAnimation();
            }
            return;
        }

        // Here minScale keeps its current value and maxScale takes the labelSize setting. This
        // matches applySettings, which receives iconSize as minScale and labelSize as maxScale.
        if (TextUtils.equals(str, settings.labelSize.key)) {
            value = minScale;
            int previousMinScale = ((Integer) settings.labelSize.getValue()).intValue();
            settingsVersion++;
            minScale = HoloSettings.clampSensitivity(value);
            maxScale = HoloSettings.clampSensitivity(previousMinScale);
            int safeMinScale = minScale;
            int safeMaxScale = maxScale;
            if (hasEffectView()) {
                ParallaxView scaleController = effectView;
                float minRatio = HoloSettings.clampSensitivity(safeMinScale) / 100.0f;
                float maxRatio = HoloSettings.clampSensitivity(safeMaxScale) / 100.0f;
                Carousel controller = scaleController.animator;
                controller.iconScaleX = Carousel.clamp(minRatio, 0.6F, 1.2F);
                controller.iconScaleY = Carousel.clamp(maxRatio, 0.6F, 1.2F);
                controller.hostView.postInvalidateOnAnimation();
            }
            return;
        }

        if (TextUtils.equals(str, settings.edgeIconRatio.key)) {
            value = ((Integer) settings.edgeIconRatio.getValue()).intValue();
            settingsVersion++;
            edgeIconRatio = HoloSettings.clampEdgeIconRatio(value);
            int safeValue = edgeIconRatio;
            if (hasEffectView()) {
                ParallaxView scaleController = effectView;
                // The ratio is stored in thousandths; for example, 618 is sent as 0.618.
                scaleController.setEdgeIconRatio(HoloSettings.clampEdgeIconRatio(safeValue) / 1000.0f);
            }
            return;
        }

        if (TextUtils.equals(str, settings.sensorMotion.key)) {
            boolean enabled = ((Boolean) settings.sensorMotion.getValue()).booleanValue();
            settingsVersion++;
            sensorMotionEnabled = enabled;
            if (hasEffectView()) {
                ParallaxView scaleController = effectView;
                boolean safeValue = isRuntimeEffectsEnabled() && enabled;
                scaleController.setSensorMotionEnabled(safeValue);
                return;
            }
            return;
        }

        if (TextUtils.equals(str, settings.autoSpin.key)) {
            // scheduleAnimation either restarts the loop or cancels it, depending on
            // canRunEffects.
            scheduleAnimation();
            return;
        } else if (TextUtils.equals(str, settings.topWidgetVisible.key)) {
            updateOverlayVisibility();
            return;
        }

        if (TextUtils.equals(str, settings.dockVisible.key)) {
            updateSearchVisibility();
        }
    }

    /**
     * The true flag selects the 0.22 alpha and false selects 0.34. tintSearchIcons is called even
     * when no box exists yet, because it returns early on null.
     */
    @Override
    public final void onLoadingState(boolean value) {
        if (searchBoxBlur != null) {
            float alphaMultiplier = value ? 0.22f : 0.34f;
            int searchBoxColor = ColorUtils.withAlpha(-1, alphaMultiplier);
            searchBoxBlur.setBackgroundColor(searchBoxColor);
            searchBoxBlur.setColor(searchBoxColor);
        }
        tintSearchIcons(searchBoxBlur);
    }

    @Override
    public final void dispatchStateChanged(boolean z) {
        super.dispatchStateChanged(z);
        if (dockView != null) {
            // The dock's lock follows the state flag. dockView is null until onDatabaseReady has
            // run.
            dockView.grid.setDockLocked(z);
        }
    }

    @Override
    public final void onSystemMessage(Envelope message) {
        super.onSystemMessage(message);
        int statusCode = message.type;
        // Only messages of type 0 reload the dock.
        if (statusCode == 0) {
            requestDockUpdate();
        }
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        AppComponents2 appComponents = AppComponents.components;
        // settings and quietHours are resolved before the views are created, because hasEffectView
        // and isRuntimeEffectsEnabled depend on them.
        settings = appComponents.serviceContainer.get(HoloSettings.class);
        quietHours = appComponents.serviceContainer.get(LauncherPreferences.class);
        backgroundView = new PageDropTarget(this, getContext());
        effectView = new ParallaxView(getContext(), null, 0);

        Carousel scaleController = effectView.animator;
        // The carousel starts in the released state, the same flag that handleTouch sets on up or
        // cancel.
        scaleController.released = true;
        effectView.setOnRotationListener(new CallbackAdapter(18, this));
        ThreadUtils.executeCached(new SearchBarTask(this, 2));
    }

    @Override
    public final BaseLauncherTask getContentView() {
        return new SearchPanel(itemFactory, 1);
    }

    @Override
    public final void onSizeChanged2(int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    public final void refresh() {
        // Set before the panel is shown, so that the next visible window posts the delayed show
        // task.
        wantsShow = true;
        SearchPanel contentView = new SearchPanel(itemFactory, 1);
        contentView.show(new SearchBarTask(this, 3), null);
    }

    @Override
    public final void onDatabaseReady() {
        // The dock is built first. Its visibility pass runs before the search box exists, so
        // setupDockSearchBox repeats that pass.
        setupDock(this);
        setupDockSearchBox(this);
    }

    /**
     * Returns true only while the gesture is claimed by a down that landed inside the carousel. A
     * touch within the search box's bounds returns false and drops the claim. Claimed events go to
     * the effect view through a copy whose position is the raw position minus the effect view's
     * screen position; for example, raw (540, 1200) with the view at (0, 400) becomes (540, 800).
     */
    @Override
    public final boolean handlesEvent(MotionEvent event) {
        if (effectView == null) {
            touchConsumed = false;
            return false;
        }

        boolean consumed = false;
        // A box with zero size or no parent is not hit-tested.
        if (searchBoxBlur != null && searchBoxBlur.getParent() != null && searchBoxBlur.getVisibility() == View.VISIBLE
                && searchBoxBlur.getWidth() > 0 && searchBoxBlur.getHeight() > 0) {
            int[] location = screenLocation;
            searchBoxBlur.getLocationOnScreen(location);
            float localX = event.getRawX() - location[0];
            float localY = event.getRawY() - location[1];
            consumed = (localX >= 0.0F && localX <= searchBoxBlur.getWidth()
                    && localY >= 0.0F && localY <= searchBoxBlur.getHeight());
        }
        if (consumed) {
            touchConsumed = false;
            return false;
        }

        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            boolean canInteract = false;
            if (effectView != null && effectView.getParent() != null
                    && effectView.getVisibility() == View.VISIBLE
                    && effectView.getWidth() > 0 && effectView.getHeight() > 0) {
                effectView.getLocationOnScreen(screenLocation);
                float localX = event.getRawX() - screenLocation[0];
                float localY = event.getRawY() - screenLocation[1];
                // The claim is decided only on down, using the animator's own hit area rather than
                // the view bounds.
                canInteract = effectView.animator.contains(localX, localY);
            }
            touchConsumed = canInteract;
        }

        if (!touchConsumed) {
            return false;
        }

        handleTouch(event);
        // A copy is translated so that the caller's event stays unchanged. The finally block
        // recycles the copy even if dispatch throws.
        MotionEvent dispatchedEvent = MotionEvent.obtain(event);
        effectView.getLocationOnScreen(screenLocation);
        dispatchedEvent.setLocation(
                event.getRawX() - screenLocation[0],
                event.getRawY() - screenLocation[1]
        );

        try {
            effectView.dispatchTouchEvent(dispatchedEvent);
        } finally {
            dispatchedEvent.recycle();
        }

        // Ending the claim here makes the next down run the hit test again.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            touchConsumed = false;
        }
        return true;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final void onItemsBound(List entries) {
    }

    /**
     * handleTouch runs before the children see the event, so a down cancels the queued scroll step
     * first.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null) {
            handleTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public final boolean isShadowEnabled() {
        return false;
    }

    /**
     * Adds a touch target point to the given point collection.
     *
     * @param targetPoints  The collection to append the target point to.
     * @param id            The ID for the touch target.
     * @param view          The view representing the target.
     * @param preferredX    The preferred X-coordinate of the center.
     * @param preferredY    The preferred Y-coordinate of the center.
     * @param alignToEffect Whether to align the point to the center of the effect view.
     */
    public final void addTargetPoint(ListWithOffset targetPoints, int id, SavableView view, int preferredX, int preferredY,
                                     boolean alignToEffect) {
        Point targetPoint;
        if (alignToEffect && effectView != null
                && effectView.getWidth() > 0
                && effectView.getHeight() > 0) {
            // Centers the view over the effect view: x = screen x + effect width / 2 - view width
            // / 2. For example, with the effect view at x 0 and width 1080 and a view width of
            // 200, x = 440.
            int[] screenPosition = ViewUtils.getScreenPosition(effectView);
            int exactCenterX = screenPosition[0]
                    + (effectView.getWidth() / 2)
                    - (view.getWidth() / 2);
            int exactCenterY = screenPosition[1]
                    + (effectView.getHeight() / 2)
                    - (view.getHeight() / 2);
            targetPoint = new Point(exactCenterX, exactCenterY);
        } else {
            // Used when alignment is off or the effect view has no size yet. The preferred point
            // is treated as the center and converted to a top-left corner.
            targetPoint = new Point(
                    preferredX - (view.getWidth() / 2),
                    preferredY - (view.getHeight() / 2)
            );
        }
        targetPoints.items.add(new DragItem(id, 0, id, targetPoint.x, targetPoint.y));
    }

    /**
     * Pushes every stored value into the effect view, using the same transforms as
     * onSettingChanged. Each block checks hasEffectView again, so nothing is sent until both the
     * view and the settings exist. Gated options fall back to 1 or off while runtime effects are
     * disabled.
     */
    public final void applyAllSettings() {
        int easingMode = this.easingMode;
        int activeEasingMode;
        if (hasEffectView()) {
            ParallaxView scaleController = effectView;
            activeEasingMode = easingMode;
            if (!isRuntimeEffectsEnabled()) {
                activeEasingMode = 1;
            }
            scaleController.setEasingFunction(new Logger2(activeEasingMode));
        }

        int touchSensitivity = this.touchSensitivity;
        if (hasEffectView()) {
            effectView.setTouchSensitivity(99 - HoloSettings.clampLabelSize(touchSensitivity));
        }

        int inertiaDamping = this.inertiaDamping;
        if (hasEffectView()) {
            effectView.setInertiaDamping(HoloSettings.clampInertiaDamping(inertiaDamping));
        }

        int radius = this.radius;
        if (hasEffectView()) {
            effectView.setRadius((90 - radius) / 10.0F + 1.0F);
        }

        int displayMode = this.displayMode;
        if (hasEffectView()) {
            ParallaxView scaleController = effectView;
            int safeValue = isRuntimeEffectsEnabled() ? HoloSettings.validateEffect(displayMode) : 1;
            scaleController.setDisplayMode(safeValue);
        }

        int iconRotationMode = this.iconRotationMode;
        if (hasEffectView()) {
            ParallaxView scaleController = effectView;
            int rotationMode = 1;
            if (!isRuntimeEffectsEnabled() || iconRotationMode != 1) {
                rotationMode = 0;
            }
            scaleController.setIconRotationMode(rotationMode);
        }

        int minScale = this.minScale;
        int maxScale = this.maxScale;
        if (hasEffectView()) {
            ParallaxView scaleController = effectView;
            float minRatio = HoloSettings.clampSensitivity(minScale) / 100.0f;
            float maxRatio = HoloSettings.clampSensitivity(maxScale) / 100.0f;
            Carousel controller = scaleController.animator;
            controller.iconScaleX = Carousel.clamp(minRatio, 0.6F, 1.2F);
            controller.iconScaleY = Carousel.clamp(maxRatio, 0.6F, 1.2F);
            controller.hostView.postInvalidateOnAnimation();
        }

        int edgeIconRatio = this.edgeIconRatio;
        if (hasEffectView()) {
            ParallaxView scaleController = effectView;
            scaleController.setEdgeIconRatio(HoloSettings.clampEdgeIconRatio(edgeIconRatio) / 1000.0f);
        }

        boolean sensorMotionEnabled = this.sensorMotionEnabled;
        if (hasEffectView()) {
            ParallaxView scaleController = effectView;
            boolean activeSensorMotionEnabled = isRuntimeEffectsEnabled() && sensorMotionEnabled;
            scaleController.setSensorMotionEnabled(activeSensorMotionEnabled);
        }
    }

    public final void logEvent() {
        // The casts require itemFactory to be a BaseLauncherActivity and the model's windowManager
        // to be a LocalWindowManager; otherwise they throw ClassCastException.
        LauncherModel model = ((BaseLauncherActivity) itemFactory).getLauncherModel();
        WindowContainerChange message = new WindowContainerChange(16, 3, 2, new OverlayEvent(4, null));
        LocalWindowManager windows = (LocalWindowManager) model.windowManager;
        windows.dispatchOperation(message);
    }

    /**
     * On down, disarms the gesture and clears the animator's queue, so auto-scrolling stops under
     * the finger. Move and other actions are ignored. On up or cancel, marks the carousel released
     * and restarts the animation unless the gesture was armed.
     */
    public final void handleTouch(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            gestureArmed = false;
            cancelPendingUpdates();
            return;
        } else if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            return;
        }

        if (effectView != null) {
            effectView.animator.released = true;
        }

        if (!gestureArmed) {
            scheduleAnimation();
        }
        gestureArmed = false;
    }

    public final boolean isRuntimeEffectsEnabled() {
        // The feature flag is checked first. Otherwise a time-based access check decides, but only
        // when quietHours was resolved; if it is null the result is false.
        if (FeatureFlagHelper.isFeatureEnabled(getContext(), "holo_runtime_effects")) {
            return true;
        }
        if (quietHours != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (LauncherPreferences.isHoloProAccessActive(currentTimeMillis)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // On becoming visible, all ten settings are read again, stored, pushed and followed by a
        // visibility sync and the auto animation. The show task is posted once, 600 ms later, and
        // only after refresh has set wantsShow. Any other visibility stops queued animation work.
        if (visibility == View.VISIBLE && hasEffectView()) {
            applySettings(
                    (Integer) settings.effect.getValue(),
                    (Integer) settings.sensitivity.getValue(),
                    (Integer) settings.inertiaDamping.getValue(),
                    (Integer) settings.scale.getValue(),
                    (Integer) settings.displayMode.getValue(),
                    (Integer) settings.iconRotationMode.getValue(),
                    (Integer) settings.iconSize.getValue(),
                    (Integer) settings.labelSize.getValue(),
                    (Integer) settings.edgeIconRatio.getValue(),
                    (Boolean) settings.sensorMotion.getValue()
            );
            applyAllSettings();
            updateOverlayVisibility();
            updateSearchVisibility();
            scheduleAnimation();

            if (wantsShow) {
                boolean canAnimate = (!animationScheduled && effectView != null);
                if (canAnimate) {
                    animationScheduled = true;
                    ThreadUtils.postDelayedScheduled(new SearchBarTask(this, 1), 600L);
                }
            }
        } else {
            cancelPendingUpdates();
        }
    }

    /**
     * All four conditions are required: the effect view and settings exist, the window is visible,
     * autoSpin is on, and runtime effects are enabled.
     */
    public final boolean canRunEffects() {
        return hasEffectView()
                && getWindowVisibility() == View.VISIBLE
                && (Boolean) settings.autoSpin.getValue()
                && isRuntimeEffectsEnabled();
    }

    /**
     * settings is checked along with the view because every caller reads a setting before
     * forwarding it.
     */
    public final boolean hasEffectView() {
        return effectView != null && settings != null;
    }

    /**
     * Returns true only when every link from the activity down to the edit-mode controller is
     * present and that controller is active. A missing link gives false.
     */
    public final boolean isFeatureEnabled() {
        if (itemFactory != null) {
            LauncherTouchController touchController = ((BaseLauncherActivity) itemFactory).launcherHost.touchController;
            if (touchController != null && touchController.touchState != null) {
                EditModeController tracker = (EditModeController) touchController.touchState.editMode;
                return tracker != null && tracker.active;
            }
        }
        return false;
    }

    /**
     * Computes the next available index for a new item inside the current item.
     *
     * @return The next index an item can be inserted at.
     */
    public final int computeNextIndex() {
        WorkspaceManager repository = getSubscriptions();
        LauncherItemEntity currentItem = this.currentItem;
        // currentItem must be non-null here, because its id is read without a check.
        List<LauncherItemEntity> entries = repository.deskIndex.getChildren(currentItem.id);
        // The next index is the highest rank plus 1, so gaps are not filled. For example, ranks 0,
        // 2 and 5 give 6, and a null or empty child list gives 0.
        int maxIndex = -1;
        if (entries != null) {
            for (LauncherItemEntity entry : entries) {
                if (entry != null) {
                    maxIndex = Math.max(maxIndex, entry.rank);
                }
            }
        }
        return maxIndex + 1;
    }

    /**
     * Queries the dock items, passing the dock height in pixels to the callback.
     */
    public final void requestDockUpdate() {
        int dockHeight = LauncherUtils.dpToPxInt(DOCK_HEIGHT_DP);
        HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
        repository.loadInRange(2, 205, new StateHolder(this, repository, dockHeight, 12));
    }

    /**
     * Cancels any pending scheduled views updates.
     */
    public final void cancelPendingUpdates() {
        ParallaxView launcherView = effectView;
        if (launcherView != null) {
            // Passing null removes every queued callback and message on the animator's handler,
            // not just the scroll step.
            launcherView.animator.handler.removeCallbacksAndMessages(null);
        }
    }

    public final void scheduleAnimation() {
        if (!hasEffectView()) {
            return;
        }
        boolean effectsEnabled = canRunEffects();
        if (!effectsEnabled) {
            cancelPendingUpdates();
            return;
        }
        float lastTouchX = initialOffsetX;
        float lastTouchY = initialOffsetY;
        ParallaxView launcherView = effectView;
        if (launcherView != null) {
            Carousel scaleController = launcherView.animator;
            // Clearing the queue before posting leaves one pending step from this method rather
            // than a stack of them, even when it is called repeatedly.
            scaleController.handler.removeCallbacksAndMessages(null);
            scaleController.handler.postDelayed(new ScrollRunnable(scaleController, lastTouchX, lastTouchY), 16L);
        }
    }

    /** Children added with addChildInLayout skip the layout request; this asks for the pass. */
    public final void updateLayout() {
        requestLayout();
        invalidate();
    }

    /** Brings the overlay and the search views in line with the bar's current state. */
    public final void syncState() {
        updateOverlayVisibility();
        updateSearchVisibility();
    }

    /**
     * Shows or hides the dock by its setting and keeps the search box visible.
     */
    public final void updateSearchVisibility() {
        // Nothing changes, not even the search box, until both the dock and the settings exist.
        // INVISIBLE keeps the dock's space in the layout, and the search box is shown either way.
        if (dockView != null) {
            HoloSettings settings = this.settings;
            if (settings != null) {
                boolean isSearchEnabled = (Boolean) settings.dockVisible.getValue();
                int visibilityState = View.VISIBLE;
                if (!isSearchEnabled) {
                    visibilityState = View.INVISIBLE;
                }
                dockView.setVisibility(visibilityState);
                if (searchBoxBlur != null) {
                    searchBoxBlur.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void updateOverlayVisibility() {
        if (overlayView != null) {
            HoloSettings settings = this.settings;
            if (settings != null) {
                // The overlay is removed from layout with GONE when the top widget is switched
                // off.
                int visibilityState = View.GONE;
                if ((Boolean) settings.topWidgetVisible.getValue()) {
                    visibilityState = View.VISIBLE;
                }
                overlayView.setVisibility(visibilityState);
            }
        }
    }

    /**
     * Applies the default label color to the logo, clear and mic icons when they are ImageViews,
     * and as the input's hint color. Views that are not found are skipped. findViewById searches
     * descendants, so either the inflated row or its blur wrapper can be passed in.
     */
    public final void tintSearchIcons(View searchView) {
        if (searchView == null) {
            return;
        }

        int labelColor = getContext().getColor(R.color.label_color_default);
        View logoView = searchView.findViewById(R.id.search_logo);
        if (logoView instanceof ImageView) {
            ((ImageView) logoView).setImageTintList(ColorStateList.valueOf(labelColor));
        }

        View clearInputView = searchView.findViewById(R.id.clear_input);
        if (clearInputView instanceof ImageView) {
            ((ImageView) clearInputView).setImageTintList(ColorStateList.valueOf(labelColor));
        }

        View micView = searchView.findViewById(R.id.mic);
        if (micView instanceof ImageView) {
            ((ImageView) micView).setImageTintList(ColorStateList.valueOf(labelColor));
        }

        EditText searchInputView = searchView.findViewById(R.id.search_input);
        if (searchInputView != null) {
            searchInputView.setHintTextColor(labelColor);
        }
    }
}
