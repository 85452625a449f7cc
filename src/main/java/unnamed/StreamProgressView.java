/*
 * A custom view that draws a dark rounded panel with a rolling window of three package names, a
 * two-row category report and a bottom status label that steps through a random sequence of stage
 * words with cycling dots. A single float, progress, drives all motion in onDraw, which reads
 * progress, packages, categoryCounts, labels and stops on every frame. startScanning runs on
 * attach, builds labels and matching cumulative stops, and starts a 20-second linear animator.
 * animateProgress can instead run progress from its current value up to 1. cancelAnimation runs on
 * detach and before animateProgress, and it clears the animator so a later startScanning can run
 * again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class StreamProgressView extends View {
    /**
     * The first and last entries always open and close the sequence, and startScanning draws its
     * middle stages only from indices 1 to 12.
     */
    public static final String[] stages = {
            "Scanning",
            "Analyzing",
            "Thinking",
            "Noodling",
            "Mapping",
            "Grouping",
            "Matching",
            "Sorting",
            "Classifying",
            "Labeling",
            "Refining",
            "Organizing",
            "Finalizing",
            "Almost"
    };

    public static final String[] dots = {".", "..", "..."};

    public final int panelColor;
    public final int borderColor;
    public final int highlightColor;
    public final int dimTextColor;
    public final int matchColor;
    public final int labelColor;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Holds unique, non-empty names in first-seen order; setData fills it, and onDraw indexes it
     * by position.
     */
    public final ArrayList<String> packages = new ArrayList<>();
    public final LinkedHashMap<String, Integer> categoryCounts = new LinkedHashMap<>();
    public final Random random = new Random();
    public final float density;
    public final float scaledDensity;

    /**
     * While this is non-null, startScanning returns early, so a running scan is never restarted or
     * duplicated.
     */
    public ValueAnimator animator;
    public int packageCount;
    public float progress;
    /**
     * labels and stops are parallel arrays, one stop per label. Until startScanning replaces them,
     * progress up to 0.5 shows the first stage and anything above it shows the last.
     */
    public String[] labels = new String[]{stages[0], stages[13]};
    public float[] stops = new float[]{0.5f, 1.0f};

    public StreamProgressView(Context context, ThemeHelper theme, List<String> packageNames, int count) {
        super(context);
        panelColor = ThemeHelper.isDarkMode(context) ? 0xFF0B1220 : 0xFF111827;
        borderColor = ThemeHelper.isDarkMode(context) ? 0xFF29364A : 0xFF253247;
        highlightColor = 0xFFB8FFEF;
        dimTextColor = 0xFF5F6D80;
        matchColor = 0xFFD5DDE8;
        labelColor = 0xFF758399;
        int style = theme.style;
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        setData(count, packageNames);
    }

    /**
     * If the duration is zero or negative, or progress is already done, this jumps straight to 1
     * with no animator. Otherwise it covers only the remainder, so progress 0.4 with 3000 ms moves
     * from 0.4 to 1 over 3 seconds.
     */
    public static void animateProgress(StreamProgressView view, long duration) {
        view.cancelAnimation();
        float clamped = Math.max(0f, Math.min(1f, view.progress));
        if (duration <= 0 || clamped >= 1f) {
            view.progress = 1f;
            view.invalidate();
            return;
        }
        view.animator = ValueAnimator.ofFloat(clamped, 1f);
        view.animator.setDuration(duration);
        view.animator.setInterpolator(new LinearInterpolator());
        view.animator.addUpdateListener(new DnaAnimatorUpdateListener(view, 1));
        view.animator.start();
    }

    /**
     * Rounds to whole pixels, so 18 dp at density 2.75 gives 49.5, which becomes 50.
     */
    public final int toPx(int dp) {
        return Math.round(dp * this.density);
    }

    public final void drawDivider(Canvas canvas, float left, float right, float top) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(borderColor);
        // The line is at least one pixel tall and grows to one dp on dense screens.
        canvas.drawRect(left, top, right, top + Math.max(1f, density), fillPaint);
    }

    /**
     * Returns the text unchanged if it fits. Otherwise it drops one trailing character at a time,
     * appending "...", down to a two-character prefix. If even that is too wide, it returns "..."
     * alone.
     */
    public final String ellipsize(String text, float maxWidth) {
        if (this.textPaint.measureText(text) <= maxWidth) {
            return text;
        }
        for (int length = text.length(); length > 1; length--) {
            String substring = text.substring(0, length) + "...";
            if (this.textPaint.measureText(substring) <= maxWidth) {
                return substring;
            }
        }
        return "...";
    }

    /**
     * Always sets bold monospace and resets alpha to 255, so any dimming must be applied after
     * this call.
     */
    public final void setTextStyle(float size, int color, Paint.Align align) {
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        textPaint.setTextAlign(align);
        textPaint.setAlpha(255);
    }

    public final void setData(int count, List<String> packageNames) {
        packages.clear();
        for (String str : packageNames) {
            if (!TextUtils.isEmpty(str) && !this.packages.contains(str)) {
                this.packages.add(str);
            }
        }
        // A negative count is shown as nothing, and the count is drawn independently of how many
        // names are listed.
        this.packageCount = Math.max(0, count);
        invalidate();
    }

    public final void startScanning() {
        if (animator != null) {
            return;
        }

        // Pick a random subset of the middle stages, keeping the first and last fixed
        int stageCount = Math.min(random.nextInt(4) + 3, 12);
        ArrayList<Integer> indices = new ArrayList<>();
        for (int j = 1; j < stages.length - 1; j++) {
            indices.add(j);
        }
        // Randomly removed indices leave the survivors in ascending order, so the stages still
        // appear in array order. The result has 5 to 8 labels in total.
        while (indices.size() > stageCount) {
            indices.remove(random.nextInt(indices.size()));
        }
        ArrayList<String> seqList = new ArrayList<>();
        seqList.add(stages[0]);
        for (int idx : indices) {
            seqList.add(stages[idx]);
        }
        seqList.add(stages[stages.length - 1]);
        labels = seqList.toArray(new String[0]);

        int stageCount2 = labels.length;
        float[] weights = new float[stageCount2];
        float totalWeight = 0f;
        for (int j = 0; j < stageCount2; j++) {
            // Each weight falls in 0.82 to 1.18, so stage lengths vary by up to about 18 percent
            // around an even split.
            float weight = 1f + (random.nextFloat() * 2f - 1f) * 0.18f;
            weights[j] = weight;
            totalWeight += weight;
        }
        float[] newStops = new float[stageCount2];
        float cumulative = 0f;
        for (int j = 0; j < stageCount2; j++) {
            cumulative += weights[j] / totalWeight;
            // The last stop is forced to exactly 1 so rounding can never leave full progress past
            // every stop. Equal weights for three labels give 0.333, 0.667 and 1.
            newStops[j] = (j == stageCount2 - 1) ? 1f : cumulative;
        }
        this.stops = newStops;
        // Progress restarts at 0 because labels and stops were just replaced.
        progress = 0f;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(20000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new DnaAnimatorUpdateListener(this, 0));
        animator.start();
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach with no active animator rolls a fresh stage sequence.
        startScanning();
    }

    @Override
    public final void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Skips drawing before layout, because the insets below assume a real size.
        if (width <= 0 || height <= 0) {
            return;
        }
        float innerLeft = toPx(18);
        float innerRight = width - toPx(18);
        rect.set(0f, 0f, width, height);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(panelColor);
        canvas.drawRoundRect(rect, toPx(18), toPx(18), fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(toPx(1));
        fillPaint.setColor(borderColor);
        canvas.drawRoundRect(rect, toPx(18), toPx(18), fillPaint);
        setTextStyle(9f * scaledDensity, labelColor, Paint.Align.LEFT);
        canvas.drawText("package stream", innerLeft, toPx(22), textPaint);
        if (packageCount > 0) {
            setTextStyle(9f * scaledDensity, labelColor, Paint.Align.RIGHT);
            canvas.drawText(packageCount + " packages", innerRight, toPx(22), textPaint);
        }
        if (packages.isEmpty()) {
            setTextStyle(12f * scaledDensity, dimTextColor, Paint.Align.LEFT);
            canvas.drawText("waiting for package stream", innerLeft, toPx(51), textPaint);
            drawDivider(canvas, innerLeft, innerRight, toPx(74));
        } else {
            // The list scrolls through four full passes over the whole progress range. With 10
            // packages and progress 0.3, 0.3 × 10 × 4 = 12, and 12 mod 10 gives offset 2.
            int offset = (int) (progress * packages.size() * 4f) % packages.size();
            // Leaves 20 dp clear on the right for the pulsing bar.
            float rightEdge = innerRight - innerLeft - toPx(20);
            for (int j = 0; j < 3; j++) {
                // The rows show offset−1, offset and offset+1, and floorMod wraps −1 to the last
                // package.
                int packageIndex = Math.floorMod(offset + (j - 1), packages.size());
                boolean center = j == 1;
                int textColor = center ? highlightColor : dimTextColor;
                float y2 = toPx(45 + j * 18);
                setTextStyle(11f * scaledDensity, textColor, Paint.Align.LEFT);
                if (!center) {
                    // Applied after setTextStyle, which resets alpha, and restored right after
                    // drawing so the next row starts opaque.
                    textPaint.setAlpha(150);
                }
                canvas.drawText(ellipsize(packages.get(packageIndex), rightEdge), innerLeft, y2, textPaint);
                textPaint.setAlpha(255);
            }
            float barTop = toPx(51);
            fillPaint.setStyle(Paint.Style.FILL);
            // Alpha pulses between 170 and 242, with eight full sine cycles over progress 0 to 1.
            fillPaint.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(highlightColor, 170 + Math.round((0.5f + 0.5f * (float) Math.sin((double) progress * 8f * Math.PI * 2.0)) * 72f)));
            canvas.drawRoundRect(innerRight - toPx(8), barTop, innerRight - toPx(4), barTop + toPx(16), toPx(2), toPx(2), fillPaint);
            drawDivider(canvas, innerLeft, innerRight, toPx(90));
        }
        setTextStyle(9f * scaledDensity, labelColor, Paint.Align.LEFT);
        canvas.drawText("category report", innerLeft, toPx(106), textPaint);
        if (categoryCounts.isEmpty()) {
            setTextStyle(11f * scaledDensity, labelColor, Paint.Align.LEFT);
            canvas.drawText("waiting for server result", innerLeft, toPx(130), textPaint);
            drawDivider(canvas, innerLeft, innerRight, toPx(139));
        } else {
            ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<>(categoryCounts.entrySet());
            // With progress at most 1, (int)(progress × 1.7) is only 0 or 1. The window therefore
            // shifts by one entry once, and only when there are more than two entries.
            int offset2 = entries.size() <= 2 ? 0 : (int) (progress * 1.7f) % entries.size();
            for (int j = 0; j < Math.min(2, entries.size()); j++) {
                Map.Entry<String, Integer> entry = entries.get((offset2 + j) % entries.size());
                float y3 = toPx(126 + j * 18);
                setTextStyle(11f * scaledDensity, j == 0 ? matchColor : labelColor, Paint.Align.LEFT);
                canvas.drawText(ellipsize(entry.getKey(), width * 0.47f), innerLeft, y3, textPaint);
                setTextStyle(10f * scaledDensity, labelColor, Paint.Align.LEFT);
                canvas.drawText("matched", width * 0.58f, y3, textPaint);
                setTextStyle(10f * scaledDensity, highlightColor, Paint.Align.RIGHT);
                canvas.drawText(String.valueOf(entry.getValue()), innerRight - toPx(22), y3, textPaint);
            }
            // Places the divider just under the last drawn row: 135 dp for one row, 153 dp for
            // two.
            drawDivider(canvas, innerLeft, innerRight, toPx(117 + Math.min(2, entries.size()) * 18));
        }
        String activeLabel;
        float clampedProgress = Math.max(0f, Math.min(1f, progress));
        // Falls back to the last label, then takes the first stop at or above progress. With stops
        // {0.3, 0.65, 1} and progress 0.5, it picks label 1.
        activeLabel = labels[labels.length - 1];
        for (int j = 0; j < stops.length; j++) {
            if (clampedProgress <= stops[j]) {
                activeLabel = labels[Math.min(j, labels.length - 1)];
                break;
            }
        }
        // The dots change every 0.05 of progress. At progress 0.17, 0.17 × 20 gives 3, and 3 mod 3
        // picks ".".
        int dotIndex = (int) (progress * 20f) % dots.length;
        setTextStyle(11f * scaledDensity, highlightColor, Paint.Align.LEFT);
        // The label is clipped to leave 92 dp free at the bottom right.
        canvas.drawText(ellipsize(activeLabel + dots[dotIndex], width - toPx(92)), toPx(18), height - toPx(15), textPaint);
    }
}
