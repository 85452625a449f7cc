/*
 * Draws a page indicator in one of the styles numbered 0 to 6. In style 0 it draws a search pill
 * whose label and magnifier fade into dots as a progress value rises. The paged layout drives it
 * through setCount, setSelectedIndex and setPositionOffset, which clamp and store page state that
 * dispatchDraw reads each frame; setIndicatorStyle and setMaxVisibleMarkers change how that state
 * is drawn. For its surface, the pill tries a glass drawable, then a sampled frost drawable, then
 * a flat tint, and it keeps whichever it built until the tint, tier, radius or source bitmap
 * changes. Two animators drive the dots progress and a reveal fraction; while revealed, a scrim is
 * drawn behind the indicator and styles 0 and 6 render as fluid dots.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;

public final class SearchIndicatorView extends PagedLayoutBase implements AnimationListener {
    /**
     * Style codes accepted by setIndicatorStyle; any value outside 0 to 6 falls back to
     * STYLE_CLASSIC_DOTS, which draws the search pill and only shows dots while the dots progress
     * is above 0.01.
     */
    private static final int STYLE_CLASSIC_DOTS = 0;
    private static final int STYLE_FLUID = 1;
    private static final int STYLE_RING = 2;
    private static final int STYLE_ELASTIC = 3;
    private static final int STYLE_SLIDER = 4;
    private static final int STYLE_BLOCKS = 5;
    private static final int STYLE_HIDDEN = 6;
    /**
     * Duration in milliseconds of the reveal animation in animateSearchVisibility; the dots
     * progress animation uses its own 140 ms.
     */
    private static final int SEARCH_TRANSITION_MS = 180;
    /**
     * Fraction of the dim colour's alpha used for the scrim at full reveal, further scaled by
     * revealFraction.
     */
    private static final float SCRIM_ALPHA = 0.45F;

    /**
     * Holds the inflated container; its secondary view is set invisible after init and on every
     * count change, and dispatchDraw skips the scrim while this is null.
     */
    public MultiRoleHolder2 containerBinding;
    public Paint dotPaint;
    public Paint textPaint;
    public Paint scrimPaint;
    /**
     * Cached pill surfaces: frostEffect for tiers 1 and 3, glassDrawable for tier 2. Each has this
     * view as its callback while held, and each is dropped by releaseFrostEffect or
     * releaseDrawable.
     */
    public PopupBackgroundDrawable frostEffect;
    public Drawable glassDrawable;
    /**
     * Inputs the cached surfaces were built with; dispatchDraw compares them with the current
     * frame's values to decide whether to rebuild, and the -1 starting values match no real tier,
     * corner mode or radius.
     */
    public int appliedTier = -1;
    public int appliedTint;
    public int appliedDrawableTint;
    public int appliedCornerMode = -1;
    public float appliedHeight = -1F;
    /**
     * Diagnostics read through the bridge getters: a reason string for the surface chosen or
     * refused, and the tier actually in use, with 0 meaning a flat tint or no pill.
     */
    public String searchMaterialFallbackReason = "not_rendered";
    public int searchMaterialTier = 0;

    /**
     * Page state: count is the page total, selectedIndex stays within 0 to count-1 (0 when empty),
     * and scrollProgress is a fractional page position kept in the same range.
     */
    public int count;
    public int selectedIndex;
    public int indicatorStyle = STYLE_FLUID;
    /**
     * Cap on markers drawn at once; setMaxVisibleMarkers keeps it at least 1, and firstVisibleDot
     * slides the window along longer page lists.
     */
    public int maxVisibleMarkers = 4;
    public float scrollProgress;
    /**
     * targetProgress is the dots progress dispatchDraw reads (0 shows the pill, 1 the dots);
     * displayProgress records the value the newest progress animation heads for; revealFraction
     * runs from 0 hidden to 1 revealed.
     */
    public float targetProgress;
    public float displayProgress;
    public float revealFraction;
    public ValueAnimator progressAnimator;
    public ValueAnimator visibilityAnimator;

    /**
     * Scratch geometry reused every frame; searchRect is also overwritten for each block, each
     * slider part and each elastic item while drawing.
     */
    public RectF searchRect;
    public RectF blurRect;
    public Rect textBounds;
    /**
     * Colours from white_50 and white_80: dim for inactive markers, the scrim and the tint base,
     * and active for the current marker and the pill label.
     */
    public int dimDotColor;
    public int activeDotColor;
    /**
     * Pixel sizes set once in initViews: the scrim extends 10dp past each side of the indicator
     * and is at least 16dp tall.
     */
    public int horizontalPadding;
    public int minPillHeight;

    /**
     * dotsRunnable is posted 360 ms after an off-page scroll offset in style 0 and removed
     * whenever the progress is reset; frostRetryRunnable is handed to WallpaperCache when the
     * frost bitmap is not the cache's current one.
     */
    public final TaskRunnable9 dotsRunnable = new TaskRunnable9(17, this);
    public final Runnable frostRetryRunnable = new SwitchRunnable2(5, this);

    public SearchIndicatorView(Context context) {
        super(context);
    }

    /**
     * The int argument is not used; the superclass is always given false.
     */
    public SearchIndicatorView(Context context, int i) {
        super(context, false);
    }

    /**
     * Inflates the layout into this view and then reads resources; if the container is missing it
     * reports the error and returns early, leaving containerBinding, the paints and the rects
     * unset.
     */
    @Override
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.indicator_window_layout, this);

        LinearLayoutCompat collapsedLayout =
                (LinearLayoutCompat) ThemeUtils2.findViewInChildren(this, R.id.container);

        if (collapsedLayout == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(getResources().getResourceName(R.id.container)));
            return;
        }

        containerBinding = new MultiRoleHolder2(this, collapsedLayout, false, 10);
        Resources resources = getResources();
        dimDotColor = resources.getColor(R.color.white_50);
        activeDotColor = resources.getColor(R.color.white_80);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurRect = new RectF();
        searchRect = new RectF();
        textBounds = new Rect();
        // dpToPx returns whole pixels, so these sizes are ints rounded once at init.
        horizontalPadding = AppUtils5.dpToPx(10.0F);
        minPillHeight = AppUtils5.dpToPx(16.0F);
        ((LinearLayoutCompat) containerBinding.secondary).setVisibility(View.INVISIBLE);
    }

    /**
     * Reports both cached surfaces as this view's own drawables, so their invalidation requests
     * are accepted alongside the superclass's drawables.
     */
    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        return drawable == frostEffect
                || drawable == glassDrawable
                || super.verifyDrawable(drawable);
    }

    /**
     * Cancels both animators and the pending dots runnable, drops both pill surfaces and resets
     * the diagnostics, so no animation or posted callback keeps running against a detached view.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (visibilityAnimator != null) {
            visibilityAnimator.cancel();
            visibilityAnimator = null;
        }
        removeCallbacks(dotsRunnable);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        releaseFrostEffect();
        releaseDrawable();
        searchMaterialFallbackReason = "not_search_style";
        searchMaterialTier = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Out-of-range values become style 0, and setting the current style does nothing. Leaving
     * style 0 drops the pill surfaces. Any change snaps the dots progress to 0, which also cancels
     * its animation and pending runnable.
     */
    public void setIndicatorStyle(int style) {
        if (style < STYLE_CLASSIC_DOTS || style > STYLE_HIDDEN) {
            style = STYLE_CLASSIC_DOTS;
        }
        if (indicatorStyle == style) {
            return;
        }

        indicatorStyle = style;
        if (style != STYLE_CLASSIC_DOTS) {
            releaseFrostEffect();
            releaseDrawable();
            searchMaterialFallbackReason = "not_search_style";
            searchMaterialTier = 0;
        }
        setSearchDotsProgressImmediately(0.0F);
        invalidate();
    }

    /**
     * A value of 0 or less is stored as 1.
     */
    public void setMaxVisibleMarkers(int maxVisibleMarkers) {
        this.maxVisibleMarkers = Math.max(1, maxVisibleMarkers);
        invalidate();
    }

    /**
     * Clamps the offset to 0..count-1, or to 0 for one page or none. In style 0, an offset more
     * than 0.015 from a whole page starts the dots animation and restarts the 360 ms timer, so
     * each scroll update pushes the timer back; for example 2.02 counts as off page and 2.01 does
     * not.
     */
    @Override
    public final void setPositionOffset(float f) {
        scrollProgress = count <= 1 ? 0.0F : Math.max(0.0F, Math.min(count - 1.0F, f));
        float nearest = Math.round(scrollProgress);
        if (Math.abs(scrollProgress - nearest) > 0.015F
                && indicatorStyle == STYLE_CLASSIC_DOTS
                && count > 1) {
            removeCallbacks(dotsRunnable);
            postDelayed(dotsRunnable, 360L);
            animateProgressTo(1.0F);
        }
        invalidate();
    }

    /**
     * Clamps the index into 0..count-1, giving 0 when count is 0. scrollProgress jumps to the
     * index unless style 0 is showing dots across several pages, in which case the scroll offset
     * is left as it is.
     */
    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = Math.max(
                0,
                Math.min(Math.max(0, count - 1), selectedIndex)
        );
        if (indicatorStyle != STYLE_CLASSIC_DOTS
                || count <= 1
                || targetProgress <= 0.01F) {
            scrollProgress = this.selectedIndex;
        }
        invalidate();
    }

    /**
     * The count ends equal to the argument; the loops step it one at a time in either direction.
     */
    @Override
    public final void setCount(int count) {
        int difference = count - this.count;
        // An unchanged count only redraws, skipping the clamps and the container visibility reset.
        if (difference == 0) {
            invalidate();
            return;
        }

        if (difference > 0) {
            while (difference != 0) {
                this.count++;
                difference--;
            }
        } else {
            while (difference != 0) {
                this.count--;
                difference++;
            }
        }

        // Re-clamps the index and scroll position to the new range; for example, shrinking from 5
        // to 3 pages with selectedIndex 4 and scrollProgress 3.6 gives 2 and 2.0.
        selectedIndex = Math.max(
                0,
                Math.min(Math.max(0, this.count - 1), selectedIndex)
        );
        scrollProgress = this.count <= 1
                ? 0.0F
                : Math.max(0.0F, Math.min(this.count - 1.0F, scrollProgress));
        // With one page or none, the dots progress snaps to 0 so style 0 shows only the pill, and
        // any dots animation or timer stops.
        if (this.count <= 1) {
            setSearchDotsProgressImmediately(0.0F);
        }
        ((LinearLayoutCompat) containerBinding.secondary).setVisibility(View.INVISIBLE);
        invalidate();
    }

    /**
     * Draws the reveal scrim first and then the indicator for the mode in effect. The scrim step
     * runs only while revealed, with several pages, once the container is bound.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (revealFraction > 0.0F && count > 1 && containerBinding != null) {
            // While revealed, styles 0 and 6 are measured as fluid dots, so the scrim is sized
            // around a dot row.
            int scrimStyle = revealFraction > 0.0F
                    && (indicatorStyle == STYLE_CLASSIC_DOTS
                            || indicatorStyle == STYLE_HIDDEN)
                    ? STYLE_FLUID
                    : indicatorStyle;
            boolean hasRect = false;
            // Each branch sets searchRect to the centred bounds of the row its style draws; for
            // example, fluid with 4 visible dots spans 3×11dp+7dp = 40dp by 7dp.
            if (scrimStyle != STYLE_HIDDEN && getWidth() > 0 && getHeight() > 0) {
                switch (scrimStyle) {
                    case STYLE_CLASSIC_DOTS:
                        hasRect = layoutSearchPill(searchRect);
                        break;
                    default:
                        if (count > 1) {
                            float length;
                            float width;
                            // The lengths follow each style's sizes: ring and fluid use the 11dp
                            // dot spacing plus one dot, elastic and blocks sum their item widths
                            // and gaps, and slider uses its track width.
                            switch (scrimStyle) {
                                case STYLE_RING:
                                    length = (visibleDotCount() - 1)
                                            * AppUtils5.dpToPx(11.0F)
                                            + AppUtils5.dpToPx(10.0F);
                                    width = AppUtils5.dpToPx(10.0F);
                                    break;
                                case STYLE_ELASTIC:
                                    length = visibleDotCount() * AppUtils5.dpToPx(16.0F)
                                            + Math.max(
                                                    0,
                                                    visibleDotCount() - 1
                                            ) * AppUtils5.dpToPx(6.0F);
                                    width = AppUtils5.dpToPx(6.0F);
                                    break;
                                case STYLE_SLIDER:
                                    length = Math.min(
                                            AppUtils5.dpToPx(96.0F),
                                            getWidth() * 0.32F
                                    );
                                    width = AppUtils5.dpToPx(3.5F);
                                    break;
                                case STYLE_BLOCKS:
                                    length = visibleDotCount() * AppUtils5.dpToPx(18.0F)
                                            + Math.max(
                                                    0,
                                                    visibleDotCount() - 1
                                            ) * AppUtils5.dpToPx(4.0F);
                                    width = AppUtils5.dpToPx(3.5F);
                                    break;
                                case STYLE_FLUID:
                                default:
                                    length = (visibleDotCount() - 1)
                                            * AppUtils5.dpToPx(11.0F)
                                            + AppUtils5.dpToPx(7.0F);
                                    width = AppUtils5.dpToPx(7.0F);
                                    break;
                            }
                            float left = getWidth() / 2.0F - length / 2.0F;
                            float top = getHeight() / 2.0F - width / 2.0F;
                            searchRect.set(
                                    left,
                                    top,
                                    left + length,
                                    top + width
                            );
                            hasRect = true;
                        }
                        break;
                }
            }

            if (hasRect) {
                // Pads the indicator by horizontalPadding on each side and clips the result to the
                // view's width.
                float left = Math.max(0.0F, searchRect.left - horizontalPadding);
                float right = Math.min(
                        getWidth(),
                        searchRect.right + horizontalPadding
                );
                if (right > left) {
                    // The scrim height is the indicator thickness plus 9dp, kept at least
                    // minPillHeight and at most the view height, then centred vertically; for
                    // example, a 7dp fluid row gives max(16dp, 16dp) = 16dp.
                    float rectWidth = searchRect.height();
                    float rectHeight = Math.max(
                            minPillHeight,
                            rectWidth + AppUtils5.dpToPx(9.0F)
                    );
                    rectHeight = Math.min(rectHeight, getHeight());
                    float top = (getHeight() - rectHeight) / 2.0F;
                    blurRect.set(
                            left,
                            top,
                            right,
                            top + rectHeight
                    );

                    // The scrim alpha scales the dim colour's alpha by 0.45 and by the reveal
                    // fraction; for example, alpha 128 at half reveal gives round(128×0.45×0.5) =
                    // 29, and a result of 0 skips drawing.
                    int alpha = Math.round(
                            Color.alpha(dimDotColor) * SCRIM_ALPHA * revealFraction
                    );
                    if (alpha > 0) {
                        scrimPaint.setColor(Color.argb(
                                alpha,
                                Color.red(dimDotColor),
                                Color.green(dimDotColor),
                                Color.blue(dimDotColor)
                        ));
                        float radius = rectHeight / 2.0F;
                        canvas.drawRoundRect(
                                blurRect,
                                radius,
                                radius,
                                scrimPaint
                        );
                    }
                }
            }
        }

        // Mode actually drawn this frame, mapped as for the scrim. Any mode other than 0 drops the
        // pill surfaces and diagnostics on every frame, so a surface is held only while mode 0 is
        // drawn.
        int currentMode = revealFraction > 0.0F
                && (indicatorStyle == STYLE_CLASSIC_DOTS
                        || indicatorStyle == STYLE_HIDDEN)
                ? STYLE_FLUID
                : indicatorStyle;
        if (currentMode != STYLE_CLASSIC_DOTS) {
            releaseFrostEffect();
            releaseDrawable();
            searchMaterialFallbackReason = "not_search_style";
            searchMaterialTier = 0;
        }

        switch (currentMode) {
            // Style 6 draws nothing while not revealed.
            case STYLE_HIDDEN:
                break;
            case STYLE_CLASSIC_DOTS:
                // A zero-size view has no pill, and the frame ends here.
                if (!layoutSearchPill(searchRect)) {
                    return;
                }

                // The pill and the dots cross-fade: at dotProgress 0.3 the label is drawn at alpha
                // 0.7 and the dots at 0.3, and with one page or none only the pill is drawn.
                float dotProgress = count > 1 ? clamp01(targetProgress) : 0.0F;
                float pillProgress = 1.0F - dotProgress;
                // shellAlpha is fixed at 1, so the surface is drawn fully opaque.
                float shellAlpha = clamp01(1.0F);
                // A corner radius of half the pill height makes the ends round; the same value
                // keys the glass rebuild and sets the frost corner radius.
                float radius = searchRect.height() / 2.0F;
                // Cross-window blur can only be queried on API 31+ while attached.
                boolean supportsNativeBlur = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && isAttachedToWindow()) {
                    try {
                        WindowManager windowManager = (WindowManager)
                                getContext().getSystemService(
                                        Context.WINDOW_SERVICE
                                );
                        supportsNativeBlur = windowManager != null
                                && windowManager.isCrossWindowBlurEnabled();
                    } catch (RuntimeException error) {
                        supportsNativeBlur = false;
                    }
                }
                // ColorUtils picks the material tier from the context and the blur support. Tier 2
                // is the soft glass path, and any tier other than 1, 2 or 3 ends as a flat tint.
                int frostTier = ColorUtils.resolveMode(
                        getContext(),
                        supportsNativeBlur
                );
                boolean isSlowDevice = ColorUtils.isPromoEligible(
                        getContext(),
                        supportsNativeBlur
                );
                // When ColorUtils.isPromoEligible holds and the frost bitmap is not the current
                // cached source, the wallpaper cache is asked to update with the retry runnable.
                if (isSlowDevice && !isSourceApplied(frostTier)) {
                    WallpaperCache.getInstance().addCallback(
                            frostRetryRunnable
                    );
                }

                Drawable surfaceDrawable = null;
                // On the tier 2 path the glass drawable is rebuilt only when it is missing or when
                // the tint, corner mode or radius differs from what it was built with; a rebuild
                // stores the reason BackgroundBlur returned.
                if (frostTier == 2) {
                    int desiredTint = getTintColor();
                    int materialCornerMode = AppUtils4.scaleForDevice(
                            IconEditHelper.getIconSizeForLevel(1)
                    );
                    if (glassDrawable == null
                            || appliedDrawableTint != desiredTint
                            || appliedCornerMode != materialCornerMode
                            || Float.compare(appliedHeight, radius) != 0) {
                        releaseDrawable();
                        // BackgroundBlur returns the drawable as primary and a reason string as
                        // secondary; a null drawable leaves tier 0 here and moves on to the frost
                        // fallback.
                        MultiTypeHolder result =
                                BackgroundBlur.applyBackgroundBlur(
                                        this,
                                        desiredTint,
                                        materialCornerMode,
                                        radius
                                );
                        searchMaterialFallbackReason = (String) result.secondary;
                        Drawable drawable = (Drawable) result.primary;
                        glassDrawable = drawable;
                        if (drawable != null) {
                            glassDrawable.setCallback(this);
                            appliedDrawableTint = desiredTint;
                            appliedCornerMode = materialCornerMode;
                            appliedHeight = radius;
                            searchMaterialTier = 2;
                        } else {
                            searchMaterialTier = 0;
                        }
                    } else {
                        // Unchanged inputs reuse the cached glass drawable.
                        searchMaterialFallbackReason = "applied";
                        searchMaterialTier = 2;
                    }
                    surfaceDrawable = glassDrawable;
                    // Glass and frost are never held together. A glass surface drops the frost
                    // drawable; without one, the tier is recomputed as if cross-window blur were
                    // off, which may lead to the frost path.
                    if (surfaceDrawable != null) {
                        releaseFrostEffect();
                    } else {
                        frostTier = ColorUtils.resolveMode(getContext(), false);
                        isSlowDevice = ColorUtils.isPromoEligible(getContext(), false);
                        if (isSlowDevice && !isSourceApplied(frostTier)) {
                            WallpaperCache.getInstance().addCallback(
                                    frostRetryRunnable
                            );
                        }
                    }
                } else {
                    releaseDrawable();
                    // Any other tier releases the glass drawable; this reason is always
                    // overwritten below, either by the frost outcome or by surface_effect_tint.
                    searchMaterialFallbackReason = "tier_not_soft_glass";
                }

                // Tiers 1 (sampled frost) and 3 (liquid glass) need a sampled source drawable.
                if (surfaceDrawable == null) {
                    // Tiers other than 1 and 3 draw a flat tint; the reason is rewritten only when
                    // no glass attempt supplied one of its own.
                    if (frostTier != 3 && frostTier != 1) {
                        releaseFrostEffect();
                        searchMaterialTier = 0;
                        if ("tier_not_soft_glass".equals(searchMaterialFallbackReason)) {
                            searchMaterialFallbackReason = "surface_effect_tint";
                        }
                    } else {
                        // Sampled frost is untinted (0) except in layout mode 1; liquid glass
                        // always uses the tint colour.
                        int desiredTint = frostTier == 1
                                && AppUtils4.getLayoutMode() != 1
                                ? 0
                                : getTintColor();
                        // A new frost drawable is built when none is held, the tier or tint
                        // changed, or its bitmap is no longer the wallpaper cache's current one;
                        // otherwise only the corner radius and view location are refreshed.
                        if (frostEffect == null
                                || appliedTier != frostTier
                                || appliedTint != desiredTint
                                || !isSourceApplied(frostTier)) {
                            PopupBackgroundDrawable created = ColorUtils.createBlurDrawable(
                                    frostTier,
                                    8,
                                    this,
                                    radius,
                                    desiredTint,
                                    AppComponents
                                            .components.get(DarkModeFeature.class)
                                            .isUiModeNight(getContext())
                            );
                            // The old drawable's callback is cleared before the swap so it no
                            // longer invalidates this view. A failed build drops the cache, so the
                            // next pill frame tries again.
                            if (created != null) {
                                if (frostEffect != null) {
                                    frostEffect.setCallback(null);
                                }
                                created.setCallback(this);
                                frostEffect = created;
                                appliedTier = frostTier;
                                appliedTint = desiredTint;
                                searchMaterialTier = frostTier;
                                searchMaterialFallbackReason =
                                        frostTier == 3
                                                ? "applied_liquid_glass"
                                                : "applied_sampled_frost";
                            } else {
                                releaseFrostEffect();
                                searchMaterialTier = 0;
                                searchMaterialFallbackReason = frostTier == 1
                                        ? "sampled_frost_source_unavailable"
                                        : "liquid_source_unavailable";
                            }
                        } else {
                            frostEffect.setCornerRadius(radius);
                            ColorUtils.reportViewLocation(frostEffect, this);
                            searchMaterialTier = frostTier;
                            searchMaterialFallbackReason =
                                    frostTier == 3
                                            ? "applied_liquid_glass"
                                            : "applied_sampled_frost";
                        }
                        surfaceDrawable = frostEffect;
                    }
                }

                // The surface is stretched to the pill bounds rounded to whole pixels; without any
                // surface, the pill is a rounded rect filled with the tint colour.
                if (surfaceDrawable != null) {
                    surfaceDrawable.setAlpha(Math.round(255.0F * shellAlpha));
                    surfaceDrawable.setBounds(
                            Math.round(searchRect.left),
                            Math.round(searchRect.top),
                            Math.round(searchRect.right),
                            Math.round(searchRect.bottom)
                    );
                    surfaceDrawable.draw(canvas);
                } else {
                    dotPaint.setStyle(Paint.Style.FILL);
                    dotPaint.setColor(scaleColorAlpha(
                            getTintColor(),
                            shellAlpha
                    ));
                    canvas.drawRoundRect(
                            searchRect,
                            radius,
                            radius,
                            dotPaint
                    );
                }

                // The label and icon are drawn only while the pill is more than 1% visible.
                if (pillProgress > 0.01F) {
                    float iconAlpha = clamp01(pillProgress);
                    String label = getResources().getString(
                            R.string.gesture_search
                    );
                    float labelPaddingX = AppUtils5.dpToPx(5.0F);
                    float availableTextWidth = Math.max(
                            0.0F,
                            searchRect.width() - labelPaddingX * 2.0F
                    );
                    // The icon is a ring of 4dp radius with a handle; iconAndSpacing reserves 2.45
                    // radii for it plus a 4dp gap before the text.
                    float iconRadius = AppUtils5.dpToPx(4.0F);
                    float iconAndSpacing = iconRadius * 2.45F
                            + AppUtils5.dpToPx(4.0F);
                    float maxTextWidth = Math.max(
                            0.0F,
                            availableTextWidth - iconAndSpacing
                    );
                    // Text room is the pill width minus 5dp on each side and the icon block. The
                    // font starts at 12sp and shrinks by 1px until the label fits or drops to
                    // about 9sp, and anything still too wide is clipped.
                    float fontSize = AppUtils5.spToPx(12.0F);
                    float minFontSize = AppUtils5.spToPx(9.0F);
                    textPaint.setTextSize(fontSize);
                    while (fontSize > minFontSize
                            && textPaint.measureText(label) > maxTextWidth) {
                        fontSize -= 1.0F;
                        textPaint.setTextSize(fontSize);
                    }

                    // Icon and text are centred as one block but never start left of the padding;
                    // for example, a 60dp pill with 40dp of content starts 10dp in.
                    float textWidth = Math.min(
                            textPaint.measureText(label),
                            maxTextWidth
                    );
                    float contentWidth = iconAndSpacing + textWidth;
                    float contentLeft = searchRect.left
                            + (searchRect.width() - contentWidth) / 2.0F;
                    float contentX = Math.max(
                            searchRect.left + labelPaddingX,
                            contentLeft
                    );
                    // The ring sits slightly above centre. The handle runs diagonally down and
                    // right from 0.7 to 1.45 radii along each axis, drawn with round caps at least
                    // 1px wide.
                    float iconX = contentX + iconRadius;
                    float iconY = searchRect.centerY()
                            - iconRadius * 0.45000005F / 2.0F;
                    dotPaint.setStyle(Paint.Style.STROKE);
                    dotPaint.setStrokeWidth(
                            Math.max(1.0F, AppUtils5.dpToPx(1.3F))
                    );
                    dotPaint.setStrokeCap(Paint.Cap.ROUND);
                    dotPaint.setColor(scaleColorAlpha(
                            activeDotColor,
                            iconAlpha
                    ));
                    canvas.drawCircle(iconX, iconY, iconRadius, dotPaint);
                    float handleStart = iconRadius * 0.7F;
                    float handleEnd = iconRadius * 1.45F;
                    canvas.drawLine(
                            iconX + handleStart,
                            iconY + handleStart,
                            iconX + handleEnd,
                            iconY + handleEnd,
                            dotPaint
                    );

                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setColor(scaleColorAlpha(
                            activeDotColor,
                            iconAlpha
                    ));
                    float textX = contentX + iconAndSpacing;
                    float visibleTextRight = Math.min(
                            searchRect.right - labelPaddingX,
                            textX + textWidth
                    );
                    textPaint.getTextBounds(
                            label,
                            0,
                            label.length(),
                            textBounds
                    );
                    // Centres the glyph bounds on the pill's midline: subtracting exactCenterY,
                    // which is negative for glyphs above the baseline, moves the baseline down.
                    float textY = searchRect.centerY()
                            - textBounds.exactCenterY();
                    // Clipping to the text box keeps an over-long label inside the pill; save and
                    // restore keep the clip from affecting later drawing.
                    canvas.save();
                    canvas.clipRect(
                            textX,
                            searchRect.top,
                            visibleTextRight,
                            searchRect.bottom
                    );
                    canvas.drawText(
                            label,
                            textX,
                            textY,
                            textPaint
                    );
                    canvas.restore();
                }
                // The dots fade in over the pill using the same non-circle sizes as the fluid
                // style.
                if (count > 1 && dotProgress > 0.01F) {
                    drawDots(
                            canvas,
                            false,
                            dotProgress
                    );
                }
                return;
            default:
                // Every style drawn from here needs at least two pages.
                if (count <= 1) {
                    return;
                }
                switch (currentMode) {
                    // Blocks are a fixed 18dp wide with 4dp gaps, centred. A block is active when
                    // scrollProgress is within 0.5 of its index; for example, at 2.3 block 2 is
                    // active and block 3 is dim.
                    case STYLE_BLOCKS: {
                        int visibleCount = visibleDotCount();
                        if (visibleCount <= 0) {
                            return;
                        }

                        int firstVisible = firstVisibleDot(visibleCount);
                        float blockWidth = AppUtils5.dpToPx(18.0F);
                        float blockHeight = AppUtils5.dpToPx(3.5F);
                        float gap = AppUtils5.dpToPx(4.0F);
                        float indicatorWidth = visibleCount
                                * blockWidth
                                + (visibleCount - 1) * gap;
                        float blockX = getWidth() / 2.0F
                                - indicatorWidth / 2.0F;
                        float blockY = getHeight() / 2.0F;
                        dotPaint.setStyle(Paint.Style.FILL);

                        for (int i = 0; i < visibleCount; i++) {
                            int itemIndex = firstVisible + i;
                            float distance = 1.0F - Math.min(
                                    1.0F,
                                    Math.abs(scrollProgress - itemIndex)
                            );
                            dotPaint.setColor(
                                    distance > 0.5F
                                            ? activeDotColor
                                            : dimDotColor
                            );
                            searchRect.set(
                                    blockX,
                                    blockY - blockHeight / 2.0F,
                                    blockX + blockWidth,
                                    blockY + blockHeight / 2.0F
                            );
                            canvas.drawRoundRect(
                                    searchRect,
                                    blockHeight / 2.0F,
                                    blockHeight / 2.0F,
                                    dotPaint
                            );
                            blockX += blockWidth + gap;
                        }
                        break;
                    }
                    // A dim track min(96dp, 32% of the width) wide carries an active thumb of
                    // track/count, at least 12dp, moved by scrollProgress/(count-1); for example,
                    // 4 pages on a 96dp track give a 24dp thumb with 72dp of travel, so 1.5 puts
                    // it 36dp in.
                    case STYLE_SLIDER: {
                        float sliderWidth = Math.min(
                                AppUtils5.dpToPx(96.0F),
                                getWidth() * 0.32F
                        );
                        float sliderHeight = AppUtils5.dpToPx(3.5F);
                        float sliderLeft = getWidth() / 2.0F - sliderWidth / 2.0F;
                        float sliderCenterY = getHeight() / 2.0F;
                        float sliderTop = sliderCenterY - sliderHeight / 2.0F;
                        dotPaint.setStyle(Paint.Style.FILL);
                        dotPaint.setColor(dimDotColor);
                        searchRect.set(
                                sliderLeft,
                                sliderTop,
                                sliderLeft + sliderWidth,
                                sliderTop + sliderHeight
                        );
                        canvas.drawRoundRect(
                                searchRect,
                                sliderHeight / 2.0F,
                                sliderHeight / 2.0F,
                                dotPaint
                        );
                        float thumbWidth = count <= 1
                                ? sliderWidth
                                : Math.max(
                                        AppUtils5.dpToPx(12.0F),
                                        sliderWidth / count
                                );
                        float travel = sliderWidth - thumbWidth;
                        float normalized = count <= 1
                                ? 0.0F
                                : scrollProgress / Math.max(
                                        1.0F,
                                        count - 1.0F
                                );
                        float thumbX = sliderLeft + travel
                                * Math.max(0.0F, Math.min(1.0F, normalized));
                        dotPaint.setColor(activeDotColor);
                        searchRect.set(
                                thumbX,
                                sliderTop,
                                thumbX + thumbWidth,
                                sliderTop + sliderHeight
                        );
                        canvas.drawRoundRect(
                                searchRect,
                                sliderHeight / 2.0F,
                                sliderHeight / 2.0F,
                                dotPaint
                        );
                        break;
                    }
                    // Items are 6dp tall. LayoutMath.offsetAt gives the row width used to centre
                    // the row. Each item starts after the previous item's drawn width plus a 6dp
                    // gap, so a widened item shifts the items after it.
                    case STYLE_ELASTIC: {
                        int visibleCount = visibleDotCount();
                        if (visibleCount <= 0) {
                            return;
                        }

                        int firstVisible = firstVisibleDot(visibleCount);
                        float dotHeight = AppUtils5.dpToPx(6.0F);
                        float minWidth = AppUtils5.dpToPx(6.0F);
                        float maxWidth = AppUtils5.dpToPx(16.0F);
                        float gap = AppUtils5.dpToPx(6.0F);
                        float indicatorWidth = LayoutMath.offsetAt(
                                minWidth,
                                gap,
                                visibleCount - 1,
                                maxWidth
                        );
                        float itemLeft = getWidth() / 2.0F
                                - indicatorWidth / 2.0F;
                        float centerY = getHeight() / 2.0F;
                        dotPaint.setStyle(Paint.Style.FILL);

                        for (int i = 0; i < visibleCount; i++) {
                            int itemIndex = firstVisible + i;
                            float strength = 1.0F - Math.min(
                                    1.0F,
                                    Math.abs(scrollProgress - itemIndex)
                            );
                            // Passes strength, with the 16dp and 6dp widths, to
                            // MathUtils.interpolate; the colour switches to active above strength
                            // 0.5.
                            float dotWidth = MathUtils.interpolate(
                                    maxWidth,
                                    minWidth,
                                    strength,
                                    minWidth
                            );
                            dotPaint.setColor(
                                    strength > 0.5F
                                            ? activeDotColor
                                            : dimDotColor
                            );
                            searchRect.set(
                                    itemLeft,
                                    centerY - dotHeight / 2.0F,
                                    itemLeft + dotWidth,
                                    centerY + dotHeight / 2.0F
                            );
                            canvas.drawRoundRect(
                                    searchRect,
                                    dotHeight / 2.0F,
                                    dotHeight / 2.0F,
                                    dotPaint
                            );
                            itemLeft += dotWidth + gap;
                        }
                        break;
                    }
                    // Ring and fluid share drawDots at full alpha; ring uses larger circle sizes
                    // than fluid.
                    case STYLE_RING:
                        drawDots(
                                canvas,
                                true,
                                1.0F
                        );
                        break;
                    case STYLE_FLUID:
                    default:
                        drawDots(
                                canvas,
                                false,
                                1.0F
                        );
                        break;
                }
                return;
        }
    }

    public int getCount() {
        return count;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    /**
     * The bridge getters expose the diagnostics last set while drawing, changing style or
     * detaching.
     */
    public String getSearchMaterialFallbackReasonForBridge() {
        return searchMaterialFallbackReason;
    }

    public int getSearchMaterialTierForBridge() {
        return searchMaterialTier;
    }

    /**
     * Draws the visible window of round dots centred in the view, with 11dp between centres. Each
     * dot's strength is 1 minus its distance from scrollProgress, capped at 1; the strength
     * chooses the radius through MathUtils.interpolate and the colour at 0.5, and alphaMultiplier
     * scales every dot's alpha.
     */
    public final void drawDots(Canvas canvas, boolean isCircle, float alphaMultiplier) {
        int visibleCount = visibleDotCount();
        if (visibleCount <= 0) {
            return;
        }

        float normalizedAlpha = clamp01(alphaMultiplier);
        int firstVisible = firstVisibleDot(visibleCount);
        float dotSize = AppUtils5.dpToPx(isCircle ? 3.1F : 3.4F);
        float activeSize = AppUtils5.dpToPx(isCircle ? 5.0F : 3.4F);
        float spacing = AppUtils5.dpToPx(11.0F);
        // The row spans one active radius beyond each end centre; for example, 4 fluid dots span
        // 2×3.4dp+3×11dp = 39.8dp, so the first centre is 16.5dp left of the middle.
        float indicatorWidth = activeSize * 2.0F
                + (visibleCount - 1) * spacing;
        float startX = getWidth() / 2.0F - indicatorWidth / 2.0F + activeSize;
        float centerY = getHeight() / 2.0F;
        dotPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < visibleCount; i++) {
            int itemIndex = firstVisible + i;
            float strength = 1.0F - Math.min(
                    1.0F,
                    Math.abs(scrollProgress - itemIndex)
            );
            float radius = MathUtils.interpolate(
                    activeSize,
                    dotSize,
                    strength,
                    dotSize
            );
            dotPaint.setColor(scaleColorAlpha(
                    strength > 0.5F ? activeDotColor : dimDotColor,
                    normalizedAlpha
            ));
            canvas.drawCircle(
                    startX + i * spacing,
                    centerY,
                    radius,
                    dotPaint
            );
        }
    }

    /**
     * Negative counts count as zero; for example, 10 pages with the default cap give 4 visible
     * markers.
     */
    public final int visibleDotCount() {
        return Math.min(Math.max(count, 0), maxVisibleMarkers);
    }

    /**
     * Keeps the window centred on the rounded scroll position and clamped to the ends of the list;
     * for example, with 10 pages and 4 visible, scroll 6.4 gives 6-2 = 4, showing pages 4 to 7,
     * while scroll 9 clamps to 6.
     */
    public final int firstVisibleDot(int visibleDots) {
        if (count <= visibleDots) {
            return 0;
        }
        int centeredStart = Math.round(scrollProgress) - visibleDots / 2;
        return Math.max(0, Math.min(count - visibleDots, centeredStart));
    }

    /**
     * Sizes the pill to the 12sp label width plus 35dp, at least 68dp wide and up to 24dp tall. It
     * shrinks to leave 24dp across and 6dp down the view, with a 1px floor, then centres. It
     * returns false for a zero-size view and leaves textPaint at 12sp.
     */
    public final boolean layoutSearchPill(RectF output) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        textPaint.setTextSize(AppUtils5.spToPx(12.0F));
        String label = getResources().getString(R.string.gesture_search);
        float preferredTextWidth = textPaint.measureText(label);
        float height = Math.min(
                AppUtils5.dpToPx(24.0F),
                Math.max(1, getHeight() - AppUtils5.dpToPx(6.0F))
        );
        float preferredWidth = Math.max(
                AppUtils5.dpToPx(68.0F),
                preferredTextWidth + AppUtils5.dpToPx(35.0F)
        );
        float width = Math.min(
                preferredWidth,
                Math.max(1, getWidth() - AppUtils5.dpToPx(24.0F))
        );
        float left = getWidth() / 2.0F - width / 2.0F;
        float top = getHeight() / 2.0F - height / 2.0F;
        output.set(left, top, left + width, top + height);
        return true;
    }

    /**
     * Detaches and drops the frost drawable and resets its keys, so the next pill frame builds a
     * fresh one.
     */
    public final void releaseFrostEffect() {
        if (frostEffect != null) {
            frostEffect.setCallback(null);
            frostEffect = null;
        }
        appliedTier = -1;
        appliedTint = 0;
    }

    /**
     * Freed through BackgroundBlur.removeBackgroundBlur. The -1 sentinels never match real values, so the next
     * frame rebuilds.
     */
    public final void releaseDrawable() {
        if (glassDrawable != null) {
            BackgroundBlur.removeBackgroundBlur(glassDrawable);
            glassDrawable = null;
        }
        appliedDrawableTint = 0;
        appliedCornerMode = -1;
        appliedHeight = -1F;
    }

    /**
     * True only when the held frost drawable's bitmap is live and is the very instance
     * WallpaperCache now holds: the cached bitmap for mode 1, or the wallpaper bitmap otherwise.
     * Identity is compared, not content, so a replaced cache bitmap forces a rebuild.
     */
    public final boolean isSourceApplied(int blurMode) {
        PopupBackgroundDrawable popupBackgroundDrawable = frostEffect;
        if (popupBackgroundDrawable == null
                || popupBackgroundDrawable.bitmap == null
                || popupBackgroundDrawable.bitmap.isRecycled()) {
            return false;
        }

        WallpaperCache wallpaperCache = WallpaperCache.getInstance();
        Bitmap bitmap = blurMode == 1
                ? wallpaperCache.getCachedBitmap()
                : wallpaperCache.getWallpaperBitmap();
        return bitmap != null
                && popupBackgroundDrawable.bitmap == bitmap;
    }

    /**
     * Cancels any running reveal animation first; when not animated, or already within 0.01 of the
     * target, the fraction is set directly.
     */
    public final void animateSearchVisibility(boolean visible, boolean animated) {
        float targetReveal = visible ? 1.0F : 0.0F;
        if (visibilityAnimator != null) {
            visibilityAnimator.cancel();
            visibilityAnimator = null;
        }
        if (!animated
                || Math.abs(revealFraction - targetReveal) < 0.01F) {
            revealFraction = targetReveal;
            invalidate();
            return;
        }

        // Animates from the current fraction, so a reversal partway through continues from where
        // the previous animation stopped.
        visibilityAnimator = ValueAnimator.ofFloat(
                revealFraction,
                targetReveal
        );
        visibilityAnimator.setDuration(SEARCH_TRANSITION_MS);
        visibilityAnimator.setInterpolator(
                InterpolatorCache.getPathInterpolator(2.0F)
        );
        visibilityAnimator.addUpdateListener(
                new ProgressUpdateListener(this, 0)
        );
        visibilityAnimator.addListener(new TaggedAnimatorListener(22, this));
        visibilityAnimator.start();
    }

    /**
     * Stops both the pending dots runnable and the progress animation before setting both progress
     * fields; at 0, the scroll position snaps back to the selected page.
     */
    private void setSearchDotsProgressImmediately(float progress) {
        removeCallbacks(dotsRunnable);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        float clamped = clamp01(progress);
        displayProgress = clamped;
        targetProgress = clamped;
        if (clamped <= 0.01F) {
            scrollProgress = selectedIndex;
        }
    }

    /**
     * Returns early if the newest animation already heads for this value and is still running.
     */
    public final void animateProgressTo(float targetProgress) {
        float clamped = clamp01(targetProgress);
        if (Math.abs(displayProgress - clamped) < 0.001F
                && progressAnimator != null
                && progressAnimator.isRunning()) {
            return;
        }

        // If targetProgress, the value drawn, is already within 0.01 of the request, the progress
        // snaps instead of animating.
        float targetDistance = Math.abs(
                this.targetProgress - clamped
        );
        if (targetDistance < 0.01F) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
            this.targetProgress = clamped;
            displayProgress = clamped;
            if (clamped <= 0.01F) {
                scrollProgress = selectedIndex;
            }
            invalidate();
            return;
        }

        // Otherwise the animation restarts from the current targetProgress over 140 ms;
        // displayProgress is set to the end value up front, so repeated calls with the same target
        // are caught by the first check.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        displayProgress = clamped;
        progressAnimator = ValueAnimator.ofFloat(
                this.targetProgress,
                clamped
        );
        progressAnimator.setDuration(140L);
        progressAnimator.setInterpolator(
                InterpolatorCache.getPathInterpolator(2.0F)
        );
        progressAnimator.addUpdateListener(
                new ProgressUpdateListener(this, 1)
        );
        progressAnimator.addListener(
                new AnimatorEndListener(this, clamped, 0)
        );
        progressAnimator.start();
    }

    public static float clamp01(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    /**
     * Multiplies the colour's alpha by a clamped factor and keeps the RGB; for example, alpha 200
     * at 0.5 gives 100.
     */
    public static int scaleColorAlpha(int color, float alphaMultiplier) {
        float alpha = Color.alpha(color);
        return Color.argb(
                Math.max(
                        0,
                        Math.min(
                                255,
                                Math.round(
                                        alpha
                                                * clamp01(alphaMultiplier)
                                )
                        )
                ),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    /**
     * The base is the dim colour at alpha 92. Layout mode 1 tries a themed colour and keeps the
     * base if that throws. Either way the result passes through ColorUtils.getScrimColor.
     */
    public final int getTintColor() {
        int scrimColor = Color.argb(
                Math.max(
                        0,
                        Math.min(
                                255,
                                92
                        )
                ),
                Color.red(dimDotColor),
                Color.green(dimDotColor),
                Color.blue(dimDotColor)
        );
        if (AppUtils4.getLayoutMode() == 1) {
            try {
                scrimColor = ColorUtils.getTintedColor(
                        getContext(),
                        AppUtils4.getLayoutMode()
                );
            } catch (RuntimeException ignored) {
            }
        }
        return ColorUtils.getScrimColor(scrimColor);
    }

    /**
     * Redraws this view when either cached surface invalidates; any other drawable goes to the
     * superclass.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (drawable == frostEffect) {
            invalidate();
            return;
        }
        if (drawable == glassDrawable) {
            invalidate();
            return;
        }
        super.invalidateDrawable(drawable);
    }
}
