/*
 * Draws a phone-shaped preview: a rounded frame, a clipped screen with a wallpaper or a plain
 * fill, a mock status bar, one widget card, app rows and a navigation line. The widget's gap below
 * the status bar grows with spacingPercent, so a caller moving the value from 0 to 1 sees the
 * widget slide down. All layout sizes derive from the view's size and density each time onDraw
 * runs; only spacingPercent and wallpaperDrawable are stored. setWallpaperDrawable, verifyDrawable
 * and onDetachedFromWindow together register and release the drawable's callback so the drawable's
 * own invalidations redraw this view.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.minimal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LayoutMath;

public class TopWidgetSpacingPreviewView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path clipPath = new Path();

    /**
     * Fraction in [0, 1] set by setSpacingPercent; scales the gap drawn above the widget card.
     */
    public float spacingPercent;

    public Drawable wallpaperDrawable;

    public TopWidgetSpacingPreviewView(Context context) {
        this(context, null);
    }

    public TopWidgetSpacingPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWidgetSpacingPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public void setWallpaperDrawable(Drawable drawable) {
        // The same drawable returns at once, so its callback is neither cleared nor set again.
        if (wallpaperDrawable == drawable) {
            return;
        }

        if (wallpaperDrawable != null) {
            // The old drawable's callback is cleared before replacement so it stops pointing at
            // this view.
            wallpaperDrawable.setCallback(null);
        }

        wallpaperDrawable = drawable;

        if (wallpaperDrawable != null) {
            wallpaperDrawable.setCallback(this);
        }

        invalidate();
    }

    public void setSpacingPercent(float percent) {
        float safePercent = clamp(percent, 0f, 1f);

        // Near-equal values below 0.0001 skip the redraw.
        if (Math.abs(spacingPercent - safePercent) < 0.0001f) {
            return;
        }

        spacingPercent = safePercent;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        if (width <= 0 || height <= 0) {
            return;
        }

        // The inset is about 1.8 percent of the shorter side but kept between 2 and 4 dp; the
        // radius works the same way with 12 to 22 dp.
        float frameInset = clamp(Math.min(width, height) * 0.018f, dpToPx(2), dpToPx(4));
        float frameRadius = clamp(Math.min(width, height) * 0.085f, dpToPx(12), dpToPx(22));
        // Subtracting the inset keeps the screen's corners concentric with the frame's outer
        // corners.
        float screenRadius = Math.max(0f, frameRadius - frameInset);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF1F2422);
        rect.set(0f, 0f, width, height);
        canvas.drawRoundRect(rect, frameRadius, frameRadius, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(Math.max(1f, dpToPx(1)));
        fillPaint.setColor(0x66101210);
        // The stroke rect is inset by half the stroke width so the whole border line falls inside
        // the view bounds.
        rect.set(
                fillPaint.getStrokeWidth() / 2f,
                fillPaint.getStrokeWidth() / 2f,
                width - fillPaint.getStrokeWidth() / 2f,
                height - fillPaint.getStrokeWidth() / 2f
        );
        canvas.drawRoundRect(rect, frameRadius, frameRadius, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);

        rect.set(frameInset, frameInset, width - frameInset, height - frameInset);

        clipPath.reset();
        clipPath.addRoundRect(rect, screenRadius, screenRadius, Path.Direction.CW);

        canvas.save();
        canvas.clipPath(clipPath);
        // From here on coordinates are relative to the screen's top left and drawing stays inside
        // the rounded screen; canvas.restore at the end undoes both.
        canvas.translate(rect.left, rect.top);

        // Read before rect is reused for later shapes, which would otherwise change these sizes.
        float screenWidth = rect.width();
        float screenHeight = rect.height();

        if (wallpaperDrawable == null) {
            fillPaint.setColor(0xFFE0E2DF);
            canvas.drawRect(0f, 0f, screenWidth, screenHeight, fillPaint);
        } else {
            int intrinsicWidth = wallpaperDrawable.getIntrinsicWidth();
            int intrinsicHeight = wallpaperDrawable.getIntrinsicHeight();

            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                // Taking the larger ratio covers the whole screen and crops the overflow. For a
                // 200 by 400 screen and a 1080 by 1920 image, scale is about 0.2083, giving 225 by
                // 400 drawn with left -12 and top 0.
                float scale = Math.max(
                        screenWidth / intrinsicWidth,
                        screenHeight / intrinsicHeight
                );

                int drawWidth = Math.round(intrinsicWidth * scale);
                int drawHeight = Math.round(intrinsicHeight * scale);

                int left = Math.round((screenWidth - drawWidth) / 2f);
                int top = Math.round((screenHeight - drawHeight) / 2f);

                wallpaperDrawable.setBounds(left, top, left + drawWidth, top + drawHeight);
            } else {
                // Drawables without an intrinsic size, such as a plain colour, are stretched to
                // the screen.
                wallpaperDrawable.setBounds(0, 0, Math.round(screenWidth), Math.round(screenHeight));
            }

            wallpaperDrawable.draw(canvas);
        }

        final float top_bar_height = Math.max(screenHeight * 0.060f, dpToPx(12));
        float widgetUsableHeight = Math.max(1f, screenHeight - top_bar_height - dpToPx(10));
        final float row_height = clamp(widgetUsableHeight / 8f, dpToPx(32), screenHeight * 0.160f);
        final float row_gap = clamp(screenHeight * 0.036f, dpToPx(7), dpToPx(14));
        final float icon_size = clamp(screenHeight * 0.072f, dpToPx(18), dpToPx(28));

        // Room left for the gap after the bar, widget, row gap, three icon heights and 12 dp. At
        // density 1 and screenHeight 400 this gives a 24 bar, row 45.75, gap 14, icon 28, so 400 -
        // 24 - 45.75 - 14 - 84 - 12 = 220.25.
        float availableSpacing = Math.max(0f, screenHeight - top_bar_height - row_height - row_gap - (icon_size * 3f) - dpToPx(12));
        // The gap is capped at half the screen before scaling; in that example min(200, 220.25) is
        // 200, so percent 0.5 gives margin_top 100 and widget_top 124.
        float margin_top = Math.min(screenHeight * 0.50f, availableSpacing) * spacingPercent;

        float widget_top = top_bar_height + margin_top;
        float widget_bottom = widget_top + row_height;

        float appsStart = widget_bottom + row_gap;

        // Top status bar
        fillPaint.setColor(0x33000000);
        canvas.drawRect(0f, 0f, screenWidth, top_bar_height, fillPaint);

        timePaint.setColor(0xEEFFFFFF);
        timePaint.setTextSize(clamp(top_bar_height * 0.34f, dpToPx(5), dpToPx(9)));
        timePaint.setFakeBoldText(true);

        float baseline = top_bar_height * 0.58f;
        Paint.FontMetrics metrics = timePaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the text's glyph box
        // vertically on the dots' line.
        float time_y = baseline - ((metrics.ascent + metrics.descent) / 2f);
        canvas.drawText("14:37", screenWidth * 0.08f, time_y, timePaint);
        timePaint.setFakeBoldText(false);

        fillPaint.setColor(0xEEFFFFFF);
        float dot_size = Math.max(1f, top_bar_height * 0.055f);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(
                    screenWidth * (0.28f + i * 0.07f),
                    baseline,
                    dot_size,
                    fillPaint
            );
        }

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(Math.max(1f, top_bar_height * 0.045f));
        fillPaint.setColor(0xEEFFFFFF);
        float battery_h = top_bar_height * 0.20f;
        float battery_x = screenWidth * 0.82f;
        rect.set(
                battery_x,
                baseline - (battery_h / 2f),
                battery_x + (top_bar_height * 0.46f),
                baseline + (battery_h / 2f)
        );
        canvas.drawRoundRect(rect, battery_h * 0.24f, battery_h * 0.24f, fillPaint);

        fillPaint.setStyle(Paint.Style.FILL);
        // The cap rectangle is computed from the body's rect.right because all arguments are
        // evaluated before rect.set overwrites it.
        rect.set(
                rect.right + fillPaint.getStrokeWidth(),
                baseline - (battery_h * 0.22f),
                top_bar_height * 0.46f * 0.10f + (fillPaint.getStrokeWidth() + rect.right),
                baseline + (battery_h * 0.22f)
        );
        canvas.drawRoundRect(rect, top_bar_height * 0.46f * 0.05f, top_bar_height * 0.46f * 0.05f, fillPaint);

        rect.set(
                battery_x + top_bar_height * 0.46f * 0.12f,
                baseline - (battery_h * 0.28f),
                battery_x + top_bar_height * 0.46f * 0.66f,
                baseline + (battery_h * 0.28f)
        );
        canvas.drawRoundRect(rect, battery_h * 0.12f, battery_h * 0.12f, fillPaint);

        // Spacing area
        if (margin_top > 1f) {
            fillPaint.setColor(0x22FFFFFF);
            canvas.drawRect(0f, top_bar_height, screenWidth, widget_top, fillPaint);
        }

        // Widget
        float widget_left = screenWidth * 0.10f;
        float widget_right = screenWidth * 0.88f;
        float widget_height = Math.max(1f, widget_bottom - widget_top);

        // Limited to 34 percent of the card height so short cards keep rounded ends without the
        // corners overlapping.
        float widget_radius = Math.min(dpToPx(10), widget_height * 0.34f);

        fillPaint.setColor(0xECFFFFFF);
        rect.set(widget_left, widget_top, widget_right, widget_bottom);
        canvas.drawRoundRect(rect, widget_radius, widget_radius, fillPaint);

        fillPaint.setColor(0x55234B37);
        rect.set(
                widget_left + screenWidth * 0.08f,
                widget_top + widget_height * 0.25f,
                widget_left + screenWidth * 0.20f,
                widget_top + widget_height * 0.56f
        );
        canvas.drawRoundRect(rect, widget_height * 0.08f, widget_height * 0.08f, fillPaint);

        fillPaint.setColor(0x336B7280);
        float widget_text_left = widget_left + screenWidth * 0.25f;
        rect.set(
                widget_text_left,
                widget_top + widget_height * 0.30f,
                widget_right - screenWidth * 0.12f,
                widget_top + widget_height * 0.40f
        );
        float small_line_height = widget_height * 0.05f;
        canvas.drawRoundRect(rect, small_line_height, small_line_height, fillPaint);

        rect.set(
                widget_text_left,
                widget_top + widget_height * 0.57f,
                widget_right - screenWidth * 0.26f,
                widget_top + widget_height * 0.66f
        );
        canvas.drawRoundRect(rect, small_line_height, small_line_height, fillPaint);

        // Apps
        float icon_x_pos = screenWidth * 0.17f;

        float icon_pos_2_x = screenWidth * 0.28f;
        float text_line_height = Math.max(1f, icon_size * 0.18f);
        int[] icon_colors = new int[]{
                0xB8234B37,
                0xA4576B5A,
                0x9A1F6F54,
                0x8B374151
        };

        for (int i = 0; i < 4; i++) {
            float row_y = LayoutMath.scaleAndOffset(i, 0.5f, icon_size, appsStart);
            // Rows that would start within 18 dp of the screen bottom end the loop, so a large gap
            // can leave fewer than four rows drawn.
            if (row_y > screenHeight - dpToPx(18)) {
                break;
            }

            fillPaint.setColor(icon_colors[i % icon_colors.length]);
            float app_icon_size = icon_size * 0.44f;
            rect.set(
                    icon_x_pos - app_icon_size / 2f,
                    row_y - app_icon_size / 2f,
                    icon_x_pos + app_icon_size / 2f,
                    row_y + app_icon_size / 2f
            );
            canvas.drawRoundRect(rect, app_icon_size * 0.28f, app_icon_size * 0.28f, fillPaint);

            fillPaint.setColor(0x66505E56);
            rect.set(
                    icon_pos_2_x,
                    row_y - (text_line_height / 2f),
                    Math.min(screenWidth * 0.84f, icon_pos_2_x + screenWidth * 0.46f),
                    row_y + (text_line_height / 2f)
            );
            canvas.drawRoundRect(rect, text_line_height / 2f, text_line_height / 2f, fillPaint);
        }

        // Navigation bar
        fillPaint.setColor(0x66374151);
        float nav_line_height = Math.max(1f, dpToPx(2));
        float nav_center = screenWidth / 2f;
        rect.set(
                nav_center - (screenWidth * 0.36f / 2f),
                screenHeight - dpToPx(7),
                nav_center + (screenWidth * 0.36f / 2f),
                screenHeight - dpToPx(7) + nav_line_height
        );
        canvas.drawRoundRect(rect, nav_line_height / 2f, nav_line_height / 2f, fillPaint);

        canvas.restore();
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        // Lets the wallpaper drawable's invalidate requests redraw this view.
        return drawable == wallpaperDrawable || super.verifyDrawable(drawable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The callback is cleared on detach so the drawable no longer refers to a view that has
        // left the window.
        if (wallpaperDrawable != null) {
            wallpaperDrawable.setCallback(null);
        }

        super.onDetachedFromWindow();
    }
}
