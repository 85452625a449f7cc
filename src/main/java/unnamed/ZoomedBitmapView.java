/*
 * Draws the cached wallpaper bitmap from WallpaperCache, slightly enlarged and shifted by a
 * smoothed offset taken from BlurUtils. updateBlur decides whether the effect is active: the
 * motion-effects preference must be on, BlurUtils enabled, the device not low-RAM, and the bitmap
 * present and not recycled. It also adds or removes the pre-draw and BlurUtils listeners.
 * updateTransform computes the scale and offset, and applyTransform stores them and publishes them
 * to the static fields of SpringTransform, which onDraw applies. Attaching registers a power-save
 * receiver and an animator-scale observer, and detaching removes everything and returns to the
 * identity transform.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

public final class ZoomedBitmapView extends View implements WallpaperCacheListener {
    public final WallpaperCache renderState;
    public final Paint paint;
    public final Matrix matrix;
    public final SideSheetPostRunnable snapshotCallback;
    public final DispatchingReceiver powerSaveReceiver;
    public final IndexedContentObserver animatorScaleObserver;
    public final PreDrawListener preDrawListener;
    /**
     * The bitmap last taken from renderState. onCacheUpdated compares it by identity to tell a new
     * wallpaper apart from a change of offset only.
     */
    public Bitmap snapshot;
    public boolean active;
    /**
     * These flags track each registration, so that adding and removing happen once each, however
     * often updateBlur and the lifecycle callbacks run.
     */
    public boolean preDrawListening;
    public boolean attachedToBlur;
    public boolean receiversRegistered;
    public boolean scaleInitialized;
    /**
     * A smoothed copy of BlurUtils.offsetX/offsetY that trails the live offset. The translation is
     * built from the gap between the two.
     */
    public float smoothedX;
    public float smoothedY;
    public float currentScale;
    public float currentTranslateX;
    public float currentTranslateY;
    public float zoomScale;
    /**
     * Caps the translation on each axis at ±6 dp, converted to pixels.
     */
    public final float maxOffset;

    public ZoomedBitmapView(BaseActivity context) {
        super(context);
        this.renderState = WallpaperCache.getInstance();
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.matrix = new Matrix();
        this.snapshotCallback = new SideSheetPostRunnable(12, this);
        this.powerSaveReceiver = new DispatchingReceiver(13, this);
        this.animatorScaleObserver = new IndexedContentObserver(this, new Handler(Looper.getMainLooper()), 1);
        this.preDrawListener = new PreDrawListener(7, this);
        this.currentScale = 1.0F;
        this.zoomScale = 1.0F;
        this.maxOffset = LauncherUtils.dpToPxInt(6.0F);
        setWillNotDraw(false);
        // updateBlur shows the view once a snapshot is available.
        setVisibility(View.GONE);
    }

    @Override
    public final void onCacheUpdated() {
        // An inactive view ignores cache updates. A new bitmap needs the full updateBlur; the same
        // bitmap needs only a new transform.
        if (!this.active) {
            return;
        }
        if (this.renderState.getWallpaperBitmap() != this.snapshot) {
            this.updateBlur();
        } else {
            this.updateTransform();
        }

    }

    public final void applyTransform(float scale, float translateX, float translateY) {
        // Computed before the fields are overwritten, so that invalidate runs only when this
        // view's transform actually changed.
        boolean changed = this.currentScale != scale || this.currentTranslateX != translateX || this.currentTranslateY != translateY;
        this.currentScale = scale;
        this.currentTranslateX = translateX;
        this.currentTranslateY = translateY;
        // Compared separately because the static SpringTransform values can differ from this
        // view's fields. Listeners are notified only on a real change.
        if (SpringTransform.scale != this.currentScale || SpringTransform.translateX != this.currentTranslateX || SpringTransform.translateY != this.currentTranslateY) {
            SpringTransform.scale = this.currentScale;
            SpringTransform.translateX = this.currentTranslateX;
            SpringTransform.translateY = this.currentTranslateY;
            SpringTransform.notifyListeners();
        }

        if (changed) {
            this.invalidate();
        }

    }

    public final void reset() {
        this.snapshot = null;
        this.setVisibility(View.GONE);
        // The pre-draw listener is removed and the translation cleared only when the listener was
        // added. The BlurUtils listener is left to the callers.
        if (this.preDrawListening) {
            this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            this.preDrawListening = false;
            this.setTranslationX(0.0F);
            this.setTranslationY(0.0F);
        }

        this.invalidate();
    }

    public final void updateBlur() {
        // Does nothing while the view is detached, because it needs the view tree observer and the
        // context.
        if (this.isAttachedToWindow()) {
            Bitmap source = this.renderState.getWallpaperBitmap();
            DeviceProfile profile = DeviceProfile.obtain(this.getContext(), false);
            LauncherPreferences preferences = AppComponents.components.serviceContainer.get(LauncherPreferences.class);
            boolean motionEffects = (Boolean) preferences.motionEffectsSetting.getValue()
                    && BlurUtils.isEnabled(this.getContext())
                    && !profile.isLowRamDevice;
            // With effects off or no usable bitmap, the view leaves BlurUtils and, if it was
            // active, deactivates with the identity transform and hides itself.
            if (!motionEffects || source == null || source.isRecycled()) {
                if (this.attachedToBlur) {
                    BlurUtils.removeListener(this);
                    this.attachedToBlur = false;
                }

                if (this.active) {
                    this.active = false;
                    this.scaleInitialized = false;
                    this.applyTransform(1.0F, 0.0F, 0.0F);
                    this.reset();
                }

                // snapshotCallback is registered with the cache only when effects are on but no
                // bitmap exists, and not when the bitmap was recycled.
                if (source == null && motionEffects) {
                    this.renderState.addCallback(this.snapshotCallback);
                }

                return;
            }
            this.snapshot = source;
            boolean wasActive = this.active;
            // wasActive limits the visibility change and the extra invalidate to the first
            // activation. Later calls rely on applyTransform to invalidate.
            if (!wasActive) {
                this.active = true;
            }

            if (!this.preDrawListening) {
                this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
                this.preDrawListening = true;
            }

            if (!this.attachedToBlur) {
                BlurUtils.addListener(this);
                this.attachedToBlur = true;
            }

            // Runs before the view becomes visible, so the first draw already uses the current
            // transform.
            this.updateTransform();
            if (!wasActive) {
                this.setVisibility(View.VISIBLE);
                this.invalidate();
            }
        }

    }

    public final void updateTransform() {
        float targetX = BlurUtils.offsetX;
        float targetY = BlurUtils.offsetY;
        // On the first call the smoothed position starts at the target, so the gap, and with it
        // the translation, is 0.
        if (!this.scaleInitialized) {
            this.smoothedX = targetX;
            this.smoothedY = targetY;
            this.scaleInitialized = true;
        }

        // Ease the smoothed position a step toward the current offset.
        this.smoothedX = MathUtils.lerp(targetX, this.smoothedX, 0.04F, this.smoothedX);
        this.smoothedY = MathUtils.lerp(targetY, this.smoothedY, 0.04F, this.smoothedY);

        // translation = gap × 4 × maxOffset, clamped to ±maxOffset. With maxOffset 18 px, a gap of
        // 0.1 gives 7.2 px; a gap of 0.3 gives 21.6 px, which is clamped to 18 px. Any gap of 0.25
        // or more saturates.
        float translateX = Math.max(
                -this.maxOffset,
                Math.min(this.maxOffset, (targetX - this.smoothedX) * this.maxOffset * 4.0F)
        );
        float translateY = Math.max(
                -this.maxOffset,
                Math.min(this.maxOffset, (targetY - this.smoothedY) * this.maxOffset * 4.0F)
        );
        // The scale is 5% above zoomScale; with the default zoomScale of 1 it is 1.05.
        float scale = this.zoomScale * 1.05F;
        this.applyTransform(scale, translateX, translateY);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context ctx;
        // Registers only once per attach. receiversRegistered is cleared on detach, so a later
        // attach registers again.
        if (!this.receiversRegistered) {
            IntentFilter filter = new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
            ctx = this.getContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BroadcastUtils.registerExportedReceiver(ctx, this.powerSaveReceiver, filter);
            } else {
                ctx.registerReceiver(this.powerSaveReceiver, filter);
            }

            ctx = this.getContext();
            Uri animatorScale = Settings.Global.getUriFor("animator_duration_scale");
            IndexedContentObserver observer = this.animatorScaleObserver;

            // notifyForDescendants is false, so only changes to the animator_duration_scale URI
            // itself are reported.
            ctx.getContentResolver().registerContentObserver(animatorScale, false, observer);
            this.receiversRegistered = true;
        }

        // Runs after registration so that the effect state is decided as soon as the view is
        // attached.
        this.updateBlur();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Everything added while attached is removed here, and the view is put back to identity
        // before the call to super.
        if (this.receiversRegistered) {
            this.getContext().unregisterReceiver(this.powerSaveReceiver);
            this.getContext().getContentResolver().unregisterContentObserver(this.animatorScaleObserver);
            this.receiversRegistered = false;
        }

        if (this.attachedToBlur) {
            BlurUtils.removeListener(this);
            this.attachedToBlur = false;
        }

        this.active = false;
        this.scaleInitialized = false;
        this.applyTransform(1.0F, 0.0F, 0.0F);
        this.reset();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws nothing until updateBlur has stored a bitmap that is not recycled.
        Bitmap bmp = this.snapshot;
        if (bmp != null && !bmp.isRecycled()) {
            WallpaperCache cache = this.renderState;
            int targetW = cache.getWallpaperWidth();
            int targetH = cache.getWallpaperHeight();
            // The cache's wallpaper size is used when it is positive; otherwise the view's size is
            // used.
            if (targetW <= 0) {
                targetW = this.getWidth();
            }

            if (targetH <= 0) {
                targetH = this.getHeight();
            }

            // The bitmap is stretched to the target size. For example, a 270×480 bitmap and a
            // 1080×1920 target give scale 4 on each axis, before SpringTransform adds the zoom and
            // offset.
            float scaleX = (float) targetW / (float) bmp.getWidth();
            float scaleY = (float) targetH / (float) bmp.getHeight();
            Matrix matrix = this.matrix;
            matrix.setScale(scaleX, scaleY);
            SpringTransform.applyTo(matrix, targetW, targetH);
            canvas.drawBitmap(bmp, matrix, this.paint);
        }

    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE. The effect state is checked again each time the window becomes
        // visible.
        if (visibility == 0) {
            this.updateBlur();
        }

    }

    public void setZoomScale(float scale) {
        // Zero, negative and NaN values all become 1, because !(scale > 0) is true for NaN.
        if (!(scale > 0.0F)) {
            scale = 1.0F;
        }

        if (this.zoomScale != scale) {
            this.zoomScale = scale;
            // The transform is recomputed only while the effect is active and the view is
            // attached; otherwise the new scale is used at the next updateTransform.
            if (this.active && this.isAttachedToWindow()) {
                this.updateTransform();
            }
        }

    }
}
