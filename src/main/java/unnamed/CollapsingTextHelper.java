/*
 * Computes where and how large a text label is drawn inside a TextInputLayout as it animates
 * between two states, driven by an expansion fraction from 0 to 1. calculateBaseOffsets lays the
 * text out once at fraction 1 and once at fraction 0 to fix the end positions:
 * collapsedX/collapsedY inside expandedBounds, and expandedX/expandedY inside collapsedBounds.
 * recalculate then interpolates bounds, position, colour, letter spacing, alpha and shadow for the
 * current fraction. calculateLayout rebuilds the StaticLayout in expandedPaint only when size,
 * spacing, typeface, width, line limit or textDirty changed. The colour, typeface and fraction
 * setters feed these passes and ask the view to redraw.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class CollapsingTextHelper {
    public FontLoadCallback2 fontState;
    public final TextPaint expandedPaint;
    public float expandedTextSize = 15;
    public int expandedGravity = 16;
    public final TextPaint collapsedPaint;
    public float collapsedTextSize = 15;
    public int collapsedGravity = 16;
    /**
     * When set, forces the next calculateLayout that has a positive available width to rebuild the
     * layout; that call clears it.
     */
    public boolean textDirty;
    /**
     * Kept in [0, 1] by setExpansionFraction; recalculate passes expandedX/expandedY as the start
     * and collapsedX/collapsedY as the end of each position interpolation.
     */
    public float expansionFraction;
    public boolean isRtl;
    public final TextInputLayout view;
    public Typeface collapsedTypefaceOverrideAlt;
    public Typeface collapsedTypefaceOverride;
    public final RectF currentBounds;
    public ColorStateList expandedTextColor;
    public ColorStateList collapsedTextColor;
    public float expandedTextWidth;
    public float collapsedX;
    public final Rect collapsedBounds;
    public float collapsedY;
    public float expandedX;
    public float expandedY;
    public float currentX;
    public float currentY;
    public Typeface collapsedTypeface2;
    public float currentTextSize;
    public final Rect expandedBounds;
    public CharSequence ellipsizedText;
    public Typeface expandedTypefaceOverride;
    public final TextUtils.TruncateAt ellipsizeMode = TextUtils.TruncateAt.END;
    /**
     * Ratio of the interpolated text size to collapsedTextSize; any value other than 1 turns on
     * linear text in expandedPaint.
     */
    public float scale;
    public int currentMaxLines;
    public TimeInterpolator sizeInterpolator;
    public final boolean useBidi = true;
    public CharSequence text;
    public TimeInterpolator positionInterpolator;
    public Typeface appliedTypeface;
    public int collapsedMaxLines = 1;
    public Typeface collapsedTypeface;
    public int expandedMaxLines = 1;
    public final float lineSpacingMultiplier = 1;
    public int currentShadowColor;
    public Typeface expandedTypeface;
    public float shadowRadius;
    public final int lineSpacingExtra = 1;
    /**
     * Drawable state used to pick a colour from each ColorStateList; when null, each list's
     * default colour is used.
     */
    public int[] stateColors;
    public float shadowDx;
    public float shadowDy;
    public float collapsedLetterSpacing;
    public StaticLayout textLayout;
    public float shadowRadiusConfig;
    public float expandedLetterSpacing;
    public float shadowDxConfig;
    public int lineCount;
    public boolean useFallbackDescent;
    public float shadowDyConfig;
    public ColorStateList shadowColor;
    public float currentLetterSpacing;
    public float expandedAlpha;
    /**
     * -1 means unset, so getExpandedTextHeight measures the ascent instead.
     */
    public int collapsedFontHeight = -1;
    public int expandedFontHeight = -1;
    public CharSequence displayedText;
    public float collapsedAlpha;

    /**
     * collapsedPaint starts as a copy of expandedPaint and is used here only for measuring, while
     * expandedPaint is the paint every layout is built with. The bounds objects must exist before
     * updateTypefaces, which on API 31 and above runs a forced calculateBaseOffsets; at this point
     * every typeface field and text are still null, so that pass builds no layout.
     */
    public CollapsingTextHelper(TextInputLayout view) {
        this.view = view;
        this.expandedPaint = new TextPaint(129);
        this.collapsedPaint = new TextPaint(this.expandedPaint);
        this.expandedBounds = new Rect();
        this.collapsedBounds = new Rect();
        this.currentBounds = new RectF();
        this.updateTypefaces(view.getContext().getResources().getConfiguration());
    }

    /**
     * Mixes each ARGB channel as (1 − ratio)·color1 + ratio·color2, then rounds, so ratio 0 gives
     * color1 and ratio 1 gives color2. Example: red 200 and 100 at ratio 0.25 give 0.75·200 +
     * 0.25·100 = 175.
     */
    public static int blendColors(int color1, float ratio, int color2) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb(Math.round(Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio), Math.round(inverseRatio * (float)Color.red(color1) + ratio * (float)Color.red(color2)), Math.round(inverseRatio * (float)Color.green(color1) + ratio * (float)Color.green(color2)), Math.round(inverseRatio * (float)Color.blue(color1) + ratio * (float)Color.blue(color2)));
    }

    /**
     * The fraction is reshaped by the interpolator when one is given; a null interpolator passes
     * it unchanged to AnimationMath.lerp.
     */
    public static float lerp(float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return AnimationMath.lerp(startValue, endValue, fraction);
    }

    /**
     * Applies expansionFraction to everything drawn: bounds, draw origin, layout, alpha, colour,
     * letter spacing and shadow. It relies on the end positions from calculateBaseOffsets being
     * current, and it writes into expandedPaint, which calculateLayout also builds layouts with.
     * currentBounds.top follows the same expandedY-to-collapsedY path as currentY instead of the
     * bounds' tops.
     */
    public final void recalculate() {
        float fraction = this.expansionFraction;
        RectF currentBounds = this.currentBounds;
        currentBounds.left = CollapsingTextHelper.lerp(this.collapsedBounds.left, this.expandedBounds.left, fraction, this.positionInterpolator);
        currentBounds.top = CollapsingTextHelper.lerp(this.expandedY, this.collapsedY, fraction, this.positionInterpolator);
        currentBounds.right = CollapsingTextHelper.lerp(this.collapsedBounds.right, this.expandedBounds.right, fraction, this.positionInterpolator);
        currentBounds.bottom = CollapsingTextHelper.lerp(this.collapsedBounds.bottom, this.expandedBounds.bottom, fraction, this.positionInterpolator);
        this.currentX = CollapsingTextHelper.lerp(this.expandedX, this.collapsedX, fraction, this.positionInterpolator);
        this.currentY = CollapsingTextHelper.lerp(this.expandedY, this.collapsedY, fraction, this.positionInterpolator);
        // For fractions strictly between 0 and 1, the chosen size, spacing and typeface stay the
        // same, so mid-animation frames reuse the layout unless the width changes or the line
        // limit switches at 0.5.
        this.calculateLayout(fraction, false);
        View view = this.view;
        view.postInvalidateOnAnimation();
        // Both alpha values go through the default interpolator: collapsedAlpha is one minus the
        // interpolation of 1 − fraction, and expandedAlpha is interpolated from 1 toward 0 by
        // fraction.
        float f = CollapsingTextHelper.lerp(0.0f, 1.0f, 1.0f - fraction, AnimationMath.DEFAULT_INTERPOLATOR);
        this.collapsedAlpha = 1.0f - f;
        view.postInvalidateOnAnimation();
        f = CollapsingTextHelper.lerp(1.0f, 0.0f, fraction, AnimationMath.DEFAULT_INTERPOLATOR);
        this.expandedAlpha = f;
        view.postInvalidateOnAnimation();
        // This is a reference comparison. After setTextColors both fields hold one list, so the
        // plain colour is used; distinct lists are blended, giving the collapsedTextColor colour
        // at fraction 0 and the expandedTextColor colour at fraction 1.
        if (this.expandedTextColor != this.collapsedTextColor) {
            this.expandedPaint.setColor(CollapsingTextHelper.blendColors(this.getCurrentColor(this.collapsedTextColor), fraction, this.getCurrentColor(this.expandedTextColor)));
        } else {
            this.expandedPaint.setColor(this.getCurrentColor(this.expandedTextColor));
        }
        // Letter spacing is interpolated from expandedLetterSpacing toward collapsedLetterSpacing
        // only when the two differ.
        float f2 = this.collapsedLetterSpacing;
        f = this.expandedLetterSpacing;
        if (f2 != f) {
            this.expandedPaint.setLetterSpacing(CollapsingTextHelper.lerp(f, f2, fraction, AnimationMath.DEFAULT_INTERPOLATOR));
        } else {
            this.expandedPaint.setLetterSpacing(f2);
        }
        this.shadowRadius = AnimationMath.lerp(0.0f, this.shadowRadiusConfig, fraction);
        this.shadowDx = AnimationMath.lerp(0.0f, this.shadowDxConfig, fraction);
        this.shadowDy = AnimationMath.lerp(0.0f, this.shadowDyConfig, fraction);
        // Blending from 0 makes the shadow colour fully transparent at fraction 0 and the full
        // shadowColor at fraction 1. Radius and offsets are interpolated from 0 toward their
        // configured values.
        this.currentShadowColor = CollapsingTextHelper.blendColors(0, fraction, this.getCurrentColor(this.shadowColor));
        this.expandedPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.currentShadowColor);
        view.postInvalidateOnAnimation();
    }

    /**
     * useBidi is always true, so the text-direction heuristic decides the result. The layout
     * direction (1 is right-to-left) only chooses which default heuristic inspects the characters.
     */
    public final boolean isRtlText(CharSequence charSequence) {
        boolean layoutRtl = this.view.getLayoutDirection() == 1;
        boolean result = layoutRtl;
        if (this.useBidi) {
            TextDirectionHeuristic2 textDirectionHeuristic2 = layoutRtl ? TextDirectionHeuristic2.DEFAULT_RTL : TextDirectionHeuristic2.DEFAULT_LTR;
            result = textDirectionHeuristic2.isRtl(charSequence.length(), charSequence);
        }
        return result;
    }

    /**
     * Chooses text size, letter spacing, typeface, width and line limit for the fraction and
     * stores them as the current values. It rebuilds textLayout and displayedText in expandedPaint
     * when anything changed or nothing was built yet, and does nothing while text is null. Only
     * fraction 1 gets special values, matched within 1e-5; every other fraction, 0 included, uses
     * collapsedTextSize, expandedLetterSpacing and collapsedTypefaceOverride.
     */
    public final void calculateLayout(float fraction, boolean forceRecalculate) {
        if (this.text == null) {
            return;
        }
        float expandedWidth = this.expandedBounds.width();
        float availableWidth = this.collapsedBounds.width();
        float newTextSize;
        float newLetterSpacing;
        Typeface newTypeface;
        // At fraction 1, a single-line label uses expandedTextSize, collapsedLetterSpacing and the
        // expandedBounds width at scale 1. A multi-line one keeps collapsedTextSize and the
        // collapsedBounds width and is scaled instead.
        if (Math.abs(fraction - 1.0f) < 1.0E-5f) {
            newTextSize = this.isExpandedSingleLine() ? this.expandedTextSize : this.collapsedTextSize;
            newLetterSpacing = this.isExpandedSingleLine() ? this.collapsedLetterSpacing : this.expandedLetterSpacing;
            this.scale = this.isExpandedSingleLine() ? 1.0f : CollapsingTextHelper.lerp(this.collapsedTextSize, this.expandedTextSize, fraction, this.sizeInterpolator) / this.collapsedTextSize;
            availableWidth = !this.isExpandedSingleLine() ? availableWidth : expandedWidth;
            newTypeface = this.collapsedTypeface;
        } else {
            newTextSize = this.collapsedTextSize;
            newLetterSpacing = this.expandedLetterSpacing;
            newTypeface = this.collapsedTypefaceOverride;
            if (Math.abs(fraction - 0.0f) < 1.0E-5f) {
                this.scale = 1.0f;
            } else {
                this.scale = CollapsingTextHelper.lerp(this.collapsedTextSize, this.expandedTextSize, fraction, this.sizeInterpolator) / this.collapsedTextSize;
            }
            // Example: expanded size 30 and collapsed size 15 give a ratio of 2. A 200px collapsed
            // width would need 400px once scaled, so with 240px of expanded width it is cut to
            // min(240 / 2, 200) = 120. Forced passes skip this cut.
            float textSizeRatio = this.expandedTextSize / this.collapsedTextSize;
            // Shrink the available width so the scaled-up text still fits
            if (!forceRecalculate && availableWidth * textSizeRatio > expandedWidth && this.isExpandedSingleLine()) {
                availableWidth = Math.min(expandedWidth / textSizeRatio, availableWidth);
            }
        }
        // The line limit switches at the midpoint: collapsedMaxLines below 0.5, expandedMaxLines
        // from 0.5 on.
        int maxLines = fraction < 0.5f ? this.collapsedMaxLines : this.expandedMaxLines;
        TextPaint paint = this.expandedPaint;
        boolean updateDrawText = false;
        // With no positive width, nothing is compared or stored and textDirty stays set. A layout
        // is then built only if none exists yet, using the previously stored size, spacing and
        // typeface.
        if (availableWidth > 0.0f) {
            boolean textSizeChanged = this.currentTextSize != newTextSize;
            boolean letterSpacingChanged = this.currentLetterSpacing != newLetterSpacing;
            boolean typefaceChanged = this.appliedTypeface != newTypeface;
            Layout layout = this.textLayout;
            // The layout was built with a truncated and possibly scaled width, so a fractional or
            // scaled availableWidth can differ from it and trigger a rebuild.
            boolean widthChanged = layout != null && availableWidth != layout.getWidth();
            boolean maxLinesChanged = this.currentMaxLines != maxLines;
            boolean changed = textSizeChanged || letterSpacingChanged || widthChanged || typefaceChanged || maxLinesChanged || this.textDirty;
            this.currentTextSize = newTextSize;
            this.currentLetterSpacing = newLetterSpacing;
            this.appliedTypeface = newTypeface;
            this.textDirty = false;
            this.currentMaxLines = maxLines;
            paint.setLinearText(this.scale != 1.0f);
            updateDrawText = changed;
        }
        if (this.displayedText == null || updateDrawText) {
            paint.setTextSize(this.currentTextSize);
            paint.setTypeface(this.appliedTypeface);
            paint.setLetterSpacing(this.currentLetterSpacing);
            this.isRtl = this.isRtlText(this.text);
            // A single line is forced when both limits are at most 1 or when the text is
            // right-to-left; otherwise the midpoint-selected maxLines applies. Multi-line expanded
            // text is laid out at availableWidth × scale.
            int lines = this.collapsedMaxLines <= 1 && this.expandedMaxLines <= 1 || this.isRtl ? 1 : maxLines;
            this.textLayout = this.createStaticLayout(lines, paint, this.text, availableWidth * (!this.isExpandedSingleLine() ? this.scale : 1.0f), this.isRtl);
            this.displayedText = this.textLayout.getText();
        }
    }

    /**
     * Builds the layout through StaticLayoutBuilder, truncating with END ellipsis. Single-line
     * layouts use ALIGN_NORMAL. Otherwise the horizontal part of expandedGravity, resolved against
     * isRtl, becomes an alignment relative to text direction: for example, Gravity.RIGHT gives
     * ALIGN_OPPOSITE for left-to-right text and ALIGN_NORMAL for right-to-left.
     */
    public final StaticLayout createStaticLayout(int maxLines, TextPaint textPaint, CharSequence text, float width, boolean textIsRtl) {
        Layout.Alignment alignment;
        if (maxLines == 1) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else {
            int gravity = Gravity.getAbsoluteGravity(this.expandedGravity, this.isRtl ? 1 : 0) & 7;
            if (gravity != 1) {
                boolean rtl = this.isRtl;
                if (gravity != 5) {
                    alignment = rtl ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
                } else {
                    alignment = rtl ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE;
                }
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
        }
        // The width is truncated to an int here, so 120.9 becomes 120.
        StaticLayoutBuilder builder = new StaticLayoutBuilder(text, textPaint, (int)width);
        builder.ellipsize = this.ellipsizeMode;
        builder.includePad = textIsRtl;
        builder.alignment = alignment;
        builder.useFallbackLineSpacing = false;
        builder.maxLines = maxLines;
        builder.spacingAdd = 0.0f;
        builder.spacingMult = this.lineSpacingMultiplier;
        builder.spacingExtra = this.lineSpacingExtra;
        builder.indents = null;
        return builder.build();
    }

    public final boolean isExpandedSingleLine() {
        return this.expandedMaxLines == 1;
    }

    /**
     * Returns collapsedFontHeight when it is not -1. Otherwise it configures collapsedPaint with
     * expandedTextSize, collapsedTypeface and collapsedLetterSpacing and returns the negated
     * ascent, which is positive because Paint ascent is negative. collapsedPaint keeps that
     * configuration afterwards.
     */
    public final float getExpandedTextHeight() {
        int fontHeight = this.collapsedFontHeight;
        if (fontHeight != -1) {
            return fontHeight;
        }
        this.collapsedPaint.setTextSize(this.expandedTextSize);
        this.collapsedPaint.setTypeface(this.collapsedTypeface);
        this.collapsedPaint.setLetterSpacing(this.collapsedLetterSpacing);
        return -this.collapsedPaint.ascent();
    }

    /**
     * A null list yields 0, a fully transparent colour. When stateColors is set, a state the list
     * doesn't match also yields 0.
     */
    public final int getCurrentColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        int[] state = this.stateColors;
        if (state != null) {
            return colorStateList.getColorForState(state, 0);
        }
        return colorStateList.getDefaultColor();
    }

    /**
     * Below API 31 this returns at once, leaving typefaces and offsets untouched. Otherwise each
     * non-null base typeface is re-adjusted for the configuration, and each effective typeface
     * becomes the adjusted one, or the base when there is none. A forced calculateBaseOffsets then
     * re-lays the text even if the view has no size yet.
     */
    public final void updateTypefaces(Configuration configuration) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        Typeface typeface = this.expandedTypeface;
        if (typeface != null) {
            this.expandedTypefaceOverride = IntUtils.adjustTypefaceWeight(configuration, typeface);
        }
        if (this.collapsedTypeface2 != null) {
            this.collapsedTypefaceOverrideAlt = IntUtils.adjustTypefaceWeight(configuration, this.collapsedTypeface2);
        }
        Typeface typeface2 = this.expandedTypefaceOverride;
        typeface = typeface2;
        if (typeface2 == null) {
            typeface = this.expandedTypeface;
        }
        this.collapsedTypeface = typeface;
        typeface2 = this.collapsedTypefaceOverrideAlt;
        typeface = typeface2;
        if (typeface2 == null) {
            typeface = this.collapsedTypeface2;
        }
        this.collapsedTypefaceOverride = typeface;
        this.calculateBaseOffsets(true);
    }

    /**
     * Fixes the two end states. It lays out at fraction 1 to place collapsedX/collapsedY inside
     * expandedBounds by collapsedGravity, then at fraction 0 to place expandedX/expandedY inside
     * collapsedBounds by expandedGravity, then restores the layout for expansionFraction and runs
     * recalculate. Measurements after each calculateLayout read expandedPaint as that call left
     * it, so the three calls must keep this order. Unless forced, it does nothing until the view
     * has a positive width and height.
     */
    public final void calculateBaseOffsets(boolean forceRecalculate) {
        View view = this.view;
        boolean hasSize = view.getHeight() > 0 && view.getWidth() > 0;
        if (!hasSize && !forceRecalculate) {
            return;
        }
        this.calculateLayout(1.0f, forceRecalculate);
        TextPaint paint = this.expandedPaint;
        if (this.displayedText != null && this.textLayout != null) {
            // Single-line text is ellipsized to the layout width, so expandedTextWidth measures
            // only what fits; multi-line text is measured as laid out.
            this.ellipsizedText = this.isExpandedSingleLine() ? TextUtils.ellipsize(this.displayedText, paint, (float)this.textLayout.getWidth(), this.ellipsizeMode) : this.displayedText;
        }
        CharSequence ellipsized = this.ellipsizedText;
        if (ellipsized != null) {
            this.expandedTextWidth = paint.measureText(ellipsized, 0, ellipsized.length());
        } else {
            this.expandedTextWidth = 0.0f;
        }
        int gravity = Gravity.getAbsoluteGravity(this.collapsedGravity, this.isRtl ? 1 : 0);
        Rect expandedBounds = this.expandedBounds;
        // 112 masks the vertical gravity: 80 is BOTTOM, 48 is TOP, and anything else centres.
        // Centring example: bounds 100–140 (centre 120), descent 4 and ascent −12 give a
        // half-height of 8, so collapsedY = 112.
        switch (gravity & 112) {
            default: {
                float halfHeight = (paint.descent() - paint.ascent()) / 2.0f;
                this.collapsedY = expandedBounds.centerY() - halfHeight;
                break;
            }
            case 80: {
                // Ascent is negative, so this places the top above the bottom edge by the ascent's
                // size.
                this.collapsedY = (float)expandedBounds.bottom + paint.ascent();
                break;
            }
            case 48: {
                this.collapsedY = expandedBounds.top;
                break;
            }
        }
        // 8388615 masks the horizontal gravity, including start/end bits that getAbsoluteGravity
        // has already turned into LEFT or RIGHT. 5 is RIGHT, 1 is CENTER_HORIZONTAL, and anything
        // else aligns to the left edge.
        switch (gravity & 8388615) {
            default: {
                this.collapsedX = expandedBounds.left;
                break;
            }
            case 5: {
                this.collapsedX = (float)expandedBounds.right - this.expandedTextWidth;
                break;
            }
            case 1: {
                this.collapsedX = (float)expandedBounds.centerX() - this.expandedTextWidth / 2.0f;
            }
        }
        // Keep the text inside the bounds horizontally when it fits
        if (this.expandedTextWidth <= (float)expandedBounds.width()) {
            // Pushes x right to at least the left edge, then back left by any overflow past the
            // right edge. Example: bounds 10–110, width 50 and collapsedX 80 stay 80 after the
            // first step, then become 80 + (110 − 130) = 60.
            float x = Math.max(0.0f, (float)expandedBounds.left - this.collapsedX);
            x += this.collapsedX;
            this.collapsedX = x;
            this.collapsedX = x + Math.min(0.0f, (float)expandedBounds.right - (this.expandedTextWidth + x));
        }
        // The fit test measures with collapsedPaint in the same configuration
        // getExpandedTextHeight uses, so the two agree unless collapsedFontHeight is set.
        Paint measurePaint = this.collapsedPaint;
        measurePaint.setTextSize(this.expandedTextSize);
        measurePaint.setTypeface(this.collapsedTypeface);
        measurePaint.setLetterSpacing(this.collapsedLetterSpacing);
        float ascent = -measurePaint.ascent();
        // Keep the text inside the bounds vertically when it fits
        if (measurePaint.descent() + ascent <= (float)expandedBounds.height()) {
            // Same two-step clamp as the horizontal one, using getExpandedTextHeight as the
            // height.
            float y = Math.max(0.0f, (float)expandedBounds.top - this.collapsedY);
            y += this.collapsedY;
            this.collapsedY = y;
            this.collapsedY = y + Math.min(0.0f, (float)expandedBounds.bottom - (this.getExpandedTextHeight() + y));
        }
        // Second pass, at fraction 0. textHeight and textWidth come from this layout, and the
        // layout's own width is used only when collapsedMaxLines exceeds 1.
        this.calculateLayout(0.0f, forceRecalculate);
        StaticLayout staticLayout = this.textLayout;
        float textHeight = staticLayout != null ? (float)staticLayout.getHeight() : 0.0f;
        float textWidth;
        if (staticLayout != null && this.collapsedMaxLines > 1) {
            textWidth = staticLayout.getWidth();
        } else {
            CharSequence displayed = this.displayedText;
            textWidth = displayed != null ? paint.measureText(displayed, 0, displayed.length()) : 0.0f;
        }
        this.lineCount = staticLayout != null ? staticLayout.getLineCount() : 0;
        // Places expandedX/expandedY inside collapsedBounds by expandedGravity with the same
        // masks. For BOTTOM, useFallbackDescent adds the paint's descent, moving the text down by
        // that amount.
        gravity = Gravity.getAbsoluteGravity(this.expandedGravity, this.isRtl ? 1 : 0);
        Rect collapsedBounds = this.collapsedBounds;
        switch (gravity & 112) {
            default: {
                this.expandedY = (float)collapsedBounds.centerY() - textHeight / 2.0f;
                break;
            }
            case 80: {
                this.expandedY = (float)collapsedBounds.bottom - textHeight + (this.useFallbackDescent ? paint.descent() : 0.0f);
                break;
            }
            case 48: {
                this.expandedY = collapsedBounds.top;
            }
        }
        switch (gravity & 8388615) {
            default: {
                this.expandedX = collapsedBounds.left;
                break;
            }
            case 5: {
                this.expandedX = (float)collapsedBounds.right - textWidth;
                break;
            }
            case 1: {
                this.expandedX = (float)collapsedBounds.centerX() - textWidth / 2.0f;
            }
        }
        // The passes above left the layout at fraction 0, so it is rebuilt for the current
        // fraction before redrawing.
        this.calculateLayout(this.expansionFraction, false);
        view.postInvalidateOnAnimation();
        this.recalculate();
    }

    /**
     * Sets one list for both states, so recalculate won't blend. Passing the instance already held
     * by both fields returns early without recomputing offsets.
     */
    public final void setTextColors(ColorStateList colorStateList) {
        if (this.expandedTextColor == colorStateList) {
            if (this.collapsedTextColor == colorStateList) {
                return;
            }
        }
        this.expandedTextColor = colorStateList;
        this.collapsedTextColor = colorStateList;
        this.calculateBaseOffsets(false);
    }

    /**
     * Marks fontState's pending load as cancelled first, even when nothing changes. Returns
     * whether the typeface changed. It does not recompute offsets itself, so a caller must run
     * calculateBaseOffsets when it returns true, as setCollapsedTypeface does.
     */
    public final boolean setExpandedTypeface(Typeface typeface) {
        FontLoadCallback2 fontState = this.fontState;
        if (fontState != null) {
            fontState.cancelled = true;
        }
        if (this.expandedTypeface != typeface) {
            this.expandedTypeface = typeface;
            Typeface adjusted = IntUtils.adjustTypefaceWeight(this.view.getContext().getResources().getConfiguration(), typeface);
            this.expandedTypefaceOverride = adjusted;
            this.collapsedTypeface = adjusted == null ? this.expandedTypeface : adjusted;
            return true;
        }
        return false;
    }

    public final void setExpansionFraction(float fraction) {
        // Passes the value through MiscUtils.clampFloat with bounds 0 and 1; only a result that
        // differs from the stored fraction triggers recalculate.
        float clamped = MiscUtils.clampFloat(fraction, 0.0f, 1.0f);
        if (clamped != this.expansionFraction) {
            this.expansionFraction = clamped;
            this.recalculate();
        }
    }

    /**
     * setExpandedTypeface runs first and unconditionally, so one typeface sets both states. Base
     * offsets are recomputed once if either state changed.
     */
    public final void setCollapsedTypeface(Typeface typeface) {
        boolean expandedChanged = this.setExpandedTypeface(typeface);
        boolean changed = this.collapsedTypeface2 != typeface;
        if (changed) {
            this.collapsedTypeface2 = typeface;
            Typeface adjusted = IntUtils.adjustTypefaceWeight(this.view.getContext().getResources().getConfiguration(), typeface);
            this.collapsedTypefaceOverrideAlt = adjusted;
            this.collapsedTypefaceOverride = adjusted == null ? this.collapsedTypeface2 : adjusted;
        }
        if (!expandedChanged) {
            if (!changed) return;
        }
        this.calculateBaseOffsets(false);
    }
}
