/*
 * Draws one of two preview mockups onto a canvas, picked by mode, using a FolderPreviewView's
 * paints, config and drawing helpers. Mode 0 draws a home screen: a background or gradient,
 * optional system bars or a clock face, then one of two contents. If the snapshot is loaded, its
 * items go on a grid. If not, it draws a placeholder date, a search pill and a capped grid of
 * generic icons. Any other mode draws a fixed dark menu screen. The view's Paint and RectF objects
 * are reconfigured before each use, so settings carry from step to step.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Stateless apart from the mode and target view, so one instance can be redrawn at any size by
 * passing new width and height.
 */
public final class ArrayRenderer implements CanvasRenderer {
    /**
     * 0 selects the home-screen preview; every other value falls to the default menu mockup.
     */
    public final int mode;
    public final FolderPreviewView widget;

    public ArrayRenderer(FolderPreviewView widget, int mode) {
        this.mode = mode;
        this.widget = widget;
    }

    @Override
    public final void draw(Canvas canvas, float width, float height) {
        float bottomPx;
        float topPx;
        switch (this.mode) {
            case 0:
                FolderPreviewView widget = this.widget;
                Paint paint = widget.textPaint;
                RectF titleOffsetX = widget.tempRect;
                Paint paint2 = widget.fillPaint;
                IconRequest iconRequest = widget.config;
                // In dark mode the view draws its own background. Otherwise the gradient ends are
                // two fixed colours, each combined with the accent colour through ColorUtils.blend
                // using factors 0.035 and 0.055.
                if (iconRequest.darkMode) {
                    widget.drawBackground(canvas, width, height);
                } else {
                    widget.drawGradient(canvas, width, height, ColorUtils.blend(-525826, 0.035f, iconRequest.accentColor), ColorUtils.blend(-1577740, 0.055f, widget.config.accentColor));
                }
                if (widget.config.showSystemBars) {
                    topPx = widget.getStatusBarHeight();
                } else {
                    topPx = 0.0f;
                }
                if (widget.config.showSystemBars) {
                    bottomPx = widget.getNavigationBarHeight();
                } else {
                    bottomPx = 0.0f;
                }
                // Usable content height between the bars, never below 1. Example: height 1000, top
                // 60, bottom 40 gives max(61, 960) - 60 = 900. With height 80 the bars overlap,
                // giving max(61, 40) - 60 = 1.
                float f = Math.max(1.0f + topPx, height - bottomPx) - topPx;
                boolean z2 = widget.config.darkMode;
                if (widget.config.showSystemBars) {
                    widget.drawTopBar(canvas, width, height, topPx, z2);
                    widget.drawBottomBar(canvas, width, height, bottomPx, z2);
                } else {
                    widget.drawClockFace(canvas, width, height, z2);
                }
                LayoutSnapshot layoutSnapshot = widget.folder;
                // Placeholder header for a missing or unloaded snapshot. Execution then skips the
                // item loop and reaches the generic icon grid further down.
                if (layoutSnapshot == null || !layoutSnapshot.loaded) {
                    int i = z2 ? -268435457 : -870897078;
                    int i2 = z2 ? 872415231 : -285738757;
                    float f2 = width / 2.0f;
                    // The date text baseline sits 14.5% of the content height below the top bar,
                    // at a text size of 6% of the width.
                    float f3 = topPx + (0.145f * f);
                    float f4 = 0.06f * width;
                    Paint.Align align = Paint.Align.CENTER;
                    paint.setTextAlign(align);
                    paint.setColor(i);
                    paint.setTextSize(f4);
                    paint.setTypeface(widget.getTypeface(0));
                    canvas.drawText("Friday", f2, f3, paint);
                    // The search pill's top moves with searchBarPosition: 0 puts it 21% down the
                    // content area and 1 puts it 56% down. Its height is the larger of 10% of the
                    // width and 4.5% of the content height.
                    float f5 = (iconRequest.searchBarPosition * 0.35f) + 0.21f;
                    float f6 = topPx + (f * f5);
                    float max = Math.max(width * 0.1f, 0.045f * f);
                    paint2.setColor(i2);
                    titleOffsetX.set(0.12f * width, f6, width * 0.88f, f6 + max);
                    float f7 = max / 2.0f;
                    // A corner radius of half the height rounds the ends fully into a pill
                    // spanning 12% to 88% of the width.
                    canvas.drawRoundRect(titleOffsetX, f7, f7, paint2);
                    paint.setTextAlign(align);
                    paint.setColor(-12417548);
                    paint.setTextSize(0.074f * width);
                    paint.setTypeface(widget.getTypeface(1));
                    canvas.drawText("", 0.21f * width, f6 + (0.68f * max), paint);
                    float f8 = f6 + (max * 0.5f);
                    // Two small dots, centred vertically in the pill, at 76% and 83% of the width.
                    widget.drawCircle(canvas, 0.76f * width, f8, 0.014f * width, -1424587);
                    widget.drawCircle(canvas, width * 0.83f, f8, 0.016f * width, -12417548);
                }
                LayoutSnapshot layoutSnapshot2 = widget.folder;
                if (layoutSnapshot2 != null && layoutSnapshot2.loaded) {
                    GridLayout gridLayout = widget.buildGridLayout(width, topPx, f, iconRequest.rows, iconRequest.columns, iconRequest.horizontalPadding, iconRequest.verticalPadding, layoutSnapshot2.fillHeight);
                    ArrayList<LauncherItemNode> arrayList = layoutSnapshot2.items;
                    int i3 = 0;
                    // Items with a negative cellIndex take the running item count, which rises for
                    // every item, placed or not. Example: cellIndex values 5, -1, -1 put the
                    // second item at 1 and the third at 2. Row and column come from division by
                    // the column count: with 4 columns, index 9 is row 2, column 1. Items past the
                    // last row are skipped.
                    for (LauncherItemNode launcherItemNode : arrayList) {
                        int i4 = launcherItemNode.cellIndex;
                        int i5 = launcherItemNode.type;
                        if (i4 < 0) {
                            i4 = i3;
                        }
                        i3++;
                        int i6 = gridLayout.columns;
                        int i7 = i4 / i6;
                        int i8 = i4 % i6;
                        if (i4 >= 0 && i7 < gridLayout.rows) {
                            // Spans are held between 1 and the cells left in that row or column,
                            // so a card never runs off the grid. Example: column 3 of 4 allows a
                            // spanX of at most 1.
                            int a = ClampUtils.clamp(launcherItemNode.spanX, 1, i6 - i8);
                            int a2 = ClampUtils.clamp(launcherItemNode.spanY, 1, gridLayout.rows - i7);
                            float f9 = gridLayout.left;
                            float f10 = gridLayout.cellWidth;
                            float f11 = gridLayout.top;
                            float f12 = gridLayout.cellHeight;
                            // f15 and f13 are the cell's left and top, and f14 and f16 are its
                            // width and height after spanning.
                            float f13 = (i7 * f12) + f11;
                            float f14 = a * f10;
                            float f15 = (i8 * f10) + f9;
                            float f16 = a2 * f12;
                            // Type 20000 and types 50000 to 99999 always draw as cards. Other
                            // types draw as an icon only when they span a single cell.
                            if (i5 != 20000 && (i5 < 50000 || i5 > 99999)) {
                                if (a <= 1 && a2 <= 1) {
                                    Cam16Color metrics = widget.computeCellMetrics(f14, f16, iconRequest.showLabels);
                                    float f17 = f15 + metrics.iconOffsetX;
                                    float f18 = f13 + metrics.iconOffsetY;
                                    // LauncherItemNode.usesItemIcon chooses between the item's own
                                    // icon and the app icon renderer.
                                    if (LauncherItemNode.usesItemIcon(i5)) {
                                        widget.drawItemIcon(canvas, f17, f18, metrics.iconSize, launcherItemNode);
                                    } else {
                                        widget.drawAppIcon(canvas, f17, f18, metrics.iconSize, launcherItemNode);
                                    }
                                    if (iconRequest.showLabels) {
                                        widget.drawItemTitle(f17, f13 + metrics.labelOffsetY, metrics.labelWidth, metrics.labelHeight, iconRequest.darkMode ? -385875969 : -1284803968, launcherItemNode, canvas);
                                    }
                                    // Skips the card drawing below, which is reached only by
                                    // spanned or special items.
                                    continue;
                                }
                            }
                            // Larger or special items are drawn as cards
                            float max2 = Math.max(1.0f, Math.min(f10, f12) * 0.055f);
                            // Cards are inset from the cell by 5.5% of the smaller cell side, and
                            // by at least 1 px. Example: a 200 x 250 cell gets an 11 px inset.
                            // Card sides are floored at 1 and corners use 12% of the shorter side.
                            float f19 = f15 + max2;
                            float f20 = f13 + max2;
                            float f21 = (f15 + f14) - max2;
                            float f22 = (f13 + f16) - max2;
                            float max3 = Math.max(1.0f, f21 - f19);
                            float max4 = Math.max(1.0f, f22 - f20);
                            float min = Math.min(max3, max4) * 0.12f;
                            int i9 = launcherItemNode.color;
                            paint2.setColor(-704643073);
                            titleOffsetX.set(f19, f20, f21, f22);
                            canvas.drawRoundRect(titleOffsetX, min, min, paint2);
                            // Type 50002 draws a settings card and 50001 a folder panel in the
                            // item's colour. Anything else gets a generic sketch: a label line, a
                            // block in the item colour at alpha 130, and two grey bars.
                            if (i5 == 50002) {
                                widget.drawSettingsCard(f19, f20, f21, f22, launcherItemNode, canvas);
                            } else if (i5 == 50001) {
                                widget.drawFolderPanel(f19, f20, f21, f22, i9, launcherItemNode, canvas);
                            } else {
                                float f23 = f19 + (max3 * 0.1f);
                                widget.drawLabelLine(canvas, launcherItemNode, f23, f20 + (0.24f * max4), max3 * 0.68f, max4 * 0.14f, -1284803968, 1);
                                paint2.setColor(ColorUtils.withAlpha(i9, 130));
                                titleOffsetX.set(f23, f20 + (0.42f * max4), (0.3f * max3) + f19, f20 + (0.66f * max4));
                                float f24 = 0.05f * max4;
                                canvas.drawRoundRect(titleOffsetX, f24, f24, paint2);
                                paint2.setColor(577467008);
                                float f25 = f19 + (0.36f * max3);
                                titleOffsetX.set(f25, f20 + (0.43f * max4), f21 - (0.12f * max3), f20 + (0.51f * max4));
                                float f26 = 0.04f * max4;
                                canvas.drawRoundRect(titleOffsetX, f26, f26, paint2);
                                titleOffsetX.set(f25, f20 + (0.61f * max4), f19 + (max3 * 0.72f), f20 + (0.69f * max4));
                                canvas.drawRoundRect(titleOffsetX, f26, f26, paint2);
                            }
                        }
                    }
                    // The overlays are drawn after all items so they sit on top of the grid.
                    widget.drawSearchIndicator(canvas, gridLayout);
                    widget.drawWallpaperGrid(canvas, gridLayout, layoutSnapshot2);
                    return;
                }
                // The fallback grid always fills the height. Its top is pushed down to at least
                // 32% of the content area, below the placeholder date and pill. Example: top bar
                // 60 and content 900 give a top of at least 348. Cell height is then recomputed
                // from the remaining space.
                GridLayout gridLayout2 = widget.buildGridLayout(width, topPx, f, iconRequest.rows, iconRequest.columns, iconRequest.horizontalPadding, iconRequest.verticalPadding, true);
                gridLayout2.top = Math.max(gridLayout2.top, topPx + (f * 0.32f));
                gridLayout2.cellHeight = Math.max(1.0f, (gridLayout2.bottom - gridLayout2.top) / iconRequest.rows);
                IconRequest iconRequest2 = widget.config;
                int[] iArr = {};
                for (int i10 = 0; i10 < iconRequest2.rows; i10++) {
                    for (int i11 = 0; i11 < iconRequest2.columns; i11++) {
                        int i12 = (iconRequest2.columns * i10) + i11;
                        // At most 18 placeholder cells are drawn. A 5 x 4 grid fills only its
                        // first 18 cells.
                        if (i12 < Math.min(iconRequest2.rows * iconRequest2.columns, 18)) {
                            float f27 = gridLayout2.left;
                            float f28 = gridLayout2.cellWidth;
                            float f29 = gridLayout2.top;
                            float f30 = gridLayout2.cellHeight;
                            float f31 = (i10 * f30) + f29;
                            float f32 = (i11 * f28) + f27;
                            Cam16Color metrics2 = widget.computeCellMetrics(f28, f30, iconRequest2.showLabels);
                            float f33 = metrics2.iconOffsetX + f32;
                            float f34 = metrics2.iconOffsetY + f31;
                            widget.drawIconOrFallback(canvas, f33, f34, metrics2.iconSize, iArr[i12 % 6], null);
                            // Placeholder labels are a shadow bar raised by 45% of the label
                            // height. Its length is 72% of the label width, capped at 18% of the
                            // view width.
                            if (iconRequest2.showLabels) {
                                widget.drawShadowBar(canvas, f33, (f31 + metrics2.labelOffsetY) - (0.45f * metrics2.labelHeight), Math.min(metrics2.labelWidth * 0.72f, 0.18f * width));
                            }
                        }
                    }
                }
                widget.drawSearchIndicator(canvas, gridLayout2);
                widget.drawWallpaperGrid(canvas, gridLayout2, null);
                return;
            default:
                // Menu mockup: a dark fill, then a frame inset by 8% of the width on every side.
                canvas.drawColor(-15393770);
                float f35 = 0.08f * width;
                FolderPreviewView widget2 = this.widget;
                Paint paint3 = widget2.fillPaint;
                paint3.setColor(-7691409);
                RectF rectF = widget2.tempRect;
                float f36 = width - f35;
                float f37 = height - f35;
                rectF.set(f35, f35, f36, f37);
                float f38 = width * 0.04f;
                canvas.drawRoundRect(rectF, f38, f38, paint3);
                paint3.setColor(855638016);
                // A translucent plain rectangle over the rounded frame tints it and squares off
                // its corners.
                canvas.drawRect(f35, f35, f36, f37, paint3);
                float f39 = width * 0.13f;
                float f40 = height * 0.17f;
                // Title and clock share a baseline at 17% of the height. Three badges follow at
                // 34%, 48% and 62%, and soft-key labels sit at 88%.
                widget2.drawTextLeft(canvas, "Menu", f39, f40, width * 0.09f, 1);
                widget2.drawTextLeft(canvas, "19:99", width * 0.7f, f40, width * 0.075f, 0);
                widget2.drawBadge(canvas, "Messages", width, height, 0.34f);
                widget2.drawBadge(canvas, "Contacts", width, height, 0.48f);
                widget2.drawBadge(canvas, "Log", width, height, 0.62f);
                float f41 = height * 0.88f;
                float f42 = 0.065f * width;
                widget2.drawTextLeft(canvas, "Options", f39, f41, f42, 1);
                widget2.drawTextLeft(canvas, "Select", width * 0.47f, f41, f42, 1);
                widget2.drawTextLeft(canvas, "Exit", width * 0.74f, f41, f42, 1);
                return;
        }
    }
}
