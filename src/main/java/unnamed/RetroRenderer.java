/*
 * Draws one frame of an 8-second scripted animation of a retro keypad device: the shell, its
 * low-resolution LCD screen (a clock page or a scrolling entry list), shadows over the keys being
 * pressed, and a touch ripple that travels between keys. draw maps the loop time to a PageState
 * and lets the LcdDrawable shell paint itself. It then renders the LCD through drawScreen, which
 * sets the shared canvas field that fillRect, drawText, drawIcons and the other screen helpers
 * draw into, and clears it afterwards. bind supplies the entries the list page shows. Bitmaps,
 * shaders, labels and formatted text are cached in fields and rebuilt only when their size, color,
 * locale or minute changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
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
import android.text.format.DateFormat;

import com.lanravik.launcher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RetroRenderer implements FrameRenderer {

    /**
     * Keyframed touch path for the ripple: each beginTouch adds a touch at a loop time in
     * milliseconds and a position in the 390x844 reference space, and interpolateFrame gives the
     * ripple state for any frame.
     */
    public static final AdConsentManager CURVE;
    /**
     * Draws the touch ripple, scaling reference coordinates by the width and height factors that
     * draw passes in.
     */
    public final GridLayoutResult pool = new GridLayoutResult(14);
    public final Paint fillPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint bitmapPaint = new Paint();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the screen background, border and the shadow paints
     * below are antialiased.
     */
    public final Paint accentPaint = new Paint(1);
    public final Paint patternPaint = new Paint();
    public final Paint gradientPaint = new Paint();
    public final Paint shadowPaint = new Paint(1);
    public final Paint outlinePaint = new Paint(1);
    public final Path clipPath = new Path();
    public final Path shadowPath = new Path();
    public final Path outlinePath = new Path();
    public final Path tempPath = new Path();
    public final RectF rectF = new RectF();
    public final Rect rect = new Rect();
    public final Rect dstRect = new Rect();
    public final Matrix matrix = new Matrix();
    /**
     * Scratch box [left, top, right, bottom] filled by buildOutline and the WallpaperColorUtils
     * helpers; draw also reuses its first two slots as the ripple anchor point.
     */
    public final float[] corners = new float[4];
    /**
     * Second scratch box, filled by computeSquareBounds for the down-key shape and the down
     * anchor.
     */
    public final float[] bounds = new float[4];
    public final CallbackAdapter2 textDrawer = new CallbackAdapter2(12, this);
    /**
     * Entries of the bound page; iconCache maps each entry, by identity, to the opacity mask of
     * the drawable it last rendered. Both are emptied on every bind.
     */
    public final ArrayList items = new ArrayList<>();
    public final IdentityHashMap iconCache = new IdentityHashMap<>();
    /**
     * Pixel buffer for the low-resolution screen, reallocated together with patternBitmap so it
     * always holds columns*rows ints.
     */
    public int[] pixels = new int[0];
    /**
     * One 16x16 icon render read back from iconBitmap.
     */
    public final int[] iconPixels = new int[256];
    public final Rect iconBounds = new Rect();
    public Bitmap iconBitmap;
    public Canvas iconCanvas;
    /**
     * Off-screen screen buffer for the non-SHARP path, one pixel per grid cell, recreated only
     * when the column or row count changes.
     */
    public Bitmap patternBitmap;
    public Canvas patternCanvas;
    /**
     * Cell size and ink color the grid-line shader was built for; -1 forces a build the first
     * time.
     */
    public int patternSize = -1;
    public int patternColor;
    public LinearGradient topShade;
    public LinearGradient bottomShade;
    public LinearGradient leftShade;
    public LinearGradient rightShade;
    public LinearGradient highlight;
    /**
     * Screen size and density the edge shaders were built for; the -1 values force a build on the
     * first frame.
     */
    public int gradientWidth = -1;
    public int gradientHeight = -1;
    public float gradientDensity = -1.0F;
    /**
     * Target of fillRect, drawText, drawIcons and the scrollbar dots; set only while drawScreen
     * runs, so those helpers draw nothing outside it.
     */
    public Canvas canvas;
    /**
     * Minute and locale of the cached time and date strings; Long.MIN_VALUE makes the first
     * drawClock format them.
     */
    public long lastMinute = Long.MIN_VALUE;
    public String timeText = "";
    public String dateText = "";
    /**
     * Locale the footer and list labels were loaded for; null until the first drawScreen.
     */
    public Locale locale;
    public Locale lastLocale;
    /**
     * Display index and count behind pageText, -1 until the first drawPager.
     */
    public int cachedIndex = -1;
    public int cachedCount = -1;
    public String pageText = "";
    /**
     * Entry count from the bound page, never below the number of entries loaded.
     */
    public int itemCount;
    public String searchLabel = "";
    public String openLabel = "";
    public String backLabel = "";
    public String favoritesLabel = "";
    public String appsLabel = "";
    public String settingsLabel = "";
    public String allTabLabel = "";
    public String emptyLabel = "";

    static {
        // Keyframe times equal the start of each touch-target window in draw: 1890, 2650, 3450 and
        // 5130 ms.
        TaggedHolder3 builder = new TaggedHolder3(15);
        builder.beginTouch(1890L, 180.0F, 489.0F);
        builder.beginTouch(2650L, 180.0F, 528.0F);
        builder.beginTouch(3450L, 180.0F, 528.0F);
        builder.beginTouch(5130L, 304.0F, 461.0F);
        CURVE = builder.snapshot();
    }

    /**
     * Pixel rectangles and the enlarged screen bitmap are drawn with antialiasing, dithering and
     * filtering off so cells stay hard-edged; the shadow fill and its outline share one
     * translucent black.
     */
    public RetroRenderer() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(false);
        fillPaint.setDither(false);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.LEFT);
        bitmapPaint.setFilterBitmap(false);
        bitmapPaint.setAntiAlias(false);
        bitmapPaint.setDither(false);
        patternPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0x40000000);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0x40000000);
    }

    @Override
    public final void draw(Canvas canvas, float width, float height, long time, DeskHost host) {
        DeskView view = (DeskView) host;
        ShellRenderer shell = view.renderer2;

        // Wraps time into the loop; e.g. time 10500 gives frame 2500, inside the list window
        // [2200, 5490) but in no touch window.
        long frame = AppUtils.floorMod(time, 8000L);
        // Adds the progress through the two down-press windows into one value handed to PageState.
        float angle = AppUtils.progressFraction(frame, 2800L, 2920L)
                + AppUtils.progressFraction(frame, 3600L, 3720L);

        HitArea staticIcon = CURVE.interpolateFrame(frame);
        // Every flag covers a half-open window of the loop, as inRange tests.
        boolean pager = frame >= 2200L && frame < 5490L;
        boolean leftHint = inRange(frame, 2040L, 2160L);
        boolean downHint = inRange(frame, 2800L, 2920L) || inRange(frame, 3600L, 3720L);
        boolean rightHint = inRange(frame, 5280L, 5440L);
        boolean footer = inRange(frame, 2040L, 2200L);
        boolean pagerFooter = inRange(frame, 5280L, 5480L);
        String target;
        // Names the key the ripple should sit on; null leaves the ripple at its interpolated
        // position.
        if (inRange(frame, 1890L, 2190L)) {
            target = "center";
        } else if (inRange(frame, 2650L, 2950L) || inRange(frame, 3450L, 3750L)) {
            target = "down";
        } else if (inRange(frame, 5130L, 5430L)) {
            target = "soft_right";
        } else {
            target = null;
        }

        PageState state = new PageState(staticIcon, pager, angle, leftHint, downHint,
                rightHint, footer, pagerFooter, target);

        // Factors from the 390x844 reference space of CURVE to view pixels.
        float widthScale = width / 390.0F;
        float heightScale = height / 844.0F;
        RetroKeyboardView keyboard = null;
        if (shell instanceof LcdDrawable) {
            LcdDrawable lcdDrawable = (LcdDrawable) shell;
            lcdDrawable.draw(canvas, width, height);
            keyboard = lcdDrawable.lcdView;
        }
        GridLayoutResult layout = keyboard == null ? null : keyboard.layoutResult;
        // With no keypad layout there is nothing to anchor highlights to, so only the ripple is
        // drawn.
        if (keyboard == null || layout == null) {
            pool.drawRipple(canvas, staticIcon, widthScale, heightScale);
            return;
        }

        // rows lists the keys by name; the fourth box is the key used for the center highlight and
        // the third box feeds the down-key shape.
        List rows = (List) layout.second;
        KeyBounds fourthBox = (KeyBounds) layout.fourth;
        int bottom = fourthBox.bottom;
        int right = fourthBox.right;
        int top = fourthBox.top;
        int left = fourthBox.left;
        KeyBounds thirdBox = (KeyBounds) layout.third;
        int soundBottom = thirdBox.bottom;
        int soundRight = thirdBox.right;
        int soundTop = thirdBox.top;
        int soundLeft = thirdBox.left;
        float density = view.getResources().getDisplayMetrics().density;
        int viewWidth = Math.max(1, Math.round(width));
        int viewHeight = Math.max(1, Math.round(height));
        // Fits the layout into the view; the same scale and offset are reused later to convert the
        // ripple anchor to view pixels.
        InsetsResult insets = RetroLayout.fitInsets(viewWidth, density, viewHeight);
        float scale = insets.scale;
        float translateX = insets.offsetX;
        float translateY = insets.offsetY;
        ColorScheme2 colors = (shell instanceof LcdDrawable
                ? ((LcdDrawable) shell).skin : DefaultThemes.DEFAULT).scheme;
        NavStyle navStyle = keyboard.navLayer.navStyle;

        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);

        // The first box is the LCD screen area in layout units.
        KeyBounds firstBox = (KeyBounds) layout.first;
        int screenTop = firstBox.top;
        int screenLeft = firstBox.left;

        RetroView lcd = keyboard.lcdView;
        int screenWidth = firstBox.right - screenLeft;
        int screenHeight = firstBox.bottom - screenTop;
        // A zero-size screen skips all LCD drawing but not the key highlights.
        if (screenWidth > 0 && screenHeight > 0) {
            // Cell size comes from the quality setting and the LCD view width and is never below
            // 1.
            int downscale = Math.max(1, lcd.gridStyle.computeSampleSize(lcd.getWidth()));
            CellGrid grid = new CellGrid(screenWidth, screenHeight, downscale, false, false);
            ImageQuality quality = lcd.gridStyle;
            // SHARP draws the content straight through a scaled canvas with antialiased text;
            // other qualities render one pixel per cell into a bitmap and enlarge it.
            boolean dynamicCells = quality == ImageQuality.SHARP;

            canvas.save();
            canvas.translate(screenLeft, screenTop);
            // This save level holds the rounded clip; restoring to it later drops the clip but
            // keeps the translation for the border stroke.
            int bounds = canvas.save();
            Path clip = this.clipPath;
            clip.reset();
            // Corner radius of 4 dp, shared by the clip and the border.
            float border = 4.0F * density;
            clip.addRoundRect(0.0F, 0.0F, screenWidth, screenHeight, border, border,
                    Path.Direction.CW);
            canvas.clipPath(clip);

            Paint.Style style = Paint.Style.FILL;
            Paint accentPaint = this.accentPaint;
            accentPaint.setStyle(style);
            int screenColor = colors.screenColor;
            int textColor = colors.inkColor;
            accentPaint.setColor(screenColor);
            canvas.drawRect(0.0F, 0.0F, screenWidth, screenHeight, accentPaint);

            int gridWidth = grid.columns;
            int gridHeight = grid.rows;
            if (gridWidth > 0 && gridHeight > 0) {
                int offsetY = grid.originY;
                int offsetX = grid.originX;
                int cellScale = grid.cellSize;
                // The canvas is scaled by the cell size so drawScreen can work in cell units.
                if (dynamicCells) {
                    canvas.save();
                    canvas.translate(offsetX, offsetY);
                    canvas.scale((float) cellScale, (float) cellScale);
                    this.drawScreen(canvas, grid, state, colors, true, view);
                    canvas.restore();
                } else {
                    Bitmap gridBitmap = this.patternBitmap;
                    // The buffer and its pixel array are reallocated only when the grid's column
                    // or row count changes.
                    if (gridBitmap == null
                            || gridBitmap.getWidth() != gridWidth
                            || this.patternBitmap.getHeight() != gridHeight) {
                        this.patternBitmap = Bitmap.createBitmap(gridWidth, gridHeight,
                                Bitmap.Config.ARGB_8888);
                        Bitmap buffer = this.patternBitmap;
                        this.patternCanvas = new Canvas(buffer);
                        pixels = new int[gridWidth * gridHeight];
                    }

                    Canvas bufferCanvas = this.patternCanvas;
                    // Clears to the screen color, draws the screen one pixel per cell, then passes
                    // the pixels through Logger5.blendMask with the screen and ink colors before
                    // writing them back.
                    this.patternBitmap.eraseColor(screenColor);
                    this.drawScreen(bufferCanvas, grid, state, colors, false, view);
                    this.patternBitmap.getPixels(pixels, 0, gridWidth, 0, 0, gridWidth, gridHeight);
                    Logger5.blendMask(pixels, gridWidth * gridHeight, screenColor, textColor);
                    this.patternBitmap.setPixels(pixels, 0, gridWidth, 0, 0, gridWidth, gridHeight);

                    Rect source = this.rect;
                    source.set(0, 0, gridWidth, gridHeight);
                    Rect dest = this.dstRect;
                    // Each source pixel covers a cellScale square; e.g. 96 columns at cell size 3
                    // with originX 4 span x 4 to 292.
                    dest.set(offsetX, offsetY, gridWidth * cellScale + offsetX,
                            gridHeight * cellScale + offsetY);
                    canvas.drawBitmap(this.patternBitmap, source, dest, this.bitmapPaint);

                    // Grid lines are drawn only when a cell is at least 3 pixels wide.
                    if (cellScale >= 3) {
                        int lastSize = this.patternSize;
                        Paint patternPaint = this.patternPaint;
                        // The tile is a cellScale square whose top row and left column are the ink
                        // color at low alpha, so repeating it outlines every cell; it is rebuilt
                        // only when the cell size or ink color changes.
                        if (cellScale != lastSize || textColor != this.patternColor) {
                            Bitmap tile = Bitmap.createBitmap(cellScale, cellScale,
                                    Bitmap.Config.ARGB_8888);
                            int line = 0x1e000000 | (0xffffff & textColor);
                            for (int i = 0; i < cellScale; ++i) {
                                tile.setPixel(i, 0, line);
                                tile.setPixel(0, i, line);
                            }

                            Shader.TileMode mode = Shader.TileMode.REPEAT;
                            patternPaint.setShader(new BitmapShader(tile, mode, mode));
                            this.patternSize = cellScale;
                            this.patternColor = textColor;
                        }

                        float fx = offsetX;
                        float fy = offsetY;
                        Matrix tileMatrix = this.matrix;
                        // Translating the shader to the grid origin makes tile edges land on cell
                        // boundaries.
                        tileMatrix.setTranslate(fx, fy);
                        patternPaint.getShader().setLocalMatrix(tileMatrix);
                        canvas.drawRect(fx, fy, gridWidth * cellScale + offsetX,
                                gridHeight * cellScale + offsetY, patternPaint);
                    }
                }
            }

            // Edge shades are 5 dp deep.
            float shade = 5.0F * density;
            // The shaders depend only on screen size and density, so they are cached across
            // frames.
            if (screenWidth != this.gradientWidth
                    || screenHeight != this.gradientHeight
                    || density != this.gradientDensity) {
                int topColor = Color.argb(72, 0, 0, 0);
                int edgeColor = Color.argb(38, 0, 0, 0);
                Shader.TileMode clamp = Shader.TileMode.CLAMP;
                // Each edge fades from translucent black to transparent inward; the top edge is
                // darker than the other three.
                topShade = new LinearGradient(0.0F, 0.0F, 0.0F, shade,
                        topColor, 0, clamp);
                bottomShade = new LinearGradient(0.0F, screenHeight, 0.0F, screenHeight - shade,
                        edgeColor, 0, clamp);
                leftShade = new LinearGradient(0.0F, 0.0F, shade, 0.0F,
                        edgeColor, 0, clamp);
                rightShade = new LinearGradient(screenWidth, 0.0F, screenWidth - shade, 0.0F,
                        edgeColor, 0, clamp);
                int highlightTop = Color.argb(15, 255, 255, 255);
                int highlightBottom = Color.argb(15, 0, 0, 0);
                // Vertical ramp: faint white at the top, clear at 35% of the height, faint black
                // at the bottom.
                int[] colorsRamp = {highlightTop, 0, highlightBottom};
                float[] stops = {0.0F, 0.35F, 1.0F};
                highlight = new LinearGradient(0.0F, 0.0F, 0.0F, screenHeight,
                        colorsRamp, stops, clamp);
                gradientWidth = screenWidth;
                gradientHeight = screenHeight;
                gradientDensity = density;
            }

            LinearGradient highlightPaint = this.highlight;
            Paint gradientPaint = this.gradientPaint;
            // All overlays are drawn inside the rounded clip; the shader is cleared afterwards so
            // gradientPaint keeps none between frames.
            gradientPaint.setShader(highlightPaint);
            canvas.drawRect(0.0F, 0.0F, screenWidth, screenHeight, gradientPaint);
            gradientPaint.setShader(topShade);
            canvas.drawRect(0.0F, 0.0F, screenWidth, shade, gradientPaint);
            gradientPaint.setShader(bottomShade);
            canvas.drawRect(0.0F, screenHeight - shade, screenWidth, screenHeight, gradientPaint);
            gradientPaint.setShader(leftShade);
            canvas.drawRect(0.0F, 0.0F, shade, screenHeight, gradientPaint);
            gradientPaint.setShader(rightShade);
            canvas.drawRect(screenWidth - shade, 0.0F, screenWidth, screenHeight, gradientPaint);
            gradientPaint.setShader(null);
            canvas.restoreToCount(bounds);

            // The border is stroked after the clip is dropped so its full width shows.
            accentPaint.setStyle(Paint.Style.STROKE);
            accentPaint.setStrokeWidth(Math.max(1.0F, density));
            accentPaint.setColor(colors.inkColor);
            canvas.drawPath(clip, accentPaint);
            canvas.restore();
        }

        Path outline = this.outlinePath;
        if (state.centerHighlight) {
            this.buildOutline(layout, navStyle, density, outline);
            this.drawShadow(canvas, outline, density);
        }

        float[] bounds = this.bounds;
        if (state.downHighlight) {
            // Down-key shape: the square from computeSquareBounds with a corner radius
            // proportional to its width, later trimmed to a downward wedge under the center key.
            WallpaperColorUtils.computeSquareBounds(soundLeft, soundTop, soundRight, soundBottom, left, top, right, bottom, density, this.bounds);
            float bodyRadius = Math.max(0.0F, (bounds[2] - bounds[0]) * 0.27118644F);
            this.addShape(outline, navStyle, bounds, bodyRadius);
            float centerX = (left + right) / 2.0F;
            float centerY = (top + bottom) / 2.0F;
            // The triangle's apex is the center key's middle and it spreads down at 45 degrees,
            // sized by the larger side of the square so it reaches past the shape's lower edge.
            float radius = Math.max(bounds[2] - bounds[0], bounds[3] - bounds[1]);
            Path speaker = this.tempPath;
            speaker.reset();
            speaker.moveTo(centerX, centerY);
            speaker.lineTo(centerX - radius, centerY + radius);
            speaker.lineTo(centerX + radius, centerY + radius);
            speaker.close();
            // Path.op returns false when it fails; the outline is then cleared so drawShadow
            // paints nothing.
            if (!outline.op(speaker, Path.Op.INTERSECT)) {
                outline.reset();
            } else {
                // tempPath is reused to hold the center key outline, which is cut out so the
                // shadow covers only the part below it.
                this.buildOutline(layout, navStyle, density, speaker);
                if (!outline.op(speaker, Path.Op.DIFFERENCE)) {
                    outline.reset();
                }
            }

            this.drawShadow(canvas, outline, density);
        }

        if (state.softRightHighlight) {
            // Linear search for the key named soft_right; if none exists nothing is drawn for this
            // highlight.
            Iterator iterator = rows.iterator();
            KeyInfo softRight = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                KeyInfo row = (KeyInfo) iterator.next();
                if (row.name.equals("soft_right")) {
                    softRight = row;
                    break;
                }
            }

            if (softRight != null) {
                KeyBounds key = softRight.bounds;
                float keyLeft = key.left;
                float keyTop = key.top;
                float keyRight = key.right;
                float keyBottom = key.bottom;
                float[] inner = this.corners;
                WallpaperColorUtils.computeInnerRect(keyLeft, keyTop, keyRight, keyBottom, density, inner);
                float height2 = inner[3] - inner[1];
                // Corner radius from WallpaperColorUtils.scaleTouchSlop, given the key name, the
                // inner height and the color scheme.
                float frameRadius = WallpaperColorUtils.scaleTouchSlop(softRight.name, height2, colors);
                outline.reset();
                float iLeft = inner[0];
                float iTop = inner[1];
                float iRight = inner[2];
                float iBottom = inner[3];
                RectF innerRect = this.rectF;
                innerRect.set(iLeft, iTop, iRight, iBottom);
                outline.addRoundRect(innerRect, frameRadius, frameRadius, Path.Direction.CW);
                this.drawShadow(canvas, outline, density);
            }
        }

        // Drops the layout transform; the ripple below is placed in view pixels.
        canvas.restore();
        HitArea state2 = (HitArea) state.touch;
        if (state2.visible) {
            // With a target, the interpolated position is replaced by the target key's center
            // while the ripple's scale and alpha are kept.
            String targetKey = state.touchTarget;
            if (targetKey != null) {
                if ("center".equals(targetKey)) {
                    float[] anchor = this.corners;
                    anchor[0] = (left + right) / 2.0F;
                    anchor[1] = (top + bottom) / 2.0F;
                } else if ("down".equals(targetKey)) {
                    float[] anchor = this.bounds;
                    WallpaperColorUtils.computeSquareBounds(soundLeft, soundTop, soundRight, soundBottom, left, top, right, bottom, density, anchor);
                    float[] corners = this.corners;
                    corners[0] = (left + right) / 2.0F;
                    corners[1] = (bottom + anchor[3]) / 2.0F;
                } else {
                    KeyInfo keyRef = null;
                    Iterator iterator = rows.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        KeyInfo row = (KeyInfo) iterator.next();
                        if (row.name.equals(targetKey)) {
                            keyRef = row;
                            break;
                        }
                    }

                    // A target key missing from the layout falls back to the unmoved ripple.
                    if (keyRef == null) {
                        pool.drawRipple(canvas, state2, widthScale, heightScale);
                        return;
                    }

                    KeyBounds key = keyRef.bounds;
                    float[] anchor = this.corners;
                    anchor[0] = (key.left + key.right) / 2.0F;
                    anchor[1] = (key.top + key.bottom) / 2.0F;
                }

                float[] anchor = this.corners;
                float xx = state2.scale;
                float yy = state2.alpha;
                // Layout point to view pixels, then to reference units shifted 15 left and up;
                // e.g. fx 400 with widthScale 2 gives x 185.
                float fx = anchor[0] * scale + translateX;
                float fy = anchor[1] * scale + translateY;
                state2 = new HitArea(fx / widthScale - 15.0F,
                        fy / heightScale - 15.0F, xx, yy, true);
            }
        }

        pool.drawRipple(canvas, state2, widthScale, heightScale);
    }

    /**
     * Builds the center key shape into path: computeRoundRect writes its box into corners, and the
     * corner radius is that width times 0.29166666, e.g. width 48 gives about 14. It overwrites
     * corners, so callers read corners only after it returns.
     */
    public final void buildOutline(GridLayoutResult layout, NavStyle navStyle, float density, Path path) {
        KeyBounds fourth = (KeyBounds) layout.fourth;
        WallpaperColorUtils.computeRoundRect(fourth.left, fourth.top, fourth.right, fourth.bottom, density, false, this.corners);
        float[] corners = this.corners;
        float radius = Math.max(0.0F, (corners[2] - corners[0]) * 0.29166666F);
        this.addShape(path, navStyle, corners, radius);
    }

    /**
     * Replaces the path with a rounded rectangle for NavStyle.SQUARE and an oval for every other
     * style, over fs as [left, top, right, bottom]; size is used only by the rounded rectangle.
     */
    public final void addShape(Path path, NavStyle navStyle, float[] fs, float size) {
        path.reset();
        float left = fs[0];
        float top = fs[1];
        float right = fs[2];
        float bottom = fs[3];
        RectF rectF = this.rectF;
        rectF.set(left, top, right, bottom);
        if (navStyle == NavStyle.SQUARE) {
            path.addRoundRect(rectF, size, size, Path.Direction.CW);
        } else {
            path.addOval(rectF, Path.Direction.CW);
        }
    }

    /**
     * Copies the path into shadowPath shifted down by max(1, density), then fills and strokes the
     * copy, leaving the caller's path untouched.
     */
    public final void drawShadow(Canvas canvas, Path path, float density) {
        float inset = Math.max(1.0F, density);
        Path shadowPath1 = this.shadowPath;
        shadowPath1.set(path);
        shadowPath1.offset(0.0F, inset);
        canvas.drawPath(shadowPath1, shadowPaint);
        Paint outline1 = this.outlinePaint;
        outline1.setStrokeWidth(inset);
        canvas.drawPath(shadowPath1, outline1);
    }

    @Override
    public final void bind(DeskItem item) {
        DeskPage page;
        if (item instanceof DeskPage) {
            page = (DeskPage) item;
        } else {
            page = null;
        }

        ArrayList items = this.items;
        items.clear();
        iconCache.clear();
        if (page != null) {
            items.addAll(page.entries);
        }

        this.itemCount = page == null ? 0 : Math.max(page.totalCount, items.size());
    }

    /**
     * Lays entries out in 22-unit rows from start, stopping at the first row that begins at or
     * past end or when entries run out. Each row has a 16x16 icon mask at x 2, 3 units below the
     * row top, and the label at x 21, 7 units down, limited to right - 23. drawPager calls it
     * twice: in ink, then in screen color under the selection clip.
     */
    public final void drawIcons(int start, int end, int right, int color, DeskView view) {
        for (int index = 0; index < items.size() && start + index * 22 < end; ++index) {
            DeskEntry item = (DeskEntry) items.get(index);
            // loadIcon runs every frame; a cached mask is used only while it returns the same
            // drawable instance.
            AnimatedIconDrawable icon = item.loadIcon(view.getContext(), view.iconStyle);
            boolean[] bits;
            if (icon == null) {
                bits = null;
            } else {
                IconMask cached = (IconMask) iconCache.get(item);
                if (cached != null && cached.drawable == icon) {
                    bits = cached.bits;
                } else {
                    // Render the icon at 16x16 and cache its opacity mask
                    if (iconBitmap == null) {
                        iconBitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                        iconCanvas = new Canvas(iconBitmap);
                    }
                    iconBitmap.eraseColor(0);
                    Rect saved = iconBounds;
                    // The drawable's own bounds are saved and restored so rendering the mask
                    // leaves them unchanged.
                    icon.copyBounds(saved);
                    icon.setBounds(0, 0, 16, 16);
                    icon.draw(iconCanvas);
                    icon.setBounds(saved);
                    iconBitmap.getPixels(iconPixels, 0, 16, 0, 0, 16, 16);
                    bits = AppUtils4.toBitMask(iconPixels, 16);
                    iconCache.put(item, new IconMask(icon, bits));
                }
            }

            if (bits != null) {
                int iconTop = start + index * 22 + 3;
                if (this.canvas != null) {
                    Paint paint = this.fillPaint;
                    paint.setColor(color);
                    // Each mask row is drawn as horizontal runs of set pixels
                    for (int row = 0; row < 16; row++) {
                        int runStart = -1;
                        // The loop runs to col 16 so a run touching the right edge is closed; e.g.
                        // set cells 3 to 6 become one rect from x 5 to 9.
                        for (int col = 0; col <= 16; col++) {
                            boolean set = col < 16 && bits[row * 16 + col];
                            if (set && runStart < 0) {
                                runStart = col;
                            } else if (!set && runStart >= 0) {
                                int y = iconTop + row;
                                this.canvas.drawRect(2 + runStart, y, 2 + col, y + 1, paint);
                                runStart = -1;
                            }
                        }
                    }
                }
            }

            String label = item.label;
            if (label == null) {
                label = "";
            }

            this.drawText(label, 21, start + index * 22 + 7, right - 23, 1, color);
        }
    }

    /**
     * When invert is set, an ink box is filled from 2 left of x and 1 above top, 9 tall and the
     * third argument plus 4 wide, and the text is drawn on it in the screen color; drawFooter
     * passes the text width as that third argument.
     */
    public final void drawLabel(String text, int x, int y, int top, boolean invert, ColorScheme2 colors) {
        if (invert) {
            this.fillRect(x - 2, top - 1, y + 4, 9, colors.inkColor);
        }

        this.drawText(text, x, top, Integer.MAX_VALUE, 1, invert ? colors.screenColor : colors.inkColor);
    }

    /**
     * Draws a 1-unit rule at grid.footerRow and labels 3 units below it: left at x 2, center
     * centered, right ending 2 before the edge; e.g. width 96 with a center label 20 wide puts it
     * at x 38. Empty strings are skipped.
     */
    public final void drawFooter(CellGrid grid, String left, String center, String right, boolean centerActive, boolean rightActive, ColorScheme2 colors) {
        int width = grid.columns;
        int top = grid.footerRow + 3;
        int color = colors.inkColor;
        this.fillRect(0, grid.footerRow, width, 1, color);
        if (!left.isEmpty()) {
            this.drawText(left, 2, top, Integer.MAX_VALUE, 1, color);
        }

        if (!center.isEmpty()) {
            int textWidth = this.measureText(1, center);
            this.drawLabel(center, (width - textWidth) / 2, textWidth, top, centerActive, colors);
        }

        if (!right.isEmpty()) {
            int textWidth = this.measureText(1, right);
            this.drawLabel(right, width - 2 - textWidth, textWidth, top, rightActive, colors);
        }
    }

    /**
     * Must wrap every screen helper: it sets canvas for them and clears it in finally, even if
     * drawing throws. Text antialiasing is on only for the SHARP path. Labels are reloaded
     * whenever the default locale differs from the one they were loaded for, including the first
     * call.
     */
    public final void drawScreen(Canvas canvas, CellGrid grid, PageState state, ColorScheme2 colors, boolean dynamicCells, DeskView view) {
        this.canvas = canvas;
        Paint text = this.textPaint;
        text.setAntiAlias(dynamicCells);
        text.setSubpixelText(dynamicCells);

        Context context = view.getContext();
        Locale currentLocale = Locale.getDefault();
        if (!currentLocale.equals(this.locale)) {
            this.locale = currentLocale;
            this.searchLabel = context.getString(R.string.retro_label_search);
            this.openLabel = context.getString(R.string.retro_label_open);
            this.backLabel = context.getString(R.string.retro_label_back);
            this.favoritesLabel = context.getString(R.string.retro_label_favorites);
            this.appsLabel = context.getString(R.string.retro_label_apps);
            this.settingsLabel = context.getString(R.string.retro_label_settings);
            this.allTabLabel = context.getString(R.string.retro_tab_all);
            this.emptyLabel = context.getString(R.string.retro_list_empty);
        }

        try {
            // The list page shows the pager with a search, open and back footer, with open blank
            // when no entries are bound; otherwise the clock page with a favorites, apps and
            // settings footer.
            if (state.listOpen) {
                this.drawPager(canvas, grid, state, colors, view);
                this.drawFooter(grid, this.searchLabel, this.items.isEmpty() ? "" : this.openLabel,
                        this.backLabel, false, state.backActive, colors);
            } else {
                this.drawClock(grid, colors, context);
                this.drawFooter(grid, this.favoritesLabel, this.appsLabel, this.settingsLabel,
                        state.appsActive, false, colors);
            }
        } finally {
            this.canvas = null;
        }
    }

    /**
     * Formats time and date only when the minute or default locale changes, following the device
     * 12/24-hour setting. Both lines are centered, never start left of x 2 and are limited to
     * width - 4.
     */
    public final void drawClock(CellGrid grid, ColorScheme2 colors, Context context) {
        long now = System.currentTimeMillis();
        long minute = now / 60000L;
        Locale currentLocale = Locale.getDefault();
        if (minute != this.lastMinute || !currentLocale.equals(this.lastLocale)) {
            boolean is24Hour = DateFormat.is24HourFormat(context);
            this.lastMinute = minute;
            this.lastLocale = currentLocale;
            Date date = new Date(now);
            String pattern = is24Hour ? "HH:mm" : "h:mm";
            this.timeText = new SimpleDateFormat(pattern, currentLocale).format(date);
            this.dateText = new SimpleDateFormat("EEE d MMM", currentLocale).format(date);
        }

        int width = grid.columns;
        int maxWidth = width - 4;
        int color = colors.inkColor;
        String time = this.timeText;
        int timeScale = grid.clockScale;
        int timeWidth = this.measureText(timeScale, time);
        this.drawText(this.timeText, Math.max(2, (width - timeWidth) / 2), grid.clockRow, maxWidth, timeScale, color);

        String date = this.dateText;
        int dateTop = grid.dateRow;
        int dateScale = 2;
        // A date too wide at scale 2 drops to scale 1 and moves 3 units down to stay near its row.
        if (this.measureText(2, date) > maxWidth) {
            dateTop += 3;
            dateScale = 1;
        }

        int dateWidth = this.measureText(dateScale, date);
        this.drawText(this.dateText, Math.max(2, (width - dateWidth) / 2), dateTop, maxWidth, dateScale, color);
    }

    /**
     * Draws the list page: a header with arrows, the tab title and a page counter, then the
     * entries with a highlighted selection band and, when they overflow, a scrollbar.
     */
    public final void drawPager(Canvas canvas, CellGrid grid, PageState state, ColorScheme2 colors, DeskView view) {
        float page = state.listPosition;
        int width = grid.columns;
        int color = colors.inkColor;
        int top = grid.headerRow;
        int textTop = top + 2;

        ArrayList items = this.items;
        // Rounds the fractional list position and clamps it to the last entry, or -1 when empty;
        // e.g. position 1.4 with 5 entries and itemCount 12 gives index 1 and text 2/12.
        int pageIndex = items.isEmpty() ? -1 : Math.min(items.size() - 1, Math.round(page));
        int displayIndex = pageIndex + 1;
        int count = this.itemCount;
        if (displayIndex != cachedIndex || count != cachedCount) {
            cachedIndex = displayIndex;
            cachedCount = count;
            // Shows 0/0 when the count is zero or negative; the shown index is at least 1.
            pageText = count <= 0 ? "0/0" : Math.max(1, displayIndex) + "/" + count;
        }

        String pages = this.pageText;
        int pagesWidth = this.measureText(1, pages);
        int pagesRight = width - 2;
        this.drawText(pages, pagesRight - pagesWidth, textTop, Integer.MAX_VALUE, 1, color);
        String leftArrow = "\u25c0";
        // Both arrows are spaced by the right-arrow glyph width; fillPaint's color is set before
        // each pixel-font draw, as drawText does.
        int arrowWidth = this.measureText(1, "\u25b6");
        Paint arrow = this.fillPaint;
        arrow.setColor(color);
        CallbackAdapter2 drawText = this.textDrawer;
        float textY = (float) textTop;
        PixelFont.drawPixelText(leftArrow, 0, 1, 2.0F, textY, 1.0F, drawText);

        int titleLeft = 2 + arrowWidth + 2;
        int titleMax = pagesRight - titleLeft - (arrowWidth + 2);
        // The title leaves room for the right arrow and, when present, the page counter plus a
        // 4-unit gap.
        int titleLimit = titleMax - (pagesWidth > 0 ? pagesWidth + 4 : 0);

        String title = this.allTabLabel;
        int titleWidth = this.drawText(title, titleLeft, textTop, titleLimit, 1, color);
        // The right arrow follows the title's actual drawn width, so it moves with short titles.
        int rightArrowX = titleLeft + titleWidth + 2;
        arrow.setColor(color);
        PixelFont.drawPixelText("\u25b6", 0, 1, rightArrowX, textY, 1.0F, drawText);
        this.fillRect(0, top + 11, width, 1, color);

        int listTop = grid.listTopRow(false);
        int listBottom = grid.listBottom;
        if (items.isEmpty()) {
            String empty = this.emptyLabel;
            int emptyMax = width - 4;
            int emptyWidth = Math.min(emptyMax, this.measureText(1, empty));
            this.drawText(empty, (width - emptyWidth) / 2, (listTop + listBottom) / 2 - 4, emptyMax, 1, color);
            return;
        }

        // Counts whole 22-unit rows that fit; the list scrolls when the total count exceeds it,
        // and the content then narrows by 4 for the scrollbar.
        int visibleCount = Math.max(0, (grid.listBottom - grid.listTopRow(false)) / 22);
        boolean scrollable = this.itemCount > visibleCount && visibleCount > 0;
        int contentWidth = scrollable ? width - 4 : width;

        int save = canvas.save();
        canvas.clipRect(0, listTop, width, listBottom);
        this.drawIcons(listTop, listBottom, contentWidth, color, view);
        // The selection is a filled ink band with the icons redrawn in screen color inside it, so
        // that row appears inverted.
        if (pageIndex >= 0) {
            float clamped = Math.min(page, (float) (items.size() - 1));
            // Fractional positions move the band smoothly, e.g. 1.5 puts it 33 units below
            // listTop.
            int selectedTop = listTop + Math.round((float) 22 * clamped);
            canvas.save();
            canvas.clipRect(0, selectedTop, contentWidth, selectedTop + 22);
            this.fillRect(0, selectedTop, contentWidth, 22, color);
            this.drawIcons(listTop, listBottom, contentWidth, colors.screenColor, view);
            canvas.restore();
        }

        canvas.restoreToCount(save);
        if (scrollable) {
            int scrollHeight = listBottom - listTop;
            // Thumb height is the visible share of the track with a floor of 8, e.g. a 110-unit
            // track with 5 of 12 visible gives 45.
            int thumb = Math.max(8, scrollHeight * visibleCount / this.itemCount);
            int right = width - 3;
            if (scrollHeight > 0 && this.canvas != null) {
                Paint paint = this.fillPaint;
                paint.setColor(color);
                for (int y = 0; y < scrollHeight; ++y) {
                    // The track is a 3-unit-wide dot pattern whose starting x alternates with
                    // (right + listTop + y) parity, giving a checkerboard.
                    for (int x = (right + listTop + y) & 1; x < 3; x += 2) {
                        this.canvas.drawRect(right + x, listTop + y, right + x + 1, listTop + y + 1, paint);
                    }
                }
            }

            this.fillRect(right, listTop, 3, thumb, color);
        }
    }

    /**
     * Does nothing for non-positive sizes or outside drawScreen.
     */
    public final void fillRect(int x, int y, int w, int h, int color) {
        if (w > 0 && h > 0 && this.canvas != null) {
            Paint paint = this.fillPaint;
            paint.setColor(color);
            this.canvas.drawRect(x, y, x + w, y + h, paint);
        }
    }

    /**
     * Returns the drawn width, or 0 for empty text, a non-positive limit or no canvas.
     */
    public final int drawText(String text, int x, int y, int maxWidth, int scale, int color) {
        if (text.isEmpty() || maxWidth <= 0 || this.canvas == null) {
            return 0;
        }

        // Text the pixel font cannot render falls back to bold system text at size 11 for scale 1
        // and 9*scale above that.
        if (!PixelFont.isRenderable(text)) {
            Paint paint = this.textPaint;
            paint.setColor(color);
            paint.setTextSize(scale <= 1 ? 11.0F : (float) (scale * 9));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centers the system glyphs vertically in a band 7*scale tall starting at y.
            float textY = (float) y + (float) (scale * 7) / 2.0F - (metrics.ascent + metrics.descent) / 2.0F;
            float textWidth = paint.measureText(text);
            if (textWidth <= (float) maxWidth) {
                this.canvas.drawText(text, (float) x, textY, paint);
                return (int) Math.ceil((double) textWidth);
            }

            float ellipsisWidth = paint.measureText("\u2026");
            // breakText keeps as many characters as leave room for the ellipsis after them.
            int count = paint.breakText(text, true, Math.max(0.0F, (float) maxWidth - ellipsisWidth), null);
            this.canvas.drawText(text, 0, count, (float) x, textY, paint);
            float xx = paint.measureText(text, 0, count);
            this.canvas.drawText("\u2026", xx + (float) x, textY, paint);
            return (int) Math.ceil((double) (xx + ellipsisWidth));
        }

        int charCount = text.length();
        this.fillPaint.setColor(color);
        float glyphWidth = PixelFont.measureSpacing(charCount, (float) scale);
        CallbackAdapter2 drawer = this.textDrawer;
        if (glyphWidth <= (float) maxWidth) {
            PixelFont.drawPixelText(text, 0, charCount, (float) x, (float) y, (float) scale, drawer);
            return (int) PixelFont.measureSpacing(charCount, (float) scale);
        }

        // The pixel-font path reserves 6*scale for the ellipsis and grows the prefix one character
        // at a time while it fits.
        int reservedWidth = scale * 6;
        int index = 0;
        while (PixelFont.measureSpacing(index + 1, (float) scale) <= (float) (maxWidth - reservedWidth)) {
            ++index;
        }

        PixelFont.drawPixelText(text, 0, index, (float) x, (float) y, (float) scale, drawer);
        // The ellipsis follows the prefix after a scale gap; the returned width counts 5*scale for
        // it.
        int ellipsisX = x + (index == 0 ? 0 : (int) PixelFont.measureSpacing(index, (float) scale) + scale);
        PixelFont.drawPixelText("\u2026", 0, 1, (float) ellipsisX, (float) y, (float) scale, drawer);
        return ellipsisX - x + scale * 5;
    }

    /**
     * Mirrors drawText's sizing rules without needing a canvas, so it can be called outside
     * drawScreen; note its argument order is scale, then text.
     */
    public final int measureText(int scale, String text) {
        if (text.isEmpty()) {
            return 0;
        }

        if (PixelFont.isRenderable(text)) {
            return (int) PixelFont.measureSpacing(text.length(), (float) scale);
        }

        Paint paint = this.textPaint;
        paint.setTextSize(scale <= 1 ? 11.0F : (float) (scale * 9));
        return (int) Math.ceil((double) paint.measureText(text));
    }

    /**
     * Half-open test: inRange(2190, 1890, 2190) is false.
     */
    public static boolean inRange(long value, long start, long end) {
        return value >= start && value < end;
    }

    @Override
    public final long getDurationMs() {
        return 8000L;
    }
}
