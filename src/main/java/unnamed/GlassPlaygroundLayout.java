/*
 * Preview panel that stacks a full-size backdrop view and, inside it, a square highlight view. The
 * highlight's background is either a glass drawable or, when the resolved flag state does not
 * allow one, a translucent rounded fill. Layout sets the highlight's side to 62% of the panel
 * height and calls refreshGlass when that side changes. Attaching runs refreshGlass and starts an
 * endless shimmer animator, which detaching cancels. Both refreshGlass and onLayout end by copying
 * the backdrop's on-screen position into its offsets and invalidating it, so its drawing follows
 * where it sits on screen.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;
import com.lanravik.launcher.one.settings.view.GlassPlaygroundBackdropView;

public final class GlassPlaygroundLayout extends FrameLayout {
    public IconBackground glassDrawable;
    public final View highlight;
    public int backdropSize;
    public final GlassPlaygroundBackdropView backdrop;
    /**
     * Created once per layout and registered with the wallpaper cache only on the fallback-fill
     * path of refreshGlass.
     */
    public final LoadRunnable themeListener = new LoadRunnable(15, this);
    public ValueAnimator shimmerAnimator;

    public GlassPlaygroundLayout(GlassPlaygroundActivity glassPlaygroundActivity) {
        super(glassPlaygroundActivity);
        GlassPlaygroundBackdropView glassPlaygroundBackdropView = new GlassPlaygroundBackdropView(glassPlaygroundActivity);
        this.backdrop = glassPlaygroundBackdropView;
        addView(glassPlaygroundBackdropView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View view = new View(glassPlaygroundActivity);
        this.highlight = view;
        view.setClickable(false);
        view.setFocusable(false);
        // The size starts at 0 by 0; onLayout replaces it once the panel has a positive height.
        CoordinatorLayout.LayoutParams gravityLayoutParams = new CoordinatorLayout.LayoutParams(0, 0);
        gravityLayoutParams.gravity = 8388627;
        glassPlaygroundBackdropView.addView(view, gravityLayoutParams);
        // Clipping to the provider's outline applies to everything drawn inside the panel,
        // including the backdrop and the highlight.
        setOutlineProvider(new RoundOutlineProvider());
        setClipToOutline(true);
    }

    public final void refreshGlass() {
        // Does nothing before attachment or before a layout has set a positive size, since both
        // the corner radius and the glass drawable depend on that size.
        if (!isAttachedToWindow() || this.backdropSize <= 0) {
            return;
        }
        int flagState = AppUtils4.resolveFlagState(2, HomeLayoutState.capture(getContext(), ThemePackageUtils.isAndroid12OrLater()));
        // Half the highlight's side; for example, a side of 124 gives a radius of 62.
        float f = this.backdropSize / 2.0f;
        // Only flag states 3 and 1 build a glass drawable. Any other state leaves it null and
        // takes the fallback branch below.
        if (flagState == 3 || flagState == 1) {
            this.glassDrawable = AppUtils3.createBlur(flagState, 0, this.highlight, f, 0, (getResources().getConfiguration().uiMode & 0x30) == 32);
        } else {
            this.glassDrawable = null;
        }
        IconBackground iconBackground = this.glassDrawable;
        if (iconBackground != null) {
            this.highlight.setBackground(iconBackground);
            // The blur position is updated after the background is set, measured against the
            // highlight view.
            AppUtils3.updateBlurPosition(this.glassDrawable, this.highlight);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius(f);
            // The night-mode bits of uiMode select the first colour with factor 0.3, otherwise the
            // second colour with 0.42.
            boolean isDark = (getResources().getConfiguration().uiMode & 0x30) == 32;
            gradientDrawable.setColor(ProviderUtils.applyAlpha(isDark ? -16777216 : -1, isDark ? 0.3f : 0.42f));
            this.highlight.setBackground(gradientDrawable);
            WallpaperCache.getInstance().addCallback(this.themeListener);
        }
        GlassPlaygroundBackdropView backdrop = this.backdrop;
        int[] location = backdrop.screenLocation;
        // Reading the screen location only makes sense while attached. When detached, the old
        // offsets are kept, but the view is still invalidated.
        if (backdrop.isAttachedToWindow()) {
            backdrop.getLocationOnScreen(location);
            backdrop.offsetX = location[0];
            backdrop.offsetY = location[1];
        }
        backdrop.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshGlass();
        // Cancels any animator left from an earlier attach so that two never run at once.
        ValueAnimator valueAnimator = this.shimmerAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Each cycle runs linearly from 0 to 1 over 4.4 seconds and repeats without end, and the
        // update listener receives every frame.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.shimmerAnimator = valueAnimatorOfFloat;
        valueAnimatorOfFloat.setDuration(4400L);
        this.shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.shimmerAnimator.setInterpolator(new LinearInterpolator());
        this.shimmerAnimator.addUpdateListener(new FrameUpdateListener(19, this));
        this.shimmerAnimator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.shimmerAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.shimmerAnimator = null;
        }
        // Cleared so that the next attach builds it again through refreshGlass.
        this.glassDrawable = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For example, a panel 200 pixels tall gives round(124.0) = 124, while a zero height gives
        // 0 and skips the resize.
        int iRound = Math.round(getHeight() * 0.62f);
        // Only a new positive size resizes the highlight and refreshes the glass, so repeated
        // layouts at the same height do neither.
        if (iRound > 0 && iRound != this.backdropSize) {
            this.backdropSize = iRound;
            CoordinatorLayout.LayoutParams gravityLayoutParams = (CoordinatorLayout.LayoutParams) this.highlight.getLayoutParams();
            gravityLayoutParams.width = iRound;
            gravityLayoutParams.height = iRound;
            this.highlight.setLayoutParams(gravityLayoutParams);
            refreshGlass();
        }
        // Offsets are refreshed on every layout, even when the size is unchanged, because the
        // panel may have moved on screen.
        GlassPlaygroundBackdropView backdrop = this.backdrop;
        int[] location = backdrop.screenLocation;
        if (backdrop.isAttachedToWindow()) {
            backdrop.getLocationOnScreen(location);
            backdrop.offsetX = location[0];
            backdrop.offsetY = location[1];
        }
        backdrop.invalidate();
    }
}
