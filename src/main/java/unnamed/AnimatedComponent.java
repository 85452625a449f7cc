package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

public abstract class AnimatedComponent extends BaseConfigFragment {

    public static final long idleTimeoutMillis;

    public ContextWrapperView cache;

    public LauncherItemFactory helper;
    public WindowContainerView attachedView;

    public final int slotId;

    public AnimatedComponent(int slotId, ComponentContext componentContext) {
        super(componentContext);
        this.slotId = slotId;
    }

    public abstract int getLayoutId();

    public abstract void bindSlot(int slotId, ContextWrapperView contextWrapperView);

    public final ContextWrapperView getOrCreateCache() {
        if (cache != null) {
            return this.cache;
        }
        cache = createCache();
        if (cache == null) {
            cache = new ContextWrapperView((Context) context);
        }
        bindSlot(slotId, this.cache);
        return this.cache;
    }

    public View getContentView() {
        return null;
    }

    /** The content view tagged with name (an item's key), for the window's ViewFinder. */
    public View findViewByName(String name) {
        return null;
    }

    /** The view the window shows as this module's content; null lets the window use a plain card. */
    public View getHostView() {
        return getContentView();
    }

    public void onSize(int size, int widthMeasureSpec) {
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public void onIndex(int index) {
    }

    public void onVisibility(boolean visible) {
    }

    public void onAlpha(float alpha) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDraw(Canvas canvas) {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void onItem(OverlayEvent overlayEvent) {
    }

    public void onSelect(OverlayEvent overlayEvent) {
    }

    public void onOffsetChanged(float x, float y) {
    }

    public void onProgress(float progress, boolean isSwipeScrolling) {
    }

    public void onState(int state) {
    }

    public void onPressure(float pressure) {
    }

    public void onReset2() {
    }

    /**
     * The window's progress was applied again from scratch (WindowContainerView.refreshProgress,
     * after the blur behind it went away): the module's onVisibility, which restores its background.
     */
    public void onProgressReset(boolean animate) {
        onVisibility(animate);
    }

    /**
     * The window is asked to close (a swipe back or a remove request); true when the module
     * handles it itself, for example with its own exit animation.
     */
    public boolean onCloseRequested() {
        return false;
    }

    public Integer getOverrideColor() {
        return null;
    }

    public boolean isAnimating() {
        return false;
    }

    // Only the app library (its search page fades the window below as it opens) takes an alpha target.
    public boolean isAlphaAdjustable() {
        return false;
    }

    public boolean allowsSwipe() {
        return !(this instanceof PrivateSpaceBurstController);
    }

    /** The view the window opened from (the burst's anchor); null for other windows. */
    public View getAnchorView() {
        return this instanceof PrivateSpaceBurstController ? ((PrivateSpaceBurstController) this).anchorView : null;
    }

    public boolean isDismissible() {
        return !(this instanceof ProgressSpinnerView);
    }

    public boolean allowsDrag() {
        return !(this instanceof PinnedComponent);
    }

    public boolean consumesTouch(MotionEvent motionEvent) {
        return this instanceof GestureComponent;
    }

    public int getAnimDuration() {
        return getDefaultDuration();
    }

    /** The timing of the component's show and hide animations. */
    public AnimatorConfig createAnimParams() {
        AnimatorConfig config = new AnimatorConfig();
        config.duration = getAnimDuration();
        return config;
    }

    public long getTimeout() {
        return idleTimeoutMillis;
    }

    public Interpolator getInterpolator() {
        return InterpolatorFactory.getInterpolator(1.0f);
    }

    public void attachView(WindowContainerView view) {
        this.attachedView = view;
    }

    public void detachView(WindowContainerView view) {
        if (attachedView == view) {
            attachedView = null;
        }
    }

    public final Resources resolveResources() {
        BaseActivity activity = (BaseActivity) componentContext;
        return activity.getResources();
    }

    public boolean isViewAttached() {
        View v = attachedView;
        if (v == null) {
            v = null;
        } else {
            v.getClass();
        }
        if (v != null) {
            if (v.isAttachedToWindow()) {
                return true;
            }
        }
        return false;
    }

    public Integer getTintColor() {
        BaseLauncherActivity launcher = (BaseLauncherActivity) componentContext;
        int baseColor = launcher.getWorkspace().getAppsResult().getColors().primary;
        if (Color.alpha(baseColor) != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(baseColor, hsv);
            hsv[1] = Math.min(1.0f, hsv[1] + 0.82f);
            hsv[2] = Math.max(0.0f, hsv[2] - 0.82f);
            baseColor = Color.HSVToColor(Color.alpha(baseColor), hsv);
        }
        return ProviderUtils.applyAlpha(baseColor, 0.38200003f);
    }

    public ContextWrapperView createCache() {
        return null;
    }

    public int getDefaultDuration() {
        return 350;
    }

    @Override
    public void onReset() {
        this.helper = new LauncherItemFactory(componentContext);
    }

    static {
        idleTimeoutMillis = CoreApplication.instance.isDebugMode() ? 10000L : 600000L;
    }
}
