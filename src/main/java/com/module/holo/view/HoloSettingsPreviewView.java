/*
 * Draws a scaled-down home-screen preview. It shows a clock and date near the top, a row of icons
 * or placeholder tiles, and below that a search bar with a lens, hint text and a microphone glyph.
 * applySettings clamps each raw setting before handing it to the inherited carousel setters. Icon
 * lists arrive through loadIcons or loadIconsWithLimit; both move to the main thread, advance
 * their own request counter and start a build task that carries the new value. onDraw reads the
 * icons list together with the drawRequested, showClock, showIcons and contentScale state left by
 * these methods.
 */
package com.module.holo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Carousel;
import unnamed.ColorScheme;
import unnamed.ColorUtils;
import unnamed.ColumnGridView;
import unnamed.HoloSettings;
import unnamed.IconBuildTask;
import unnamed.LabelItem;
import unnamed.IconLimitedBuildTask;
import unnamed.IconPackManager;
import unnamed.PreviewRefreshTask;
import unnamed.LauncherUtils;
import unnamed.Logger2;
import unnamed.MetadataBase;
import unnamed.ParallaxView;
import unnamed.ArgbUtils;
import unnamed.ThreadUtils;

public class HoloSettingsPreviewView extends ParallaxView {
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint datePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint searchPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Items drawn in the icon row; onDraw casts each one to LabelItem, and loadIconsWithLimit
     * clears the list when it is given nothing to show.
     */
    public final ArrayList icons = new ArrayList();
    /**
     * setPreviewContentScale keeps this between 0.45 and 1.0, and onDraw clamps it again before
     * use.
     */
    public float contentScale = 1.0f;
    /**
     * Advanced by each main-thread loadIcons call and on detach; the advanced value is what
     * IconBuildTask receives.
     */
    public int loadRequestId;
    /**
     * Counterpart of loadRequestId for loadIconsWithLimit and IconLimitedBuildTask, also advanced
     * on detach.
     */
    public int drawRequestId;
    /**
     * Set by any main-thread loadIconsWithLimit call and never cleared in this class; once true,
     * onDraw stops drawing placeholder tiles for an empty icon list.
     */
    public boolean drawRequested;
    public boolean showClock = true;
    public boolean showIcons = true;

    public HoloSettingsPreviewView(Context context) {
        this(context, null);
    }

    public HoloSettingsPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up a transparent, padding-free view that ignores clicks, long clicks, focus and sensor
     * motion. It uses white text and calls applySettings with fixed defaults, so the carousel has
     * values before any caller supplies settings.
     */
    public HoloSettingsPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0);
        setPadding(0, 0, 0, 0);
        setClickable(false);
        setLongClickable(false);
        setFocusable(false);
        setSensorMotionEnabled(false);
        this.textPaint.setColor(-1);
        this.datePaint.setColor(-1);
        // Label text is 12dp converted to pixels and scaled by one third through
        // ArgbUtils.scaleAtLeast.
        this.textPaint.setTextSize(ArgbUtils.scaleAtLeast(LauncherUtils.dpToPxInt(12.0f), 0.33333334f, 1));
        setTextPaint(this.textPaint);
        setOnTagTapListener(null);
        setOnLongPressedListener(null);
        applySettings(1, 75, 15, 75, 1, 0, 100, 100, 618);
    }

    public final void applySettings(int easingId, int touchSensitivity, int inertiaDamping, int radiusStep, int mode, int rotationMode, int scaleX, int scaleY, int edgeRatio) {
        setEasingFunction(new Logger2(easingId));
        // Sensitivity is inverted: the clamped value is subtracted from 99, so the default 75
        // becomes 24, assuming the clamp leaves 75 unchanged.
        setTouchSensitivity(99 - HoloSettings.clampLabelSize(touchSensitivity));
        setInertiaDamping(HoloSettings.clampInertiaDamping(inertiaDamping));
        // radiusStep is not clamped and maps linearly: 75 gives (90 - 75) / 10 + 1 = 2.5, and 90
        // gives 1.0.
        setRadius(((90 - radiusStep) / 10.0f) + 1.0f);
        setDisplayMode(mode);
        setIconRotationMode(rotationMode);
        // Percent settings become fractions after clamping, so 100 becomes 1.0; Carousel.clamp
        // then keeps each axis between 0.6 and 1.2.
        float fractionX = HoloSettings.clampSensitivity(scaleX) / 100.0f;
        float fractionY = HoloSettings.clampSensitivity(scaleY) / 100.0f;
        Carousel animator = this.animator;
        animator.iconScaleX = Carousel.clamp(fractionX, 0.6f, 1.2f);
        animator.iconScaleY = Carousel.clamp(fractionY, 0.6f, 1.2f);
        // The scales are written straight into the animator fields, so a redraw is posted here to
        // show them on the next animation frame.
        animator.hostView.postInvalidateOnAnimation();
        // The edge ratio is given in thousandths: the default 618 becomes 0.618.
        setEdgeIconRatio(HoloSettings.clampEdgeIconRatio(edgeRatio) / 1000.0f);
    }

    /**
     * Calls from other threads re-post themselves to the main thread through PreviewRefreshTask
     * with mode 0 and return at once.
     */
    public final void loadIcons(List list, IconPackManager iconPackManager, ColorScheme colorScheme) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new PreviewRefreshTask(this, list, iconPackManager, colorScheme, 0));
            return;
        }
        // A null or empty list, or a missing icon pack, still advances the counter; it also clears
        // the carousel's handlers and resets its offset to zero instead of building anything.
        if (list == null || list.isEmpty() || iconPackManager == null) {
            this.loadRequestId++;
            Carousel animator = this.animator;
            animator.registry.handlers.clear();
            animator.setOffset(0, 0);
            return;
        }
        // The id is advanced before the task starts, so a later call or onDetachedFromWindow
        // always moves the counter past the value this task holds.
        int requestId = this.loadRequestId + 1;
        this.loadRequestId = requestId;
        int iconSize = MetadataBase.getIconSize();
        // The task gets its own copy of the list, so later additions or removals in the caller's
        // list do not change what it builds.
        ArrayList copy = new ArrayList(list);
        ThreadUtils.executeCached(new IconBuildTask(this, copy, iconSize, iconPackManager, colorScheme, requestId));
    }

    /**
     * Works like loadIcons, but also works out how many icons fit across the preview and passes
     * that count to IconLimitedBuildTask; the thread hop uses mode 1.
     */
    public final void loadIconsWithLimit(List list, IconPackManager iconPackManager, ColorScheme colorScheme) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new PreviewRefreshTask(this, list, iconPackManager, colorScheme, 1));
            return;
        }
        // Set before the empty check, so even an empty request stops onDraw from falling back to
        // placeholder tiles.
        this.drawRequested = true;
        // Empty input clears the drawn icons at once and requests a redraw, without starting a
        // build task.
        if (list == null || list.isEmpty() || iconPackManager == null) {
            this.drawRequestId++;
            this.icons.clear();
            invalidate();
            return;
        }
        int requestId = this.drawRequestId + 1;
        this.drawRequestId = requestId;
        int iconSize = MetadataBase.getIconSize();
        ArrayList copy = new ArrayList(list);
        int size = copy.size();
        // Number of icon slots that fit into the preview width
        int slotCount;
        if (size <= 0) {
            slotCount = 0;
        } else {
            float previewWidth = getWidth();
            // Before layout the width is 0, so a third of the shorter screen side is used instead:
            // 360 px on a 1080x2400 display.
            if (previewWidth <= 0.0f) {
                previewWidth = Math.min(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels) * 0.33333334f;
            }
            // The margin term matches onDraw's side margin, and the divisor is onDraw's slot width
            // at the smallest content scale of 0.45. That gives the largest slot count onDraw can
            // reach for the same width. Example: width 360 and icon size 144 give a margin of 12.6
            // and a content width of 334.8; 144 × 0.45 × 1.1 = 71.28, and ceil(334.8 / 71.28) = 5,
            // so 12 apps are limited to 5.
            slotCount = Math.min(size,
                    Math.max(1,
                    (int) Math.ceil(Math.max(1.0f, previewWidth - Math.max(0.018f * previewWidth, Math.min(0.09f * previewWidth, 0.035f * previewWidth)) * 2.0f)
                    / Math.max(1.0f, Math.max(1.0f, MetadataBase.getIconSize() * 0.45f) * 1.1f))));
        }
        ThreadUtils.executeCached(new IconLimitedBuildTask(this, slotCount, copy, iconSize, iconPackManager, colorScheme, requestId));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Advancing both counters leaves every build started before detaching holding an id below
        // the current one.
        this.loadRequestId++;
        this.drawRequestId++;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Uses the same 0.45 to 1.0 range as setPreviewContentScale, because contentScale is a
        // public field and may be set directly.
        float scale = Math.max(0.45f, Math.min(1.0f, this.contentScale));
        // The search bar height and bottom margin are each a third of the launcher dimension,
        // times the scale, and at least 1 px.
        float searchBarHeight = Math.max(1.0f, LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_height) * 0.33333334f * scale);
        float searchBarBottom = height - Math.max(1.0f, LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_bottom_margin) * 0.33333334f * scale);
        float searchBarTop = searchBarBottom - searchBarHeight;
        // Because 0.035 lies between 0.018 and 0.09, the margin for any positive width is 3.5% of
        // it: 12.6 px on a 360 px view.
        float sideMargin = Math.max(0.018f * width, Math.min(width * 0.09f, 0.035f * width));
        float contentRight = width - sideMargin;
        float contentWidth = Math.max(1.0f, contentRight - sideMargin);
        float iconSize = Math.max(1.0f, MetadataBase.getIconSize());
        float scaledIconSize = iconSize * scale;
        int roundedIconSize = Math.round(scaledIconSize);
        // The dock's item scale (ColumnGridView is the dock this preview shows).
        float sizeFactor = ColumnGridView.ITEM_SCALE;
        float cellHeight = ArgbUtils.scaleAtLeast(roundedIconSize, 1.25f, 1);
        // One slot for each 110% of the scaled icon size, rounded up, with at least one slot.
        int slotCount = Math.max(1, (int) Math.ceil(contentWidth / Math.max(1.0f, scaledIconSize * 1.1f)));
        // The icon row is centred half a cell height above the top edge of the search bar.
        float iconCenterY = searchBarTop - (cellHeight / 2.0f);
        if (this.showClock) {
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            if (!(viewWidth <= 0.0f) && !(viewHeight <= 0.0f)) {
                float maxClockHeight = Math.max(1.0f, LauncherUtils.dpToPxInt(120.0f) * 0.33333334f);
                float minSide = Math.min(viewWidth, viewHeight);
                // The clock gets room only when the view is taller than it is wide: a quarter of
                // the extra height. A 360x640 view gives (640 - 360) / 4 = 70 px, capped at a
                // third of 120dp.
                float freeSpace = (viewHeight - minSide) / 4.0f;
                float clockHeight;
                if (freeSpace <= 0.0f) {
                    clockHeight = 0.0f;
                } else {
                    clockHeight = Math.min(freeSpace, Math.max(1.0f, maxClockHeight));
                }
                if (!(clockHeight <= 0.0f)) {
                    // The text block starts a third of the clock height down, and is then centred
                    // within the remaining clock height.
                    float clockOffset = Math.max(0.0f, clockHeight) / 3.0f;
                    float centerX = viewWidth / 2.0f;
                    float clockBox = Math.max(1.0f, clockHeight);
                    float timeTextSize = 0.45f * clockBox;
                    float dateTextSize = 0.14f * clockBox;
                    float lineGap = Math.max(1.0f, 0.08f * clockBox);
                    Paint.Align align = Paint.Align.CENTER;
                    TextPaint clockPaint = this.datePaint;
                    clockPaint.setTextAlign(align);
                    clockPaint.setFakeBoldText(true);
                    // Both lines are measured with the text size they will be drawn at, because
                    // font metrics depend on the size.
                    clockPaint.setTextSize(timeTextSize);
                    clockPaint.setColor(-218103809);
                    Paint.FontMetrics timeMetrics = clockPaint.getFontMetrics();
                    float timeHeight = (timeMetrics.descent - timeMetrics.ascent) + 0.0f;
                    clockPaint.setFakeBoldText(false);
                    clockPaint.setTextSize(dateTextSize);
                    clockPaint.setColor(-637534209);
                    Paint.FontMetrics dateMetrics = clockPaint.getFontMetrics();
                    float textTop = clockOffset + Math.max(0.0f, (clockHeight - (timeHeight + lineGap + ((dateMetrics.descent - dateMetrics.ascent) + 0.0f))) / 2.0f);
                    float timeBaseline = textTop - timeMetrics.ascent;
                    // datePaint is shared by both lines, so after the date is measured it is
                    // switched back to the time style before drawing.
                    clockPaint.setFakeBoldText(true);
                    clockPaint.setTextSize(timeTextSize);
                    clockPaint.setColor(-218103809);
                    // The 24-hour system setting chooses between HH:mm and hh:mm.
                    canvas.drawText(DateFormat.format(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm", System.currentTimeMillis()).toString(), centerX, timeBaseline, clockPaint);
                    clockPaint.setFakeBoldText(false);
                    clockPaint.setTextSize(dateTextSize);
                    clockPaint.setColor(-637534209);
                    // The date baseline sits one line gap below the bottom of the time line's
                    // ascent-to-descent box.
                    canvas.drawText(DateFormat.format("EE dd MMM", System.currentTimeMillis()).toString(), centerX, (textTop + timeHeight) + lineGap - dateMetrics.ascent, clockPaint);
                }
            }
        }
        boolean drawIcons = this.showIcons;
        Paint paint = this.shapePaint;
        // Icons are skipped when the margins leave no content width or the scaled icon has no
        // size.
        if (drawIcons && (!(contentRight <= sideMargin) && !(scaledIconSize <= 0.0f))) {
            ArrayList iconList = this.icons;
            if (iconList.isEmpty()) {
                // Placeholders appear only until loadIconsWithLimit is first called; after that,
                // an empty list draws nothing in the row.
                if (!this.drawRequested && slotCount > 0) {
                    float cellWidth = Math.max(1.0f, contentWidth) / slotCount;
                    // Each tile is at most 76% of its cell width, which keeps a gap between
                    // neighbours.
                    float placeholderSize = Math.min(scaledIconSize, cellWidth * 0.76f);
                    float firstCenterX = (cellWidth / 2.0f) + sideMargin;
                    float halfSize = placeholderSize / 2.0f;
                    paint.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < slotCount; i++) {
                        float centerX = (i * cellWidth) + firstCenterX;
                        paint.setColor(-536870913);
                        RectF bounds = this.rect;
                        bounds.set(centerX - halfSize, iconCenterY - halfSize, centerX + halfSize, iconCenterY + halfSize);
                        float cornerRadius = 0.24f * placeholderSize;
                        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                        paint.setColor(1716049919);
                        canvas.drawCircle(centerX, iconCenterY, placeholderSize * 0.18f, paint);
                    }
                }
            } else {
                // At most slotCount icons are drawn, and cells are spread over the number actually
                // drawn: 3 icons in a 334.8 px row get 111.6 px cells.
                int count = Math.min(iconList.size(), slotCount);
                if (count > 0) {
                    float cellWidth = Math.max(1.0f, contentWidth) / count;
                    // The icon scale is relative to the unscaled icon size and kept between 0.1
                    // and 1.0.
                    float iconScale = Math.max(0.1f, Math.min(1.0f, Math.min(scaledIconSize, cellWidth * 0.76f) / iconSize));
                    float firstCenterX = (cellWidth / 2.0f) + sideMargin;
                    TextPaint labelPaint = this.textPaint;
                    labelPaint.setColor(-1);
                    // Each item is drawn at its cell centre using the fixed edge ratio from
                    // clampEdgeIconRatio(618), not the value last passed to applySettings.
                    for (int i = 0; i < count; i++) {
                        ((LabelItem) iconList.get(i)).draw((i * cellWidth) + firstCenterX, iconCenterY, canvas, labelPaint, null, 1, 0, iconScale, 1.0f, 1.0f, HoloSettings.clampEdgeIconRatio(618) / 1000.0f);
                    }
                }
            }
        }
        // rect is reused for the bar, overwriting any placeholder tile bounds left from the icon
        // row.
        RectF barRect = this.rect;
        barRect.set(sideMargin, searchBarTop, contentRight, searchBarBottom);
        // A bar of 1 px or less in either direction ends drawing here, which also skips the hint
        // and microphone.
        if (barRect.width() <= 1.0f || barRect.height() <= 1.0f) {
            return;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.withAlpha(-1, 0.34f));
        // Corner radius is 0.382 of the bar height.
        float cornerRadius = barRect.height() * 0.38200003f;
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);
        float centerY = barRect.centerY();
        float lensRadius = barRect.height() * 0.1f;
        // The lens centre sits 0.54 bar heights in from the left edge, and the microphone later
        // mirrors that distance from the right edge.
        float lensCenterX = barRect.left + (barRect.height() * 0.54f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1.0f, barRect.height() * 0.035f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(-855638017);
        canvas.drawCircle(lensCenterX, centerY - (barRect.height() * 0.01f), lensRadius, paint);
        float handleStart = lensRadius * 0.7f;
        float handleEnd = lensRadius * 1.45f;
        canvas.drawLine(lensCenterX + handleStart, centerY + handleStart, lensCenterX + handleEnd, centerY + handleEnd, paint);
        // The hint spans from 0.92 bar heights in from the left to 1.05 in from the right, which
        // leaves space for the lens and microphone.
        float textLeft = barRect.left + (barRect.height() * 0.92f);
        float textRight = barRect.right - (barRect.height() * 1.05f);
        float barHeight = barRect.height();
        String hint = getResources().getString(R.string.gesture_search);
        float availableWidth = Math.max(0.0f, textRight - textLeft);
        float textSize = Math.max(1.0f, barHeight * 0.3f);
        float minTextSize = Math.max(1.0f, 0.72f * textSize);
        TextPaint hintPaint = this.searchPaint;
        hintPaint.setFakeBoldText(true);
        hintPaint.setTextAlign(Paint.Align.LEFT);
        hintPaint.setTextSize(textSize);
        // The hint shrinks 1 px at a time while it is too wide, but never below 72% of the
        // starting size. For a 40 px bar the sizes go 12, 11, 10, 9, 8.64; text that is still too
        // wide is cut by the clip below.
        while (textSize > minTextSize && hintPaint.measureText(hint) > availableWidth) {
            textSize = Math.max(minTextSize, textSize - 1.0f);
            hintPaint.setTextSize(textSize);
        }
        hintPaint.setColor(-855638017);
        Paint.FontMetrics hintMetrics = hintPaint.getFontMetrics();
        // The baseline centres the text's ascent-to-descent box on the bar's middle.
        float baseline = centerY - ((hintMetrics.ascent + hintMetrics.descent) / 2.0f);
        canvas.save();
        canvas.clipRect(textLeft, centerY - textSize, textRight, centerY + textSize);
        canvas.drawText(hint, textLeft, baseline, hintPaint);
        canvas.restore();
        float micCenterX = barRect.right - (barRect.height() * 0.54f);
        float micHeight = barRect.height() * 0.32f;
        float micWidth = barRect.height() * 0.15f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1.0f, barRect.height() * 0.035f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(-855638017);
        // rect now holds the microphone body, drawn as a capsule whose corner radius is half its
        // width.
        barRect.set(micCenterX - (micWidth / 2.0f), centerY - (micHeight * 0.55f), (micWidth / 2.0f) + micCenterX, (0.22f * micHeight) + centerY);
        canvas.drawRoundRect(barRect, micWidth / 2.0f, micWidth / 2.0f, paint);
        // This is the stand's stem; the next line draws its base, 1.4 microphone widths across, at
        // the same height.
        canvas.drawLine(micCenterX, centerY + (0.25f * micHeight), micCenterX, (0.58f * micHeight) + centerY, paint);
        float standHalfWidth = micWidth * 0.7f;
        canvas.drawLine(micCenterX - standHalfWidth, (0.58f * micHeight) + centerY, micCenterX + standHalfWidth, (0.58f * micHeight) + centerY, paint);
    }

    /**
     * Values outside 0.45 to 1.0 are clamped, so 2.0 becomes 1.0. When the clamped value equals
     * the current one, the method returns early, so setContentScale runs only on a real change.
     */
    public void setPreviewContentScale(float scale) {
        float clamped = Math.max(0.45f, Math.min(1.0f, scale));
        if (this.contentScale == clamped) {
            return;
        }
        this.contentScale = clamped;
        setContentScale(clamped);
    }
}
