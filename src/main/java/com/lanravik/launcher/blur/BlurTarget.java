package com.lanravik.launcher.blur;

import util.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.base.wallpaper.WallPagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home's shared blur state: the blurred wallpaper, the matrix that lays it over the screen
 * (following the wallpaper offset), the dock outline it is clipped to, the header scroll, and how
 * far the overlay has faded in. The OS view creates one, WallPagerHelper feeds it the wallpaper
 * offset, and the views drawing it (BlurX, BlurHeader) read it; views that implement one of the
 * listener interfaces are told about changes once attach(View) has found them.
 */
public class BlurTarget {

    /** Views that draw the blur redraw when its state changes. */
    public interface BlurInfoListener {
        void onBlurInfoChanged();
    }

    /** Views that pick their own background from the blurred wallpaper (null: none yet). */
    public interface BlurListener {
        void onWallpaperChanged(Bitmap wallpaper);
    }

    /** A step run with the OS view's blur target (BaseOs.consumeBlurInfo). */
    public interface BlurAction {
        void apply(BlurTarget target);
    }

    // storage request code: loading the blur never prompts for the permission
    public static final int REQUEST_CODE = 77788;
    // how far the header is drawn beyond its visible height while it slides
    public static final float EXTRA_HEIGHT_DP = 48f;

    public final CopyOnWriteArrayList<BlurInfoListener> infoListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<BlurListener> wallpaperListeners = new CopyOnWriteArrayList<>();

    public final Matrix matrix = new Matrix();
    public final Matrix scrollMatrix = new Matrix();
    public final Matrix headerMatrix = new Matrix();
    public final Path clipPath = new Path();
    public final Path overlayPath = new Path();
    public final Path headerPath = new Path();

    public Context context;
    public Bitmap wallpaper;
    public Bitmap bitmap;
    public int screenWidth;
    public int screenHeight;
    public int extraHeight;
    public float wallpaperOffset = 0.5f;
    // 0: overlay off, dock blur fully shown; 1: overlay fully in, dock blur faded out
    public float progress;
    public float scrollProgress;
    public boolean visible;
    public boolean blurring;
    public boolean blurEnabled;
    public boolean started;

    public BlurTarget() {
    }

    //---------------------------------------------------------------------------------------------
    // lifecycle

    /** Remembers the context and loads the blurred wallpaper for it. */
    public void attach(Context context) {
        loadWallpaper(context);
    }

    /** Registers every listener view under root (root included) and tells them the current state. */
    public void attach(View root) {
        remember(root.getContext());
        collect(root, true);
        notifyWallpaperChanged();
        notifyChanged();
    }

    /** Unregisters every listener view under root. */
    public void detach(View root) {
        collect(root, false);
    }

    /** Starts handing the blur out: listeners get the current wallpaper and redraw. */
    public void start() {
        started = true;
        notifyWallpaperChanged();
        notifyChanged();
    }

    /** Drops the blurred bitmap; the views draw no blur until it is loaded again. */
    public void release() {
        bitmap = null;
        notifyWallpaperChanged();
        notifyChanged();
    }

    /** Drops the blurred bitmap and the wallpaper it was made from. */
    public void clearCache() {
        wallpaper = null;
        release();
    }

    //---------------------------------------------------------------------------------------------
    // bitmap

    /** Takes the current wallpaper, cut to the screen's shape and blurred, from WallPagerHelper. */
    public void loadWallpaper(Context context) {
        remember(context);
        update(WallPagerHelper.getInstance().getBlurredBitmap(this.context, REQUEST_CODE));
    }

    public void setWallpaper(Bitmap wallpaper) {
        this.wallpaper = wallpaper;
    }

    /** Blurs the wallpaper set last, at a tenth of its size as WallPagerHelper does. */
    public void updateBackground() {
        Bitmap source = wallpaper;
        if (source == null || context == null) {
            return;
        }
        int width = Math.max(1, source.getWidth() / 10);
        int height = Math.max(1, source.getHeight() / 10);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        update(BitmapUtils.blur(context, small, 7, 3));
    }

    /** Uses blurred as the blur bitmap and tells the listeners. */
    public void update(Bitmap blurred) {
        bitmap = blurred;
        updateMatrix();
        notifyWallpaperChanged();
        notifyChanged();
    }

    /** The views that take their blur from this target. */
    public List<BlurInfoListener> getParts() {
        return new ArrayList<>(infoListeners);
    }

    public boolean isReady() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    //---------------------------------------------------------------------------------------------
    // geometry

    /** Recomputes the matrix and paths for the current screen and redraws the views. */
    public void refresh() {
        updateMatrix();
        notifyChanged();
    }

    /** The offset WallPagerHelper sends to the system, 0 (left) to 1 (right). */
    public void onWallpaperOffsetChanged(float offset) {
        wallpaperOffset = offset;
        updateMatrix();
        notifyChanged();
    }

    /** The dock's outline; extend leaves its bottom corners square, down to the screen edge. */
    public void setOutline(Rect rect, float radius, boolean extend) {
        clipPath.reset();
        RectF bounds = new RectF(rect);
        if (extend) {
            float[] radii = {radius, radius, radius, radius, 0f, 0f, 0f, 0f};
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        notifyChanged();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** The screen matrix moved by the header's scroll. */
    public Matrix getHeaderMatrix() {
        headerMatrix.set(matrix);
        headerMatrix.postConcat(scrollMatrix);
        return headerMatrix;
    }

    public Matrix getScrollMatrix() {
        return scrollMatrix;
    }

    public void setScrollProgress(float scrollProgress) {
        this.scrollProgress = scrollProgress;
    }

    public float getScrollProgress() {
        return scrollProgress;
    }

    public int getExtraHeight() {
        return extraHeight;
    }

    public Path getClipPath() {
        return clipPath;
    }

    public Path getOverlayPath() {
        return overlayPath;
    }

    public Path getHeaderPath() {
        return headerPath;
    }

    //---------------------------------------------------------------------------------------------
    // state

    /** How visible the home is: 1 no overlay, 0 overlay fully in. */
    public void setAlpha(float alpha) {
        setProgress(1f - alpha);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        notifyChanged();
    }

    public float getProgress() {
        return progress;
    }

    /** The dock blur is shown (while a board is dragged). */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChanged();
    }

    public boolean isClipVisible() {
        return visible;
    }

    /** The dock blur is kept while a folder opens or closes. */
    public void setBlurring(boolean blurring) {
        this.blurring = blurring;
        notifyChanged();
    }

    public boolean isClipAnimating() {
        return blurring;
    }

    /** The whole screen is blurred (page management). */
    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
        notifyChanged();
    }

    public boolean isFullDraw() {
        return blurEnabled;
    }

    //---------------------------------------------------------------------------------------------

    public final void remember(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        extraHeight = (int) (EXTRA_HEIGHT_DP * metrics.density);
    }

    /** Scales the bitmap to the screen height and slides its extra width with the offset. */
    public final void updateMatrix() {
        matrix.reset();
        overlayPath.reset();
        headerPath.reset();
        if (screenWidth <= 0 || screenHeight <= 0) {
            return;
        }
        overlayPath.addRect(0f, 0f, screenWidth, screenHeight, Path.Direction.CW);
        headerPath.addRect(0f, 0f, screenWidth, screenHeight + extraHeight, Path.Direction.CW);
        Bitmap current = bitmap;
        if (current == null || current.getWidth() == 0 || current.getHeight() == 0) {
            return;
        }
        float scale = Math.max(screenHeight * 1f / current.getHeight(), screenWidth * 1f / current.getWidth());
        float spare = current.getWidth() * scale - screenWidth;
        matrix.postScale(scale, scale);
        matrix.postTranslate(-spare * wallpaperOffset, 0f);
    }

    public final void notifyChanged() {
        for (BlurInfoListener listener : infoListeners) {
            listener.onBlurInfoChanged();
        }
    }

    public final void notifyWallpaperChanged() {
        if (!started) {
            return;
        }
        for (BlurListener listener : wallpaperListeners) {
            listener.onWallpaperChanged(bitmap);
        }
    }

    public final void collect(View view, boolean add) {
        if (view instanceof BlurInfoListener) {
            BlurInfoListener listener = (BlurInfoListener) view;
            if (!add) {
                infoListeners.remove(listener);
            } else if (!infoListeners.contains(listener)) {
                infoListeners.add(listener);
            }
        }
        if (view instanceof BlurListener) {
            BlurListener listener = (BlurListener) view;
            if (!add) {
                wallpaperListeners.remove(listener);
            } else if (!wallpaperListeners.contains(listener)) {
                wallpaperListeners.add(listener);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), add);
            }
        }
    }
}
