/*
 * Lays out words as text pills on a spiral from the view centre and draws them with an optional
 * circular breathing drift. layoutPills turns words into placedPills, scaling text size by weight
 * and placing the widest text first; onSizeChanged, setWords and setTypeface rerun it. onDraw
 * reads placedPills and breatheProgress, which the animator from startBreathing updates.
 * onTouchEvent hit-tests the same pills and reports a click when down and up land on one pill.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A custom {@link View} that renders a configurable word cloud.
 */
public final class WordCloudView extends View {

    /**
     * Shared by layout and drawing; both overwrite its text size per pill, so any measurement
     * depends on the last setTextSize call.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final ArrayList<WordItem> words = new ArrayList<>();
    /**
     * Rebuilt from scratch by each layoutPills; a word that found no free spot has no pill.
     */
    public final ArrayList<Pill> placedPills = new ArrayList<>();
    public final Random random = new Random();

    /**
     * Weights map linearly onto this sp range: the lowest weight gets 12sp and the highest 28sp.
     */
    public final float minTextSizeSp = 12f;
    public final float maxTextSizeSp = 28f;
    public final float pillPaddingDp = 6f;
    public final float marginDp = 8f;

    public OnWordClickListener onWordClickListener;

    public Typeface typeface = Typeface.DEFAULT;
    /**
     * layoutPills draws one colour at random per pill, so colours change on every relayout.
     */
    public int[] palette = new int[]{
            0xFF1E88E5,
            0xFF8E24AA,
            0xFF43A047,
            0xFFF4511E,
            0xFF6D4C41,
            0xFF3949AB,
            0xFF00897B,
            0xFFFB8C00
    };

    public boolean showPillBackground = false;
    public final int pillBackgroundColor = 0x14313131;
    public final float pillCornerRadiusDp = 8f;

    public boolean breathe = true;
    /**
     * In dp; the breathing offset moves each pill on a circle of this radius.
     */
    public final float breatheAmplitude = 2f;

    public float breatheProgress = 0f;
    public ValueAnimator breatheAnimator;

    /**
     * Set on ACTION_DOWN over a pill and cleared on up or cancel; onDraw highlights it.
     */
    public Pill selectedPill;
    /**
     * startBreathing creates an animator only while this is true.
     */
    public boolean attached = false;
    public int highlightColor = 0x22000000;
    /**
     * Scratch rectangle that onDraw reuses for shifted pill bounds, so no RectF is allocated per
     * frame.
     */
    public final RectF rect = new RectF();

    public WordCloudView(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        pillPaint.setStyle(Paint.Style.FILL);
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Recomputes every pill. Weights are normalized, then each word is tried along a spiral from
     * the centre until its rect fits inside the margins without overlapping an earlier pill; the
     * position, size, a random colour and a random phase are stored.
     */
    public final void layoutPills() {
        placedPills.clear();
        // Before the view has a nonzero size nothing is placed, so words set before measurement
        // get pills only when onSizeChanged runs.
        if (getWidth() <= 0 || getHeight() <= 0 || words.isEmpty()) return;

        float minWeight = Float.MAX_VALUE;
        float maxWeight = -Float.MAX_VALUE;
        for (final WordItem word : words) {
            minWeight = Math.min(minWeight, word.weight);
            maxWeight = Math.max(maxWeight, word.weight);
        }
        // A zero range, as with one word or equal weights, gives every word the middle size
        // through the 0.5 case below.
        final float weightRange = maxWeight - minWeight;

        final ArrayList<WordItem> sortedBySizeDesc = new ArrayList<>(words);
        // Widths here use textPaint's size at sort time, not each word's final size; words earlier
        // in this order get the spots nearest the centre.
        sortedBySizeDesc.sort((w1, w2) -> {
            float size1 = textPaint.measureText(w1.text);
            float size2 = textPaint.measureText(w2.text);
            return Float.compare(size2, size1);
        });

        final float minTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSizeSp, getResources().getDisplayMetrics());
        final float maxTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSizeSp, getResources().getDisplayMetrics());

        final float horizontalPadding = dpToPx(pillPaddingDp);
        final float verticalPadding = dpToPx(pillPaddingDp);

        final float margin = dpToPx(marginDp);
        final Typeface useTypeface = typeface;
        textPaint.setTypeface(useTypeface);

        // center the spiral
        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;

        for (final WordItem currentWord : sortedBySizeDesc) {
            // E.g. weights 1 to 5 and a word of weight 3 give 0.5, hence 12 + 16 × 0.5 = 20sp,
            // converted to px.
            final float normalizedWeight = weightRange == 0f ? 0.5f : (currentWord.weight - minWeight) / weightRange;

            final float textSize = minTextSizePx + (maxTextSizePx - minTextSizePx) * normalizedWeight;
            textPaint.setTextSize(textSize);

            final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            final float textWidth = textPaint.measureText(currentWord.text);

            final float baselineOffset = fontMetrics.descent;

            // spiral step / attempts / radius scaling
            final float angleStep = 0.35f;
            // The radius grows by 4dp per radian, so attempt 10 sits at angle 3.5 and radius 14dp;
            // the last attempt reaches about 1400 radians.
            final int maxAttempts = 4000;
            final float radiusStep = dpToPx(4f);

            boolean placed = false;
            float left = 0f, top = 0f, right = 0f, bottom = 0f;
            float textX = 0f, textY = 0f;

            final RectF currentRect = new RectF();

            for (int attempt = 0; attempt < maxAttempts; attempt++) {
                float angle = angleStep * attempt;
                float radius = (radiusStep * angle) + 0f;
                float xCandidate = centerX + (float) (radius * Math.cos(angle));
                float yCandidate = centerY + (float) (radius * Math.sin(angle));

                // define pill rect
                final float half = textWidth / 2f;
                left = xCandidate - half - horizontalPadding;
                // ascent is negative, so top lies above the baseline yCandidate and bottom lies
                // below it by descent, each with padding.
                top = yCandidate + fontMetrics.ascent - verticalPadding;
                right = xCandidate + half + horizontalPadding;
                bottom = yCandidate + fontMetrics.descent + verticalPadding;
                textX = xCandidate - half;
                textY = yCandidate;

                // A candidate whose rect crosses the margin band on any side is skipped before any
                // collision test.
                if (left < margin || right > getWidth() - margin || top < margin || bottom > getHeight() - margin) {
                    continue;
                }

                currentRect.set(left, top, right, bottom);

                boolean collides = false;
                for (final Pill other : placedPills) {
                    // RectF.intersects needs a positive overlap, so pills that only share an edge
                    // are allowed.
                    if (RectF.intersects(other.bounds, currentRect)) {
                        collides = true;
                        break;
                    }
                }

                if (!collides) {
                    placed = true;
                    // accept position
                    break;
                }
            }

            // The word is dropped when every attempt was outside the margins or overlapping.
            if (!placed) {
                continue; // skip this word if it cannot be placed
            }

            final Pill pill = new Pill();
            pill.word = currentWord;
            pill.bounds = new RectF(left, top, right, bottom);
            pill.x = textX;
            pill.y = textY;
            pill.textSize = textSize;
            // palette is read only here, so setPalette changes colours only from the next layout.
            pill.color = palette[random.nextInt(palette.length)];
            // A random phase in 0..2π keeps each pill drifting out of step with the others.
            pill.angle = random.nextFloat() * 6.28318f;

            placedPills.add(pill);
        }

        invalidate();
    }

    /**
     * Cancels any running animator first so at most one exists, then starts a new one only if
     * breathe and attached are both true.
     */
    public final void startBreathing() {
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
            breatheAnimator = null;
        }

        if (!breathe || !attached) return;

        breatheAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The 2000ms linear loop restarts from 0 after 1; the jump does not show because the angle
        // wraps at 2π.
        breatheAnimator.setDuration(2000);
        breatheAnimator.setInterpolator(new LinearInterpolator());
        breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breatheAnimator.setRepeatMode(ValueAnimator.RESTART);
        breatheAnimator.addUpdateListener(animation -> {
            breatheProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        breatheAnimator.start();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creates an animator only when none exists, so a running one is not restarted.
        if (breathe && attached && breatheAnimator == null) startBreathing();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling on detach stops frame updates for a view that is no longer shown.
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (placedPills.isEmpty()) return;

        // compute breathing offset
        final float amplitudePx = breathe ? dpToPx(breatheAmplitude) : 0f;

        // breatheProgress: 0..1
        final float sineBase = (float) Math.PI * 2f * breatheProgress; // 0..2PI

        for (final Pill pill : placedPills) {
            // phase shift for this pill
            final float phase = sineBase + pill.angle;

            // sin for x and cos for y trace a circle of radius amplitudePx; e.g. phase 0 gives dx
            // 0 and dy equal to the full amplitude.
            final float dx = (float) (Math.sin(phase) * amplitudePx);
            final float dy = (float) (Math.cos(phase) * amplitudePx);

            // draw background pill if enabled
            if (showPillBackground) {
                // The background is drawn before the text so the text stays on top.
                pillPaint.setColor(pillBackgroundColor);
                final float radius = dpToPx(pillCornerRadiusDp);
                // rect needs to be shifted by dx,dy
                rect.set(pill.bounds.left + dx, pill.bounds.top + dy, pill.bounds.right + dx, pill.bounds.bottom + dy);
                canvas.drawRoundRect(rect, radius, radius, pillPaint);
            }

            // draw text
            textPaint.setTextSize(pill.textSize);
            textPaint.setColor(pill.color);
            final float drawX = pill.x + dx;
            final float drawY = pill.y + dy;
            canvas.drawText(pill.word.text, drawX, drawY, textPaint);

            // highlight selection
            if (selectedPill == pill) {
                // The highlight is drawn after the text, so its translucent colour tints the text
                // as well.
                pillPaint.setColor(highlightColor);
                rect.set(pill.bounds.left + dx, pill.bounds.top + dy, pill.bounds.right + dx, pill.bounds.bottom + dy);
                canvas.drawRoundRect(rect, dpToPx(6f), dpToPx(6f), pillPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A relayout on every size change also picks new colours and phases.
        layoutPills();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no pills the view declines every event.
        if (placedPills.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                final float downX = event.getX();
                final float downY = event.getY();
                selectedPill = null;
                // Hit tests use the bounds without the breathing offset, and the first pill in
                // placedPills order wins.
                for (final Pill pill : placedPills) {
                    if (pill.bounds.contains(downX, downY)) {
                        selectedPill = pill;
                        break;
                    }
                }
                if (selectedPill != null) {
                    // Stops a scrolling parent from intercepting the gesture while a pill is
                    // pressed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                }
                // Returning false on a miss means this view receives no further events for the
                // gesture.
                return false;
            case MotionEvent.ACTION_UP:
                final float upX = event.getX();
                final float upY = event.getY();
                Pill tappedPill = null;
                for (final Pill pill : placedPills) {
                    if (pill.bounds.contains(upX, upY)) {
                        tappedPill = pill;
                        break;
                    }
                }
                final Pill wasSelected = selectedPill;
                // The listener fires only when up lands on the same pill as down; lifting over
                // another pill or over no pill gives no click.
                if (wasSelected != null && tappedPill == wasSelected) {
                    super.performClick();
                    if (onWordClickListener != null) {
                        // selectedPill is still set here because it is cleared only after the
                        // listener returns.
                        final WordItem clickedWord = selectedPill.word;
                        onWordClickListener.onWordClick(clickedWord);
                    }
                }
                selectedPill = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                selectedPill = null;
                invalidate();
                return true;
        }
        // Moves and other actions go to the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * A null list clears the words. placedPills changes only when layoutPills runs, which happens
     * on a size change, in setTypeface or here.
     */
    public void setWords(List<WordItem> newWords) {
        words.clear();
        if (newWords != null) {
            for (WordItem word : newWords) {
                // Words with null or empty text are left out, so they never get a pill.
                if (!TextUtils.isEmpty(word.text)) words.add(word);
            }
        }
        layoutPills();
        requestLayout();
        invalidate();
    }

    public void setPalette(int[] colors) {
        // A null or empty array keeps the old palette, and invalidate alone does not recolour
        // existing pills.
        palette = (colors != null && colors.length > 0) ? colors : palette;
        invalidate();
    }

    public void setShowPillBackground(boolean show) {
        showPillBackground = show;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // A relayout is needed because the typeface changes text widths and heights.
        layoutPills();
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public void setBreathe(boolean enabled) {
        breathe = enabled;
        // Turning breathing off only cancels the animator; breatheProgress keeps its last value,
        // but onDraw then uses a zero offset.
        if (breathe && attached) {
            startBreathing();
        } else {
            if (breatheAnimator != null) {
                breatheAnimator.cancel();
                breatheAnimator = null;
            }
        }
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.onWordClickListener = listener;
    }
}
