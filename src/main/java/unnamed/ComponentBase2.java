package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.lanravik.launcher.one.home.DnaLauncherApp;

/**
 * A window module of the other line: the same module as AnimatedComponent under other hook names,
 * so it is one. The live window path calls the AnimatedComponent names; each is forwarded to this
 * line's hook of the same step (bodies of the twins PopupMenuController/AppDrawerPopupMenu,
 * PrivateSpaceBurstController/PrivateSpaceHeader, WidgetResizeOverlay/CropSelectionTool).
 */
public abstract class ComponentBase2 extends AnimatedComponent {

    public static final long ANIMATION_DURATION = DnaLauncherApp.instance.isRelease() ? 10000
            : 10 * 60 * 1000;

    public final int slotIndex;

    public LauncherItemFactory presenter;

    public ContextTask touchHelper;

    public WindowContainerView attachedView;

    /** The window host, under the two names DragContext(WindowHost) kept it (the modules read them). */
    public Object stateHolder;
    public Object contextHolder;

    public ComponentBase2(WindowHost windowHost, int slotIndex) {
        super(slotIndex, windowHost);
        this.contextHolder = windowHost;
        this.stateHolder = windowHost;
        this.init();
        this.slotIndex = slotIndex;
    }

    /** The window host this component was built for (kept in contextHolder). */
    public final WindowHost getWindowHost() {
        return (WindowHost) this.contextHolder;
    }

    public final Resources getResourcesCompat() {
        BaseActivity activity = (BaseActivity) (WindowHost) this.contextHolder;
        return activity.getResources();
    }

    public final boolean isViewAttached() {
        View view = this.attachedView;
        if (view != null && view.isAttachedToWindow()) {
            return true;
        }
        return false;
    }

    // Creates the touch helper on first use, falling back to a default one.
    public final ContextTask ensureTouchHelper() {
        ContextTask existing = this.touchHelper;
        if (existing != null) {
            return existing;
        }
        this.touchHelper = this.createTouchHelper();
        if (this.touchHelper == null) {
            this.touchHelper = new ContextTask((Context) this.stateHolder);
        }

        this.bindTouchHelper(this.slotIndex, this.touchHelper);
        return this.touchHelper;
    }

    public abstract int getContentType();

    public boolean acceptsTouch(MotionEvent event) {
        return this instanceof TouchAcceptingComponent;
    }

    public abstract void bindTouchHelper(int slot, ContextTask helper);

    public ContextTask createTouchHelper() {
        return null;
    }

    public Integer getBackgroundColorOverride() {
        return null;
    }

    public boolean isExpanded() {
        return false;
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onAlphaChanged(float alpha, boolean isHiding) {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationStart() {
    }

    public void onProgressChanged(float progress) {
    }

    public void onSettled(boolean isDragging) {
    }

    public void onFlingProgress(float velocityX, float velocityY) {
    }

    public void onOffsetChanged(float offset) {
    }

    public void onCancel() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDataUpdate(OverlayEvent update) {
    }

    public void onDataUpdateFinished(OverlayEvent update) {
    }

    /** The window's state or item changed (WindowEventListener's event); components that show it override this. */
    public void onItemChanged(OverlayEvent update) {
    }

    public void onDismiss() {
    }

    /** Back pressed while this component's window is on top; true when the component took it. */
    public boolean onBackPressed() {
        return false;
    }

    /** The launcher's state changed while this component's window is shown. */
    public void onStateChanged(int state) {
    }

    /**
     * How long a removed window keeps this component for reuse; 0 releases it at once. It is the
     * component's getDurationMillis (the base's ANIMATION_DURATION; the subclasses answer 0).
     */
    public long getReleaseDelay() {
        return getDurationMillis();
    }

    public View getOverlayView() {
        return null;
    }

    public boolean isSwipeable() {
        return !(this instanceof PrivateSpaceHeader);
    }

    public boolean isDismissible() {
        return !(this instanceof ProgressSpinnerView);
    }

    public void init() {
        this.presenter = new LauncherItemFactory((WindowHost) this.contextHolder);
    }

    // Darkens the current theme color (if not transparent) and applies a fixed alpha.
    public Integer computeAccentColor() {
        int color = ImageUtils.getThemeColor((BaseLauncherActivity) (WindowHost) this.contextHolder);
        if (Color.alpha(color) != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            float sat = 0.82F;
            hsv[1] = Math.min(1.0F, hsv[1] + sat);
            hsv[2] = Math.max(0.0F, hsv[2] - sat);
            color = Color.HSVToColor(Color.alpha(color), hsv);
        }

        return ColorUtils.withAlpha(color, 0.38200003F);
    }

    public int getDefaultDuration() {
        return 350;
    }

    // The window closes (named onReset in this line, which is the live path's creation hook).
    public void onPause() {
    }

    public Interpolator getInterpolator() {
        return InterpolatorCache.getPathInterpolator(1.0F);
    }

    public long getDurationMillis() {
        return ANIMATION_DURATION;
    }

    public int getAnimationDuration() {
        return this.getDefaultDuration();
    }

    public void onKey(int key) {
    }

    public void onScore(int score) {
    }

    public void attachPresenter(WindowContainerView view) {
        this.attachedView = view;
    }

    public void detachPresenter(WindowContainerView view) {
        if (this.attachedView == view) {
            this.attachedView = null;
        }
    }

    public void drawOverlay(Canvas canvas) {
    }

    /** Releases what the module holds once its window is gone (DragContext's hook). */
    public void release() {
    }

    public AnimatorConfig createState() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return getContentType();
    }

    @Override
    public ContextWrapperView createCache() {
        return ensureTouchHelper();
    }

    @Override
    public void bindSlot(int slot, ContextWrapperView view) {
        // ensureTouchHelper (createCache) has bound it already.
    }

    @Override
    public long getTimeout() {
        return getReleaseDelay();
    }

    @Override
    public Integer getOverrideColor() {
        return getBackgroundColorOverride();
    }

    @Override
    public Integer getTintColor() {
        return computeAccentColor();
    }

    @Override
    public void onItem(OverlayEvent event) {
        onDataUpdate(event);
    }

    @Override
    public void onSelect(OverlayEvent event) {
        onItemChanged(event);
    }

    @Override
    public void onProgress(float progress, boolean isSwipeScrolling) {
        onAlphaChanged(progress, isSwipeScrolling);
    }

    @Override
    public void onAlpha(float alpha) {
        onProgressChanged(alpha);
    }

    @Override
    public void onVisibility(boolean visible) {
        onSettled(visible);
    }

    @Override
    public void onSize(int width, int height) {
        onSizeChanged(width, height);
    }

    @Override
    public void onAttachedToWindow() {
        onHide();
    }

    @Override
    public boolean isAnimating() {
        return isExpanded();
    }

    @Override
    public boolean allowsSwipe() {
        return isSwipeable();
    }

    @Override
    public boolean allowsDrag() {
        return isDismissible();
    }

    @Override
    public boolean consumesTouch(MotionEvent event) {
        return acceptsTouch(event);
    }

    @Override
    public boolean onCloseRequested() {
        return onBackPressed();
    }

    @Override
    public void attachView(WindowContainerView view) {
        super.attachView(view);
        attachPresenter(view);
    }

    @Override
    public void detachView(WindowContainerView view) {
        super.detachView(view);
        detachPresenter(view);
    }
}
