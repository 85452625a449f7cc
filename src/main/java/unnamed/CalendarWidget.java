/*
 * Draws a scaled-down preview of a launcher screen inside a rounded clip. The preview holds a
 * wallpaper or gradient, mock status and navigation bars, an icon and widget grid, a search strip
 * and a dock panel over a blurred wallpaper copy, or a list-style layout for page index 2. When a
 * PageView renderer exists it draws instead, and a Choreographer frame callback keeps it animating
 * while attached, running and visible. All helpers share one fill paint, one text paint and one
 * RectF, so each sets its own style, colour and size. setCalendarData and setSettings feed data in
 * and invalidate, while attach and detach start and stop the minute tick and frame callback.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalendarWidget extends View {
    /**
     * Page data to draw. When it is null every layout falls back to placeholder icons and cards.
     * It is replaced only through setCalendarData.
     */
    public TileLayout calendar;
    /**
     * Shared by every shape helper. Several helpers (drawHeaderCard, drawSelectionCard,
     * drawIndicatorBar) set only the colour, so they draw with whatever style and shader an
     * earlier call left on this paint.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared text paint. Each text helper sets the alignment, colour, size and typeface it needs.
     * Measuring helpers such as computeTitleWidth, fitText and computeIconLayout change its size
     * and typeface as a side effect.
     */
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Rounded outline of the whole view, rebuilt on every onDraw and used as the canvas clip.
     */
    public final Path clipPath = new Path();
    /**
     * Outline of the dock panel in drawFooterBar; it clips both the blurred wallpaper and the
     * scrim.
     */
    public final Path shadowPath = new Path();
    /**
     * Reused by drawPlayIcon for its triangle, so it is reset before each use.
     */
    public final Path scratchPath = new Path();
    /**
     * Reused by drawPathIcon to move a shape path into its icon box.
     */
    public final Matrix matrix = new Matrix();
    public final Rect textBounds = new Rect();
    /**
     * Scratch rectangle reused by many draw calls; its value only means something right after it
     * is set.
     */
    public final RectF rectF = new RectF();
    /**
     * Holds the bounds of the path being fitted in drawPathIcon, kept apart from rectF, which that
     * method also uses.
     */
    public final RectF rectF2 = new RectF();
    /**
     * Minute tick posted by scheduleMinuteTick and removed on detach and before each reschedule.
     */
    public final TaskRunnable8 tickTask = new TaskRunnable8(4, this);
    /**
     * Set by setRunning. The frame callback runs only while this flag, visibility and window
     * attachment all hold.
     */
    public boolean attached;
    public boolean visible;
    /**
     * Animation time handed to the renderer on each draw. updateFrameCallback sets it to 0 when
     * system animations are off and uses it to seed the callback's lastFrameTime.
     */
    public long frameTime;
    public final PageView renderer;
    /**
     * Null when there is no renderer, which makes updateFrameCallback return at once.
     */
    public final InvalidateFrameCallback frameCallback;
    /**
     * Quarter-size blurred copy of the wallpaper, built lazily by drawFooterBar and owned by this
     * view. recycleBackground frees it on new data and on detach.
     */
    public Bitmap backgroundBitmap;
    /**
     * Bumped on each non-null setCalendarData and handed to the background job. Being volatile, a
     * write made on one thread is seen by reads on another.
     */
    public volatile int updateCounter;
    public LauncherSettings3 settings;
    /**
     * Cached diagonal gradient, rebuilt only when the size or either colour differs from the
     * fields below.
     */
    public LinearGradient gradient;
    /**
     * While true, onDraw adds a border frame around the preview; markDirty clears it once and
     * redraws.
     */
    public boolean firstDraw = true;
    public int gradientStartColor;
    public int gradientEndColor;
    /**
     * -1 cannot match a real width or height, so the first drawGradientBackground call always
     * builds a shader.
     */
    public float gradientWidth = -1f;
    public float gradientHeight = -1f;
    /**
     * Minute number of the last formatting. Long.MIN_VALUE cannot equal a real minute, so the
     * first updateTime always fills the strings.
     */
    public long lastMinute = Long.MIN_VALUE;
    /**
     * Refreshed at most once per minute by updateTime; timeText is what the status and bottom bars
     * draw.
     */
    public String timeText = "";
    public String dateText = "";


    /**
     * Picks the renderer from the settings' page index once. setSettings later rejects settings
     * for another page, so this choice stays valid. Page indices 0 and 2 get fixed renderers.
     * Other indices ask createRenderer, which returns null here, so drawContent draws them.
     */
    public CalendarWidget(final Context context, final LauncherSettings3 launcherSettings3) {
        super(context);
        settings = launcherSettings3;
        if (settings.pageIndex == 0) {
            this.renderer = new AppDrawerPreview();
        }
        else if (settings.pageIndex == 2) {
            this.renderer = new AlternatePageView();
        }
        else {
            this.renderer = this.createRenderer(settings.pageIndex);
        }
        // Frame callbacks exist only for views with a renderer.
        this.frameCallback = (this.renderer == null) ? null : new InvalidateFrameCallback(this);
        // Style 0 is Typeface.NORMAL; draw helpers override it per call.
        textPaint.setTypeface(getTypefaceFor(0));
    }

    /**
     * Bottom edge, in rows, of the lowest item: each item covers row up to row+rowSpan, reading a
     * negative row as 0 and a span below 1 as 1. For (row 0, span 2) and (row 3, span 0) the
     * result is max(2, 4) = 4. An empty list gives 1, so callers always reserve at least one row.
     */
    public static int maxSpan(final List<AgendaItem> list) {
        int max = 0;
        for (final AgendaItem preference : list) {
            max = Math.max(max, Math.max(0, preference.row) + Math.max(1, preference.rowSpan));
        }
        return Math.max(1, max);
    }

    /**
     * Splits the list area below the header: how many of the n secondary items get rows, whether
     * the hint title fits and where, and up to three extra placeholder rows after it. With
     * allowDrag on, rows for the title are reserved first. With itemHeight 56 and labelGap 44 that
     * is ceil(100 / 56) = 2 rows, reserved only if fewer than maxRows.
     */
    public static LabelLayout computeLabelLayout(LauncherSettings3 settings, CellMetrics metrics, final int n) {
        final LabelLayout labelLayout = new LabelLayout();
        // A header card exists only when computeCellMetrics gave it a height, which happens only
        // with the media bar on.
        labelLayout.hasHeader = (metrics.cardHeight > 0.0f);
        labelLayout.showFooter = !settings.debugMode;
        // Row height is floored at 1, so the division below cannot be by zero.
        final float max = Math.max(1.0f, metrics.itemHeight);
        boolean hasTitle = settings.allowDrag && !TextUtils.isEmpty(settings.searchHint);
        int n2 = 0;
        if (settings.allowDrag) {
            final float n3 = max + (hasTitle ? metrics.labelGap : 0.0f);
            final int ceil = (int)Math.ceil(n3 / max);
            if (ceil < metrics.maxRows) {
                n2 = ceil;
            }
        }
        // Items beyond the free rows are dropped: n = 20, maxRows 11 and 2 reserved rows leave 9
        // visible rows. The outer max keeps the count non-negative.
        labelLayout.visibleCount = Math.max(0, Math.min(n, metrics.maxRows - n2));
        // n4 walks down the list. It starts below the last visible item row and advances past the
        // title and each extra row.
        float n4 = metrics.firstRowY + labelLayout.visibleCount * max;
        if (settings.allowDrag) {
            final float titleY = n4 + metrics.labelGap;
            // The title is placed only if its gap still ends above bottomLimit; otherwise eventY
            // starts right after the item rows.
            if (!TextUtils.isEmpty(settings.searchHint) && titleY <= metrics.bottomLimit) {
                labelLayout.hasTitle = true;
                labelLayout.titleY = n4;
                n4 = titleY;
            }
            labelLayout.eventY = n4;
            // Adds placeholder rows, at most three, while each whole row still ends at or above
            // bottomLimit.
            while (labelLayout.eventRows < 3) {
                final float n5 = n4 + max;
                if (n5 > metrics.bottomLimit) {
                    break;
                }
                ++labelLayout.eventRows;
                n4 = n5;
            }
        }
        return labelLayout;
    }

    /**
     * Blurs the bitmap in place with a separable Gaussian: an 11-tap horizontal pass into one
     * buffer, a vertical pass into another, then setPixels back. The bitmap must be mutable for
     * setPixels, which is why drawFooterBar passes a mutable copy. Three int arrays of width ×
     * height are allocated, so callers downscale first.
     */
    public static void blurBitmap(final Bitmap bitmap) {
        // Bitmaps one pixel wide or tall are left unchanged.
        if (bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
            return;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int n = width * height;
        final int[] array = new int[n];
        final int[] array2 = new int[n];
        final int[] array3 = new int[n];
        final float[] array4 = new float[11];
        // Half the kernel width: tap i covers offset i - 5, matching the -5..5 loop in blurPass.
        final float blurRadius = 5.0f;
        // Sigma is 2, so n2 = 2·sigma² = 8 and the weight at offset d is exp(-d²/8): 1 at the
        // centre, about 0.88 at d = 1, 0.61 at d = 2 and 0.044 at d = 5.
        final float max = Math.max(1.0f, 2.0f);
        final float n2 = 2.0f * max * max;
        float n3 = 0.0f;
        // 11-tap Gaussian kernel
        for (int i = 0; i < 11; ++i) {
            final int n4 = i - (int)blurRadius;
            final float n5 = (float)Math.exp(-(n4 * n4) / n2);
            array4[i] = n5;
            n3 += n5;
        }
        // Dividing by the sum makes the weights add up to 1, so a flat area keeps its colour and
        // overall brightness does not drift.
        if (n3 > 0.0f) {
            for (int j = 0; j < 11; ++j) {
                array4[j] /= n3;
            }
        }
        // Reads all pixels row by row (stride = width), blurs horizontally into array2 and
        // vertically into array3, then writes array3 back.
        bitmap.getPixels(array, 0, width, 0, 0, width, height);
        blurPass(array, array2, width, height, array4, true);
        blurPass(array2, array3, width, height, array4, false);
        bitmap.setPixels(array3, 0, width, 0, 0, width, height);
    }

    /**
     * One direction of the blur. array is the source, array2 the destination, n the width, n2 the
     * height, array3 the 11 weights, and b is true for horizontal. Each output pixel is a weighted
     * sum of 11 neighbours along one axis, computed per ARGB channel.
     */
    public static void blurPass(final int[] array, final int[] array2, final int n, final int n2, final float[] array3, final boolean b) {
        for (int i = 0; i < n2; ++i) {
            for (int j = 0; j < n; ++j) {
                float n3 = 0.0f;
                float n4 = 0.0f;
                float n5 = 0.0f;
                float n6 = 0.0f;
                for (int k = -5; k <= 5; ++k) {
                    // Neighbours outside the image are clamped to the nearest edge pixel, so
                    // borders keep their colour instead of fading. Only the coordinate along the
                    // pass direction moves.
                    final int clamp = b ? LauncherUtils2.clamp(j + k, 0, n - 1) : j;
                    final int clamp2 = b ? i : LauncherUtils2.clamp(i + k, 0, n2 - 1);
                    final int n7 = array[clamp2 * n + clamp];
                    final float n8 = array3[k + 5];
                    n3 += Color.alpha(n7) * n8;
                    n4 += Color.red(n7) * n8;
                    n5 += Color.green(n7) * n8;
                    n6 += Color.blue(n7) * n8;
                }
                // Each channel sum is rounded and clamped to 0..255 before repacking, so float
                // rounding cannot spill past the byte range.
                array2[i * n + j] = Color.argb(LauncherUtils2.clamp(Math.round(n3), 0, 255), LauncherUtils2.clamp(Math.round(n4), 0, 255), LauncherUtils2.clamp(Math.round(n5), 0, 255), LauncherUtils2.clamp(Math.round(n6), 0, 255));
            }
        }
    }

    /**
     * Builds the column of index labels drawn at the right edge. It holds a fixed leading symbol,
     * the layout's distinct non-empty extra items in order, then A to Z only when there are no
     * extra items, then a fixed trailing symbol. With no layout the list has 28 entries. With
     * extra items "B", "B" and "" it is just "B" between the two symbols.
     */
    public static ArrayList<String> buildTitleList(final TileLayout tileLayout) {
        final ArrayList<String> list = new ArrayList<String>();
        list.add("\u2302");
        final List<String> list2 = (tileLayout == null) ? Collections.<String>emptyList() : tileLayout.extraItems;
        for (final String s : list2) {
            if (!TextUtils.isEmpty((CharSequence)s) && !list.contains(s)) {
                list.add(s);
            }
        }
        for (final String s2 : new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" }) {
            // The check is on the extra items, not on loop progress, so the letters are added only
            // when the layout has none.
            if (!list2.isEmpty()) {
                break;
            }
            if (!TextUtils.isEmpty((CharSequence)s2) && !list.contains(s2)) {
                list.add(s2);
            }
        }
        list.add("\u2699\uFE0E");
        return list;
    }

    /**
     * Text size at which n labels, each taking 1.382 times its size in height, fill 0.618 of the
     * height n2. It is capped at dp(15) and floored at 1. For 28 labels and n2 = 1000 this is 618
     * / 38.7 ≈ 16, which the dp(15) cap then limits.
     */
    public final float textSizeFor(final int n, final float n2) {
        if (n <= 0) {
            return 1.0f;
        }
        final float dp = this.dp(15.0f);
        return Math.min(dp, Math.max(1.0f, 0.618f * n2 / (n * 1.382f)));
    }

    /**
     * Draws the index labels centred on x = width - dp(24), stepping down by 1.382 times the text
     * size. n is the width, n2 the content top and n3 the content height. The column starts about
     * 27% of the height below the top, pushed down by half of any unused space, so a short list
     * sits nearer the middle.
     */
    public final void drawDayLabels(final Canvas canvas, final float n, final float n2, final float n3, final TileLayout tileLayout) {
        final ArrayList<String> titleList = buildTitleList(tileLayout);
        final int size = titleList.size();
        if (size == 0) {
            return;
        }
        final float textSizeFor = this.textSizeFor(size, n3);
        final float n5 = 1.382f * textSizeFor;
        final float n4 = (n3 - 0.618f * n3) * 0.718f + n2;
        float n7 = Math.max(0.0f, (n3 - (n4 - n2) - size * n5) / 2.0f) + n4 + textSizeFor;
        final float n8 = n - this.dp(24.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(-419430401);
        this.textPaint.setTextSize(textSizeFor);
        this.textPaint.setTypeface(this.getTypefaceFor(1));
        // The glow radius grows with the text and is at least 1 px. It is cleared after the loop,
        // so later text on this shared paint has no shadow.
        this.textPaint.setShadowLayer(Math.max(1.0f, 0.191f * textSizeFor), 0.0f, 0.0f, -1442840576);
        for (final String str : titleList) {
            canvas.drawText(str, n8, n7, this.textPaint);
            n7 += n5;
        }
        this.textPaint.clearShadowLayer();
    }

    /**
     * Draws the bottom media card, present only when computeCellMetrics reserved one. It is a
     * translucent rounded box from 7% of the width to the left edge of the label column. Inside
     * are a square thumbnail inset by 17% of the card height and two text bars, the second 62% as
     * long. Nothing is drawn if the box has no width.
     */
    public final void drawSelectionCard(final Canvas canvas, final float n, final float n2, final CellMetrics cellMetrics, final LabelLayout labelLayout, final TileLayout tileLayout) {
        if (!labelLayout.hasHeader) {
            return;
        }
        final float n3 = 0.07f * n;
        final float computeTitleWidth = this.computeTitleWidth(n, n2, 0.93f * n, tileLayout);
        final float cardTop = cellMetrics.cardTop;
        final float n4 = cardTop + cellMetrics.cardHeight;
        final float n5 = computeTitleWidth - n3;
        if (n5 <= 0.0f || cellMetrics.cardHeight <= 0.0f) {
            return;
        }
        // Corner radius is a quarter of the card's shorter side, so a narrow card still gets
        // proportionate corners.
        final float min = Math.min(n5, cellMetrics.cardHeight);
        final float n6 = min * 0.25f;
        this.fillPaint.setColor(1728053247);
        this.rectF.set(n3, cardTop, computeTitleWidth, n4);
        canvas.drawRoundRect(this.rectF, n6, n6, this.fillPaint);
        final float n7 = 0.17f * cellMetrics.cardHeight;
        final float n8 = 2.0f * n7;
        final float n9 = cellMetrics.cardHeight - n8;
        this.fillPaint.setColor(1426063360);
        this.rectF.set(n3 + n7, cardTop + n7, n3 + n7 + n9, n4 - n7);
        canvas.drawRoundRect(this.rectF, 0.1f * n9, 0.1f * n9, this.fillPaint);
        final float n10 = n3 + n8 + n9;
        final float max = Math.max(1.0f, cellMetrics.cardHeight * 0.13f);
        final float n11 = 0.9f * max;
        final float min2 = Math.min((computeTitleWidth - n10) * 0.62f, n * 0.34f);
        // Centres the two bars, each max tall with a 0.9·max gap between them, on the card's
        // vertical midline.
        final float n12 = cellMetrics.cardHeight / 2.0f + cardTop - max - n11 / 2.0f;
        this.fillPaint.setColor(-1441056666);
        this.rectF.set(n10, n12, n10 + min2, n12 + max);
        canvas.drawRoundRect(this.rectF, max / 2.0f, max / 2.0f, this.fillPaint);
        this.fillPaint.setColor(1713059942);
        this.rectF.set(n10, n12 + max + n11, n10 + 0.62f * min2, n12 + max * 2.0f + n11);
        canvas.drawRoundRect(this.rectF, max / 2.0f, max / 2.0f, this.fillPaint);
    }

    /**
     * Draws the hint text as a title when computeLabelLayout placed one, then the placeholder rows
     * below it. The title is ellipsized to the space between 7% of the width and the label column.
     * Its baseline sits dp(5) above the end of the title gap, and b picks the wallpaper colour
     * set.
     */
    public final void drawDayTitle(final Canvas canvas, final float n, final float n2, final CellMetrics cellMetrics, final LabelLayout labelLayout, final int n3, final boolean b, final TileLayout tileLayout) {
        if (labelLayout.hasTitle) {
            final float titleY = labelLayout.titleY;
            final float labelGap = cellMetrics.labelGap;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize(this.dp(18.0f));
            this.textPaint.setTypeface(this.getTypefaceFor(0));
            this.textPaint.setColor(b ? -1711276033 : 1998272614);
            final float n4 = n * 0.07f;
            final float n5 = Math.max(0.0f, this.computeTitleWidth(n, n2, n * 0.93f, tileLayout) - n4);
            if (n5 > 0.0f) {
                final CharSequence ellipsize = TextUtils.ellipsize(settings.searchHint, this.textPaint, n5, TextUtils.TruncateAt.END);
                canvas.drawText(ellipsize, 0, ellipsize.length(), n4, titleY + labelGap - this.dp(5.0f), this.textPaint);
            }
        }
        // Runs whether or not a title was drawn. visibleCount is passed so placeholder bar lengths
        // continue the pattern of the item rows above.
        this.drawEventDots(canvas, n, cellMetrics, labelLayout.eventY, labelLayout.eventRows, labelLayout.visibleCount, n3, b);
    }

    /**
     * Draws n3 placeholder rows from y = n2 down, each an icon or dot and/or a text bar, in the
     * same columns as the real rows in drawDetailedView. Adding Integer.MIN_VALUE and comparing
     * with MIN_VALUE + 4, + 3 and + 2 tests animationSpeed != 4, != 3 and == 2. So rows show icons
     * unless the speed is 4, text bars unless it is 3, and compact 12 dp dots when it is 2.
     */
    public final void drawEventDots(final Canvas canvas, final float n, final CellMetrics cellMetrics, final float n2, final int n3, final int n4, final int n5, final boolean b) {
        if (n3 <= 0) {
            return;
        }
        final int animationSpeed = settings.animationSpeed;
        final boolean b2 = animationSpeed + Integer.MIN_VALUE != -2147483644;
        final boolean b3 = animationSpeed + Integer.MIN_VALUE != -2147483645;
        final boolean b4 = animationSpeed + Integer.MIN_VALUE == -2147483646;
        final float n6 = n * 0.07f;
        // Icon centre x and text start x. With icons the text starts dp(62), or dp(34) when
        // compact, right of the 7% margin; without icons it starts at the margin itself.
        final float n7 = this.dp(b4 ? 6.0f : 20.0f) + n6;
        final float n8 = b2 ? n6 + this.dp(b4 ? 34.0f : 62.0f) : n6;
        final float dp = this.dp(b4 ? 12.0f : 40.0f);
        // Base for bar thickness: dp(19.5) when animationSpeed is 4, else dp(16.5). The drawn bar
        // is 30% of it and at least 1 px.
        final float dp2 = this.dp((settings.animationSpeed + Integer.MIN_VALUE == -2147483644) ? 19.5f : 16.5f);
        for (int i = 0; i < n3; ++i) {
            // Vertical centre of row i, derived from the row height and the list start n2.
            final float lerpSlot = LayoutMath.scaleAndOffset(i, 0.5f, cellMetrics.itemHeight, n2);
            if (b2) {
                if (b4) {
                    this.drawDot(canvas, n7, lerpSlot, dp / 2.0f, n5);
                }
                else {
                    this.drawIconOrPlaceholder(canvas, n7, lerpSlot, dp, n5, null);
                }
            }
            if (b3) {
                int n9;
                if (b) {
                    n9 = 1728053247;
                }
                else {
                    n9 = 1713059942;
                }
                this.fillPaint.setColor(n9);
                // Bar length cycles through 34%, 42% and 50% of the width by (i + n4) mod 3. With
                // n4 = 5 visible items, the first placeholder row gets 34% + 2·8% = 50%.
                final float n10 = ((i + n4) % 3 * 0.08f + 0.34f) * n;
                final float half = Math.max(1.0f, 0.3f * dp2) / 2.0f;
                this.rectF.set(n8, lerpSlot - half, n8 + n10, lerpSlot + half);
                canvas.drawRoundRect(this.rectF, half, half, this.fillPaint);
            }
        }
    }

    /**
     * Clears the shader and forces FILL first, since the shared paint may still carry a stroke
     * style or shader from an earlier helper.
     */
    public final void drawDot(final Canvas canvas, final float n, final float n2, final float n3, final int color) {
        this.fillPaint.setShader((Shader)null);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(color);
        canvas.drawCircle(n, n2, n3, this.fillPaint);
    }

    /**
     * Uses the item's own icon when it loads; otherwise draws the configured icon shape with a
     * small dot in the item's colour.
     */
    public final void drawEventIcon(final Canvas canvas, final float n, final float n2, final float n3, final AgendaItem agendaItem) {
        final ShapedIconDrawable loadDrawable = agendaItem.loadDrawable(this.getContext(), this.settings);
        if (loadDrawable != null) {
            drawDrawableIcon(canvas, loadDrawable, n, n2, n3);
        }
        else {
            this.drawIconOrPlaceholder(canvas, n, n2, n3, agendaItem.color, null);
        }
    }

    /**
     * Draws the helper's drawable when a helper is given and its drawable loads. In every other
     * case it draws the configured icon shape at size n3 centred on (n, n2), with a dot 21% of
     * that size in colour n4 on top.
     */
    public final void drawIconOrPlaceholder(final Canvas canvas, final float n, final float n2, final float n3, final int n4, final MiscTileHelper launcherItem) {
        ShapedIconDrawable createDrawable;
        if (launcherItem == null) {
            createDrawable = null;
        }
        else {
            createDrawable = launcherItem.createDrawable(this.getContext(), this.settings);
        }
        if (createDrawable != null) {
            drawDrawableIcon(canvas, createDrawable, n, n2, n3);
            return;
        }
        if (launcherItem != null && (launcherItem.first != null || launcherItem.second != null || launcherItem.third != null)) {
            this.drawPathIcon(canvas, n, n2, n3, LauncherUtils2.normalizeShapeType(this.settings.shapeType), this.settings.shapeConfig);
            this.drawDot(canvas, n, n2, n3 * 0.21f, n4);
            return;
        }
        this.drawPathIcon(canvas, n, n2, n3, LauncherUtils2.normalizeShapeType(this.settings.shapeType), this.settings.shapeConfig);
        this.drawDot(canvas, n, n2, n3 * 0.21f, n4);
    }

    /**
     * Fits the drawable into a square of side n3 centred on (n, n2), rounding each edge to whole
     * pixels: centre (100, 50) with side 40 gives bounds (80, 30, 120, 70).
     */
    public static void drawDrawableIcon(final Canvas canvas, final android.graphics.drawable.Drawable shapedIconDrawable, final float n, final float n2, final float n3) {
        final float n4 = n3 / 2.0f;
        shapedIconDrawable.setBounds(Math.round(n - n4), Math.round(n2 - n4), Math.round(n + n4), Math.round(n2 + n4));
        shapedIconDrawable.draw(canvas);
    }

    /**
     * Fills the cached shape path for s, scaled to fit an n3 box centred on (n, n2). The path is
     * copied before transforming, so the shared cache entry stays unchanged. An empty path, or one
     * with zero width or height, falls back to a square with corners 24% of its side.
     */
    public final void drawPathIcon(final Canvas canvas, final float n, final float n2, final float n3, final String s, final ShapeConfig shapeConfig) {
        this.fillPaint.setColor(-134217729);
        this.fillPaint.setShader((Shader)null);
        this.fillPaint.setStyle(Paint.Style.FILL);
        final Path cachedPath = AnimatedIconDrawable.getPathCache().getPath(s, shapeConfig);
        if (cachedPath.isEmpty()) {
            final float n4 = n3 / 2.0f;
            this.rectF.set(n - n4, n2 - n4, n + n4, n2 + n4);
            canvas.drawRoundRect(this.rectF, 0.24f * n3, 0.24f * n3, this.fillPaint);
            return;
        }
        final Path path = new Path(cachedPath);
        path.computeBounds(this.rectF2, true);
        if (this.rectF2.width() <= 0.0f || this.rectF2.height() <= 0.0f) {
            final float n5 = n3 / 2.0f;
            this.rectF.set(n - n5, n2 - n5, n + n5, n2 + n5);
            canvas.drawRoundRect(this.rectF, 0.24f * n3, 0.24f * n3, this.fillPaint);
            return;
        }
        // Scale the shape path to fit the icon box and center it
        final float min = Math.min(n3 / this.rectF2.width(), n3 / this.rectF2.height());
        final float n6 = this.rectF2.width() * min;
        final float n7 = this.rectF2.height() * min;
        // Order matters: move the bounds' top-left to the origin, scale about it, then shift to
        // the box centre. The postX calls apply in that sequence.
        this.matrix.reset();
        this.matrix.postTranslate(-this.rectF2.left, -this.rectF2.top);
        this.matrix.postScale(min, min);
        this.matrix.postTranslate(n - n6 / 2.0f, n2 - n7 / 2.0f);
        path.transform(this.matrix);
        canvas.drawPath(path, this.fillPaint);
    }

    /**
     * Mock status strip used when settings.ready is false. It draws the clock at 10% of the width
     * plus the signal and battery glyphs. Sizes come from a strip height of clamp(9.5% of the
     * height, dp(18), 14% of the height), and b selects the colour for a wallpaper background.
     */
    public final void drawBottomBar(final Canvas canvas, final float n, final float n2, final boolean b) {
        final int n3 = b ? -385875969 : -871294937;
        final float barHeight = clamp(0.095f * n2, this.dp(18.0f), 0.14f * n2);
        // 1.45 times the border stroke width that onDraw uses for the first-draw frame. The text
        // centre comes from centerOffset only when the strip is taller than this; otherwise it is
        // the strip's midpoint.
        final float max = Math.max(LauncherUtils.dpToPx(2.0f), Math.min(n, n2) * 0.018f) * 1.45f;
        final float n5 = (max > 0.0f && barHeight > max) ? MathUtils.centerOffset(barHeight, max, 2.0f, max) : (barHeight / 2.0f);
        // Clock text size: 42% of the strip clamped to dp(5)..dp(11), times 1.42, then clamped to
        // dp(8)..5% of the width. clamp lets the lower bound win if the bounds cross.
        final float n6 = clamp(clamp(0.42f * barHeight, this.dp(5.0f), this.dp(11.0f)) * 1.42f, this.dp(8.0f), 0.05f * n);
        // Refreshes the clock text only when the minute has changed since the last draw.
        this.updateTime();
        this.drawCenteredText(n * 0.1f, n5, n6, n3, canvas, this.timeText);
        this.drawAppsIcon(canvas, n, n5, barHeight, n3);
    }

    /**
     * Draws the navigation strip of height n3 at the bottom of an n × n2 area, with glyphs for the
     * platform navigation mode. Mode 0 draws three buttons 18% of the width apart: a left-pointing
     * triangle, a ring and a rounded square. Mode 1 draws a triangle plus a short pill, and any
     * other mode one long centred pill. A non-positive height draws nothing.
     */
    public final void drawNavigationBar(final float n, final float n2, final float n3, final Canvas canvas, final boolean b) {
        if (n3 <= 0.0f) {
            return;
        }
        final float n4 = n2 - n3;
        this.fillPaint.setColor(b ? 402653184 : 285212671);
        canvas.drawRect(0.0f, n4, n, n2, this.fillPaint);
        final int n5 = b ? -1191182337 : -2146363353;
        // Uses the same border-derived inset as the status strip. When the bottom edge minus it
        // falls inside the strip, glyphs centre via centerOffset; otherwise they sit at the
        // strip's midpoint.
        final float n7 = n2 - Math.max(LauncherUtils.dpToPx(2.0f), Math.min(n, n2) * 0.018f) * 1.45f;
        final float n6 = (n7 > n4 && n7 < n2) ? MathUtils.centerOffset(n7, n4, 2.0f, n4) : n3 / 2.0f + n4;
        final int navigationMode = this.getNavigationMode();
        if (navigationMode == 0) {
            // Button size: 34% of the strip height, held between dp(7) and dp(18).
            final float min = clamp(n3 * 0.34f, this.dp(7.0f), this.dp(18.0f));
            final float n9 = 0.18f * n;
            final float n10 = n / 2.0f;
            this.drawPlayIcon(canvas, n10 - n9, n6, min, n5);
            this.fillPaint.setColor(n5);
            // Ring and square are outlines; the paint goes back to FILL after them.
            this.fillPaint.setStyle(Paint.Style.STROKE);
            this.fillPaint.setStrokeWidth(Math.max(1.0f, 0.12f * min));
            canvas.drawCircle(n10, n6, min * 0.36f, this.fillPaint);
            final float n11 = n10 + n9;
            final float n12 = 0.34f * min;
            this.rectF.set(n11 - n12, n6 - n12, n11 + n12, n6 + n12);
            canvas.drawRoundRect(this.rectF, 0.07f * min, 0.07f * min, this.fillPaint);
            this.fillPaint.setStyle(Paint.Style.FILL);
        }
        else if (navigationMode == 1) {
            this.drawPlayIcon(canvas, 0.32f * n, n6, clamp(0.34f * n3, this.dp(7.0f), this.dp(18.0f)), n5);
            // Pill length is 22% of the width within dp(36)..dp(72), and thickness is 16% of the
            // strip within 1 px..dp(5). The radius is half the thickness, giving round ends.
            final float min2 = clamp(0.22f * n, this.dp(36.0f), this.dp(72.0f));
            final float min3 = clamp(0.16f * n3, 1.0f, this.dp(5.0f));
            this.fillPaint.setColor(n5);
            this.fillPaint.setStyle(Paint.Style.FILL);
            final float n13 = 0.56f * n;
            this.rectF.set(n13 - min2 / 2.0f, n6 - min3 / 2.0f, n13 + min2 / 2.0f, n6 + min3 / 2.0f);
            canvas.drawRoundRect(this.rectF, min3 / 2.0f, min3 / 2.0f, this.fillPaint);
        }
        else {
            final float min4 = clamp(0.34f * n, this.dp(54.0f), this.dp(108.0f));
            final float min5 = clamp(0.11f * n3, 1.0f, this.dp(4.0f));
            this.fillPaint.setColor(n5);
            this.fillPaint.setStyle(Paint.Style.FILL);
            final float n14 = n / 2.0f;
            this.rectF.set(n14 - min4 / 2.0f, n6 - min5 / 2.0f, n14 + min4 / 2.0f, n6 + min5 / 2.0f);
            canvas.drawRoundRect(this.rectF, min5 / 2.0f, min5 / 2.0f, this.fillPaint);
        }
    }

    /**
     * Draws the signal bars and battery glyph starting at 87.5% of the width, vertically centred
     * on n2, with n3 being the strip height that sizes them. The battery is 1.72 by 0.74 times the
     * base size, with a tip on its right and a fill covering 72% of its width. The four bars sit
     * to its left.
     */
    public final void drawAppsIcon(final Canvas canvas, final float n, final float n2, final float n3, final int color) {
        this.fillPaint.setShader((Shader)null);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(color);
        final float n11 = clamp(0.42f * n3, this.dp(5.0f), this.dp(11.0f));
        final float max = Math.max(1.0f, 0.18f * n11);
        final float max2 = Math.max(1.0f, 0.18f * n11);
        final float n12 = 1.72f * n11;
        final float n13 = 0.74f * n11;
        final float n14 = 0.875f * n;
        final float n15 = n2 - n13 / 2.0f;
        // Left edge of the first bar: the battery's left, minus a gap of 0.76 base sizes (kept
        // within dp(2)..dp(5)), minus four bar widths and three gaps.
        final float n16 = n14 - clamp(0.76f * n11, this.dp(2.0f), this.dp(5.0f)) - (3.0f * max2 + 4.0f * max);
        // Signal strength bars
        for (int i = 0; i < 4; ++i) {
            final float n17 = LayoutMath.offsetAt(max, max2, i, n16);
            // Bar heights are 0.38, 0.54, 0.70 and 0.86 times the base size, each centred on n2.
            final float n18 = (0.16f * i + 0.38f) * n11 / 2.0f;
            this.rectF.set(n17, n2 - n18, n17 + max, n2 + n18);
            canvas.drawRoundRect(this.rectF, max / 2.0f, max / 2.0f, this.fillPaint);
        }
        // Battery outline, tip and level
        final float max3 = Math.max(1.0f, 0.12f * n11);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth(max3);
        final float right = n14 + n12;
        final float bottom = n15 + n13;
        this.rectF.set(n14, n15, right, bottom);
        final float n20 = 0.22f * n13;
        canvas.drawRoundRect(this.rectF, n20, n20, this.fillPaint);
        this.fillPaint.setStyle(Paint.Style.FILL);
        final float max4 = Math.max(1.0f, 0.1f * n12);
        // The tip starts one stroke width right of the outline so it clears the stroke; its
        // half-height is 22% of the battery height.
        final float n21 = right + max3;
        this.rectF.set(n21, n2 - n20, n21 + max4, n2 + n20);
        canvas.drawRoundRect(this.rectF, max4 / 2.0f, max4 / 2.0f, this.fillPaint);
        final float n19 = max3 * 2.0f;
        this.rectF.set(n14 + n19, n15 + n19, n12 * 0.72f + n14, bottom - n19);
        final float n22 = n13 * 0.12f;
        canvas.drawRoundRect(this.rectF, Math.max(1.0f, n22), Math.max(1.0f, n22), this.fillPaint);
    }

    /**
     * Fills a triangle pointing left: apex at n - 0.33·n3, vertical base at n + 0.25·n3,
     * half-height 0.42·n3.
     */
    public final void drawPlayIcon(final Canvas canvas, final float n, final float n2, final float n3, final int color) {
        this.scratchPath.reset();
        final float n4 = 0.25f * n3 + n;
        final float n5 = 0.42f * n3;
        this.scratchPath.moveTo(n4, n2 - n5);
        this.scratchPath.lineTo(n - n3 * 0.33f, n2);
        this.scratchPath.lineTo(n4, n2 + n5);
        this.scratchPath.close();
        this.fillPaint.setColor(color);
        this.fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.scratchPath, this.fillPaint);
    }

    /**
     * Draws the list-style layout for page index 2: a header item or card near the top, the
     * secondary items as icon-and-label rows, a title and placeholder rows below them, the
     * optional media card and the index label column. Without a layout, or when hasCombined is
     * false, it draws a placeholder header and up to 15 placeholder rows instead.
     */
    public final void drawDetailedView(final Canvas canvas, final float n, final float n2) {
        // Accent colour: the background colour blended with white (-1) at 0.2, reused for cards
        // and dots below.
        final int blend = ColorTools.blend(settings.backgroundColor, 0.2f, -1);
        if (settings.loaded) {
            this.drawWallpaper(canvas, n, n2);
        }
        else {
            this.drawGradientBackground(canvas, n, n2, ColorTools.blend(blend, 0.76f, -1), ColorTools.blend(blend, 0.42f, -1));
        }
        final boolean b = settings.loaded;
        final float statusBarHeight = settings.ready ? this.getStatusBarHeight() : 0.0f;
        final float navBarHeight = settings.ready ? this.getNavBarHeight() : 0.0f;
        // Content height between the bars, kept at least 1 px even if the insets exceed the view.
        final float n8 = Math.max(statusBarHeight + 1.0f, n2 - navBarHeight) - statusBarHeight;
        if (settings.ready) {
            this.drawStatusBar(n, n2, statusBarHeight, canvas, b);
            this.drawNavigationBar(n, n2, navBarHeight, canvas, b);
        }
        else {
            this.drawBottomBar(canvas, n, n2, b);
        }
        final TileLayout calendar = this.calendar;
        if (calendar != null) {
            final ArrayList<AgendaItem> items = calendar.items;
            if (calendar.hasCombined) {
                final ArrayList<AgendaItem> secondaryItems = calendar.secondaryItems;
                final CellMetrics computeCellMetrics = this.computeCellMetrics(n, statusBarHeight, n8, CalendarWidget.maxSpan(items));
                final float computeTitleWidth = this.computeTitleWidth(n, n8, computeCellMetrics.contentWidth, calendar);
                // Tests that items is non-empty; only the first item can become the header.
                if (Math.min(items.size(), 1) > 0) {
                    final AgendaItem agendaItem = items.get(0);
                    // Header bottom lies rowSpan rows below the top. If that passes firstRowY,
                    // where the list begins, a generic header card is drawn instead.
                    final float n9 = computeCellMetrics.rowHeight * Math.max(1, agendaItem.rowSpan) + computeCellMetrics.top;
                    if (!(n9 > computeCellMetrics.firstRowY)) {
                        final float padLeft = computeCellMetrics.padLeft;
                        final float top = computeCellMetrics.top;
                        final float n10 = computeTitleWidth - padLeft;
                        final float max2 = Math.max(1.0f, n10);
                        final float n11 = n9 - top;
                        final float max3 = Math.max(1.0f, n11);
                        // Type 50003 draws as a translucent pill with a magnifier glyph and its
                        // label. Types 50002 and 50001 get the small card and the folder tile. Any
                        // other type gets an icon, a label and an indicator bar inside a plain
                        // card.
                        if (agendaItem.type == 50003) {
                            final float max4 = Math.max(1.0f, n10);
                            final float max5 = Math.max(1.0f, n11);
                            final float radius = 0.5f * max5;
                            this.fillPaint.setStyle(Paint.Style.FILL);
                            this.fillPaint.setColor(1712198680);
                            this.rectF.set(padLeft, top, computeTitleWidth, n9);
                            canvas.drawRoundRect(this.rectF, radius, radius, this.fillPaint);
                            this.fillPaint.setStyle(Paint.Style.STROKE);
                            this.fillPaint.setStrokeWidth(Math.max(1.0f, 0.018f * max5));
                            this.fillPaint.setColor(922746879);
                            canvas.drawRoundRect(this.rectF, radius, radius, this.fillPaint);
                            this.fillPaint.setStyle(Paint.Style.FILL);
                            // Magnifier glyph
                            final float n12 = 0.31f * max5;
                            final float n13 = padLeft + 0.11f * max4;
                            final float n14 = top + radius;
                            this.fillPaint.setStyle(Paint.Style.STROKE);
                            this.fillPaint.setStrokeWidth(Math.max(1.0f, 0.13f * n12));
                            this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                            this.fillPaint.setColor(-855638017);
                            final float n15 = 0.1f * n12;
                            canvas.drawCircle(n13 - n15, n14 - n15, n12 * 0.3f, this.fillPaint);
                            final float n16 = 0.14f * n12;
                            final float n17 = 0.38f * n12;
                            // Short handle drawn diagonally out from the ring; both are sized from
                            // 31% of the pill height.
                            canvas.drawLine(n13 + n16, n14 + n16, n13 + n17, n14 + n17, this.fillPaint);
                            this.fillPaint.setStrokeCap(Paint.Cap.BUTT);
                            this.fillPaint.setStyle(Paint.Style.FILL);
                            this.drawEventLabel(canvas, agendaItem, padLeft + 0.2f * max4, top + 0.6f * max5, 0.55f * max4, 0.28f * max5, -855638017, 0);
                        }
                        else {
                            this.fillPaint.setColor(-1711276033);
                            this.rectF.set(padLeft, top, computeTitleWidth, n9);
                            canvas.drawRoundRect(this.rectF, 0.26f * max3, 0.26f * max3, this.fillPaint);
                            if (agendaItem.type == 50002) {
                                this.drawSmallCard(padLeft, top, computeTitleWidth, n9, agendaItem, canvas);
                            }
                            else {
                                final int color = agendaItem.color;
                                if (agendaItem.type == 50001) {
                                    this.drawFolderTile(padLeft, top, computeTitleWidth, n9, color, agendaItem, canvas);
                                }
                                else {
                                    this.drawIconOrPlaceholder(canvas, padLeft + 0.14f * max2, top + 0.5f * max3, 0.36f * max3, color, agendaItem.tileHelper);
                                    this.drawEventLabel(canvas, agendaItem, padLeft + 0.3f * max2, top + 0.45f * max3, 0.5f * max2, 0.23f * max3, -1155843994, 1);
                                    this.drawIndicatorBar(canvas, padLeft + 0.42f * max2, top + 0.64f * max3, 0.25f * max2);
                                }
                            }
                        }
                    }
                    else {
                        this.drawHeaderCard(canvas, computeCellMetrics.padLeft, computeCellMetrics.top, computeTitleWidth, computeCellMetrics.rowHeight + computeCellMetrics.top, blend);
                    }
                }
                else {
                    this.drawHeaderCard(canvas, computeCellMetrics.padLeft, computeCellMetrics.top, computeTitleWidth, computeCellMetrics.rowHeight + computeCellMetrics.top, blend);
                }
                // Fits the secondary items into the list rows. Only the first visibleCount of them
                // are drawn, and that count cannot exceed the list size.
                final LabelLayout labelLayout = CalendarWidget.computeLabelLayout(settings, computeCellMetrics, secondaryItems.size());
                final int animationSpeed = settings.animationSpeed;
                // Same flag tests as drawEventDots: icons unless animationSpeed is 4, labels
                // unless it is 3, compact dots when it is 2.
                final boolean b2 = animationSpeed + Integer.MIN_VALUE != -2147483644;
                final boolean b3 = animationSpeed + Integer.MIN_VALUE != -2147483645;
                final boolean b4 = animationSpeed + Integer.MIN_VALUE == -2147483646;
                final float n18 = n * 0.07f;
                final float n19 = this.dp(b4 ? 6.0f : 20.0f) + n18;
                final float n20 = b2 ? n18 + this.dp(b4 ? 34.0f : 62.0f) : n18;
                final float dp = this.dp(b4 ? 12.0f : 40.0f);
                final float dp2 = this.dp((settings.animationSpeed + Integer.MIN_VALUE == -2147483644) ? 19.5f : 16.5f);
                for (int i = 0; i < labelLayout.visibleCount; ++i) {
                    final AgendaItem agendaItem2 = secondaryItems.get(i);
                    final float lerpSlot = LayoutMath.scaleAndOffset(i, 0.5f, computeCellMetrics.itemHeight, computeCellMetrics.firstRowY);
                    if (b2) {
                        if (b4) {
                            this.drawDot(canvas, n19, lerpSlot, dp / 2.0f, blend);
                        }
                        else if (LauncherItemNode.isFolderType(agendaItem2.type)) {
                            this.drawLargeIcon(canvas, n19, lerpSlot, dp, agendaItem2);
                        }
                        else {
                            this.drawEventIcon(canvas, n19, lerpSlot, dp, agendaItem2);
                        }
                    }
                    if (b3) {
                        // The label baseline sits 0.34·dp2 below the row centre. Its width is 52%
                        // of the view with an icon column and 66% without one.
                        this.drawEventLabel(canvas, agendaItem2, n20, 0.34f * dp2 + lerpSlot, (b2 ? 0.52f : 0.66f) * n, dp2, settings.loaded ? -570425345 : -1155843994, 0);
                    }
                }
                // Title and placeholder rows follow the real rows. The media card and index column
                // draw last, over the list.
                this.drawDayTitle(canvas, n, n8, computeCellMetrics, labelLayout, blend, settings.loaded, calendar);
                this.drawSelectionCard(canvas, n, n8, computeCellMetrics, labelLayout, calendar);
                if (labelLayout.showFooter) {
                    this.drawDayLabels(canvas, n, statusBarHeight, n8, calendar);
                }
                return;
            }
        }
        // Placeholder path: one header row and a list sized as if there were 15 items, drawn
        // entirely with placeholders.
        final CellMetrics computeCellMetrics2 = this.computeCellMetrics(n, statusBarHeight, n8, 1);
        final float computeTitleWidth2 = this.computeTitleWidth(n, n8, computeCellMetrics2.contentWidth, null);
        this.drawHeaderCard(canvas, computeCellMetrics2.padLeft, computeCellMetrics2.top, computeTitleWidth2, computeCellMetrics2.top + computeCellMetrics2.rowHeight, blend);
        final LabelLayout computeLabelLayout = CalendarWidget.computeLabelLayout(settings, computeCellMetrics2, 15);
        this.drawEventDots(canvas, n, computeCellMetrics2, computeCellMetrics2.firstRowY, computeLabelLayout.visibleCount, 0, blend, b);
        this.drawDayTitle(canvas, n, n8, computeCellMetrics2, computeLabelLayout, blend, b, null);
        this.drawSelectionCard(canvas, n, n8, computeCellMetrics2, computeLabelLayout, null);
        if (computeLabelLayout.showFooter) {
            this.drawDayLabels(canvas, n, statusBarHeight, n8, null);
        }
    }

    /**
     * Fills the tile box (n, n2)–(n3, n4) with a folder-style mock. It has a square swatch in the
     * item's colour at alpha 150, the label to its right, and two grey lines, the second ending
     * further left (right insets of 16% and 38%).
     */
    public final void drawFolderTile(final float n, final float n2, final float n3, final float n4, int intValue, final AgendaItem agendaItem, final Canvas canvas) {
        // Box sizes are floored at 1, so the percentages below give non-empty shapes even for
        // degenerate boxes.
        final float max = Math.max(1.0f, n3 - n);
        final float max2 = Math.max(1.0f, n4 - n2);
        intValue = ColorTools.withAlpha(intValue, 150);
        this.fillPaint.setColor(intValue);
        this.rectF.set(n + max * 0.1f, n2 + max2 * 0.18f, n + 0.27f * max, n2 + 0.4f * max2);
        canvas.drawRoundRect(this.rectF, 0.05f * max2, 0.05f * max2, this.fillPaint);
        final float n5 = n + max * 0.34f;
        final float n6 = n2 + max2 * 0.33f;
        final float n7 = max * 0.48f;
        final float n8 = max2 * 0.13f;
        this.drawEventLabel(canvas, agendaItem, n5, n6, n7, n8, -1939115392, 1);
        this.fillPaint.setColor(711684736);
        for (int i = 0; i < 2; ++i) {
            final float n9 = n2 + max2 * (0.53f + i * 0.18f);
            final float n10 = n3;
            float n11;
            if (i == 0) {
                n11 = 0.16f * max;
            }
            else {
                n11 = 0.38f * max;
            }
            this.rectF.set(n + 0.12f * max, n9, n10 - n11, n9 + max2 * 0.055f);
            canvas.drawRoundRect(this.rectF, 0.03f * max2, 0.03f * max2, this.fillPaint);
        }
    }

    /**
     * Draws a small card mock in the box: the label at the top, an outlined field below it with a
     * small mark just right of it, and a bar in the item's colour at alpha 190 inside the field.
     */
    public final void drawSmallCard(final float n, final float n2, final float n3, final float n4, final AgendaItem agendaItem, final Canvas canvas) {
        final float max = Math.max(1.0f, n3 - n);
        final float max2 = Math.max(1.0f, n4 - n2);
        this.drawEventLabel(canvas, agendaItem, n + 0.1f * max, n2 + 0.28f * max2, max * 0.58f, max2 * 0.18f, -870631322, 1);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth(Math.max(1.0f, 0.035f * max2));
        this.fillPaint.setColor(-1155843994);
        this.rectF.set(n + 0.12f * max, n2 + 0.46f * max2, n3 - 0.2f * max, n2 + 0.7f * max2);
        canvas.drawRoundRect(this.rectF, 0.06f * max2, 0.06f * max2, this.fillPaint);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1155843994);
        this.rectF.set(n3 - 0.18f * max, n2 + 0.53f * max2, n3 - 0.13f * max, n2 + 0.63f * max2);
        canvas.drawRoundRect(this.rectF, 0.03f * max2, 0.03f * max2, this.fillPaint);
        this.fillPaint.setColor(ColorTools.withAlpha(agendaItem.color, 190));
        this.rectF.set(n + 0.16f * max, n2 + 0.5f * max2, n + 0.58f * max, n2 + 0.66f * max2);
        canvas.drawRoundRect(this.rectF, 0.04f * max2, 0.04f * max2, this.fillPaint);
    }

    /**
     * Generic placeholder header card: a translucent rounded card with corner radius 26% of its
     * height, a swatch in colour n5 at alpha 150, a title bar and two grey lines, the second
     * shorter.
     */
    public final void drawHeaderCard(final Canvas canvas, final float n, final float n2, final float n3, final float n4, final int n5) {
        final float max = Math.max(1.0f, n3 - n);
        final float max2 = Math.max(1.0f, n4 - n2);
        this.fillPaint.setColor(-1711276033);
        this.rectF.set(n, n2, n3, n4);
        canvas.drawRoundRect(this.rectF, 0.26f * max2, 0.26f * max2, this.fillPaint);
        this.fillPaint.setColor(ColorTools.withAlpha(n5, 150));
        this.rectF.set(n + 0.1f * max, n2 + 0.2f * max2, n + 0.27f * max, n2 + 0.44f * max2);
        canvas.drawRoundRect(this.rectF, 0.06f * max2, 0.06f * max2, this.fillPaint);
        this.fillPaint.setColor(1147892352);
        this.rectF.set(n + 0.34f * max, n2 + 0.27f * max2, n3 - 0.18f * max, n2 + 0.36f * max2);
        canvas.drawRoundRect(this.rectF, 0.045f * max2, 0.045f * max2, this.fillPaint);
        this.fillPaint.setColor(711684736);
        for (int i = 0; i < 2; ++i) {
            final float n6 = n2 + max2 * (0.55f + i * 0.17f);
            final float n7 = n3;
            float n8;
            if (i == 0) {
                n8 = 0.18f * max;
            }
            else {
                n8 = 0.4f * max;
            }
            this.rectF.set(n + 0.12f * max, n6, n7 - n8, n6 + 0.055f * max2);
            canvas.drawRoundRect(this.rectF, 0.03f * max2, 0.03f * max2, this.fillPaint);
        }
    }

    /**
     * Status strip used when settings.ready is true. It draws a translucent band of the scaled
     * inset height n3 across the top, then the clock and the signal and battery glyphs. It matches
     * drawBottomBar except that its height comes from insets and it has a background.
     */
    public final void drawStatusBar(final float n, final float n2, final float n3, final Canvas canvas, final boolean b) {
        if (n3 <= 0.0f) {
            return;
        }
        this.fillPaint.setColor(b ? 335544320 : 285212671);
        canvas.drawRect(0.0f, 0.0f, n, n3, this.fillPaint);
        final int n5 = b ? -385875969 : -871294937;
        final float max = Math.max(LauncherUtils.dpToPx(2.0f), Math.min(n, n2) * 0.018f) * 1.45f;
        final float n6 = (max > 0.0f && n3 > max) ? MathUtils.centerOffset(n3, max, 2.0f, max) : (n3 / 2.0f);
        final float n7 = clamp(clamp(0.42f * n3, this.dp(5.0f), this.dp(11.0f)) * 1.42f, this.dp(8.0f), 0.05f * n);
        this.updateTime();
        this.drawCenteredText(n * 0.1f, n6, n7, n5, canvas, this.timeText);
        this.drawAppsIcon(canvas, n, n6, n3, n5);
    }

    /**
     * Horizontal bar of width n3 centred on x = n, with its top at n2 and thickness 13% of the
     * width (at least 1 px).
     */
    public final void drawIndicatorBar(final Canvas canvas, final float n, final float n2, final float n3) {
        final float max = Math.max(1.0f, 0.13f * n3);
        this.fillPaint.setColor(1713059942);
        this.rectF.set(n - n3 / 2.0f, n2, n + n3 / 2.0f, n2 + max);
        canvas.drawRoundRect(this.rectF, max / 2.0f, max / 2.0f, this.fillPaint);
    }

    /**
     * Left-aligned text in one fixed dark colour, with style n4 at size n3.
     */
    public final void drawLeftText(final float n, final float n2, final float n3, final int n4, final Canvas canvas, final String s) {
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(-15261168);
        this.textPaint.setTextSize(n3);
        this.textPaint.setTypeface(this.getTypefaceFor(n4));
        canvas.drawText(s, n, n2, this.textPaint);
    }

    /**
     * Draws s with its left edge at n and its visual centre at y = n2. The baseline is n2 minus
     * the centre of the measured glyph bounds, so bounds from -20 to 0 give a centre of -10 and a
     * baseline of n2 + 10. Empty text has empty bounds, so the font's ascent and descent are used
     * instead.
     */
    public final void drawCenteredText(final float n, final float n2, final float textSize, final int color, final Canvas canvas, final String s) {
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(color);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTypeface(this.getTypefaceFor(1));
        this.textBounds.setEmpty();
        this.textPaint.getTextBounds(s, 0, s.length(), this.textBounds);
        float n3;
        if (this.textBounds.isEmpty()) {
            final Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            n3 = MathUtils.centered(fontMetrics.ascent, fontMetrics.descent, 2.0f, n2);
        }
        else {
            n3 = n2 - this.textBounds.exactCenterY();
        }
        canvas.drawText(s, n, n3, this.textPaint);
    }

    /**
     * Fills the area with a gradient from top-left to bottom-right, reusing the cached shader
     * unless the size or a colour changed. Alpha is forced to 255 because a shader is modulated by
     * the paint's alpha. The shader is cleared afterwards so later solid fills are not tinted.
     */
    public final void drawGradientBackground(final Canvas canvas, final float n, final float n2, final int gradientStartColor, final int gradientEndColor) {
        final boolean b = this.gradient == null || this.gradientWidth != n || this.gradientHeight != n2 || this.gradientStartColor != gradientStartColor || this.gradientEndColor != gradientEndColor;
        if (b) {
            this.gradient = new LinearGradient(0.0f, 0.0f, n, n2, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            this.gradientWidth = n;
            this.gradientHeight = n2;
            this.gradientStartColor = gradientStartColor;
            this.gradientEndColor = gradientEndColor;
        }
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAlpha(255);
        this.fillPaint.setShader((Shader)this.gradient);
        canvas.drawRect(0.0f, 0.0f, n, n2, this.fillPaint);
        this.fillPaint.setShader((Shader)null);
    }

    /**
     * Stretches the wallpaper over the whole area; a null source rect means the whole bitmap, and
     * the aspect ratio is not kept. A missing or recycled wallpaper falls back to the background
     * colour blended with opaque black.
     */
    public final void drawWallpaper(final Canvas canvas, final float n, final float n2) {
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setShader((Shader)null);
        this.fillPaint.setAlpha(255);
        final Bitmap wallpaper = settings.wallpaper;
        if (wallpaper != null && !wallpaper.isRecycled()) {
            this.rectF.set(0.0f, 0.0f, n, n2);
            canvas.drawBitmap(wallpaper, (Rect)null, this.rectF, this.fillPaint);
        }
        else {
            this.fillPaint.setColor(ColorTools.blend(settings.backgroundColor, 0.5f, -16777216));
            canvas.drawRect(0.0f, 0.0f, n, n2, this.fillPaint);
        }
    }

    /**
     * Centred label at x = n with its baseline at textSize, ellipsized to width n2; textSize2 is
     * the text size. An item without a title gets a placeholder bar 62% of n2 wide above the
     * baseline instead. That bar is translucent light when the colour's luminance is over 0.5,
     * otherwise the grey indicator bar.
     */
    public final void drawEventText(final float n, final float textSize, final float n2, final float textSize2, final int color, final AgendaItem agendaItem, final Canvas canvas) {
        if (TextUtils.isEmpty(agendaItem.title)) {
            if (ColorTools.luminance(color) > 0.5) {
                final float n3 = textSize - textSize2 * 0.45f;
                final float width = n2 * 0.62f;
                final float max2 = Math.max(1.0f, 0.13f * width);
                this.fillPaint.setColor(1442840575);
                this.rectF.set(n - width / 2.0f, n3, n + width / 2.0f, n3 + max2);
                canvas.drawRoundRect(this.rectF, max2 / 2.0f, max2 / 2.0f, this.fillPaint);
            }
            else {
                this.drawIndicatorBar(canvas, n, textSize - textSize2 * 0.45f, n2 * 0.62f);
            }
            return;
        }
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(color);
        this.textPaint.setTextSize(textSize2);
        this.textPaint.setTypeface(this.getTypefaceFor(0));
        canvas.drawText(agendaItem.ellipsize(this.textPaint, n2), n, textSize, this.textPaint);
    }

    /**
     * Left-aligned label at (n, n2), ellipsized to width n3, in the given style (0 normal, 1
     * bold). Without a title it draws a bar 72% of n3 long and 42% of the text size tall ending at
     * the baseline, in the colour at alpha 90.
     */
    public final void drawEventLabel(final Canvas canvas, final AgendaItem agendaItem, final float n, final float n2, final float n3, final float textSize, final int color, final int style) {
        if (TextUtils.isEmpty(agendaItem.title)) {
            // Placeholder bar when there is no text
            final float max = Math.max(1.0f, textSize * 0.42f);
            this.fillPaint.setColor(ColorTools.withAlpha(color, 90));
            this.rectF.set(n, n2 - max, n3 * 0.72f + n, n2);
            canvas.drawRoundRect(this.rectF, max / 2.0f, max / 2.0f, this.fillPaint);
            return;
        }
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(color);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTypeface(this.getTypefaceFor(style));
        canvas.drawText(agendaItem.ellipsize(this.textPaint, n3), n, n2, this.textPaint);
    }

    /**
     * Four dots in a 2 × 2 square, with offsets 16% and radius 10.5% of n3. Each dot is a
     * different blend of colour n4 with white or black.
     */
    public final void drawDotGrid(final Canvas canvas, final float n, final float n2, final float n3, final int n4) {
        final float radius = n3 * 0.105f;
        final float n5 = n3 * 0.16f;
        this.drawDot(canvas, n - n5, n2 - n5, radius, n4);
        this.drawDot(canvas, n + n5, n2 - n5, radius, ColorTools.blend(n4, 0.3f, -1));
        this.drawDot(canvas, n - n5, n2 + n5, radius, ColorTools.blend(n4, 0.18f, -16777216));
        this.drawDot(canvas, n + n5, n2 + n5, radius, ColorTools.blend(n4, 0.55f, -1));
    }

    /**
     * Folder glyph: the item's drawable, with the dot grid on top only when the item has no
     * children. When no drawable loads, it draws the folder shape resolved from the settings plus
     * the dot grid.
     */
    public final void drawLargeIcon(final Canvas canvas, final float n, final float n2, final float n3, final AgendaItem agendaItem) {
        final ShapedIconDrawable loadShapedDrawable = agendaItem.loadDrawable(this.getContext(), this.settings);
        if (loadShapedDrawable != null) {
            drawDrawableIcon(canvas, loadShapedDrawable, n, n2, n3);
            if (agendaItem.children.isEmpty()) {
                this.drawDotGrid(canvas, n, n2, n3, agendaItem.color);
            }
        }
        else {
            this.drawPathIcon(canvas, n, n2, n3, LauncherUtils4.resolveShape(this.settings.scrollMode, this.settings.folderShape, this.settings.shapeName, this.settings.hasSuggestion), null);
            this.drawDotGrid(canvas, n, n2, n3, agendaItem.color);
        }
    }

    /**
     * The settings override wins when set. Otherwise the night bits of uiMode (mask 0x30) equal to
     * UI_MODE_NIGHT_YES (0x20) mean dark.
     */
    public final boolean isDarkMode() {
        final Boolean shadowEnabled = settings.shadowEnabled;
        if (shadowEnabled != null) {
            return shadowEnabled;
        }
        return (this.getResources().getConfiguration().uiMode & 0x30) == 0x20;
    }

    /**
     * Decides whether the dock exists: icon animation must be on, and there must be either no
     * layout (placeholder) or a layout with secondary items. Used as the dock flag for
     * computeGridLayout and to gate drawFooterBar.
     */
    public final boolean shouldShowEvents(final TileLayout tileLayout) {
        return settings.animateIcons && (tileLayout == null || tileLayout.hasSecondary);
    }

    /**
     * Right edge for header and list content so it clears the index label column. It is width -
     * dp(24) (the column centre), minus half the widest label, minus a gap of max(dp(4), 30% of
     * the text size). The result is capped at n3 and never below half the width. Changes
     * textPaint's size and typeface.
     */
    public final float computeTitleWidth(final float n, final float n2, final float n3, final TileLayout tileLayout) {
        final ArrayList<String> titleList = buildTitleList(tileLayout);
        if (titleList.isEmpty()) {
            return n3;
        }
        final float textSizeFor = this.textSizeFor(titleList.size(), n2);
        this.textPaint.setTextSize(textSizeFor);
        this.textPaint.setTypeface(this.getTypefaceFor(1));
        float max = 0.0f;
        for (final String s : titleList) {
            max = Math.max(max, this.textPaint.measureText(s));
        }
        return Math.max(n * 0.5f, Math.min(n3, n - this.dp(24.0f) - max / 2.0f - Math.max(this.dp(4.0f), 0.3f * textSizeFor)));
    }

    /** Draws again, as after its item's colour changed (MacDigest's icon-colour result). */
    public final void refresh() {
        invalidate();
    }

    /**
     * Reformats only when the minute number (ms / 60000) changes, so calling this on every draw is
     * cheap. The format follows the device's 12/24-hour setting.
     */
    public final void updateTime() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long n = currentTimeMillis / 60000L;
        if (n == this.lastMinute) {
            return;
        }
        this.timeText = DateFormat.format((CharSequence)(DateFormat.is24HourFormat(this.getContext()) ? "HH:mm" : "h:mm"), currentTimeMillis).toString();
        this.dateText = DateFormat.format((CharSequence)"EE dd MMM", currentTimeMillis).toString();
        this.lastMinute = n;
    }

    /**
     * Status bar height in preview pixels. It uses the root window's top inset for the mask
     * passed, else the platform status_bar_height dimension, else 0, then scales by getScale. A 72
     * px inset with scale 0.4 gives 28.8.
     */
    public final float getStatusBarHeight() {
        final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(this);
        int max = 0;
        if (rootInsets != null) {
            max = Math.max(0, rootInsets.getInsets(129).top);
        }
        int dimensionPixelSize = max;
        if (max <= 0) {
            final int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            dimensionPixelSize = ((identifier != 0) ? this.getResources().getDimensionPixelSize(identifier) : 0);
        }
        return Math.max(0.0f, this.getScale() * dimensionPixelSize);
    }

    /**
     * Same pattern for the bottom inset. In navigation mode 2 a zero visible inset is retried
     * ignoring visibility, before falling back to the platform navigation_bar_height dimension.
     */
    public final float getNavBarHeight() {
        final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(this);
        int max = 0;
        if (rootInsets != null) {
            max = Math.max(0, rootInsets.getInsets(2).bottom);
            if (max <= 0 && this.getNavigationMode() == 2) {
                max = Math.max(0, rootInsets.getInsetsIgnoringVisibility(16).bottom);
            }
        }
        int dimensionPixelSize = max;
        if (max <= 0) {
            final int identifier = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            dimensionPixelSize = ((identifier != 0) ? this.getResources().getDimensionPixelSize(identifier) : 0);
        }
        return Math.max(0.0f, this.getScale() * dimensionPixelSize);
    }

    /**
     * Reads the platform's navigation interaction mode (0 three-button, 1 two-button, 2 gesture).
     * A missing resource or any other value falls back to 2 from API level Q onward and to 0
     * before it.
     */
    public final int getNavigationMode() {
        final Resources resources = this.getResources();
        final int identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (identifier != 0) {
            try {
                final int integer = resources.getInteger(identifier);
                if (integer == 0 || integer == 1 || integer == 2) {
                    return integer;
                }
            }
            catch (Resources.NotFoundException ex) {}
        }
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? 2 : 0;
    }

    /**
     * Applies style n (0 normal, 1 bold) to the settings' typeface, or to sans-serif when none is
     * set.
     */
    public final Typeface getTypefaceFor(final int n) {
        Typeface typeface = settings.typeface;
        if (typeface == null) {
            typeface = Typeface.SANS_SERIF;
        }
        return Typeface.create(typeface, n);
    }

    /**
     * Ratio of the view width to the device's shorter screen side, clamped to 0.12..1.35, so
     * real-device pixel sizes shrink to the preview. A 432 px wide view on a screen whose short
     * side is 1080 gives 0.4. Before layout, with width 0, it returns 0.382.
     */
    public final float getScale() {
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        final float max = Math.max(1.0f, Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
        final float n = this.getWidth();
        if (n <= 0.0f) {
            return 0.382f;
        }
        return Math.max(0.12f, Math.min(1.35f, n / max));
    }

    /**
     * Passes n through LauncherUtils.dpToPx and scales the result by getScale; if dpToPx(24) is 72
     * and the scale is 0.4, dp(24) is 28.8.
     */
    public final float dp(final float n) {
        return this.getScale() * LauncherUtils.dpToPx(n);
    }

    /**
     * Hook for renderers on other page indices; returning null makes onDraw fall back to
     * drawContent.
     */
    public PageView createRenderer(final int n) {
        return null;
    }

    /**
     * Called from onAttachedToWindow before the minute tick and frame callback start; empty here.
     */
    public void onShow() {
    }

    public void onHide() {
    }

    /** The configuration (and with it the light/dark theme) changed while shown. */
    public void onThemeChanged() {
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // onThemeChanged runs only after the superclass has handled the change.
        super.onConfigurationChanged(newConfig);
        onThemeChanged();
    }

    /**
     * Called from onDetachedFromWindow after the frame callback stops and before the blurred
     * bitmap is recycled.
     */
    public void onRelease() {
    }

    /**
     * Called from setCalendarData after the renderer gets the new items and before invalidate.
     */
    public void onDataChanged() {
    }

    /**
     * Called from setSettings once the new settings are in place.
     */
    public void onSettingsChanged() {
    }

    /**
     * Receives every aggregated visibility change before the visible field is updated.
     */
    public void onVisibilityChanged(final boolean b) {
    }

    /**
     * Measures the list layout for width n, top n2, content height n3 and a header spanning a
     * rows. rowHeight is an eighth of the height, and the list starts below the header rows.
     * Example with dp(x) = x, n2 = 30, n3 = 800, a = 1, drawerAlpha 0 and speed not 2 or 4:
     * firstRowY = 30 + 100 + 17 = 147, itemHeight 56, bottomLimit 818.
     */
    public final CellMetrics computeCellMetrics(final float n, final float n2, final float n3, final int a) {
        final CellMetrics cellMetrics = new CellMetrics();
        // drawerAlpha is read as a top offset in dp, limited to half the content height.
        final float clamp = clamp(this.dp((float)Math.max(0, settings.drawerAlpha)), 0.0f, n3 * 0.5f);
        final int clamp2 = LauncherUtils2.clamp(a, 1, 8);
        cellMetrics.padLeft = n * 0.07f;
        cellMetrics.contentWidth = n * 0.93f;
        cellMetrics.top = n2 + clamp;
        cellMetrics.rowHeight = n3 / 8.0f;
        // The list starts below the header rows, whose span is clamped to 1..8 eighths of the
        // height, plus dp(17).
        cellMetrics.firstRowY = this.dp(17.0f) + (clamp2 * n3 / 8.0f + cellMetrics.top);
        final int i = settings.animationSpeed + Integer.MIN_VALUE;
        // Row height by animationSpeed: dp(48) for 2, dp(39) for 4, dp(56) otherwise, using the
        // same MIN_VALUE-offset tests as drawEventDots.
        cellMetrics.itemHeight = ((i == -2147483646) ? this.dp(48.0f) : ((i == -2147483644) ? this.dp(39.0f) : this.dp(56.0f)));
        cellMetrics.labelGap = this.dp(44.0f);
        final float n4 = n2 + n3 - this.dp(12.0f);
        // The media bar reserves a dp(69) card ending dp(12) above the bottom and moves the list
        // limit to dp(8) above it.
        if (settings.mediaBar) {
            cellMetrics.cardHeight = this.dp(69.0f);
            cellMetrics.cardTop = n4 - cellMetrics.cardHeight;
            cellMetrics.bottomLimit = cellMetrics.cardTop - this.dp(8.0f);
        }
        else {
            cellMetrics.bottomLimit = n4;
        }
        // Whole rows between the list start and its limit, never negative: with firstRowY 147,
        // limit 818 and rows of 56 it is floor(671 / 56) = 11.
        cellMetrics.maxRows = Math.max(0, (int)((cellMetrics.bottomLimit - cellMetrics.firstRowY) / Math.max(1.0f, cellMetrics.itemHeight)));
        return cellMetrics;
    }

    /**
     * Lays out the grid, search strip and dock for an area of width a, top a2 and height a3; b
     * says whether there is a dock. Mode is 2 when there is no dock or dockPosition maps to 0.
     * Edge modes put the dock in a side column; other modes put it below the grid and search
     * strip. Sizes are floored at 1, so later divisions stay positive.
     */
    public final GridLayout2 computeGridLayout(final float a, final float a2, final float a3, final int rows, final int columns, final int n3, final boolean b) {
        final GridLayout2 grid = new GridLayout2();
        grid.panelCorners = 0;
        // Dock rows come from the first layout config, limited to 1..3.
        final int dockRows = LauncherSettings3.clamp(this.settings.createLayoutConfig(1).count, 1, 3);
        final LauncherSettings3 settings = this.settings;
        int dockColumns = n3;
        // n3 is the dock column count unless the clamped iconsPerPage mode is 4. In that case it
        // is the layout config's cell count capped by rowCount.
        if (AppHelpers.clampMode(settings.iconsPerPage) == 4) {
            dockColumns = Math.max(1, Math.min(settings.rowCount, settings.createLayoutConfig(n3).cellCount));
        }
        grid.rowCount = Math.max(1, rows);
        grid.columnCount = Math.max(1, columns);
        grid.dockRows = Math.max(1, dockRows);
        grid.dockColumns = Math.max(1, dockColumns);
        int mode;
        if (!b || (mode = LauncherUtils2.clampIndex(this.settings.dockPosition)) == 0) {
            mode = 2;
        }
        grid.mode = mode;

        if (b && LauncherUtils2.isEdgeMode(mode)) {
            // Dock placed at a side edge of the screen
            final int edgeRows = Math.max(1, dockColumns);
            // Edge layout takes a search strip of clamp(a3 / (rows + 1) · 0.382, dp(12), dp(20))
            // from the height and gives the rest to the grid rows.
            final float gridHeight = Math.max(1.0f, (a3 - clamp(a3 / (grid.rowCount + 1.0f) * 0.38200003f, this.dp(12.0f), this.dp(20.0f))) / grid.rowCount) * grid.rowCount;
            final float searchHeight = Math.max(0.0f, a3 - gridHeight);
            final float inset = clamp(this.dp(this.settings.cornerRadius), 0.0f, a / 4.0f);
            final float innerRight = a - inset;
            final float innerWidth = Math.max(1.0f, innerRight);
            // The dock column is one (columns + 1)th of the width inside the corner inset, and the
            // grid gets the rest. An inner width of 1000 with 4 columns gives a 200 dock column
            // and an 800 grid.
            final float dockWidth = Math.max(1.0f, Math.max(1.0f, innerWidth / (grid.columnCount + 1)) * 1.0f);
            final float gridWidth = Math.max(1.0f, innerWidth - dockWidth);
            float right;
            float left;
            // Mode 3 puts the dock column on the right; other edge modes put it on the left after
            // the inset.
            if (grid.mode == 3) {
                grid.dockLeft = gridWidth;
                grid.dockRight = innerRight;
                right = gridWidth;
                left = 0.0f;
            }
            else {
                grid.dockLeft = inset;
                left = inset + dockWidth;
                grid.dockRight = left;
                right = a;
            }
            final float padding = gridWidth * this.settings.cardElevation;
            final float verticalPadding = Math.max(0.0f, this.getHeight() * this.settings.borderWidth);
            final float gridLeft = grid.gridLeft = left + padding;
            grid.gridTop = a2 + verticalPadding;
            grid.gridRight = Math.max(gridLeft + 1.0f, right - padding);
            final float minBottom = grid.gridTop + 1.0f;
            final float gridBottom = a2 + gridHeight;
            grid.gridBottom = Math.max(minBottom, gridBottom - verticalPadding);
            grid.cellWidth = Math.max(1.0f, (grid.gridRight - grid.gridLeft) / grid.columnCount);
            grid.cellHeight = Math.max(1.0f, (grid.gridBottom - grid.gridTop) / grid.rowCount);
            grid.searchTop = gridBottom;
            grid.searchHeight = searchHeight;
            // In a side column the dock becomes a single column whose row count is the former
            // column count.
            grid.dockRows = Math.max(1, edgeRows);
            grid.dockColumns = 1;
            final GridSpec2 layoutConfig = this.settings.createLayoutConfig(edgeRows);
            final int layoutMode = AppHelpers.clampMode(layoutConfig.mode);
            // A palette for paging the dock exists only for layout modes 2 and 3; drawFooterBar
            // then shows one page of it.
            grid.palette = layoutMode != 2 && layoutMode != 3 ? null : new ColorPalette(layoutConfig.rows, layoutConfig.collapsedRow, 1, true);
            // Dock height is the dock width times its larger dimension, centred vertically in the
            // area and cut off at the area's bottom.
            final float dockBottom = Math.min(a2 + a3, (grid.dockTop = Math.max(0.0f, (a3 - (grid.dockHeight = Math.max(1.0f, dockWidth * Math.max(grid.dockRows, grid.dockColumns)))) / 2.0f) + a2) + grid.dockHeight);
            grid.dockBottom = dockBottom;
            final float dockRight = grid.dockRight;
            final float dockLeft = grid.dockLeft;
            final float dockSpan = dockRight - dockLeft;
            final float panelWidth = dockSpan * 0.87f;
            // The panel is 87% of the dock column's width and centred on it. Its corner radius
            // scales with backgroundAlpha read as a percentage.
            grid.panelRight = (grid.panelLeft = MathUtils.centerOffset(dockSpan, panelWidth, 2.0f, dockLeft)) + panelWidth;
            final float panelTop = grid.panelTop = grid.dockTop;
            grid.panelBottom = dockBottom;
            grid.panelRadius = 0.87f * Math.min(dockSpan, dockBottom - panelTop) * 0.5f * (LauncherUtils4.clampPercent(this.settings.backgroundAlpha) / 100.0f / Math.max(1, 1));
            // showShadow 1 stretches the panel to the full view height and the outer side. The
            // corner code tells drawFooterBar to round only the inner corners: 3 gives left
            // corners with the dock on the right, 2 gives right corners with the dock on the left.
            if (this.settings.showShadow == 1) {
                grid.panelTop = 0.0f;
                grid.panelBottom = this.getHeight();
                if (grid.mode == 3) {
                    grid.panelRight = a;
                    grid.panelCorners = 3;
                }
                else {
                    grid.panelLeft = 0.0f;
                    grid.panelCorners = 2;
                }
            }
            final float cellLeft = grid.dockCellLeft = grid.dockLeft;
            final float cellRight = grid.dockRight;
            grid.dockCellTop = grid.dockTop;
            grid.dockCellBottom = grid.dockBottom;
            grid.dockCellWidth = Math.max(1.0f, (cellRight - cellLeft) / grid.dockColumns);
            grid.dockCellHeight = Math.max(1.0f, (grid.dockCellBottom - grid.dockCellTop) / grid.dockRows);
            return grid;
        }
        // Bottom layout keeps dp(7) free at the bottom.
        final float dp = this.dp(7.0f);
        float gridHeight;
        float dockHeight;
        float searchHeight;
        // With a dock, grid rows and dock rows share one row height after a search strip of
        // clamp(space / (rows + dockRows + 1) · 0.618, dp(20), dp(40)) is removed. With 5 rows, 1
        // dock row, 700 px of space and dp = 1: strip 40, row height 110, grid 550, dock 110.
        if (b) {
            final float max = Math.max(1.0f, a3 - dp);
            final float rowHeight = Math.max(1.0f, (max - clamp(max / (grid.rowCount + grid.dockRows + 1.0f) * 0.618f, this.dp(20.0f), this.dp(40.0f))) / (grid.rowCount + grid.dockRows));
            gridHeight = grid.rowCount * rowHeight;
            dockHeight = rowHeight * grid.dockRows;
            searchHeight = max - gridHeight - dockHeight;
        }
        else {
            final float max = Math.max(1.0f, a3 - dp);
            searchHeight = clamp(max / (grid.rowCount + 1.0f) * 0.618f, this.dp(20.0f), this.dp(40.0f));
            gridHeight = max - searchHeight;
            dockHeight = 0.0f;
        }
        // Side padding is cardElevation as a fraction of the width; vertical padding is
        // borderWidth as a fraction of the view height.
        final float padding = this.settings.cardElevation * a;
        final float verticalPadding = Math.max(0.0f, this.getHeight() * this.settings.borderWidth);
        grid.gridLeft = padding;
        final float gridTop = grid.gridTop = a2 + verticalPadding;
        grid.gridRight = a - padding;
        final float gridBottom = a2 + gridHeight;
        grid.gridBottom = Math.max(gridTop + 1.0f, gridBottom - verticalPadding);
        grid.cellWidth = Math.max(1.0f, (grid.gridRight - grid.gridLeft) / grid.columnCount);
        grid.cellHeight = Math.max(1.0f, (grid.gridBottom - grid.gridTop) / grid.rowCount);
        // The search strip starts where the unpadded grid height ends.
        grid.searchTop = gridBottom;
        grid.searchHeight = Math.max(0.0f, searchHeight);
        grid.dockHeight = Math.max(1.0f, dockHeight);
        final LauncherSettings3 settings2 = this.settings;
        final float cornerRadius = settings2.cornerRadius;
        final float cardElevation = settings2.cardElevation;
        // Dock inset is cornerRadius as a fraction of the width, capped at cardElevation, or half
        // of cardElevation when cornerRadius is negative.
        grid.dockRight = a - (grid.dockLeft = (cornerRadius < 0.0f ? cardElevation / 2.0f : Math.min(cornerRadius, cardElevation)) * a);
        float dockTop;
        if (b) {
            dockTop = gridBottom + searchHeight;
        }
        else {
            // Without a dock its top is the area's bottom, so no dock space shows.
            dockTop = a2 + a3;
        }
        grid.dockTop = dockTop;
        float dockBottom;
        if (b) {
            dockBottom = Math.min(a2 + a3 - dp, dockTop + grid.dockHeight);
        }
        else {
            dockBottom = a2 + a3;
        }
        grid.dockBottom = dockBottom;
        final float s = grid.dockHeight;
        final float panelHeight = s * 0.845f;
        // The panel is 84.5% of the dock height, centred on it and never below dockBottom.
        grid.panelBottom = Math.min(dockBottom, (grid.panelTop = MathUtils.centerOffset(s, panelHeight, 2.0f, grid.dockTop)) + panelHeight);
        final float panelLeft = grid.panelLeft = grid.dockLeft;
        final float panelRight = grid.panelRight = grid.dockRight;
        final float min1 = Math.min(grid.dockHeight, panelRight - panelLeft);
        final int c = grid.dockRows;
        // The radius shrinks as dock rows increase and scales with backgroundAlpha read as a
        // percentage.
        grid.panelRadius = 0.845f * min1 * 0.5f * (LauncherUtils4.clampPercent(this.settings.backgroundAlpha) / 100.0f / Math.max(1, c));
        // showShadow 1 widens the panel to the full width and down to the view bottom; corner code
        // 1 rounds only its top corners.
        if (this.settings.showShadow == 1) {
            grid.panelLeft = 0.0f;
            grid.panelRight = a;
            grid.panelBottom = this.getHeight();
            grid.panelCorners = 1;
        }
        final LauncherSettings3 settings3 = this.settings;
        final float cardElevation2 = settings3.cardElevation;
        final float cornerRadius2 = settings3.cornerRadius;
        // Dock cells are inset by (cardElevation - dock inset) · width from the dock edges, so
        // they start at cardElevation · width, the same left edge as the grid.
        final float cellInset = Math.max(0.0f, cardElevation2 - (cornerRadius2 < 0.0f ? cardElevation2 / 2.0f : Math.min(cornerRadius2, cardElevation2))) * a;
        final float cellLeft = grid.dockCellLeft = grid.dockLeft + cellInset;
        final float cellRight = grid.dockRight - cellInset;
        grid.dockCellTop = grid.dockTop;
        grid.dockCellBottom = grid.dockBottom;
        grid.dockCellWidth = Math.max(1.0f, (cellRight - cellLeft) / grid.dockColumns);
        grid.dockCellHeight = Math.max(1.0f, (grid.dockCellBottom - grid.dockCellTop) / grid.dockRows);
        return grid;
    }

    /**
     * Limits n to n2..y. The lower bound is applied last, so it wins when the bounds cross:
     * clamp(5, 10, 8) is 10.
     */
    public static float clamp(final float n, final float n2, final float y) {
        return Math.max(n2, Math.min(y, n));
    }

    /**
     * Draws the home-screen layout. After the background and bars come either the primary items on
     * the grid or a sample day header with placeholder icons. The search strip and dock are drawn
     * last.
     */
    public final void drawMainContent(final Canvas canvas, final float n, final float n2) {
        final LauncherSettings3 settings = this.settings;
        if (settings.loaded) {
            drawWallpaper(canvas, n, n2);
        } else {
            // Light gradient from two fixed light colours, blended with the background colour at
            // 0.035 and 0.055.
            drawGradientBackground(canvas, n, n2, ColorTools.blend(-525826, 0.035f, settings.backgroundColor), ColorTools.blend(-1577740, 0.055f, this.settings.backgroundColor));
        }
        final boolean ready = this.settings.ready;
        float statusBarHeight = ready ? getStatusBarHeight() : 0.0f;
        float navBarHeight = this.settings.ready ? getNavBarHeight() : 0.0f;
        float top = this.settings.ready ? getStatusBarHeight() : 0.0f;
        float topInset = this.settings.ready ? getStatusBarHeight() : 0.0f;
        // Content height between the bars, at least 1; top and topInset both equal the status bar
        // height here.
        float height = Math.max(topInset + 1.0f, n2 - (this.settings.ready ? getNavBarHeight() : 0.0f)) - topInset;
        final boolean loaded = this.settings.loaded;

        if (this.settings.ready) {
            drawStatusBar(n, n2, statusBarHeight, canvas, loaded);
            drawNavigationBar(n, n2, navBarHeight, canvas, loaded);
        } else {
            drawBottomBar(canvas, n, n2, loaded);
        }

        final TileLayout calendar = this.calendar;
        // Running position given to items with a negative order.
        int index = 0;
        // Sample header shown without primary data. It has a centred day name, then a pill whose
        // position moves with borderWidth, with a letter at its left and two coloured dots at its
        // right.
        if (calendar == null || !calendar.hasPrimary) {
            // Sample widget shown when there is no page data
            final boolean dark = this.settings.loaded;
            final int textColor = dark ? -268435457 : -870897078;
            final int barColor = dark ? 872415231 : -285738757;
            final float cx = n / 2.0f;
            final float textY = 0.145f * height + top;
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(textColor);
            this.textPaint.setTextSize(n * 0.06f);
            this.textPaint.setTypeface(this.getTypefaceFor(0));
            canvas.drawText("Friday", cx, textY, this.textPaint);
            final float barTop = (this.settings.borderWidth * 0.35f + 0.21f) * height + top;
            final float barHeight = Math.max(n * 0.1f, 0.045f * height);
            this.fillPaint.setColor(barColor);
            this.rectF.set(n * 0.12f, barTop, 0.88f * n, barTop + barHeight);
            canvas.drawRoundRect(this.rectF, barHeight / 2.0f, barHeight / 2.0f, this.fillPaint);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(-12417548);
            this.textPaint.setTextSize(0.074f * n);
            this.textPaint.setTypeface(this.getTypefaceFor(1));
            canvas.drawText("G", n * 0.21f, barHeight * 0.68f + barTop, this.textPaint);
            final float dotY = barHeight * 0.5f + barTop;
            this.drawDot(canvas, 0.76f * n, dotY, 0.014f * n, -1424587);
            this.drawDot(canvas, n * 0.83f, dotY, n * 0.016f, -12417548);
        }

        final TileLayout current = this.calendar;
        if (current != null && current.hasPrimary) {
            final LauncherSettings3 settings2 = this.settings;
            // The row count argument is settings.columnCount and the column count is
            // settings.rowCount. The dock is on when shouldShowEvents allows it.
            GridLayout2 grid = this.computeGridLayout(
                    n, top, height, settings2.columnCount, settings2.rowCount,
                    settings2.iconSize, shouldShowEvents(current));
            for (final AgendaItem item : (List<AgendaItem>) current.primaryItems) {
                // A negative order places the item by its list index; index counts every item,
                // including skipped ones. Slots are row-major: with 4 columns, slot 9 is row 2,
                // column 1.
                int slot = item.order;
                final int type = item.type;
                if (slot < 0) {
                    slot = index;
                }
                ++index;
                final int columns = grid.columnCount;
                final int row = slot / columns;
                final int column = slot % columns;
                // Items whose row is past the grid are skipped. Spans are cut to the cells left in
                // the row and column, so column 1 of 4 allows at most 3 columns.
                if (slot >= 0 && row < grid.rowCount) {
                    final int columnSpan = LauncherUtils2.clamp(item.columnSpan, 1, columns - column);
                    final int rowSpan = LauncherUtils2.clamp(item.rowSpan, 1, grid.rowCount - row);
                    final float gridLeft = grid.gridLeft;
                    final float cellWidth = grid.cellWidth;
                    final float left = column * cellWidth + gridLeft;
                    final float gridTop = grid.gridTop;
                    final float cellHeight = grid.cellHeight;
                    final float top2 = row * cellHeight + gridTop;
                    final float width = columnSpan * cellWidth;
                    final float tileHeight = rowSpan * cellHeight;
                    // Only single-cell items whose type is neither 20000 nor in 50000–99999 draw
                    // as icons. Every other item draws as a widget tile filling its span.
                    if (type != 20000 && (type < 50000 || type > 99999) && columnSpan <= 1 && rowSpan <= 1) {
                        // Labels are drawn below icons only when showPageIndicator is on, which
                        // also shapes this layout.
                        final IconPlacement placement = this.computeIconLayout(width, tileHeight, this.settings.showPageIndicator, this.settings.iconScale, false);
                        final float cx = left + placement.centerX;
                        final float cy = top2 + placement.centerY;
                        if (LauncherItemNode.isFolderType(type)) {
                            this.drawLargeIcon(canvas, cx, cy, placement.iconSize, item);
                        } else {
                            this.drawEventIcon(canvas, cx, cy, placement.iconSize, item);
                        }
                        if (this.settings.showPageIndicator) {
                            this.drawEventText(cx, top2 + placement.labelY, placement.badgeSize, placement.labelSize, this.settings.loaded ? -385875969 : -1284803968, item, canvas);
                        }
                        continue;
                    }
                    // Widget tile spanning one or more cells
                    final float pad = Math.max(1.0f, Math.min(cellWidth, cellHeight) * 0.055f);
                    final float l = left + pad;
                    final float t = top2 + pad;
                    final float r = left + width - pad;
                    final float bottom = top2 + tileHeight - pad;
                    final float max1 = Math.max(1.0f, r - l);
                    final float max2 = Math.max(1.0f, bottom - t);
                    final float radius = Math.min(max1, max2) * 0.12f;
                    final int color = item.color;
                    this.fillPaint.setColor(-704643073);
                    this.rectF.set(l, t, r, bottom);
                    canvas.drawRoundRect(this.rectF, radius, radius, this.fillPaint);
                    if (type == 50002) {
                        this.drawSmallCard(l, t, r, bottom, item, canvas);
                        continue;
                    }
                    if (type == 50001) {
                        this.drawFolderTile(l, t, r, bottom, color, item, canvas);
                        continue;
                    }
                    // Generic widget tile: the label at the top, a block in the item's colour at
                    // alpha 130, and two grey lines beside it.
                    final float textLeft = max1 * 0.1f + l;
                    this.drawEventLabel(canvas, item, textLeft, 0.24f * max2 + t, max1 * 0.68f, 0.14f * max2, -1284803968, 1);
                    this.fillPaint.setColor(ColorTools.withAlpha(color, 130));
                    this.rectF.set(textLeft, 0.42f * max2 + t, 0.3f * max1 + l, 0.66f * max2 + t);
                    final float radius2 = 0.05f * max2;
                    canvas.drawRoundRect(this.rectF, radius2, radius2, this.fillPaint);
                    this.fillPaint.setColor(577467008);
                    final float lineLeft = 0.36f * max1 + l;
                    this.rectF.set(lineLeft, 0.43f * max2 + t, r - max1 * 0.12f, 0.51f * max2 + t);
                    final float radius3 = 0.04f * max2;
                    canvas.drawRoundRect(this.rectF, radius3, radius3, this.fillPaint);
                    this.rectF.set(lineLeft, 0.61f * max2 + t, max1 * 0.72f + l, 0.69f * max2 + t);
                    canvas.drawRoundRect(this.rectF, radius3, radius3, this.fillPaint);
                }
            }

            // The search strip and dock are drawn after the grid, so they sit on top.
            this.drawSearchBar(canvas, grid);
            this.drawFooterBar(canvas, grid, current);
            return;
        }

        final LauncherSettings3 settings3 = this.settings;
        // Same argument order as the data branch: columnCount as rows, rowCount as columns.
        final int rows = settings3.columnCount;
        final int columns = settings3.rowCount;
        final GridLayout2 grid = this.computeGridLayout(
                n, top, height, rows, columns,
                settings3.iconSize, shouldShowEvents(null));
        // The grid top is pushed down to at least 32% of the content height to clear the sample
        // header, and the cell height is recomputed from it.
        final float gridTop = grid.gridTop = Math.max(grid.gridTop, height * 0.32f + top);
        grid.cellHeight = Math.max(1.0f, (grid.gridBottom - gridTop) / rows);

        // Six fixed colours cycled by cell index.
        final int[] colors = { -12417548, -13326253, -19712, -1424587, -7439115, -16732991 };

        for (int c = 0; c < rows; c++) {
            for (int r = 0; r < columns; r++) {
                int cell = c * columns + r;
                // At most 18 placeholder icons are drawn, in row-major order.
                if (cell < Math.min(rows * columns, 18)) {
                    float left = grid.gridLeft;
                    float tileW = grid.cellWidth;
                    float tileH = grid.cellHeight;
                    float top2 = c * tileH + grid.gridTop;

                    IconPlacement placement = computeIconLayout(tileW, tileH, this.settings.showPageIndicator,
                            this.settings.iconScale, false);
                    float cx = r * tileW + left + placement.centerX;
                    drawIconOrPlaceholder(canvas, cx, top2 + placement.centerY, placement.iconSize, colors[cell % 6], null);

                    // Grey bars stand in for labels, at most 18% of the view width.
                    if (this.settings.showPageIndicator) {
                        drawIndicatorBar(canvas, cx, top2 + placement.labelY - placement.labelSize * 0.45f,
                                Math.min(placement.badgeSize * 0.72f, 0.18f * n));
                    }
                }
            }
        }
        drawSearchBar(canvas, grid);
        drawFooterBar(canvas, grid, null);
    }

    /**
     * Places an icon and its label in a cell of width n and height n2. A box with the config's
     * aspect factor is fitted into the cell. The icon is (1 - tolerance/2) times the box's shorter
     * side times scale n3, truncated to whole pixels, and labelSize is dampingRatio times the
     * icon. b says labels are shown; b2 centres icon and label lines together. With b true it sets
     * textPaint's typeface and size.
     */
    public final IconPlacement computeIconLayout(final float n, final float n2, final boolean b, final float n3, final boolean b2) {
        final AnimationConfig radiusRatio = new AnimationConfig(n3, settings.labelScale, b, b2);
        final float ratio = n / Math.max(1.0f, n2);
        final float factor = radiusRatio.factor;
        float n5;
        float n4;
        // A cell narrower than the factor is width-limited: with factor 1, a 100 × 120 cell gives
        // a 100 × 100 box with 10 px above it.
        if (ratio <= factor) {
            n5 = n / factor;
            n4 = n;
        }
        else {
            n4 = factor * n2;
            n5 = n2;
        }
        final float offset = (n2 - n5) / 2.0f;
        final float max2 = Math.max(0.0f, offset);
        final float side = Math.max(1.0f, Math.min(n4, n5));
        final float iconSize = Math.max(1.0f, (int) ((1.0f - radiusRatio.tolerance / 2.0f) * side * n3));
        final IconPlacement iconPlacement = new IconPlacement();
        iconPlacement.iconSize = iconSize;
        iconPlacement.labelSize = Math.max(1.0f, radiusRatio.dampingRatio * iconSize);
        iconPlacement.centerX = n / 2.0f;
        // Without labels the icon centres in the box, labelY lies 0.64 icon sizes below the
        // centre, and the label width is the whole cell.
        if (!b) {
            iconPlacement.centerY = iconSize / 2.0f + MathUtils.centerOffset(n5, iconSize, 2.0f, offset);
            iconPlacement.labelY = iconSize * 0.64f + iconPlacement.centerY;
            iconPlacement.badgeSize = n;
            return iconPlacement;
        }
        this.textPaint.setTypeface(this.getTypefaceFor(0));
        this.textPaint.setTextSize(iconPlacement.labelSize);
        final Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
        // Gap between icon and label: half the space between the font's top and ascent, limited to
        // about 2 dp in preview pixels.
        final int round = Math.round(Math.max(0, fontMetricsInt.ascent - fontMetricsInt.top) * 0.5f);
        final float density = CoreApplication.instance.getResources().getDisplayMetrics().density * 2.0f;
        final int min = Math.min(round, Math.round(this.getScale() * density));
        // Top padding is half the tolerance share of the box side.
        final float n7 = side * radiusRatio.tolerance / 2.0f;
        final float max3 = Math.max(n7 / 2.0f, this.dp(2.0f));
        final float n8 = radiusRatio.threshold * iconSize + min;
        float n9 = max2 + n7;
        if (b2) {
            final float lineHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
            final int stage = radiusRatio.stage;
            // Centres the icon, the gap and stage text lines vertically, but never above the top
            // padding.
            n9 = Math.max(n7, (n2 - (lineHeight * stage + (iconSize + n8))) / 2.0f);
        }
        iconPlacement.centerY = iconSize / 2.0f + n9;
        // labelY is a baseline. Ascent is negative, so subtracting it moves the baseline down by
        // the ascent below the gap.
        iconPlacement.labelY = n9 + iconSize + n8 - fontMetricsInt.ascent;
        iconPlacement.badgeSize = ServiceLocator2.remainingSpace(max3, 2.0f, n, 1.0f);
        return iconPlacement;
    }

    /**
     * Order: the show hook, then the minute tick, which needs isAttachedToWindow to be true (as it
     * now is), then the frame callback.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShow();
        this.scheduleMinuteTick();
        updateFrameCallback();
    }

    /**
     * Stops the minute tick and the frame callback before the release hook runs and the blurred
     * bitmap is freed; super is called last.
     */
    @Override
    public final void onDetachedFromWindow() {
        this.removeCallbacks(this.tickTask);
        InvalidateFrameCallback choreographerFrameCallback = this.frameCallback;
        if (choreographerFrameCallback != null && choreographerFrameCallback.isRunning) {
            choreographerFrameCallback.isRunning = false;
            Choreographer.getInstance().removeFrameCallback(choreographerFrameCallback);
        }
        onRelease();
        this.recycleBackground();
        super.onDetachedFromWindow();
    }

    /**
     * Clips to a rounded rectangle with radius 12% of the shorter side, then draws through the
     * renderer or drawContent and adds the caption pill. The first-draw frame comes after the clip
     * is restored, so its stroke is not cut. Nothing is drawn before the view has a size.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float width = this.getWidth();
        final float height = this.getHeight();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        final float n = Math.min(width, height) * 0.12f;
        this.rectF.set(0.0f, 0.0f, width, height);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.rectF, n, n, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(this.clipPath);
        final PageView renderer = this.renderer;
        if (renderer != null) {
            // The renderer gets the current frameTime and this view.
            renderer.draw(canvas, width, height, this.frameTime, this);
        }
        else {
            this.drawContent(canvas, width, height);
        }
        final String fontFamily = settings.fontFamily;
        // A caption pill with fontFamily's text is drawn only with a custom background and a
        // non-empty name.
        if (settings.hasCustomBackground && !TextUtils.isEmpty(fontFamily)) {
            // Caption pill near the bottom edge
            final float maxWidth = 0.76f * width;
            // Starts at 5.5% of the width within 8..18 px and shrinks by 1 px until the text fits
            // 76% of the width or the size reaches 7. A 400 px wide view starts at 18.
            float textSize = Math.max(8.0f, Math.min(18.0f, 0.055f * width));
            this.textPaint.setTypeface(this.getTypefaceFor(1));
            this.textPaint.setTextSize(textSize);
            while (textSize > 7.0f && this.textPaint.measureText(fontFamily) > maxWidth) {
                textSize -= 1.0f;
                this.textPaint.setTextSize(textSize);
            }
            final float max2 = Math.max(7.0f, width * 0.035f);
            final float max3 = Math.max(4.0f, height * 0.008f);
            // Pill width is the text plus padding on both sides, capped at 88% of the width. Its
            // bottom sits max(4.5% of the height, 12) px above the view bottom.
            final float min = Math.min(width * 0.88f, max2 * 2.0f + Math.min(maxWidth, this.textPaint.measureText(fontFamily)));
            final Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            final float n3 = max3 * 2.0f + (fontMetrics.descent - fontMetrics.ascent);
            final float n4 = (width - min) / 2.0f;
            final float n5 = height - Math.max(height * 0.045f, 12.0f);
            final float n6 = n5 - n3;
            this.fillPaint.setShader((Shader)null);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(-1476395008);
            this.rectF.set(n4, n6, n4 + min, n5);
            canvas.drawRoundRect(this.rectF, n3 / 2.0f, n3 / 2.0f, this.fillPaint);
            this.textPaint.setColor(-1);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // The baseline is the pill top plus the vertical padding minus the ascent, which
            // centres one line of text vertically.
            canvas.drawText(fontFamily, width / 2.0f, n6 + max3 - fontMetrics.ascent, this.textPaint);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        }
        // Restored before the frame so its outer stroke is not clipped by the rounded clip.
        canvas.restore();
        if (this.firstDraw) {
            this.fillPaint.setShader((Shader)null);
            this.fillPaint.setStyle(Paint.Style.STROKE);
            // Stroke width is max(2 dp, 1.8% of the shorter side). The rect is inset by half of it
            // so the stroke stays inside the view.
            final float strokeWidth = Math.max(LauncherUtils.dpToPx(2.0f), Math.min(width, height) * 0.018f);
            this.fillPaint.setStrokeWidth(strokeWidth);
            this.fillPaint.setColor(-8946813);
            this.rectF.set(strokeWidth / 2.0f, strokeWidth / 2.0f, width - strokeWidth / 2.0f, height - strokeWidth / 2.0f);
            canvas.drawRoundRect(this.rectF, n, n, this.fillPaint);
            this.fillPaint.setStrokeWidth(Math.max(1.0f, strokeWidth * 0.42f));
            this.fillPaint.setColor(1442840575);
            // A thinner light ring sits 0.72 strokes inside the outer one, with its radius reduced
            // by the stroke width.
            this.rectF.inset(strokeWidth * 0.72f, strokeWidth * 0.72f);
            canvas.drawRoundRect(this.rectF, Math.max(1.0f, n - strokeWidth), Math.max(1.0f, n - strokeWidth), this.fillPaint);
            this.fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Runs the hook first, then sets the flag, then calls updateFrameCallback, which reads the
     * flag to start or stop animation.
     */
    @Override
    public final void onVisibilityAggregated(final boolean visible) {
        super.onVisibilityAggregated(visible);
        this.onVisibilityChanged(visible);
        this.visible = visible;
        this.updateFrameCallback();
    }

    /**
     * Draws the search strip in the band from searchTop down by searchHeight. In edge modes it
     * centres over the grid, otherwise over the whole view. layoutMode 1–6 picks a style, and any
     * other value gives the search pill. Style 3 is four dashes with a longer first one, 5 four
     * equal segments, 6 nothing, 4 a track with a highlighted start, and 1 and 2 four dots with a
     * larger first one. A non-positive strip height draws nothing.
     */
    public final void drawSearchBar(final Canvas canvas, final GridLayout2 grid) {
        if (grid.searchHeight <= 0.0f) {
            return;
        }
        final float centerY = grid.searchHeight * 0.5f + grid.searchTop;
        // n2 below is the horizontal centre: the grid's midpoint in edge modes, else half the view
        // width.
        final float n = LauncherUtils2.isEdgeMode(grid.mode) ? (grid.gridLeft + grid.gridRight) : this.getWidth();
        final float n2 = n / 2.0f;
        final float n3 = LauncherUtils2.isEdgeMode(grid.mode) ? Math.max(1.0f, grid.gridRight - grid.gridLeft) : this.getWidth();
        final boolean loaded = settings.loaded;
        final int n4 = loaded ? -1426063361 : 1718778502;
        final int n5 = loaded ? 1728053247 : 863140486;
        final int layoutMode = settings.layoutMode;
        int n6 = 0;
        switch (layoutMode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                n6 = layoutMode;
                break;
            }
        }
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setShader((Shader)null);
        if (n6 == 0) {
            // Search pill with magnifier and hint text
            final float n7 = grid.searchHeight;
            final String string = this.getResources().getString(R.string.search_hint);
            // Pill height is 58% of the strip, at least dp(13).
            final float max = Math.max(this.dp(13.0f), n7 * 0.58f);
            final float max2 = Math.max(1.0f, n3 - this.dp(24.0f));
            // A first fit with no width limit only sets the base text size so the pill can be
            // measured. The pill is max(dp(82), 2.05 heights + text width) wide, capped at the
            // available width minus dp(24), and halved here.
            this.fitText(string, Float.MAX_VALUE, max);
            final float min = Math.min(max2, Math.max(this.dp(82.0f), 2.05f * max + this.textPaint.measureText(string))) / 2.0f;
            final float n8 = max / 2.0f;
            this.rectF.set(n2 - min, centerY - n8, n2 + min, centerY + n8);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setShader((Shader)null);
            this.fillPaint.setColor(settings.loaded ? 1073741823 : 577927814);
            canvas.drawRoundRect(this.rectF, n8, n8, this.fillPaint);
            this.fillPaint.setStyle(Paint.Style.STROKE);
            this.fillPaint.setStrokeWidth(Math.max(1.0f, 0.055f * max));
            this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
            this.fillPaint.setColor(n4);
            final float n9 = 0.15f * max;
            final float n10 = this.rectF.left + 0.7f * max;
            final float n11 = centerY - 0.02f * max;
            canvas.drawCircle(n10, n11, n9, this.fillPaint);
            canvas.drawLine(n10 + 0.7f * n9, n11 + 0.7f * n9, n10 + 1.45f * n9, n11 + 1.45f * n9, this.fillPaint);
            final float n12 = this.rectF.left + 1.3f * max;
            final float n13 = this.rectF.right - max * 0.5f;
            // A second fit shrinks the text to the space between the magnifier and the right
            // padding. The clip cuts whatever still overflows at the smallest size.
            this.fitText(string, Math.max(0.0f, n13 - n12), max);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setColor(n4);
            final Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            // This baseline puts the midpoint of ascent and descent on the strip's centre.
            final float n14 = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2.0f;
            canvas.save();
            canvas.clipRect(n12, this.rectF.top, n13, this.rectF.bottom);
            canvas.drawText(string, n12, n14, this.textPaint);
            canvas.restore();
            return;
        }
        if (n6 == 3) {
            final float max3 = Math.max(1.0f, this.dp(4.0f));
            final float max4 = Math.max(max3, this.dp(4.0f));
            final float max5 = Math.max(max4, this.dp(12.0f));
            final float max6 = Math.max(1.0f, this.dp(4.0f));
            // Start x centres the row: the total width is the long dash, three short dashes and
            // three gaps.
            float n15 = n2 - (max6 * 3.0f + (max4 * 3.0f + max5)) / 2.0f;
            for (int i = 0; i < 4; ++i) {
                final float n16 = (i == 0) ? max5 : max4;
                this.fillPaint.setColor((i == 0) ? n4 : n5);
                final float n17 = max3 / 2.0f;
                this.rectF.set(n15, centerY - n17, n15 + n16, centerY + n17);
                canvas.drawRoundRect(this.rectF, n17, n17, this.fillPaint);
                n15 += n16 + max6;
            }
            return;
        }
        if (n6 == 5) {
            final float max7 = Math.max(this.dp(10.0f), grid.searchHeight * 0.62f);
            final float max8 = Math.max(1.0f, this.dp(2.2f));
            final float max9 = Math.max(1.0f, this.dp(3.0f));
            // Four segments and three gaps, centred on n2.
            float n18 = n2 - (max9 * 3.0f + max7 * 4.0f) / 2.0f;
            for (int j = 0; j < 4; ++j) {
                this.fillPaint.setColor((j == 0) ? n4 : n5);
                final float n19 = max8 / 2.0f;
                this.rectF.set(n18, centerY - n19, n18 + max7, centerY + n19);
                canvas.drawRoundRect(this.rectF, n19, n19, this.fillPaint);
                n18 += max7 + max9;
            }
            return;
        }
        if (n6 == 6) {
            return;
        }
        if (n6 == 4) {
            final float min2 = Math.min(this.dp(58.0f), n3 * 0.3f);
            final float max10 = Math.max(1.0f, this.dp(2.4f));
            final float n20 = n2 - min2 / 2.0f;
            this.rectF.set(n20, centerY - max10 / 2.0f, n20 + min2, centerY + max10 / 2.0f);
            this.fillPaint.setColor(n5);
            canvas.drawRoundRect(this.rectF, max10 / 2.0f, max10 / 2.0f, this.fillPaint);
            this.rectF.set(n20, centerY - max10 / 2.0f, n20 + Math.max(this.dp(12.0f), min2 / 4.0f), centerY + max10 / 2.0f);
            this.fillPaint.setColor(n4);
            canvas.drawRoundRect(this.rectF, max10 / 2.0f, max10 / 2.0f, this.fillPaint);
            return;
        }
        // Style 2 uses a larger first dot than style 1. Dot spacing is max(3.1 first-dot radii,
        // dp(7)).
        final int n21 = (n6 == 2) ? 1 : 0;
        final float max11 = Math.max(1.0f, this.dp((n21 != 0) ? 1.8f : 2.0f));
        final float max12 = Math.max(max11, this.dp((n21 != 0) ? 3.2f : 2.0f));
        final float max13 = Math.max(max12 * 3.1f, this.dp(7.0f));
        // Starting 1.5 spacings left of centre puts the four dots at -1.5, -0.5, 0.5 and 1.5
        // spacings, centred on n2.
        float n22 = n2 - max13 * 1.5f;
        for (int k = 0; k < 4; ++k) {
            this.fillPaint.setColor((k == 0) ? n4 : n5);
            final float n23 = (k == 0) ? max12 : max11;
            canvas.drawCircle(n22 + k * max13, centerY, n23, this.fillPaint);
        }
    }

    /**
     * Sets textPaint to bold at 54% of max and shrinks it 1 px at a time until s fits width n or
     * the size reaches 38% of max. For max 40 it starts at 21.6 and stops at 15.2 at the latest.
     * The result stays on textPaint for the caller.
     */
    public final void fitText(final String s, final float n, final float max) {
        final float n2 = Math.max(1.0f, max * 0.54f);
        final float max2 = Math.max(1.0f, max * 0.38f);
        this.textPaint.setTypeface(this.getTypefaceFor(1));
        this.textPaint.setTextSize(n2);
        float n3 = n2;
        while (n3 > max2 && this.textPaint.measureText(s) > n) {
            n3 = Math.max(max2, n3 - 1.0f);
            this.textPaint.setTextSize(n3);
        }
    }

    /**
     * Starts or stops the Choreographer frame callback to match current state. It runs only with a
     * renderer, setRunning(true), window attachment and visibility. When system animations are
     * disabled it stops and redraws once at frameTime 0. Calling it while already running changes
     * nothing, so repeated calls post the callback at most once.
     */
    public final void updateFrameCallback() {
        final InvalidateFrameCallback popupManager = this.frameCallback;
        if (popupManager == null) {
            return;
        }
        if (this.renderer == null || !this.attached || !this.isAttachedToWindow() || !this.visible) {
            if (popupManager.isRunning) {
                popupManager.isRunning = false;
                Choreographer.getInstance().removeFrameCallback((Choreographer.FrameCallback)popupManager);
            }
            return;
        }
        // The callback's view reference can return null; then there is nothing to animate.
        final CalendarWidget widget = (CalendarWidget) popupManager.viewRef.get();
        if (widget == null) {
            return;
        }
        if (ThemeRailTransition.isAnimationDisabled(widget.getContext())) {
            if (popupManager.isRunning) {
                popupManager.isRunning = false;
                Choreographer.getInstance().removeFrameCallback((Choreographer.FrameCallback)popupManager);
            }
            widget.frameTime = 0L;
            widget.invalidate();
            return;
        }
        if (popupManager.isRunning) {
            return;
        }
        // Seeds lastFrameTime so that uptime minus lastFrameTime equals the current frameTime at
        // restart.
        popupManager.lastFrameTime = SystemClock.uptimeMillis() - widget.frameTime;
        popupManager.isRunning = true;
        Choreographer.getInstance().postFrameCallback((Choreographer.FrameCallback)popupManager);
    }

    /**
     * Posts the minute tick 250 ms after the next minute boundary, at least 1 s from now. At 12 s
     * into a minute the delay is 60250 - 12000 = 48250 ms; at 59.5 s it is 750, raised to 1000.
     * Any pending tick is removed first, so only one is queued, and nothing is posted while
     * detached.
     */
    public final void scheduleMinuteTick() {
        final TaskRunnable8 tickTask = this.tickTask;
        this.removeCallbacks((Runnable)tickTask);
        if (!this.isAttachedToWindow()) {
            return;
        }
        // Fire shortly after the next minute boundary
        this.postDelayed((Runnable)tickTask, Math.max(1000L, 60250L - System.currentTimeMillis() % 60000L));
    }

    public final void setRunning(final boolean attached) {
        // setScenePlaying forwards here, and updateFrameCallback applies the new flag at once.
        this.attached = attached;
        this.updateFrameCallback();
    }

    /** The preview hosts' name for setRunning: a playing scene animates, a paused one holds still. */
    public final void setScenePlaying(final boolean playing) {
        this.setRunning(playing);
    }

    /** The section a preview draws and its wallpaper (null: none), as setCalendarData takes them. */
    public void setWallpaper(final ThemePreviewSection section, final Bitmap bitmap) {
        // ImageOptions settings also keep the bitmap in their own field. setCalendarData then
        // stores it in settings.wallpaper for every settings type.
        if (this.settings instanceof ImageOptions) {
            ((ImageOptions) this.settings).wallpaperBitmap = bitmap;
        }
        this.setCalendarData(section, bitmap);
    }

    /**
     * One-shot: the first call removes the first-draw frame and redraws; later calls do nothing.
     */
    public final void markDirty() {
        if (!this.firstDraw) {
            return;
        }
        this.firstDraw = false;
        this.invalidate();
    }

    /**
     * Writes into the shared settings object, so every later getTypefaceFor call uses the new
     * family.
     */
    public final void setTypefaceOverride(final Typeface typeface) {
        settings.typeface = typeface;
        this.textPaint.setTypeface(this.getTypefaceFor(0));
        this.invalidate();
    }

    /**
     * Settings for a different page index are ignored, because the renderer was chosen from the
     * page index in the constructor. Otherwise the hook runs, the renderer is handed the current
     * layout again, and the view redraws.
     */
    public final void setSettings(final LauncherSettings3 launcherSettings3) {
        if (settings.pageIndex != launcherSettings3.pageIndex) {
            return;
        }
        settings = launcherSettings3;
        this.onSettingsChanged();
        if (this.renderer != null) {
            this.renderer.setItems(this.calendar);
        }
        this.invalidate();
    }

    /**
     * Replaces the layout and wallpaper, first dropping the cached blur because it was built from
     * the old wallpaper. A non-null layout bumps updateCounter and queues a background job with
     * that number and the current settings; a null layout skips the job. The renderer then gets
     * the layout, the data hook runs and the view redraws.
     */
    public final void setCalendarData(final TileLayout calendar, final Bitmap wallpaper) {
        this.recycleBackground();
        this.calendar = calendar;
        this.settings.wallpaper = wallpaper;
        if (calendar != null) {
            final int b = ++this.updateCounter;
            final LauncherSettings3 settings = this.settings;
            final ConsentExtra consentExtra = new ConsentExtra(settings);
            LauncherDatabase.runOnBackground(new DragState(this, calendar, consentExtra, b, settings));
        }
        if (this.renderer != null) {
            this.renderer.setItems(this.calendar);
        }
        this.onDataChanged();
        this.invalidate();
    }

    /**
     * Recycles the cached blur unless it is already recycled, and always forgets it, so
     * drawFooterBar rebuilds it on next use.
     */
    public final void recycleBackground() {
        final Bitmap backgroundBitmap = this.backgroundBitmap;
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            this.backgroundBitmap.recycle();
        }
        this.backgroundBitmap = null;
    }

    /**
     * Draws the dock panel and its icons when shouldShowEvents allows. The panel is a rounded
     * shape clipped from the view, filled with the blurred wallpaper and a tinted scrim. The
     * layout's secondary items, or placeholder icons, are then drawn in the dock cells.
     */
    public final void drawFooterBar(final Canvas canvas, final GridLayout2 grid, final TileLayout tileLayout) {
        if (!this.shouldShowEvents(tileLayout)) return;

        this.rectF.set(grid.panelLeft, grid.panelTop, grid.panelRight, grid.panelBottom);

        this.shadowPath.reset();
        float footerRadius = Math.max(0.0f, grid.panelRadius);
        float topRightRadius;
        float bottomRightRadius;
        float bottomLeftRadius;

        // panelCorners from computeGridLayout: 1 rounds the top corners, 2 the right ones, 3 the
        // left ones, and any other value all four.
        final int snapMode = grid.panelCorners;
        if (snapMode == 1) {
            topRightRadius = footerRadius;
            bottomRightRadius = 0.0f;
            bottomLeftRadius = 0.0f;
        } else if (snapMode == 2) {
            topRightRadius = footerRadius;
            bottomRightRadius = footerRadius;
            footerRadius = 0.0f;
            bottomLeftRadius = 0.0f;
        } else if (snapMode == 3) {
            bottomLeftRadius = footerRadius;
            topRightRadius = 0.0f;
            bottomRightRadius = 0.0f;
        } else {
            topRightRadius = footerRadius;
            bottomRightRadius = footerRadius;
            bottomLeftRadius = footerRadius;
        }

        // Radii order: top-left, top-right, bottom-right, bottom-left
        this.shadowPath.addRoundRect(
            this.rectF,
            new float[] { footerRadius, footerRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius },
            Path.Direction.CW);

        canvas.save();
        canvas.clipPath(this.shadowPath);

        // Blurred, downscaled copy of the wallpaper, cached until recycled
        Bitmap backgroundBitmap = this.backgroundBitmap;
        // The blur is built only when missing or recycled. A failed build stores null, so the next
        // draw tries again.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            Bitmap wallpaperBitmap = settings.wallpaper;
            if (wallpaperBitmap == null || wallpaperBitmap.isRecycled()) {
                backgroundBitmap = null;
            } else {
                Bitmap scaledSrc = null;
                Bitmap scaledCopy = null;
                try {
                    // Downscaled to a quarter in each dimension (at least 1 px) to keep the blur
                    // cheap. createScaledBitmap may return the source itself, so every recycle
                    // below first checks that the bitmap is not the wallpaper.
                    scaledSrc = Bitmap.createScaledBitmap(
                            wallpaperBitmap, Math.max(1, Math.round(wallpaperBitmap.getWidth() * 0.25f)),
                            Math.max(1, Math.round(wallpaperBitmap.getHeight() * 0.25f)), true);
                    // A mutable ARGB_8888 copy, because blurBitmap writes pixels back with
                    // setPixels.
                    scaledCopy = scaledSrc.copy(Bitmap.Config.ARGB_8888, true);

                    if (scaledCopy == null) {
                        if (scaledSrc != wallpaperBitmap && !scaledSrc.isRecycled()) {
                            scaledSrc.recycle();
                        }
                        backgroundBitmap = null;
                    } else {
                        if (scaledSrc != wallpaperBitmap && scaledSrc != scaledCopy) {
                            scaledSrc.recycle();
                        }
                        blurBitmap(scaledCopy);
                        backgroundBitmap = scaledCopy;
                    }
                } catch (RuntimeException ignored) {
                    if (scaledSrc != null && scaledSrc != wallpaperBitmap && !scaledSrc.isRecycled()) {
                        scaledSrc.recycle();
                    }
                    if (scaledCopy != null && !scaledCopy.isRecycled()) {
                        scaledCopy.recycle();
                    }
                    backgroundBitmap = null;
                }
                this.backgroundBitmap = backgroundBitmap;
            }
        }

        this.fillPaint.setShader(null);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAlpha(255);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            // Drawn over the whole view size but clipped to the panel, so the panel shows the part
            // of the blurred wallpaper it covers.
            this.rectF.set(0.0f, 0.0f, this.getWidth(), this.getHeight());
            canvas.drawBitmap(backgroundBitmap, null, this.rectF, this.fillPaint);
        }

        final int base = isDarkMode() ? -16777216 : -1;
        final int scrimColor = ColorTools.withAlpha(this.settings.backgroundColor, 255);
        // Scrim: the opaque background colour blended at 0.618 with black in dark mode or white
        // otherwise, at alpha 97 (round(97.41)).
        this.fillPaint.setColor(ColorTools.withAlpha(ColorTools.blend(scrimColor, 0.618f, base), Math.round(97.41f)));
        this.rectF.set(grid.panelLeft, grid.panelTop, grid.panelRight, grid.panelBottom);
        canvas.drawRect(this.rectF, this.fillPaint);

        canvas.restore();
        this.fillPaint.setAlpha(255);

        // Dock labels appear only when titles are on and the dock is not a side column.
        final boolean showLabels = this.settings.showTitles && !LauncherUtils2.isEdgeMode(grid.mode);
        float iconSize = grid.dockCellWidth;
        float verticalStep = grid.dockCellHeight;
        final LauncherSettings3 settings = this.settings;
        final int dockIconSizePercent = settings.maxFolders;
        final int iconSizePercent = settings.cornerRadiusPercent;
        int percent;
        // Icon size percent is maxFolders when set (limited to 65..100), else cornerRadiusPercent.
        // The scale passed on is percent/100 held within 0.45..1.2, so 120 becomes 100 and scale
        // 1.0.
        if (dockIconSizePercent == -1) {
            percent = iconSizePercent;
        } else {
            percent = Math.max(65, Math.min(100, dockIconSizePercent));
        }

        final IconPlacement layout = this.computeIconLayout(
            iconSize, verticalStep, showLabels, Math.max(0.45f, Math.min(1.2f, percent / 100.0f)), showLabels);

        if (tileLayout != null) {
            ArrayList<AgendaItem> items = tileLayout.secondaryItems;
            int[] dockGridFlags = null;
            // With an alignment style and a dock that is not a side column, this first marks the
            // dock cells each item covers. computeAlignOffset then uses these marks to shift each
            // row. The flag array holds dockRows × 2 entries.
            if (!LauncherUtils2.isEdgeMode(grid.mode) && LauncherUtils2.clampMode(this.settings.labelStyle) != 0) {
                dockGridFlags = new int[Math.max(1, grid.dockRows) * 2];
                int iterIndex = 0;
                for (AgendaItem item : items) {
                    // Same slot rule as the grid: a negative order takes the running index.
                    int targetSlot = item.order;
                    if (targetSlot < 0) {
                        targetSlot = iterIndex;
                    }
                    iterIndex++;
                    if (targetSlot >= 0) {
                        final int dockColumns = grid.dockColumns;
                        if (dockColumns <= 0) continue;
                        int targetIndex = targetSlot / dockColumns;
                        if (targetIndex < 0) continue;
                        GridLayoutContainer.fillSpanRange(
                            targetIndex, item.rowSpan, targetSlot % dockColumns, item.columnSpan, dockGridFlags);
                    }
                }
            }

            int iterationIndex = 0;
            for (AgendaItem item : items) {
                int targetSlot = item.order;
                if (targetSlot < 0) {
                    targetSlot = iterationIndex;
                }
                iterationIndex++;
                if (targetSlot < 0) continue;

                int targetIndex;
                int colSlot;

                final ColorPalette palette = grid.palette;
                // With a palette, only items on page targetIndex appear, one per row: slot 7 with
                // 5 per page is on page 1, row 2.
                if (palette != null) {
                    int pageSize = palette.columnsPerPage;
                    int page = palette.targetIndex;
                    if (Math.max(0, targetSlot) / Math.max(1, pageSize) != page) continue;
                    targetIndex = AppUtils5.floorMod(targetSlot, pageSize);
                    colSlot = 0;
                } else {
                    final int dockColumns = grid.dockColumns;
                    targetIndex = targetSlot / dockColumns;
                    colSlot = targetSlot % dockColumns;
                }
                // Rows beyond the dock are skipped.
                if (targetIndex >= grid.dockRows) continue;

                float offsetX = !LauncherUtils2.isEdgeMode(grid.mode)
                    && LauncherUtils2.clampMode(this.settings.labelStyle) != 0
                    ? GridLayoutContainer.computeAlignOffset(grid.dockColumns, targetIndex, (int) grid.dockCellWidth, LauncherUtils2.clampMode(this.settings.labelStyle), dockGridFlags)
                    : 0.0f;

                float cellX = colSlot * grid.dockCellWidth + grid.dockCellLeft + offsetX;
                float cellY = targetIndex * grid.dockCellHeight + grid.dockCellTop;

                float drawX = cellX + layout.centerX;
                float drawY = cellY + layout.centerY;

                if (LauncherItemNode.isFolderType(item.type)) {
                    this.drawLargeIcon(canvas, drawX, drawY, layout.iconSize, item);
                } else {
                    this.drawEventIcon(canvas, drawX, drawY, layout.iconSize, item);
                }

                if (showLabels) {
                    this.drawEventText(drawX, cellY + layout.labelY, layout.badgeSize, layout.labelSize, this.settings.loaded ? -385875969 : -1284803968, item, canvas);
                }
            }
        } else {
            // No layout: every dock cell gets a placeholder icon in the six cycled colours, with
            // grey bars standing in for labels.
            final int[] colors = { -12417548, -13326253, -19712, -1424587, -7439115, -16732991 };
            final int count = Math.max(1, grid.dockRows * grid.dockColumns);
            for (int i = 0; i < count; i++) {
                final int dockColumns = grid.dockColumns;
                final int row = i / dockColumns;
                final int column = i % dockColumns;
                final float cellX = grid.dockCellWidth * column + grid.dockCellLeft;
                final float cellY = grid.dockCellHeight * row + grid.dockCellTop;
                final float drawX = cellX + layout.centerX;
                this.drawIconOrPlaceholder(canvas, drawX, cellY + layout.centerY, layout.iconSize, colors[i % 6], null);
                if (showLabels) {
                    this.drawIndicatorBar(canvas, drawX, cellY + layout.labelY - layout.labelSize * 0.45f, layout.badgeSize * 0.72f);
                }
            }
        }
    }

    /**
     * Page index 2 gets the list layout; every other page gets the home-screen layout.
     */
    public void drawContent(final Canvas canvas, final float n, final float n2) {
        if (settings.pageIndex == 2) {
            this.drawDetailedView(canvas, n, n2);
            return;
        }
        this.drawMainContent(canvas, n, n2);
    }
}
