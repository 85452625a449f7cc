/*
 * Draws one of six looping vector illustrations on a Canvas, picked by the variant given to the
 * constructor; nothing here is loaded from resources or images, and every shape is computed from
 * the view size and the progress field. When the view is attached, it builds a 0-to-1 linear
 * ValueAnimator that repeats forever, with a duration that depends on the variant. onDraw
 * dispatches on the same variant, and two of the branches delegate to drawKeypad and
 * drawThemeToggle. Every branch reads progress as the position within one animation cycle. All
 * drawing goes through one shared Paint and one shared RectF, so each step sets the style, color
 * and bounds it needs before it draws. On detach the animator is cancelled and dropped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class AnimatedIconView extends View {
    /**
     * Grid positions that variant 0 treats as slotted. These dots are skipped in the main grid
     * pass and are drawn instead as dots travelling between the preview cell and these slots.
     * Position 13 also appears in footerSlots, so that position is drawn by both passes.
     */
    public static final int[] slotIndexes = new int[]{2, 6, 9, 13};
    /**
     * The last three grid positions; variant 0 scales dots in at these positions late in the
     * cycle. They match the range that the reordered dots never reach, because the highest slot an
     * unslotted dot can move to is 11.
     */
    public static final int[] footerSlots = new int[]{12, 13, 14};
    /**
     * One ARGB color per grid position (15 entries). Variant 0 indexes it directly by dot index or
     * slot index, so it needs at least as many entries as the grid has positions.
     */
    public static final int[] palette = new int[]{-10539739, -13730475, -12162904, -6665636, -8758630, -9539986, -12162904, -13730475, -6526152, -6665636, -12748160, -7704769, -10539739, -10719320, -9803158};
    /**
     * Row labels for variant 1. The index also selects the typeface through pickTypeface, so the
     * order here must match the index cases in that method.
     */
    public static final String[] fontNames = new String[]{"Josefin", "Rubik", "Merriweather", "Nunito"};
    /**
     * Tile colors for the single row of keys in drawKeypad; only indexes 0 to 3 are read, because
     * that loop runs four times.
     */
    public static final int[] barColors = new int[]{-1092784, -12409355, -10044566, -18611, -5552196, -14244198, -10720320, -1294214};
    /**
     * Colors for the four dock tiles in drawKeypad, indexed by dock position 0 to 3.
     */
    public static final int[] keyColors = new int[]{-14043402, -10044566, -36797, -8497214};
    /**
     * Created fresh on each attach, and cancelled and set to null on detach; it is null whenever
     * the view is not attached.
     */
    public ValueAnimator animator;
    /**
     * Cycle position read by every drawing path. The formulas assume a value in [0, 1], for
     * example the Math.min(3, ...) guard in variant 1 keeps a value of exactly 1 from indexing
     * past the last font row.
     */
    public float progress;
    /**
     * Picks both the animator timing in onAttachedToWindow and the drawing branch in onDraw; 0 to
     * 4 have their own cases and any other value takes the default branch in both.
     */
    public final int variant;
    /**
     * Anti-aliased and shared by every draw call. Stroke cap, stroke join, text size, text align
     * and typeface are not reset between branches, so any step that depends on them sets them
     * itself.
     */
    public final Paint paint;
    /**
     * Scratch bounds reused by nearly every shape; helpers overwrite it, so a caller must not
     * expect it to keep its value across a helper call.
     */
    public final RectF rect;

    /**
     * Both constructors do the same work. setWillNotDraw(false) clears the View flag that would
     * otherwise let the framework skip onDraw for a view that has no background.
     */
    public AnimatedIconView(Activity activity, int variant) {
        super(activity);
        this.variant = variant;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();
        setWillNotDraw(false);
    }

    public AnimatedIconView(Context context, int variant) {
        super(context);
        this.variant = variant;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();
        setWillNotDraw(false);
    }

    /**
     * Keeps the RGB bits and multiplies only the alpha byte by scale, rounding and clamping to
     * 0..255. The unsigned shift reads the alpha correctly even for negative ints. For example, an
     * opaque color (alpha 255) with scale 0.74 gives round(188.7) = 189, and a scale of 0 gives a
     * fully transparent color with the same RGB.
     */
    public static int scaleAlpha(int color, float scale) {
        return (color & 16777215) | ((Math.max(0, Math.min(255, Math.round(((color >>> 24) & 255) * scale))) & 255) << 24);
    }

    /**
     * Clamps to [0, 1]; it behaves the same as clamp01, and the two are used interchangeably in
     * different drawing paths.
     */
    public static float clampFraction(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    public static float clamp01(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    // Smooth fade-in over [startIn, endIn] followed by a fade-out over [startOut, endOut].
    public static float easeWindow(float value, float startIn, float endIn, float startOut, float endOut) {
        // The fade-in ramp is smoothstepped from startIn to endIn. For easeWindow(p, 0.12, 0.2,
        // 0.34, 0.56) at p = 0.16, the ramp is 0.04 / 0.08 = 0.5, which smoothstep leaves at 0.5.
        float easeIn = smoothStep(clamp01((value - startIn) / (endIn - startIn)));
        // The fade-out factor stays 1 until startOut and falls to 0 by endOut; multiplying by
        // easeIn gives 0 both before startIn and after endOut. At p = 0.45 in the example above,
        // the fade-out ramp is 0.11 / 0.22 = 0.5, so the result is 1 × 0.5 = 0.5.
        float easeOut = clamp01((1.0f - smoothStep(clamp01((value - startOut) / (endOut - startOut)))) * easeIn);
        return easeOut;
    }

    /**
     * Variant 3. Draws an outer card, an inner panel with twinkling sparkles, a dial made of
     * halos, rotating orbit ellipses and spinning glints, then a sweep arc and a tilted knob shape
     * that only show during set windows of the cycle.
     */
    private final void drawThemeToggle(Canvas canvas) {
        // onDraw does not call super for this variant, so this call is the one super.onDraw call
        // for variant 3.
        super.onDraw(canvas);
        boolean darkMode = MathUtils.isDarkMode(getContext());
        float width = getWidth();
        float height = getHeight();
        // The outer card fills the whole view with a 20dp corner radius. Colors come in dark/light
        // pairs chosen by darkMode throughout this method.
        float cornerRadius = MathUtils.dipToPx(getContext(), 20);
        this.rect.set(0.0f, 0.0f, width, height);
        Paint.Style fillStyle = Paint.Style.FILL;
        this.paint.setStyle(fillStyle);
        this.paint.setColor(darkMode ? -13818590 : -4118);
        canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.paint);
        float padding = MathUtils.dipToPx(getContext(), 12);
        float doublePadding = padding * 2.0f;
        float innerHeight = height - doublePadding;
        float innerWidth = width - doublePadding;
        // The inner panel is inset by the 12dp padding on every side; innerWidth and innerHeight
        // are the panel size that later positions are scaled by.
        this.rect.set(padding, padding, padding + innerWidth, padding + innerHeight);
        this.paint.setStyle(fillStyle);
        this.paint.setColor(darkMode ? -15262428 : -1);
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        this.paint.setColor(darkMode ? 805306367 : 436207616);
        // The same rect is drawn twice: first filled, then as a 1dp stroke, which gives the panel
        // an outline.
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
        this.paint.setStyle(fillStyle);
        int sparkleColor = darkMode ? 1728053247 : 610217253;
        for (int index = 0; index < 10; index++) {
            // Sparkle positions scatter by multiplying the index by 37 and 53 modulo 100. For
            // index 3 this gives 111 % 100 = 11 (11% across) and 159 % 100 = 59 (59% down), placed
            // inside the inner panel.
            float sparkleX = index * 37 % 100 / 100.0f * innerWidth + padding;
            float sparkleY = index * 53 % 100 / 100.0f * innerHeight + padding;
            // Each sparkle's sine phase is offset by its index in radians, so the sparkles do not
            // pulse together. twinkle runs 0..1, which makes alpha 35..83 and radius 1dp..2dp.
            float twinkle = (float) Math.sin(this.progress * 3.141592653589793 * 2.0 + index) * 0.5f + 0.5f;
            this.paint.setColor(applyAlpha(sparkleColor, Math.round(48.0f * twinkle + 35.0f)));
            float baseRadius = MathUtils.dipToPx(getContext(), 1);
            canvas.drawCircle(sparkleX, sparkleY, twinkle * MathUtils.dipToPx(getContext(), 1) + baseRadius, this.paint);
        }
        float dialCenterX = innerWidth / 2.0f + padding;
        float dialCenterY = innerHeight * 0.5f + padding;
        // Taking the smaller of 24% of the width and 36% of the height keeps the dial and its
        // 1.32× halo inside the panel whatever the aspect ratio.
        float dialRadius = Math.min(innerWidth * 0.24f, innerHeight * 0.36f);
        float dialProgress = this.progress;
        // An ease-out curve (exponent 2.35) over progress 0.18..1 is added to progress itself, so
        // spin goes from 0 at the start to 2 at the end. At progress 0.59 the ramp is 0.41 / 0.82
        // = 0.5, and 1 − 0.5^2.35 ≈ 0.804, so spin ≈ 1.394.
        float spin = 1.0f - (float) Math.pow(1.0f - clamp01(clamp01((dialProgress - 0.18f) / 0.82f)), 2.35f) + dialProgress;
        // angle therefore runs from 0 to 720 degrees over one cycle. The orbit ellipses use half
        // of it, a full 360-degree turn, so they are back at their starting pose when the animator
        // repeats.
        float angle = spin * 360.0f;
        Paint.Style fillStyle2 = Paint.Style.FILL;
        this.paint.setStyle(fillStyle2);
        this.paint.setColor(darkMode ? 1712885150 : 437816734);
        // Two filled halos, 1.32× and 0.82× the dial radius, are drawn under the stroked dial
        // circle.
        canvas.drawCircle(dialCenterX, dialCenterY, 1.32f * dialRadius, this.paint);
        this.paint.setColor(darkMode ? 573037055 : 271047167);
        canvas.drawCircle(dialCenterX, dialCenterY, dialRadius * 0.82f, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        this.paint.setColor(darkMode ? -1280838657 : -1508340322);
        canvas.drawCircle(dialCenterX, dialCenterY, dialRadius, this.paint);
        float orbitRadiusX = 0.98f * dialRadius;
        float orbitRadiusY = dialRadius * 0.34f;
        float orbitAngle = angle * 0.5f;
        // Three orbit ellipses share a center and size and are set 62 degrees apart;
        // drawRotatedOval draws with whatever style and color the paint holds at that moment, here
        // the 1dp stroke set above.
        drawRotatedOval(canvas, dialCenterX, dialCenterY, orbitRadiusX, orbitRadiusY, orbitAngle);
        drawRotatedOval(canvas, dialCenterX, dialCenterY, orbitRadiusX, orbitRadiusY, orbitAngle + 62.0f);
        drawRotatedOval(canvas, dialCenterX, dialCenterY, orbitRadiusX, orbitRadiusY, orbitAngle - 62.0f);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 2));
        this.paint.setColor(applyAlpha(-4880354, darkMode ? 168 : 132));
        // The fourth, wider and flatter ellipse turns the opposite way at a quarter of the angle,
        // starting from 18 degrees, and uses a thicker 2dp stroke in the accent color.
        drawRotatedOval(canvas, dialCenterX, dialCenterY, 1.16f * dialRadius, dialRadius * 0.24f, -angle * 0.25f + 18.0f);
        this.paint.setStyle(fillStyle2);
        for (int index2 = 0; index2 < 18; index2++) {
            float position = index2;
            // The 18 glints are spaced evenly around a full turn, and the whole ring turns 1.5
            // full circles per unit of spin.
            float glintAngle = 6.2831855f * position / 18.0f + spin * 6.2831855f * 1.5f;
            // index % 5 puts each glint into one of five vertical bands at −0.24, −0.12, 0, 0.12
            // or 0.24 of the radius. Index 7 gives 7 % 5 − 2 = 0, the middle band; index 3 gives
            // 0.12.
            float glintOffset = (index2 % 5 - 2.0f) * 0.12f;
            float glintAlpha = (float) Math.sin(0.61f * position + glintAngle) * 0.5f + 0.5f;
            float glintCos = (float) Math.cos(glintAngle) * dialRadius;
            // Glints in outer bands get a slightly narrower horizontal swing, by 0.18 × |offset|,
            // and sit within 72% of the radius.
            float glintX = (0.72f - Math.abs(glintOffset) * 0.18f) * glintCos + dialCenterX;
            float glintY = (float) Math.sin(position * 0.73f + glintAngle) * dialRadius * 0.22f + (glintOffset * dialRadius + dialCenterY);
            // Every fourth glint (index % 4 == 0) uses the accent color. glintAlpha also drives
            // the alpha, 96..224, and the radius, 1dp..3dp.
            this.paint.setColor(applyAlpha(index2 % 4 == 0 ? -4880354 : (darkMode ? -5770241 : -15168098), Math.round(128.0f * glintAlpha + 96.0f)));
            float baseRadius = MathUtils.dipToPx(getContext(), 1);
            canvas.drawCircle(glintX, glintY, glintAlpha * MathUtils.dipToPx(getContext(), 2) + baseRadius, this.paint);
        }
        // The sweep arcs appear only while progress is between 0.12 and 0.56; at all other times
        // the window is 0 and the block is skipped.
        float dialSweepReveal = easeWindow(this.progress, 0.12f, 0.2f, 0.34f, 0.56f);
        if (!(dialSweepReveal <= 0.0f)) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            float sweepRadiusX = 1.26f * dialRadius;
            float sweepRadiusY = dialRadius * 0.78f;
            this.rect.set(dialCenterX - sweepRadiusX, dialCenterY - sweepRadiusY, dialCenterX + sweepRadiusX, dialCenterY + sweepRadiusY);
            this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 4));
            this.paint.setColor(applyAlpha(-4880354, Math.round(118.0f * dialSweepReveal + 54.0f)));
            // The accent arc starts at 188 degrees plus 0.16 × angle, and its sweep grows from 58
            // to 104 degrees with the reveal. The second, thinner arc keeps a fixed 82-degree
            // sweep and turns a little faster.
            canvas.drawArc(this.rect, 0.16f * angle + 188.0f, 46.0f * dialSweepReveal + 58.0f, false, this.paint);
            this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 2));
            this.paint.setColor(applyAlpha(darkMode ? -5770241 : -15168098, Math.round(dialSweepReveal * 120.0f + 70.0f)));
            canvas.drawArc(this.rect, 208.0f + angle * 0.24f, 82.0f, false, this.paint);
        }
        // The knob shows only between progress 0.04 and 0.5. It is the last element drawn, so
        // returning early when it is hidden skips nothing else.
        float toggleReveal = easeWindow(this.progress, 0.04f, 0.1f, 0.38f, 0.5f);
        if (toggleReveal <= 0.0f) {
            return;
        }
        // twist runs over progress 0.06..0.36 and moves and rotates the knob; lift runs over
        // 0.32..0.5 and adds a further shift down and to the right.
        float toggleKnobTwist = smoothStep(clamp01((this.progress - 0.06f) / 0.3f));
        float toggleKnobLift = smoothStep(clamp01((this.progress - 0.32f) / 0.18f));
        float knobStartX = dialCenterX - 1.42f * dialRadius;
        float liftOffset = toggleKnobLift * dialRadius;
        // As twist goes from 0 to 1, the knob x moves from 1.42 radii left of the dial center to
        // 0.6 radii right of it, and lift adds up to 0.42 radius more.
        float toggleKnobX = liftOffset * 0.42f + ((0.6f * dialRadius + dialCenterX - knobStartX) * toggleKnobTwist + knobStartX);
        // The y position sits 0.42 radius below the dial center. It rises by up to 0.18 radius
        // through sin(twist × π), which peaks at twist 0.5, and lift pushes it 0.12 radius lower.
        float toggleKnobY = liftOffset * 0.12f + (dialRadius * 0.42f + dialCenterY - (float) Math.sin(toggleKnobTwist * 3.141592653589793) * dialRadius * 0.18f);
        // The knob never gets narrower than 8dp or shorter than 24dp, even when the dial is small.
        float toggleKnobWidth = Math.max(MathUtils.dipToPx(getContext(), 8), 0.23f * dialRadius);
        float toggleKnobHeight = Math.max(MathUtils.dipToPx(getContext(), 24), dialRadius * 0.78f);
        int toggleKnobAlpha = Math.round(255.0f * toggleReveal);
        // The rotation runs from −18 degrees at twist 0 to +8 degrees at twist 1, pivoting on the
        // knob center; restoreToCount at the end of the method undoes it.
        int saveCount = canvas.save();
        canvas.rotate(26.0f * toggleKnobTwist + -18.0f, toggleKnobX, toggleKnobY);
        this.paint.setStyle(Paint.Style.FILL);
        // A shadow copy of the body is drawn 1dp right and 2dp down, in black at alpha up to 70
        // (dark) or 34 (light), both scaled by the reveal.
        this.paint.setColor(applyAlpha(-16777216, Math.round(toggleReveal * (darkMode ? 70 : 34))));
        float halfKnobWidth = 0.48f * toggleKnobWidth;
        float knobLeft = toggleKnobX - halfKnobWidth;
        float shadowLeft = MathUtils.dipToPx(getContext(), 1) + knobLeft;
        float shadowTop = toggleKnobY - 0.56f * toggleKnobHeight + MathUtils.dipToPx(getContext(), 2);
        float knobRight = halfKnobWidth + toggleKnobX;
        float shadowRight = MathUtils.dipToPx(getContext(), 1) + knobRight;
        float knobBottom = toggleKnobHeight * 0.42f + toggleKnobY;
        this.rect.set(shadowLeft, shadowTop, shadowRight, MathUtils.dipToPx(getContext(), 2) + knobBottom);
        float knobCorner = toggleKnobWidth / 2.0f;
        canvas.drawRoundRect(this.rect, knobCorner, knobCorner, this.paint);
        this.paint.setColor(applyAlpha(darkMode ? -9785 : -12872, toggleKnobAlpha));
        float knobTop = toggleKnobY - 0.58f * toggleKnobHeight;
        this.rect.set(knobLeft, knobTop, knobRight, knobBottom);
        canvas.drawRoundRect(this.rect, knobCorner, knobCorner, this.paint);
        float capRadius = toggleKnobWidth * 0.5f;
        // A circle of radius half the knob width is drawn at the top of the body, which rounds off
        // the top end.
        canvas.drawCircle(toggleKnobX, knobTop + capRadius, capRadius, this.paint);
        this.paint.setColor(applyAlpha(darkMode ? -1529198 : -1596021, toggleKnobAlpha));
        // The band and base rectangles reach further to the right of the knob center (1.28 and
        // 1.38 widths) than to the left (0.62 and 0.48 widths), so they stick out on one side.
        this.rect.set(toggleKnobX - toggleKnobWidth * 0.62f, toggleKnobHeight * 0.24f + toggleKnobY, 1.28f * toggleKnobWidth + toggleKnobX, 0.64f * toggleKnobHeight + toggleKnobY);
        float bandCorner = toggleKnobWidth * 0.36f;
        canvas.drawRoundRect(this.rect, bandCorner, bandCorner, this.paint);
        this.paint.setColor(applyAlpha(darkMode ? -11977930 : -10539739, toggleKnobAlpha));
        this.rect.set(knobLeft, 0.55f * toggleKnobHeight + toggleKnobY, 1.38f * toggleKnobWidth + toggleKnobX, toggleKnobHeight * 0.76f + toggleKnobY);
        float baseCorner = toggleKnobWidth * 0.24f;
        canvas.drawRoundRect(this.rect, baseCorner, baseCorner, this.paint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Variant 2. Draws a keypad on the left 58% of the card and a settings panel on the right. A
     * first pass measures the tiles, a second pass draws them popping in from the keypad center, a
     * cover panel slides off the keypad early in the cycle, and the panel shows three rows whose
     * highlight moves with progress.
     */
    private final void drawKeypad(Canvas canvas) {
        super.onDraw(canvas);
        boolean darkMode = MathUtils.isDarkMode(getContext());
        float width = getWidth();
        float height = getHeight();
        float cornerRadius = MathUtils.dipToPx(getContext(), 20);
        this.rect.set(0.0f, 0.0f, width, height);
        Paint.Style fillStyle = Paint.Style.FILL;
        this.paint.setStyle(fillStyle);
        this.paint.setColor(darkMode ? -13818590 : -4118);
        canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.paint);
        float padding = MathUtils.dipToPx(getContext(), 12);
        float panelGap = MathUtils.dipToPx(getContext(), 10);
        float keypadWidth = 0.58f * width;
        float keypadHeight = height - padding * 2.0f;
        float keypadRight = padding + keypadWidth;
        float panelLeft = panelGap + keypadRight;
        // panelWidth takes the width left after the keypad and a 10dp gap, but never less than
        // 92dp; on a narrow view it can therefore reach past the right padding.
        float panelWidth = Math.max(MathUtils.dipToPx(getContext(), 92), width - panelLeft - padding);
        float keypadRadius = MathUtils.dipToPx(getContext(), 18);
        float keypadBottom = padding + keypadHeight;
        this.rect.set(padding, padding, keypadRight, keypadBottom);
        this.paint.setStyle(fillStyle);
        this.paint.setColor(darkMode ? -12963280 : -1);
        canvas.drawRoundRect(this.rect, keypadRadius, keypadRadius, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        this.paint.setColor(darkMode ? 587202559 : 436207616);
        canvas.drawRoundRect(this.rect, keypadRadius, keypadRadius, this.paint);
        // The keypad center is both the pivot for each tile's bounce scale and the origin for
        // measuring each tile's delay.
        float centerX = keypadWidth / 2.0f + padding;
        float centerY = keypadHeight / 2.0f + padding;
        float inset = 0.08f * keypadWidth;
        float innerWidth = keypadWidth - inset * 2.0f;
        // Four keys take 4/6 of the inner width, and the remaining 2/6 is split into three gaps.
        // With an inner width of 180, keys are 30 wide and the spacing is (180 − 120) / 3 = 20.
        float keySize = innerWidth / 6.0f;
        float rowGap = keypadHeight * 0.02f;
        float displayTop = 0.05f * keypadHeight + padding;
        int tileColor = darkMode ? 872415231 : 576662821;
        float displayHeight = keypadHeight * 0.14f;
        float innerLeft = padding + inset;
        float innerRight = keypadRight - inset;
        float displayBottom = displayTop + displayHeight;
        // The measuring pass finds the distance from the keypad center to the farthest tile
        // center. It has to cover every tile before any drawing, because computeBounce divides
        // each tile's distance by this maximum to get a delay in [0, 0.12].
        float maxDistance = Math.max(0.0f, centerDistance(innerLeft, displayTop, innerRight, displayBottom, centerX, centerY));
        float buttonRowTop = displayHeight + rowGap + displayTop;
        float buttonRowHeight = 0.09f * keypadHeight;
        // Two buttons sit side by side with a gap of inset / 2 between them, so the two widths
        // plus the gap exactly fill innerWidth.
        float halfButtonWidth = (innerWidth - inset / 2.0f) / 2.0f;
        float leftButtonRight = innerLeft + halfButtonWidth;
        float buttonRowBottom = buttonRowTop + buttonRowHeight;
        maxDistance = Math.max(maxDistance, centerDistance(innerLeft, buttonRowTop, leftButtonRight, buttonRowBottom, centerX, centerY));
        float rightButtonLeft = innerRight - halfButtonWidth;
        maxDistance = Math.max(maxDistance, centerDistance(rightButtonLeft, buttonRowTop, innerRight, buttonRowBottom, centerX, centerY));
        float keyRowTop = 0.04f * keypadHeight + buttonRowHeight + buttonRowTop;
        float keysWidth = keySize * 4.0f;
        float keySpacing = (innerWidth - keysWidth) / 3.0f;
        // Since index / 4 is 0 for indexes 0 to 3, all four keys share row 0 and only the column
        // changes.
        for (int index = 0; index < 4; index++) {
            int column = index % 4;
            int row = index / 4;
            float keyX = LayoutMath.offsetAt(keySize, keySpacing, column, innerLeft);
            float keyY = LayoutMath.offsetAt(keySize, rowGap, row, keyRowTop);
            maxDistance = Math.max(maxDistance, centerDistance(keyX, keyY, keyX + keySize, keyY + keySize, centerX, centerY));
        }
        float dockPadding = keySize / 4.0f;
        float dockInset = inset * 0.7f;
        float dockBottom = 0.95f * keypadHeight + padding;
        // The dock is one key tall plus a quarter-key of padding above and below, and its bottom
        // edge sits at 95% of the keypad height.
        float dockTop = dockBottom - (dockPadding * 2.0f + keySize);
        float dockLeft = padding + dockInset;
        float dockRight = keypadRight - dockInset;
        maxDistance = Math.max(maxDistance, centerDistance(dockLeft, dockTop, dockRight, dockBottom, centerX, centerY));
        // Five equal gaps (one before, three between and one after the four keys) share the dock
        // width left over after the keys. For a keypad width of 200 and an inset of 16: dockInset
        // 11.2, keySize 28, dockSpacing = (200 − 22.4 − 112) / 5 ≈ 13.1.
        float dockSpacing = (keypadWidth - dockInset * 2.0f - keysWidth) / 5.0f;
        float dockKeyTop = dockTop + dockPadding;
        for (int index = 0; index < 4; index++) {
            float keyX = LayoutMath.offsetAt(keySize, dockSpacing, index, dockLeft + dockSpacing);
            maxDistance = Math.max(maxDistance, centerDistance(keyX, dockKeyTop, keyX + keySize, dockKeyTop + keySize, centerX, centerY));
        }
        // The floor of 1 keeps the delay division in computeBounce from dividing by zero if every
        // tile center coincides with the keypad center.
        float maxDistanceClamped = Math.max(1.0f, maxDistance);
        // The drawing pass goes through the same rectangles, in the same order, as the measuring
        // pass, so each tile's delay matches the maximum found above.
        drawTileFade(canvas, innerLeft, displayTop, innerRight, displayBottom, MathUtils.dipToPx(getContext(), 10), tileColor, centerX, centerY, maxDistanceClamped);
        drawTileFade(canvas, innerLeft, buttonRowTop, leftButtonRight, buttonRowBottom, MathUtils.dipToPx(getContext(), 10), tileColor, centerX, centerY, maxDistanceClamped);
        drawTileFade(canvas, rightButtonLeft, buttonRowTop, innerRight, buttonRowBottom, MathUtils.dipToPx(getContext(), 10), tileColor, centerX, centerY, maxDistanceClamped);
        for (int index = 0; index < 4; index++) {
            int column = index % 4;
            int row = index / 4;
            drawKeyTile(canvas, LayoutMath.offsetAt(keySize, keySpacing, column, innerLeft), LayoutMath.offsetAt(keySize, rowGap, row, keyRowTop), keySize, barColors[index], centerX, centerY, maxDistanceClamped, darkMode);
        }
        drawTileFade(canvas, dockLeft, dockTop, dockRight, dockBottom, MathUtils.dipToPx(getContext(), 12), darkMode ? 553648127 : 543108389, centerX, centerY, maxDistanceClamped);
        for (int index = 0; index < 4; index++) {
            drawKeyTile(canvas, LayoutMath.offsetAt(keySize, dockSpacing, index, dockLeft + dockSpacing), dockKeyTop, keySize, keyColors[index], centerX, centerY, maxDistanceClamped, darkMode);
        }
        // Cover panel slides up and out of the keypad at the start of the cycle.
        float closeProgress = 1.0f - (float) Math.pow(1.0f - clampFraction(clampFraction((this.progress - 0.1f) / 0.32f)), 4.0);
        // closeProgress is a quartic ease-out over progress 0.1..0.42; at progress 0.26 the ramp
        // is 0.5 and closeProgress = 1 − 0.5^4 = 0.9375. It is 0 before 0.1, so the cover fully
        // hides the keypad, and once it reaches 1 the cover is gone and this block is skipped.
        if (!(closeProgress >= 1.0f)) {
            // The cover and its handle move up by closeProgress times the keypad height; at 1 they
            // would lie entirely above the keypad.
            float shift = -keypadHeight * closeProgress;
            this.rect.set(padding, padding + shift, keypadRight, keypadBottom + shift);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(-433704392);
            canvas.drawRoundRect(this.rect, keypadRadius, keypadRadius, this.paint);
            float handleWidth = keypadWidth * 0.25f;
            float handleHeight = MathUtils.dipToPx(getContext(), 3);
            float handleLeft = MathUtils.centerOffset(keypadWidth, handleWidth, 2.0f, padding);
            // The handle sits at 93% of the keypad height and moves with the same shift as the
            // cover.
            float handleTop = 0.93f * keypadHeight + padding + shift;
            this.rect.set(handleLeft, handleTop, handleWidth + handleLeft, handleTop + handleHeight);
            this.paint.setColor(-2130706433);
            float handleRadius = handleHeight / 2.0f;
            canvas.drawRoundRect(this.rect, handleRadius, handleRadius, this.paint);
        }
        float panelTop = padding + MathUtils.dipToPx(getContext(), 4);
        float panelHeight = keypadHeight - MathUtils.dipToPx(getContext(), 8);
        this.rect.set(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(darkMode ? -14607077 : -1025);
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        this.paint.setColor(darkMode ? 620756991 : 442445093);
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
        float displaySliderX1 = 0.32f * panelWidth + panelLeft;
        float displaySliderX2 = 0.86f * panelWidth + panelLeft;
        // The three panel rows start at 24% of the panel height and are a quarter of the panel
        // height apart. Each slider runs from 32% to 86% of the panel width.
        float firstRowY = panelTop + 0.24f * panelHeight;
        float displaySpacing = panelHeight * 0.25f;
        // activeRow sweeps continuously from 0 toward 3 over the cycle, so the highlight moves
        // down the three rows once per cycle.
        float activeRow = this.progress * 3.0f % 3.0f;
        for (int index = 0; index < 3; index++) {
            float position = index;
            // A row is fully lit when activeRow equals its index and fades to 0 when it is 0.78
            // away. At progress 0.5, activeRow is 1.5, so rows 1 and 2 each get 1 − 0.5 / 0.78 ≈
            // 0.36, and row 0 gets 0.
            float opacity = 1.0f - clampFraction(Math.abs(activeRow - position) / 0.78f);
            float itemY = position * displaySpacing + firstRowY;
            // Each row's slider fill follows its own sine, shifted 0.85 radians per row, and stays
            // between 0.25 and 0.77.
            float progressCurve = ((float) Math.sin(this.progress * 3.141592653589793 * 2.0 + position * 0.85f) * 0.5f + 0.5f) * 0.52f + 0.25f;
            float iconX0 = panelWidth * 0.18f + panelLeft;
            float iconRadius = Math.min(panelWidth, panelHeight) * 0.075f;
            int sliderBodyColor = -10539739;
            int iconTint;
            // Row 1 always uses the accent tint; the other rows switch between two tints with
            // darkMode.
            if (index == 1) {
                iconTint = -4880354;
            } else if (darkMode) {
                iconTint = -1521473;
            } else {
                iconTint = -10539739;
            }
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(withAlpha(iconTint, Math.round(40.0f * opacity + 34.0f)));
            canvas.drawCircle(iconX0, itemY, 1.65f * iconRadius, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 2));
            // Icon strokes go from alpha 150 on a dim row to 255 on a fully lit row; the filled
            // circle behind the icon goes from 34 to 74.
            this.paint.setColor(withAlpha(iconTint, Math.round(105.0f * opacity + 150.0f)));
            if (index == 0) {
                // Row 0's icon is two nested rounded squares, with half-sizes of 0.7 and 0.38
                // times the icon radius.
                float outerHalf = iconRadius * 0.7f;
                this.rect.set(iconX0 - outerHalf, itemY - outerHalf, iconX0 + outerHalf, itemY + outerHalf);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 3), MathUtils.dipToPx(getContext(), 3), this.paint);
                float dotInnerRadius = iconRadius * 0.38f;
                this.rect.set(iconX0 - dotInnerRadius, itemY - dotInnerRadius, iconX0 + dotInnerRadius, itemY + dotInnerRadius);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 2), MathUtils.dipToPx(getContext(), 2), this.paint);
            } else if (index == 1) {
                // Row 1's icon is a circle with two lines from its center: one straight up by 0.45
                // radius, and one down and to the right.
                canvas.drawCircle(iconX0, itemY, 0.72f * iconRadius, this.paint);
                canvas.drawLine(iconX0, itemY, iconX0, itemY - 0.45f * iconRadius, this.paint);
                canvas.drawLine(iconX0, itemY, 0.36f * iconRadius + iconX0, iconRadius * 0.22f + itemY, this.paint);
            } else {
                float tickW = iconRadius * 0.34f;
                // Row 2's icon is three vertical bars 0.56 radius apart, with heights 0.56, 0.84
                // and 1.12 radius, each capped by a short horizontal tick.
                for (int index2 = 0; index2 < 3; index2++) {
                    float barPosition = index2;
                    float lineStartY = 0.62f * iconRadius + itemY;
                    float lineX = barPosition * iconRadius * 0.56f + (iconX0 - iconRadius * 0.56f);
                    float lineStopY = lineStartY - (0.28f * barPosition + 0.56f) * iconRadius;
                    canvas.drawLine(lineX, lineStartY, lineX, lineStopY, this.paint);
                    float halfTick = tickW / 2.0f;
                    canvas.drawLine(lineX - halfTick, lineStopY, lineX + halfTick, lineStopY, this.paint);
                }
            }
            // sliderBodyColor changes for dark mode only after the icons are drawn, because it is
            // used only by the slider below.
            if (darkMode) {
                sliderBodyColor = -1521473;
            }
            float sliderKnobX = DrawableFactory.lerp(displaySliderX2, displaySliderX1, progressCurve, displaySliderX1);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 4));
            this.paint.setColor(darkMode ? 822083583 : 610217253);
            // The faint full-length track is drawn first, then the filled part from the left end
            // to the knob is drawn over it with an alpha that rises with the row's opacity.
            canvas.drawLine(displaySliderX1, itemY, displaySliderX2, itemY, this.paint);
            this.paint.setColor(withAlpha(sliderBodyColor, Math.round(90.0f * opacity + 120.0f)));
            canvas.drawLine(displaySliderX1, itemY, sliderKnobX, itemY, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(withAlpha(sliderBodyColor, Math.round(20.0f * opacity + 235.0f)));
            float knobRadius = MathUtils.dipToPx(getContext(), 4);
            // The knob radius is 4dp, growing by up to 1dp on the lit row.
            canvas.drawCircle(sliderKnobX, itemY, MathUtils.dipToPx(getContext(), 1) * opacity + knobRadius, this.paint);
        }
    }

    /**
     * Returns the straight-line distance from the rectangle's center to the point (centerX,
     * centerY). For the rect (0, 0, 10, 20) the center is (5, 10), so the point (8, 14) is at
     * distance 5.
     */
    public static float centerDistance(float left, float top, float right, float bottom, float centerX, float centerY) {
        return (float) Math.hypot(((left + right) / 2.0f) - centerX, ((top + bottom) / 2.0f) - centerY);
    }

    public static float slotX(int index, float width) {
        // The column comes from index % 5, so positions fill a five-column grid row by row.
        int col = index % 5;
        float margin = LauncherUtils.dpToPxInt(40.0f);
        // The usable width between the two 40dp margins is split into four steps for five columns.
        // If 40dp converts to 40px and the width is 400, the step is (400 − 80) / 4 = 80, so
        // column 2 sits at x = 200.
        return (width - LauncherUtils.dpToPxInt(40.0f) - margin) / Math.max(1, 4) * col + margin;
    }

    public static float slotY(int index) {
        // The row offset comes from LayoutMath.rowOffset with the index, the column count 5, and
        // 18 and 86, and is converted through dpToPxInt.
        return LauncherUtils.dpToPxInt(LayoutMath.rowOffset(index, 5, 18, 86));
    }

    /**
     * Classic smoothstep, 3t² − 2t³, on the clamped input; its slope is flat at both ends. For an
     * input of 0.25 it returns (3 − 0.5) × 0.0625 = 0.15625.
     */
    public static float smoothStep(float value) {
        float clamped = clamp01(value);
        return (3.0f - (2.0f * clamped)) * (clamped * clamped);
    }

    /**
     * Index 1 gives sans-serif, 2 serif, 3 the "casual" family, and any other index the default
     * face. The style argument 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
     */
    public static Typeface pickTypeface(int index, boolean bold) {
        if (index == 1) {
            return Typeface.create(Typeface.SANS_SERIF, bold ? 1 : 0);
        }
        if (index == 2) {
            return Typeface.create(Typeface.SERIF, bold ? 1 : 0);
        }
        if (index == 3) {
            return Typeface.create("casual", bold ? 1 : 0);
        }
        return Typeface.create(Typeface.DEFAULT, bold ? 1 : 0);
    }

    public static int withAlpha(int color, int alpha) {
        // Replaces the alpha byte with the given value clamped to 0..255, so an out-of-range alpha
        // such as 300 becomes 255 and −5 becomes 0. applyAlpha below computes the same result.
        return (color & 16777215) | ((Math.max(0, Math.min(255, alpha)) & 255) << 24);
    }

    public static int applyAlpha(int color, int alpha) {
        return (color & 16777215) | ((Math.max(0, Math.min(255, alpha)) & 255) << 24);
    }

    /**
     * Draws one drawKeypad tile at the scale and alpha from computeBounce: a dark shadow at the
     * tile's own bounds, the colored tile raised 1dp above it, and a soft white highlight near the
     * top-left. Scaling about the keypad center moves tiles outward while they are enlarged, not
     * just bigger.
     */
    public void drawKeyTile(Canvas canvas, float left, float top, float size, int color, float centerX, float centerY, float maxDistance, boolean dark) {
        float right = left + size;
        float bottom = top + size;
        float[] bounce = computeBounce(left, top, right, bottom, centerX, centerY, maxDistance);
        int layerId = canvas.save();
        float bounceScale = bounce[0];
        canvas.scale(bounceScale, bounceScale, centerX, centerY);
        this.rect.set(left, top, right, bottom);
        Paint.Style fillStyle = Paint.Style.FILL;
        this.paint.setStyle(fillStyle);
        // The shadow alpha peaks at 32 in dark mode and 18 in light mode, both multiplied by the
        // tile's fade.
        this.paint.setColor(withAlpha(-16777216, Math.round(bounce[1] * (dark ? 32 : 18))));
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 7), MathUtils.dipToPx(getContext(), 7), this.paint);
        this.rect.offset(0.0f, -MathUtils.dipToPx(getContext(), 1));
        this.paint.setColor(withAlpha(color, Math.round(bounce[1] * 255.0f)));
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 7), MathUtils.dipToPx(getContext(), 7), this.paint);
        this.paint.setStyle(fillStyle);
        this.paint.setColor(withAlpha(-1, Math.round(bounce[1] * (dark ? 60 : 52))));
        canvas.drawCircle(0.32f * size + left, 0.3f * size + top, 0.12f * size, this.paint);
        // Restoring to the saved count undoes the scale, so the next tile's bounce is not
        // compounded on top of this one.
        canvas.restoreToCount(layerId);
    }

    public void drawTileFade(Canvas canvas, float left, float top, float right, float bottom, float radius, int color, float centerX, float centerY, float maxDistance) {
        float[] bounce = computeBounce(left, top, right, bottom, centerX, centerY, maxDistance);
        int layerId = canvas.save();
        float bounceScale = bounce[0];
        canvas.scale(bounceScale, bounceScale, centerX, centerY);
        this.rect.set(left, top, right, bottom);
        this.paint.setStyle(Paint.Style.FILL);
        // Unlike drawKeyTile, which sets alpha to 255 × fade, this multiplies the color's own
        // alpha by the fade, so already translucent tile colors stay translucent at full
        // visibility.
        this.paint.setColor(withAlpha(color, Math.round(bounce[1] * ((color >>> 24) & 255))));
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        canvas.restoreToCount(layerId);
    }

    /**
     * Draws a dot over a halo 1.55× its radius. dotScale multiplies both alphas, and a dotScale of
     * zero or less draws nothing and leaves the paint untouched.
     */
    public void drawDot(Canvas canvas, float x, float y, float radius, int color, boolean dark, float dotScale) {
        if (dotScale <= 0.0f) {
            return;
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(scaleAlpha(dark ? 1715090222 : 1442840575, dotScale));
        canvas.drawCircle(x, y, 1.55f * radius, this.paint);
        this.paint.setColor(scaleAlpha(color, dotScale));
        canvas.drawCircle(x, y, radius, this.paint);
    }

    public void drawNoteCard(Canvas canvas, float left, float top, float cardWidth, float cardHeight, boolean dark) {
        float right = left + cardWidth;
        float bottom = top + cardHeight;
        // The whole card is drawn into an offscreen layer that is composited at alpha round(183.6)
        // = 184. The fill, outline and rows therefore fade as one image, and their overlapping
        // edges do not show through each other.
        int layerId = canvas.saveLayerAlpha(left, top, right, bottom, Math.round(183.6f));
        this.rect.set(left, top, right, bottom);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(dark ? -12963280 : -1);
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 14), MathUtils.dipToPx(getContext(), 14), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        this.paint.setColor(dark ? 587202559 : 436207616);
        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 14), MathUtils.dipToPx(getContext(), 14), this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(dark ? 1040187391 : 543108389);
        // The text-line placeholders are 9% of the card height tall, never less than 5dp, and
        // fully rounded.
        float rowHeight = Math.max(MathUtils.dipToPx(getContext(), 5), 0.09f * cardHeight);
        for (int index = 0; index < 3; index++) {
            float position = index;
            float rowX = 0.28f * cardWidth + left;
            float rowY = (position * 0.18f + 0.24f) * cardHeight + top;
            // The three lines start 28% in from the left. They get wider down the card (44%, 52%,
            // 60% of the card width) and sit at 24%, 42% and 60% of its height.
            this.rect.set(rowX, rowY, (0.08f * position + 0.44f) * cardWidth + rowX, rowY + rowHeight);
            canvas.drawRoundRect(this.rect, rowHeight / 2.0f, rowHeight / 2.0f, this.paint);
        }
        canvas.restoreToCount(layerId);
    }

    public void drawPillRow(Canvas canvas, float left, float centerY, float rowWidth, boolean dark, boolean active) {
        // The row is 13dp tall and centered on centerY; the 999dp corner radius is far larger than
        // the height, which gives the rounded-pill shape fully round ends.
        float halfHeight = LauncherUtils.dpToPxInt(13.0f) * 0.5f;
        this.rect.set(left, centerY - halfHeight, left + rowWidth, halfHeight + centerY);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(active ? (dark ? 1441974634 : 576662821) : (dark ? 587202559 : 257895717));
        canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(999.0f), LauncherUtils.dpToPxInt(999.0f), this.paint);
        this.paint.setColor(active ? (dark ? -856503958 : -1721815771) : (dark ? 1728053247 : 1348414757));
        canvas.drawCircle(LauncherUtils.dpToPxInt(8.0f) + left, centerY, LauncherUtils.dpToPxInt(2.2f), this.paint);
        float textStart = left + LauncherUtils.dpToPxInt(14.0f);
        float textW = rowWidth - LauncherUtils.dpToPxInt(20.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(active ? (dark ? -1275068417 : -1973474011) : (dark ? 1728053247 : 1298083109));
        // Despite its name, textH is used as the horizontal length of the text placeholder: 70% of
        // textW on an active row and 62% otherwise, but never below 10dp.
        float textH = Math.max(LauncherUtils.dpToPxInt(10.0f), textW * (active ? 0.7f : 0.62f));
        this.rect.set(textStart, centerY - LauncherUtils.dpToPxInt(2.0f), textH + textStart, centerY + LauncherUtils.dpToPxInt(1.2f));
        canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(999.0f), LauncherUtils.dpToPxInt(999.0f), this.paint);
    }

    public void drawSlider(Canvas canvas, float start, float end, float y, float value, boolean dark) {
        // value is clamped to [0, 1] and mapped linearly onto start..end. For start 100, end 300
        // and value 0.45, the knob sits at 190.
        float centerX = Math.max(0.0f, Math.min(1.0f, value)) * (end - start) + start;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 3));
        this.paint.setColor(dark ? 822083583 : 610217253);
        canvas.drawLine(start, y, end, y, this.paint);
        this.paint.setColor(withAlpha(dark ? -1521473 : -10539739, 190));
        canvas.drawLine(start, y, centerX, y, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(dark ? -1521473 : -10539739);
        canvas.drawCircle(centerX, y, MathUtils.dipToPx(getContext(), 3), this.paint);
    }

    /**
     * The oval is drawn with whatever style, color and stroke width the paint already holds, so
     * callers set those first. Rotation is about the oval's center and is undone before returning.
     */
    public void drawRotatedOval(Canvas canvas, float centerX, float centerY, float radiusX, float radiusY, float angle) {
        int layerId = canvas.save();
        canvas.rotate(angle, centerX, centerY);
        this.rect.set(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY);
        canvas.drawOval(this.rect, this.paint);
        canvas.restoreToCount(layerId);
    }

    /**
     * Every variant creates a new 0-to-1 animator with a linear interpolator and an infinite
     * repeat. Variant 0 runs for 2600ms per cycle and variant 3 for 3600ms; all others use 2200ms.
     * The listener is built from a per-variant code (4, 5, 11, 7, 8 or 9) and this view.
     */
    @Override
    public final void onAttachedToWindow() {
        switch (this.variant) {
            case 0:
                super.onAttachedToWindow();
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.animator.setDuration(2600L);
                // The animator never ends on its own and must be cancelled on detach.
                this.animator.setRepeatCount(ValueAnimator.INFINITE);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.addUpdateListener(new ViewUpdateListener(4, this));
                this.animator.start();
                break;
            case 1:
                super.onAttachedToWindow();
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.animator.setDuration(2200L);
                this.animator.setRepeatCount(ValueAnimator.INFINITE);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.addUpdateListener(new ViewUpdateListener(5, this));
                this.animator.start();
                break;
            case 2:
                super.onAttachedToWindow();
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.animator.setDuration(2200L);
                this.animator.setRepeatCount(ValueAnimator.INFINITE);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.addUpdateListener(new ViewUpdateListener(11, this));
                this.animator.start();
                break;
            case 3:
                super.onAttachedToWindow();
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.animator.setDuration(3600L);
                this.animator.setRepeatCount(ValueAnimator.INFINITE);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.addUpdateListener(new ViewUpdateListener(7, this));
                this.animator.start();
                break;
            case 4:
                super.onAttachedToWindow();
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.animator.setDuration(2200L);
                this.animator.setRepeatCount(ValueAnimator.INFINITE);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.addUpdateListener(new ViewUpdateListener(8, this));
                this.animator.start();
                break;
            default:
                super.onAttachedToWindow();
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.animator.setDuration(2200L);
                this.animator.setRepeatCount(ValueAnimator.INFINITE);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.addUpdateListener(new ViewUpdateListener(9, this));
                this.animator.start();
                break;
        }
    }

    /**
     * The null check lets detach run even when no animator exists. Every variant cancels its
     * animator and clears the field before calling super; all branches except variant 0 also
     * remove the update listeners first.
     */
    @Override
    public final void onDetachedFromWindow() {
        switch (this.variant) {
            case 0:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.animator = null;
                }
                super.onDetachedFromWindow();
                break;
            case 1:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.animator.removeAllUpdateListeners();
                    this.animator = null;
                }
                super.onDetachedFromWindow();
                break;
            case 2:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.animator.removeAllUpdateListeners();
                    this.animator = null;
                }
                super.onDetachedFromWindow();
                break;
            case 3:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.animator.removeAllUpdateListeners();
                    this.animator = null;
                }
                super.onDetachedFromWindow();
                break;
            case 4:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.animator.removeAllUpdateListeners();
                    this.animator = null;
                }
                super.onDetachedFromWindow();
                break;
            default:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.animator.removeAllUpdateListeners();
                    this.animator = null;
                }
                super.onDetachedFromWindow();
                break;
        }
    }

    /**
     * Dispatches on variant. Variants 2 and 3 hand off to their own methods, which call
     * super.onDraw themselves; every other branch calls super.onDraw directly and then draws
     * inline.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.variant) {
            case 0: {
                super.onDraw(canvas);
                float width = getWidth();
                float height = getHeight();
                // Variant 0 draws nothing while the view has no size; its grid math would
                // otherwise work on negative spans.
                if (width <= 0.0f || height <= 0.0f) {
                    return;
                }
                // Masking the configuration's uiMode with the night-mode bits (48) and comparing
                // to 32 tests whether night mode is on. This is the same test the other branches
                // get from MathUtils.isDarkMode.
                int uiMode = getResources().getConfiguration().uiMode & 48;
                boolean darkMode = uiMode == 32;
                float cardLeft = LauncherUtils.dpToPxInt(10.0f);
                float cardTop = LauncherUtils.dpToPxInt(8.0f);
                float cardRight = width - LauncherUtils.dpToPxInt(10.0f);
                float cardBottom = height - LauncherUtils.dpToPxInt(8.0f);
                this.rect.set(cardLeft, cardTop, cardRight, cardBottom);
                this.paint.setStyle(Paint.Style.FILL);
                int backgroundColor = darkMode ? -14015198 : -1025;
                this.paint.setColor(backgroundColor);
                canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(24.0f), LauncherUtils.dpToPxInt(24.0f), this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(LauncherUtils.dpToPxInt(1.0f));
                this.paint.setColor(darkMode ? 872415231 : 576662821);
                canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(24.0f), LauncherUtils.dpToPxInt(24.0f), this.paint);
                float searchLeft = LauncherUtils.dpToPxInt(18.0f) + cardLeft;
                float searchTop = LauncherUtils.dpToPxInt(12.0f) + cardTop;
                float searchRight = cardRight - LauncherUtils.dpToPxInt(18.0f);
                // The search bar sits 12dp inside the card's top edge and is 23dp tall; its icon
                // and placeholder bars are all laid out from its vertical center.
                float searchBottom = LauncherUtils.dpToPxInt(23.0f) + searchTop;
                float searchCenterY = (searchTop + searchBottom) * 0.5f;
                this.rect.set(searchLeft, searchTop, searchRight, searchBottom);
                this.paint.setStyle(Paint.Style.FILL);
                int searchFillColor = darkMode ? 805306367 : 318767103;
                this.paint.setColor(searchFillColor);
                canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(999.0f), LauncherUtils.dpToPxInt(999.0f), this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(LauncherUtils.dpToPxInt(1.0f));
                this.paint.setColor(darkMode ? 654311423 : 408890661);
                canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(999.0f), LauncherUtils.dpToPxInt(999.0f), this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(LauncherUtils.dpToPxInt(1.15f));
                this.paint.setColor(darkMode ? -1711276033 : -2007028443);
                float searchIconX = LauncherUtils.dpToPxInt(14.0f) + searchLeft;
                // The magnifier is a 3.2dp circle raised 1dp, with a short handle running down and
                // to the right from just outside it.
                canvas.drawCircle(searchIconX, searchCenterY - LauncherUtils.dpToPxInt(1.0f), LauncherUtils.dpToPxInt(3.2f), this.paint);
                canvas.drawLine(LauncherUtils.dpToPxInt(2.6f) + searchIconX, searchCenterY + LauncherUtils.dpToPxInt(1.8f), searchIconX + LauncherUtils.dpToPxInt(5.7f), searchCenterY + LauncherUtils.dpToPxInt(4.6f), this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? 1560281087 : 1298083109);
                this.rect.set(searchLeft + LauncherUtils.dpToPxInt(30.0f), searchCenterY - LauncherUtils.dpToPxInt(3.0f), LauncherUtils.dpToPxInt(82.0f) + searchLeft, searchCenterY + LauncherUtils.dpToPxInt(1.0f));
                canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(999.0f), LauncherUtils.dpToPxInt(999.0f), this.paint);
                this.paint.setColor(darkMode ? 872415231 : 677326117);
                this.rect.set(searchLeft + LauncherUtils.dpToPxInt(88.0f), searchCenterY - LauncherUtils.dpToPxInt(3.0f), LauncherUtils.dpToPxInt(113.0f) + searchLeft, searchCenterY + LauncherUtils.dpToPxInt(1.0f));
                canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(999.0f), LauncherUtils.dpToPxInt(999.0f), this.paint);
                float rowTop = cardTop + LauncherUtils.dpToPxInt(51.0f);
                // Two pill rows share the same center line, 51dp below the card top: the first one
                // active and 44dp wide, the second inactive and 38dp wide.
                drawPillRow(canvas, LauncherUtils.dpToPxInt(20.0f) + cardLeft, rowTop, LauncherUtils.dpToPxInt(44.0f), darkMode, true);
                drawPillRow(canvas, cardLeft + LauncherUtils.dpToPxInt(72.0f), rowTop, LauncherUtils.dpToPxInt(38.0f), darkMode, false);
                int clipCount = canvas.save();
                // The clip keeps moving dots inside an area 1dp inside the card on every side; it
                // is removed by restoreToCount after the borrowed dots are drawn.
                canvas.clipRect(LauncherUtils.dpToPxInt(11.0f), LauncherUtils.dpToPxInt(9.0f), width - LauncherUtils.dpToPxInt(11.0f), height - LauncherUtils.dpToPxInt(9.0f));
                // reorderT eases the grid dots toward their new slots between progress 0.18 and
                // 0.68.
                float reorderT = easeRange(0.18f, 0.68f);
                // Dots not in a slot move to the position they take once the slotted dots are removed.
                for (int index = 0; index < 15; index++) {
                    boolean hasSlot = false;
                    for (int item : slotIndexes) {
                        if (item == index) {
                            hasSlot = true;
                            break;
                        }
                    }
                    if (!hasSlot) {
                        // slot starts at 1 and counts one more for each unslotted position below
                        // index, which leaves slot 0 free for the preview cell. For index 3,
                        // positions 0 and 1 are unslotted and 2 is slotted, so slot = 3. For index
                        // 14, ten positions below are unslotted, so slot = 11.
                        int slot = 1;
                        for (int slot2 = 0; slot2 < index; slot2++) {
                            boolean hasSlot2 = false;
                            for (int item2 : slotIndexes) {
                                if (item2 == slot2) {
                                    hasSlot2 = true;
                                    break;
                                }
                            }
                            if (!hasSlot2) {
                                slot++;
                            }
                        }
                        float dotX = slotX(index, width);
                        // Both coordinates blend linearly from the dot's own grid position toward
                        // the new slot's position as reorderT goes from 0 to 1.
                        float movedX = (slotX(slot, width) - dotX) * reorderT + dotX;
                        float dotY = slotY(index);
                        drawDot(canvas, movedX, dotY + (slotY(slot) - dotY) * reorderT, LauncherUtils.dpToPxInt(4.0f), palette[index], darkMode, 0.74f);
                    }
                }
                // footerT runs over progress 0.58..0.92, so footer dots appear only after the
                // reorder is mostly done.
                float footerT = easeRange(0.58f, 0.92f);
                for (int index = 0; index < 3; index++) {
                    int slotIndex = footerSlots[index];
                    // Each footer dot starts 0.16 later than the previous one and takes 0.68 of
                    // footerT to finish. That makes the third dot ((1 − 0.32) / 0.68 = 1) finish
                    // exactly when footerT reaches 1. At footerT 0.5 the first dot's ramp is 0.735
                    // and the third's is 0.265.
                    float scale = Math.max(0.0f, Math.min(1.0f, (footerT - (index * 0.16f)) / 0.68f));
                    // This is inline smoothstep. The ramps from the example above become about
                    // 0.83 and 0.17. The result scales both the dot's alpha (up to 0.76) and its
                    // vertical settling.
                    float smoothScale = (3.0f - (2.0f * scale)) * (scale * scale);
                    float footerX = slotX(slotIndex, width);
                    float footerY = slotY(slotIndex);
                    drawDot(canvas, footerX, DrawableFactory.lerp(1.0f, smoothScale, LauncherUtils.dpToPxInt(5.0f), footerY), LauncherUtils.dpToPxInt(4.0f), palette[slotIndex], darkMode, smoothScale * 0.76f);
                }
                // borrowT drives the four slotted dots over progress 0..0.48. insertT fades in the
                // preview cell over 0.2..0.58.
                float borrowT = easeRange(0.0f, 0.48f);
                float insertT = easeRange(0.2f, 0.58f);
                float cellX = slotX(0, width);
                float cellY = slotY(0);
                float cellSize = LauncherUtils.dpToPxInt(25.0f);
                if (!(insertT <= 0.0f)) {
                    float previewX = cellX - (0.5f * cellSize);
                    float previewY = cellY - (0.43f * cellSize);
                    // The preview cell is a rounded square 25dp wide and 82% as tall, centered on
                    // grid slot 0 and nudged slightly upward. insertT scales the alpha of both its
                    // fill and its outline.
                    this.rect.set(previewX, previewY, previewX + cellSize, cellSize * 0.82f + previewY);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(scaleAlpha(darkMode ? -1582895 : -1, insertT));
                    canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(12.0f), LauncherUtils.dpToPxInt(12.0f), this.paint);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(LauncherUtils.dpToPxInt(1.0f));
                    this.paint.setColor(scaleAlpha(darkMode ? 1717513509 : 861875493, insertT));
                    canvas.drawRoundRect(this.rect, LauncherUtils.dpToPxInt(12.0f), LauncherUtils.dpToPxInt(12.0f), this.paint);
                }
                // Offsets of ±0.18 horizontally and −0.16 or +0.17 vertically, in units of the
                // 25dp cell size, place the four slotted dots in a 2×2 cluster around the preview
                // cell's center. The row order matches slotIndexes.
                float[][] borrowOffsets = {new float[]{-0.18f, -0.16f}, new float[]{0.18f, -0.16f}, new float[]{-0.18f, 0.17f}, new float[]{0.18f, 0.17f}};
                for (int index2 = 0; index2 < 4; index2++) {
                    int slotIndex2 = slotIndexes[index2];
                    float borrowTargetX = slotX(slotIndex2, width);
                    float borrowTargetY = slotY(slotIndex2);
                    float borrowX = LauncherUtils.dpToPxInt(25.0f) * borrowOffsets[index2][0] + cellX;
                    float borrowY = LauncherUtils.dpToPxInt(25.0f) * borrowOffsets[index2][1] + cellY;
                    float dotX3 = DrawableFactory.lerp(borrowX, borrowTargetX, borrowT, borrowTargetX);
                    float dotY2 = DrawableFactory.lerp(borrowY, borrowTargetY, borrowT, borrowTargetY);
                    float targetRadius = LauncherUtils.dpToPxInt(4.0f);
                    // The blended radius runs between 3.1dp, the clustered size, and 4dp, the grid
                    // dot size; these dots are drawn at a fixed 0.96 alpha scale.
                    drawDot(canvas, dotX3, dotY2, DrawableFactory.lerp(LauncherUtils.dpToPxInt(3.1f), targetRadius, borrowT, targetRadius), palette[slotIndex2], darkMode, 0.96f);
                }
                canvas.restoreToCount(clipCount);
                break;
            }
            case 1: {
                super.onDraw(canvas);
                boolean darkMode = MathUtils.isDarkMode(getContext());
                float width = getWidth();
                float height = getHeight();
                float cornerRadius = MathUtils.dipToPx(getContext(), 20);
                this.rect.set(0.0f, 0.0f, width, height);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -13818590 : -4118);
                canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.paint);
                float notebookPadding = MathUtils.dipToPx(getContext(), 12);
                float panelGap = MathUtils.dipToPx(getContext(), 12);
                float doublePadding = notebookPadding * 2.0f;
                // The content width is split 45/55 between the font list and the preview panel
                // after removing the padding and the 12dp gap; the preview never gets narrower
                // than 120dp.
                float contentWidth = width - doublePadding - panelGap;
                float listWidth = contentWidth * 0.45f;
                float listRight = notebookPadding + listWidth;
                float previewLeft = panelGap + listRight;
                float previewWidth = Math.max(MathUtils.dipToPx(getContext(), 120), contentWidth - listWidth);
                float innerHeight = height - doublePadding;
                float cycle = this.progress * 4.0f;
                // cycle splits the animation into four equal quarters, one per font row. Clamping
                // to 3 keeps progress == 1 on the last row rather than indexing fontNames[4]. At
                // progress 0.6, cycle is 2.4, so row 2 is active with activeFraction 0.4.
                int designNav = Math.min(3, (int) cycle);
                float activeRow = designNav;
                float activeFraction = cycle - activeRow;
                float panelBottom = notebookPadding + innerHeight;
                this.rect.set(notebookPadding, notebookPadding, listRight, panelBottom);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -12963280 : -1);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
                this.paint.setColor(darkMode ? 587202559 : 436207616);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                float searchHeight = innerHeight * 0.2f;
                float searchX = 0.1f * listWidth + notebookPadding;
                float searchY = 0.09f * innerHeight + notebookPadding;
                this.rect.set(searchX, searchY, 0.8f * listWidth + searchX, searchY + searchHeight);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? 587202559 : 274672933);
                canvas.drawRoundRect(this.rect, searchHeight / 2.0f, searchHeight / 2.0f, this.paint);
                float searchIconX = searchHeight * 0.42f + searchX;
                float searchIconY = 0.5f * searchHeight + searchY;
                float searchIconRadius = searchHeight * 0.22f;
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
                this.paint.setColor(darkMode ? -1711276033 : -2141246171);
                canvas.drawCircle(searchIconX, searchIconY, searchIconRadius, this.paint);
                float handleStart = searchIconRadius * 0.7f;
                float handleEnd = searchIconRadius * 1.35f;
                canvas.drawLine(searchIconX + handleStart, handleStart + searchIconY, searchIconX + handleEnd, searchIconY + handleEnd, this.paint);
                float rowStartY = 0.37f * innerHeight + notebookPadding;
                float rowHeight = 0.13f * innerHeight;
                // Rows are 13% of the inner height tall, with a 3.5% gap between them, starting at
                // 37% down.
                float rowStride = 0.035f * innerHeight + rowHeight;
                float highlightY = activeRow * rowStride + rowStartY;
                this.rect.set(0.08f * listWidth + notebookPadding, highlightY, 0.92f * listWidth + notebookPadding, highlightY + rowHeight);
                this.paint.setStyle(Paint.Style.FILL);
                // The highlight alpha rises from 44 to 68 over each quarter and is packed into the
                // top byte over a fixed RGB. It drops back at the start of each new row, so the
                // highlight swells slightly while it stays on one row.
                this.paint.setColor(Math.max(0, Math.min(255, Math.round(24.0f * activeFraction + 44.0f))) << 24 | 11880478);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 9), MathUtils.dipToPx(getContext(), 9), this.paint);
                for (int index = 0; index < 4; index++) {
                    float rowY1 = index * rowStride + rowStartY;
                    float rowActive = index == designNav ? 1.0f : 0.0f;
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setTextAlign(Paint.Align.LEFT);
                    float baseTextSize = MathUtils.dipToPx(getContext(), 9);
                    // The active row's label is 1dp larger and bold. Each label is drawn with the
                    // typeface pickTypeface returns for its row index.
                    this.paint.setTextSize(MathUtils.dipToPx(getContext(), 1) * rowActive + baseTextSize);
                    this.paint.setTypeface(pickTypeface(index, rowActive > 0.0f));
                    this.paint.setColor(rowActive > 0.0f ? (darkMode ? -3378 : -10539739) : (darkMode ? -1275068417 : -1721815771));
                    Paint.FontMetrics rowFontMetrics = this.paint.getFontMetrics();
                    // Subtracting half of (ascent + descent) from the row's middle centers the
                    // text vertically, because ascent is negative. An ascent of −10 and a descent
                    // of 3 move the baseline 3.5 below the middle.
                    canvas.drawText(fontNames[index], 0.16f * listWidth + notebookPadding, rowHeight / 2.0f + rowY1 - (rowFontMetrics.ascent + rowFontMetrics.descent) / 2.0f, this.paint);
                }
                // The typeface is reset because the paint is shared, and later text would
                // otherwise keep the last row's face.
                this.paint.setTypeface(Typeface.DEFAULT);
                this.rect.set(previewLeft, notebookPadding, previewLeft + previewWidth, panelBottom);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -14607077 : -1025);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
                this.paint.setColor(darkMode ? 620756991 : 442445093);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setTextAlign(Paint.Align.CENTER);
                this.paint.setTypeface(pickTypeface(designNav, true));
                float previewTitleOffset = 0.36f * innerHeight;
                // The sample glyph size is the smaller of 36% of the inner height and 42% of the
                // preview width, scaled from 0.94 up to 1.0 over each quarter. The glyph grows
                // slightly and snaps back when the active row changes.
                this.paint.setTextSize(Math.min(previewTitleOffset, previewWidth * 0.42f) * (activeFraction * 0.06f + 0.94f));
                this.paint.setColor(darkMode ? -4118 : -10539739);
                Paint.FontMetrics titleFontMetrics = this.paint.getFontMetrics();
                float previewTitleX = previewWidth / 2.0f + previewLeft;
                canvas.drawText("Aa", previewTitleX, previewTitleOffset + notebookPadding - (titleFontMetrics.ascent + titleFontMetrics.descent) / 2.0f, this.paint);
                this.paint.setTextSize(MathUtils.dipToPx(getContext(), 10));
                this.paint.setColor(darkMode ? -1275068417 : -1721345194);
                Paint.FontMetrics selectedFontMetrics = this.paint.getFontMetrics();
                canvas.drawText(fontNames[designNav], previewTitleX, 0.58f * innerHeight + notebookPadding - (selectedFontMetrics.ascent + selectedFontMetrics.descent) / 2.0f, this.paint);
                this.paint.setTypeface(Typeface.DEFAULT);
                float sliderY = innerHeight * 0.7f + notebookPadding;
                // The two sliders follow sines 1.2 radians apart, with values in 0.27..0.63 and
                // 0.46..0.78, so they never move in step.
                float sliderValue = (float) Math.sin(this.progress * 3.141592653589793 * 2.0) * 0.18f + 0.45f;
                float controlX0 = previewWidth * 0.16f + previewLeft;
                float controlX1 = 0.84f * previewWidth + previewLeft;
                drawSlider(canvas, controlX0, controlX1, sliderY, sliderValue, darkMode);
                float sliderStep = innerHeight * 0.12f;
                drawSlider(canvas, controlX0, controlX1, sliderY + sliderStep, (float) Math.sin(this.progress * 3.141592653589793 * 2.0 + 1.2f) * 0.16f + 0.62f, darkMode);
                float applyButtonWidth = 0.48f * previewWidth;
                float applyButtonX = MathUtils.centerOffset(previewWidth, applyButtonWidth, 2.0f, previewLeft);
                float applyButtonY = innerHeight * 0.86f + notebookPadding;
                // The apply button is 48% of the preview width and one slider step tall. Its
                // corner radius is half its height, which makes it a capsule, and its label is
                // centered on the same x as the sample glyph.
                this.rect.set(applyButtonX, applyButtonY, applyButtonWidth + applyButtonX, applyButtonY + sliderStep);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -1521473 : -10539739);
                float applyButtonRadius = sliderStep / 2.0f;
                canvas.drawRoundRect(this.rect, applyButtonRadius, applyButtonRadius, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setTextAlign(Paint.Align.CENTER);
                this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                this.paint.setTextSize(MathUtils.dipToPx(getContext(), 8));
                this.paint.setColor(darkMode ? -14607077 : -1);
                Paint.FontMetrics applyFontMetrics = this.paint.getFontMetrics();
                canvas.drawText("APPLY", previewTitleX, applyButtonY + applyButtonRadius - (applyFontMetrics.ascent + applyFontMetrics.descent) / 2.0f, this.paint);
                this.paint.setTypeface(Typeface.DEFAULT);
                break;
            }
            case 2:
                drawKeypad(canvas);
                break;
            case 3:
                drawThemeToggle(canvas);
                break;
            case 4: {
                super.onDraw(canvas);
                boolean darkMode = MathUtils.isDarkMode(getContext());
                float width = getWidth();
                float height = getHeight();
                float layerRadius = MathUtils.dipToPx(getContext(), 20);
                this.rect.set(0.0f, 0.0f, width, height);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -13818590 : -4118);
                canvas.drawRoundRect(this.rect, layerRadius, layerRadius, this.paint);
                // active3 is a sine shifted by a quarter turn: 0 at progress 0, 1 at progress 0.5,
                // and back to 0 at 1, so the cycle starts and ends at rest.
                float active3 = (float) Math.sin(this.progress * 3.141592653589793 * 2.0 - 1.5707963267948966) * 0.5f + 0.5f;
                float cellWidth = width * 0.22f;
                float cellHeight = height * 0.52f;
                float gap = 0.05f * width;
                // Three 22%-wide cards and two 5% gaps take 76% of the width; half of the
                // remaining 24% becomes the left margin, 12%, which centers the group.
                float groupLeft = (width - (gap * 2.0f + 3.0f * cellWidth)) / 2.0f;
                float cellTop = 0.2f * height;
                for (int index = 0; index < 3; index++) {
                    float cellLeft = LayoutMath.offsetAt(cellWidth, gap, index, groupLeft);
                    float cellAlpha = 1.0f;
                    float cellY;
                    if (index == 1) {
                        // Only the middle card moves: it lifts by up to 8dp and fades to 38%
                        // opacity (1 − 0.62) at the peak of active3.
                        cellY = cellTop - MathUtils.dipToPx(getContext(), 8) * active3;
                        cellAlpha = 1.0f - active3 * 0.62f;
                    } else {
                        cellY = cellTop;
                    }
                    boolean active2 = index == 1;
                    float layerLeft = cellLeft - MathUtils.dipToPx(getContext(), 4);
                    float layerTop = cellY - MathUtils.dipToPx(getContext(), 4);
                    float cellRight = cellLeft + cellWidth;
                    float layerRight = MathUtils.dipToPx(getContext(), 4) + cellRight;
                    float cellBottom = cellY + cellHeight;
                    // Each card is drawn into its own alpha layer, widened by 4dp on every side so
                    // the 1dp outline is not clipped at the layer edge.
                    int cardSaveCount = canvas.saveLayerAlpha(layerLeft, layerTop, layerRight, MathUtils.dipToPx(getContext(), 4) + cellBottom, Math.round(cellAlpha * 255.0f));
                    this.rect.set(cellLeft, cellY, cellRight, cellBottom);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(darkMode ? -12963280 : -1);
                    canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 14), MathUtils.dipToPx(getContext(), 14), this.paint);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
                    this.paint.setColor(darkMode ? 587202559 : 436207616);
                    canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 14), MathUtils.dipToPx(getContext(), 14), this.paint);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(darkMode ? 1728053247 : 855638016);
                    float previewRadius = Math.max(MathUtils.dipToPx(getContext(), 3), cellWidth * 0.06f);
                    for (int previewRow = 0; previewRow < 3; previewRow++) {
                        for (int previewCol = 0; previewCol < 3; previewCol++) {
                            // A 3×3 grid of dots, set at 26%, 50% and 74% across and at 24%, 46%
                            // and 68% down, fills each card.
                            canvas.drawCircle((previewCol * 0.24f + 0.26f) * cellWidth + cellLeft, (previewRow * 0.22f + 0.24f) * cellHeight + cellY, previewRadius, this.paint);
                        }
                    }
                    if (active2) {
                        this.paint.setStyle(Paint.Style.FILL);
                        this.paint.setColor(darkMode ? -1440670437 : -855639041);
                        // The middle card first gets a translucent wash over its dot grid. Then an
                        // eye outline is drawn from two 140-degree arcs, a pupil that grows from
                        // 75% to 100% with active3, and a diagonal slash.
                        canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 14), MathUtils.dipToPx(getContext(), 14), this.paint);
                        float swipeHintCenterX = cellWidth / 2.0f + cellLeft;
                        float swipeHintCenterY = cellY + cellHeight / 2.0f;
                        float swipeHintRadius = Math.min(cellWidth, cellHeight) * 0.28f;
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setStrokeCap(Paint.Cap.ROUND);
                        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 2));
                        this.paint.setColor(darkMode ? -1521473 : -10539739);
                        float eyeHalfHeight = swipeHintRadius * 0.52f;
                        this.rect.set(swipeHintCenterX - swipeHintRadius, swipeHintCenterY - eyeHalfHeight, swipeHintCenterX + swipeHintRadius, eyeHalfHeight + swipeHintCenterY);
                        canvas.drawArc(this.rect, 200.0f, 140.0f, false, this.paint);
                        canvas.drawArc(this.rect, 20.0f, 140.0f, false, this.paint);
                        this.paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(swipeHintCenterX, swipeHintCenterY, (0.25f * active3 + 0.75f) * (swipeHintRadius * 0.22f), this.paint);
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 3));
                        float slashX = 0.88f * swipeHintRadius;
                        float slashY = swipeHintRadius * 0.78f;
                        canvas.drawLine(swipeHintCenterX - slashX, swipeHintCenterY + slashY, swipeHintCenterX + slashX, swipeHintCenterY - slashY, this.paint);
                    }
                    canvas.restoreToCount(cardSaveCount);
                }
                float dotsCenterY = height * 0.82f;
                float dotRadius = MathUtils.dipToPx(getContext(), 4);
                float dotSpacing = MathUtils.dipToPx(getContext(), 18);
                float dotsLeft = width / 2.0f - dotSpacing;
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 3));
                this.paint.setColor(darkMode ? 1442840575 : 861875493);
                canvas.drawLine(dotsLeft, dotsCenterY, dotSpacing * 2.0f + dotsLeft, dotsCenterY, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                for (int index2 = 0; index2 < 3; index2++) {
                    float dotX2 = index2 * dotSpacing + dotsLeft;
                    // The middle page dot fades from alpha 80 to 35 as the middle card lifts; the
                    // outer dots stay at 210. Each alpha is shifted into the top byte over a fixed
                    // RGB.
                    this.paint.setColor((index2 == 1 ? Math.round(80.0f - 45.0f * active3) : 210) << 24 | 6239525);
                    canvas.drawCircle(dotX2, dotsCenterY, dotRadius, this.paint);
                }
                break;
            }
            default: {
                super.onDraw(canvas);
                boolean darkMode = MathUtils.isDarkMode(getContext());
                float width = getWidth();
                float height = getHeight();
                float cornerRadius = MathUtils.dipToPx(getContext(), 20);
                this.rect.set(0.0f, 0.0f, width, height);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -13818590 : -4118);
                canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.paint);
                // squeeze and buttonPress are sines a quarter cycle apart: squeeze is 0.5 at
                // progress 0 and peaks at 0.25, while buttonPress is 0 at progress 0 and peaks at
                // 0.5.
                float squeeze = (float) Math.sin(this.progress * 3.141592653589793 * 2.0) * 0.5f + 0.5f;
                float buttonPress = (float) Math.sin(this.progress * 3.141592653589793 * 2.0 - 1.5707963267948966) * 0.5f + 0.5f;
                float noteWidth = width * 0.2f;
                float buttonWidth = 0.3f * width;
                float buttonHeight = height * 0.62f;
                float centerX = width / 2.0f;
                float halfButtonWidth = buttonWidth / 2.0f;
                float left = centerX - halfButtonWidth;
                float baseTop = 0.14f * height;
                // The button top moves by ±1.5dp around 14% of the height as buttonPress swings
                // between 0 and 1.
                float top = baseTop - (buttonPress - 0.5f) * MathUtils.dipToPx(getContext(), 3);
                float noteHeight = 0.46f * height;
                float noteTop = buttonHeight * 0.1f + baseTop;
                // Each note card overlaps the button by 26% of its own width, the left one on the
                // left edge and the right one on the right edge. Both are drawn before the button,
                // so the button covers the overlap.
                drawNoteCard(canvas, left - 0.74f * noteWidth, noteTop, noteWidth, noteHeight, darkMode);
                float right = left + buttonWidth;
                drawNoteCard(canvas, right - 0.26f * noteWidth, noteTop, noteWidth, noteHeight, darkMode);
                this.rect.set(left, top, right, top + buttonHeight);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -12963280 : -1);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
                this.paint.setColor(darkMode ? 587202559 : 436207616);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? 687865855 : 408890661);
                float keyDotRadius = Math.max(MathUtils.dipToPx(getContext(), 3), buttonWidth * 0.07f);
                for (int keyRow = 0; keyRow < 3; keyRow++) {
                    for (int keyCol = 0; keyCol < 3; keyCol++) {
                        // The 3×3 key-dot grid sits at 25%, 50% and 75% across and at 24%, 42% and
                        // 60% down the button.
                        canvas.drawCircle((keyCol * 0.25f + 0.25f) * buttonWidth + left, (keyRow * 0.18f + 0.24f) * buttonHeight + top, keyDotRadius, this.paint);
                    }
                }
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(darkMode ? -434300648 : -433381089);
                // A translucent fill over the whole button is drawn after the key dots, so the
                // dots show only through it.
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                // The tint alpha is (0.06 to 0.13) × 255, which rounds to 15..33 as buttonPress
                // rises.
                this.paint.setColor(Math.round((buttonPress * 0.07f + 0.06f) * 255.0f) << 24 | 6239525);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), this.paint);
                // The glow behind the lock grows from 32% to 44% of the button's shorter side, and
                // its alpha rises from 48 to 102 with buttonPress.
                float lightPressRadius = (0.12f * buttonPress + 0.32f) * Math.min(buttonWidth, buttonHeight);
                this.paint.setColor(Math.round(54.0f * buttonPress + 48.0f) << 24 | 6239525);
                float buttonCenterX = halfButtonWidth + left;
                float buttonCenterY = 0.52f * buttonHeight + top;
                canvas.drawCircle(buttonCenterX, buttonCenterY, lightPressRadius, this.paint);
                // The lock is 24% of the button's shorter side and breathes by ±2% with squeeze;
                // its alpha goes from 235 to 255.
                float lockSize = (0.04f * squeeze + 0.98f) * (Math.min(buttonWidth, buttonHeight) * 0.24f);
                int lockAlpha = Math.round(20.0f * squeeze + 235.0f) << 24;
                // & binds tighter than |, so only the chosen color's RGB is masked before the
                // animated alpha byte is put on top.
                int lockColor = lockAlpha | (darkMode ? -1521473 : -8748) & 16777215;
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 3));
                this.paint.setColor(lockColor);
                float shackleHalfWidth = 0.42f * lockSize;
                this.rect.set(buttonCenterX - shackleHalfWidth, buttonCenterY - 0.72f * lockSize, buttonCenterX + shackleHalfWidth, 0.1f * lockSize + buttonCenterY);
                // The shackle is the top 140 degrees, from 200 to 340, of an ellipse that sits
                // over the lock body's top edge.
                canvas.drawArc(this.rect, 200.0f, 140.0f, false, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(lockColor);
                float bodyGrowth = squeeze * 0.06f;
                float bodyHalfWidth = (0.9f + bodyGrowth) * lockSize / 2.0f;
                float bodyTop = buttonCenterY - 0.08f * lockSize;
                // squeeze adds up to 6% of the lock size to both the body's width and its height.
                this.rect.set(buttonCenterX - bodyHalfWidth, bodyTop, bodyHalfWidth + buttonCenterX, (bodyGrowth + 0.7f) * lockSize + bodyTop);
                canvas.drawRoundRect(this.rect, MathUtils.dipToPx(getContext(), 5), MathUtils.dipToPx(getContext(), 5), this.paint);
                this.paint.setColor(lockAlpha | 6239525);
                float keyholeY = lockSize * 0.22f + buttonCenterY;
                // The keyhole is a small circle with a narrow rounded slot below it, filled with
                // the tint color at the lock's alpha so it stands out on the body.
                canvas.drawCircle(buttonCenterX, keyholeY, 0.09f * lockSize, this.paint);
                float keyholeHalfWidth = 0.035f * lockSize;
                this.rect.set(buttonCenterX - keyholeHalfWidth, keyholeY, buttonCenterX + keyholeHalfWidth, 0.44f * lockSize + buttonCenterY);
                canvas.drawRoundRect(this.rect, keyholeHalfWidth, keyholeHalfWidth, this.paint);
                float ringY = 0.51f * buttonHeight + top;
                float ringRadius = Math.min(buttonWidth, buttonHeight) * 0.31f;
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 2));
                this.paint.setColor(Math.round(72.0f - 28.0f * buttonPress) << 24 | (darkMode ? -1521473 : -10539739) & 16777215);
                // The ring is centered on the view's middle, which is also the button's middle. It
                // widens from 1.16× to 1.38× its base radius while its alpha falls from 72 to 44
                // as the button is pressed.
                canvas.drawCircle(centerX, ringY, (buttonPress * 0.22f + 1.16f) * ringRadius, this.paint);
                float homeIndicatorY = 0.83f * height;
                float scrollIndicatorHeight = MathUtils.dipToPx(getContext(), 4);
                float scrollIndicatorWidth = MathUtils.dipToPx(getContext(), 18);
                float scrollIndicatorStartX = centerX - scrollIndicatorWidth;
                this.paint.setStyle(Paint.Style.FILL);
                for (int indicatorDot = 0; indicatorDot < 3; indicatorDot++) {
                    float scrollIndicatorX = indicatorDot * scrollIndicatorWidth + scrollIndicatorStartX;
                    this.paint.setColor((indicatorDot == 1 ? Math.round(45.0f * squeeze + 190.0f) : 150) << 24 | 6239525);
                    // The middle indicator dot is brighter (alpha 190..235) and up to 1dp bigger
                    // with squeeze; the outer two stay at alpha 150 and 4dp.
                    canvas.drawCircle(scrollIndicatorX, homeIndicatorY, indicatorDot == 1 ? MathUtils.dipToPx(getContext(), 1) * squeeze + scrollIndicatorHeight : scrollIndicatorHeight, this.paint);
                }
                break;
            }
        }
    }

    public float easeRange(float start, float end) {
        // Maps progress onto [start, end], clamps it and smoothsteps it. The 0.001 floor on the
        // span turns start == end into a hard step instead of a division by zero. easeRange(0.18,
        // 0.68) at progress 0.43 gives 0.5.
        float ratio = Math.max(0.0f, Math.min(1.0f, (this.progress - start) / Math.max(0.001f, end - start)));
        return (3.0f - (2.0f * ratio)) * (ratio * ratio);
    }

    // Returns {scale, alpha} for a tile popping in with a delay based on its distance from the center.
    public float[] computeBounce(float left, float top, float right, float bottom, float centerX, float centerY, float maxDistance) {
        // Tiles farther from the keypad center start later. distance / maxDistance stays within
        // [0, 1] because maxDistance came from the same tiles, so the delay is at most 0.12 of the
        // cycle.
        float delay = centerDistance(left, top, right, bottom, centerX, centerY) / maxDistance * 0.12f;
        // Each tile animates over a 0.48 window starting at progress 0.3 plus its delay. Before
        // that, t is 0, so the tile is invisible and at its starting scale.
        float t = clampFraction((this.progress - 0.3f - delay) / 0.48f);
        float eased = clampFraction(t);
        double decay = Math.exp(-4.5f * eased);
        // The scale works out to 1 + 0.5 × cos(2.3π × eased) × e^(−4.5 × eased): 1.5 at the start,
        // dipping below 1 and ending about 1.003. The alpha reaches 1 once t hits 0.4. For the
        // center tile at progress 0.42, t = 0.25, so the scale is about 0.96 and the alpha 0.625.
        return new float[]{(float) (1.0 - Math.cos(eased * 1.15 * 2.0 * 3.141592653589793) * decay) * -0.5f + 1.5f, clampFraction(t / 0.4f)};
    }
}
