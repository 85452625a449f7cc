/*
 * Fills a CoordinatorLayout with the cached wallpaper bitmap, positioned so the wallpaper appears
 * where it sits on the whole screen. onLayout records the view's position on screen, and onDraw
 * scales the bitmap to the cached wallpaper size, applies SpringTransform, and then shifts it by
 * that position. When no usable bitmap exists, a translucent black (night mode) or white tint is
 * drawn instead.
 */
package com.lanravik.launcher.one.settings.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.ColorTools;
import unnamed.WallpaperCache;
import unnamed.SpringTransform;

/**
 * 用 {@link WallpaperCache} 中的壁纸铺满本视图；没有壁纸时填充半透明底色。
 * 用 {@link #onLayout} 记录本视图的屏幕坐标 offset，使壁纸与屏幕对齐。
 */
public class GlassPlaygroundBackdropView extends CoordinatorLayout {
    public final Matrix drawMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint fallbackPaint = new Paint();
    /**
     * Reused buffer for getLocationOnScreen, so layout passes allocate nothing.
     */
    public final int[] screenLocation = new int[2];
    // 本视图左上角在屏幕上的像素坐标
    public float offsetX;
    public float offsetY;

    public GlassPlaygroundBackdropView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default, so drawing is turned on; child clipping is also
        // turned off so children can draw past their bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public GlassPlaygroundBackdropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public GlassPlaygroundBackdropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;

        WallpaperCache cache = WallpaperCache.getInstance();
        Bitmap wp = cache.getWallpaperBitmap();
        if (wp == null || wp.isRecycled()) {
            boolean night = (getResources().getConfiguration().uiMode
                    & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                    == android.content.res.Configuration.UI_MODE_NIGHT_YES;
            int color = ColorTools.withAlpha(night ? Color.BLACK : Color.WHITE, night ? 0.18f : 0.24f);
            fallbackPaint.setColor(color);
            canvas.drawRect(0, 0, w, h, fallbackPaint);
            return;
        }

        // A size of zero or less from the cache falls back to the view's own size.
        int vw = cache.getWallpaperWidth();
        int vh = cache.getWallpaperHeight();
        if (vw <= 0) vw = w;
        if (vh <= 0) vh = h;

        // Example: a 540×960 bitmap with a cached size of 1080×1920 gives sx = sy = 2, so the
        // bitmap covers the full wallpaper area.
        float sx = (float) vw / wp.getWidth();
        float sy = (float) vh / wp.getHeight();

        // 铺满：把整张壁纸拉伸到屏幕尺寸，再按 offset 平移对齐屏幕坐标
        drawMatrix.setScale(sx, sy);   // 拉伸 → 填满屏幕
        SpringTransform.applyTo(drawMatrix, vw, vh);
        // Shifting by the view's screen position makes screen point (x, y) line up with view point
        // (x - offsetX, y - offsetY).
        drawMatrix.postTranslate(-offsetX, -offsetY);   // 平移贴合桌面位置
        canvas.drawBitmap(wp, drawMatrix, bitmapPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getLocationOnScreen needs a window, so a detached view keeps its previous offset, which
        // starts at 0, 0.
        if (!isAttachedToWindow()) return;
        getLocationOnScreen(screenLocation);
        offsetX = screenLocation[0];
        offsetY = screenLocation[1];
    }
}
