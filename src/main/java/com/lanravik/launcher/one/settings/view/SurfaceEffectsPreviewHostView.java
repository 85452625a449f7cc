/*
 * Shows a preview of the surface effect on top of three fixed regions, each covered by a blur
 * frame that holds a fill view, and can paint the cached wallpaper behind them inside a rounded
 * clip. The central path is refreshEffects: it turns the chosen effect into a resolved state using
 * the device profile and builds an effect drawable for each region. It then hands each region to
 * updateBlurLayer, which picks drawable mode or blur-with-tint mode and skips the work when the
 * cached applied values still match. onMeasure and onLayout size and place the layers through
 * computeRegion, which writes into the shared regionBounds, so each caller must read it right
 * after the call. While the resolved state is 3, a repeating animator drives the drawable
 * intensity; detaching stops it, and the resolved tier is pushed to the fragment's preview.
 */
package com.lanravik.launcher.one.settings.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

import java.util.Arrays;

import unnamed.AppComponents;
import unnamed.AppUtils4;
import unnamed.BitmapRippleDrawable;
import unnamed.IntUtils;
import unnamed.CommonUtils2;
import unnamed.ColorUtils;
import unnamed.BackgroundBlurCompat;
import unnamed.DeviceProfile;
import unnamed.DispatchRunnable8;
import unnamed.LauncherPreferences;
import unnamed.MaterialTierListener;
import unnamed.PopupBackgroundDrawable;
import unnamed.IconEditHelper;
import unnamed.SpringTransform;
import unnamed.SurfaceEffectsBinding;
import unnamed.SurfaceEffectsFragment;
import unnamed.TaggedCallbackHolder;
import unnamed.ViewUpdateListener;
import unnamed.WallpaperCache;

public class SurfaceEffectsPreviewHostView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The arrays below run in parallel, indexed by layer 0 to 2. The applied* arrays record what
     * updateBlurLayer last set on each layer, so it can skip repeated work.
     */
    public final FrameLayoutOnBlur[] blurLayers = new FrameLayoutOnBlur[3];
    public final View[] blurContents = new View[3];
    public final boolean[] isDrawableSet = new boolean[3];
    public final PopupBackgroundDrawable[] appliedDrawables = new PopupBackgroundDrawable[3];
    /**
     * Filled with NaN in initViews, so the first radius comparison in updateBlurLayer is never
     * equal and the first call always applies.
     */
    public final float[] appliedRadii = new float[3];
    public final int[] appliedColors = new int[3];
    public final int[] appliedInsets = new int[3];
    public final PopupBackgroundDrawable[] effectDrawables = new PopupBackgroundDrawable[3];
    /**
     * Maps each layer index to a computeRegion case: 0 uses secondary bounds, 1 uses a square in
     * the top-right corner, and 2 uses widget bounds.
     */
    public final int[] regionTypes = {0, 1, 2};
    /**
     * Shared scratch output of computeRegion; every call overwrites it.
     */
    public final RectF regionBounds = new RectF();
    public final Matrix bitmapMatrix = new Matrix();
    public final Path clipPath = new Path();
    public final RectF clipBounds = new RectF();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Scratch for getLocationOnScreen. screenX and screenY keep the result so onDraw can shift the
     * wallpaper to line up with where this view sits on screen.
     */
    public final int[] screenLocation = new int[2];
    /** Rebuilds the effect layers; run on attach and again once WallpaperCache has the wallpaper. */
    public final Runnable updateTask = this::refreshEffects;
    /**
     * Non-null only while the repeating intensity animation runs.
     */
    public ValueAnimator animator;
    /**
     * 0 means no effect. materialTier is overwritten by every refreshEffects call.
     */
    public int surfaceEffect = 0;
    public int materialTier = 2;
    public float screenX;
    public float screenY;
    /**
     * Set from effectAvailable in refreshEffects; onDraw paints the wallpaper only when it is
     * true.
     */
    public boolean effectActive;
    public MaterialTierListener materialTierListener;

    public SurfaceEffectsPreviewHostView(Context context) {
        super(context);
        initViews();
    }

    public SurfaceEffectsPreviewHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SurfaceEffectsPreviewHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Null slots are skipped. A drawable is refreshed only when its clamped value changes, but a
     * ripple drawable on API 33 and later gets its light direction set on every call.
     */
    public final void setEffectIntensity(float intensity) {
        for (PopupBackgroundDrawable drawable : effectDrawables) {
            if (drawable != null) {
                // Clamped to [-1, 1]; for example, 1.4 becomes 1.0 and -3 becomes -1.0.
                float clamped = Math.max(-1.0f, Math.min(1.0f, intensity));
                if (drawable.intensity != clamped) {
                    drawable.intensity = clamped;
                    drawable.refreshState();
                    drawable.invalidateSelf();
                }
                if (drawable instanceof BitmapRippleDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BitmapRippleDrawable ripple = (BitmapRippleDrawable) drawable;
                    // The light direction uses the unclamped intensity: x is intensity × 0.7 and y
                    // is fixed at -0.75, so intensity 1 gives (0.7, -0.75).
                    ripple.updateLightDirection(intensity * 0.7f, -0.75f);
                    ripple.invalidateSelf();
                }
            }
        }
    }

    /**
     * Drawable mode shows the effect drawable on the fill view and turns the blur off. Blur mode
     * hides the fill view and sets a rounded transparent background, a blur radius and a tint on
     * the layer. The applied* arrays decide whether anything must change.
     */
    public final void updateBlurLayer(int index, float itemCornerRadius) {
        FrameLayoutOnBlur blurLayer = blurLayers[index];
        View fillView = blurContents[index];
        PopupBackgroundDrawable effectBackground = effectDrawables[index];
        int[] appliedInsets_array = appliedInsets;
        int[] appliedColors_array = appliedColors;
        float[] appliedRadii_array = appliedRadii;
        PopupBackgroundDrawable[] appliedDrawables_array = appliedDrawables;
        boolean[] isDrawableSet_array = isDrawableSet;

        if (effectBackground != null) {
            // Runs on every call, even when the skip check below returns early.
            ColorUtils.reportViewLocation(effectBackground, fillView);
            // Skip only when drawable mode is already set with this same drawable instance and
            // radius.
            if (isDrawableSet_array[index] && appliedDrawables_array[index] == effectBackground && appliedRadii_array[index] == itemCornerRadius) {
                return;
            }
            effectBackground.setCornerRadius(itemCornerRadius);
            fillView.setBackground(effectBackground);
            fillView.setVisibility(View.VISIBLE);
            // Clearing the layer background, setting blur 0 and a transparent color leaves only
            // the fill view's drawable visible.
            blurLayer.setBackground(null);
            blurLayer.setCornerRadius(itemCornerRadius);
            blurLayer.applyBlurRadius(0);
            blurLayer.setColor(Color.TRANSPARENT);
            isDrawableSet_array[index] = true;
            appliedDrawables_array[index] = effectBackground;
            appliedRadii_array[index] = itemCornerRadius;
            appliedColors_array[index] = Color.TRANSPARENT;
            appliedInsets_array[index] = 0;
        } else {
            // A hidden layer gets a transparent tint and a zero radius, so it does no blur work.
            boolean isVisible = blurLayer.getVisibility() == View.VISIBLE;
            int tintColor = Color.TRANSPARENT;
            if (isVisible) {
                try {
                    LauncherPreferences prefs = AppComponents.components.serviceContainer.getService(LauncherPreferences.class);
                    boolean isDark = isDarkMode();
                    tintColor = prefs.getAdaptiveTintColor(isDark);
                } catch (RuntimeException ex) {
                    boolean isDark = isDarkMode();
                    tintColor = ColorUtils.withAlpha(isDark ? Color.BLACK : Color.WHITE, isDark ? 0.30f : 0.42f);
                }
            }
            // This value is passed to applyBlurRadius as the blur radius.
            int padding = isVisible ? AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(1)) : 0;
            // A layer coming from drawable mode always takes this branch because isDrawableSet is
            // still true. Otherwise it runs only when the radius, tint or blur value changed.
            if (isDrawableSet_array[index] || appliedDrawables_array[index] != null || appliedRadii_array[index] != itemCornerRadius || appliedColors_array[index] != tintColor || appliedInsets_array[index] != padding) {
                fillView.setBackground(null);
                fillView.setVisibility(View.GONE);
                GradientDrawable gradient = new GradientDrawable();
                gradient.setShape(GradientDrawable.RECTANGLE);
                gradient.setColor(Color.TRANSPARENT);
                gradient.setCornerRadius(itemCornerRadius);
                blurLayer.setBackground(gradient);
                blurLayer.setCornerRadius(itemCornerRadius);
                blurLayer.applyBlurRadius(padding);
                blurLayer.setColor(tintColor);
                isDrawableSet_array[index] = false;
                appliedDrawables_array[index] = null;
                appliedRadii_array[index] = itemCornerRadius;
                appliedColors_array[index] = tintColor;
                appliedInsets_array[index] = padding;
            }
        }
    }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw, where the
     * wallpaper is painted. Each layer starts hidden with zero-size params; onMeasure and onLayout
     * give it its real size.
     */
    public final void initViews() {
        setClipChildren(false);
        setClipToPadding(false);
        setWillNotDraw(false);
        Arrays.fill(appliedRadii, Float.NaN);

        for (int i = 0; i < blurLayers.length; i++) {
            FrameLayoutOnBlur blurLayer = new FrameLayoutOnBlur(getContext(), true);
            blurLayer.setClickable(false);
            blurLayer.setFocusable(false);
            blurLayer.setVisibility(View.GONE);
            blurLayers[i] = blurLayer;
            addView(blurLayer, new LayoutParams(0, 0));

            View bgView = new View(getContext());
            bgView.setClickable(false);
            bgView.setFocusable(false);
            bgView.setVisibility(View.GONE);
            blurLayer.addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            blurContents[i] = bgView;
        }
    }

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES.
     */
    public final boolean isDarkMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The result goes into regionBounds. In case 1 the square has side iconSize, sits a 28-unit
     * margin in from the right and 22 units from the top. For example, width 1000, a margin
     * converting to 70 px and iconSize 150 give x from 780 to 930.
     */
    public final void computeRegion(int regionType, int width, int height) {
        RectF outBounds = regionBounds;
        if (regionType == 0) {
            CommonUtils2.computeSecondaryBounds(width, height, outBounds);
        } else if (regionType == 1) {
            float iconSize = CommonUtils2.computeIconSize(width, height);
            float left = width - CommonUtils2.roundToPixels(28.0f) - iconSize;
            float top = CommonUtils2.roundToPixels(22.0f);
            outBounds.set(left, top, left + iconSize, top + iconSize);
        } else {
            CommonUtils2.computeWidgetBounds(width, height, outBounds);
        }
    }

    public final void refreshEffects() {
        boolean blurSupported = BackgroundBlurCompat.isBlurSupported();
        FrameLayoutOnBlur firstLayer = blurLayers[DEFAULT_INDEX];
        // Fallback applies when blur is supported but the first layer is detached or not blurring
        // yet.
        boolean blurFallback = blurSupported && (!firstLayer.isAttachedToWindow() || !firstLayer.isBlurring());

        DeviceProfile profile = DeviceProfile.obtain(getContext(), blurFallback);
        int resolvedState = AppUtils4.resolveFlagState(surfaceEffect, profile);
        // Only states 1 and 3 build drawables. State 2 with an effect chosen still shows the
        // layers, and updateBlurLayer then takes blur mode.
        boolean effectAvailable = surfaceEffect != 0 && (resolvedState == 3 || resolvedState == 1);

        boolean needsAnimation = false;
        int width = getWidth();
        int height = getHeight();

        for (int i = 0; i < blurLayers.length; i++) {
            PopupBackgroundDrawable effectDrawable = null;
            RectF bounds = regionBounds;

            if (effectAvailable) {
                FrameLayoutOnBlur blurLayer = blurLayers[i];
                int regionType = this.regionTypes[i];
                float cornerRadius = 0.0f;
                if (width > 0 && height > 0) {
                    computeRegion(regionType, width, height);
                    // The radius is the smaller of 22 units and a third of the region's shorter
                    // side. A 60 px tall region gives 20, unless 22 units convert to less.
                    float maxCornerRadius = Math.min(CommonUtils2.roundToPixels(22.0f), Math.min(bounds.width(), bounds.height()) / 3.0f);
                    cornerRadius = maxCornerRadius;
                }
                // The result can be null. Then the layer is hidden, unless the state is 2.
                effectDrawable = ColorUtils.createBlurDrawable(resolvedState, 4, blurLayer, cornerRadius, Color.TRANSPARENT, isDarkMode());
                boolean needsLiquidAnim = resolvedState == 3;
                boolean hasDrawable = effectDrawable != null;
                // Animation is needed only if state 3 produced at least one drawable.
                needsAnimation |= needsLiquidAnim && hasDrawable;
            }
            effectDrawables[i] = effectDrawable;

            boolean visible = effectDrawable != null || (resolvedState == 2 && surfaceEffect != 0);
            blurLayers[i].setVisibility(visible ? View.VISIBLE : View.GONE);

            int regionType = regionTypes[i];
            // Computed apart from effectAvailable because blur mode also needs a radius. It is 0
            // before the view has a size.
            float cornerRadius = 0.0f;
            if (width > 0 && height > 0) {
                computeRegion(regionType, width, height);
                float maxCornerRadius = Math.min(CommonUtils2.roundToPixels(22.0f), Math.min(bounds.width(), bounds.height()) / 3.0f);
                cornerRadius = maxCornerRadius;
            }
            updateBlurLayer(i, cornerRadius);
        }

        // Registers the refresh with WallpaperCache for effect 2, or for effect 1 when there is no
        // fallback.
        if (surfaceEffect == 2 || (surfaceEffect == 1 && !blurFallback)) {
            WallpaperCache.getInstance().addCallback(updateTask);
        }

        // 0 when no effect is chosen, otherwise the resolved state.
        materialTier = surfaceEffect == 0 ? 0 : resolvedState;
        // The listener must be a TaggedCallbackHolder whose target is a SurfaceEffectsFragment, or
        // the casts throw ClassCastException.
        if (materialTierListener != null) {
            // Pushes the applied tier to the preview view held by the fragment's binding.
            ((SurfaceEffectsBinding) SurfaceEffectsFragment.bindingOf((SurfaceEffectsFragment) ((TaggedCallbackHolder) materialTierListener).target)).surfaceEffectsPreview.setAppliedMaterialTier(materialTier);
        }

        effectActive = effectAvailable;

        if (isAttachedToWindow()) {
            getLocationOnScreen(screenLocation);
            screenX = screenLocation[0];
            screenY = screenLocation[1];
        }
        invalidate();

        if (needsAnimation && isAttachedToWindow()) {
            // A running animator is kept, so repeated refreshes don't restart its cycle.
            if (animator != null) return;
            // Sweeps -1 to 1 over 1800 ms, then reverses, with no end. Each frame goes to a
            // ViewUpdateListener bound to this view.
            animator = ValueAnimator.ofFloat(-1.0f, 1.0f);
            animator.setDuration(1_800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ViewUpdateListener(20, this));
            animator.start();
        } else {
            // With no animation, drawables are reset to intensity 0.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            setEffectIntensity(0.0f);
        }
    }

    public void setSurfaceEffect(int effectMode) {
        // The mode is sanitized before it is stored, and every change rebuilds the layers at once.
        surfaceEffect = IntUtils.sanitizeMode(effectMode);
        refreshEffects();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the refresh runs after attach completes, when isAttachedToWindow is true and
        // the animator is allowed to start.
        post(updateTask);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The animator is cancelled and dropped; the next attach posts updateTask, which creates a
        // new one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setEffectIntensity(0.0f);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!effectActive) return;

        Bitmap bitmap = WallpaperCache.getInstance().getWallpaperBitmap();
        if (bitmap == null || bitmap.isRecycled()) return;

        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return;

        WallpaperCache cache = WallpaperCache.getInstance();
        int wallpaperWidth = cache.getWallpaperWidth();
        int wallpaperHeight = cache.getWallpaperHeight();
        // When the cache reports no size, the view's own size is used instead.
        if (wallpaperWidth <= 0) wallpaperWidth = width;
        if (wallpaperHeight <= 0) wallpaperHeight = height;

        float scaleX = (float) wallpaperWidth / bitmap.getWidth();
        float scaleY = (float) wallpaperHeight / bitmap.getHeight();
        Matrix matrix = bitmapMatrix;
        matrix.setScale(scaleX, scaleY);
        SpringTransform.applyTo(matrix, wallpaperWidth, wallpaperHeight);
        matrix.postTranslate(-screenX, -screenY);

        float cornerRadius = CommonUtils2.roundToPixels(24.0f);
        clipBounds.set(0, 0, width, height);
        // Save and restore keep the rounded clip from affecting the children drawn after onDraw.
        int saveCount = canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View previewView = findViewById(R.id.surface_effects_preview);
        if (previewView != null) {
            // Moves the preview to the end of the child list, so it draws above the three blur
            // layers.
            previewView.bringToFront();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < blurLayers.length; i++) {
            int width = getWidth();
            int height = getHeight();
            View blurLayer = blurLayers[i];
            int regionType = regionTypes[i];
            computeRegion(regionType, width, height);
            RectF bounds = regionBounds;

            blurLayer.layout(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));

            View bgView = blurContents[i];
            int layerWidth = blurLayer.getWidth();
            int layerHeight = blurLayer.getHeight();
            // The fill view is measured and laid out at the layer's final size, which was just
            // set.
            bgView.measure(View.MeasureSpec.makeMeasureSpec(layerWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layerHeight, View.MeasureSpec.EXACTLY));
            bgView.layout(0, 0, layerWidth, layerHeight);

            // Uses the same formula as refreshEffects, so updateBlurLayer's skip check matches
            // when nothing has changed.
            float cornerRadius = Math.min(CommonUtils2.roundToPixels(22.0f), Math.min(bounds.width(), bounds.height()) / 3.0f);
            updateBlurLayer(i, cornerRadius);
        }
        if (isAttachedToWindow()) {
            getLocationOnScreen(screenLocation);
            screenX = screenLocation[0];
            screenY = screenLocation[1];
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < blurLayers.length; i++) {
            int regionType = regionTypes[i];
            computeRegion(regionType, width, height);
            RectF bounds = regionBounds;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(bounds.width())), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(bounds.height())), View.MeasureSpec.EXACTLY);
            blurLayers[i].measure(widthSpec, heightSpec);
        }
    }

    /**
     * The current tier is pushed at once, so the preview is correct before the next refresh. The
     * listener needs the same types as in refreshEffects.
     */
    public void setMaterialTierListener(MaterialTierListener listener) {
        materialTierListener = listener;
        if (listener != null) {
            ((SurfaceEffectsBinding) SurfaceEffectsFragment.bindingOf((SurfaceEffectsFragment) ((TaggedCallbackHolder) listener).target)).surfaceEffectsPreview.setAppliedMaterialTier(materialTier);
        }
    }
}
