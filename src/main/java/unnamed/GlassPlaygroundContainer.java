/*
 * Hosts a full-size backdrop view, and inside it a square tint view. The container's outline is
 * clipped by RoundOutlineProvider. onLayout derives cornerRadius as 62% of the height and sizes
 * the tint view to match. applyBackground then gives the tint view either a blur drawable or a
 * translucent gradient, and refreshes the backdrop's screen offsets. While attached, a 4400 ms
 * linear animator repeats endlessly and feeds UpdateListenerDispatcher; detaching cancels it.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;
import com.lanravik.launcher.one.settings.view.GlassPlaygroundBackdropView;

/**
 * Rounded clip container for the playground. A round tint view sits on the backdrop view; its
 * background is a blur drawable, or a translucent fill when no blur drawable is available.
 */
public final class GlassPlaygroundContainer extends FrameLayout {

    public final GlassPlaygroundBackdropView backdrop;
    public final View tintView;
    public PopupBackgroundDrawable background;
    public ValueAnimator animator;
    public int cornerRadius;
    /**
     * This is registered with WallpaperCache only on the gradient fallback path.
     */
    public final SwitchRunnable2 updater = new SwitchRunnable2(12, this);
    public final void applyBackground() {
        // Before the first layout cornerRadius is 0, so the call from onAttachedToWindow returns
        // here until onLayout sets a radius.
        if (!isAttachedToWindow() || cornerRadius <= 0) {
            return;
        }
        int skin = AppUtils4.resolveFlagState(2, DeviceProfile.obtain(getContext(), AppUtils3.isCrossWindowBlurEnabled(getContext())));
        // The tint view is cornerRadius on each side, so half of that rounds it fully. For
        // example, a height of 100 gives cornerRadius 62, a 62×62 tint view and radius 31.
        float radius = cornerRadius / 2f;
        View provider = tintView;
        // A blur drawable is made only for skin values 3 or 1; any other value leaves background
        // null and takes the fallback.
        background = (skin == 3 || skin == 1)
                ? ColorUtils.createBlurDrawable(skin, 0, provider, radius, 0, (getResources().getConfiguration().uiMode & 0x30) == 32)
                : null;
        if (background != null) {
            provider.setBackground(background);
            ColorUtils.reportViewLocation(background, provider);
        } else {
            GradientDrawable transition = new GradientDrawable();
            transition.setShape(0);
            transition.setCornerRadius(radius);
            boolean dark = (getResources().getConfiguration().uiMode & 0x30) == 32;
            // The fill is black at 0.3 alpha when dark, and white at 0.42 otherwise.
            transition.setColor(ColorUtils.withAlpha(dark ? Color.BLACK : Color.WHITE, dark ? 0.3f : 0.42f));
            provider.setBackground(transition);
            WallpaperCache.getInstance().addCallback(updater);
        }
        // The backdrop's offsets follow its current screen position, read only while it is
        // attached.
        int[] location = backdrop.screenLocation;
        if (backdrop.isAttachedToWindow()) {
            backdrop.getLocationOnScreen(location);
            backdrop.offsetX = location[0];
            backdrop.offsetY = location[1];
        }
        backdrop.invalidate();
    }

    public GlassPlaygroundContainer(GlassPlaygroundActivity activity) {
        super(activity);
        backdrop = new GlassPlaygroundBackdropView(activity);
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tintView = new View(activity);
        tintView.setClickable(false);
        tintView.setFocusable(false);
        // The tint view starts at zero size; onLayout gives it its real size.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(0, 0);
        lp.gravity = 8388627;
        backdrop.addView(tintView, lp);

        setOutlineProvider(new RoundOutlineProvider());
        setClipToOutline(true);
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyBackground();

        // Any earlier animator is cancelled before being replaced, so repeated attaches never
        // leave two running.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(4400L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new UpdateListenerDispatcher(15, this));
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The drawable is rebuilt by applyBackground on the next attach.
        background = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int radius = Math.round(getHeight() * 0.62F);
        // The background is rebuilt only when a positive radius changes, not on every layout pass.
        if (radius > 0 && radius != cornerRadius) {
            cornerRadius = radius;
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) tintView.getLayoutParams();
            lp.width = radius;
            lp.height = radius;
            tintView.setLayoutParams(lp);
            applyBackground();
        }
        // The offsets are refreshed on every layout, even when the radius is unchanged.
        int[] location = backdrop.screenLocation;
        if (backdrop.isAttachedToWindow()) {
            backdrop.getLocationOnScreen(location);
            backdrop.offsetX = location[0];
            backdrop.offsetY = location[1];
        }
        backdrop.invalidate();
    }

}
