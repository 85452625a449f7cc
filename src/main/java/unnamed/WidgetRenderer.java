/*
 * Renders a ten-second looping launcher demo on a 390×844 design canvas scaled to the real size. A
 * tile grid with a search knob slides left to reveal a grouped list, and then a letter grid fades
 * in with one cell pressed. A scripted touch scene drives a ripple over all of it. updateData
 * rebuilds the rows, offsets, letter labels, selection flags, focus index, scroll offset and scene
 * from the pending items and a global group list. draw reads that state on every frame and keeps
 * the palette, typeface and clock text cached between frames.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WidgetRenderer implements PageView {
    /**
     * Size of the design canvas in units. draw maps it onto the real canvas through scaleX and
     * scaleY, so every layout constant in the class is in these units.
     */
    private static final float DESIGN_W = 390f;
    private static final float DESIGN_H = 844f;
    /**
     * Height of a list row. updateData spaces rows by this plus 12, which puts them 56 units
     * apart.
     */
    private static final float CELL_SIZE = 44f;
    private static final float GRID_LEFT = 61f;

    /**
     * Loop length in milliseconds, which is the same modulus draw applies to the time.
     */
    @Override
    public long duration() { return 10000; }

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG); // blanco
    public final RectF tmpRect = new RectF();
    public final RectF tileRect = new RectF();
    public final GridLayoutResult rectPool = new GridLayoutResult(14);

    public AdConsentManager scene;
    public final ArrayList<AgendaItem> items = new ArrayList<>();
    public final ArrayList<String> headers = new ArrayList<>();
    /**
     * Top of each list row in design units, index for index with headers and items; updateData
     * fills it starting at 61 and stepping by 56.
     */
    public float[] offsets = new float[0];              // 61, +56, ...
    /**
     * Design units the list is scrolled by, applied only while t is between 7000 and 9900.
     */
    public float scrollOffset = 0f;
    /**
     * Index for index with labels; an entry is true where a group exists with exactly that key.
     */
    public boolean[] selected = new boolean[0];
    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Letter cell that the scene presses; it stays at 12 until updateData finds a selected letter.
     */
    public int focusIndex = 12;
    public float scaleX;
    public float scaleY;
    /**
     * Knob centre in screen pixels, with the slide offset included. It is valid only when
     * knobDrawn was set during the current frame.
     */
    public float knobX;
    public float knobY;
    public boolean knobDrawn;

    // Reloj
    public long lastMinute = Long.MIN_VALUE;
    /**
     * Recomputed only when the minute count changes; lastMinute starts at Long.MIN_VALUE, so the
     * first agenda tile always formats them.
     */
    public String dayText = "";
    public String weekdayText = "";

    /**
     * Cache keys: the typeface and the palette are rebuilt only when the configured typeface, the
     * accent or the theme name differ from these.
     */
    public Typeface typeface;
    public boolean typefaceApplied;
    public ValueParser palette;
    public int themeId;
    public String themeName;

    /**
     * Scales the color's own alpha by the clamped factor instead of replacing it; 0x80FF0000 with
     * 0.5 gives round(0.5*128)=64, so 0x40FF0000.
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * (color >>> 24));
        return (color & 0xFFFFFF) | (a << 24);
    }

    public WidgetRenderer() {
        super();
        // Builds a scene for the default focus of 12 so that draw works before updateData has run.
        scene = createScene(focusIndex);
        labelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        labelPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Scripts the touch points at fixed times. The third touch targets the focused letter cell,
     * shifted 15 units up and left from its centre, the same shift draw applies to the knob. For
     * focus 12 (column 0, row 3) that is x=0*88+48=48 and y=3*67+83.5=284.5, against a cell centre
     * of (63, 299.5).
     */
    public static AdConsentManager createScene(int focusIndex) {
        float codeFingerX = (focusIndex % 4) * 88f + 23f + 25f;
        float codeFingerY = (focusIndex / 4) * 67f + 69f + 14.5f;
        TaggedHolder3 b = new TaggedHolder3(15);
        b.beginTouch(2350, 333f, 622f);
        b.beginTouch(5150, 68f, 68f);
        b.beginTouch(7700, codeFingerX, codeFingerY);
        b.startTracker(9250, 85f, 435f);
        b.setTouchPoint(9400, 9900, 285f, 435f);
        b.commitTouch(9900, 100);
        return b.snapshot();
    }

    /**
     * Each frame paints the background, the sliding home panel, the incoming list panel, the
     * fading letter grid, the shared overlays and then the ripple. Later layers paint over earlier
     * ones, and the panels are drawn only while their progress values allow.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, long timeMs, CalendarWidget config) {
        SearchShellView cfg = (SearchShellView) config;
        scaleX = width / DESIGN_W;
        scaleY = height / DESIGN_H;
        // floorMod keeps t within 0..9999 even for negative times, so the loop repeats every
        // duration().
        long t = AppUtils.floorMod(timeMs, 10000);

        // Each progress value rises over one window and falls over a later one, giving 0→1→0. For
        // example, slideProgress is 1 from 3200 to 9400 ms.
        float slideProgress = AppUtils.easedProgress(t, 2700, 3200) - AppUtils.easedProgress(t, 9400, 9900);
        float launchProgress = AppUtils.easedProgress(t, 2500, 2650) - AppUtils.easedProgress(t, 3000, 3300);
        float selectedProgress = AppUtils.easedProgress(t, 5300, 5450) - AppUtils.easedProgress(t, 5700, 5900);
        float transitionProgress = AppUtils.easedProgress(t, 5700, 6100) - AppUtils.easedProgress(t, 8100, 8400);
        float pressProgress = AppUtils.easedProgress(t, 7700, 7850) - AppUtils.easedProgress(t, 7950, 8100);

        // Matches the first scripted touch at 2350, which ends as the launch highlight peaks.
        boolean tapVisible = t >= 2350 && t < 2650;
        HitArea animRect = scene.interpolateFrame(t);
        float pressScale = AppUtils.lerp(1f, 0.92f, pressProgress);
        boolean scrolling = t >= 7000 && t < 9900;
        float transformScale = AppUtils.lerp(1.06f, 1f, transitionProgress);

        // Reset every frame so that the ripple is moved onto the knob only when the knob was
        // actually drawn in this frame.
        knobDrawn = false;

        ImageOptions opts = (ImageOptions) cfg.options;
        Context ctx = cfg.getContext();
        String themeKey = MetroSettings.normalizeTheme(opts.theme);
        // "follow" is resolved to a concrete theme from the explicit darkMode option, or from the
        // system setting when that option is null.
        if ("follow".equals(themeKey)) {
            Boolean prefersDark = opts.darkMode;
            boolean dark = prefersDark != null ? prefersDark : ThemeColors.isDarkMode(ctx);
            themeKey = MetroSettings.resolveTheme(themeKey, dark);
        }
        int accent = ColorResolver2.resolveColor(opts.accentColor, opts.fallbackColor, true);
        // Rebuilding the palette only on an accent or theme change avoids reparsing it on every
        // frame.
        if (palette == null || themeId != accent || !themeKey.equals(themeName)) {
            palette = ValueParser.fromText(accent, themeKey);
            themeId = accent;
            themeName = themeKey;
        }
        ValueParser scheme = palette;

        // Compared by reference, so a new typeface object triggers a reapply even if it is equal
        // to the old one.
        if (!typefaceApplied || typeface != cfg.config.typeface) {
            typeface = cfg.config.typeface;
            textPaint.setTypeface(cfg.getTypefaceFor(0));
            typefaceApplied = true;
        }

        TileLayout controller = cfg.controller;
        ThemePreviewSection designer = controller instanceof ThemePreviewSection ? (ThemePreviewSection) controller : null;

        // Fondo (glass o sólido)
        String bgStyle = opts.fillStyle;
        if ("glass".equals(bgStyle)) {
            int blur = opts.blurRadius;
            RectF bgDst = cfg.bounds;
            Bitmap wallpaper = cfg.config.wallpaper;
            BitmapCache cache = cfg.bitmapCache;
            int srcW = cfg.computeBitmapSize(wallpaper, blur);
            Bitmap blurred = null;
            // Solo se reutiliza el desenfoque si corresponde al mismo fondo y tamaño
            if (srcW > 0 && wallpaper != null
                    && wallpaper == (Bitmap) cache.sourceBitmap && srcW == cache.cachedSize
                    && cache.cachedBitmap != null
                    && !((Bitmap) cache.cachedBitmap).isRecycled()) {
                blurred = (Bitmap) cache.cachedBitmap;
            }
            // A cached blur is used only when it matches this wallpaper and size and has not been
            // recycled; otherwise the unblurred wallpaper is drawn.
            if (blurred != null) {
                bgDst.set(0f, 0f, width, height);
                canvas.drawBitmap(blurred, null, bgDst, cfg.bitmapPaint);
            } else {
                cfg.drawWallpaper(canvas, width, height);
            }
            // Darkens the glass background with a translucent black layer.
            fillRect(canvas, 0f, 0f, width, height, 0x47000000);
        } else {
            fillRect(canvas, 0f, 0f, width, height, scheme.getTextColor());
        }

        // The home panel is drawn until the slide completes and moves left by up to one full
        // design width.
        if (slideProgress < 1f) {
            float offset = -390f * slideProgress * scaleX;
            canvas.save();
            canvas.translate(offset, 0f);
            int columns = opts.columns;
            float previewBottom = -1f;
            if (designer != null) {
                List<AgendaItem> layout = designer.previewRows;
                for (int i = 0; i < layout.size(); i++) {
                    AgendaItem entry = layout.get(i);
                    Object itemData = entry.tag;
                    List<AgendaItem> itemList = entry.children;
                    if (itemData instanceof MetroTile) {
                        MetroTile gridTile = (MetroTile) itemData;
                        int gridColumn = gridTile.column;
                        int gridRow = gridTile.row;
                        int colSpan = gridTile.columnSpan;
                        int rowSpan = gridTile.rowSpan;
                        float cellPitch = 20f * scaleX;
                        float cellGap = 10f * scaleX;
                        int realColumns = Math.max(1, columns);
                        // Tiles share a 20-unit side margin and a 10-unit gap. At scale 1 with 4
                        // columns, the cell is (390-40-30)/4=80 and the stride 90, so a 2×2 tile
                        // at column 1, row 0 spans 110..280 by 61..231.
                        float realCellWidth = ((width - cellPitch * 2f) - (realColumns - 1) * cellGap) / realColumns;
                        float realCellStride = realCellWidth + cellGap;
                        float tileLeft = cellPitch + gridColumn * realCellStride;
                        float tileTop = scaleY * 61f + gridRow * realCellStride;
                        float tileRight = tileLeft + Math.max(1, colSpan) * realCellStride - cellGap;
                        float tileBottom = tileTop + Math.max(1, rowSpan) * realCellStride - cellGap;
                        RectF prefSize = tileRect;
                        prefSize.set(tileLeft, tileTop, tileRight, tileBottom);
                        tileLeft = prefSize.left;
                        tileTop = prefSize.top;
                        tileRight = prefSize.right;
                        tileBottom = prefSize.bottom;
                        // Updated before the off-screen check, so tiles that are skipped still
                        // push the knob down.
                        previewBottom = Math.max(previewBottom, tileBottom);
                        // Skips tiles that start past the right or bottom edge; partly visible
                        // tiles are still drawn and clipped by the canvas.
                        if (tileTop > height || tileLeft > width) continue;
                        Integer tileColor = gridTile.badgeCount;
                        int rectColor = 0;
                        // Tile color priority is the badge count, then the icon tint, then the
                        // palette accent.
                        if (tileColor != null) {
                            rectColor = tileColor;
                        } else {
                            Integer tileIconTint = gridTile.iconTint;
                            rectColor = tileIconTint != null ? tileIconTint : scheme.position;
                        }
                        if ("window".equals(bgStyle)) {
                            canvas.save();
                            canvas.clipRect(tileLeft, tileTop, tileRight, tileBottom);
                            // Undoing the slide inside the clip keeps the wallpaper still while
                            // the tile window moves over it.
                            canvas.translate(-offset, 0f);
                            cfg.drawWallpaper(canvas, width, height);
                            canvas.restore();
                            fillRect(canvas, tileLeft, tileTop, tileRight, tileBottom, 0x24000000);
                        } else if ("glass".equals(bgStyle)) {
                            // The opacity setting replaces the alpha of the tile color and keeps
                            // its RGB.
                            int alphaValue = MetroSettings.opacityToAlpha(((ImageOptions) cfg.options).glassOpacity);
                            fillRect(canvas, tileLeft, tileTop, tileRight, tileBottom,
                                    alphaValue << 24 | rectColor & 0xFFFFFF);
                        } else {
                            fillRect(canvas, tileLeft, tileTop, tileRight, tileBottom, rectColor);
                        }
                        float tileWidth = tileRight - tileLeft;
                        float tileHeight = tileBottom - tileTop;
                        boolean smallSquare = gridTile.shape == MetaFrameLinearLayout.SMALL;
                        TileKind target = gridTile.target;
                        if (target == TileKind.AGENDA) {
                            long nowMs = System.currentTimeMillis();
                            long currentMinute = nowMs / 60000;
                            // Formatting the date only once per minute avoids creating formatters
                            // on every frame.
                            if (currentMinute != lastMinute) {
                                lastMinute = currentMinute;
                                Date clockDate = new Date(nowMs);
                                dayText = new SimpleDateFormat("d", Locale.getDefault()).format(clockDate);
                                weekdayText = new SimpleDateFormat("EEE", Locale.getDefault()).format(clockDate);
                            }
                            // Small tiles show only the day at the bottom-left; larger ones centre
                            // it vertically using ascent and descent and add the weekday label.
                            if (smallSquare) {
                                labelPaint.setTextSize(Math.min(tileWidth, tileHeight) * 0.42f);
                                canvas.drawText(dayText, tileLeft + tileWidth * 0.1f,
                                        tileBottom - tileHeight * 0.1f - labelPaint.descent(), labelPaint);
                            } else {
                                labelPaint.setTextSize(Math.min(tileWidth, tileHeight) * 0.54f);
                                float dayWidth = labelPaint.measureText(dayText);
                                float descent = labelPaint.descent();
                                canvas.drawText(dayText, tileLeft + (tileWidth - dayWidth) / 2.0f,
                                        tileTop + tileHeight / 2.0f - (labelPaint.ascent() + descent) / 2.0f, labelPaint);
                                float subPad = 8.0f * scaleX;
                                drawLabel(canvas, weekdayText, tileLeft + subPad, tileRight - subPad,
                                        tileBottom - 5.0f * scaleX, 12f * scaleX);
                            }
                        } else {
                            if (target == TileKind.FOLDER) {
                                float folderSide = Math.min(tileWidth, tileHeight);
                                float subSize = folderSide * 0.28f;
                                float subOffset = folderSide * 0.18f;
                                // Draws at most four child icons, placed 0 top-left, 1 top-right,
                                // 2 bottom-left and 3 bottom-right, each offset by 18% of the
                                // shorter side.
                                int subCount = Math.min(4, itemList.size());
                                for (int si = 0; si < subCount; si++) {
                                    float subCenterX = tileLeft + tileWidth / 2.0f + (si % 2 == 0 ? -subOffset : subOffset);
                                    float subCenterY = tileTop + tileHeight / 2.0f + (si < 2 ? -subOffset : subOffset);
                                    cfg.drawEventIcon(canvas, subCenterX, subCenterY, subSize, itemList.get(si));
                                }
                            } else if (entry.tileHelper != null) {
                                float iconCenterX = tileLeft + tileWidth / 2.0f;
                                float iconCenterY = tileTop + tileHeight / 2.0f;
                                float iconSize = smallSquare ? tileWidth * 0.5f : 0.34f * Math.min(tileWidth, tileHeight);
                                cfg.drawEventIcon(canvas, iconCenterX, iconCenterY, iconSize, entry);
                            }
                            if (!smallSquare) {
                                String label = entry.title;
                                float labelPad = 8.0f * scaleX;
                                drawLabel(canvas, label, tileLeft + labelPad, tileRight - labelPad,
                                        tileBottom - labelPad, 11f * scaleX);
                            }
                        }
                    }
                }
            }

            // The knob sits 24 units below the lowest tile, or at 61 units when there are no
            // tiles, but never lower than 68 units above the navigation bar. For example, tiles
            // ending at 231 put its top at 255 at scale 1.
            float searchBaseline = previewBottom < 0f ? 61f * scaleY : previewBottom + 24f * scaleX;
            float minCenter = height - (cfg.config.ready ? cfg.getNavBarHeight() : 0f) - 68f * scaleY;
            float centerY = Math.min(searchBaseline, minCenter);
            float centerX = 348f * scaleX;
            float radius = 22f * scaleX;
            float knobCenterY = centerY + radius;
            // A filled disc appears only while the launch highlight is active, faded by its
            // progress.
            if (launchProgress > 0f) {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(withAlpha(scheme.getShadowColor(), launchProgress));
                canvas.drawCircle(centerX, knobCenterY, radius, fillPaint);
            }
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(1.5f * scaleX);
            fillPaint.setColor(scheme.getShadowColor());
            canvas.drawCircle(centerX, knobCenterY, radius - 0.75f * scaleX, fillPaint);
            // The arrow color is a blend of the shadow and background colors set by
            // launchProgress, so the arrow changes color while the disc fills.
            fillPaint.setColor(ColorUtils.blend(scheme.getShadowColor(), launchProgress, scheme.getTextColor()));
            fillPaint.setStrokeWidth(Math.max(1f, 1.6f * scaleX));
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            float sketchRadius = 7f * scaleX;
            float sk2 = 5f * scaleX;
            canvas.drawLine(centerX - sketchRadius, knobCenterY, centerX + sketchRadius, knobCenterY, fillPaint);
            canvas.drawLine(centerX + sketchRadius, knobCenterY, centerX + sketchRadius - sk2, knobCenterY - sk2, fillPaint);
            canvas.drawLine(centerX + sketchRadius, knobCenterY, centerX + sketchRadius - sk2, knobCenterY + sk2, fillPaint);
            fillPaint.setStrokeCap(Paint.Cap.BUTT);
            fillPaint.setStyle(Paint.Style.FILL);
            // Stored in screen space, so the offset is added because the canvas translation does
            // not apply outside this save.
            knobX = centerX + offset;
            knobY = knobCenterY;
            knobDrawn = true;
            canvas.restore();
        }
        // The list panel enters from the right. For slideProgress between 0 and 1 both panels are
        // drawn side by side.
        if (slideProgress > 0f) {
            canvas.save();
            float offset = (1f - slideProgress) * DESIGN_W * scaleX;
            canvas.translate(offset, 0f);
            int background = scheme.getTextColor();
            int accentText = scheme.position;
            fillRect(canvas, 0f, 0f, width, height, background);
            // The list stays at its top until 7000 ms and then jumps to the offset computed in
            // updateData.
            float scroll = scrolling ? scrollOffset : 0f;
            float searchX = 30f * scaleX;
            float searchY = (65f - scroll + 18f) * scaleY;
            Paint searchRing = fillPaint;
            searchRing.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(2f * scaleX);
            fillPaint.setColor(scheme.getShadowColor());
            canvas.drawCircle(searchX, searchY, 17f * scaleX, searchRing);
            fillPaint.setStyle(Paint.Style.FILL);
            LauncherUtils.drawSearchIcon(canvas, searchRing,
                    searchX, searchY, 18f * scaleX,
                    scheme.getShadowColor(), 2f);
            boolean firstGroup = true;
            for (int i = 0; i < this.offsets.length; i++) {
                float ty = this.offsets[i] - scroll;
                // Culls rows entirely above the canvas or starting below its bottom, in design
                // units.
                if (ty + CELL_SIZE >= 0f && ty <= 844f) {
                    float cellLeft = GRID_LEFT * scaleX;
                    float cellTop = ty * scaleY;
                    float cellSize = CELL_SIZE * scaleX;
                    String header = this.headers.get(i);
                    if (header != null) {
                        // Only the first header can glow, and only while selectedProgress is above
                        // zero.
                        float groupGlow = firstGroup ? selectedProgress : 0f;
                        if (groupGlow > 0f) {
                            fillRect(canvas, cellLeft, cellTop, cellLeft + cellSize, cellTop + cellSize,
                                    withAlpha(accentText, groupGlow));
                        }
                        fillPaint.setStyle(Paint.Style.STROKE);
                        fillPaint.setStrokeWidth(2f * scaleX);
                        fillPaint.setColor(accentText);
                        float inset = scaleX;
                        tmpRect.set(cellLeft + inset, cellTop + inset, cellLeft + cellSize - inset, cellTop + cellSize - inset);
                        canvas.drawRect(tmpRect, fillPaint);
                        fillPaint.setStyle(Paint.Style.FILL);
                        textPaint.setTextSize(28f * scaleX);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        textPaint.setColor(ColorUtils.blend(accentText, groupGlow, 0xFFFFFFFF));
                        canvas.drawText(header, cellLeft + 6f * scaleX, cellTop + 33f * scaleX, textPaint);
                        firstGroup = false;
                    } else {
                        AgendaItem rowItem = items.get(i);
                        fillRect(canvas, cellLeft, cellTop, cellLeft + cellSize, cellTop + cellSize, scheme.position);
                        float iconCenterX = cellLeft + cellSize / 2.0f;
                        float iconCenterY = cellTop + cellSize / 2.0f;
                        float iconSize = 0.68f * cellSize;
                        cfg.drawEventIcon(canvas, iconCenterX, iconCenterY, iconSize, rowItem);
                        textPaint.setTextSize(16f * scaleX);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        textPaint.setColor(scheme.getShadowColor());
                        canvas.save();
                        float clipLeft = cellLeft + 56f * scaleX;
                        // Clips the title so that long text stops 12 units before the right edge
                        // and stays inside the row.
                        canvas.clipRect(clipLeft, cellTop, width - 12f * scaleX, cellTop + cellSize);
                        canvas.drawText(rowItem.title != null ? rowItem.title : "",
                                cellLeft + 56f * scaleX,
                                iconCenterY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                        canvas.restore();
                    }
                } else {
                    // A header that is culled still uses up the first-group slot, so when the
                    // first header is scrolled out of view no later header glows.
                    firstGroup = firstGroup && (headers.get(i) == null);
                }
            }
            canvas.restore();
        }
        // The letter grid fades in through an alpha layer and settles from 1.06 to 1 scale about
        // the canvas centre.
        if (transitionProgress > 0f) {
            int save = -1;
            int alpha = Math.round(Math.min(1f, transitionProgress) * 255f);
            // A full-opacity frame uses a plain save to avoid the cost of an offscreen layer.
            if (alpha < 255) {
                save = canvas.saveLayerAlpha(0f, 0f, width, height, alpha);
            } else {
                save = canvas.save();
            }
            canvas.scale(transformScale, transformScale, width / 2.0f, height / 2.0f);
            fillRect(canvas, 0f, 0f, width, height, scheme.getTextColor());
            textPaint.setTextSize(26f * scaleX);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < labels.size(); i++) {
                // Four columns of 80×59 cells on an 88×67 pitch starting at (23,69); index 5 is at
                // column 1, row 1, which is left 111 and top 136.
                float cellDp = (i % 4) * 88f + 23f;
                float left = cellDp * scaleX;
                float topDp = (i / 4) * 67f + 69f;
                float top = topDp * scaleY;
                float right = scaleX * 80f + left;
                float bottom = scaleY * 59f + top;
                // Only the focused cell is scaled, about its own centre, and only while the press
                // animation is running.
                boolean isFocus = i == focusIndex && pressScale != 1f;
                if (isFocus) {
                    canvas.save();
                    float pivotX = (left + right) / 2.0f;
                    float pivotY = (top + bottom) / 2.0f;
                    canvas.scale(pressScale, pressScale, pivotX, pivotY);
                }
                // Letters with groups use the accent background with white text, and the rest use
                // muted theme colors.
                int cellColor = selected[i] ? scheme.position : scheme.pickColor(0xFF262626, 0xFFE6E6E6, 0xFFE7E2D7);
                fillRect(canvas, left, top, right, bottom, cellColor);
                int textColor = selected[i] ? -1 : scheme.pickColor(0xFF666666, 0xFF9C9C9C, 0xFFA39E93);
                textPaint.setColor(textColor);
                String cellLabel = labels.get(i);
                canvas.drawText(cellLabel, (left + right) / 2.0f,
                        (top + bottom) / 2.0f - (textPaint.ascent() + textPaint.descent()) / 2.0f, textPaint);
                if (isFocus) {
                    canvas.restore();
                }
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Restores both the layer and the plain-save cases along with the scale applied inside
            // them.
            canvas.restoreToCount(save);
        }

        LauncherUtils.drawItemContent(canvas, width, height, cfg, scheme.isDark());
        LauncherUtils.drawItemIfVisible(canvas, width, height, cfg, scheme.isDark());

        // During the first tap the scripted point is replaced by the knob position minus 15 units,
        // so the ripple lands on the knob wherever the layout placed it.
        if (animRect.visible && tapVisible && knobDrawn) {
            animRect = new HitArea(knobX / scaleX - 15f,
                    knobY / scaleY - 15f,
                    animRect.scale,
                    animRect.alpha,
                    true);
        }
        rectPool.drawRipple(canvas, animRect, scaleX, scaleY);
    }

    @Override
    public void updateData(TileLayout data) {
        // Rebuilds all list and letter state from the global group list (copied, with null treated
        // as empty) and the pending items, then recreates the scene.
        List<String> allGroups = ((ResourceHolder) CrashHandler.appContainer.eventBus).getItems();
        if (allGroups == null) allGroups = new ArrayList<>();
        else allGroups = new ArrayList<>(allGroups);

        List<String> groupList = allGroups;
        Map<String, List<AgendaItem>> grouped = new LinkedHashMap<>();
        List<AgendaItem> todoItems = data == null ? new ArrayList<>() : new ArrayList<>(data.pending);
        List<String> sectionNames = new ArrayList<>(todoItems.size());
        for (AgendaItem item : todoItems) {
            sectionNames.add(LauncherUtils.getSectionKey(item.title));
        }
        List<Integer> itemIndices = new ArrayList<>(todoItems.size());
        for (int i = 0; i < todoItems.size(); i++) {
            itemIndices.add(i);
        }
        // Sorts indices rather than items so that the section names stay aligned with their items;
        // the LinkedHashMap then keeps groups in sorted first-seen order.
        Collections.sort(itemIndices, new ItemOrderComparator(groupList, sectionNames, todoItems));
        for (int idx : itemIndices) {
            List<AgendaItem> groupChildren = grouped.get(sectionNames.get(idx));
            if (groupChildren == null) {
                groupChildren = new ArrayList<>();
                grouped.put(sectionNames.get(idx), groupChildren);
            }
            groupChildren.add(todoItems.get(idx));
        }

        items.clear();
        headers.clear();
        List<Float> offsetList = new ArrayList<>();
        Map<String, Float> offsetMap = new LinkedHashMap<>();
        // Each group adds a header row and then its items, all 56 apart. Groups of 2 and 1 items
        // give offsets 61, 117, 173 for the first and 229, 285 for the second.
        float currentOffset = 61f;
        for (Map.Entry<String, List<AgendaItem>> group : grouped.entrySet()) {
            headers.add(group.getKey().toLowerCase(Locale.getDefault()));
            items.add(null);
            offsetList.add(currentOffset);
            offsetMap.put(group.getKey(), currentOffset);
            currentOffset += CELL_SIZE + 12f;
            for (AgendaItem item : group.getValue()) {
                headers.add(null);
                items.add(item);
                offsetList.add(currentOffset);
                currentOffset += CELL_SIZE + 12f;
            }
        }
        offsets = new float[offsetList.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = offsetList.get(i);
        }

        // Cada letra marcada corresponde a un grupo con elementos
        labels = new ArrayList<>(allGroups.size());
        selected = new boolean[allGroups.size()];
        int firstHit = -1;
        int lastHit = -1;
        for (int i = 0; i < allGroups.size(); i++) {
            String key = allGroups.get(i);
            labels.add(key.toLowerCase(Locale.getDefault()));
            // Matched against the original keys before they are lower-cased, so the match is
            // case-sensitive.
            selected[i] = grouped.containsKey(allGroups.get(i));
            if (selected[i]) {
                lastHit = i;
                // Focus is the first selected letter at index 12 or later, otherwise the last
                // selected one, otherwise 12. Selections at 3 and 15 give 15; selections at 3 and
                // 5 give 5.
                if (firstHit < 0 && i >= 12) {
                    firstHit = i;
                }
            }
        }
        if (firstHit < 0) firstHit = lastHit;
        focusIndex = firstHit >= 0 ? firstHit : 12;

        String focused = firstHit >= 0 ? allGroups.get(firstHit) : null;
        Float focusedOffset = focused != null ? offsetMap.get(focused)
                : null;
        // Scrolls so the focused group's header lands on the first row position of 61; a header at
        // 229 gives 168. The value is clamped at 0, and is 0 when nothing is focused.
        scrollOffset = focusedOffset != null ? Math.max(0f, focusedOffset - 61f) : 0f;
        // The scene is recreated so that the scripted press targets the new focus cell.
        scene = createScene(focusIndex);
    }

    /**
     * Draws one white line whose descent sits on bottomPx and clips it horizontally to the tile,
     * so long labels are cut off rather than overflowing; null or empty text draws nothing.
     */
    public final void drawLabel(Canvas canvas, String text, float left, float right, float bottomPx, float sp) {
        if (TextUtils.isEmpty(text)) return;
        TextPaint p = textPaint;
        p.setTextSize(sp);
        p.setColor(0xFFFFFFFF);
        p.setTextAlign(Paint.Align.LEFT);
        float baseline = bottomPx - p.descent();
        canvas.save();
        canvas.clipRect(left, baseline + p.ascent(), right, bottomPx);
        canvas.drawText(text, left, baseline, p);
        canvas.restore();
    }

    /**
     * The shared paint is also used for strokes and shaders elsewhere, so each fill resets the
     * shader and style before setting the color.
     */
    public final void fillRect(Canvas canvas, float left, float top, float right, float bottom, int color) {
        Paint p = fillPaint;
        p.setShader(null);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        canvas.drawRect(left, top, right, bottom, p);
    }
}
