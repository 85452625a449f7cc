package unnamed;

import android.view.ScaleGestureDetector;

import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

/**
 * Pinch zoom for the image croppers. Kind 0 drives a ZoomableImageView, kind 1 a
 * ThemeWallpaperCropView. The zoom stays between the view's base scale and its maxScale and is
 * applied around the pinch focus; the image is then pulled back inside its frame.
 */
public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final Object view;
    public final int kind;

    public ScaleListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        if (Float.isNaN(factor) || Float.isInfinite(factor) || factor <= 0f) return false;
        switch (kind) {
            case 0: {
                ZoomableImageView image = (ZoomableImageView) view;
                if (image.sourceBitmap == null) return false;
                // scale holds the current zoom, so the clamp works on it directly.
                float target = Math.max(image.fitScale, Math.min(image.maxScale, image.scale * factor));
                float applied = target / image.scale;
                if (applied == 1f) return true;
                image.scale = target;
                image.imageMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                image.constrainImage();
                image.invalidate();
                return true;
            }
            default: {
                ThemeWallpaperCropView crop = (ThemeWallpaperCropView) view;
                if (crop.bitmap == null) return false;
                // Here scale is the base fit scale; the current zoom is read from the matrix.
                crop.imageMatrix.getValues(crop.matrixValues);
                float current = crop.matrixValues[0];
                if (current <= 0f) return false;
                float target = Math.max(crop.scale, Math.min(crop.maxScale, current * factor));
                float applied = target / current;
                if (applied == 1f) return true;
                crop.imageMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                crop.dragged = true;
                crop.invalidate();
                return true;
            }
        }
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        if (kind == 0) {
            ((ZoomableImageView) view).constrainImage();
            ((ZoomableImageView) view).invalidate();
        } else {
            ThemeWallpaperCropView crop = (ThemeWallpaperCropView) view;
            crop.clampImageToBounds();
            crop.invalidate();
        }
    }
}
