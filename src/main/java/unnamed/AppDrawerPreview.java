/*
 * Draws a looping 12-second animated preview on top of the launcher's own main content. A battery
 * card slides in from the left, a drawer sheet with a search bar and app grid rises from the
 * bottom, and an app library page with category tiles slides in from the right. draw maps the
 * elapsed time into the loop and picks one of three scripted timelines by the settings' timeline
 * style. It turns fixed time windows into a visibility value for each layer and paints the layers
 * in a fixed order. The frame from the chosen timeline goes to layer.drawRipple last. Gradients
 * and ellipsized texts are cached and dropped when the size or typeface changes; setItems supplies
 * the sorted items shown in the grid and tiles.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/* Looping preview that draws the home screen with a battery card,
 * the app drawer sheet and the app library page on one 12 s timeline. */
public final class AppDrawerPreview implements PageView {
    /**
     * Design coordinates live in a 390 x 844 space. draw scales x by width/390 and y by
     * height/844, so a 780 px wide canvas gives sx = 2.
     */
    private static final float DESIGN_WIDTH = 390f;
    private static final float DESIGN_HEIGHT = 844f;
    /**
     * Loop length in milliseconds; draw reduces the elapsed time modulo this, and getFrameDuration
     * reports it.
     */
    private static final long DURATION = 12000L;

    private static final float BATTERY_CARD_WIDTH = 180f;
    private static final float BATTERY_CARD_HEIGHT = 176f;
    /**
     * The card starts this many design units left of its resting spot. At visibility 0 its left
     * edge sits at (8 - 200) * sx, off the canvas.
     */
    private static final float BATTERY_CARD_SHIFT = 200f;
    private static final float BATTERY_RADIUS = 22f;
    private static final float BATTERY_PAD = 16f;
    private static final float BATTERY_STROKE = 2f;
    private static final float BATTERY_TEXT = 18f;
    private static final float BATTERY_ICON = 26f;
    private static final float BIG_NUMBER = 44f;
    private static final float BATTERY_SETTINGS_TOP = 103f;
    private static final float BATTERY_SETTINGS_LEFT = 8f;

    private static final float LIBRARY_TOP = 72f;
    private static final float LIBRARY_HEIGHT = 53f;
    private static final float LIBRARY_LEFT = 27f;
    private static final float LIBRARY_WIDTH = 336f;
    private static final float LIBRARY_ICON = 22f;
    private static final float LIBRARY_PAD_X = 32f;
    /**
     * Half of the 390-unit design width, so the icon-and-title group of the library box is
     * centered horizontally.
     */
    private static final float LIBRARY_CENTER_X = 195f;

    private static final float TILE_WIDTH = 154f;
    private static final float TILE_HEIGHT = 150f;
    private static final float TILE_TITLE_TOP = 158f;
    private static final float TILE_TITLE_SIZE = 13f;
    private static final float TILE_SIZE = 59f;

    /**
     * The three timelines are built once in the static block and shared by every instance.
     */
    public static final AdConsentManager DEFAULT_TIMELINE;
    public static final AdConsentManager MODERN_TIMELINE;
    public static final AdConsentManager ANDROID_TIMELINE;

    public static final int[] HEADER_COLORS = {
        0xFF272728,
        0xFF222223
    };

    public static final int[] LIBRARY_COLORS = {
        0xFF161617,
        0xFF2C2C2E,
        0xFF1C1C1D
    };

    /**
     * Positions of the three LIBRARY_COLORS along the full-height library background gradient.
     */
    public static final float[] LIBRARY_STOPS = { 0f, 0.45f, 1f };

    /**
     * Top-left corners, in design units, of the six library tiles laid out in two columns. The y
     * value is remapped relative to the library box when drawn.
     */
    public static final float[][] TILE_POSITIONS = {
        { 27f, 158f },
        { 208f, 158f },
        { 27f, 369f },
        { 208f, 369f },
        { 27f, 580f },
        { 208f, 580f }
    };

    public static final int[] FOOTER_COLORS = {
        0xFF6A6A6C,
        0xFF5E5E60
    };

    /**
     * Offsets of the four icons inside a tile, in a 2 x 2 grid. Tile t shows items 4t to 4t+3.
     */
    public static final float[][] ICON_POSITIONS = {
        { 10f, 10f },
        { 85f, 10f },
        { 10f, 85f },
        { 85f, 85f }
    };

    /**
     * One title per library tile; the tile loop indexes categoryTexts by tile number, so this
     * array needs at least as many entries as TILE_POSITIONS.
     */
    public static final int[] CATEGORY_TITLE_IDS = {
        R.string.category_maps_and_navigation,
        R.string.category_photography,
        R.string.category_social,
        R.string.category_productivity,
        R.string.category_communication,
        R.string.category_tools
    };

    static {
        // Each gesture is three calls: begin at a point, move to a target over a window, then
        // finish with a 150 ms tail. The move windows match the fade windows in draw; for example,
        // 2150–2750 ms is both the rightward swipe and the battery card's entry.
        TaggedHolder3 timeline = new TaggedHolder3(15);
        timeline.startTracker(2000L, 105f, 465f);
        timeline.setTouchPoint(2150L, 2750L, 325f, 465f);
        timeline.commitTouch(2750L, 150L);
        timeline.startTracker(4200L, 325f, 465f);
        timeline.setTouchPoint(4350L, 4950L, 105f, 465f);
        timeline.commitTouch(4950L, 150L);
        timeline.startTracker(5600L, 180f, 745f);
        timeline.setTouchPoint(5750L, 6350L, 180f, 445f);
        timeline.commitTouch(6350L, 150L);
        timeline.startTracker(7600L, 180f, 285f);
        timeline.setTouchPoint(7750L, 8350L, 180f, 585f);
        timeline.commitTouch(8350L, 150L);
        timeline.startTracker(8600L, 305f, 465f);
        timeline.setTouchPoint(8750L, 9350L, 85f, 465f);
        timeline.commitTouch(9350L, 150L);
        timeline.startTracker(10600L, 85f, 465f);
        timeline.setTouchPoint(10750L, 11350L, 305f, 465f);
        timeline.commitTouch(11350L, 150L);
        DEFAULT_TIMELINE = timeline.snapshot();

        // no drawer sheet steps
        TaggedHolder3 modern = new TaggedHolder3(15);
        modern.startTracker(2000L, 105f, 465f);
        modern.setTouchPoint(2150L, 2750L, 325f, 465f);
        modern.commitTouch(2750L, 150L);
        modern.startTracker(4200L, 325f, 465f);
        modern.setTouchPoint(4350L, 4950L, 105f, 465f);
        modern.commitTouch(4950L, 150L);
        modern.startTracker(8600L, 305f, 465f);
        modern.setTouchPoint(8750L, 9350L, 85f, 465f);
        modern.commitTouch(9350L, 150L);
        modern.startTracker(10600L, 85f, 465f);
        modern.setTouchPoint(10750L, 11350L, 305f, 465f);
        modern.commitTouch(11350L, 150L);
        MODERN_TIMELINE = modern.snapshot();

        // no app library steps
        TaggedHolder3 android = new TaggedHolder3(15);
        android.startTracker(2000L, 105f, 465f);
        android.setTouchPoint(2150L, 2750L, 325f, 465f);
        android.commitTouch(2750L, 150L);
        android.startTracker(4200L, 325f, 465f);
        android.setTouchPoint(4350L, 4950L, 105f, 465f);
        android.commitTouch(4950L, 150L);
        android.startTracker(5600L, 180f, 745f);
        android.setTouchPoint(5750L, 6350L, 180f, 445f);
        android.commitTouch(6350L, 150L);
        android.startTracker(7600L, 180f, 285f);
        android.setTouchPoint(7750L, 8350L, 180f, 585f);
        android.commitTouch(8350L, 150L);
        ANDROID_TIMELINE = android.snapshot();
    }

    /**
     * Formatted battery level, computed on the first draw that shows the card. Within the shown
     * code it is never cleared, so later level changes are not picked up.
     */
    public String percentText;
    public LinearGradient headerGradient;
    public LinearGradient libraryGradient;
    public LinearGradient tileGradient;
    public String searchHint;
    public String libraryTitle;
    public String[] categoryNames;
    public CharSequence searchText;
    public CharSequence libraryText;
    /**
     * Title width measured at 20 * sx; it is refreshed together with libraryText, and the centered
     * icon-and-title group is laid out from it.
     */
    public float libraryTitleWidth;
    public CharSequence[] categoryTexts;
    public CharSequence[] appLabels;
    public Typeface typeface;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final RectF bounds = new RectF();
    public final Path path = new Path();
    /**
     * Eight values as x/y radius pairs for the four corners, clockwise from top-left, in the order
     * Path.addRoundRect expects.
     */
    public final float[] radii = new float[8];
    public final GridLayoutResult layer = new GridLayoutResult(14);
    public final ArrayList items = new ArrayList<>();
    /**
     * Starts at -1 so the first draw always builds the gradients.
     */
    public float lastWidth = -1f;
    public float lastHeight = -1f;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Column count the app labels were ellipsized for. Label width depends on cell width, so a
     * change in columns forces the labels to be rebuilt.
     */
    public int lastColumns = -1;

    @Override
    public final void setItems(TileLayout tileLayout) {
        ArrayList items = this.items;
        items.clear();

        if (tileLayout != null) {
            items.addAll(tileLayout.pending);
        }

        Collections.sort(items, new DepthComparator(5));
        appLabels = null;
    }

    @Override
    public final long getFrameDuration() {
        return DURATION;
    }

    @Override
    public final void draw(Canvas canvas, float width, float height, long elapsed, CalendarWidget settings) {
        final float sx = width / DESIGN_WIDTH;
        final float sy = height / DESIGN_HEIGHT;
        String timeline = settings.settings.timelineStyle;
        // floorMod keeps the time in [0, 12000) even if elapsed is negative.
        long time = AppUtils.floorMod(elapsed, DURATION);
        boolean isModern = "modern".equals(timeline);
        boolean isAndroid = "android".equals(timeline);
        // Any style other than "modern" or "android", including null, uses the default timeline.
        HitArea frame = (isModern ? MODERN_TIMELINE : (isAndroid ? ANDROID_TIMELINE : DEFAULT_TIMELINE)).interpolateFrame(time);

        // visibility of the battery card, the drawer sheet and the app library;
        // the sheet never appears in MODERN mode, the library never in ANDROID mode
        final float batteryAlpha = AppUtils.progressFraction(time, 2150L, 2750L) - AppUtils.progressFraction(time, 4350L, 4950L);
        // Entry window minus exit window, so the sheet shows between 5750 and 8350 ms.
        final float tileAlpha = isModern
            ? 0f
            : (AppUtils.progressFraction(time, 5750L, 6350L) - AppUtils.progressFraction(time, 7750L, 8350L));
        final float libraryAlpha = isAndroid
            ? 0f
            : (AppUtils.progressFraction(time, 8750L, 9350L) - AppUtils.progressFraction(time, 10750L, 11350L));

        // A size change invalidates every cached text and rebuilds the three gradients, because
        // all of them depend on sx, sy or height.
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width;
            lastHeight = height;
            searchText = null;
            libraryText = null;
            categoryTexts = null;
            appLabels = null;
            headerGradient = new LinearGradient(
                0f, sy * 51f, 0f, height,
                HEADER_COLORS[0], HEADER_COLORS[1], Shader.TileMode.CLAMP);
            libraryGradient = new LinearGradient(
                0f, 0f, 0f, height, LIBRARY_COLORS, LIBRARY_STOPS, Shader.TileMode.CLAMP);
            tileGradient = new LinearGradient(
                0f, 0f, 0f, sx * TILE_HEIGHT, FOOTER_COLORS[0], FOOTER_COLORS[1], Shader.TileMode.CLAMP);
        }

        Typeface settings2 = settings.settings.typeface;

        // The typeface is compared by reference; a different one invalidates the texts ellipsized
        // with the old typeface.
        if (settings2 != typeface) {
            typeface = settings2;
            searchText = null;
            libraryText = null;
            categoryTexts = null;
            appLabels = null;
        }

        // the home page slides off to the left while the library comes in
        float slideX = -width * libraryAlpha;

        // The home page and library move together. At libraryAlpha 0.5 on a 400 px canvas, home
        // shifts by -200 px and the library's translate is (1 - 0.5) * 400 = 200 px, so the two
        // pages stay edge to edge.
        if (slideX != 0f) {
            canvas.save();
            canvas.translate(slideX, 0f);
            settings.drawMainContent(canvas, width, height);
            canvas.restore();
        } else {
            settings.drawMainContent(canvas, width, height);
        }

        final Paint paint = fillPaint;
        final RectF rect = this.rect;
        final TextPaint tp = this.textPaint;

        if (batteryAlpha > 0f) {
            // dim the page behind the card
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF000000);
            // At full visibility the dim alpha is round(140.25) = 140 of 255, about 55 %.
            paint.setAlpha(Math.round(140.25f * batteryAlpha));
            canvas.drawRect(0f, 0f, width, height, paint);
            // fillPaint is shared with the later layers, so its alpha goes back to opaque.
            paint.setAlpha(255);

            LauncherUtils.drawItemContent(canvas, width, height, settings, true);
            LauncherUtils.drawItemIfVisible(canvas, width, height, settings, true);

            if (percentText == null) {
                int level = LauncherUtils.getBatteryLevel(settings.getContext());
                // Level 57 becomes 0.57, which the percent formatter shows as "57%" in an English
                // locale.
                percentText = NumberFormat.getPercentInstance(Locale.getDefault()).format(level / 100.0);
            }

            // the card slides in from the left edge
            float boxX = ((1f - batteryAlpha) * -BATTERY_CARD_SHIFT + BATTERY_SETTINGS_LEFT) * sx;
            float boxY = BATTERY_SETTINGS_TOP * sy;

            // The card's height is scaled by sx, not sy, so it keeps its shape on tall or short
            // canvases.
            rect.set(boxX, boxY, BATTERY_CARD_WIDTH * sx + boxX, BATTERY_CARD_HEIGHT * sx + boxY);
            tp.setTypeface(settings.getTypefaceFor(0));
            float pad = BATTERY_PAD * sx;
            LauncherUtils.drawBadgeIcon(
                    canvas,
                    paint,
                    tp,
                    rect,
                    bounds,
                    BATTERY_RADIUS * sx,
                    pad,
                    pad,
                    66f * sx,
                    BATTERY_STROKE * sx,
                    BATTERY_ICON * sx,
                    BATTERY_TEXT * sx,
                    pad,
                    BIG_NUMBER * sx,
                    percentText,
                    batteryAlpha
            );
        }

        ArrayList items = this.items;

        if (tileAlpha > 0f) {
            // the drawer sheet rises from the bottom edge up to its final top
            final float finalTop = sy * 51f;
            final float card = height - finalTop;
            // With height 844 and sy = 1: finalTop is 51 and card is 793. At tileAlpha 0.5, top =
            // 51 + 396.5 = 447.5; at 0, top equals height, off the canvas.
            final float top = finalTop + (1f - tileAlpha) * card;

            canvas.save();
            // The clip stops the grid and handle from drawing above the sheet's current top.
            canvas.clipRect(0f, top, width, height);

            final float radius = sx * 26f;
            final float[] radii = this.radii;

            // Top corners rounded, bottom corners square.
            radii[0] = radius;
            radii[1] = radius;
            radii[2] = radius;
            radii[3] = radius;
            radii[4] = 0f;
            radii[5] = 0f;
            radii[6] = 0f;
            radii[7] = 0f;
            Path path = this.path;
            path.reset();
            // The sheet rectangle keeps its full height, so while rising it reaches below the
            // canvas; the clip trims it.
            rect.set(0f, top, width, card + top);
            path.addRoundRect(rect, radii, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(headerGradient);
            canvas.drawPath(path, paint);
            paint.setShader(null);

            // drag handle
            final float handleHeight = 4f * sx;
            // Handle center is (174 + 42 / 2) = 195, the design center line.
            fillRoundRect(174f * sx, sx * 13f + top,
                42f * sx, handleHeight, handleHeight / 2f, 0xFF9E9E9E, canvas);

            // search bar
            final float searchTop = sx * 32f + top;
            final float searchHeight = sx * 50f;
            final float searchRadius = searchHeight / 2f;
            fillRoundRect(sx * 10f, searchTop,
                sx * 370f, searchHeight,
                searchRadius, 0xFF1A1A1B, canvas);

            final float searchCy = searchTop + searchRadius;
            final float iconLeft = 37f * sx;
            LauncherUtils.drawSearchIcon(canvas, paint, iconLeft, searchCy, sx * 22f, 0xFFFFFFFF, 2f);

            final float searchTextX = 23f * sx + iconLeft;

            if (searchText == null) {
                if (searchHint == null) {
                    searchHint = settings.getContext().getString(R.string.app_drawer_search_hint);
                }

                // The text may run to 364 design units, inside the bar's right end at 380.
                searchText = ellipsize(
                    searchHint,
                    sx * 15f,
                    364f * sx - searchTextX,
                    settings
                );
            }

            drawText(
                canvas, searchText, searchTextX, searchCy,
                sx * 15f, 0xBFFFFFFF, settings
            );

            // At least one column, so the divisions below never divide by zero.
            final int columns = Math.max(1, settings.settings.columnCount);
            final float cellWidth = 362f / columns * sx;
            // With 5 columns, cellWidth is 72.4 * sx and 0.72 of it is 52.1 * sx, so iconSize
            // becomes 52 * sx.
            final float iconSize = Math.min(52f * sx, 0.72f * cellWidth);

            if (appLabels == null || lastColumns != columns) {
                appLabels = new CharSequence[items.size()];

                for (int index = 0; index < appLabels.length; index++) {
                    // Every item must be an AgendaItem. A null title becomes "" so ellipsize
                    // always gets a string.
                    String label = ((AgendaItem) items.get(index)).title;

                    if (label == null) {
                        label = "";
                    }

                    appLabels[index] = ellipsize(
                        label,
                        sx * 11f,
                        cellWidth,
                        settings
                    );
                }

                lastColumns = columns;
            }

            tp.setTypeface(settings.getTypefaceFor(0));

            for (int grid = 0; grid < items.size(); grid++) {
                final int column = grid % columns;
                // Row is grid / columns in integer math, 93 units apart and starting 107 units
                // below the sheet top. Item 7 with 5 columns is row 1: (93 + 107) * sx + top.
                final float rowTop = (grid / columns * 93f + 107f) * sx + top;

                // Row tops only grow with the index, so once one starts at or below the bottom, no
                // later item can be visible.
                if (rowTop >= height) {
                    break;
                }

                // The same x is used as the center of both the icon and its label.
                final float cellCenter = GridMath.cellPosition(column, 0.5f, cellWidth, 14f * sx);
                settings.drawEventIcon(canvas, cellCenter, iconSize / 2f + rowTop, iconSize, (AgendaItem) items.get(grid));
                drawCenteredText(canvas, appLabels[grid], cellCenter, 7f * sx + (rowTop + iconSize), sx * 11f, 0xE0FFFFFF);
            }

            canvas.restore();
            // Drawn after restore, so it lies outside the sheet's clip.
            LauncherUtils.drawItemIfVisible(canvas, width, height, settings, true);
        }

        if (libraryAlpha > 0f) {
            canvas.save();
            // Enters from the right: at libraryAlpha 0 the page sits one full width to the right.
            canvas.translate((1f - libraryAlpha) * width, 0f);

            paint.setStyle(Paint.Style.FILL);
            paint.setShader(libraryGradient);
            canvas.drawRect(0f, 0f, width, height, paint);
            paint.setShader(null);
            LauncherUtils.drawItemContent(canvas, width, height, settings, true);
            LauncherUtils.drawItemIfVisible(canvas, width, height, settings, true);

            // library search box
            final float boxTop = sy * LIBRARY_TOP;
            // Height is scaled by sx while the top uses sy, so the box keeps its shape.
            final float boxHeight = LIBRARY_HEIGHT * sx;
            final float boxRadius = boxHeight / 2f;

            fillRoundRect(LIBRARY_LEFT * sx, boxTop, LIBRARY_WIDTH * sx, boxHeight, boxRadius, 0xFF78787A, canvas);

            // The width is measured before the icon is positioned, because the group layout below
            // needs it.
            if (libraryText == null) {
                if (libraryTitle == null) {
                    libraryTitle = settings.getContext().getString(R.string.app_library);
                }

                tp.setTypeface(settings.getTypefaceFor(0));
                tp.setTextSize(sx * 20f);
                libraryTitleWidth = tp.measureText(libraryTitle);
            }

            // the icon and the title are centered together on the box
            final float iconSize = sx * LIBRARY_ICON;
            // The group is icon + 10-unit gap + title. With sx = 1 and a 100 px title: 195 - (10 +
            // 22 + 100) / 2 = 129.
            final float groupLeft = LIBRARY_CENTER_X * sx
                - (sx * 10f + iconSize + libraryTitleWidth) / 2f;
            final float libraryCy = boxTop + boxRadius;

            LauncherUtils.drawSearchIcon(canvas, paint, iconSize / 2f + groupLeft, libraryCy, iconSize, 0xFFFFFFFF, 2f);

            // 32 units covers the 22-unit icon plus the 10-unit gap.
            final float textLeft = sx * LIBRARY_PAD_X + groupLeft;

            if (libraryText == null) {
                // The title may run to the right edge of the canvas.
                libraryText = ellipsize(
                    libraryTitle,
                    sx * 20f,
                    width - textLeft,
                    settings
                );
            }

            drawText(
                canvas, libraryText, textLeft, libraryCy,
                sx * 20f, 0xFFFFFFFF, settings
            );

            // Resource strings load once; the ellipsized versions are rebuilt whenever they were
            // invalidated.
            if (categoryTexts == null) {
                if (categoryNames == null) {
                    categoryNames = new String[CATEGORY_TITLE_IDS.length];

                    for (int index = 0; index < categoryNames.length; index++) {
                        categoryNames[index] = settings.getContext().getString(CATEGORY_TITLE_IDS[index]);
                    }
                }

                categoryTexts = new CharSequence[categoryNames.length];

                for (int index = 0; index < categoryNames.length; index++) {
                    categoryTexts[index] = ellipsize(
                        categoryNames[index],
                        sx * TILE_TITLE_SIZE,
                        sx * TILE_WIDTH,
                        settings
                    );
                }
            }

            for (int tile = 0; tile < TILE_POSITIONS.length; tile++) {
                float[] position = TILE_POSITIONS[tile];
                final float left = position[0] * sx;
                // The tile's top comes from its design y, LIBRARY_TOP, sx and the box's real top,
                // so tiles follow the box, which is placed with sy.
                final float y = MathUtils.scaledOffset(position[1], LIBRARY_TOP, sx, boxTop);
                final float tileWidth = sx * TILE_WIDTH;

                rect.set(left, y, left + tileWidth, sx * TILE_HEIGHT + y);
                paint.setShader(tileGradient);
                // the gradient starts at the top of each tile
                canvas.save();
                canvas.translate(0f, y);
                // tileGradient spans 0 to TILE_HEIGHT * sx from the origin. Moving the canvas to y
                // and the rect back to 0 gives every tile the same full gradient.
                rect.offset(0f, -y);
                // Corner radius reuses the library box's icon size, 22 * sx.
                canvas.drawRoundRect(rect, iconSize, iconSize, paint);
                canvas.restore();
                paint.setShader(null);

                for (int icon = 0; icon < ICON_POSITIONS.length; icon++) {
                    // Four icons per tile, so tile 2, icon 3 is item 11. When items run out, the
                    // remaining icons are skipped, but tile backgrounds and titles are still
                    // drawn.
                    final int index = ICON_POSITIONS.length * tile + icon;

                    if (index >= items.size()) {
                        break;
                    }

                    final float tileSize = TILE_SIZE * sx;
                    float[] pos = ICON_POSITIONS[icon];
                    final float iconX = pos[0] * sx + left;
                    final float half = tileSize / 2f;

                    settings.drawEventIcon(
                        canvas,
                        iconX + half,
                        pos[1] * sx + y + half,
                        tileSize,
                        (AgendaItem) items.get(index)
                    );
                }

                tp.setTypeface(settings.getTypefaceFor(0));
                drawCenteredText(
                    canvas, categoryTexts[tile],
                    tileWidth / 2f + left,
                    TILE_TITLE_TOP * sx + y,
                    sx * TILE_TITLE_SIZE, 0xEBFFFFFF
                );
            }

            canvas.restore();
        }

        // Drawn last and outside any translate, so it sits above every layer in canvas
        // coordinates.
        layer.drawRipple(canvas, frame, sx, sy);
    }

    /**
     * Puts the top of the glyphs at top by subtracting the negative ascent from it. The typeface
     * is not set here, so callers set it first. Alignment is reset to LEFT because textPaint is
     * shared.
     */
    public final void drawCenteredText(Canvas canvas, CharSequence value, float centerX, float top,
                                       float size, int color) {
        Paint.Align align = Paint.Align.CENTER;
        Paint tp = this.textPaint;

        tp.setTextAlign(align);
        tp.setTextSize(size);
        tp.setColor(color);
        Paint.FontMetrics metrics = fontMetrics;
        tp.getFontMetrics(metrics);
        canvas.drawText(value, 0, value.length(), centerX, top - metrics.ascent, tp);
        tp.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Left-aligned text whose baseline MathUtils.centered derives from the font's ascent and
     * descent around centerY.
     */
    public final void drawText(
        Canvas canvas,
        CharSequence value,
        float x,
        float centerY,
        float size,
        int color,
        CalendarWidget settings
    ) {
        Typeface typeface = settings.getTypefaceFor(0);
        Paint tp = this.textPaint;

        tp.setTypeface(typeface);
        tp.setTextAlign(Paint.Align.LEFT);
        tp.setTextSize(size);
        tp.setColor(color);
        Paint.FontMetrics metrics = fontMetrics;
        tp.getFontMetrics(metrics);
        canvas.drawText(value, 0, value.length(), x, MathUtils.centered(metrics.ascent, metrics.descent, 2f, centerY), tp);
    }

    /**
     * Takes width and height, not right and bottom. The shader is cleared so an earlier gradient
     * does not leak into the fill, and the shared rect is overwritten.
     */
    public final void fillRoundRect(float left, float top, float width, float height, float radius, int color, Canvas canvas) {
        final Paint paint = fillPaint;

        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        final RectF rect = this.rect;
        rect.set(left, top, width + left, height + top);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * A negative width is clamped to 0. Typeface and size are set on the shared textPaint, which
     * also governs later draws.
     */
    public final CharSequence ellipsize(String text, float size, float width, CalendarWidget settings) {
        Typeface typeface = settings.getTypefaceFor(0);
        TextPaint tp = this.textPaint;

        tp.setTypeface(typeface);
        tp.setTextSize(size);
        return TextUtils.ellipsize(text, tp, Math.max(0f, width), TextUtils.TruncateAt.END);
    }
}
