/*
 * Composites a layered grid image onto an icon canvas: an optional upscaled, color-blended source
 * bitmap, then a cached overlay buffer with faint cell lines and edge shading gradients, then a
 * stroked outline path. drawShadow is the entry point. The overlay, its cell-line tile shader and
 * its five gradients live in fields and are rebuilt only when canvas size, density, cell size,
 * grid placement or outline color change. drawShadow reads sourceBitmap, pixels, outlinePath,
 * hasSavedState and the two save counts from fields it never assigns, so these must be in place
 * before it runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

public final class ShadowRenderer {
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint();
    public final Paint tilePaint = new Paint();
    public final Paint gradientPaint = new Paint();
    public final Path outlinePath = new Path();
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public final Matrix matrix = new Matrix();
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG, 0);
    public Bitmap sourceBitmap;
    public Canvas sourceCanvas;
    /**
     * Scratch array for getPixels and setPixels; it must hold at least columns × rows entries or
     * getPixels throws.
     */
    public int[] pixels = new int[0];
    public int cachedMode = -1;
    public int cachedFlags = -1;
    public int saveCount;
    public int saveCountBase;
    public boolean hasSavedState;
    public Bitmap shadowBuffer;
    public Canvas shadowCanvas;
    public int lastLeft;
    public int lastTop;
    public int lastWidth;
    public int lastHeight;
    public int lastWidthKey = -1;
    public int lastHeightKey = -1;
    public LinearGradient topShadow;
    public LinearGradient bottomShadow;
    public LinearGradient leftShadow;
    public LinearGradient rightShadow;
    public LinearGradient highlight;
    /**
     * Cell size and color of the current tile shader; lastTileSize separately records what the
     * overlay buffer was last drawn with, 0 when no tiles were drawn.
     */
    public int tileSize = -1;
    public int tileColor;
    public int lastTileSize = -1;
    public int lastTileColor;
    public float lastScale = -1f;

    public ShadowRenderer() {
        // Filtering, anti-aliasing and dithering are off so each source pixel scaled up by
        // cellSize stays a hard-edged block, and the overlay buffer is copied without resampling.
        bitmapPaint.setFilterBitmap(false);
        bitmapPaint.setAntiAlias(false);
        bitmapPaint.setDither(false);
        tilePaint.setStyle(Paint.Style.FILL);
        gradientPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws only a non-empty rectangle, so left 5 and right 5, or right below left, draws nothing;
     * it uses strokePaint as it stands, which after drawShadow has STROKE style and the ink color.
     */
    public final void fillRectIfValid(Canvas canvas, int left, int top, int right, int bottom) {
        if (right <= left || bottom <= top) {
            return;
        }
        canvas.drawRect(left, top, right, bottom, strokePaint);
    }

    public final void drawShadow(Canvas iconCanvas, CellGrid cellGrid,
                            ColorScheme2 scheme, float density, int canvasWidth, int canvasHeight) {
        int gridWidth = cellGrid.columns;
        int gridHeight = cellGrid.rows;
        int cellSize = cellGrid.cellSize;
        int offsetX = cellGrid.originX;
        int offsetY = cellGrid.originY;

        boolean gridValid = gridWidth > 0 && gridHeight > 0;
        boolean canUseCellTiles = false;

        if (gridValid) {
            // With saved state the canvas is rolled back to saveCountBase and the source bitmap is
            // not redrawn, which also leaves cell tiles off for this frame.
            if (hasSavedState) {
                iconCanvas.restoreToCount(saveCountBase);
            } else {
                int pixelCount = gridWidth * gridHeight;
                // Round-trips the grid pixels through the pixels array so Logger5.blendMask can
                // rewrite them with the ink and grid colors before drawing; the array is read from
                // index 0 with stride gridWidth.
                sourceBitmap.getPixels(pixels, 0, gridWidth, 0, 0, gridWidth, gridHeight);
                Logger5.blendMask(pixels, pixelCount, scheme.inkColor, scheme.gridColor);
                sourceBitmap.setPixels(pixels, 0, gridWidth, 0, 0, gridWidth, gridHeight);

                srcRect.set(0, 0, gridWidth, gridHeight);
                // Each source pixel maps to a cellSize square: a 10×8 grid with cellSize 4 at
                // origin (2,3) fills (2,3) to (42,35).
                dstRect.set(offsetX, offsetY, offsetX + gridWidth * cellSize, offsetY + gridHeight * cellSize);
                iconCanvas.drawBitmap(sourceBitmap, srcRect, dstRect, bitmapPaint);
                canUseCellTiles = cellSize >= 3;
            }
        }

        int outlineColor = scheme.gridColor;
        int resolvedCellSize = canUseCellTiles ? cellSize : 0;
        // Because && binds tighter than ||, grid placement and outline color count only when tiles
        // are drawn; a change in canvas size, density or resolvedCellSize (say 4 to 0 when tiles
        // are dropped) forces a redraw on its own.
        boolean needsRedraw =
                shadowBuffer == null
                        || shadowBuffer.getWidth() != canvasWidth
                        || shadowBuffer.getHeight() != canvasHeight
                        || resolvedCellSize != lastTileSize
                        || density != lastScale
                        || canUseCellTiles
                        && (offsetX != lastLeft
                        || offsetY != lastTop
                        || gridWidth != lastWidth
                        || gridHeight != lastHeight
                        || outlineColor != lastTileColor);

        if (needsRedraw) {
            boolean sameCanvasSize =
                    shadowBuffer != null
                            && shadowBuffer.getWidth() == canvasWidth
                            && shadowBuffer.getHeight() == canvasHeight;

            // A same-sized buffer is cleared and reused; otherwise a new one is made, at least 1×1
            // because createBitmap rejects zero dimensions.
            if (sameCanvasSize) {
                shadowBuffer.eraseColor(Color.TRANSPARENT);
            } else {
                shadowBuffer =
                        Bitmap.createBitmap(
                                Math.max(1, canvasWidth),
                                Math.max(1, canvasHeight),
                                Bitmap.Config.ARGB_8888);
                shadowCanvas = new Canvas(shadowBuffer);
            }

            if (canUseCellTiles) {
                Canvas targetCanvas = shadowCanvas;
                boolean needsNewTile = cellSize != tileSize || outlineColor != tileColor;
                if (needsNewTile) {
                    // One cell of the grid: its top row and left column are drawn as lines
                    Bitmap tileBitmap =
                            Bitmap.createBitmap(cellSize, cellSize, Bitmap.Config.ARGB_8888);
                    // Keeps the outline's RGB but sets alpha to 0x1E, whatever alpha the scheme
                    // color had.
                    int strokeColor = 0x1E000000 | (outlineColor & 0x00FFFFFF);
                    // With REPEAT tiling the top row and left column give one horizontal and one
                    // vertical line per cell, so cellSize 4 gives a line every 4 pixels.
                    for (int i = 0; i < cellSize; i++) {
                        tileBitmap.setPixel(i, 0, strokeColor);
                        tileBitmap.setPixel(0, i, strokeColor);
                    }
                    tilePaint.setShader(
                            new BitmapShader(
                                    tileBitmap,
                                    Shader.TileMode.REPEAT,
                                    Shader.TileMode.REPEAT));
                    tileSize = cellSize;
                    tileColor = outlineColor;
                }

                // Moves the shader origin to the grid origin so lines fall on cell borders; with
                // originX 10 and cellSize 4, vertical lines sit at x = 10, 14, 18 and so on.
                matrix.setTranslate(offsetX, offsetY);
                tilePaint.getShader().setLocalMatrix(matrix);

                targetCanvas.drawRect(
                        offsetX,
                        offsetY,
                        offsetX + gridWidth * cellSize,
                        offsetY + gridHeight * cellSize,
                        tilePaint);
            }

            Canvas targetCanvas = shadowCanvas;
            float effectiveDensity = density;
            // Width of each edge band: density 2 gives 10 pixels.
            float shadowSize = effectiveDensity * 5f;
            int dimensionKeyW = canvasWidth;
            int dimensionKeyH = canvasHeight;

            // The gradients are cached per canvas size and density.
            needsRedraw = dimensionKeyW != lastWidthKey || dimensionKeyH != lastHeightKey
                    || density != lastScale;
            if (needsRedraw) {
                // The top band starts at alpha 72 of 255 and the other three at 38, each fading to
                // transparent at shadowSize from its edge.
                int topAlpha = Color.argb(72, 0, 0, 0);
                int sideAlpha = Color.argb(38, 0, 0, 0);
                topShadow =
                        new LinearGradient(
                                0f,
                                0f,
                                0f,
                                shadowSize,
                                topAlpha,
                                0,
                                Shader.TileMode.CLAMP);
                bottomShadow =
                        new LinearGradient(
                                0f,
                                dimensionKeyH,
                                0f,
                                dimensionKeyH - shadowSize,
                                sideAlpha,
                                0,
                                Shader.TileMode.CLAMP);
                leftShadow =
                        new LinearGradient(
                                0f,
                                0f,
                                shadowSize,
                                0f,
                                sideAlpha,
                                0,
                                Shader.TileMode.CLAMP);
                rightShadow =
                        new LinearGradient(
                                dimensionKeyW,
                                0f,
                                dimensionKeyW - shadowSize,
                                0f,
                                sideAlpha,
                                0,
                                Shader.TileMode.CLAMP);
                // Full-height tint: faint white at the top, clear at 35% of the height, faint
                // black at the bottom.
                highlight =
                        new LinearGradient(
                                0f,
                                0f,
                                0f,
                                dimensionKeyH,
                                new int[] {
                                        Color.argb(15, 255, 255, 255),
                                        0,
                                        Color.argb(15, 0, 0, 0)
                                },
                                new float[] {0f, 0.35f, 1f},
                                Shader.TileMode.CLAMP);
                lastWidthKey = dimensionKeyW;
                lastHeightKey = dimensionKeyH;
            }

            // The highlight covers the whole buffer first and the four bands are drawn over it, so
            // corners get two overlapping bands.
            Paint shadowPaint = gradientPaint;
            Shader shader = highlight;
            shadowPaint.setShader(shader);
            targetCanvas.drawRect(0f, 0f, dimensionKeyW, dimensionKeyH, shadowPaint);

            shader = topShadow;
            shadowPaint.setShader(shader);
            targetCanvas.drawRect(0f, 0f, dimensionKeyW, shadowSize, shadowPaint);

            shader = bottomShadow;
            shadowPaint.setShader(shader);
            targetCanvas.drawRect(
                    0f,
                    dimensionKeyH - shadowSize,
                    dimensionKeyW,
                    dimensionKeyH,
                    shadowPaint);

            shader = leftShadow;
            shadowPaint.setShader(shader);
            targetCanvas.drawRect(0f, 0f, shadowSize, dimensionKeyH, shadowPaint);

            shader = rightShadow;
            shadowPaint.setShader(shader);
            targetCanvas.drawRect(
                    dimensionKeyW - shadowSize,
                    0f,
                    dimensionKeyW,
                    dimensionKeyH,
                    shadowPaint);

            // Clearing the shader stops gradientPaint holding the last gradient; the last* fields
            // then record what the buffer shows for the next needsRedraw check.
            shader = null;
            shadowPaint.setShader(shader);
            lastTileSize = resolvedCellSize;
            lastLeft = offsetX;
            lastTop = offsetY;
            lastWidth = gridWidth;
            lastHeight = gridHeight;
            lastTileColor = outlineColor;
            lastScale = density;
        }

        // The buffer is composited on every call, redrawn or not, and the canvas is restored to
        // saveCount before the outline is stroked.
        iconCanvas.drawBitmap(shadowBuffer, 0f, 0f, bitmapPaint);
        iconCanvas.restoreToCount(saveCount);

        Paint smoothPaint = strokePaint;
        smoothPaint.setStyle(Paint.Style.STROKE);
        // The outline is at least 1 pixel wide; at density 2.5 it is 2.5 pixels.
        smoothPaint.setStrokeWidth(Math.max(1f, density));
        smoothPaint.setColor(scheme.inkColor);
        iconCanvas.drawPath(outlinePath, smoothPaint);
    }
}
