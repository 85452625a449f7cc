/*
 * Draws a dock's background layer. It inflates a render layout with a foreground frame and an
 * overlay root, then gives it a blur drawable, a blur radius or a flat tint. On each global layout
 * it shrinks and rounds the overlay to a centered strip. The fields cornerRadius, location and
 * clipRect carry the last computed geometry between updateLayout, applyCornerRadius and the blur
 * drawables. Attach, detach and window visibility changes register the layout listener, post
 * refreshes and show a short pulse with a wallpaper blur, which resetAnimation tears down. Most
 * entry points return early while viewHolder is null, which inflateDockView leaves it for
 * MinimalDockView.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

public abstract class DockRenderView extends PagedLayoutBase implements SettingsChangeListener, GlobalLayoutObserver {

    public final BaseActivity launcher;

    /**
     * Set only by inflateDockView. It holds the foreground frame as primary and the inflated root
     * as both secondary and extra, which the casts throughout rely on.
     */
    public MultiRoleHolder viewHolder;

    /**
     * Blur drawable that updateBackground puts on the foreground in modes 1 and 3, otherwise null.
     * applyCornerRadius keeps its radius and screen position current.
     */
    public PopupBackgroundDrawable blurBackground;

    /**
     * attached records whether the window was last reported VISIBLE, so onWindowVisibilityChanged
     * acts only on transitions. animating is set when the pulse starts and cleared by
     * resetAnimation.
     */
    public boolean animating, attached;
    /**
     * Divisor of the corner radius in updateLayout. inflateDockView sets it to 1, and updateLayout
     * does nothing while it is zero or negative.
     */
    public int scaleFactor;

    /**
     * Full-size child of the foreground, created on the first qualifying show and reused
     * afterwards. It carries blurDrawable as its background.
     */
    public View pulseView;
    public ValueAnimator animator;

    public WallpaperBlurDrawable blurDrawable;

    /**
     * Stays Integer.MIN_VALUE until the first updateLayout, so the first computed radius always
     * differs and is applied. Readers clamp non-positive values to 0.
     */
    public int cornerRadius = Integer.MIN_VALUE;
    /**
     * Last outline clip. Each new clip is compared against it, so the outline provider is replaced
     * only when the strip moves or resizes.
     */
    public final Rect clipRect = new Rect();

    public final ActionRunnable layoutRunnable = new ActionRunnable(this, 1);
    /**
     * Screen position of the foreground frame, filled by updateLocation and read immediately after
     * by the blur drawables.
     */
    public final int[] location = new int[2];

    /**
     * Registered with WallpaperCache when updateBlur finds no cached bitmap, and when the window
     * becomes hidden.
     */
    public final ActionRunnable wallpaperRunnable = new ActionRunnable(this, 2);
    public final ActionRunnable refreshRunnable = new ActionRunnable(this, 3);

    /**
     * Posted 1300 ms after the pulse is shown. Each show and each resetAnimation first remove
     * pending posts, so only the latest timer remains.
     */
    public final ActionRunnable hidePulseRunnable = new ActionRunnable(this, 4);

    public DockRenderView(BaseActivity activity) {
        super(activity, false);
        launcher = activity;
        // Runs during construction, before any subclass field initializers, so overrides cannot
        // rely on those fields.
        onInit();
    }

    public void onInit() {}

    @Override
    public void inflateDockView() {
        MultiRoleHolder holder;
        View view;
        FastAbsoluteLayout mRoot;
        FrameLayout mForeground;
        int id;

        // Set before the MinimalDockView check, so that subclass also gets scaleFactor 1 but no
        // holder and no render layer.
        scaleFactor = 1;

        if (this instanceof MinimalDockView) return;

        view = LayoutInflater.from(getContext())
                .inflate(R.layout.dock_render_layout, null, false);
        id = R.id.dock_foreground;
        // A missing foreground is reported and the method returns, leaving viewHolder null so the
        // hooks that check it skip their work.
        if ((mForeground = (FrameLayout) ViewLookup.findChildById(view, id)) == null) {
            ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return;
        }
        mRoot = (FastAbsoluteLayout) view;
        viewHolder = holder = new MultiRoleHolder(2, mForeground, mRoot, mRoot, false);
        // Must follow the viewHolder assignment, because updateBackground returns immediately
        // while it is null.
        updateBackground();

        ViewUtils.addPreDrawListener((FastAbsoluteLayout) holder.secondary, new ActionRunnable(this, 0), false);

        setContentLayout((FastAbsoluteLayout) holder.extra);
    }

    /** Puts the render layer behind the dock's other children, filling the dock. */
    public final void setContentLayout(FastAbsoluteLayout layout) {
        addView(layout, 0, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
    }

    /**
     * Returns the pulse to idle: the view stays attached but hidden, opaque and without a
     * background. blurDrawable is dropped so the next updateBlur builds a new one.
     */
    public final void resetAnimation() {
        animating = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        removeCallbacks(hidePulseRunnable);
        View view = pulseView;
        if (view != null) {
            view.animate().cancel();
            view.setVisibility(View.GONE);
            view.setAlpha(1.0f);
            view.setBackground(null);
        }
        blurDrawable = null;
    }

    public final void updateBackground() {
        PopupBackgroundDrawable drawable;
        int mode, color;
        boolean state, offscreen;
        MultiRoleHolder holder = viewHolder;

        if (holder == null) return;

        // Night mode only feeds the blur drawable. The tint color comes from the layout mode.
        state = AppComponents.components.get(DarkModeFeature.class).isUiModeNight(getContext());
        color = ColorUtils.getTintedColor(getContext(), AppUtils4.getLayoutMode());
        // offscreen is true only where blur is supported and the root is either detached or
        // rendered offscreen. Both resolveMode and isPromoEligible read it.
        offscreen = BackgroundBlurCompat.isBlurSupported() &&
                (((FastAbsoluteLayout) holder.secondary).isAttachedToWindow() == false
                        || ((FastAbsoluteLayout) holder.secondary).isOffscreen());
        mode = ColorUtils.resolveMode(getContext(), offscreen);
        drawable = null;

        // Modes 1 and 3 get a blur drawable with the current corner radius, which is 0 before the
        // first layout. Mode 1 drops the tint to 0 unless the layout mode is 1, so with layout
        // mode 2 it is untinted while mode 3 keeps the color.
        if (mode == 3 || mode == 1) {
            int tint = mode == 1 && AppUtils4.getLayoutMode() != 1 ? 0 : color;
            drawable = ColorUtils.createBlurDrawable(mode, 2, (FrameLayout) holder.primary,
                    (float) (cornerRadius > 0 ? cornerRadius : 0),
                    tint, state);
        }

        // With a drawable, the root's own blur radius is set to 0 and the foreground carries the
        // drawable. Otherwise mode 2 blurs the root by the device-scaled level-1 icon size, the
        // other modes blur nothing, and the foreground shows the flat tint color.
        if ((blurBackground = drawable) != null) {
            ((FastAbsoluteLayout) viewHolder.secondary).setBlurRadius(0);
            ((FrameLayout) viewHolder.primary).setBackground(drawable);
        } else {
            if (mode == 2) {
                ((FastAbsoluteLayout) viewHolder.secondary).setBlurRadius(AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(1)));
            } else {
                ((FastAbsoluteLayout) viewHolder.secondary).setBlurRadius(0);
            }
            ((FrameLayout) viewHolder.primary).setBackground(null);
            ((FrameLayout) viewHolder.primary).setBackgroundColor(color);
        }

        // Adds layoutRunnable as a wallpaper callback on every call that qualifies, not just the
        // first.
        if (ColorUtils.isPromoEligible(getContext(), offscreen)) {
            WallpaperCache.getInstance().addCallback(layoutRunnable);
        }
    }

    /**
     * Pushes the radius into whichever of the two blur drawables exists. It refreshes location
     * before each one so the drawable also gets the current screen position.
     */
    public final void applyCornerRadius(int cornerRadius) {
        int[] location;
        MultiRoleHolder holder = viewHolder;
        if (holder == null)
            return;
        location = this.location;
        if (blurBackground != null) {
            blurBackground.setCornerRadius(cornerRadius);
            updateLocation();
            blurBackground.setScreenPosition(location[0], location[1]);
        }
        if (blurDrawable != null) {
            WallpaperBlurDrawable drawable;
            (drawable = blurDrawable).setCornerRadius(cornerRadius);
            updateLocation();
            drawable.setScreenOffset(location[0], location[1]);
        }
    }

    /**
     * Paints the pulse with the cached wallpaper, tinted and cut to the dock's position. It does
     * nothing until both the pulse and the holder exist.
     */
    public final void updateBlur() {
        View view;
        if ((view = pulseView) == null ||
                viewHolder == null) return;

        Bitmap bitmap;
        WallpaperCache cache;
        int color;
        WallpaperBlurDrawable drawable;
        DisplayMetrics displayMetrics;

        cache = WallpaperCache.getInstance();
        // Without a cached bitmap it only registers wallpaperRunnable and leaves the pulse
        // background unchanged.
        if ((bitmap = cache.getCachedBitmap()) == null) {
            cache.addCallback(wallpaperRunnable);
            return;
        }
        color = ColorUtils.getTintedColor(getContext(), AppUtils4.getLayoutMode());
        // The drawable is reused across calls. Its paint is rebuilt only when the tint color has
        // changed.
        if ((drawable = blurDrawable) == null) {
            blurDrawable = drawable = new WallpaperBlurDrawable(color, 0.0f);
            view.setBackground(drawable);
        } else if (drawable.tintColor != color) {
            drawable.tintColor = color;
            drawable.updatePaint();
            drawable.invalidateSelf();
        }

        drawable.setCornerRadius((float) (cornerRadius > 0 ? cornerRadius : 0));

        updateLocation();
        displayMetrics = getResources().getDisplayMetrics();

        // Screen sizes are clamped to at least 1, so zero display metrics never pass a zero size.
        drawable.setBitmap(bitmap,
                Math.max(1, displayMetrics.widthPixels),
                Math.max(1, displayMetrics.heightPixels),
                location[0], location[1]);
    }

    /**
     * Fills location with the foreground's screen position. It expects viewHolder to be set, and
     * both callers check this first.
     */
    public final void updateLocation() {
        BaseActivity launcher;
        View view;
        int[] location;
        FrameLayout foreground;
        float scaleX, scaleY;

        if ((launcher = this.launcher) != null &&
                (view = launcher.findViewById(android.R.id.content)) != null) {
            view.getClass();
        } else {
            view = null;
        }
        location = this.location;
        foreground = (FrameLayout) viewHolder.primary;
        if (view == null) {
            foreground.getLocationOnScreen(location);
            return;
        }
        // measure the foreground with the launcher's root view unscaled
        scaleX = view.getScaleX();
        scaleY = view.getScaleY();
        // The finally block restores the saved scale even if measuring throws, so the root is
        // never left at 1.0. For example, a root scaled to 0.9 still reports the unscaled
        // position.
        try {
            Rect tempRect = ViewUtils.tempRect;
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            foreground.getLocationOnScreen(location);
        } finally {
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        }
    }

    /**
     * Resizes the overlay to a centered strip of the dock and clips the dock to it with rounded
     * corners. It runs on every global layout.
     */
    public final void updateLayout() {
        MultiRoleHolder holder;
        FastAbsoluteLayout overlay;
        int paddingHorizontal, paddingVertical;
        float normalizedWidth, verticalPadding;
        int newCornerRadius;

        if (this instanceof MinimalDockView ||
                (holder = viewHolder) == null) return;

        // paddingHorizontal holds the height and paddingVertical the width.
        paddingHorizontal = getHeight();
        paddingVertical = getWidth();
        // Computed before the guard. Because this is float division, a zero scaleFactor yields
        // infinity rather than an exception and the next line returns.
        normalizedWidth = 0.66f / (float) scaleFactor;
        overlay = (FastAbsoluteLayout) holder.secondary;

        if (paddingHorizontal <= 0 || paddingVertical <= 0 || scaleFactor <= 0) return;

        // A wider dock keeps its full width and uses 84.5% of its height, centered. For 1000×200:
        // radius round(200·0.845·0.5·0.66) = 56, height round(200·0.845) = 169, y = (200−169)/2 =
        // 15, clip (0, 15, 1000, 184).
        if (paddingHorizontal < paddingVertical) {
            verticalPadding = Math.max(0.0f, Math.min(1.0f, 0.845f));
            newCornerRadius = Math.round(Math.min(getHeight(), getWidth()) *
                    verticalPadding * 1.0f * 0.5f * normalizedWidth);
            if (newCornerRadius != cornerRadius) {
                overlay.setCornerRadius(newCornerRadius);
                cornerRadius = newCornerRadius;
            }
            applyCornerRadius(newCornerRadius);

            int totalHeight, verticalOffset;
            totalHeight = Math.round(paddingHorizontal * verticalPadding);
            verticalOffset = (paddingHorizontal - totalHeight) / 2;
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) overlay.getLayoutParams();
            // Layout params are set only on change, because setLayoutParams requests a layout and
            // would otherwise retrigger this method on every pass.
            if (params.height != totalHeight || params.y != verticalOffset || params.width != paddingVertical) {
                params.width = paddingVertical;
                params.height = totalHeight;
                params.x = 0;
                params.y = verticalOffset;
                overlay.setLayoutParams(params);
            }
            Rect newClip = new Rect(0, verticalOffset, paddingVertical, verticalOffset + totalHeight);
            // The outline provider is swapped only when the clip moves, and clipRect records the
            // new clip for the next comparison.
            if (!newClip.equals(clipRect)) {
                setClipToOutline(true);
                setOutlineProvider(new RoundedOutlineProvider(newCornerRadius, newClip));
                clipRect.set(newClip);
            }
        } else {
            // A tall or square dock keeps its full height and takes 87% of its width when the
            // content view is portrait, 54.5% otherwise. For 200 wide, 800 tall, portrait: radius
            // round(200·0.87·0.5·0.66) = 57, width 174, x = 13.
            int totalWidth, horizontalOffset;
            View content = launcher.findViewById(android.R.id.content);
            boolean isVerticalLayout = content.getWidth() < content.getHeight();
            float widthMultiplier = isVerticalLayout ? 0.87f : 0.545f;
            newCornerRadius = Math.round(Math.min(getHeight(), getWidth()) *
                    widthMultiplier * 0.5f * normalizedWidth);
            if (newCornerRadius != cornerRadius) {
                overlay.setCornerRadius(newCornerRadius);
                cornerRadius = newCornerRadius;
            }
            applyCornerRadius(newCornerRadius);

            totalWidth = Math.round(paddingVertical * widthMultiplier);
            horizontalOffset = (paddingVertical - totalWidth) / 2;
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) overlay.getLayoutParams();
            if (params.width != totalWidth || params.x != horizontalOffset) {
                params.width = totalWidth;
                params.height = paddingHorizontal;
                params.x = horizontalOffset;
                params.y = 0;
                overlay.setLayoutParams(params);
            }
            Rect newClip = new Rect(horizontalOffset, 0, horizontalOffset + totalWidth, paddingHorizontal);
            if (!newClip.equals(clipRect)) {
                setClipToOutline(true);
                setOutlineProvider(new RoundedOutlineProvider(newCornerRadius, newClip));
                clipRect.set(newClip);
            }
        }
    }

    /**
     * The flag is ignored, and every settings change rebuilds the background.
     */
    @Override
    public final void onSettingsChanged(boolean settings) {
        if (viewHolder == null) return;
        updateBackground();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewHolder == null) return;

        ((FastAbsoluteLayout) viewHolder.secondary).registerLayoutListener(this);

        // Posted so the first refresh runs after attachment completes.
        post(layoutRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared here so the next VISIBLE report counts as a show. The pulse is reset even when
        // there is no holder.
        attached = false;
        resetAnimation();

        if (viewHolder == null) return;

        ((FastAbsoluteLayout) viewHolder.secondary).unregisterLayoutListener(this);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        final boolean visible;
        final boolean show, hide;
        // show and hide are true only on a change of visibility. attached is updated before the
        // holder check, so transitions stay tracked either way.
        if (visibility == View.VISIBLE) visible = true;
        else visible = false;

        show = visible && !attached;
        hide = !visible && attached;

        attached = visible;
        if (viewHolder == null) return;

        // The pulse runs only where blur is supported and the offscreen mode resolves to 2.
        final boolean allow = BackgroundBlurCompat.isBlurSupported() &&
                ColorUtils.resolveMode(getContext(), true) == 2;

        if (show && allow) {
            if (viewHolder == null) return;
            View pulse = pulseView;
            // Created once and added to the foreground filling it. Later shows reuse it.
            if (pulse == null) {
                pulse = new View(getContext());
                pulse.setVisibility(View.GONE);
                ((FrameLayout) viewHolder.primary).addView(pulse, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                pulseView = pulse;
            }
            animating = true;
            pulse.animate().cancel();
            pulse.setAlpha(1f);
            pulse.setVisibility(View.VISIBLE);
            // If no wallpaper bitmap is cached yet, this only registers wallpaperRunnable and the
            // pulse shows without the blur.
            updateBlur();
            removeCallbacks(hidePulseRunnable);
            postDelayed(hidePulseRunnable, 1300L);
        }
        // When the window becomes hidden, wallpaperRunnable is registered for wallpaper updates.
        if (hide && allow) {
            WallpaperCache.getInstance()
                    .addCallback(wallpaperRunnable);
        }
    }

    /**
     * Called through the listener registered on the root in onAttachedToWindow.
     */
    public void onGlobalLayout() {
        updateLayout();
    }
}
