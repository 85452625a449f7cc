/*
 * Draws a page indicator in one of seven styles: search pill, plain dots, accent dots, pills, a
 * sliding line, segments, or nothing. Page count arrives through onStateChanged, the selected page
 * through onIndexChanged and fractional scroll through onProgress; each stores state and
 * invalidates, and dispatchDraw renders only from that stored state. While visibilityAlpha is
 * above zero, styles 0 and 6 render as plain dots, so the pill with its glass, liquid or flat
 * background appears only at zero visibility. In search style, scrolling between pages animates
 * animatedTarget toward 1, which fades the pill's label out and dots in, and posts a delayed
 * settle runnable. onInitialize must run before drawing, since it creates every paint and rect
 * dispatchDraw uses.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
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

public final class SearchDotsIndicator extends InitializingLayout implements ProgressListener {

    /**
     * Wraps the inflated container; stays null until onInitialize finds it. dispatchDraw skips the
     * halo while it is null, but onStateChanged dereferences it unconditionally.
     */
    public GridWrapper binding;

    public Paint fillPaint;
    public Paint textPaint;
    public Paint highlightPaint;
    /**
     * Reused every frame for the halo drawn behind the indicator track, so drawing allocates
     * nothing.
     */
    public RectF highlightRect;
    /**
     * Scratch rect shared by every style: track bounds for the halo, then each pill, segment, line
     * part or the search pill in turn. After a frame it holds whatever shape was drawn last.
     */
    public RectF indicatorRect;
    public Rect textBounds;
    public ValueAnimator visibilityAnimator;

    /**
     * Both colours are loaded from resources in onInitialize; focused markers use activeColor and
     * the rest use inactiveColor.
     */
    public int activeColor;
    public int inactiveColor;

    /**
     * Upper bound on markers drawn at once; setMaxVisibleMarkers never lets it fall below 1.
     */
    public int maxVisibleMarkers = 4;
    /**
     * Horizontal margin, 10dp, added on each side of the indicator rect to form the halo.
     */
    public int markerSpacing;
    /**
     * Lower bound, 16dp, on the halo height.
     */
    public int minHeight;
    /**
     * Cached liquid or frost background; liquidTier and liquidTint record the tier and tint it was
     * built with, and dispatchDraw reuses it only while both still match.
     */
    public IconBackground liquidDrawable;
    public Drawable glassDrawable;
    /**
     * Overall indicator opacity in 0..1, set directly or animated by animateVisibility; it also
     * decides whether styles 0 and 6 fall back to dots.
     */
    public float visibilityAlpha;
    public int itemCount;
    public int selectedIndex;
    /**
     * Fractional page position clamped to 0..itemCount-1; a marker's focus is 1 minus its distance
     * from this value, capped at one page.
     */
    public float scrollPosition;
    public ValueAnimator positionAnimator;
    /**
     * Holds the most recently requested progress target, written before any animation starts.
     */
    public float animatedPosition;
    /**
     * dispatchDraw reads this as the dot opacity over the search pill, and the label opacity is 1
     * minus it. animateProgressTo starts its animations from this value.
     */
    public float animatedTarget;

    /**
     * Posted 360 ms after an off-page scroll in search style. Each new scroll removes it first, so
     * only the last post fires; detaching the view removes it too.
     */
    public final TaskRunnable8 settleRunnable = new TaskRunnable8(17, this);

    // 0 = search pill, 1 = dots, 2 = accent dots, 3 = pills, 4 = line, 5 = segments, 6 = none
    public int indicatorStyle = 1;
    /**
     * -1 marks that no liquid drawable is cached, so the cache-key comparison in dispatchDraw
     * fails and forces a rebuild.
     */
    public int liquidTier = -1;
    public int liquidTint = 0;

    /**
     * Glass cache keys; the -1 sentinels cannot match a resolved level or corner radius, so the
     * next search frame builds a fresh glass drawable.
     */
    public int glassTint = 0;
    public int glassLevel = -1;
    public float glassRadius = -1f;
    /**
     * Code string for the material path dispatchDraw last took; it is reported together with
     * materialTier through the ForBridge getters.
     */
    public String materialFallbackReason = "not_rendered";
    public int materialTier = 0;

    /**
     * Registered with WallpaperCache whenever the liquid source bitmap is not the current one.
     */
    public final Runnable deferredLoader = new LoadRunnable(7, this);

    public SearchDotsIndicator(Context context) {
        super(context);
    }

    /**
     * The int argument is ignored; false is passed to the superclass instead.
     */
    public SearchDotsIndicator(Context context, int i) {
        super(context, false);
    }

    /**
     * Scales the colour's own alpha instead of replacing it: alpha 128 with factor 0.5 gives 64. A
     * factor outside 0..1 is clamped first, and the result is bounded to 0..255.
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * SearchDotsIndicator.clamp01(alpha));
        return Color.argb(Math.max(0, Math.min(255, a)),
                Color.red(color), Color.green(color), Color.blue(color));
    }


    /**
     * Jumps the search-to-dots blend to a value without animation. It cancels the pending settle
     * and any running position animator first, so neither can later overwrite the new value. At or
     * below 0.01 it snaps scrollPosition to the selected page.
     */
    private void setSearchDotsProgressImmediately(float progress) {
        removeCallbacks(settleRunnable);
        if (positionAnimator != null) {
            positionAnimator.cancel();
            positionAnimator = null;
        }
        animatedTarget = SearchDotsIndicator.clamp01(progress);
        animatedPosition = animatedTarget;
        if (animatedTarget <= 0.01f) {
            scrollPosition = selectedIndex;
        }
    }

    /**
     * Used for every opacity and progress value in this class: -0.2 gives 0 and 1.3 gives 1.
     */
    public static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * Clearing the callback first stops the old drawable from invalidating this view. The cache
     * keys are then reset so the next search frame rebuilds.
     */
    public final void releaseLiquidDrawable() {
        if (liquidDrawable != null) {
            liquidDrawable.setCallback(null);
            liquidDrawable = null;
        }
        liquidTier = -1;
        liquidTint = 0;
    }

    /**
     * Centres the visible markers horizontally, 11dp apart, and grows each one by its focus. With
     * four markers at density 1 and a 200 px width, span = 2×3.4 + 3×11 = 39.8, so centres fall at
     * 83.5, 94.5, 105.5 and 116.5, symmetric about 100.
     */
    public final void drawDots(float alpha, Canvas canvas, boolean useAccent) {
        int markerCount = visibleMarkerCount();
        if (markerCount > 0) {
            float resolvedAlpha = SearchDotsIndicator.clamp01(alpha);
            int firstVisible = firstVisibleMarker(markerCount);
            float dotSize = AppUtils5.dipToPx(useAccent ? 3.1f : 3.4f);
            float activeSize = AppUtils5.dipToPx(useAccent ? 5.0f : 3.4f);
            float spacing = AppUtils5.dipToPx(11.0f);
            float centerY = getHeight() / 2.0f;
            float startX = getWidth() / 2.0f - ((activeSize * 2f) + ((markerCount - 1) * spacing)) / 2f
                    + activeSize;

            fillPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < markerCount; i++) {
                int markerIndex = firstVisible + i;
                // Focus is 1 on the exact page and falls linearly to 0 one page away. At
                // scrollPosition 1.3, marker 1 gets 0.7 and the active colour, and marker 2 gets
                // 0.3 and the inactive colour.
                float focus = 1f - Math.min(1f, Math.abs(scrollPosition - markerIndex));
                float radius = MathUtils.interpolate(activeSize, dotSize, focus, dotSize);
                int baseColor = focus > 0.5f ? activeColor : inactiveColor;
                fillPaint.setColor(SearchDotsIndicator.withAlpha(baseColor, resolvedAlpha));
                canvas.drawCircle(startX + i * spacing, centerY, radius, fillPaint);
            }
        }
    }

    /**
     * Returns false before layout so callers skip drawing. Height is at most 24dp and at most the
     * view height minus 6dp. Width is at least 68dp or the label plus 35dp, capped at the view
     * width minus 24dp. The rect is centred. As a side effect, textPaint is left at 12sp.
     */
    public final boolean computeSearchBounds(RectF rect) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        textPaint.setTextSize(AppUtils5.spToPx(12.0f));
        String label = getResources().getString(R.string.gesture_search);
        float textWidth = textPaint.measureText(label);
        float height = Math.min(AppUtils5.dipToPx(24.0f),
                Math.max(1, getHeight() - AppUtils5.dipToPx(6.0f)));
        float width = Math.min(Math.max(AppUtils5.dipToPx(68.0f), textWidth + AppUtils5.dipToPx(35.0f)),
                Math.max(1, getWidth() - AppUtils5.dipToPx(24.0f)));
        float left = getWidth() / 2.0f - width / 2.0f;
        float top = getHeight() / 2.0f - height / 2.0f;
        rect.set(left, top, left + width, top + height);
        return true;
    }

    /**
     * Compares by reference, so a newly loaded bitmap makes the cached drawable stale. Tier 1
     * checks against the cached bitmap and other tiers against the wallpaper bitmap; a missing or
     * recycled bitmap always counts as stale.
     */
    public final boolean isLiquidSourceCurrent(int tier) {
        if (liquidDrawable == null || liquidDrawable.bitmap == null
                || liquidDrawable.bitmap.isRecycled()) {
            return false;
        }
        Bitmap expected = tier == 1
                ? WallpaperCache.getInstance().getCachedBitmap()
                : WallpaperCache.getInstance().getWallpaperBitmap();
        return expected != null && liquidDrawable.bitmap == expected;
    }

    /**
     * Starts from inactiveColor with its alpha replaced by 92. In layout mode 1 it tries a tinted
     * colour and keeps the base if that throws. Either result passes through applyAccentTint.
     */
    public final int resolveTintColor() {
        int alpha = Math.max(0, Math.min(255, 92));
        int baseColor = Color.argb(alpha, Color.red(inactiveColor), Color.green(inactiveColor), Color.blue(inactiveColor));
        if (AppUtils4.getLayoutMode() == 1) {
            try {
                baseColor = AppUtils3.getTintedColor(getContext(), AppUtils4.getLayoutMode());
            } catch (RuntimeException ignored) {
            }
        }
        return AppUtils3.applyAccentTint(baseColor);
    }

    /**
     * Any running animator is cancelled first so two animations never fight over visibilityAlpha.
     * When not animated, or already within 0.01 of the target, it jumps and redraws. Otherwise it
     * animates over 180 ms.
     */
    public final void animateVisibility(boolean visible, boolean animated) {
        float target = visible ? 1.0f : 0.0f;
        if (visibilityAnimator != null) {
            visibilityAnimator.cancel();
            visibilityAnimator = null;
        }
        if (!animated || Math.abs(visibilityAlpha - target) < 0.01f) {
            visibilityAlpha = target;
            invalidate();
            return;
        }
        visibilityAnimator = ValueAnimator.ofFloat(visibilityAlpha, target);
        visibilityAnimator.setDuration(180L);
        visibilityAnimator.setInterpolator(InterpolatorFactory.getInterpolator(2.0f));
        visibilityAnimator.addUpdateListener(new SearchDotsUpdateListener(this, 0));
        visibilityAnimator.addListener(new DispatchAnimatorListener(21, this));
        visibilityAnimator.start();
    }

    public int getCount() {
        return itemCount;
    }

    /**
     * Negative counts become 0. For example, itemCount 9 with a cap of 4 gives 4.
     */
    public final int visibleMarkerCount() {
        return Math.min(Math.max(itemCount, 0), maxVisibleMarkers);
    }

    /**
     * Centres the window of markers on the rounded scroll position, clamped to the page range.
     * With 9 pages and 4 markers, scroll 6.4 gives 6 - 2 = 4, showing 4..7; scroll 8 gives 6,
     * clamped to 5, showing 5..8.
     */
    public final int firstVisibleMarker(int markerCount) {
        if (itemCount <= markerCount) {
            return 0;
        }
        int first = Math.round(scrollPosition) - markerCount / 2;
        return Math.max(0, Math.min(itemCount - markerCount, first));
    }

    /**
     * Draws in two stages: a translucent halo sized to the current style's track, then the
     * indicator itself. Only the search style reaches the material code below.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        float selectionAlpha = visibilityAlpha;
        if (selectionAlpha > 0.0f && itemCount > 1 && binding != null) {
            // Inside this branch selectionAlpha is positive, so styles 0 and 6 are measured as
            // plain dots.
            int activeMode = selectionAlpha > 0.0f
                    ? (indicatorStyle == 0 || indicatorStyle == 6 ? 1 : indicatorStyle)
                    : indicatorStyle;
            boolean resolved;
            if (activeMode != 6 && getWidth() > 0 && getHeight() > 0) {
                if (activeMode == 0) {
                    resolved = computeSearchBounds(indicatorRect);
                } else if (itemCount > 1) {
                    float trackWidth;
                    float trackHeight;
                    // Each case sizes a track rect from the style's marker dimensions, centred in
                    // the view. With four visible markers at density 1, dots give 7 + 11×3 = 40 by
                    // 7, and segments give 4×3 + 18×4 = 84 by 3.5.
                    switch (activeMode) {
                        case 2:
                            trackWidth = AppUtils5.dipToPx(10.0f)
                                    + AppUtils5.dipToPx(11.0f) * (visibleMarkerCount() - 1);
                            trackHeight = AppUtils5.dipToPx(10.0f);
                            break;
                        case 3:
                            trackWidth = AppUtils5.dipToPx(6.0f) * Math.max(0, visibleMarkerCount() - 1)
                                    + AppUtils5.dipToPx(16.0f) * visibleMarkerCount();
                            trackHeight = AppUtils5.dipToPx(6.0f);
                            break;
                        case 4:
                            trackWidth = Math.min(AppUtils5.dipToPx(96.0f), getWidth() * 0.32f);
                            trackHeight = AppUtils5.dipToPx(3.5f);
                            break;
                        case 5:
                            trackWidth = AppUtils5.dipToPx(4.0f) * Math.max(0, visibleMarkerCount() - 1)
                                    + AppUtils5.dipToPx(18.0f) * visibleMarkerCount();
                            trackHeight = AppUtils5.dipToPx(3.5f);
                            break;
                        default:
                            trackWidth = AppUtils5.dipToPx(7.0f)
                                    + AppUtils5.dipToPx(11.0f) * (visibleMarkerCount() - 1);
                            trackHeight = AppUtils5.dipToPx(7.0f);
                            break;
                    }
                    float left = getWidth() / 2.0f - trackWidth / 2.0f;
                    float top = getHeight() / 2.0f - trackHeight / 2.0f;
                    indicatorRect.set(left, top, trackWidth + left, trackHeight + top);
                    resolved = true;
                } else {
                    resolved = false;
                }
            } else {
                resolved = false;
            }
            if (resolved) {
                // The halo extends markerSpacing beyond the track on each side and is clipped to
                // the view; nothing is drawn if that leaves no width.
                float haloLeft = Math.max(0.0f, indicatorRect.left - markerSpacing);
                float haloRight = Math.min(getWidth(), indicatorRect.right + markerSpacing);
                if (!(haloRight <= haloLeft)) {
                    // Halo height is the track height plus 9dp, at least minHeight and at most the
                    // view height, and it is vertically centred.
                    float haloHeight = Math.min(Math.max(minHeight,
                            indicatorRect.height() + AppUtils5.dipToPx(9.0f)), getHeight());
                    float haloTop = (getHeight() - haloHeight) / 2.0f;
                    highlightRect.set(haloLeft, haloTop, haloRight, haloTop + haloHeight);
                    // Scales the inactive colour's alpha by 0.45 and by visibility, so the halo
                    // fades with the indicator. Alpha 128 at full visibility gives round(57.6) =
                    // 58.
                    int haloAlpha = Math.round(Color.alpha(inactiveColor) * 0.45f * visibilityAlpha);
                    if (haloAlpha > 0) {
                        highlightPaint.setColor(Color.argb(haloAlpha, Color.red(inactiveColor),
                                Color.green(inactiveColor), Color.blue(inactiveColor)));
                        float highlightRadius = haloHeight / 2.0f;
                        canvas.drawRoundRect(highlightRect, highlightRadius, highlightRadius, highlightPaint);
                    }
                }
            }
        }
        // Resolves the mode the same way as the halo stage. Any result other than the search style
        // drops the cached glass and liquid drawables, so they are not held while unused.
        int latestActiveMode = indicatorStyle;
        if (visibilityAlpha > 0.0f) {
            latestActiveMode = indicatorStyle == 0 || indicatorStyle == 6 ? 1 : indicatorStyle;
        }
        if (latestActiveMode != 0) {
            releaseLiquidDrawable();
            releaseGlassDrawable();
            materialFallbackReason = "not_search_style";
            materialTier = 0;
        }
        // Style 6 reaches this return only while visibilityAlpha is zero; when visible it was
        // mapped to dots above.
        if (latestActiveMode == 6) {
            return;
        }
        if (latestActiveMode != 0) {
            // With one page or none, the marker styles draw nothing.
            if (itemCount <= 1) {
                return;
            }
            switch (latestActiveMode) {
                case 2:
                    drawDots(1.0f, canvas, true);
                    return;
                // Pill length grows from 6dp toward 16dp with focus. startX advances by each
                // pill's actual length plus the gap, so neighbours shift as the focused pill
                // widens.
                case 3: {
                    int visibleMarkers = visibleMarkerCount();
                    if (visibleMarkers > 0) {
                        int startIndex = firstVisibleMarker(visibleMarkers);
                        float pillHeight = AppUtils5.dipToPx(6.0f);
                        float baseWidth = AppUtils5.dipToPx(6.0f);
                        float activeWidth = AppUtils5.dipToPx(16.0f);
                        float pillGap = AppUtils5.dipToPx(6.0f);
                        float totalWidth = LayoutMath.offsetAt(baseWidth, pillGap, visibleMarkers - 1,
                                activeWidth);
                        float startX = getWidth() / 2.0f - totalWidth / 2.0f;
                        float pillCenterY = getHeight() / 2.0f;
                        fillPaint.setStyle(Paint.Style.FILL);
                        for (int i = 0; i < visibleMarkers; i++) {
                            float focus = 1f - Math.min(1f, Math.abs(scrollPosition - (startIndex + i)));
                            float pillLength = MathUtils.interpolate(activeWidth, baseWidth, focus, baseWidth);
                            fillPaint.setColor(focus > 0.5f ? activeColor : inactiveColor);
                            float halfHeight = pillHeight / 2.0f;
                            indicatorRect.set(startX, pillCenterY - halfHeight,
                                    startX + pillLength, pillCenterY + halfHeight);
                            canvas.drawRoundRect(indicatorRect, halfHeight, halfHeight, fillPaint);
                            startX += pillLength + pillGap;
                        }
                    }
                    return;
                }
                // The track is the smaller of 96dp and 32% of the width. The thumb is
                // track/itemCount wide but at least 12dp. It slides across the remaining range in
                // proportion to scrollPosition/(itemCount-1): a 96-unit track with 4 pages gives a
                // 24-unit thumb, and scroll 1.5 places it 36 units in.
                case 4: {
                    float progressWidth = Math.min(AppUtils5.dipToPx(96.0f), getWidth() * 0.32f);
                    float lineHeight = AppUtils5.dipToPx(3.5f);
                    float trackLeft = getWidth() / 2.0f - progressWidth / 2.0f;
                    float lineRadius = lineHeight / 2.0f;
                    float lineTop = getHeight() / 2.0f - lineRadius;
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(inactiveColor);
                    float lineBottom = lineHeight + lineTop;
                    indicatorRect.set(trackLeft, lineTop, trackLeft + progressWidth, lineBottom);
                    canvas.drawRoundRect(indicatorRect, lineRadius, lineRadius, fillPaint);
                    float thumbWidth = itemCount <= 1 ? progressWidth : Math.max(AppUtils5.dipToPx(12.0f),
                            progressWidth / itemCount);
                    float trackRange = progressWidth - thumbWidth;
                    float progress = itemCount <= 1 ? 0f
                            : scrollPosition / Math.max(1f, itemCount - 1f);
                    float thumbLeft = Math.max(0f, Math.min(1f, progress)) * trackRange + trackLeft;
                    fillPaint.setColor(activeColor);
                    indicatorRect.set(thumbLeft, lineTop, thumbWidth + thumbLeft, lineBottom);
                    canvas.drawRoundRect(indicatorRect, lineRadius, lineRadius, fillPaint);
                    return;
                }
                // Segments keep a fixed 18dp width; only the colour changes, once focus passes
                // 0.5.
                case 5: {
                    int visibleMarkers = visibleMarkerCount();
                    if (visibleMarkers > 0) {
                        int startIndex = firstVisibleMarker(visibleMarkers);
                        float segmentWidth = AppUtils5.dipToPx(18.0f);
                        float segmentHeight = AppUtils5.dipToPx(3.5f);
                        float gap = AppUtils5.dipToPx(4.0f);
                        float segmentLeft = getWidth() / 2.0f
                                - ((visibleMarkers - 1) * gap + visibleMarkers * segmentWidth) / 2.0f;
                        float segmentCenterY = getHeight() / 2.0f;
                        fillPaint.setStyle(Paint.Style.FILL);
                        for (int i = 0; i < visibleMarkers; i++) {
                            float focus = 1f - Math.min(1f, Math.abs(scrollPosition - (startIndex + i)));
                            fillPaint.setColor(focus > 0.5f ? activeColor : inactiveColor);
                            float halfHeight = segmentHeight / 2.0f;
                            indicatorRect.set(segmentLeft, segmentCenterY - halfHeight,
                                    segmentLeft + segmentWidth, segmentCenterY + halfHeight);
                            canvas.drawRoundRect(indicatorRect, halfHeight, halfHeight, fillPaint);
                            segmentLeft += segmentWidth + gap;
                        }
                    }
                    return;
                }
                default:
                    drawDots(1f, canvas, false);
                    return;
            }
        }
        // From here the search pill is drawn; this happens only for style 0 while visibilityAlpha
        // is zero.
        if (!computeSearchBounds(indicatorRect)) {
            return;
        }
        // Cross-fades the label against the dots: dots take animatedTarget as opacity and the
        // label takes the rest. With one page the label is fully shown.
        float liquidAlpha = itemCount > 1
                ? SearchDotsIndicator.clamp01(animatedTarget)
                : 0.0f;
        float fillAlpha = 1.0f - liquidAlpha;
        // Always 1, so the material and the fallback fill are drawn fully opaque.
        float searchAlpha = SearchDotsIndicator.clamp01(1.0f);
        float cornerRadius = indicatorRect.height() / 2.0f;
        boolean enableCrossWindowBlur = false;
        // Cross-window blur exists only from API level 31 and is queried only when attached. An
        // exception is treated as blur being disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isAttachedToWindow()) {
            try {
                WindowManager wm = (WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE));
                enableCrossWindowBlur = wm != null && wm.isCrossWindowBlurEnabled();
            } catch (RuntimeException ignored) {
            }
        }
        // The tier selects the background: 2 tries soft glass, 1 and 3 use a liquid or frost
        // drawable built from a bitmap, and any other tier gets a plain tinted fill.
        int tier = AppUtils3.getLayoutValue(getContext(), enableCrossWindowBlur);
        boolean fixedBgReady = AppUtils3.shouldShowAd(getContext(), enableCrossWindowBlur);
        // Registering deferredLoader lets the cache report back when the needed bitmap becomes
        // available.
        if (fixedBgReady && !isLiquidSourceCurrent(tier)) {
            WallpaperCache.getInstance().addCallback(deferredLoader);
        }
        // Stays null when no drawable applies, which selects the flat tinted fill below.
        Drawable material = null;
        resolveMaterial:
        {
            if (tier == 2) {
                int resolvedTint = resolveTintColor();
                int resolvedLevel = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(1));
                Drawable resolvedGlass;
                // A cached glass drawable is reused only when tint, level and exact corner radius
                // all match, so a change in pill height forces a rebuild.
                if (glassDrawable != null && glassTint == resolvedTint && glassLevel == resolvedLevel
                        && Float.compare(glassRadius, cornerRadius) == 0) {
                    materialFallbackReason = "applied";
                    materialTier = 2;
                    resolvedGlass = glassDrawable;
                } else {
                    releaseGlassDrawable();
                    // The result pairs a drawable, which may be null, with a reason string that is
                    // kept either way.
                    MultiTypeHolder result = BackgroundBlur.applyBackgroundBlur(
                            this, resolvedTint, resolvedLevel, cornerRadius);
                    materialFallbackReason = (String) result.secondary;
                    resolvedGlass = (Drawable) result.primary;
                    if (resolvedGlass != null) {
                        // Registering this view as callback routes the drawable's redraw requests
                        // through invalidateDrawable and verifyDrawable.
                        resolvedGlass.setCallback(this);
                        glassDrawable = resolvedGlass;
                        glassTint = resolvedTint;
                        glassLevel = resolvedLevel;
                        glassRadius = cornerRadius;
                        materialTier = 2;
                    } else {
                        materialTier = 0;
                    }
                }
                // Glass takes precedence: any liquid drawable is released and the liquid path is
                // skipped.
                if (resolvedGlass != null) {
                    releaseLiquidDrawable();
                    material = resolvedGlass;
                    break resolveMaterial;
                }
                // Soft glass unavailable: retry the tier without cross-window blur
                tier = AppUtils3.getLayoutValue(getContext(), false);
                // After glass fails, the tier is re-resolved without cross-window blur, and the
                // source bitmap is requested again for that tier.
                if (AppUtils3.shouldShowAd(getContext(), false) && !isLiquidSourceCurrent(tier)) {
                    WallpaperCache.getInstance().addCallback(deferredLoader);
                }
            } else {
                releaseGlassDrawable();
                materialFallbackReason = "tier_not_soft_glass";
            }
            // With no drawable-backed tier, the reason becomes surface_effect_tint only if it
            // still says tier_not_soft_glass, so a more specific glass failure reason is kept.
            if (tier != 3 && tier != 1) {
                releaseLiquidDrawable();
                materialTier = 0;
                if ("tier_not_soft_glass".equals(materialFallbackReason)) {
                    materialFallbackReason = "surface_effect_tint";
                }
            } else {
                // Tier 1 outside layout mode 1 gets tint 0; every other case uses the resolved
                // tint colour.
                int liquidTint = tier == 1 && AppUtils4.getLayoutMode() != 1
                        ? 0 : resolveTintColor();
                // Reuse requires the same tier, the same tint and the very same source bitmap
                // instance.
                boolean reusableLiquid = liquidDrawable != null
                        && liquidTier == tier && this.liquidTint == liquidTint
                        && isLiquidSourceCurrent(tier);
                if (reusableLiquid) {
                    // A reused drawable still needs the current corner radius and blur position,
                    // because the pill may have moved or resized.
                    liquidDrawable.setCornerRadius(cornerRadius);
                    AppUtils3.updateBlurPosition(liquidDrawable, this);
                    materialTier = tier;
                    materialFallbackReason = tier == 3
                            ? "applied_liquid_glass" : "applied_sampled_frost";
                    material = liquidDrawable;
                } else {
                    // A fresh drawable is built for the tier, radius and tint, passing whether the
                    // system is in night mode.
                    IconBackground appliedDrawable = AppUtils3.createBlur(tier, 8,
                            this, cornerRadius, liquidTint,
                            AppContainer.instance
                                    .get(NightModeController.class).isSystemNightMode(getContext())
                    );
                    if (appliedDrawable == null) {
                        releaseLiquidDrawable();
                        materialTier = 0;
                        materialFallbackReason = tier == 1
                                ? "sampled_frost_source_unavailable"
                                : "liquid_source_unavailable";
                    } else {
                        // The previous drawable's callback is cleared before replacement so it can
                        // no longer invalidate this view.
                        if (liquidDrawable != null) {
                            liquidDrawable.setCallback(null);
                        }
                        appliedDrawable.setCallback(this);
                        liquidDrawable = appliedDrawable;
                        liquidTier = tier;
                        this.liquidTint = liquidTint;
                        materialTier = tier;
                        materialFallbackReason = tier == 3
                                ? "applied_liquid_glass" : "applied_sampled_frost";
                        material = appliedDrawable;
                    }
                }
            }
        }
        // Bounds are the pill rect rounded to whole pixels.
        if (material != null) {
            material.setAlpha(Math.round(255.0f * searchAlpha));
            material.setBounds(Math.round(indicatorRect.left), Math.round(indicatorRect.top),
                    Math.round(indicatorRect.right), Math.round(indicatorRect.bottom));
            material.draw(canvas);
        } else {
            fillPaint.setStyle(Paint.Style.FILL);
            int tint = resolveTintColor();
            fillPaint.setColor(SearchDotsIndicator.withAlpha(tint, searchAlpha));
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, fillPaint);
        }

        // The label and lens icon are skipped once the label opacity is 0.01 or below, as when
        // dots have fully faded in.
        if (fillAlpha > 0.01f) {
            float textAlpha = SearchDotsIndicator.clamp01(fillAlpha);
            String label = getResources().getString(R.string.gesture_search);

            float inset = AppUtils5.dipToPx(5.0f);
            float spaceWidth = ServiceLocator2.remainingSpace(
                    inset, 2.0f, indicatorRect.width(), 0.0f);
            float iconSize = AppUtils5.dipToPx(4.0f);
            float iconWidth = iconSize * 2.45f;
            float textGap = AppUtils5.dipToPx(4.0f);
            // Text room is whatever remains after the icon and gap, never negative.
            float maxTextWidth = Math.max(0.0f, spaceWidth - iconWidth - textGap);
            float textSize = AppUtils5.spToPx(12.0f);
            float minTextSize = AppUtils5.spToPx(9.0f);
            textPaint.setTextSize(textSize);
            // Shrinks the font one pixel at a time from 12sp until the label fits or 9sp is
            // reached. It can still overflow, so the measured width is capped and the text is
            // clipped below.
            while (textSize > minTextSize
                    && textPaint.measureText(label) > maxTextWidth) {
                textSize -= 1.0f;
                textPaint.setTextSize(textSize);
            }
            float textWidth = Math.min(textPaint.measureText(label), maxTextWidth);

            float contentWidth = iconWidth + textGap + textWidth;
            // Centres the icon and text as a group, but never lets the icon come closer than the
            // inset to the pill's left edge.
            float startX = (indicatorRect.width() - contentWidth) / 2.0f + indicatorRect.left;
            float iconX = Math.max(indicatorRect.left + inset, startX);
            // iconY is used as the horizontal centre of the lens circle, one radius right of
            // iconX.
            float iconY = iconX + iconSize;
            // Raises the lens by 0.45 × radius / 2 above the pill's centre line.
            float iconCenterY = indicatorRect.centerY() - 0.45000005f * iconSize / 2.0f;

            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(Math.max(1.0f, AppUtils5.dipToPx(1.3f)));
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setColor(SearchDotsIndicator.withAlpha(activeColor, textAlpha));
            canvas.drawCircle(iconY, iconCenterY, iconSize, fillPaint);
            // The handle runs diagonally down and right, from 0.7 to 1.45 radii out from the lens
            // centre.
            float handleStart = 0.7f * iconSize;
            float handleEnd = iconSize * 1.45f;
            canvas.drawLine(iconY + handleStart, handleStart + iconCenterY,
                    iconY + handleEnd, iconCenterY + handleEnd, fillPaint);

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(SearchDotsIndicator.withAlpha(activeColor, textAlpha));
            float textStart = iconX + iconWidth + textGap;
            float textEnd = Math.min(indicatorRect.right - inset, textStart + textWidth);
            // Subtracting the glyph box's exact centre from the pill's centre line gives a
            // baseline that vertically centres the visible glyphs.
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            float baselineY = indicatorRect.centerY() - textBounds.exactCenterY();
            // The clip keeps an overflowing label inside the right inset; save and restore undo
            // the clip before anything else draws.
            canvas.save();
            canvas.clipRect(textStart, indicatorRect.top, textEnd, indicatorRect.bottom);
            canvas.drawText(label, textStart, baselineY, textPaint);
            canvas.restore();
        }
        // Dots are drawn over the pill at the blend opacity while the search-to-dots transition is
        // visible.
        if (itemCount > 1 && liquidAlpha > 0.01f) {
            drawDots(liquidAlpha, canvas, false);
        }
    }

    /**
     * Clamps the index to the page range. In search style, scrollPosition is left alone while dots
     * are fading in, so they keep following the live scroll.
     */
    @Override
    public final void onIndexChanged(int currentIndex) {
        selectedIndex = Math.max(0, Math.min(Math.max(0, itemCount - 1), currentIndex));
        if (indicatorStyle != 0
                || itemCount <= 1
                || !(animatedTarget > 0.01f)) {
            scrollPosition = selectedIndex;
        }
        invalidate();
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    /**
     * Both getters report which background the last search-pill frame used, or why none was
     * applied.
     */
    public String getSearchMaterialFallbackReasonForBridge() {
        return materialFallbackReason;
    }

    public int getSearchMaterialTierForBridge() {
        return materialTier;
    }

    /**
     * Redraws for either owned drawable and defers everything else to the superclass.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (drawable == liquidDrawable) {
            invalidate();
            return;
        }
        if (drawable == glassDrawable) {
            invalidate();
            return;
        }
        super.invalidateDrawable(drawable);
    }

    /**
     * Steps itemCount one at a time until it equals count, then clamps the selection and scroll to
     * the new range. At one page or fewer it resets the search blend instantly. Every change hides
     * the container again and requires onInitialize to have set binding.
     */
    @Override
    public final void onStateChanged(int count) {
        int delta = count - itemCount;
        if (delta == 0) {
            invalidate();
            return;
        }
        if (delta > 0) {
            for (int i = 0; i < delta; i++) {
                itemCount++;
            }
        } else {
            for (int i = 0; i < (-delta); i++) {
                itemCount--;
            }
        }
        selectedIndex = Math.max(0, Math.min(Math.max(0, itemCount - 1), selectedIndex));
        scrollPosition = itemCount <= 1 ? 0f
                : Math.max(0f, Math.min(itemCount - 1f, scrollPosition));
        if (itemCount <= 1) {
            setSearchDotsProgressImmediately(0.0f);
        }
        LinearLayoutCompat container = (LinearLayoutCompat) binding.grid;
        container.setVisibility(View.INVISIBLE);
        invalidate();
    }

    /**
     * Stops both animators and the pending settle so nothing fires on a detached view, then
     * releases both drawables and their cache keys.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (visibilityAnimator != null) {
            visibilityAnimator.cancel();
            visibilityAnimator = null;
        }
        removeCallbacks(settleRunnable);
        if (positionAnimator != null) {
            positionAnimator.cancel();
            positionAnimator = null;
        }
        releaseLiquidDrawable();
        releaseGlassDrawable();
        materialFallbackReason = "not_search_style";
        materialTier = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Values outside 0..6 fall back to 0. Setting the current style again returns early without
     * resetting the blend.
     */
    public void setIndicatorStyle(int style) {
        switch (style) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                style = 0;
                break;
        }
        if (indicatorStyle == style) {
            return;
        }
        indicatorStyle = style;
        // Leaving the search style drops its cached drawables at once instead of waiting for the
        // next frame.
        if (indicatorStyle != 0) {
            releaseLiquidDrawable();
            releaseGlassDrawable();
            materialFallbackReason = "not_search_style";
            materialTier = 0;
        }
        setSearchDotsProgressImmediately(0.0f);
        invalidate();
    }

    /**
     * Values below 1 become 1, so at least one marker can always be drawn.
     */
    public void setMaxVisibleMarkers(int maxVisibleMarkers) {
        this.maxVisibleMarkers = Math.max(1, maxVisibleMarkers);
        invalidate();
    }

    /**
     * Inflates the layout and binds its container. If the container is missing, it reports the
     * error and returns before any paint, rect or colour is created.
     */
    @Override
    public final void onInitialize() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.indicator_window_layout, this);
        LinearLayoutCompat container = (LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(this, R.id.container);

        if (container == null) {
            ErrorReporter5.report(
                    "Missing required view with ID: "
                            + getResources().getResourceName(R.id.container)
            );
            return;
        }

        binding = new GridWrapper(this, container, false, 15);

        inactiveColor = getResources().getColor(R.color.white_50);
        activeColor = getResources().getColor(R.color.white_80);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightRect = new RectF();
        indicatorRect = new RectF();
        textBounds = new Rect();

        markerSpacing = AppUtils5.dipToPx(10.0f);
        minHeight = AppUtils5.dipToPx(16.0f);

        ((LinearLayoutCompat) binding.grid).setVisibility(View.INVISIBLE);
    }

    /**
     * Claiming both owned drawables lets them schedule and invalidate through this view.
     */
    @Override
    public final boolean verifyDrawable(Drawable who) {
        return who == liquidDrawable || who == glassDrawable
                || super.verifyDrawable(who);
    }

    /**
     * There are three cases. If an animation is already running toward the same value, nothing
     * changes. If animatedTarget is already within 0.01, it snaps and redraws. Otherwise it
     * animates from animatedTarget to the new value over 140 ms. Any earlier animator is cancelled
     * so only one drives the blend.
     */
    public final void animateProgressTo(float target) {
        float next = SearchDotsIndicator.clamp01(target);
        if (Math.abs(animatedPosition - next) < 0.001f
                && (positionAnimator != null && positionAnimator.isRunning())) {
            return;
        }
        if (Math.abs(animatedTarget - next) < 0.01f) {
            if (positionAnimator != null) {
                positionAnimator.cancel();
                positionAnimator = null;
            }
            animatedTarget = next;
            animatedPosition = next;
            if (animatedTarget <= 0.01f) {
                scrollPosition = selectedIndex;
            }
            invalidate();
            return;
        }
        if (positionAnimator != null) {
            positionAnimator.cancel();
            positionAnimator = null;
        }
        animatedPosition = next;
        positionAnimator = ValueAnimator.ofFloat(animatedTarget, next);
        positionAnimator.setDuration(140L);
        positionAnimator.setInterpolator(InterpolatorFactory.getInterpolator(2.0f));
        positionAnimator.addUpdateListener(new SearchDotsUpdateListener(this, 1));
        positionAnimator.addListener(new SearchDotsAnimatorListener(this, next, 0));
        positionAnimator.start();
    }

    /**
     * Clamps progress to the page range, or to 0 with one page. In search style, a position more
     * than 0.015 from a whole page, such as 2.4 with 5 pages, reposts the settle runnable and
     * starts fading the dots in.
     */
    @Override
    public final void onProgress(float progress) {
        scrollPosition = itemCount > 1
                ? Math.max(0f, Math.min(itemCount - 1f, progress)) : 0f;

        float settled = Math.round(scrollPosition);
        if (Math.abs(scrollPosition - settled) > 0.015f
                && indicatorStyle == 0
                && itemCount > 1) {
            removeCallbacks(settleRunnable);
            postDelayed(settleRunnable, 360L);
            animateProgressTo(1.0f);
        }
        invalidate();
    }

    /**
     * Hands the glass drawable back to BackgroundBlur, then resets the cache keys to their
     * sentinels.
     */
    public final void releaseGlassDrawable() {
        if (glassDrawable != null) {
            BackgroundBlur.removeBackgroundBlur(glassDrawable);
            glassDrawable = null;
        }
        glassTint = 0;
        glassLevel = -1;
        glassRadius = -1f;
    }
}
