/*
 * Animates a looping launcher preview: a home screen with a clock and cards, then an alphabetical
 * app list with a side letter bar that slides in, scrolls by letter, coasts and slides away. A
 * Choreographer callback invalidates the view on every frame while animating is true. onDraw
 * paints the current PreviewState and then calls updateState, which moves to the next phase once
 * the time since animStartTime passes that phase's duration. The list model is built once in the
 * constructor, and sizes come from density in onSizeChanged, which also starts the loop.
 * recyclerOffset is the shared scroll position that the scroll phases write and drawList reads.
 */
package com.lanravik.launcher.setting.view.preview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * MinimalListPreviewView — Custom View 的 App List 動畫預覽
 *
 * 各階段依序循環：
 *
 * ┌─ HOME（0.3 秒）─────────────────────────────────────────────┐
 * │  HOME 畫面：時鐘 + 日期 + widget                                │
 * └─────────────────────────────────────────────────────────────┘
 *
 * ┌─ HOME_TO_DRAWER（0.9 秒）───────────────────────────────────┐
 * │  首頁淡出，App List（右側有 A-Z index bar）從下方上滑進入        │
 * └─────────────────────────────────────────────────────────────┘
 *
 * ┌─ BAR_DRAG（1.2 秒）─────────────────────────────────────────┐
 * │  指示點沿 index bar 向下移動，App List 捲向目前字母              │
 * └─────────────────────────────────────────────────────────────┘
 *
 * ┌─ LIST_SCROLL（1.2 秒）──────────────────────────────────────┐
 * │  App List 連續向下捲動並逐漸減速                               │
 * └─────────────────────────────────────────────────────────────┘
 *
 * ┌─ RETURN（0.9 秒）───────────────────────────────────────────┐
 * │  App List 向上滑離、index bar 淡出，同時 HOME 介面淡入           │
 * └─────────────────────────────────────────────────────────────┘
 *
 */
public class MinimalListPreviewView extends View implements Choreographer.FrameCallback {
    // ─────────────────────────────────────────────────────────────────
    // Background
    // ─────────────────────────────────────────────────────────────────
    public final int backgroundColor = getContext().getColor(2131100609);

    // ─────────────────────────────────────────────────────────────────
    // Data
    // ─────────────────────────────────────────────────────────────────
    public final List<String> appNames = Arrays.asList(
            "Apple Music", "Amazon", "Adobe Scan", "Bilibili", "Bitwarden", "Booking",
            "Calculator", "Calendar", "Camera", "Chrome", "Clock", "Contacts",
            "Drive", "Docs", "Discord", "Edge", "Evernote", "Files", "Fit", "Firefox",
            "Facebook", "Gmail", "GitHub", "Google Maps", "Google TV", "Google Photos",
            "HBO Max", "Home options", "Hi-Tech Circuit", "Instagram", "IFTTT", "Keep",
            "Khan Academy", "LinkedIn", "Lightroom", "Messages", "Meet", "Maps Go",
            "Notion", "News", "OneDrive", "Opera", "Photos", "Play Store", "PDF Viewer",
            "Quickoffice", "Reddit", "Recorder", "Remote Desktop", "Spotify", "Sheets",
            "Slides", "Smart Launcher", "Telegram", "Translate", "Twitter", "Uber",
            "VLC", "WhatsApp", "Weather", "YouTube", "YT Music", "Zoom", "123 Notes"
    );

    // ─────────────────────────────────────────────────────────────────
    // Layout constants (density-scaled in onSizeChanged)
    // ─────────────────────────────────────────────────────────────────
    public float density;
    /**
     * Row height of an app item. Together with headerH it is the unit that every offset sum over
     * entries adds up, so drawList, scrollToLetter and the scroll-limit loop must agree on both.
     */
    public float itemH;
    public float headerH;
    public float iconSize;
    public float iconTextGap;

    public float padStart;
    public float padTop;
    public float searchH;
    public float idxW;
    public float idxTop, idxBot, idxLetterH;
    public float idxSideMargin;
    /**
     * Twenty-seven cells: A to Z plus '#', which collects names that don't start with a Latin
     * letter. buildEntries walks this array, so it also fixes the section order.
     */
    public static final char[] IDX_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    // ─────────────────────────────────────────────────────────────────
    // Colors
    // ─────────────────────────────────────────────────────────────────
    public final int primaryTextColor   = 0xFFFFFFFF;
    public final int secondaryTextColor = 0xFFFFFFFF;
    public final int dividerColor       = 0xCCFFFFFF;
    public final int headerTextColor    = 0x99FFFFFF;
    public final int dividerAlphaColor  = 0x22FFFFFF;
    public final int indicatorColor      =getContext().getColor(2131100611);
    /**
     * & binds before |, so 0x7FFFFFFF & 0xFF000000 gives 0x7F000000, and the OR leaves it
     * unchanged: black at alpha 0x7F.
     */
    public final int bubbleColor        = 0x7FFFFFFF & 0xFF000000 | 0x7F000000;
    public final int whiteColor         = 0xFFFFFFFF;
    public final int dotColor           = 0xFF7FB4FF;

    public final TextPaint itemTextPaint   = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint timePaint       = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint headerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint        = new Paint(Paint.ANTI_ALIAS_FLAG);  // letter overlay
    public final TextPaint letterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint           = new Paint(Paint.ANTI_ALIAS_FLAG);  // scroll-position dot in idx bar

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size below is a dp value times density, so a 44 dp row is 88 px at density 2.
        float dp = getResources().getDisplayMetrics().density;
        density = dp;
        itemH         = 44 * dp;
        headerH       = 22 * dp;
        iconSize      = 22 * dp;
        iconTextGap   = 8 * dp;
        padStart      = 18 * dp;
        padTop        = 12 * dp;
        searchH       = 28 * dp;
        itemTextPaint.setTextSize(16 * dp);
        timePaint.setTextSize(12 * dp);
        headerTextPaint.setTextSize(11 * dp);
        // 字母 index bar
        float idxTextDp = 7.5f;
        idxW = 20 * dp;
        idxSideMargin = 8 * dp;
        // 字母分佈在 Y 20%～85%
        idxTop        = h * 0.20f;
        idxBot        = h * 0.85f;
        idxLetterH    = (idxBot - idxTop) / IDX_LETTERS.length;
        letterTextPaint.setTextSize(idxTextDp * dp);

        // 列表總高度 → 最大捲動量
        float total = padTop + searchH;
        for (ListEntry e : entries) total += e.isHeader ? headerH : itemH;
        maxRecyclerOffset = Math.max(0f, total - h);

        // 啟動動畫循環
        startAnimation();
    }

    // ─────────────────────────────────────────────────────────────────
    // Paints
    // ─────────────────────────────────────────────────────────────────
    public final void initPaints() {
        // App item name
        itemTextPaint.setColor(primaryTextColor);
        itemTextPaint.setTextAlign(Paint.Align.LEFT);
        itemTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // Clock area date text
        timePaint.setColor(dividerColor);
        timePaint.setTextAlign(Paint.Align.LEFT);

        // Section header
        headerTextPaint.setColor(headerTextColor);
        headerTextPaint.setTextAlign(Paint.Align.LEFT);

        // App icon placeholder
        indicatorPaint.setColor(indicatorColor);

        // Section divider
        dividerPaint.setColor(dividerAlphaColor);

        // Index bar background (半透明黑色)
        bubblePaint.setColor(bubbleColor);

        // Letter text — 白字
        letterTextPaint.setColor(whiteColor);
        letterTextPaint.setTextAlign(Paint.Align.CENTER);
        letterTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // Scroll-position dot
        dotPaint.setColor(dotColor);
    }

    // ─────────────────────────────────────────────────────────────────
    // List data model
    // ─────────────────────────────────────────────────────────────────
    public static class ListEntry {
        public final boolean isHeader;
        public final String text;
        public final char letter;

        public ListEntry(boolean h, String t, char l) {
            isHeader = h;
            text = t;
            letter = l;
        }
    }

    /**
     * Flat list in display order: each section header followed by its apps, with sections ordered
     * as in IDX_LETTERS.
     */
    public final List<ListEntry> entries = new ArrayList<>();
    /**
     * Maps a letter to the index of its header in entries. Letters with no apps (J and X here)
     * have no key, and scrollToLetter does nothing for them.
     */
    public final Map<Character, Integer> letterIndex = new HashMap<>();
    /**
     * Pixels scrolled past the top of the list. LIST_SCROLL and scrollToLetter keep it between 0
     * and maxRecyclerOffset.
     */
    public float recyclerOffset = 0f;
    public float maxRecyclerOffset = 0f;

    // ─────────────────────────────────────────────────────────────────
    // Choreographer frame loop
    // ─────────────────────────────────────────────────────────────────
    public final Choreographer choreographer = Choreographer.getInstance();

    public boolean animating;
    public long animStartTime;

    @Override
    public void doFrame(long frameTimeNanos) {
        invalidate();
        if (!animating) return;
        choreographer.postFrameCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that already has a width is restarted here. One with zero width is left to
        // onSizeChanged, which starts the loop once the view is measured.
        if (getWidth() > 0) startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared first so that a frame callback already running does not post itself
        // again.
        animating = false;
        choreographer.removeFrameCallback(this);
        super.onDetachedFromWindow();
    }

    public final void startAnimation() {
        // The guard keeps a single callback in the queue; without it each call would add another
        // doFrame per vsync.
        if (animating) return;
        animating = true;
        state = PreviewState.HOME;
        animStartTime = System.nanoTime();
        choreographer.postFrameCallback(this);
    }

    // ─────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────
    public MinimalListPreviewView(Context c) { this(c, null); }
    public MinimalListPreviewView(Context c, AttributeSet a) {
        super(c, a);
        // Paints and the list model must exist before the first layout, because onSizeChanged
        // reads entries to compute the scroll limit.
        initPaints();
        buildEntries();
        // Clips all drawing to a rounded rectangle with 16 dp corners, including content
        // translated during the slide phases.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = MinimalListPreviewView.this.getResources().getDisplayMetrics().density * 16;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
    }

    // ─────────────────────────────────────────────────────────────────
    // Build list entries
    // ─────────────────────────────────────────────────────────────────
    public final void buildEntries() {
        // Groups names under their upper-cased first letter, or '#' for anything else such as "123
        // Notes". Within a group, names keep their order from appNames; only the keys are sorted.
        Map<Character, List<String>> groups = new TreeMap<>();
        for (String name : appNames) {
            char c = Character.toUpperCase(name.charAt(0));
            char key = (c >= 'A' && c <= 'Z') ? c : '#';
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(name);
        }
        entries.clear();
        letterIndex.clear();
        // Walks IDX_LETTERS rather than the map, so sections come out A to Z and then '#'. Each
        // header's index is recorded in letterIndex before the header is appended.
        for (char ch : IDX_LETTERS) {
            List<String> group = groups.get(ch);
            if (group == null || group.isEmpty()) continue;
            letterIndex.put(ch, entries.size());
            entries.add(new ListEntry(true, String.valueOf(ch), ch));
            for (String name : group) entries.add(new ListEntry(false, name, ch));
        }
        // 確保 '#' 也有對應位置
        if (!letterIndex.containsKey('#')) {
            letterIndex.put('#', entries.size());
            entries.add(new ListEntry(true, "#", '#'));
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // Animation phase enum
    // ─────────────────────────────────────────────────────────────────
    public enum PreviewState {
        /**
         * Phases run in declaration order, and updateState wraps RETURN back to HOME. Durations
         * are 0.3, 0.9, 1.2, 1.2 and 0.9 s, or 4.5 s per cycle.
         */
        HOME,
        HOME_TO_DRAWER,
        BAR_DRAG,
        LIST_SCROLL,
        RETURN
    }

    // ─────────────────────────────────────────────────────────────────
    // Main draw
    // ─────────────────────────────────────────────────────────────────
    public PreviewState state = PreviewState.HOME;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        canvas.drawColor(backgroundColor);

        switch (state) {
            case HOME -> drawClock(canvas, w, h, 1f);
            case HOME_TO_DRAWER -> drawHomeToDrawer(canvas, w, h);
            case BAR_DRAG -> drawBarDrag(canvas, w, h);
            case LIST_SCROLL -> drawListScroll(canvas, w, h);
            case RETURN -> drawReturn(canvas, w, h);
        }

        // The phase check runs after drawing, so a transition decided here is first painted on the
        // next frame. Phases only advance while frames are being drawn.
        updateState();
    }

    // ─────────────────────────────────────────────────────────────────
    // Phase: HOME — clock + date + row1 widget
    // ─────────────────────────────────────────────────────────────────
    public final void drawClock(Canvas canvas, int w, int h, float alpha) {
        // 時間：大字，白色
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(secondaryTextColor); tp.setTextSize(40 * density); tp.setTextAlign(Paint.Align.LEFT);
        tp.setAlpha((int)(alpha * 255));
        timePaint.setAlpha((int)(alpha * 255));
        float timeW = tp.measureText("12:00");
        // The time baseline sits at 28% of the height and is centred horizontally using its
        // measured width. The date baseline is 18 dp lower.
        float timeAreaH = h * 0.28f;
        float timeAreaY = timeAreaH;
        canvas.save();
        canvas.clipRect(0, 0, w, h);
        canvas.drawText("12:00", (w - timeW) / 2f, timeAreaY, tp);
        canvas.drawText("Mon, Jan 1", (w - timePaint.measureText("Mon, Jan 1")) / 2f, timeAreaY + 18*density, timePaint);

        // row1 widget 卡片
        float calX = padStart;
        float calY = h * .44f;
        float calW = 80 * density, calH = 34 * density, calR = 12 * density;

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0x55FFFFFF);

        // 3 張卡由上到下間距 48*density
        final int CARD_COUNT = 3;
        for (int ci = 0; ci < CARD_COUNT; ci++) {
            float step = ci * 48;
            canvas.drawRoundRect(calX, step * density + calY, calX + calW, step * density + calY + calH, calR, calR, bgPaint);
        }
        canvas.restore();
    }

    // ─────────────────────────────────────────────────────────────────
    // Phase: HOME_TO_DRAWER — 首頁淡出，App List 從下方上滑進入
    // ─────────────────────────────────────────────────────────────────
    public final void drawHomeToDrawer(Canvas canvas, int w, int h) {
        // t runs from 0 to 1 over 0.9 s. easeOut falls from 1 to 0 as the sine rises, and it sets
        // both the clock's alpha and the list's remaining drop.
        float t = clamp01((System.nanoTime() - animStartTime) / 9e8f);
        float easeOut = (1f - sineOutInterpolator.getInterpolation(t));

        // 1. 底層：舊首頁淡出
        drawClock(canvas, w, h, easeOut);

        // App List：從下方往上滑入
        canvas.save();
        // At t = 0 the list and bar are shifted down by 35% of the height (350 px for h = 1000),
        // easing to 0 at t = 1.
        float listOffset = h * easeOut * 0.35f;
        canvas.translate(0, listOffset);
        drawList(canvas, w, h);
        drawIndexBar(canvas, w, h, 1f);
        canvas.restore();
    }

    // ─────────────────────────────────────────────────────────────────
    // Phase: BAR_DRAG — 指示點沿 index bar 向下移動，列表捲向目前字母
    // ─────────────────────────────────────────────────────────────────
    public final void drawBarDrag(Canvas canvas, int w, int h) {
        // Over 1.2 s, cubic easing moves the dot fast at first and slowly at the end; at half time
        // progress is already 0.875.
        float elapsed = clamp01((System.nanoTime() - animStartTime) / 1.2e9f);
        float progress = cubicOutInterpolator.getInterpolation(elapsed);
        // The list is drawn before scrollToLetter updates recyclerOffset, so each frame shows the
        // offset computed in the previous frame.
        drawList(canvas, w, h);
        // The dot travels from the centre of the first cell to the centre of the last, about 212.0
        // to 838.0 px for h = 1000.
        float startY = idxLetterH * 0.5f + idxTop;
        indicatorY = startY + (idxBot - 0.5f * idxLetterH - startY) * progress;
        // Floors the dot position to a cell index and clamps it to 0..26, so rounding at the ends
        // cannot index outside IDX_LETTERS.
        int letterPos = Math.min(IDX_LETTERS.length - 1, Math.max(0, (int) ((indicatorY - idxTop) / idxLetterH)));
        // A ratio of 0.2 closes one fifth of the remaining distance to the header on each frame,
        // so the list trails the dot smoothly. Over J or X, which have no section, the offset
        // stays put.
        scrollToLetter(IDX_LETTERS[letterPos], 0.2f);
        drawIndexBar(canvas, w, h, 1f);
        drawIndicator(canvas, w, h);
    }

    // ─────────────────────────────────────────────────────────────────
    // Phase: LIST_SCROLL — 連續向下捲動（accumulate offset, never snap）
    // ─────────────────────────────────────────────────────────────────
    public final void drawListScroll(Canvas canvas, int w, int h) {
        float elapsed = clamp01((System.nanoTime() - animStartTime) / 1.2e9f);
        // 捲動速度隨時間線性遞減
        float velocity = density * 700 * (1f - elapsed);
        // Each frame adds one sixtieth of the current speed, so the distance covered depends on
        // how many frames are drawn. At density 2 the first step is 1400 / 60 ≈ 23.3 px, and the
        // clamp stops the list at its bottom edge.
        recyclerOffset = clamp(0, maxRecyclerOffset, recyclerOffset + velocity / 60f);
        drawList(canvas, w, h);
        drawIndexBar(canvas, w, h, 1f);
    }

    // ─────────────────────────────────────────────────────────────────
    // Phase: RETURN — App List 向上滑離、index bar 淡出，時鐘淡入（0.9 秒）
    // ─────────────────────────────────────────────────────────────────
    public final void drawReturn(Canvas canvas, int w, int h) {
        // The list leaves upward by up to 35% of the height while the bar's alpha falls as 1 -
        // progress.
        float elapsed = clamp01((System.nanoTime() - animStartTime) / 9e8f);
        float progress = sineOutInterpolator.getInterpolation(elapsed);

        // 1. App List 向上移，index bar 淡出
        float listDepart = getHeight() * progress * 0.35f;
        canvas.save();
        canvas.translate(0, -listDepart);
        drawList(canvas, w, h);
        drawIndexBar(canvas, w, h, 1f - progress);
        canvas.restore();

        // 2. Clock + date + widget 淡入
        drawClock(canvas, w, h, progress);
    }

    // ─────────────────────────────────────────────────────────────────
    // App List drawing
    // ─────────────────────────────────────────────────────────────────
    public final void drawList(Canvas canvas, int w, int h) {
        float iconX       = padStart;
        // Text starts after the icon column at padStart + iconSize + iconTextGap, which is 48 dp
        // from the left edge.
        float textX       = iconSize + iconX + iconTextGap;

        int saved = canvas.save();
        // Reserves the bar width plus a margin on both sides, so list rows never paint under the
        // letter column.
        float idxReserved = idxW + idxSideMargin * 2f;
        canvas.clipRect(0, 0, w - idxReserved, h);

        // Rows are laid out from padTop minus the scroll amount. Every entry is drawn each frame,
        // and the clip discards the ones off screen.
        float y = padTop - recyclerOffset;

        // App List entries
        for (ListEntry e : entries) {
            if (e.isHeader) {
                // The header baseline sits 6 dp above the header's bottom, and the divider is
                // drawn along that bottom after y advances.
                canvas.drawText(e.text, padStart, y + headerH - 6*density, headerTextPaint);
                y += headerH;

                canvas.drawLine(padStart, y, w - idxReserved - padStart, y, dividerPaint);
            } else {
                // The icon square is centred in the row. Offsetting the baseline by 0.35 of the
                // text size puts the text roughly on the same centre line.
                float iconCY = y + itemH / 2f;
                canvas.drawRoundRect(iconX, iconCY - iconSize /2f, iconX + iconSize, iconCY + iconSize /2f, 8*density, 8*density, indicatorPaint);
                canvas.drawText(e.text, textX, iconCY + itemTextPaint.getTextSize() * 0.35f, itemTextPaint);
                y += itemH;
            }
        }

        // Undoes only this method's clip, so any translate set by the caller still applies to the
        // index bar drawn next.
        canvas.restoreToCount(saved);
    }


    /**
     * Dot centre in view coordinates. drawBarDrag writes it and drawIndicator reads it in the same
     * frame.
     */
    public float indicatorY;

    /** 右側 A-Z index bar（半透明底 + 白字） */
    public final void drawIndexBar(Canvas canvas, int w, int h, float alpha) {
        float right = w - idxSideMargin;
        float left  = right - idxW;
        // The background gets a quarter of the requested opacity (63 at full alpha), replacing the
        // 0x7F set in initPaints. The letters get the full value.
        float cleanupRightAlpha =(alpha * 255f);
        bubblePaint.setAlpha((int)(cleanupRightAlpha / 4));
        // The background extends half a cell beyond idxTop and idxBot, with a corner radius of a
        // third of the bar width.
        canvas.drawRoundRect(new RectF(left, idxTop - idxLetterH/2, right, idxBot + idxLetterH/2), idxW /3f, idxW /3f, bubblePaint);
        letterTextPaint.setAlpha((int)cleanupRightAlpha);
        float cx = (left + right) / 2f;

        float cy;
        Paint.FontMetrics fm = letterTextPaint.getFontMetrics();
        // Centres each glyph vertically in its cell: the baseline is the cell top, plus half the
        // space left over after the font's top-to-bottom height, minus fm.top, which is negative.
        float centerOffset = (idxLetterH - (fm.bottom - fm.top)) / 2f - fm.top;
        for (int i = 0; i < IDX_LETTERS.length; i++) {
            cy = idxTop + i * idxLetterH;
            canvas.drawText(String.valueOf(IDX_LETTERS[i]), cx, cy + centerOffset, letterTextPaint);
        }
    }

    /**
     * Only BAR_DRAG calls this, after setting indicatorY; it draws a 5.5 dp dot on the bar's
     * centre line.
     */
    public final void drawIndicator(Canvas canvas, int w, int h) {
        float right = w - idxSideMargin;
        float left  = right - idxW;
        float x = (left + right) / 2f;
        float y = indicatorY;
        float r = density * 5.5f;
        canvas.drawCircle(x, y, r, dotPaint);
    }

    // ─────────────────────────────────────────────────────────────────
    // Scroll to section header for the given letter
    // ─────────────────────────────────────────────────────────────────
    public final void scrollToLetter(char letter, float ratio) {
        Integer idx = letterIndex.get(letter);
        if (idx == null) return;
        // The target is padTop plus the heights of everything before the letter's header, which is
        // the offset that puts that header at the top edge. For C it is 12 + 2·22 + 6·44 = 320 dp.
        float y = padTop;
        for (int i = 0; i < idx; i++) {
            y += entries.get(i).isHeader ? headerH : itemH;
        }
        y = clamp(0, maxRecyclerOffset, y);
        // Moves a fraction of the way toward the clamped target instead of jumping, so repeated
        // calls converge geometrically.
        recyclerOffset += (y - recyclerOffset) * clamp01(ratio);
    }

    // ─────────────────────────────────────────────────────────────────
    // Easing functions
    // ─────────────────────────────────────────────────────────────────
    public static float easeOutSine(float t) {
        // Quarter sine: 0 at 0, about 0.707 at 0.5 and 1 at 1, fast at the start and flat at the
        // end.
        return (float)Math.sin(t * Math.PI / 2);
    }

    public static float easeOutCubic(float t) {
        return 1f - (float)Math.pow(1 - t, 3);
    }

    public static final TimeInterpolator sineOutInterpolator = MinimalListPreviewView::easeOutSine;
    public static final TimeInterpolator cubicOutInterpolator = MinimalListPreviewView::easeOutCubic;

    // ─────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────
    public static float clamp(float lo, float hi, float v) {
        // Arguments are ordered lo, hi, value. maxRecyclerOffset is floored at zero, so callers
        // always pass lo ≤ hi.
        return Math.max(lo, Math.min(hi, v));
    }
    public static float clamp01(float v) {
        return clamp(0f, 1f, v);
    }

    // ─────────────────────────────────────────────────────────────────
    // State transitions
    // ─────────────────────────────────────────────────────────────────
    public final void setState(PreviewState s) {
        // Resetting animStartTime on each change is what makes every draw method measure progress
        // from the start of its own phase.
        state = s;
        animStartTime = System.nanoTime();
    }

    public final void updateState() {
        long now = System.nanoTime();
        long elapsed = now - animStartTime;

        switch (state) {
            // Thresholds are in nanoseconds and match the divisors in the draw methods, such as
            // 900_000_000 for the 9e8 used by HOME_TO_DRAWER and RETURN. Each phase therefore ends
            // as its progress reaches 1.
            case HOME -> { if (elapsed > 300_000_000L) setState(PreviewState.HOME_TO_DRAWER); }
            case HOME_TO_DRAWER -> {
                if (elapsed > 900_000_000L) {
                    // Resets the scroll so BAR_DRAG starts at the top rather than where
                    // LIST_SCROLL left it in the previous cycle.
                    recyclerOffset = 0f;
                    setState(PreviewState.BAR_DRAG);
                }
            }
            case BAR_DRAG -> {
                if (elapsed > 1200_000_000L)
                    setState(PreviewState.LIST_SCROLL);
            }

            case LIST_SCROLL -> {
                if (elapsed > 1200_000_000L)
                    setState(PreviewState.RETURN);
            }
            case RETURN -> { if (elapsed > 900_000_000L) setState(PreviewState.HOME); }
        }
    }
}
