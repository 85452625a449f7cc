/*
 * Shows a full-size overlay view inside the host's WindowContainerView and gives it a blur
 * drawable whose alpha follows a 0–1 progress value. Each constructor sets one of host and
 * component and leaves the other null, and hostView() reads the attached view from whichever is
 * set. createOverlay must run before applyBlur, which returns early without an overlay. applyBlur
 * either builds the drawable, fading it in on first show, or registers a fallback callback with
 * WallpaperCache. setProgress then drives the drawable's alpha. While a drawable exists, the host
 * view's own blur radius is forced to 0; updateScrimAlpha restores it, and detachOverlay tears
 * down the listener, animation and drawable.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

/** Background blur overlay for the host view. */
public final class BackgroundBlurController {

    public final ComponentBase2 host;
    public View overlayView;
    public float progress;
    public PopupBackgroundDrawable backgroundDrawable;
    public ValueAnimator fadeAnimator;
    public boolean useBlur;
    /**
     * Set only by attachPreDrawListener and cleared by detachOverlay, so the listener is never
     * added to the observer twice.
     */
    public boolean preDrawAttached;
    public final PreDrawListener preDrawListener = new PreDrawListener(9, this);
    public final SideSheetPostRunnable fallbackListener = new SideSheetPostRunnable(16, this);

    /** The host when it is an AnimatedComponent (GlanceModule, SearchBarWidget); host is then null. */
    public final AnimatedComponent component;

    public BackgroundBlurController(ComponentBase2 host) {
        this.host = host;
        this.component = null;
    }

    public BackgroundBlurController(AnimatedComponent component) {
        this.host = null;
        this.component = component;
    }

    public final WindowContainerView hostView() {
        return host != null ? host.attachedView : component.attachedView;
    }

    public final void attachPreDrawListener() {
        View navView = hostView();
        // Registration is skipped for a missing or window-detached view; a later call can retry
        // because the flag stays false.
        if (preDrawAttached || navView == null || !navView.isAttachedToWindow()) return;
        navView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        preDrawAttached = true;
    }

    public final void createOverlay() {
        WindowContainerView navView = hostView();
        if (navView == null) return;
        overlayView = new View(navView.getContext());
        // Match-parent at 0,0 covers the host's visible area; syncOverlayPosition then shifts it
        // by the host's current scroll.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
        navView.addView(overlayView, lp);
        syncOverlayPosition();
    }

    /** Set progress. */
    public final void setProgress(float p) {
        // Out-of-range input is pinned, e.g. 1.3 becomes 1 and -0.2 becomes 0; changed compares
        // against the previous progress.
        float clamped = Math.max(0f, Math.min(1f, p));
        boolean changed = clamped != progress;
        progress = clamped;
        syncOverlayPosition();
        if (backgroundDrawable == null) return;
        // A real change cancels a running fade so the new value shows at once; an unchanged value
        // lets the fade finish.
        if (changed) {
            ValueAnimator fa = fadeAnimator;
            fadeAnimator = null;
            if (fa != null) fa.cancel();
        }
        // Alpha is written directly only when no fade is running, e.g. progress 0.5 gives (int)
        // 127.5 = 127.
        if (fadeAnimator == null) {
            float pp = Math.max(0f, Math.min(1f, progress));
            backgroundDrawable.setAlpha((int) (255f * pp));
        }
        // While the overlay shows, the host's own blur radius is held at 0
        ComponentBase2 host = this.host;
        WindowContainerView scrimNav = hostView();
        if (backgroundDrawable != null && scrimNav != null)
            scrimNav.applyBlurRadius(0);
        // Target 2 = navView
        View navView = (View) hostView();
        // A solid ColorDrawable background on the host is dropped while the blur drawable is
        // present; other background types are left in place.
        if (backgroundDrawable != null && navView != null)
            if (navView.getBackground() instanceof ColorDrawable)
                navView.setBackground(null);
    }

    /** Reconfigure blur based on settings. */
    public final void applyBlur() {
        WindowContainerView navView = hostView();
        if (overlayView == null || navView == null) return;
        // Cancel fade animation
        ValueAnimator fa = fadeAnimator;
        fadeAnimator = null;
        if (fa != null) fa.cancel();
        // Clear old blur
        boolean wasBlurring = backgroundDrawable != null;
        backgroundDrawable = null;
        if (overlayView != null) overlayView.setBackground(null);
        // Check blur capability
        useBlur = false;
        // Blur is used only when a transform is available and the layout mode is 1 or 2; any other
        // mode clears it.
        if (SpringTransform.hasTransform()) {
            int layoutMode = AppUtils4.getLayoutMode();
            useBlur = layoutMode == 1 || layoutMode == 2;
        }
        if (!useBlur) {
            if (wasBlurring) {
                updateScrimAlpha();
                WindowContainerView nv = hostView();
                if (nv != null) nv.refreshProgress(false);
            }
            return;
        }
        int mode = ColorUtils.resolveMode(overlayView.getContext(), false);
        // Any resolved mode other than 3 is collapsed to 1 before building the drawable.
        if (mode == 3) mode = 3;
        else mode = 1;
        boolean blurVisual = AppComponents.components.get(DarkModeFeature.class).isUiModeNight(overlayView.getContext());
        int scrimAlpha = Math.round(255f * ColorUtils.clamp01(0f));
        int tint = ColorTools.withAlpha(0, scrimAlpha);
        PopupBackgroundDrawable drawable = ColorUtils.createBlurDrawableInternal(mode, 10,
                overlayView, 0f, tint, blurVisual, 0, 0f);
        // May yield null, which takes the fallback branch below instead of installing a drawable.
        drawable = ColorUtils.clearBlurIfNeeded(mode, overlayView, drawable);
        if (drawable == null) {
            if (wasBlurring) {
                updateScrimAlpha();
                WindowContainerView nv = hostView();
                if (nv != null) nv.refreshProgress(false);
            }
            // If no drawable could be created, fallbackListener is registered with WallpaperCache
            // (the cache the blur drawable reads) for a later update.
            WallpaperCache.getInstance().addCallback(fallbackListener);
            return;
        }
        backgroundDrawable = drawable;
        // Fade in
        float p = Math.max(0f, Math.min(1f, progress));
        int targetAlpha = (int) (255f * p);
        // The fade runs only on first show with a visible target, e.g. progress 0.8 animates alpha
        // 0→204 over 240 ms; a replaced drawable or a zero target is set directly.
        if (!wasBlurring && targetAlpha > 0) {
            drawable.setAlpha(0);
            ValueAnimator prev = fadeAnimator;
            fadeAnimator = null;
            if (prev != null) prev.cancel();
            ValueAnimator anim = ValueAnimator.ofInt(0, targetAlpha);
            anim.setDuration(240L);
            anim.addUpdateListener(new AnimatorUpdateDispatcher(2, this, drawable));
            fadeAnimator = anim;
            anim.start();
        } else {
            drawable.setAlpha(targetAlpha);
        }
        overlayView.setBackground(drawable);
        syncOverlayPosition();
        // Called after setBackground and syncOverlayPosition, so the drawable is given the
        // overlay's updated placement.
        ColorUtils.reportViewLocation(drawable, overlayView);
        // While the overlay shows, the host's own blur radius is held at 0
        ComponentBase2 host = this.host;
        WindowContainerView scrimNav = hostView();
        if (backgroundDrawable != null && scrimNav != null)
            scrimNav.applyBlurRadius(0);
        // Target 2 = navView
        View navView2 = (View) hostView();
        if (backgroundDrawable != null && navView2 != null)
            if (navView2.getBackground() instanceof ColorDrawable)
                navView2.setBackground(null);
    }

    /** Update scrim alpha. */
    public final void updateScrimAlpha() {
        ComponentBase2 host = this.host;
        // Nothing is done while the owning component's view is detached, which also keeps the
        // hostView() result below non-null in use.
        if (host != null ? !host.isViewAttached() : !component.isViewAttached()) return;
        WindowContainerView view = hostView();
        // The host blur is cleared when it is not blurring or the sanitized layout mode is 0.
        if (!view.isBlurring() || IntUtils.sanitizeMode(AppUtils4.getLayoutMode()) == 0) {
            view.applyBlurRadius(0);
            return;
        }
        // Though named as an alpha, the value feeds applyBlurRadius: a scaled size times progress
        // plus 1, e.g. 40 at progress 0.5 gives 21, and progress 0 still gives 1.
        float alphaPermille = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(view.windowAttr.value));
        int adjustedAlpha = (int) (alphaPermille * progress) + 1;
        view.applyBlurRadius(adjustedAlpha);
    }

    /** Sync overlay translation with nav scroll. */
    public void syncOverlayPosition() {
        View navView = (View) hostView();
        View overlay = overlayView;
        if (overlay == null || navView == null) return;
        // Children are drawn offset by the parent's scroll, so translating by the same scroll
        // keeps the overlay over the visible area.
        overlay.setTranslationX((float) navView.getScrollX());
        overlay.setTranslationY((float) navView.getScrollY());
    }

    /** Detach the pre-draw listener and clear the blur. */
    public final void detachOverlay() {
        View navView = (View) hostView();
        if (preDrawAttached && navView != null) {
            ViewTreeObserver vto = navView.getViewTreeObserver();
            // Removing a listener from a dead observer throws, so removal is skipped then; the
            // flag is cleared either way.
            if (vto.isAlive()) vto.removeOnPreDrawListener(preDrawListener);
            preDrawAttached = false;
        }
        // Cancel fade
        ValueAnimator fa = fadeAnimator;
        fadeAnimator = null;
        if (fa != null) fa.cancel();
        // Clear blur
        boolean wasBlurring = backgroundDrawable != null;
        backgroundDrawable = null;
        if (overlayView != null) overlayView.setBackground(null);
        useBlur = false;
        // The host blur is restored before progress is reset, so updateScrimAlpha still scales by
        // the old progress.
        if (wasBlurring) updateScrimAlpha();
        progress = 0f;
    }
}
