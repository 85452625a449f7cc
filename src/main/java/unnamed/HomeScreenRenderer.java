/*
 * Paints one animated mock home-screen scene onto a Canvas, laid out in a 390 by 844 design space
 * that drawFrame maps to the real canvas through scaleX, scaleY and their minimum, scale. Each
 * frame uses either a fixed state or one sampled from a 7000 ms loop. It rebuilds the cached
 * colour scheme, typefaces, labels and gradients only when their inputs change. It then draws, in
 * order, the background, the desktop grid items, an optional sliding panel, the footer bar with
 * its clock, and finally a touch ripple. The helpers drawGlyph, drawFolderIcon, drawLabel and
 * strokeRoundRect share the same fillPaint, textPaint, rectBuffer and pathBuffer instances with
 * drawFrame, so each helper sets the paint style it needs and drawing calls must not overlap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.lanravik.launcher.R;

import java.util.List;
import java.util.Locale;

/**
 * Acts both as a PageView, through draw, and as a ShellRenderer, through drawFrame,
 * getFrameDuration and onItemBound; draw only forwards to drawFrame.
 */
public final class HomeScreenRenderer implements PageView, ShellRenderer {

    /**
     * Length of the animation loop in milliseconds; drawFrame wraps the frame time to it and
     * getFrameDuration reports it, so the scripted touches and panel transitions repeat every 7
     * seconds.
     */
    private static final long CYCLE = 7000;
    /**
     * Scripted touch timeline built once in the static block and sampled every frame by
     * interpolateFrame with the wrapped cycle time.
     */
    public static final AdConsentManager TOUCH_PATH;
    /**
     * Design-space centres of the pinned icon slots inside the panel: three columns by two rows,
     * giving six slots filled row by row.
     */
    public static final float[] PINNED_X = {136, 226, 315};
    public static final float[] PINNED_Y = {406, 452};
    /**
     * Top edges of the three sidebar buttons in design units; the first entry is drawn as the
     * selected button, and each button's glyph and label sit 18 and 40 units below its entry.
     */
    public static final float[] SIDEBAR_BUTTON_Y = {289, 341, 401};
    /**
     * Four rectangles given as left, top, right, bottom in a 24-unit box, which drawGlyph scales
     * to the requested size; with size 20 each unit becomes 20/24 ≈ 0.83 px.
     */
    public static final float[][] START_GLYPH_RECTS = {{3, 3, 9.315F, 13.5675F}, {10.4325F, 3, 21, 13.5675F},
            {3, 14.685F, 13.5675F, 21}, {14.685F, 14.685F, 21, 21}};
    /**
     * Frame state used when the settings ask for a static preview: a hidden hit area and 1 for
     * both progress arguments, instead of values sampled from the cycle.
     */
    public static final OffsetHolder STATIC_STATE = new OffsetHolder(HitArea.HIDDEN, 1, 1);
    /**
     * Per-frame factors from the 390 by 844 design space; scale is the smaller of the two, so
     * circles, corners and text keep their proportions when the canvas aspect differs. For a 780
     * by 2000 canvas, scaleX is 2, scaleY is about 2.37 and scale is 2.
     */
    public float scaleX, scale, scaleY;
    /**
     * colorScheme is rebuilt only when the cached inputs below it change; panelGradientScheme
     * records which scheme instance panelGradient was built from.
     */
    public ColorScheme colorScheme, panelGradientScheme;
    /**
     * Inputs that colorScheme was last built from; drawFrame compares them with the current
     * settings to decide whether to rebuild it.
     */
    public int schemeAccentColor;
    public boolean schemeDarkTheme;
    public BackdropType backdropType;
    public BackgroundStyle backgroundStyle;
    /**
     * loadedTypeface is the settings typeface that the regular and bold faces were last resolved
     * for; the check is by reference.
     */
    public Typeface loadedTypeface, regularTypeface, boldTypeface;
    public boolean typefacesLoaded;
    /**
     * Cached shaders; each is recreated only when the canvas size it was built for, stored in the
     * fields below, differs from the current one.
     */
    public LinearGradient backgroundGradient, panelGradient;
    /**
     * Six localized strings loaded on the first frame: indices 0 to 2 label the sidebar buttons, 3
     * is the search hint, 4 the panel heading and 5 the pinned-folder heading.
     */
    public String[] labels;
    public String datePattern;
    /**
     * Shared drawing objects reused by every draw call so no per-frame allocation is needed; each
     * user resets style, colour and shader as it needs.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final RectF rectBuffer = new RectF();
    public final Path pathBuffer = new Path();
    /**
     * Used only at the end of each frame to draw the touch ripple.
     */
    public final GridLayoutResult overlayRenderer = new GridLayoutResult(14);
    /**
     * The value -1 never matches a real canvas size, so the first frame always builds both
     * gradients.
     */
    public float backgroundGradientHeight = -1, panelGradientWidth = -1, panelGradientHeight = -1;
    /**
     * Long.MIN_VALUE never equals a real minute count, which forces the clock text to be computed
     * on the first frame.
     */
    public long lastMinute = Long.MIN_VALUE;
    public String timeText = "";
    public String dateText = "";

    static {
        // Both touches use the same design point inside the footer band, which starts at y 784.
        // The first comes at 2230 ms, shortly before the opening windows that begin at 2310 and
        // 2380 ms. The second comes at 5527 ms, shortly before the closing windows that start at
        // 5677 ms.
        TaggedHolder3 builder = new TaggedHolder3(15);
        builder.beginTouch(2230L, 13.5F, 799.0F);
        builder.beginTouch(5527L, 13.5F, 799.0F);
        TOUCH_PATH = builder.snapshot();
    }

    /** The SearchShellView whose mode-2 scene this draws (kind is the renderer's tag). */
    public final SearchShellView view;

    public HomeScreenRenderer(int kind, SearchShellView view) {
        this.view = view;
    }

    /**
     * Passes the view both as the time source and as the CalendarWidget argument, which drawFrame
     * casts back to SearchShellView.
     */
    @Override
    public final void draw(Canvas canvas, float width, float height) {
        drawFrame(canvas, width, height, view.frameTime, view);
    }

    /**
     * Scales the colour's existing alpha by a factor clamped to 0..1 and keeps its RGB bits; for
     * 0x80FFFFFF and 0.5, alpha 128 becomes 64, giving 0x40FFFFFF. The unsigned shift keeps the
     * alpha positive for opaque colours.
     */
    public static int withAlpha(int color, float alpha) {
        int baseAlpha = (color >>> 24);
        int scaledAlpha = Math.round(Math.max(0, Math.min(1, alpha)) * baseAlpha);
        return (scaledAlpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Fills the four START_GLYPH_RECTS rectangles inside a box of the given size centred on the
     * point; each coordinate is multiplied by size/24 and offset from the box's top-left corner.
     * Leaves fillPaint in FILL style with the given colour.
     */
    public final void drawGlyph(Canvas canvas, float centerX, float centerY, float size, int color) {
        float scale = size / 24.0F;
        float left = centerX - size / 2.0F;
        float top = centerY - size / 2.0F;
        Paint paint = this.fillPaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        for (float[] rect : START_GLYPH_RECTS) {
            canvas.drawRect(left + rect[0] * scale, top + rect[1] * scale,
                    left + rect[2] * scale, top + rect[3] * scale, paint);
        }
    }

    /**
     * Draws a translucent white rounded square of the given size, then up to the first four
     * children of item as mini icons at 0.36 of that size in a 2 by 2 grid. Index 0 sits top-left,
     * 1 top-right, 2 bottom-left and 3 bottom-right, each 0.21 of the size from the centre. With
     * no children only the square is drawn. It overwrites rectBuffer, so callers must set that
     * again before reusing it.
     */
    public final void drawFolderIcon(Canvas canvas, float centerX, float centerY, float size, AgendaItem item,
            SearchShellView searchShellView) {
        Paint paint = this.fillPaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x40FFFFFF);
        float halfSize = size / 2.0F;
        RectF rectF = this.rectBuffer;
        rectF.set(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
        float corner = size * 0.24F;
        canvas.drawRoundRect(rectF, corner, corner, paint);
        List<AgendaItem> children = item.children;
        int count = Math.min(4, children.size());
        float iconSize = size * 0.36F;
        float offset = size * 0.21F;
        for (int index = 0; index < count; index++) {
            float childX = centerX + (index % 2 == 0 ? -offset : offset);
            float childY = centerY + (index < 2 ? -offset : offset);
            searchShellView.drawIcon(childX, childY, iconSize, 1.0F, children.get(index), canvas);
        }
    }

    /**
     * Draws left-aligned text at the given baseline in the regular or bold face; null or empty
     * text draws nothing, so callers can pass a missing label entry directly.
     */
    public final void drawLabel(Canvas canvas, String text, float x, float baseline, float textSize, int color,
            boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Typeface typeface = bold ? this.boldTypeface : this.regularTypeface;
        TextPaint textPaint = this.textPaint;
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, baseline, textPaint);
    }

    /**
     * Strokes whatever rectangle is currently in rectBuffer, so the caller must set it first. The
     * stroke is at least 1 px wide, and the paint is returned to FILL afterwards for the fills
     * that follow.
     */
    public final void strokeRoundRect(float radius, int color, Canvas canvas) {
        Paint paint = this.fillPaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, this.scale));
        paint.setColor(color);
        canvas.drawRoundRect(this.rectBuffer, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Expects calendarWidget to be a SearchShellView whose settings are ImageOptions; both casts
     * throw otherwise.
     */
    @Override
    public final void drawFrame(Canvas canvas, float canvasWidth, float canvasHeight, long time, CalendarWidget calendarWidget) {
        SearchShellView searchShellView = (SearchShellView) calendarWidget;
        // All literal coordinates below are in the 390 by 844 design space and are multiplied by
        // scaleX or scaleY, while sizes, radii and stroke widths use scale.
        this.scaleX = canvasWidth / 390.0F;
        this.scaleY = canvasHeight / 844.0F;
        this.scale = Math.min(this.scaleX, this.scaleY);
        ImageOptions settings = (ImageOptions) searchShellView.settings;
        OffsetHolder offsetHolder;
        // A static preview freezes the frame at STATIC_STATE; otherwise the state is built from
        // the cycle time.
        if (settings.staticPreview) {
            offsetHolder = STATIC_STATE;
        } else {
            long cycleTime = CycleSolver.wrap(time, CYCLE);
            // Each progress value is an opening window minus a closing window. The panel opens
            // over 2380–2681 ms and closes over 5677–5978 ms; the start highlight opens over
            // 2310–2380 ms and closes over 5705–5950 ms.
            float panelProgress = CycleSolver.progress(cycleTime, 2380L, 2681L)
                    - CycleSolver.progress(cycleTime, 5677L, 5978L);
            float startProgress = CycleSolver.progress(cycleTime, 2310L, 2380L)
                    - CycleSolver.progress(cycleTime, 5705L, 5950L);
            // Bundles the sampled touch with both progress values into the state read by the rest
            // of the frame.
            offsetHolder = new OffsetHolder(TOUCH_PATH.interpolateFrame(cycleTime), panelProgress, startProgress);
        }

        Context context = searchShellView.getContext();
        Boolean darkTheme = settings.darkTheme;
        // A null darkTheme setting means the system night mode is followed.
        boolean isDarkTheme = darkTheme != null ? darkTheme : ThemeColors.isDarkMode(context);
        int accentColor = ColorPalette3.resolveDisplayColor(settings.accentPreset, settings.accentColor, true);
        // The scheme is rebuilt only when one of its inputs differs from the cached copy;
        // otherwise the same ColorScheme instance is reused, which also keeps panelGradient valid.
        if (this.colorScheme == null
                || isDarkTheme != this.schemeDarkTheme
                || this.schemeAccentColor != accentColor
                || this.backdropType != settings.backdropType
                || this.backgroundStyle != settings.backgroundStyle) {
            darkTheme = settings.darkTheme;
            boolean systemThemeEnabled = darkTheme != null ? darkTheme : ThemeColors.isDarkMode(context);
            this.colorScheme = ColorScheme.createWith("system", systemThemeEnabled,
                    ColorPalette3.resolveDisplayColor(settings.accentPreset, settings.accentColor, true),
                    settings.backdropType, settings.backgroundStyle);
            this.schemeDarkTheme = isDarkTheme;
            this.schemeAccentColor = accentColor;
            this.backdropType = settings.backdropType;
            this.backgroundStyle = settings.backgroundStyle;
        }
        ColorScheme colorScheme = this.colorScheme;

        Typeface typeface = searchShellView.settings.typeface;
        // Typefaces are resolved on the first frame and again only when the settings typeface
        // reference changes; index 0 serves as the regular face and 1 as the bold face throughout.
        if (!this.typefacesLoaded || this.loadedTypeface != typeface) {
            this.loadedTypeface = typeface;
            this.regularTypeface = searchShellView.getTypefaceFor(0);
            this.boldTypeface = searchShellView.getTypefaceFor(1);
            this.typefacesLoaded = true;
        }

        Context textContext = searchShellView.getContext();
        // Labels are read on the first frame and kept for the life of the renderer.
        if (this.labels == null) {
            this.labels = new String[]{textContext.getString(R.string.desk_start_button),
                    textContext.getString(R.string.desk_start_apps), textContext.getString(R.string.desk_start_create),
                    textContext.getString(R.string.desk_search_hint), textContext.getString(R.string.desk_start_folders),
                    textContext.getString(R.string.desk_start_pinned_folder)};
        }
        TileLayout tileLayout = searchShellView.calendar;
        // Only a ThemePreviewSection supplies the desktop, pinned and footer items; for any other
        // layout those three sections are skipped and only the fixed elements are drawn.
        ThemePreviewSection themePreviewSection = tileLayout instanceof ThemePreviewSection ? (ThemePreviewSection) tileLayout : null;
        boolean hasBackground = searchShellView.config.useWallpaper;
        Paint paint = this.fillPaint;
        // With wallpaper enabled the view paints it; otherwise a cached three-stop vertical
        // gradient fills the canvas.
        if (hasBackground) {
            searchShellView.drawWallpaper(canvas, canvasWidth, canvasHeight);
        } else {
            // The gradient runs vertically, so only a height change needs a new shader.
            if (this.backgroundGradient == null || this.backgroundGradientHeight != canvasHeight) {
                this.backgroundGradient = new LinearGradient(0, 0, 0, canvasHeight,
                        new int[]{0xFF3D3D40, 0xFF2A2A2C, 0xFF141415}, new float[]{0, 0.48F, 1},
                        Shader.TileMode.CLAMP);
                this.backgroundGradientHeight = canvasHeight;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF000000);
            // Opaque black sets the paint alpha to full so the shader draws unfaded; the shader is
            // cleared right afterwards so later fills use plain colours.
            paint.setShader(this.backgroundGradient);
            canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);
            paint.setShader(null);
        }
        LauncherUtils.drawItemContent(canvas, canvasWidth, canvasHeight, searchShellView, true);
        TextPaint textPaint = this.textPaint;
        RectF rectF = this.rectBuffer;
        if (themePreviewSection != null) {
            List<AgendaItem> iconItems = themePreviewSection.titleRows;
            // A floor of one column avoids dividing by zero. With 4 columns each cell is 358.67/4
            // ≈ 89.67 units wide and each icon 80 units, so an item at cellX 1 starts at x 20 +
            // 89.67 = 109.67; rows are 86 units tall and start at y 78.
            int columnCount = Math.max(1, ((ImageOptions) searchShellView.settings).columns);
            float desktopCellWidth = 358.66666F / columnCount;
            float desktopIconSize = 320.0F / columnCount;
            for (int i = 0; i < iconItems.size(); i++) {
                AgendaItem agendaItem = iconItems.get(i);
                if (!(agendaItem.tag instanceof ItemInfo)) {
                    continue;
                }
                ItemInfo itemInfo = (ItemInfo) agendaItem.tag;
                // Items outside the column range are skipped, including any whose span would run
                // past the last column; a spanX below 1 counts as 1.
                if (itemInfo.cellX < 0 || itemInfo.cellX + Math.max(1, itemInfo.spanX) > columnCount) {
                    continue;
                }
                float cellLeft = 20 + itemInfo.cellX * desktopCellWidth;
                float cellTop = 78 + itemInfo.cellY * 86.0F;
                // Types 3, 4 and 6 are drawn only as translucent rounded placeholders spanning
                // their cells. A 2 by 2 item in 4 columns is 2 × 89.67 − 9.67 = 169.67 wide and 2
                // × 86 − 10 = 162 tall. Its bottom is capped at y 776, and if it is shorter than
                // 20 units after the cap it is skipped.
                if (itemInfo.itemType == 3 || itemInfo.itemType == 4 || itemInfo.itemType == 6) {
                    float widgetWidth = Math.max(1, itemInfo.spanX) * desktopCellWidth - (desktopCellWidth - desktopIconSize);
                    float widgetHeight = Math.max(1, itemInfo.spanY) * 86.0F;
                    float widgetBottom = Math.min(776, cellTop + widgetHeight - 10.0F);
                    if (widgetBottom - cellTop < 20) {
                        continue;
                    }
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0x2EFFFFFF);
                    rectF.set(cellLeft * scaleX, cellTop * scaleY, (cellLeft + widgetWidth) * scaleX, widgetBottom * scaleY);
                    float radius = 14.0F * scale;
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                    continue;
                }
                // An icon slot is 40 units of icon plus an 8-unit gap, with 10.5-unit label text
                // beneath. A slot whose label would cross y 784 is dropped; for example, cellY 8
                // gives a top of 766, and 766 + 48 + 10.5 = 824.5 > 784.
                float slotBottom = cellTop + 40 + 8;
                if (slotBottom + 10.5F > 784) {
                    continue;
                }
                float iconCenterX = cellLeft + desktopIconSize / 2.0F;
                float iconCenterY = cellTop + 20;
                float px = iconCenterX * scaleX;
                float py = iconCenterY * scaleY;
                // Only folders (type 2) and plain icons (type 1) get an icon and a label; other
                // types draw nothing here.
                if (itemInfo.itemType == 2) {
                    drawFolderIcon(canvas, px, py, 40 * scale, agendaItem, searchShellView);
                } else if (itemInfo.itemType == 1) {
                    searchShellView.drawIcon(px, py, 40 * scale, 1.0F, agendaItem, canvas);
                } else {
                    continue;
                }
                String label = agendaItem.title;
                float labelLeft = cellLeft * scaleX;
                float labelRight = (cellLeft + desktopIconSize) * scaleX;
                float labelBaseline = slotBottom * scaleY;
                float labelSize = 10.5F * scale;
                // Moves the baseline down from slotBottom using the scaled 10.5 size and the 0.93
                // factor; the other labels in this frame use the same factor to place text below a
                // top edge.
                labelBaseline = MathUtils.mulAdd(scale, 10.5F, 0.93F, labelBaseline);
                if (TextUtils.isEmpty(label)) {
                    continue;
                }
                textPaint.setTypeface(regularTypeface);
                textPaint.setTextSize(labelSize);
                textPaint.setColor(0xFFFFFFFF);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Clipping to the cell width cuts long titles at the cell edges instead of letting
                // them run into neighbouring cells; the save and restore pair removes the clip
                // before the next item.
                canvas.save();
                canvas.clipRect(labelLeft, labelBaseline - labelSize * 1.2F, labelRight, labelBaseline + labelSize * 0.4F);
                canvas.drawText(label, (labelLeft + labelRight) / 2.0F, labelBaseline, textPaint);
                canvas.restore();
                // Every text draw that switches to CENTER puts LEFT back afterwards, so textPaint
                // keeps left alignment between draws.
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
        // The whole panel block is skipped when its progress is 0 or less.
        boolean panelVisible = offsetHolder.offsetX > 0.0F;
        if (panelVisible) {
            float panelAlpha = offsetHolder.offsetX;
            // The save count is recorded so that restoreToCount at the end of the block unwinds
            // the layer or save made here, together with any nested saves.
            int panelSaveCount = canvas.getSaveCount();
            // Progress below 1 fades the whole panel through an offscreen layer; for example, 0.5
            // gives alpha 128. At full progress a plain save is used instead of a layer.
            int layerAlpha = Math.round(Math.min(1.0F, panelAlpha) * 255.0F);
            if (layerAlpha < 255) {
                canvas.saveLayerAlpha(0, 0, canvasWidth, canvasHeight, layerAlpha);
            } else {
                canvas.save();
            }
            // The panel slides up from 24 design units below its resting place and is scaled by a
            // factor derived from progress, about a pivot at its bottom centre (195, 777). At
            // progress 0.5 it sits 12 units low.
            float panelTravel = (1 - panelAlpha) * 24.0F * this.scaleY;
            canvas.translate(0.0F, panelTravel);
            float panelScale = CycleSolver.lerp(0.96F, 1.0F, panelAlpha);
            canvas.scale(panelScale, panelScale, 195.0F * this.scaleX, 777.0F * this.scaleY);
            float panelLeft = 12 * this.scaleX;
            float panelTop = 221 * this.scaleY;
            float panelRight = 378 * this.scaleX;
            float panelBottom = 777 * this.scaleY;
            rectF.set(panelLeft, panelTop, panelRight, panelBottom);
            paint.setStyle(Paint.Style.FILL);
            int[] gradientColors = colorScheme.iconTints;
            int footerColor = colorScheme.textSecondary;
            int accentColorValue = colorScheme.accentTint;
            // When the scheme provides tint colours, the panel is filled with a diagonal gradient
            // across its bounds, with the colours evenly spaced because the positions are null.
            // The gradient is cached by scheme instance and canvas size. Otherwise the panel uses
            // the scheme's primary colour.
            if (gradientColors != null) {
                paint.setColor(0xFF000000);
                if (this.panelGradient == null || this.panelGradientScheme != colorScheme
                        || this.panelGradientWidth != canvasWidth || this.panelGradientHeight != canvasHeight) {
                    this.panelGradient = new LinearGradient(12 * this.scaleX, 221 * this.scaleY, 378 * this.scaleX,
                            777 * this.scaleY, colorScheme.iconTints, null, Shader.TileMode.CLAMP);
                    this.panelGradientScheme = colorScheme;
                    this.panelGradientWidth = canvasWidth;
                    this.panelGradientHeight = canvasHeight;
                }
                paint.setShader(this.panelGradient);
            } else {
                paint.setColor(colorScheme.primary);
            }
            float panelCorner = 12 * this.scale;
            canvas.drawRoundRect(rectF, panelCorner, panelCorner, paint);
            paint.setShader(null);
            // rectBuffer still holds the panel bounds here, so the outline traces the same rounded
            // shape.
            strokeRoundRect(12 * this.scale, colorScheme.outline, canvas);
            float avatarCenterX = 45 * this.scaleX;
            float avatarCenterY = 255 * this.scaleY;
            float avatarRadius = 19 * this.scale;
            paint.setStyle(Paint.Style.FILL);
            // The avatar is a tinted disc. The head and shoulders drawn next are clipped to it,
            // which trims the shoulder oval: it reaches 20 units below the centre while the disc
            // radius is 19.
            paint.setColor(ColorUtils.blend(accentColorValue, 0.55F, 0xFFFFFFFF));
            canvas.drawCircle(avatarCenterX, avatarCenterY, avatarRadius, paint);
            canvas.save();
            Path avatarPath = this.pathBuffer;
            avatarPath.reset();
            avatarPath.addCircle(avatarCenterX, avatarCenterY, avatarRadius, Path.Direction.CW);
            canvas.clipPath(avatarPath);
            paint.setColor(ColorUtils.blend(accentColorValue, 0.2F, 0xFF000000));
            canvas.drawCircle(avatarCenterX, avatarCenterY - 1.6F * scale, 4.1F * scale, paint);
            float shoulderWidth = 7.8F * scale;
            float shoulderTop = avatarCenterY + 6.2F * scale;
            float shoulderBottom = avatarCenterY + 20 * scale;
            rectF.set(avatarCenterX - shoulderWidth, shoulderTop, avatarCenterX + shoulderWidth, shoulderBottom);
            canvas.drawOval(rectF, paint);
            canvas.restore();
            // Only index 0 is active. It gets the accent colour and a selectedTint rounded
            // backdrop 53 units tall from its top; the other buttons use textSecondary.
            for (int buttonIndex = 0; buttonIndex < SIDEBAR_BUTTON_Y.length; buttonIndex++) {
                boolean active = buttonIndex == 0;
                int itemColor = active ? accentColorValue : footerColor;
                if (active) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colorScheme.selectedTint);
                    float buttonLeft = 21 * scaleX;
                    float buttonTop = SIDEBAR_BUTTON_Y[buttonIndex] * scaleY;
                    float buttonRight = 70 * scaleX;
                    float buttonBottom = (SIDEBAR_BUTTON_Y[buttonIndex] + 53) * scaleY;
                    rectF.set(buttonLeft, buttonTop, buttonRight, buttonBottom);
                    float buttonCorner = 8 * scale;
                    canvas.drawRoundRect(rectF, buttonCorner, buttonCorner, paint);
                }
                float glyphCenterX = 45.5F * scaleX;
                float glyphCenterY = (SIDEBAR_BUTTON_Y[buttonIndex] + 18) * scaleY;
                float glyphSize = 17 * scale;
                if (buttonIndex == 0) {
                    drawGlyph(canvas, glyphCenterX, glyphCenterY, glyphSize, itemColor);
                } else if (buttonIndex == 1) {
                    // Button 1 is a 3 by 3 dot grid that uses dotUnit, which is scale × 16/24, as
                    // its unit. Each dot's radius is 2 × dotUnit. Because column − 1 and row − 1
                    // run from −1 to 1, the grid is centred on the glyph point.
                    float dotUnit = scale * 16 / 24.0F;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(itemColor);
                    for (int row = 0; row < 3; row++) {
                        for (int column = 0; column < 3; column++) {
                            float dotX = MathUtils.mulAdd(column - 1, 7.0F, dotUnit, glyphCenterX);
                            float dotY = MathUtils.mulAdd(row - 1, 7.0F, dotUnit, glyphCenterY);
                            canvas.drawCircle(dotX, dotY, dotUnit * 2.0F, paint);
                        }
                    }
                } else {
                    // Button 2 is a plus sign 13 units across, drawn with round caps; cap and
                    // style are reset afterwards so later fills are unaffected.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(Math.max(1, 1.2F * scale));
                    paint.setColor(itemColor);
                    float halfGlyphSize = (scale * 13) / 2.0F;
                    canvas.drawLine(glyphCenterX - halfGlyphSize, glyphCenterY, glyphCenterX + halfGlyphSize, glyphCenterY, paint);
                    canvas.drawLine(glyphCenterX, glyphCenterY - halfGlyphSize, glyphCenterX, glyphCenterY + halfGlyphSize, paint);
                    paint.setStrokeCap(Paint.Cap.BUTT);
                    paint.setStyle(Paint.Style.FILL);
                }
                // Labels 0 to 2 line up with the three buttons; a null or empty entry leaves the
                // button without a label.
                String label = this.labels == null ? null : this.labels[buttonIndex];
                float labelLeft = 45.5F * scaleX;
                float labelBaseline = (SIDEBAR_BUTTON_Y[buttonIndex] + 40) * scaleY;
                float labelSize = 9.5F * scale;
                if (!TextUtils.isEmpty(label)) {
                    textPaint.setTypeface(this.regularTypeface);
                    textPaint.setTextSize(labelSize);
                    textPaint.setColor(itemColor);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, labelLeft, labelBaseline, textPaint);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1, 1.3F * scale));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(colorScheme.textPrimary);
            float bellCenterX = 45 * scaleX;
            float bellCenterY = 701 * scaleY;
            canvas.drawCircle(bellCenterX, bellCenterY, 2.5F * scale, paint);
            canvas.drawCircle(bellCenterX, bellCenterY, 5.4F * scale, paint);
            // Eight short spokes at 45° steps run from radius 6.6 to radius 8.3, outside the two
            // rings at y 701.
            for (int spokeIndex = 0; spokeIndex < 8; spokeIndex++) {
                double angle = spokeIndex * (Math.PI / 4);
                float cosa = (float) Math.cos(angle);
                float sina = (float) Math.sin(angle);
                float innerLeft = cosa * 6.6F * scale + bellCenterX;
                float innerTop = MathUtils.mulAdd(sina, 6.6F, scale, bellCenterY);
                float outerRight = MathUtils.mulAdd(cosa, 8.3F, scale, bellCenterX);
                float outerBottom = MathUtils.mulAdd(sina, 8.3F, scale, bellCenterY);
                canvas.drawLine(innerLeft, innerTop, outerRight, outerBottom, paint);
            }
            float settingsCenterX = 45 * scaleX;
            float settingsCenterY = 746 * scaleY;
            float settingsRadius = 6 * scale;
            rectF.set(settingsCenterX - settingsRadius, settingsCenterY - settingsRadius,
                    settingsCenterX + settingsRadius, settingsCenterY + settingsRadius);
            // The 300° arc starting at −60° leaves a 60° gap centred at the top, because Canvas
            // angles run clockwise from 3 o'clock. The vertical line drawn next runs down into
            // that gap.
            canvas.drawArc(rectF, -60, 300, false, paint);
            canvas.drawLine(settingsCenterX, settingsCenterY - 8 * scale, settingsCenterX, settingsCenterY - scale, paint);
            paint.setStrokeCap(Paint.Cap.BUTT);

            paint.setStyle(Paint.Style.FILL);
            paint.setStyle(Paint.Style.FILL);
            // A card covers the panel area to the right of the sidebar, from x 80 to 372; the
            // field, headings and pinned box that follow are drawn on top of it.
            int searchBackgroundColor = colorScheme.cardColor;
            int searchStrokeColor = colorScheme.divider;
            paint.setColor(searchBackgroundColor);
            float searchLeft = 80 * scaleX;
            float searchTop = 227 * scaleY;
            float searchRight = 372 * scaleX;
            float searchBottom = 771 * scaleY;
            rectF.set(searchLeft, searchTop, searchRight, searchBottom);
            float searchCorner = 10 * scale;
            canvas.drawRoundRect(rectF, searchCorner, searchCorner, paint);
            float homeLeft = 92 * scaleX;
            float homeTop = 238 * scaleY;
            float homeRight = 361 * scaleX;
            float homeBottom = 281 * scaleY;
            rectF.set(homeLeft, homeTop, homeRight, homeBottom);

            paint.setColor(colorScheme.onPrimary);
            float homeCorner = 6 * scale;
            canvas.drawRoundRect(rectF, homeCorner, homeCorner, paint);
            strokeRoundRect(6 * scale, colorScheme.borderColor, canvas);
            paint.setColor(accentColorValue);
            // A 2-unit accent bar lies along the field's bottom edge, inset 3 units on each side.
            float cursorLeft = 92 * scaleX + 3 * scale;
            float cursorTop = 281 * scaleY - 2 * scale;
            float cursorRight = 361 * scaleX - 3 * scale;
            float cursorBottom = 281 * scaleY;
            canvas.drawRect(cursorLeft, cursorTop, cursorRight, cursorBottom, paint);

            float searchIconSize = 18 * scale;
            float iconLeft = 113 * scaleX;
            float iconTop = 259.5F * scaleY;
            LauncherUtils.drawSearchIcon(canvas, paint, iconLeft, iconTop, searchIconSize,
                    colorScheme.textPrimary, 1.8F);

            String searchHint = this.labels == null ? null : this.labels[3];
            float hintLeft = 132 * scaleX;
            // Adding 0.35 of the text size to y 259.5 places the hint text on the same row as the
            // search icon drawn at that y.
            float hintBaseline = 259.5F * scaleY + 0.35F * (13.5F * scale);
            float hintSize = 13.5F * scale;
            drawLabel(canvas, searchHint, hintLeft, hintBaseline, hintSize, colorScheme.textSecondary, false);

            String homeLabel = this.labels == null ? null : this.labels[4];
            float homeLabelLeft = 92 * scaleX;
            float homeLabelBaseline = 291 * scaleY + 14 * scale * 0.93F;
            float homeLabelSize = 14 * scale;
            drawLabel(canvas, homeLabel, homeLabelLeft, homeLabelBaseline, homeLabelSize, colorScheme.textPrimary, true);
            // rectBuffer is set to the pinned box bounds so that the next strokeRoundRect outlines
            // it; this call must stay ahead of that one.
            rectF.set(92 * scaleX, 333 * scaleY, 361 * scaleX, 484 * scaleY);

            strokeRoundRect(10 * scale, searchStrokeColor, canvas);

            String pinnedFolderLabel = this.labels == null ? null : this.labels[5];
            float pinnedLabelLeft = 100 * scaleX;
            float pinnedLabelBaseline = 345 * scaleY + 13 * scale * 0.93F;
            float pinnedLabelSize = 13 * scale;
            drawLabel(canvas, pinnedFolderLabel, pinnedLabelLeft, pinnedLabelBaseline, pinnedLabelSize,
                    colorScheme.textPrimary, true);

            float pinCenterX = 342 * scaleX;
            float pinCenterY = 352 * scaleY;
            float pinSize = 14 * scale;
            // The pin outline is a closed five-point path in a 24-unit box scaled to 14 units. Its
            // stroke width has a 1 px floor, and the join is returned to MITER afterwards.
            float pinUnit = pinSize / 24.0F;
            float pinLeft = pinCenterX - pinSize / 2.0F;
            float pinTop = pinCenterY - pinSize / 2.0F;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(Math.max(1, 1.6F * pinUnit));
            paint.setColor(footerColor);
            Path pinPath = this.pathBuffer;
            pinPath.reset();
            pinPath.moveTo(pinLeft + 5.0F * pinUnit, pinTop + 19.0F * pinUnit);
            pinPath.lineTo(pinLeft + 6.0F * pinUnit, pinTop + 15.0F * pinUnit);
            pinPath.lineTo(pinLeft + 16.0F * pinUnit, pinTop + 5.0F * pinUnit);
            pinPath.lineTo(pinLeft + 19.0F * pinUnit, pinTop + 8.0F * pinUnit);
            pinPath.lineTo(pinLeft + 9.0F * pinUnit, pinTop + 18.0F * pinUnit);
            pinPath.close();
            canvas.drawPath(pinPath, paint);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStyle(Paint.Style.FILL);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(searchStrokeColor);
            float dividerTop = 376 * scaleY;
            float dividerBottom = dividerTop + Math.max(1, scale);
            // A divider at y 376, at least 1 px thick, separates the pinned heading from the icon
            // grid.
            canvas.drawRect(92 * scaleX, dividerTop, 361 * scaleX, dividerBottom, paint);
            if (themePreviewSection != null) {
                List<AgendaItem> iconItems = themePreviewSection.footerRows;
                int placedIcons = 0;
                // Icons fill the six pinned slots row by row, counting only items actually drawn;
                // the fifth drawn item (placedIcons 4) goes to column 1, row 1, at design point
                // (226, 452). Items without ItemInfo, or of other types, neither draw nor use a
                // slot.
                for (int i = 0; i < iconItems.size(); i++) {
                    if (placedIcons >= PINNED_X.length * PINNED_Y.length) {
                        break;
                    }
                    AgendaItem agendaItem = iconItems.get(i);
                    if (!(agendaItem.tag instanceof ItemInfo)) {
                        continue;
                    }
                    int itemType = ((ItemInfo) agendaItem.tag).itemType;
                    int column = placedIcons % PINNED_X.length;
                    int row = placedIcons / PINNED_X.length;
                    float px = PINNED_X[column] * scaleX;
                    float py = PINNED_Y[row] * scaleY;
                    if (itemType == 1) {
                        searchShellView.drawIcon(px, py, 28 * scale, 1.0F, agendaItem, canvas);
                    } else if (itemType == 2) {
                        drawFolderIcon(canvas, px, py, 28 * scale, agendaItem, searchShellView);
                    } else {
                        continue;
                    }
                    placedIcons++;
                }
            }
            // Unwinds to the count recorded before the layer, which composites the faded panel
            // onto the canvas.
            canvas.restoreToCount(panelSaveCount);
        }
        float overlayProgress = offsetHolder.offsetY;
        float footerTop = 784 * scaleY;
        paint.setStyle(Paint.Style.FILL);
        // The footer band is a surface-coloured fill from y 784 to the canvas bottom with a top
        // divider at least 1 px thick, drawn after the panel.
        int footerBackgroundColor = colorScheme.surface;
        int footerIconColor = colorScheme.textPrimary;
        int footerActiveColor = footerIconColor;
        paint.setColor(footerBackgroundColor);
        canvas.drawRect(0.0F, footerTop, canvasWidth, canvasHeight, paint);
        paint.setColor(colorScheme.divider);
        canvas.drawRect(0.0F, footerTop, canvasWidth, footerTop + Math.max(1, scale), paint);
        // When the start progress is positive, a highlight is drawn around the start glyph at x
        // 6–51, with fill and outline alpha scaled by that progress through withAlpha. The outline
        // rectangle is inset by half a unit so the stroke stays inside the filled shape.
        if (overlayProgress > 0) {
            float indicatorLeft = 6 * scaleX;
            float indicatorTop = 793 * scaleY;
            float indicatorRight = 51 * scaleX;
            float indicatorBottom = 835 * scaleY;
            rectF.set(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);
            paint.setColor(withAlpha(colorScheme.highlightColor, overlayProgress));
            float indicatorCorner = 6 * scale;
            canvas.drawRoundRect(rectF, indicatorCorner, indicatorCorner, paint);
            float rectInset = 0.5F * scale;
            rectF.inset(rectInset, rectInset);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1, scale));
            paint.setColor(withAlpha(colorScheme.outline, overlayProgress));
            float indicatorStrokeCorner = 6 * scale;
            canvas.drawRoundRect(rectF, indicatorStrokeCorner, indicatorStrokeCorner, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        drawGlyph(canvas, 28.5F * scaleX, 814 * scaleY, 20 * scale, footerActiveColor);
        if (themePreviewSection != null) {
            // Up to three footer items are placed at x 91, 136.5 and 182, 45.5 units apart. Type 5
            // draws a search icon, types 1 and 2 draw an icon or a folder, and skipped items do
            // not advance the position.
            List<AgendaItem> iconItems = themePreviewSection.iconRows;
            int footerIconIndex = 0;
            for (int i = 0; i < iconItems.size(); i++) {
                if (footerIconIndex >= 3) {
                    break;
                }
                AgendaItem agendaItem = iconItems.get(i);
                if (!(agendaItem.tag instanceof ItemInfo)) {
                    continue;
                }
                int itemType = ((ItemInfo) agendaItem.tag).itemType;
                float px = (91.0F + footerIconIndex * 45.5F) * scaleX;
                float py = 814 * scaleY;
                if (itemType == 5) {
                    LauncherUtils.drawSearchIcon(canvas, paint, px, py, 22 * scale, colorScheme.textPrimary, 2.0F);
                } else if (itemType == 1) {
                    searchShellView.drawIcon(px, py, 28 * scale, 1.0F, agendaItem, canvas);
                } else if (itemType == 2) {
                    drawFolderIcon(canvas, px, py, 28 * scale, agendaItem, searchShellView);
                } else {
                    continue;
                }
                footerIconIndex++;
            }
        }
        // Status text and icons use the primary text colour at alpha 0xCC (80%); the fourth signal
        // bar uses 0x59 (about 35%).
        int footerTextBaseColor = footerIconColor & 0x00FFFFFF;
        int footerTextAlphaColor = 0xCC000000 | footerTextBaseColor;
        float footerHistoryX = 245 * scaleX;
        float footerHistoryY = 814 * scaleY;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Math.max(1, 1.4F * scale));
        paint.setColor(footerTextAlphaColor);
        float footerHistoryArm = 2 * scale;
        canvas.drawLine(footerHistoryX - 4 * scale, footerHistoryY + footerHistoryArm, footerHistoryX,
                footerHistoryY - footerHistoryArm, paint);
        canvas.drawLine(footerHistoryX, footerHistoryY - footerHistoryArm, footerHistoryX + 4 * scale,
                footerHistoryY + footerHistoryArm, paint);
        paint.setStyle(Paint.Style.FILL);
        // Four bars, 4.5 units apart, grow in steps of 3 units from 5 to 14 and are all
        // bottom-aligned 7 units below the footer's centre line.
        for (int signalBarIndex = 0; signalBarIndex < 4; signalBarIndex++) {
            float barHeight = (5 + signalBarIndex * 3.0F) * scale;
            float barLeft = (277 + signalBarIndex * 4.5F) * scaleX;
            paint.setColor(signalBarIndex == 3 ? 0x59000000 | footerTextBaseColor : footerTextAlphaColor);
            canvas.drawRect(barLeft, footerHistoryY + 7 * scale - barHeight, barLeft + 3 * scale, footerHistoryY + 7 * scale,
                    paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, 1.3F * scale));
        paint.setColor(footerTextAlphaColor);
        // The battery is a 16 by 10 rounded outline plus a small filled nub just past its right
        // edge, at 16.6–18.4 units.
        float batteryLeft = 299 * scaleX;
        float batteryTop = footerHistoryY - 5 * scale;
        float batteryRight = batteryLeft + 16 * scale;
        float batteryBottom = footerHistoryY + 5 * scale;
        rectF.set(batteryLeft, batteryTop, batteryRight, batteryBottom);
        canvas.drawRoundRect(rectF, 2 * scale, 2 * scale, paint);
        paint.setStyle(Paint.Style.FILL);
        float batteryFillLeft = (299 * scaleX) + 16.6F * scale;
        float batteryFillTop = footerHistoryY - 2 * scale;
        float batteryFillRight = (299 * scaleX) + 18.4F * scale;
        float batteryFillBottom = footerHistoryY + 2 * scale;
        rectF.set(batteryFillLeft, batteryFillTop, batteryFillRight, batteryFillBottom);
        canvas.drawRoundRect(rectF, 0.8F * scale, 0.8F * scale, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // Whole minutes since the epoch; the text is rebuilt only when this changes, so other
        // frames reuse timeText and dateText.
        long currentMillis = System.currentTimeMillis();
        long currentMinute = currentMillis / 60000;
        // Time and date text are refreshed once per minute
        if (currentMinute != this.lastMinute) {
            // The month/day pattern is resolved from the default locale on first use and kept
            // afterwards.
            if (this.datePattern == null) {
                this.datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "Md");
            }
            this.lastMinute = currentMinute;
            // Runs before timeText is copied, so the copy reflects whatever updateTime has just
            // set.
            searchShellView.updateTime();
            this.timeText = searchShellView.timeText;
            this.dateText = DateFormat.format(this.datePattern, currentMillis).toString();
        }
        // Time and date are centred at x 356 on two lines at y 799 and 814, using the same 0.93
        // baseline factor as the other labels.
        float timeTextX = 356 * scaleX;
        String timeText = this.timeText;
        float timeTextBaseline = MathUtils.mulAdd(scale, 11.5F, 0.93F, 799 * scaleY);
        float timeTextSize = 11.5F * scale;
        String dateText = this.dateText;
        float dateTextBaseline = MathUtils.mulAdd(scale, 11.5F, 0.93F, 814 * scaleY);
        textPaint.setTypeface(regularTypeface);
        textPaint.setTextSize(timeTextSize);
        textPaint.setColor(footerTextAlphaColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(timeText, timeTextX, timeTextBaseline, textPaint);
        canvas.drawText(dateText, timeTextX, dateTextBaseline, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Runs after the footer, so anything it draws sits above the footer; it receives the
        // scheme's dark flag.
        LauncherUtils.drawItemIfVisible(canvas, canvasWidth, canvasHeight, searchShellView, colorScheme.isDark);
        BaseHitTester touchState = offsetHolder;
        // Drawn last so the ripple overlays everything; it receives both axis scales because the
        // scripted touch points are in design units.
        this.overlayRenderer.drawRipple(canvas, (HitArea) touchState.host, this.scaleX, this.scaleY);
    }

    /**
     * Nothing is cached per item, so binding needs no work; item data is read from the view on
     * every frame.
     */
    @Override
    public final void onItemBound(TileLayout tileLayout) {
    }

    /**
     * Matches the period that drawFrame wraps time to.
     */
    @Override
    public final long getFrameDuration() {
        return CYCLE;
    }
}
