/*
 * Draws three side-by-side theme previews (indexes 0, 1 and 2) on a rounded background card and
 * turns taps on them into dark-mode selections. onDraw lays out the three rectangles with
 * layoutPreviews and paints each one with drawPreview, which outlines whichever index equals
 * selectedMode. onTouchEvent runs the same layout through hitTestMode, so drawing and touch always
 * use the same geometry. A tap only counts when the finger goes down and comes up inside the same
 * preview; it is then passed to SettingPage.applyDarkModeSelection with the tapped index. A tap
 * does not change selectedMode here, so the highlight only moves when setSelectedMode is called.
 */
package com.lanravik.launcher.one.settings.view;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.R;

import unnamed.LauncherUtils;
import unnamed.ModeClickListener;
import unnamed.SettingPage;
import unnamed.TaggedDelegate;

public class DarkModePreviewView extends View {

    /**
     * One Paint is shared by every draw step, and each step sets its own style and color before
     * drawing.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every rounded rectangle drawn, so onDraw creates no new objects.
     */
    public final RectF scratchRect = new RectF();
    public final RectF lightPreviewRect = new RectF();
    public final RectF darkPreviewRect = new RectF();
    public final RectF autoPreviewRect = new RectF();

    /**
     * Index of the outlined preview, 0 to 2; it starts at 1, so the middle preview is outlined
     * until setSelectedMode says otherwise.
     */
    public int selectedMode = 1;
    /**
     * Preview under the current ACTION_DOWN, or -1 when no gesture is being tracked.
     */
    public int pressedMode = -1;

    public ModeClickListener modeClickListener;

    /**
     * All three constructors apply the same setup: the view takes clicks but not focus and is
     * hidden from accessibility services.
     */
    public DarkModePreviewView(Context context) {
        super(context);
        setClickable(true);
        setFocusable(false);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public DarkModePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(false);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public DarkModePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(false);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float cornerRadius = LauncherUtils.dpToPxInt(12);
        // The style is set back to FILL because drawPreview can leave the shared paint in STROKE
        // mode after drawing the selection ring.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.setting_group_bg));
        scratchRect.set(0f, 0f, viewWidth, viewHeight);
        canvas.drawRoundRect(scratchRect, cornerRadius, cornerRadius, paint);

        layoutPreviews(viewWidth, viewHeight);
        boolean systemDark = (Resources.getSystem().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        drawPreview(canvas, lightPreviewRect, 0, systemDark);
        drawPreview(canvas, darkPreviewRect, 1, false);
        drawPreview(canvas, autoPreviewRect, 2, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so its parent gets the touch instead.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedMode = hitTestMode(event.getX(), event.getY());
                // Returning false when the touch lands in a gap or margin means this view receives
                // no more events from that gesture.
                if (pressedMode == -1) {
                    return false;
                }
                setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedMode == -1) {
                    return false;
                }
                // The release point is tested again, so a finger that slides from one preview to
                // another and lifts there selects nothing, although the event is still consumed.
                int releasedMode = hitTestMode(event.getX(), event.getY());
                int activeMode = pressedMode;
                pressedMode = -1;
                setPressed(false);
                if (releasedMode == activeMode) {
                    super.performClick();
                    if (activeMode == 0) {
                        // modeClickListener must be a TaggedDelegate whose delegate is a
                        // SettingPage, or these casts throw ClassCastException; a null listener
                        // means the tap is ignored.
                        if (modeClickListener != null) {
                            SettingPage.applyDarkModeSelection((SettingPage) ((TaggedDelegate) modeClickListener).delegate, 0);
                        }
                    } else if (activeMode == 1) {
                        if (modeClickListener != null) {
                            SettingPage.applyDarkModeSelection((SettingPage) ((TaggedDelegate) modeClickListener).delegate, 1);
                        }
                    } else if (activeMode == 2) {
                        if (modeClickListener != null) {
                            SettingPage.applyDarkModeSelection((SettingPage) ((TaggedDelegate) modeClickListener).delegate, 2);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedMode = -1;
                setPressed(false);
                return true;
            default:
                // Moves and other actions during a tracked press are consumed. With no press being
                // tracked, the base View handles them.
                if (pressedMode == -1) {
                    return super.onTouchEvent(event);
                }
                return true;
        }
    }

    @Override
    public final boolean performClick() {
        // Runs the base click handling, such as listeners and the click sound, and always reports
        // the click as handled.
        super.performClick();
        return true;
    }

    public void setOnModeClickListener(ModeClickListener modeClickListener) {
        this.modeClickListener = modeClickListener;
    }

    /**
     * Redraws only when the value changes. The value is not range-checked; anything outside 0 to 2
     * leaves every preview without an outline.
     */
    public void setSelectedMode(int selectedMode) {
        if (this.selectedMode == selectedMode) {
            return;
        }
        this.selectedMode = selectedMode;
        invalidate();
    }

    /**
     * Example with dpToPxInt(n) returning n and a width of 360: (360-96)/3=88, clamped to the
     * range 76 to 86 gives 86; height is 86*104/76≈117.7 and gap is (360-258)/4=25.5. That places
     * the previews at x 25.5–111.5, 137–223 and 248.5–334.5, centred vertically.
     */
    public final void layoutPreviews(float viewWidth, float viewHeight) {
        float minPreviewWidth = LauncherUtils.dpToPxInt(76);
        float spacing = LauncherUtils.dpToPxInt(24);
        float previewWidth = Math.min(
                LauncherUtils.dpToPxInt(86),
                Math.max(minPreviewWidth, (viewWidth - spacing * 4f) / 3f)
        );
        float previewHeight = previewWidth * 104f / 76f;
        // 三个预览之间及两侧的等宽间距
        float gap = (viewWidth - previewWidth * 3f) / 4f;
        // A view shorter than previewHeight gives a negative top, so the previews are cut off at
        // the top and bottom edges.
        float top = (viewHeight - previewHeight) / 2f;
        float bottom = top + previewHeight;

        lightPreviewRect.set(gap, top, gap + previewWidth, bottom);
        darkPreviewRect.set(
                gap * 2f + previewWidth,
                top,
                gap * 2f + previewWidth * 2f,
                bottom
        );
        autoPreviewRect.set(
                previewWidth * 2f + gap * 3f,
                top,
                gap * 3f + previewWidth * 3f,
                bottom
        );
    }

    /**
     * Layout is recomputed from the current size, so hit-testing stays correct even when the view
     * has been resized since its last draw. In a narrow view the gap can go negative (width 200
     * gives gap -7) and the rectangles overlap; the check order then gives priority to 0, then 1,
     * then 2.
     */
    public final int hitTestMode(float x, float y) {
        layoutPreviews(getWidth(), getHeight());
        if (lightPreviewRect.contains(x, y)) {
            return 0;
        }
        if (darkPreviewRect.contains(x, y)) {
            return 1;
        }
        if (autoPreviewRect.contains(x, y)) {
            return 2;
        }
        return -1;
    }

    /**
     * The card, the two lines and the dot sit at fixed dp offsets from the top-left corner of
     * bounds, except that the dot is anchored to the bottom-right corner. Only bounds sets the
     * outer size.
     */
    public final void drawPreview(Canvas canvas, RectF bounds, int mode, boolean dark) {
        float left = bounds.left;
        float top = bounds.top;
        float width = bounds.width();
        float height = bounds.height();
        float cornerRadius = LauncherUtils.dpToPxInt(10);
        // The dark flag chooses between fixed ARGB colors and, for some parts, colors read from
        // app resources.
        int backgroundColor = dark ? 0xFF151515 : 0xFFF4F4F4;
        int cardColor = dark ? 0xFF0B8B7A : ContextCompat.getColor(getContext(), R.color.darken_pri);
        int detailColor = dark ? 0xFFA3A3A3 : 0xFF616161;
        int secondDetailColor = dark ? 0xFF626262 : 0xFF9E9E9E;
        int accentColor = dark ? 0xFF4DB6AC : ContextCompat.getColor(getContext(), R.color.primary);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        scratchRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(scratchRect, cornerRadius, cornerRadius, paint);

        paint.setColor(cardColor);
        scratchRect.set(
                left + LauncherUtils.dpToPxInt(12),
                top + LauncherUtils.dpToPxInt(14),
                left + width - LauncherUtils.dpToPxInt(12),
                top + LauncherUtils.dpToPxInt(33)
        );
        canvas.drawRoundRect(scratchRect, LauncherUtils.dpToPxInt(7), LauncherUtils.dpToPxInt(7), paint);

        paint.setColor(detailColor);
        scratchRect.set(
                left + LauncherUtils.dpToPxInt(14),
                top + LauncherUtils.dpToPxInt(52),
                left + width - LauncherUtils.dpToPxInt(22),
                top + LauncherUtils.dpToPxInt(60)
        );
        canvas.drawRoundRect(scratchRect, LauncherUtils.dpToPxInt(4), LauncherUtils.dpToPxInt(4), paint);
        paint.setColor(secondDetailColor);
        scratchRect.set(
                left + LauncherUtils.dpToPxInt(14),
                top + LauncherUtils.dpToPxInt(69),
                left + width - LauncherUtils.dpToPxInt(32),
                top + LauncherUtils.dpToPxInt(77)
        );
        canvas.drawRoundRect(scratchRect, LauncherUtils.dpToPxInt(4), LauncherUtils.dpToPxInt(4), paint);

        paint.setColor(accentColor);
        canvas.drawCircle(
                left + width - LauncherUtils.dpToPxInt(20),
                top + height - LauncherUtils.dpToPxInt(22),
                LauncherUtils.dpToPxInt(8),
                paint
        );

        if (mode == selectedMode) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(LauncherUtils.dpToPxInt(2));
            paint.setColor(ContextCompat.getColor(getContext(), R.color.primary_theme));
            // A 2dp stroke is centred on its path, so insetting the path by 1dp puts the outer
            // edge of the ring exactly on bounds.
            scratchRect.set(
                    left + LauncherUtils.dpToPxInt(1),
                    top + LauncherUtils.dpToPxInt(1),
                    left + width - LauncherUtils.dpToPxInt(1),
                    top + height - LauncherUtils.dpToPxInt(1)
            );
            canvas.drawRoundRect(scratchRect, cornerRadius, cornerRadius, paint);
        }
    }
}
