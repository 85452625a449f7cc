/*
 * Animated preview of a two-window terminal. A looping 8.8 s ValueAnimator feeds its fraction to
 * computeState, which fills the shared AnimationState, and onDraw uses that state to paint a
 * sliding window list, two crossfading terminals and a circular cursor. All drawing happens in a
 * 142-unit-high coordinate space that onSizeChanged scales to the real height. updateAnimation
 * runs from the attach, size, visibility, focus and configuration callbacks. It starts the loop
 * only when the view is shown and sized, and it holds a still frame when the system animator scale
 * is 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.provider.Settings;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;

public final class TerminalPreviewView extends View {
    /**
     * Share of the width taken by the window list; both panels move by this fraction, so the list
     * enters fully as the terminal moves aside.
     */
    private static final float DUAL_PANEL_RATIO = 0.41f;

    /**
     * Height of the drawing space; onSizeChanged sets scale so these units fill the view's real
     * height.
     */
    private static final float BASE_HEIGHT = 142f;

    /**
     * Preferred width in dp, also the most onMeasure allows.
     */
    private static final float BASE_WIDTH = 316f;

    /**
     * Length of one loop; computeState turns the animator fraction back into milliseconds with it.
     */
    private static final long CYCLE_DURATION_MS = 8800L;

    /**
     * Only measured, never drawn: the trailing space puts the caret one character past the drawn
     * prompt, which has no space.
     */
    private static final String PROMPT_PARENT = "dna@pixel-8:~/win3$ ";

    private static final String PROMPT_ROOT = "dna@pixel-8:~$ ";

    /**
     * View width in base units (pixels divided by scale), set in onSizeChanged; 0 before the first
     * layout.
     */
    public float width;

    public ColorPalette palette;

    /**
     * True when the system animator duration scale is 0; read on attach and on regaining window
     * focus.
     */
    public boolean reduceMotion;

    public final String windowLabel;

    /**
     * Window list width in base units, width times DUAL_PANEL_RATIO.
     */
    public float panelWidth;

    /**
     * Caret offsets in base units, measured at text size 10 to match the prompt lines drawTerminal
     * draws.
     */
    public float promptWidth;

    public float winPromptWidth;

    /**
     * Shared by all drawing, so each draw sets the size, color, alpha and style it needs, and
     * stroke passes switch back to FILL afterwards.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF barRect = new RectF();

    public final RectF badgeRect = new RectF();

    public final AnimationState animState = new AnimationState();

    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * Pixels per base unit; 1 until the first size change.
     */
    public float scale = 1f;

    public TerminalPreviewView(Context context) {
        super(context);
        windowLabel = context.getString(R.string.cli_window_new);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setStrokeWidth(1f);
        // onDraw reads palette unconditionally, so it must exist before the first draw.
        updatePalette();
        // Fills animState with the first frame, so a draw before the animator runs still has valid
        // positions.
        computeState(0f, reduceMotion, animState);
        animator.setDuration(CYCLE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            computeState(animation.getAnimatedFraction(), reduceMotion, animState);
            invalidate();
        });
    }

    /**
     * Computes the animation state for the given progress [0, 1].
     *
     * Timeline (8800ms total):
     *   0-2200ms:    single terminal
     *   2200-4400ms: window list slides in, cursor moves right
     *   4400-6600ms: cursor moves to the new-window entry, window list slides out,
     *                second terminal fades in
     *   6600-8800ms: second terminal, fading back to the first at the end
     */
    public static void computeState(float progress, boolean reduced, AnimationState out) {
        // Clamps progress to [0, 1] before converting it to milliseconds.
        float p = Math.min(1f, progress);
        float slide = 0f;
        float t = Math.max(0f, p) * (float) CYCLE_DURATION_MS;

        out.crossfade = 0f;
        out.cursorX = 0.125f;
        out.cursorY = 70f;
        out.cursorAlpha = 0f;
        // The caret blinks in 600 ms halves: t = 700 gives 1, so it is hidden; t = 1300 gives 2,
        // so it is shown.
        out.cursorVisible = ((long) t / 600L) % 2L == 0L;

        float reveal;
        if (t >= 2200 && t < 4400) {
            // Quadratic ease-out over the first 220 ms of the phase, after which values hold until
            // 4400; t = 2310 gives tt 0.5, eased 0.75 and cursorX 0.40625.
            float tt = Math.max(0f, Math.min(1f, (t - 2200) / 220f));
            float eased = 1f - (1f - tt) * (1f - tt);

            out.cursorX = 0.125f + 0.375f * eased;
            out.cursorAlpha = 1f;
            reveal = eased;
        } else if (t >= 4400 && t < 6600) {
            float tt = Math.max(0f, Math.min(1f, (t - 4400) / 220f));
            float eased = 1f - (1f - tt) * (1f - tt);

            // This step starts at 4620, after the 220 ms move, and lasts 180 ms; in it the cursor
            // fades, the second terminal fades in and the list slides out together.
            float cursorPhase = Math.max(0f, Math.min(1f, (t - 4620) / 180f));
            float emerge = 1f - Math.max(0f, Math.min(1f, cursorPhase));

            // Moves the cursor from 0.5 to 0.205 of the width and down 45 units, next to the
            // window label line drawn at y 118.
            out.cursorX = 0.5f - 0.29500002f * eased;
            out.cursorY = 70f + 45f * eased;
            out.cursorAlpha = 1f - cursorPhase;
            out.crossfade = cursorPhase;
            // Reduces to emerge squared; t = 4710 gives cursorPhase 0.5, reveal 0.25 and crossfade
            // 0.5.
            reveal = 1f - (1f - emerge * emerge);
        } else {
            if (t >= 6600) {
                // Crossfade stays 1 until 8360 ms and then falls to 0 over the last 440 ms, so the
                // loop restarts on the first terminal without a jump; before 2200 it stays 0.
                float tt = Math.max(0f, Math.min(1f, (t - 8360) / 440f));
                out.crossfade = 1f - tt;
            }
            reveal = 0f;
        }

        // Reduced motion ignores the timeline and gives a still frame: the second terminal, a
        // steady caret, a hidden cursor, and the list off screen because slide stays 0.
        if (reduced) {
            out.crossfade = 1f;
            out.cursorX = 0.205f;
            out.cursorY = 70f + 45f;
            out.cursorAlpha = 0f;
            out.cursorVisible = true;
        } else {
            slide = reveal;
        }

        // The window list slides in from the left while the terminal is pushed right and dimmed.
        out.panelShiftLeft = (slide - 1f) * DUAL_PANEL_RATIO;
        // slide 0 gives shifts -0.41 and 0, which puts the list left of the view; slide 1 gives 0
        // and 0.41, with the list at the left edge and the terminal pushed right by its width.
        out.panelShiftRight = DUAL_PANEL_RATIO * slide;
        out.shadowAlpha = slide * 0.2f;
    }

    public final void applyColor(int color, float alphaScale) {
        paint.setColor(color);
        // Replaces the color's own alpha with the scale (0.06 gives 15), so transparency is set
        // only here.
        paint.setAlpha(Math.round(alphaScale * 255f));
    }

    public final void drawTerminal(float opacity, Canvas canvas, boolean showWindow3Title) {
        // Skips a fully faded terminal, so at crossfade 0 or 1 only one of the two is drawn.
        if (opacity <= 0f) {
            return;
        }

        if (!showWindow3Title) {
            drawLine(canvas, "Welcome to DNA Launcher", 10f, 22f, 9f, palette.cardBackgroundColor, opacity);
            drawLine(canvas, "dna@pixel-8:~$ time", 10f, 44f, 10f, palette.accent, opacity);
            drawLine(canvas, "Sep 8, 2026 18:40", 10f, 64f, 10f, palette.cardBackgroundColor, opacity);
        }

        float promptY = showWindow3Title ? 24f : 90f;
        String promptText = showWindow3Title ? "dna@pixel-8:~/win3$" : "dna@pixel-8:~$";
        drawLine(canvas, promptText, 10f, promptY, 10f, palette.accent, opacity);

        // Both terminals share the one blink state.
        if (animState.cursorVisible) {
            float promptAdvance = showWindow3Title ? winPromptWidth : promptWidth;
            drawLine(canvas, "\u258F", 10f + promptAdvance, promptY, 10f, palette.accent, opacity);
        }
    }

    public final void updatePalette() {
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDark = nightMode == Configuration.UI_MODE_NIGHT_YES;
        // Rebuilt from the current night mode on every call and then redrawn; attach and
        // configuration changes call this again so the colors follow the theme.
        palette = new ColorPalette(isDark ? 0xFFFFB020 : 0xFFB87800, isDark, false);
        invalidate();
    }

    public final void drawLine(Canvas canvas, String text, float x, float y, float sizeSp, int color, float opacity) {
        // Sizes are in base units because onDraw scales the canvas first.
        paint.setTextSize(sizeSp);
        applyColor(color, opacity);
        canvas.drawText(text, x, y, paint);
    }

    public final void updateAnimation() {
        if (animator == null) {
            return;
        }
        // Reduced motion stops the loop and shows the still frame, whatever the view's visibility.
        if (reduceMotion) {
            animator.cancel();
            computeState(0f, true, animState);
            invalidate();
            return;
        }
        boolean canAnimate = isAttachedToWindow()
            && isShown()
            && getWindowVisibility() == View.VISIBLE
            && getWidth() > 0
            && getHeight() > 0;
        // Without a visible, nonzero-sized view, cancel stops updates and the last computed frame
        // stays in animState.
        if (!canAnimate) {
            animator.cancel();
            return;
        }
        // Repeated calls from the many callbacks leave a running loop alone instead of restarting
        // it at frame zero.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A duration scale of 0 counts as reduced motion; 1 is assumed when the setting is absent.
        reduceMotion = android.provider.Settings.Global.getFloat(
            getContext().getContentResolver(),
            android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        ) == 0f;
        updatePalette();
        updateAnimation();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePalette();
        updateAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the loop before detaching, so the update listener no longer invalidates a detached
        // view.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(palette.pageBackgroundColor);

        canvas.save();
        // Everything below uses base units: scale maps 142 units to the real height, and width is
        // already scaled down.
        canvas.scale(scale, scale);
        canvas.clipRect(0f, 0f, width, BASE_HEIGHT);

        // Left panel
        canvas.save();
        // The window list is drawn first so the terminal panel, drawn next, can cover it.
        canvas.translate(animState.panelShiftLeft * width, 0f);

        applyColor(palette.cardBackgroundColor, 0.06f);
        canvas.drawRect(0f, 0f, panelWidth, BASE_HEIGHT, paint);

        applyColor(palette.accent, 0.12f);
        canvas.drawRoundRect(barRect, 4f, 4f, paint);
        paint.setStyle(Paint.Style.STROKE);
        applyColor(palette.accent, 1f);
        canvas.drawRoundRect(barRect, 4f, 4f, paint);
        paint.setStyle(Paint.Style.FILL);
        drawLine(canvas, "win1 \u00B7 time", 10f, 30f, 10f, palette.accent, 1f);
        drawLine(canvas, "win2 \u00B7 apps", 10f, 58f, 10f, palette.cardBackgroundColor, 0.8f);
        drawLine(canvas, windowLabel, 10f, 118f, 10f, palette.accent, 1f);

        applyColor(palette.accent, 0.15f);
        canvas.drawRoundRect(badgeRect, 3f, 3f, paint);
        drawLine(canvas, "PRO", 3f + badgeRect.left, 118f, 9f, palette.accent, 1f);

        canvas.restore();

        // Right panel (terminal content)
        canvas.save();
        canvas.translate(animState.panelShiftRight * width, 0f);

        // This opaque fill hides the list wherever the terminal panel sits, so only the strip left
        // of its shift shows.
        applyColor(palette.pageBackgroundColor, 1f);
        canvas.drawRect(0f, 0f, width, BASE_HEIGHT, paint);

        // The terminals get complementary opacities; at crossfade 0.5 each draws at half strength.
        float leftOpacity = 1f - animState.crossfade;
        drawTerminal(leftOpacity, canvas, false);
        drawTerminal(animState.crossfade, canvas, true);

        // Dims the terminal with up to 20% black as the list slides in.
        applyColor(Color.BLACK, animState.shadowAlpha);
        canvas.drawRect(0f, 0f, width, BASE_HEIGHT, paint);

        canvas.restore();

        // Cursor overlay (on top of panels)
        applyColor(palette.accent, animState.cursorAlpha * 0.55f);
        // Drawn outside both panel transforms, so the cursor moves independently: a
        // half-transparent fill plus an opaque ring, both invisible at cursorAlpha 0.
        canvas.drawCircle(animState.cursorX * width, animState.cursorY, 7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        applyColor(palette.accent, animState.cursorAlpha);
        canvas.drawCircle(animState.cursorX * width, animState.cursorY, 7f, paint);
        paint.setStyle(Paint.Style.FILL);

        // Undoes the scale and clip set at the start.
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the preferred size is 632 × 284 px.
        int preferredWidth = Math.round(BASE_WIDTH * density);
        int preferredHeight = Math.round(BASE_HEIGHT * density);
        // Width never exceeds the preferred width, even under an exact spec; height follows the
        // spec.
        setMeasuredDimension(
            Math.min(preferredWidth, resolveSize(preferredWidth, widthMeasureSpec)),
            resolveSize(preferredHeight, heightMeasureSpec)
        );
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height of 284 px gives scale 2, and a 632 px width then gives width 316; a zero height
        // keeps scale 1 instead of dividing by zero.
        scale = h > 0 ? (float) h / BASE_HEIGHT : 1f;
        width = w / scale;
        panelWidth = width * DUAL_PANEL_RATIO;
        // The rects depend on panelWidth, so they are rebuilt on every size change; with width
        // 316, panelWidth is 129.56 and the badge spans 99.56 to 123.56.
        barRect.set(5f, 13f, panelWidth - 5f, 40f);
        badgeRect.set(panelWidth - 30f, 108f, panelWidth - 6f, 122f);
        // Measurement needs the same text size the prompts are drawn with.
        paint.setTextSize(10f);
        promptWidth = paint.measureText(PROMPT_ROOT);
        winPromptWidth = paint.measureText(PROMPT_PARENT);
        // A first nonzero size may now meet updateAnimation's start conditions.
        updateAnimation();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A visibility change of this view or an ancestor can stop or restart the loop.
        updateAnimation();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Rereads the animator scale on regaining focus, so a changed system setting takes effect
        // without reattaching.
        if (hasWindowFocus) {
            reduceMotion = android.provider.Settings.Global.getFloat(
                getContext().getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            ) == 0f;
            updateAnimation();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Same check when the whole window is shown or hidden.
        updateAnimation();
    }

    /** One frame of the preview animation, as computeState fills it. */
    public static final class AnimationState {
        /** 0 shows the first terminal, 1 the second. */
        public float crossfade;
        /** Cursor position: x as a fraction of the width, y in preview units. */
        public float cursorX;
        /**
         * In base units: 70 normally, 115 beside the window label.
         */
        public float cursorY;
        /**
         * Alpha of the circular cursor; 0 hides it.
         */
        public float cursorAlpha;
        /**
         * Blink phase of the text caret.
         */
        public boolean cursorVisible;
        /** Horizontal shifts of the window list and the terminal, as fractions of the width. */
        public float panelShiftLeft;
        public float panelShiftRight;
        /**
         * Alpha of the black overlay on the terminal, 0 to 0.2.
         */
        public float shadowAlpha;
    }
}
