/*
 * Draws weighted words as a cloud of non-overlapping boxes and reports taps on them. setWords
 * filters the input and calls layoutWords. layoutWords sizes each word from its normalized weight,
 * then walks an outward spiral from the view center until a padded box fits inside the margins
 * without touching any box already placed, and stores the results in placedWords. onDraw paints
 * placedWords with a small time-based drift, kept moving by an endless animator, and onTouchEvent
 * hit-tests the same boxes. Layout needs a nonzero view size, so it is redone in onSizeChanged.
 */
package com.lanravik.launcher.dna.style.onboard;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 词云视图：按权重决定字号，在给定区域内进行“圆形螺旋布局”，彼此不重叠。
 * 用法：
 * WordCloudView v = new WordCloudView(context);
 * v.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
 * v.setWords(java.util.Arrays.asList(
 * new WordCloudView.WordItem("A2", 0.34f),
 * new WordCloudView.WordItem("iPhone 9", 0.57f),
 * new WordCloudView.WordItem("MI Note 2", 0.58f),
 * new WordCloudView.WordItem("Zxxx note", 0.80f),
 * new WordCloudView.WordItem("Redmi Note 8", 1.0f)
 * ));
 */
public class WordCloudView extends View {

    /* ======================= 画笔 ======================= */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the optional rounded background and the selection highlight; onDraw sets its color
     * again before each use.
     */
    public final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 可选药丸背景
    /* ======================= 数据与布局 ======================= */
    public final List<WordItem> words = new ArrayList<>();
    /**
     * Holds only the words that found a spot, in descending-weight order; drawing and hit-testing
     * read this list, never words.
     */
    public final List<PlacedWord> placedWords = new ArrayList<>();
    /**
     * Supplies palette picks and breathe phases, so every relayout can recolor and re-phase words
     * that carry no fixed color.
     */
    public final Random random = new Random();

    /**
     * Both bounds are sp values, converted to pixels on each layout; a word's weight maps linearly
     * between them.
     */
    public float minTextSize = 12f; // sp
    public float maxTextSize = 28f;   // sp
    /**
     * Both are dp values: padding widens each word's box so neighbors keep a gap, and margin keeps
     * every box away from the view edges.
     */
    public float padding = 6f;        // 词盒留白
    public float margin = 8f;         // 容器内边距
    public Typeface typeface = Typeface.DEFAULT;

    /* 颜色与样式 */
    public int[] palette = new int[]{
            0xFF1E88E5, 0xFF8E24AA, 0xFF43A047, 0xFFF4511E,
            0xFF6D4C41, 0xFF3949AB, 0xFF00897B, 0xFFFB8C00
    };
    /**
     * When true, onDraw fills each word's padded box with pillColor, rounded by pillRadius dp,
     * under the text.
     */
    public boolean showPillBackground = false;
    public int pillColor = 0x14313131;
    public float pillRadius = 8f;

    /* 动效（随时间轻微呼吸） */
    public boolean breathe = true;
    /**
     * Radius of the drift circle in dp; onDraw applies it only while breathe is true.
     */
    public float breatheAmplitude = 2f;  // dp
    /**
     * Non-null only while breathing runs; restartBreathe and onDetachedFromWindow cancel it and
     * set it to null.
     */
    public ValueAnimator breatheAnimator;

    /* =======================点选 ======================= */
    public PlacedWord selectedWord;
    /**
     * Painted over the pressed word after its text, so a translucent value keeps the text
     * readable.
     */
    public int highlightColor = 0x22000000; // 半透明黑
    public OnWordClickListener onWordClickListener;

    /* 构造 */
    public WordCloudView(Context ctx) {
        super(ctx);
        // initPaints also starts the breathe animator, so a newly built view animates before it is
        // attached.
        initPaints();
    }

    /**
     * Sorts heaviest first: for a = 0.34 and b = 1.0 it returns a positive value, so 1.0 comes
     * before 0.34.
     */
    public static int compareByWeight(WordItem a, WordItem b) {
        // 降序
        return Float.compare(b.weight, a.weight);
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /* 数据 API */
    public void setWords(List<WordItem> list) {
        words.clear();
        if (list != null) {
            // Items with null or empty text are dropped, and a null list simply clears the cloud.
            for (WordItem i : list) if (!TextUtils.isEmpty(i.text)) words.add(i);
        }
        // Produces placements only if the view already has a size; before that, onSizeChanged does
        // the layout.
        layoutWords();
        requestLayout();
        invalidate();
    }

    /**
     * 找到点击到的词（命中 RectF）
     */
    public final PlacedWord wordAt(float x, float y) {
        // Returns the first placed box that contains the point, in placement order, or null when
        // the point is outside every box.
        for (PlacedWord pw : placedWords) {
            if (pw.bounds.contains(x, y)) return pw;
        }
        return null;
    }

    public final void initPaints() {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        pillPaint.setStyle(Paint.Style.FILL);

        restartBreathe();
    }

    /**
     * 候选框是否与已放置的词重叠
     */
    public final boolean overlaps(RectF rect) {
        // RectF.intersects is strict, so boxes that only share an edge do not count as
        // overlapping.
        for (PlacedWord pw : placedWords) {
            if (RectF.intersects(pw.bounds, rect)) return true;
        }
        return false;
    }

    /**
     * —— 用圆形螺旋进行放置 ——。从中心开始沿阿基米德螺线向外，不断尝试放置，避免重叠。
     */
    public final void layoutWords() {
        // Cleared first so that overlaps() sees only words from this pass; with a zero size or no
        // words the view stays empty.
        placedWords.clear();
        if (getWidth() <= 0 || getHeight() <= 0 || words.isEmpty()) return;

        // 1) 归一化权重
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (WordItem wi : words) {
            min = Math.min(min, wi.weight);
            max = Math.max(max, wi.weight);
        }
        // Range is zero when all weights are equal, including the single-word case; the loop then
        // gives every word the midpoint size.
        float range = max - min;

        // 2) 预排序（大权重先放）
        List<WordItem> sorted = new ArrayList<>(words);
        // Heavier words are placed first, so they take the positions nearest the center before the
        // spiral fills up.
        sorted.sort(WordCloudView::compareByWeight);

        // 3) 布局测量/搜索
        final float minSp = spToPx(minTextSize);
        final float maxSp = spToPx(maxTextSize);
        final float pad = dpToPx(padding);
        final float margin = dpToPx(this.margin);
        textPaint.setTypeface(typeface);

        final int w = getWidth(), h = getHeight();
        final float cx = w / 2f, cy = h / 2f;

        // 螺线参数
        final float step = dpToPx(4f);       // 半径步长
        final float angleStep = 0.35f;       // 角度步长（弧度）越小越密
        final int maxTries = 4000;       // 单词尝试次数

        for (WordItem wi : sorted) {
            // Example: with weights 0.34 to 1.0, a word weighing 0.57 gets t = 0.23 / 0.66 ≈ 0.35,
            // so its size is about 12 + 0.35 × 16 ≈ 17.6 sp, converted to pixels.
            float t = range == 0 ? 0.5f : (wi.weight - min) / range; // 0..1
            float sizePx = minSp + t * (maxSp - minSp);
            textPaint.setTextSize(sizePx);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textWidth = textPaint.measureText(wi.text);
            float textHeight = fm.descent; // 含基线下方到末端

            RectF candidate = new RectF();
            // baseRadius stays 0, so the radius is simply step × theta.
            float baseRadius = 0f;

            // 4) 阿基米德螺线尝试放置：r = step * θ
            for (int tIdx = 0; tIdx < maxTries; tIdx++) {
                // Example: the first try, tIdx 0, is the exact center; tIdx 100 gives theta 35 rad
                // and r = 4 dp × 35 = 140 dp.
                float theta = angleStep * tIdx;
                float r = baseRadius + step * theta;
                float px = cx + (float) (r * Math.cos(theta));
                float py = cy + (float) (r * Math.sin(theta));

                // 起始基线 y = py；文字范围：[py+fm.ascent-pad, py+fm.descent+pad]
                float left = px - textWidth / 2f - pad;
                float right = px + textWidth / 2f + pad;
                // fm.ascent is negative, so top lies above the baseline py and bottom lies below
                // it.
                float top = py + fm.ascent - pad;
                float bottom = py + fm.descent + pad;

                // 越界检查
                if (left < margin || right > w - margin || top < margin || bottom > h - margin) {
                    // Points that would push the box outside the margins are skipped, not clamped;
                    // the spiral keeps widening and tries the next angle.
                    continue;
                }

                candidate.set(left, top, right, bottom);

                // 与已放置词重叠检测
                if (!overlaps(candidate)) {
                    PlacedWord pw = new PlacedWord();
                    pw.word = wi;
                    pw.bounds = new RectF(candidate);
                    // textPaint aligns LEFT, so the drawing x is the left edge of the text, which
                    // keeps the box centered on the spiral point.
                    pw.x = px - textWidth / 2f; // 左对齐时文字的起始 x
                    pw.baseline = py;                  // 基线 y
                    pw.textSize = sizePx;
                    // 颜色：优先使用自带，否则随机
                    pw.color = wi.color != null ? wi.color : palette[random.nextInt(palette.length)];
                    // 呼吸相位随机
                    pw.phase = random.nextFloat() * 6.28318f;
                    placedWords.add(pw);
                    break;
                }
            }
            // 若 maxTries 仍未找到位置，则该词丢弃
        }

        invalidate();
    }

    public final float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /* 动效 */
    public void setBreathe(boolean enable) {
        this.breathe = enable;
        restartBreathe();
    }

    public final void restartBreathe() {
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
        if (!breathe) return;
        // The animated value is never read: each tick only calls invalidate, and onDraw takes the
        // offset from wall-clock time.
        breatheAnimator = ValueAnimator.ofFloat(0f, 1f);
        breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breatheAnimator.setDuration(1600);
        breatheAnimator.addUpdateListener(animator -> onBreatheTick(animator));
        breatheAnimator.start();
    }

    public final void onBreatheTick(ValueAnimator animator) {
        invalidate();
    }

    /* 绘制 */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (placedWords.isEmpty()) return;

        // dx = amp·sin(phase + t) and dy = amp·cos(t + phase) trace a circle of radius amp, one
        // loop every 2π ≈ 6.28 s, whatever the animator's duration.
        float amp = breathe ? dpToPx(breatheAmplitude) : 0f;
        // Fractional seconds, so the offset moves smoothly every frame.
        double now = System.currentTimeMillis() / 1000.0;

        for (PlacedWord pw : placedWords) {
            float dx = (float) (amp * Math.sin(pw.phase + now));
            float dy = (float) (amp * Math.cos(now + pw.phase));

            // 可选药丸背景
            if (showPillBackground) {
                pillPaint.setColor(pillColor);
                // The pill is shifted by the same dx and dy as the text, so it stays under the
                // text while the word drifts.
                RectF r = new RectF(pw.bounds.left + dx, pw.bounds.top + dy, pw.bounds.right + dx, pw.bounds.bottom + dy);
                float pr = dpToPx(pillRadius);
                canvas.drawRoundRect(r, pr, pr, pillPaint);
            }
            // 绘制文字
            textPaint.setTextSize(pw.textSize);
            textPaint.setColor(pw.color);
            canvas.drawText(pw.word.text, pw.x + dx, pw.baseline + dy, textPaint);

            // 被选中时画高亮
            if (selectedWord == pw) {
                pillPaint.setColor(highlightColor);
                RectF hl = new RectF(pw.bounds.left + dx, pw.bounds.top + dy, pw.bounds.right + dx, pw.bounds.bottom + dy);
                canvas.drawRoundRect(hl, dpToPx(6f), dpToPx(6f), pillPaint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the drift after a re-attach; onDetachedFromWindow stops it so a detached view
        // is not invalidated on every frame.
        restartBreathe();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any size change rebuilds every placement, and palette colors and phases are drawn again
        // at random.
        layoutWords();
    }

    /* 触摸 */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With nothing placed the view takes no touches, so they pass to other views.
        if (placedWords.isEmpty()) return false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                selectedWord = wordAt(ev.getX(), ev.getY());
                if (selectedWord != null) {
                    // Stops ancestors from intercepting the gesture, so the matching UP or CANCEL
                    // reaches this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true; // 接管本次序列
                }
                // A press that misses every word declines the gesture, so later events in it go
                // elsewhere.
                return false;
            }
            case MotionEvent.ACTION_UP: {
                PlacedWord hit = wordAt(ev.getX(), ev.getY());
                // The click fires only if the finger lifts on the same word it pressed; lifting
                // elsewhere just clears the selection.
                if (selectedWord != null && hit == selectedWord && onWordClickListener != null) {
                    onWordClickListener.onWordClick(selectedWord.word);
                }
                selectedWord = null;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                selectedWord = null;
                invalidate();
                return true;
            }
        }
        // Other actions, such as MOVE, fall through to the default View handling.
        return super.onTouchEvent(ev);
    }

    public void setOnWordClickListener(OnWordClickListener l) {
        this.onWordClickListener = l;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public void setPalette(int[] colors) {
        if (colors != null && colors.length > 0) {
            // A null or empty array is ignored, so palette stays non-empty for nextInt; colors
            // already placed change only at the next layout.
            this.palette = colors;
        }
        invalidate();
    }

    public void setShowPillBackground(boolean show) {
        this.showPillBackground = show;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // The typeface changes text widths, so the words are placed again.
        layoutWords();
    }

    /* ======================= 内部数据结构 ======================= */
    public static class WordItem {
        public final String text;
        public final float weight;
        /**
         * When null, layoutWords picks a random palette color instead.
         */
        public final Integer color; // 可选固定颜色（ARGB）

        public WordItem(String text, float weight) {
            this(text, weight, null);
        }

        public WordItem(String text, float weight, Integer color) {
            this.text = text;
            this.weight = weight;
            this.color = color;
        }
    }

    public interface OnWordClickListener {
        void onWordClick(WordItem item);
    }

    public static class PlacedWord {
        public WordItem word;   // 原始词条
        public RectF bounds;      // AABB（含 padding）
        public float x;            // 文本起始 x（左对齐）
        public float baseline;            // 基线 y
        public float textSize;            // 字号（像素）
        public int color;            // 颜色（ARGB）
        public float phase;            // 呼吸相位
    }
}
