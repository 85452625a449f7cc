/*
 * Draws a selectable option tile entirely in onDraw: a rounded background tinted with the accent
 * color, an accent outline when selected, and a centered label. The value, shape and label come
 * from XML attributes. Shape 0 gives a pill with only a vertically centered label, while any other
 * shape draws a portrait device outline above the label with accent-colored marks chosen by shape
 * values 5 to 10. The fill Paint and rect are reused and restyled step by step within one draw, so
 * each step sets the style and color it needs.
 */
package com.lanravik.launcher.one.settings.ui.dock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

import unnamed.AppUtils5;
import unnamed.ColorTools;
import unnamed.ColorUtils3;
import unnamed.ServiceLocator2;
import unnamed.Styleable;

public class DockOptionView extends View {

    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();
    public final float[] cornerRadii = new float[8];
    public final float padding = AppUtils5.dipToFloatPx(8.0F);
    public final float largeCornerRadius = AppUtils5.dipToFloatPx(12.0F);
    public final float strokeWidth = AppUtils5.dipToFloatPx(1.5F);
    public final float thinStrokeWidth = AppUtils5.dipToFloatPx(1.0F);
    public final float spacing = AppUtils5.dipToFloatPx(6.0F);
    public int optionValue;
    public int shape = 0;
    public CharSequence label;

    public DockOptionView(Context context) {
        this(context, null);
    }

    public DockOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DockOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.dock_option_label_size));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Without attributes optionValue and shape stay 0 and label stays null, giving an
        // unlabeled pill.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DockOptionView);
            optionValue = ta.getInt(2, 0);
            shape = ta.getInt(0, 0);
            label = ta.getText(1);
            ta.recycle();
        }
        // The label also serves as the accessibility description.
        setContentDescription(label);
    }

    public final float getCornerRadius() {
        // Shape 0 uses half the height as radius, fully rounding the ends; any other shape uses a
        // fixed 12dp.
        if (shape == 0) return getHeight() / 2f;
        return largeCornerRadius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int accentColor = ColorUtils3.getAccentColor(getContext());
        boolean selected = isSelected();
        int labelColor = selected ? accentColor : getContext().getColor(R.color.panel_subtitle_color);

        fillPaint.setStyle(Paint.Style.FILL);
        // Background alpha is 46 of 255 when selected and 20 otherwise, so selection reads as a
        // stronger tint.
        fillPaint.setColor(ColorTools.withAlpha(accentColor, selected ? 46 : 20));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, getCornerRadius(), getCornerRadius(), fillPaint);

        if (selected) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setColor(accentColor);
            // Insetting by half the stroke width keeps the whole stroke inside the view.
            rect.inset(strokeWidth / 2f, strokeWidth / 2f);
            canvas.drawRoundRect(rect, getCornerRadius(), getCornerRadius(), fillPaint);
        }

        float labelHeight = labelPaint.getFontMetrics().descent - labelPaint.getFontMetrics().ascent;
        // The default baseline sits the label's descent above the bottom padding, leaving room for
        // the glyph above it.
        float labelY = getHeight() - padding - labelPaint.getFontMetrics().descent;
        if (shape != 0) {
            // The glyph gets the height left after two paddings, the label and the gap; e.g.
            // height 120, label 20, spacing 6 and padding 8 give 78 px and a width of 78 x 0.52 =
            // 40.6.
            float glyphAreaHeight = getHeight() - labelHeight - spacing - padding * 2f;
            // Clamped to 1 px so a tiny view never yields a negative glyph.
            float glyphHeight = Math.max(1f, glyphAreaHeight);
            float glyphWidth = glyphHeight * 0.52f;
            float maxWidth = getWidth() - padding * 2f;
            // When too wide for the side paddings, the width is capped and the height shrinks to
            // keep the 0.52 ratio; the leftover area height then centers it vertically.
            if (glyphWidth > maxWidth) {
                glyphHeight = maxWidth / 0.52f;
                glyphWidth = maxWidth;
            }

            float left = (getWidth() - glyphWidth) / 2f;
            float top = padding + Math.max(0f, (glyphAreaHeight - glyphHeight) / 2f);
            float right = left + glyphWidth;
            float bottom = top + glyphHeight;
            float outlineRadius = glyphWidth * 0.16f;

            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(thinStrokeWidth);
            fillPaint.setColor(ColorTools.withAlpha(labelColor, 128));
            rect.set(left, top, right, bottom);
            canvas.drawRoundRect(rect, outlineRadius, outlineRadius, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(accentColor);
            // Marks scale with the glyph width: inset 14%, bar height 20%, and bars are fully
            // rounded at half their height.
            float inset = glyphWidth * 0.14f;
            float barHeight = glyphWidth * 0.20f;
            float smallRadius = barHeight / 2f;
            switch (shape)
            {
                case 5:
                {
                    // A rounded bar inset from the sides and from the outline's bottom.
                    float barBottom  = bottom - inset;
                    float barTop     = barBottom - barHeight;
                    rect.set(left + inset, barTop, right - inset, barBottom);
                    canvas.drawRoundRect(rect, smallRadius, smallRadius, fillPaint);
                    break;
                }
                case 6:
                {
                    // Only the top corners are rounded.
                    float barTop     = bottom - inset - barHeight;
                    // Spans the full glyph width and runs down to the outline's bottom edge.
                    rect.set(left, barTop, right, bottom);
                    // The first four entries are the top-left and top-right x and y radii; the
                    // bottom four are never set and stay 0 from the array's creation.
                    cornerRadii[0] = cornerRadii[1] = smallRadius;
                    cornerRadii[2] = cornerRadii[3] = smallRadius;
                    path.reset();
                    path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                    canvas.drawPath(path, fillPaint);
                    break;
                }
                case 7:
                {
                    float barBottom  = bottom - inset;
                    float barTop     = barBottom - barHeight;
                    // Same bar as shape 5, drawn through drawRoundBar.
                    drawRoundBar(canvas, left + inset, right - inset, barTop, barHeight, smallRadius);
                    break;
                }
                case 8:
                {
                    float barBottom  = bottom - inset;
                    float barTop     = barBottom - barHeight;
                    float barLeft    = left + inset;
                    float barRight   = right - inset;
                    drawRoundBar(canvas, barLeft, barRight, barTop, barHeight, smallRadius);
                    // A second bar sits above the first, separated by 0.35 bar heights.
                    drawRoundBar(canvas, barLeft, barRight, barTop - barHeight * 0.35f - barHeight, barHeight, smallRadius);
                    float dotCenterX = (left + right) / 2f;
                    // Three dots spaced three radii apart, centered in the inset gap under the
                    // lower bar.
                    float dotCenterY = bottom - inset * 0.45f;
                    float dotRadius = barHeight * 0.22f;
                    float dotStep = 3f * dotRadius;
                    for (int i = -1; i <= 1; i++) {
                        canvas.drawCircle(dotCenterX + i * dotStep, dotCenterY, dotRadius, fillPaint);
                    }
                    break;
                }
                case 9:
                {
                    float barBottom  = bottom - inset;
                    float barTop     = barBottom - barHeight;
                    float barLeft    = left + inset;
                    float barRight   = right - inset;
                    drawRoundBar(canvas, barLeft, barRight, barTop, barHeight, smallRadius);

                    float arrowCenterX  = (left + right) / 2f;
                    // An upward chevron 0.45 bar heights above the bar, stroked in the label color
                    // rather than the accent.
                    float arrowTipY     = barTop - barHeight * 0.45f;
                    float arrowWeight   = 1.4f * thinStrokeWidth;
                    float arrowWidth    = glyphWidth * 0.22f;
                    float halfWidth     = arrowWidth / 2f;
                    float arrowHeight  = arrowWidth * 0.5f;
                    fillPaint.setStyle(Paint.Style.STROKE);
                    fillPaint.setStrokeWidth(arrowWeight);
                    fillPaint.setColor(labelColor);
                    path.reset();
                    path.moveTo(arrowCenterX - halfWidth, arrowTipY);
                    path.lineTo(arrowCenterX, arrowTipY - arrowHeight);
                    path.lineTo(arrowCenterX + halfWidth, arrowTipY);
                    canvas.drawPath(path, fillPaint);
                    fillPaint.setStyle(Paint.Style.FILL);
                    break;
                }
                case 10:
                {
                    // Inset 30% of the glyph width on each side, leaving a bar 40% as wide as the
                    // glyph.
                    float barWidth   = glyphWidth * 0.30f;
                    float barBottom  = bottom - inset;
                    float barTop     = barBottom - barHeight;
                    drawRoundBar(canvas, left + barWidth, right - barWidth, barTop, barHeight, smallRadius);
                    break;
                }
                // Other non-zero shapes draw only the outline.
                default:
                    break;
            }
        } else {
            // Ascent is negative, so this baseline puts the middle of the text box at half the
            // view height.
            labelY = (getHeight() - labelPaint.getFontMetrics().ascent - labelPaint.getFontMetrics().descent) / 2f;
        }

        // Nothing more is drawn for an empty or null label; the background and glyph are already
        // done.
        if (TextUtils.isEmpty(label)) return;
        // Labels wider than the space computed from the padding are cut with a trailing ellipsis.
        CharSequence text = TextUtils.ellipsize(label, labelPaint, ServiceLocator2.remainingSpace(padding, 2f, getWidth(), 1f), TextUtils.TruncateAt.END);
        labelPaint.setColor(labelColor);
        canvas.drawText(text, 0, text.length(), getWidth() / 2f, labelY, labelPaint);
    }

    public final void drawRoundBar(Canvas canvas, float left, float right, float top, float height, float radius) {
        // Uses the shared rect and fillPaint, so it draws with whatever style and color the caller
        // set last.
        rect.set(left, top, right, top + height);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
