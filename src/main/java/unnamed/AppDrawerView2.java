/*
 * Draws a self-running mock of an app drawer: a clock header with three pill cards, an
 * alphabetical list of sample app names under letter sections, and a letter index sidebar with a
 * moving thumb. The constructor builds the flat row list once, and onSizeChanged derives row
 * sizes, index geometry and the scroll limit from density and height. A Choreographer loop,
 * started and stopped by refreshAnimation as attachment, visibility and size change, only
 * invalidates. onDraw picks a phase from animState, draws it from the time elapsed since
 * animStartNanos, then moves on once that phase's duration has passed; scrollOffset carries the
 * list position from phase to phase.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.Choreographer;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The view registers itself as the frame callback, so doFrame runs on each posted frame for as
 * long as animating stays true.
 */
public final class AppDrawerView2 extends View implements Choreographer.FrameCallback {

    /**
     * This order sets both the top-to-bottom index cells and the order of sections in listItems,
     * with '#' last as the bucket for names that do not start with A–Z.
     */
    public static final char[] INDEX_LETTERS = new char[]{
            'A','B','C','D','E','F','G','H','I','J','K','L','M',
            'N','O','P','Q','R','S','T','U','V','W','X','Y','Z','#'
    };

    // -----------------------------------------------------------------------
    // Static Interpolator helpers
    // -----------------------------------------------------------------------

    public static final Interpolator2 ACCELERATE_INTERPOLATOR = new Interpolator2(0);
    /**
     * Both interpolators are shared statics; the accelerate one drives the header fade and list
     * shifts, and the decelerate one drives the thumb sweep.
     */
    public static final Interpolator2 DECELERATE_INTERPOLATOR = new Interpolator2(1);

    // -----------------------------------------------------------------------
    // Paints & styling
    // -----------------------------------------------------------------------

    public final int backgroundColor = getContext().getColor(R.color.mock_device_background);
    /**
     * Text sizes of these paints are left unset here and assigned in onSizeChanged from the
     * display density.
     */
    public final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * drawHeader overwrites this paint's alpha on every call, so it keeps the last header alpha
     * drawn.
     */
    public final TextPaint timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint sectionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * drawIndex replaces this colour's alpha with a quarter of the requested index alpha on each
     * draw.
     */
    public final Paint indexBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint indexTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Sample data
    private static final List<String> APP_NAMES = Arrays.asList(
            "Apple Music", "Amazon", "Adobe Scan", "Bilibili",
            "Bitwarden", "Booking", "Calculator", "Calendar",
            "Camera", "Chrome", "Clock", "Contacts",
            "Drive", "Docs", "Discord", "Edge",
            "Evernote", "Files", "Fit", "Firefox",
            "Facebook", "Gmail", "GitHub", "Google Maps",
            "Google TV", "Google Photos", "HBO Max",
            "Home options", "Hi-Tech Circuit", "Instagram",
            "IFTTT", "Keep", "Khan Academy", "LinkedIn",
            "Lightroom", "Messages", "Meet",
            "Maps Go", "Notion", "News",
            "OneDrive", "Opera", "Photos",
            "Play Store", "PDF Viewer", "Quickoffice",
            "Reddit", "Recorder", "Remote Desktop",
            "Spotify", "Sheets", "Slides",
            "Smart Launcher", "Telegram", "Translate",
            "Twitter", "Uber", "VLC",
            "WhatsApp", "Weather", "YouTube",
            "YT Music", "Zoom", "123 Notes"
    );

    // -----------------------------------------------------------------------
    // Geometry & scroll
    // -----------------------------------------------------------------------

    public final ArrayList<OperationResult>
            listItems = new ArrayList<>();
    /**
     * Maps each letter that has a section to the index of its header row in listItems; letters
     * with no names have no entry here.
     */
    public final HashMap<Character, Integer> sectionPositions = new HashMap<>();

    /**
     * Row heights and spacings are in pixels and stay zero until onSizeChanged first runs.
     */
    public float itemHeight;
    public float sectionHeight;
    public float iconSize;
    public float iconSpacing;
    public float horizontalPadding;
    public float headerHeight;
    public float headerTopOffset;

    /**
     * Pixels the list is shifted upward; phases 2 and 3 keep it within 0..maxScrollOffset, and
     * leaving case 1 resets it to 0.
     */
    public float scrollOffset = 0f;
    /**
     * Total content height minus view height, floored at 0 when everything fits.
     */
    public float maxScrollOffset = 0f;

    // Index geometry
    public float sidebarWidth;
    public float edgeMargin;
    /**
     * The index spans 20%–85% of the view height, split into 27 equal cells; for example h = 2000
     * gives 400..1700 and letterHeight ≈ 48.1.
     */
    public float indexTop, indexBottom, letterHeight;

    public float density;

    // -----------------------------------------------------------------------
    // Animation state  (drives auto-cycle)
    // -----------------------------------------------------------------------

    /** Current animation phase; the phases are drawn and advanced in {@link #onDraw}. */
    public int animState = 1;
    /**
     * System.nanoTime() when the current phase began; every phase measures its progress from this
     * value.
     */
    public long animStartNanos;
    /**
     * True while a frame callback is posted or about to be reposted; refreshAnimation starts a new
     * loop only while this is false.
     */
    public boolean animating;

    /**
     * Y of the thumb centre, written during the thumb-sweep phase.
     */
    public float thumbY;

    /**
     * 0 reposts for the very next frame; a positive value posts each frame callback with that
     * delay in milliseconds.
     */
    public long frameIntervalMs;
    /**
     * Always true, so canAnimate depends only on size and visibility.
     */
    public final boolean enabled = true;

    /**
     * Choreographer.getInstance() returns the calling thread's choreographer, so the view must be
     * built on a looper thread.
     */
    public final Choreographer choreographer;

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------

    public AppDrawerView2(Context context) {
        super(context, null);
        choreographer = Choreographer.getInstance();
        frameIntervalMs = 0L;
        int iconTint = getContext().getColor(R.color.mock_icon_color);
        itemPaint.setColor(Color.WHITE);
        itemPaint.setTextAlign(Paint.Align.LEFT);
        itemPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        timePaint.setColor(0xCCFFFFFF);
        timePaint.setTextAlign(Paint.Align.LEFT);

        sectionPaint.setColor(0x99FFFFFF);
        sectionPaint.setTextAlign(Paint.Align.LEFT);

        iconPaint.setColor(iconTint);

        dividerPaint.setColor(0x22FFFFFF);

        indexBackgroundPaint.setColor(0x7F000000);

        indexTextPaint.setColor(Color.WHITE);
        indexTextPaint.setTextAlign(Paint.Align.CENTER);
        indexTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        thumbPaint.setColor(0xFF7FB4FF);

        TreeMap<Character, List<String>>
                grouped = new TreeMap<>();
        for (String name : APP_NAMES) {
            // Uppercasing groups "iFoo" with "Instagram"; any first char outside A–Z, such as '1'
            // in "123 Notes", falls into '#'.
            char raw = Character.toUpperCase(name.charAt(0));
            char key = (raw >= 'A' && raw <= 'Z') ? raw : '#';
            grouped.computeIfAbsent(key, k -> new ArrayList<>()).add(name);
        }
        // Both collections are cleared so the section indices below start from row 0.
        listItems.clear();
        sectionPositions.clear();
        // The loop walks INDEX_LETTERS rather than the TreeMap, because the TreeMap would sort '#'
        // (0x23) ahead of 'A' while the index shows it last.
        for (char letter : INDEX_LETTERS) {
            List<String> names = grouped.get(letter);
            // Letters with no names (J and X in the sample data) get neither a header row nor a
            // sectionPositions entry.
            if (names == null || names.isEmpty()) continue;
            int position = listItems.size();
            // For example, 'A' gets its header at row 0 and its three names at rows 1–3, so 'B'
            // gets its header at row 4.
            listItems.add(new OperationResult(true, String.valueOf(letter)));
            sectionPositions.put(letter, position);
            for (String name : names) listItems.add(new OperationResult(false, name));
        }
        // Guarantees a '#' section exists even when no name falls into it, in which case it is an
        // empty header.
        if (!sectionPositions.containsKey('#')) {
            int position = listItems.size();
            listItems.add(new OperationResult(true, "#"));
            sectionPositions.put('#', position);
        }

        // Drawing is clipped to the outline supplied by the provider set on the next line.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProviderInflater(5, this));
    }


    /**
     * isShown also requires every ancestor to be visible, and a zero width or height blocks
     * animation before the first layout.
     */
    public final boolean canAnimate() {
        return enabled
                && getWidth()  > 0
                && getHeight() > 0
                && getWindowVisibility() == VISIBLE
                && isShown();
    }

    /**
     * Calling this while the loop already runs leaves the phase and its timing untouched; only a
     * stopped loop restarts, at animState 1 with a fresh start time.
     */
    public final void refreshAnimation() {
        if (canAnimate()) {
            if (!animating) {
                animating        = true;
                animState        = 1;
                animStartNanos   = System.nanoTime();
                if (animating) {
                    if (frameIntervalMs <= 0L)
                        choreographer.postFrameCallback(this);
                    else
                        choreographer.postFrameCallbackDelayed(this,
                                frameIntervalMs);
                }
            }
        } else {
            // A lost size or visibility stops the loop, so the next successful call restarts from
            // the first phase.
            animating = false;
            choreographer.removeFrameCallback(this);
        }
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshAnimation();
    }

    /**
     * The callback is removed before super detaches, so no frame runs against a detached view.
     */
    @Override public final void onDetachedFromWindow() {
        animating = false;
        choreographer.removeFrameCallback(this);
        super.onDetachedFromWindow();
    }

    @Override public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        refreshAnimation();
    }

    @Override public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshAnimation();
    }

    /**
     * Drawing and phase changes all happen in onDraw; this only checks the run conditions again,
     * requests a redraw and reposts itself.
     */
    @Override public final void doFrame(long frameTimeNanos) {
        if (!animating || !canAnimate()) {
            animating = false;
            choreographer.removeFrameCallback(this);
            return;
        }
        invalidate();
        if (!animating) return;
        if (frameIntervalMs <= 0L)
            choreographer.postFrameCallback(this);
        else
            choreographer.postFrameCallbackDelayed(this,
                    frameIntervalMs);
    }

    /**
     * Negative intervals clamp to 0. A running loop is torn down and restarted, which also resets
     * the phase and its start time.
     */
    public void setFrameIntervalMs(long intervalMs) {
        frameIntervalMs = Math.max(0L, intervalMs);
        if (animating) {
            // Restart the frame loop with the new interval.
            animating = false;
            choreographer.removeFrameCallback(this);
            refreshAnimation();
        }
    }

    /**
     * Example from the sample data (25 sections, 64 apps): content height = 12 + 28 + 25·22 +
     * 64·44 = 3406 dp, so at density 2 and h = 2000 maxScrollOffset = 6812 − 2000 = 4812 px.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        density           = getResources().getDisplayMetrics().density;
        itemHeight        = 44  * density;
        iconSize          = 22  * density;
        sectionHeight     = iconSize;
        iconSpacing       = 8   * density;
        horizontalPadding = 18  * density;
        headerTopOffset   = 12  * density;
        headerHeight      = 28  * density;

        itemPaint   .setTextSize(16  * density);
        timePaint   .setTextSize(12 * density);
        sectionPaint.setTextSize(11 * density);

        sidebarWidth = 20    * density;
        edgeMargin   = 8     * density;
        indexTop     = 0.20f * h;
        indexBottom  = 0.85f * h;
        // Dividing by INDEX_LETTERS.length keeps the cells matched to the 27 drawn letters.
        letterHeight = (indexBottom - indexTop) / INDEX_LETTERS.length;
        indexTextPaint.setTextSize(density * 7.5f);

        float y = headerTopOffset + headerHeight;
        for (OperationResult
                item : listItems)
            y += item.success ? sectionHeight : itemHeight;
        maxScrollOffset = Math.max(0, y - h);
        // Called here because canAnimate fails while the size is still zero.
        refreshAnimation();
    }

    // =======================================================================
    // DRAWING
    // =======================================================================

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        canvas.drawColor(backgroundColor);

        // The drawing switch and the transition switch below both key on this same value of
        // animState, so each phase draws and advances under one case number.
        int state = MathUtils.ordinalOf(animState);

        // Case 0 draws only the header at full opacity.
        if (state != 0) {
            final Interpolator2 accelerate = ACCELERATE_INTERPOLATOR;
            final Interpolator2 decelerate = DECELERATE_INTERPOLATOR;

            switch (state) {

                // -- 1. Header fades out while the list slides up into place (900 ms) --
                case 1: {
                    final long   dur     = 900_000_000L;
                    // Progress goes from 0 to 1 over 900 ms and then stays at 1 because of the
                    // clamp.
                    final float  t       = clamp01((System.nanoTime() - animStartNanos) / (float) dur);
                    final float  baseAlpha = 1f - accelerate.getInterpolation(t);
                    drawHeader(canvas, w, h, baseAlpha);
                    // save/restore confines the translation to the list and the index, so the
                    // header above stays in place.
                    canvas.save();
                    // At the start the list sits 0.35·h lower (700 px when h = 2000), and it
                    // reaches its resting place as baseAlpha reaches 0.
                    canvas.translate(0, h * baseAlpha * 0.35f);
                    drawList(canvas, w, h);
                    drawIndex(1f, w, canvas);
                    canvas.restore();
                    break;
                }

                // -- 2. Thumb sweeps down the index, scrolling to each letter's section (1200 ms) --
                case 2: {
                    final long dur = 1_200_000_000L;
                    final float tPhase = clamp01((System.nanoTime() - animStartNanos) / (float) dur);
                    final float interp = decelerate.getInterpolation(tPhase);

                    drawList(canvas, w, h);

                    // The thumb moves from the centre of the first cell to the centre of the last;
                    // with h = 2000 that is about 424 to 1676.
                    final float indexY2 = indexTop + letterHeight * 0.5f
                            + (indexBottom - letterHeight * 0.5f - (indexTop + letterHeight * 0.5f)) * interp;
                    thumbY = indexY2;
                    // The index is floor((y − indexTop) / letterHeight) clamped to 0..26; y = 424
                    // gives 0.5, so cell 0, 'A'.
                    int letterIdx2 = Math.min(INDEX_LETTERS.length - 1,
                            Math.max(0, (int) ((indexY2 - indexTop) / letterHeight)));
                    char targetLetter2 = INDEX_LETTERS[letterIdx2];
                    Integer position2 = sectionPositions.get(targetLetter2);
                    // Letters with no section return null, and the scroll then holds its current
                    // value.
                    if (position2 != null) {
                        // Sums the heights of the rows above the header; for 'B' at row 4 that is
                        // 12 + 22 + 3·44 = 166 dp.
                        float position = headerTopOffset;
                        for (int i = 0; i < position2; i++)
                            position += listItems.get(i).isHeader ? sectionHeight : itemHeight;
                        float targetScroll = Math.max(0f, Math.min(maxScrollOffset, position));
                        // Each drawn frame covers a fifth of the remaining distance, so how fast
                        // it converges depends on the frame rate.
                        scrollOffset = scrollOffset + (targetScroll - scrollOffset) * clamp01(0.2f);
                    }

                    drawIndex(1f, w, canvas);
                    float screenRight = w - edgeMargin;
                    // Centre of the sidebar strip, the same x at which drawIndex centres the
                    // letters.
                    float thumbCx = (screenRight - sidebarWidth + screenRight) / 2f;
                    canvas.drawCircle(thumbCx, thumbY, 5.5f * density, thumbPaint);
                    break;
                }

                // -- 3. List keeps scrolling by a shrinking step per frame (1200 ms) --
                case 3: {
                    final long dur = 1_200_000_000L;
                    final float t  = clamp01((System.nanoTime() - animStartNanos) / (float) dur);
                    // The step budget falls linearly from 700 dp to 0; at density 2 the first
                    // frame adds 1400 / 60 ≈ 23 px, and the clamp stops it at maxScrollOffset.
                    float remaining = (1f - t) * (700 * density);
                    scrollOffset = Math.max(0f,
                            Math.min(maxScrollOffset,
                                    scrollOffset + remaining / 60f));
                    drawList(canvas, w, h);
                    drawIndex(1f, w, canvas);
                    break;
                }

                // -- 4. List slides up and fades its index while the header returns (900 ms) --
                case 4: {
                    final long   dur     = 900_000_000L;
                    final float  t       = clamp01((System.nanoTime() - animStartNanos) / (float) dur);
                    final float  factor  = accelerate.getInterpolation(t);
                    // At full progress the list has moved up by 35% of the height while the index
                    // fades to transparent.
                    final float  shift   = getHeight() * factor * 0.35f;
                    canvas.save();
                    canvas.translate(0, -shift);
                    drawList(canvas, w, h);
                    drawIndex(1f - factor, w, canvas);
                    canvas.restore();
                    // The header is drawn after restore, so it is untranslated and sits on top of
                    // the list as it fades back in.
                    drawHeader(canvas, w, h, factor);
                    break;
                }
                // Any other value draws only the background.
                default:
                    break;
            }
        } else {
            // State 0: header visible
            drawHeader(canvas, w, h, 1f);
        }

        // ---- Timing-based state transitions ----
        long elapsed = System.nanoTime() - animStartNanos;
        // Transitions are checked after drawing, so a phase can draw a last frame at clamped
        // progress 1; each case then stores its next animState together with a fresh start time.
        switch (MathUtils.ordinalOf(animState)) {
            case 1:
                if (elapsed > 900_000_000L) {
                    // Starting the scroll at 0 lets the next phases scroll from the top of the
                    // list.
                    scrollOffset = 0f;
                    animState = 3;
                    animStartNanos = System.nanoTime();
                }
                break;
            case 2:
                if (elapsed > 1_200_000_000L) {
                    animState = 4;
                    animStartNanos = System.nanoTime();
                }
                break;
            case 3:
                if (elapsed > 1_200_000_000L) {
                    animState = 5;
                    animStartNanos = System.nanoTime();
                }
                break;
            case 4:
                if (elapsed > 900_000_000L) {
                    animState = 1;
                    animStartNanos = System.nanoTime();
                }
                break;
            case 0:
                // The header-only state lasts 300 ms.
                if (elapsed > 300_000_000L) {
                    animState = 2;
                    animStartNanos = System.nanoTime();
                }
                break;
        }
    }

    // -----------------------------------------------------------------------
    // Draw: header (clock + 3 pill cards)
    // -----------------------------------------------------------------------

    public final void drawHeader(Canvas canvas, int w, int h, float alpha) {
        TextPaint bigTime = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigTime.setColor(Color.WHITE);
        bigTime.setTextSize(40 * density);
        bigTime.setTextAlign(Paint.Align.LEFT);
        // Alpha 0..1 maps to 0..255; 0.5 gives 127 after truncation.
        bigTime.setAlpha((int) (255 * alpha));
        timePaint.setAlpha((int) (255 * alpha));

        String timeText = "12:00";
        float tw = bigTime.measureText(timeText);
        float ty = h * 0.28f;
        canvas.save();
        // The clip is undone by the restore at the end, so it does not affect later drawing.
        canvas.clipRect(0, 0, w, h);
        // Horizontally centred by subtracting the measured text width from the view width.
        canvas.drawText(timeText, (w - tw) / 2f, ty, bigTime);

        String dateText = "Mon, Jan 1";
        float dw = timePaint.measureText(dateText);
        canvas.drawText(dateText, (w - dw) / 2f, ty + 18 * density, timePaint);

        float cx = horizontalPadding;
        float cy = h * 0.44f;
        float pw = 80 * density, ph = 34 * density, pr = 12 * density;

        Paint pillFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillFill.setColor(0x55FFFFFF);
        for (int i = 0; i < 3; i++) {
            // Each pill is 34 dp tall and starts 48 dp below the previous one, leaving 14 dp gaps.
            float y = cy + i * 48 * density;
            canvas.drawRoundRect(cx, y, cx + pw, y + ph, pr, pr, pillFill);
        }
        canvas.restore();
    }

    // -----------------------------------------------------------------------
    // Draw: app list context
    // -----------------------------------------------------------------------

    public final void drawList(Canvas canvas, int w, int h) {
        // Rows start at headerTopOffset and move up by scrollOffset; every row is drawn, and the
        // clip discards those outside the view.
        final float currentY   = headerTopOffset;
        final float leftPad    = horizontalPadding;
        final int   scrollTop   = 0;
        final int   scrollBot   = h;

        final float iconLeft = leftPad;
        final float iconCornerRadius = 8 * density;
        final float itemH = itemHeight;
        final float secH = sectionHeight;
        final float textOffset = iconSize + leftPad + iconSpacing;

        int clipSave = canvas.save();
        // The right edge leaves out the sidebar and both margins (36 dp), so list content never
        // overlaps the index.
        canvas.clipRect(0, scrollTop, w - (edgeMargin * 2f + sidebarWidth), scrollBot);

        float y = currentY - scrollOffset;
        for (OperationResult item : listItems) {
            if (item.success) {
                // The section label's baseline sits 6 dp above the bottom of its 22 dp row.
                canvas.drawText(item.message, horizontalPadding,
                        y + secH - 6 * density, sectionPaint);
                y += secH;
                // The divider is drawn after y advances, so it lies on the bottom edge of the
                // section row.
                canvas.drawLine(horizontalPadding, y,
                        w - (edgeMargin * 2f + sidebarWidth) - horizontalPadding, y, dividerPaint);
            } else {
                float iconY = y + itemH / 2f;
                canvas.drawRoundRect(iconLeft, iconY - iconSize / 2f,
                        iconLeft + iconSize, iconY + iconSize / 2f,
                        iconCornerRadius, iconCornerRadius, iconPaint);
                canvas.drawText(item.message, textOffset,
                        iconY + itemPaint.getTextSize() * 0.35f, itemPaint);
                y += itemH;
            }
        }
        // restoreToCount pops the clip saved above, even if nested saves were made.
        canvas.restoreToCount(clipSave);
    }

    public final void drawIndex(float alpha, int w, Canvas canvas) {
        float screenRight = w - edgeMargin;
        float screenLeft = screenRight - sidebarWidth;
        int a = (int)(alpha * 255f);
        // The background uses a quarter of the alpha: full alpha 255 gives 63.
        indexBackgroundPaint.setAlpha(a / 4);
        // The rectangle reaches half a cell beyond indexTop and indexBottom, padding the letter
        // column at both ends.
        RectF innerRect = new RectF(screenLeft, indexTop - letterHeight / 2f,
                screenRight, indexBottom + letterHeight / 2f);
        float r = sidebarWidth / 3f;
        canvas.drawRoundRect(innerRect, r, r, indexBackgroundPaint);

        float centerX = (screenLeft + screenRight) / 2f;
        indexTextPaint.setAlpha(a);

        // Vertically center each letter using font metrics
        float cellH    = letterHeight;
        Paint.FontMetrics fm = indexTextPaint.getFontMetrics();
        // Offset from cell top to baseline so text is visually centred
        float textBaseOffset = (cellH - (fm.bottom - fm.top)) / 2f - fm.top;

        for (int i = 0; i < INDEX_LETTERS.length; i++) {
            float cellTop = indexTop + i * cellH;
            float baseline = cellTop + textBaseOffset;
            canvas.drawText(String.valueOf(INDEX_LETTERS[i]), centerX, baseline, indexTextPaint);
        }
    }

    // =======================================================================
    // HELPERS
    // =======================================================================

    public static float clamp01(float v) { return Math.max(0f, Math.min(1f, v)); }

}
