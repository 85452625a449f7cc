/*
 * Draws a settings header that shows a background image, loaded in the background and
 * center-cropped, behind two labelled sample folders, one small and one large, each clipped to the
 * current folder shape. reloadPreview reads the settings and icon pack services, rebuilds both
 * sample drawables and both shape paths, and may start a task for the applied pack. requestBitmap
 * starts the image load, and the loading, loaded and heroBitmap flags stop it from being started
 * twice. Detach and size changes drop the bitmap and bump the generation and requestId counters,
 * so values already handed to running tasks no longer match the fields.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import unnamed.LauncherCompatUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.ArrayList;

import unnamed.AppComponents;
import unnamed.ThreadUtils;
import unnamed.ActionRunnable2;
import unnamed.ClassicSettings;
import unnamed.ColorIconDrawable;
import unnamed.TaggedHolder3;
import unnamed.CachedResourceValue;
import unnamed.CanvasPreviewDrawable;
import unnamed.GridState;
import unnamed.HeroPreviewUpdateTask;
import unnamed.IconPackManager;
import unnamed.LargeFolderIcon;
import unnamed.LauncherPrefs;
import unnamed.LayoutUtils;
import unnamed.ScaleUtils;
import unnamed.FolderPreviewDrawable;
import unnamed.ColorUtils3;
import unnamed.ServiceContainer;
import unnamed.LauncherUtils4;

public class ClassicHomeFolderHeroPreviewView extends View {

    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF bounds = new RectF();
    public final Rect srcRect = new Rect();
    public final Path clipPath = new Path();

    public final Path smallFolderPath = new Path();
    public final Path largeFolderPath = new Path();

    public FolderPreviewDrawable smallFolderDrawable;
    public CanvasPreviewDrawable largeFolderDrawable;
    /**
     * Default shape and accent, used until reloadPreview replaces them.
     */
    public String shape = "squircle";
    public int accentColor = Color.rgb(0x4E, 0x70, 0xFF);

    public String imagePath;
    public Bitmap heroBitmap;
    /**
     * Incremented on every image request, detach and real size change; each task receives the
     * value current when it was started.
     */
    public int generation;
    public int requestId;
    public boolean loading;
    public boolean loaded;
    public boolean detached;
    public boolean invertColors;

    public ClassicHomeFolderHeroPreviewView(Context context) {
        super(context);
        initTextPaint();
    }

    public ClassicHomeFolderHeroPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextPaint();
    }

    public ClassicHomeFolderHeroPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint();
    }

    /**
     * Called from every constructor; enables drawing and sets a 12sp centered label font, with
     * scaledDensity so the label follows the user's font scale.
     */
    public final void initTextPaint() {
        setWillNotDraw(false);
        float sp = 12f * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(sp);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final int dpToPx(float dp) {
        return ScaleUtils.scale(dp, getResources().getDisplayMetrics().density, 1);
    }

    /**
     * Rebuilds everything from settings; a failure inside the try leaves the previous drawables,
     * shape and image path in place, while the accent colour, shape paths and requests below still
     * run.
     */
    public final void reloadPreview() {
        detached = false;

        IconPackManager themeSettings = null;
        ClassicSettings classicSettings;
        try {
            ServiceContainer holder = AppComponents.components.serviceContainer;
            classicSettings = holder.getService(ClassicSettings.class);
            themeSettings = holder.getService(IconPackManager.class);

            // The applied icon pack; a loaded pack with a mask image shapes the folders.
            imagePath = themeSettings != null ? themeSettings.getAppliedIconPackPkg(false) : null;
            invertColors = LargeFolderIcon.hasIconForShape(imagePath);
            shape = LauncherUtils4.resolveShape(
                    (String) classicSettings.folderShape.getValue(),
                    (String) classicSettings.fallbackFolderShape.getValue(),
                    themeSettings != null ? themeSettings.getIconShape(false) : null,
                    invertColors
            );

            // Grid sizes are floored at 1 so the icon count below is never zero or negative.
            int columns = Math.max(1, classicSettings.getColumns());
            int rows = Math.max(1, classicSettings.getRows());

            // Settings are clamped before inverting. A spacing of 50 gives 1/50 = 0.02, and any
            // value lands between 1/80 and 1/20. A padding of 10 gives 0.1, within 1/30 to 1/4.
            float cellRadiusPercent = 1.0f / Math.max(20, Math.min(80, (Integer) classicSettings.smallFolderGridSpacing.getValue()));
            float borderWidthPx = 1.0f / Math.max(4, Math.min(30, (Integer) classicSettings.smallFolderGridPadding.getValue()));

            smallFolderDrawable = new FolderPreviewDrawable(
                    createIcons(columns * rows),
                    // FolderPreviewDrawable takes rows first; the two ratios are its cell gap and
                    // outer padding.
                    rows, columns,
                    cellRadiusPercent, borderWidthPx,
                    1.0f
            );

            // The large sample's grid, read as ClassicHomeLargeFolderPreviewView reads it: open
            // target (pro-gated), dock column/row limits and the target style.
            boolean isPro = false;
            // Failure to read pro status counts as not pro instead of aborting the whole reload.
            try {
                isPro = holder.getService(LauncherPrefs.class) != null && LauncherPrefs.isProUser();
            } catch (RuntimeException e) {
                isPro = false;
            }
            TaggedHolder3 dockSource = (TaggedHolder3) classicSettings.dockColumnsSource.get();
            // The secondary value is clamped to 1..13 and the primary to 1..12 before they reach
            // the grid state.
            GridState pack = LayoutUtils.createGridState(2, 2,
                    LayoutUtils.normalizeOpenTarget((String) classicSettings.largeFolderPreviewMode.getValue(), isPro),
                    Math.max(1, Math.min(13, (Integer) ((CachedResourceValue) dockSource.secondary).getValue())),
                    Math.max(1, Math.min(12, (Integer) ((CachedResourceValue) dockSource.primary).getValue())),
                    8,
                    LayoutUtils.normalizeGridStyle((String) classicSettings.openTargetStyle.getValue())
            );

            largeFolderDrawable = new CanvasPreviewDrawable(
                    createIcons(8),
                    pack, 8, 0,
                    LayoutUtils.getInverseStride((Integer) classicSettings.previewSpacing.getValue()),
                    LayoutUtils.getInverseSpacing((Integer) classicSettings.previewPadding.getValue()),
                    1.0f
            );
            // The second argument is true only when the normalized swipe direction is "vertical".
            largeFolderDrawable.setScrollOffset(0f, "vertical".equals(LayoutUtils.normalizeOrientation((String) classicSettings.swipeDirection.getValue())));

        } catch (RuntimeException | LinkageError err) {
            // settings can't be read; keep the current values
        }

        accentColor = ColorUtils3.resolveThemeColor(getContext());

        // Both paths are built in pixels; with density 2 the sides are 128 and 280, giving scale
        // factors 1.28 and 2.8.
        float smallSide = dpToPx(64);
        float largeSide = dpToPx(140);
        Path shapePath = LauncherCompatUtils.buildShapePath(shape, smallSide, smallSide, smallSide);
        Matrix matrix = new Matrix();
        float scale = smallSide / 100f;
        matrix.setScale(scale, scale);
        smallFolderPath.reset();
        shapePath.transform(matrix, smallFolderPath);

        shapePath = LauncherCompatUtils.buildShapePath(shape, smallSide, largeSide, largeSide);
        matrix = new Matrix();
        scale = largeSide / 100f;
        matrix.setScale(scale, scale);
        largeFolderPath.reset();
        shapePath.transform(matrix, largeFolderPath);

        String path = imagePath;
        // The request counter is bumped before the task is created, so the task holds the newest
        // id; onDetachedFromWindow bumps it again.
        if (!detached && path != null && !path.isEmpty()) {
            int myRequestId = ++requestId;
            ThreadUtils.executeParallel(new ActionRunnable2(myRequestId, 4, this, path, false));
        }

        // Reloading does not drop an existing image, so requestBitmap returns early if one is
        // already held or loading.
        requestBitmap();
        invalidate();
    }

    /**
     * Each icon takes palette colour i mod the palette length, so with 5 colours and 8 icons the
     * colours run 0,1,2,3,4,0,1,2.
     */
    public static ArrayList createIcons(int count) {
        ArrayList list = new ArrayList(count);
        int[] palette = ClassicHomeLargeFolderPreviewView.colorPalette;
        for (int i = 0; i < count; i++) {
            list.add(new ColorIconDrawable(palette[i % palette.length]));
        }
        return list;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the view has no size yet, requestBitmap returns, and onSizeChanged asks again once
        // layout gives it one.
        detached = false;
        requestBitmap();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The bitmap is recycled here and the counters are bumped, so the generation and id held
        // by any running task are stale by the time this returns.
        detached = true;
        generation++;
        requestId++;
        recycleBitmap(heroBitmap);
        heroBitmap = null;
        loading = false;
        loaded = false;
        invalidate();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, dpToPx(22), dpToPx(22), Path.Direction.CW);

        if (w != oldw || h != oldh) {
            generation++;
            recycleBitmap(heroBitmap);
            heroBitmap = null;
            loading = false;
            loaded = false;
        }
        requestBitmap();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout there is nothing to draw into, and the clip path is still empty.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        canvas.save();
        canvas.clipPath(clipPath);

        Bitmap bitmap = heroBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            // center-crop the bitmap into the view bounds
            int vw = getWidth();
            int vh = getHeight();
            // Center crop: the larger ratio makes the image cover the view. For a 200x200 bitmap
            // in a 400x200 view, scale is 2, the visible area is 200x100, and the source rect is
            // (0,50,200,150).
            float scale = Math.max((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
            float visibleW = Math.min(bitmap.getWidth(), vw / scale);
            float visibleH = Math.min(bitmap.getHeight(), vh / scale);
            int left = Math.round((bitmap.getWidth() - visibleW) / 2f);
            int top = Math.round((bitmap.getHeight() - visibleH) / 2f);
            int right = left + Math.round(visibleW);
            int bottom = top + Math.round(visibleH);
            srcRect.set(left, top, right, bottom);
            canvas.drawBitmap(bitmap, srcRect, bounds, bitmapPaint);

            // A 20% black wash over the photo keeps the white samples and labels readable.
            overlayPaint.setColor(0x33000000);
            canvas.drawRect(bounds, overlayPaint);
        } else {
            // With no image, the group background is tinted by the accent at alpha 0x26, about
            // 15%.
            overlayPaint.setColor(getContext().getColor(R.color.setting_group_bg));
            canvas.drawRect(bounds, overlayPaint);

            overlayPaint.setColor(Color.argb(0x26, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)));
            canvas.drawRect(bounds, overlayPaint);
        }

        boolean hasBitmap = heroBitmap != null && !heroBitmap.isRecycled();
        int textColor = hasBitmap ? 0xC7FFFFFF : getContext().getColor(R.color.panel_title_color);
        textPaint.setColor(textColor);

        int smallSize = dpToPx(64);
        int largeSize = dpToPx(140);
        int gap = dpToPx(36);
        float labelGap = dpToPx(14);

        // The two samples form one row, 64dp + 36dp + 140dp wide, centered horizontally. The row
        // plus the label gap and the text height is centered vertically.
        float totalW = smallSize + gap + largeSize;
        float startX = (getWidth() - totalW) / 2f;
        float largeAreaHeight = largeSize + labelGap + textPaint.getTextSize();
        float startY = (getHeight() - largeAreaHeight) / 2f;
        float smallLeft = startX;

        float largeLeft = startX + smallSize + gap;
        float largeTop = startY;
        // The small sample is centered vertically against the large one, 38dp below its top, and
        // both labels share one baseline under the large sample.
        float smallTop = largeTop + (largeSize - smallSize) / 2f;
        float labelBaseline = largeTop + largeSize + labelGap + textPaint.getTextSize();

        drawFolderPreview(canvas, smallFolderDrawable, smallFolderPath, smallLeft, smallTop, smallSize);
        canvas.drawText(getContext().getString(R.string.small_folder), smallLeft + smallSize / 2f, labelBaseline, textPaint);

        drawFolderPreview(canvas, largeFolderDrawable, largeFolderPath, largeLeft, largeTop, largeSize);
        canvas.drawText(getContext().getString(R.string.large_folder), largeLeft + largeSize / 2f, labelBaseline, textPaint);
        canvas.restore();
    }

    /**
     * Translating first lets the drawable and the path work in 0..size coordinates. An empty path
     * skips the clip, so the sample falls back to a square. save and restore undo both the
     * translate and the clip.
     */
    public final void drawFolderPreview(Canvas canvas, Drawable folderDrawable, Path shapePath, float left, float top, int size) {
        canvas.save();
        canvas.translate(left, top);
        if (!shapePath.isEmpty()) {
            canvas.clipPath(shapePath);
        }
        bgPaint.setColor(0xF7FFFFFF);
        canvas.drawRect(0f, 0f, size, size, bgPaint);
        if (folderDrawable != null) {
            folderDrawable.setBounds(0, 0, size, size);
            folderDrawable.draw(canvas);
        }
        canvas.restore();
    }

    public final void requestBitmap() {
        // Only one load is allowed at a time, and none once an image is held or after detach; in
        // this class only detach or a real size change clears loading and loaded.
        if (detached || loading || loaded || heroBitmap != null) {
            return;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        int myGeneration = ++generation;
        Context appContext = getContext().getApplicationContext();
        // The image is requested at a fraction 0.382 of the view's size and scaled back up by the
        // center crop in onDraw.
        int targetWidth = ScaleUtils.scale(getWidth(), 0.382f, 1);
        int targetHeight = ScaleUtils.scale(getHeight(), 0.382f, 1);
        // Set before dispatch, so a second call made while the task is queued returns at the guard
        // above.
        loading = true;
        ThreadUtils.executeParallel(
                new HeroPreviewUpdateTask(this, appContext, targetWidth, targetHeight, myGeneration));
    }

    /**
     * Tolerates null and already recycled bitmaps, so it can be called on every detach or resize
     * without checks.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
