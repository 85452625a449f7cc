/*
 * A view that fakes a frosted or glass panel by drawing the wallpaper bitmap and chosen content
 * views behind it, then blurring itself with a render effect. updateBlurEnabled picks one of three
 * modes: 0 hides the view, 2 applies a plain blur (API 31+), and 1 runs a runtime shader fed by
 * that blur (API 33+). setMode moves between modes, keeping visibility, blur-view registration and
 * the pre-draw listener in step. applyUniforms writes every shader parameter from a style built
 * for the current day or night setting. onDraw aligns the content with the view's screen position
 * so the blurred pixels match what lies beneath it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

public final class BlurOverlayView extends View implements Refreshable {

    /**
     * Registered on the view tree only while the mode is non-zero and the view is attached;
     * preDrawRegistered records whether it is currently added, so it is never added twice.
     */
    public final PreDrawListener preDrawListener;

    public final android.graphics.Paint paint;
    public final Matrix matrix;
    public final int[] location;
    public final int[] screenLocation;
    /**
     * Supplies the wallpaper bitmap and the full wallpaper size; a mode other than 0 is only
     * chosen while it returns a bitmap.
     */
    public final WallpaperCache textureSource;
    /**
     * Views whose drawing is copied into this view behind the blur; never null, because
     * setContentSources swaps null for an empty array.
     */
    public View[] contentSources;
    /**
     * Screen position from the last onDraw, used to shift the wallpaper and each source into this
     * view's coordinates; Integer.MIN_VALUE until the first draw.
     */
    public int lastY;
    public int lastX;
    /**
     * Created lazily by updateBlurEnabled and kept afterwards; stays null when the shader cannot
     * be built, which rules out mode 1.
     */
    public RuntimeShader blurShader;
    /**
     * Style last built by applyUniforms; onSizeChanged and updateLightDirection do nothing until
     * it is set.
     */
    public PopupStyle blurSettings;
    public int mode;
    public boolean preDrawRegistered;
    public float cornerRadius;

    public BlurOverlayView(Context context) {
        super(context);

        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        matrix = new Matrix();
        location = new int[2];
        screenLocation = new int[2];
        textureSource = WallpaperCache.getInstance();
        contentSources = new View[0];
        mode = 0;
        lastX = Integer.MIN_VALUE;
        lastY = Integer.MIN_VALUE;
        preDrawListener = new PreDrawListener(
                4, this
        );

        // Starts hidden with mode 0; only updateBlurEnabled, through setMode, makes it visible.
        setVisibility(View.GONE);

        // Clipping to the outline gives the blurred layer the outline provider's shape, and
        // onSizeChanged and setCornerRadius invalidate that outline.
        setClipToOutline(true);
        setOutlineProvider(
                new CircleOutlineProvider(
                        this,
                        3
                )
        );
    }

    /**
     * Writes only the size-dependent uniforms, so onSizeChanged can call it alone. Both sides are
     * clamped to at least 1, so a view not yet laid out never passes zero; refraction size and
     * amount are scaled from the smaller side, for example 120 for a 300 by 120 view.
     */
    public static void applyShaderUniforms(RuntimeShader shader, PopupStyle settings, int width, int height) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        float safeWidth = Math.max(1, width);
        float safeHeight = Math.max(1, height);
        float min = Math.min(safeWidth, safeHeight);

        CompatUtils2.setSize(
                shader,
                safeWidth,
                safeHeight
        );

        CompatUtils2.setRefractionSize(
                shader, settings.refractionSizeFor(min)
        );

        CompatUtils2.setRefractionAmount(
                shader,
                settings.refractionAmountFor(min)
        );
    }

    /**
     * Same mode: a mode-1 view re-applies its uniforms, and any non-zero mode rebuilds its render
     * effect. A change first unregisters the view when it leaves mode 1, then either shows it
     * (registering it again in mode 1 and adding the pre-draw listener if attached) or, for mode
     * 0, removes the listener, clears the effect on API 31+ and hides it.
     */
    private void setMode(int newMode) {
        int previousMode = mode;

        if (previousMode == newMode) {
            if (previousMode == 1) {
                applyUniforms();
            }

            // mode still equals previousMode here, so this refreshes the effect for modes 1 and 2
            // only.
            if (mode != 0) {
                updateRenderEffect();
            }

            return;
        }

        if (previousMode == 1) {
            BlurUtils.unregisterBlurView(this);
        }

        mode = newMode;
        PreDrawListener preDrawListener = this.preDrawListener;

        if (newMode != 0) {
            setVisibility(View.VISIBLE);

            if (mode == 1) {
                applyUniforms();
                BlurUtils.registerBlurView(this);
            }

            updateRenderEffect();

            // A detached view skips this; onAttachedToWindow adds the listener later.
            if (!preDrawRegistered && isAttachedToWindow()) {
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                preDrawRegistered = true;
            }
        } else {
            if (preDrawRegistered) {
                getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                preDrawRegistered = false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ViewEffectUtils.clearRenderEffect(this);
            }

            setVisibility(View.GONE);
        }

        invalidate();
    }

    @Override
    public final void refresh() {
        if (mode != 1) {
            return;
        }

        updateLightDirection();
        updateRenderEffect();
        invalidate();
    }

    /**
     * Builds a style for the current night setting and pushes every shader uniform from it; it
     * ends by setting the light direction, so blurSettings must be stored before that call.
     */
    public final void applyUniforms() {
        RuntimeShader shader = blurShader;
        if (shader == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        // Masks uiMode with the night bits (48) and tests for the night-yes value (32).
        boolean nightMode = (getResources().getConfiguration().uiMode & 48) == 32;
        PopupStyle settings = PopupStyle.create(
                8,
                nightMode,
                nightMode ? -16777216 : -1,
                0,
                0.0F
        );

        int tintColor = settings.tintColor;
        blurSettings = settings;

        GlassShaderUtils.resetOrigin(shader);
        applyShaderUniforms(shader, settings, getWidth(), getHeight());

        GlassShaderUtils.enableEdgeClamp(shader);
        CompatUtils2.setCornerRadius(
                shader, Math.max(0.0F, cornerRadius)
        );

        // Fixed constants go through PopupStyle.mapToRange with an explicit range in the same way
        // the style-driven values below do, so each uniform is held to its own range.
        CompatUtils2.setLensStrength(
                shader,
                PopupStyle.mapToRange(
                        0.045F,
                        0.0F,
                        0.08F
                )
        );

        CompatUtils2.setRefractionDepth(
                shader,
                PopupStyle.mapToRange(settings.refractionDepth, 0.0F, 1.0F)
        );

        CompatUtils2.setDispersion(
                shader,
                PopupStyle.mapToRange(settings.dispersion, 0.0F, 1.0F)
        );

        CompatUtils2.setSaturation(
                shader,
                PopupStyle.mapToRange(
                        1.15F,
                        1.0F,
                        1.25F
                )
        );

        CompatUtils2.setTint(
                shader,
                Color.red(tintColor) / 255.0F,
                Color.green(tintColor) / 255.0F,
                Color.blue(tintColor) / 255.0F,
                PopupStyle.mapToRange(settings.tintStrength, 0.0F, 0.7F)
        );

        GlassShaderUtils.enableTintAuto(shader);

        GlassShaderUtils.setHighlightStrength(
                shader,
                PopupStyle.mapToRange(settings.highlightStrength, 0.0F, 0.75F)
        );

        GlassShaderUtils.setHighlightFocus(
                shader,
                PopupStyle.mapToRange(
                        3.5F,
                        1.0F,
                        8.0F
                )
        );

        GlassShaderUtils.setMotionRefractionBoost(
                shader,
                PopupStyle.mapToRange(0.0F, 0.0F, 0.3F)
        );

        GlassShaderUtils.resetMotion(shader);
        // The glint width comes from the style's glintCount, clamped between 1 pixel and 6 dp in
        // pixels.
        CompatUtils2.setGlintWidth(
                shader,
                MathUtils.clamp(
                        (int) settings.glintCount,
                        1,
                        LauncherUtils.dpToPxInt(6.0F)
                )
        );

        CompatUtils2.setCounterGlint(
                shader, PopupStyle.mapToRange(settings.counterGlint, 0.0F, 0.6F)
        );

        GlassShaderUtils.resetBlurMix(shader);
        GlassShaderUtils.resetDim(shader);
        updateLightDirection();
    }

    /**
     * Uses the BlurUtils light vector when the style sets lightInverted, otherwise a fixed up-left
     * diagonal, and normalises it before passing it to the shader. A near-zero vector falls back
     * to the diagonal, so the division never uses a zero length.
     */
    public final void updateLightDirection() {
        RuntimeShader shader = blurShader;
        PopupStyle config = blurSettings;
        float dirX;
        float dirY;

        if (shader == null || config == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        if (config.lightInverted) {
            dirX = BlurUtils.LIGHT_DIRECTION_X;
        } else {
            dirX = -0.7071f;
        }

        if (config.lightInverted) {
            dirY = BlurUtils.LIGHT_DIRECTION_Y;
        } else {
            dirY = -0.7071f;
        }

        // For the default diagonal, hypot(-0.7071, -0.7071) is about 1.0, so normalising barely
        // changes it.
        float length = (float) Math.hypot(dirX, dirY);
        if (length < 0.0001f) {
            // degenerate direction: fall back to the default diagonal
            dirX = -0.7071f;
            dirY = -0.7071f;
            length = (float) Math.hypot(dirX, dirY);
        }

        CompatUtils2.setLightDirection(
                shader, dirX / length, dirY / length
        );
    }

    /**
     * Mode 2 on API 31+ gets just the blur. Mode 1 with a shader on API 33+ gets a chain in which
     * the blur is the inner effect and its output feeds the glass shader. Any other case leaves
     * the current effect as it is.
     */
    public final void updateRenderEffect() {
        if (mode == 0) {
            return;
        }

        // The blur radius is 16 dp in pixels, adjusted by AppUtils4.scaleForDevice, and is used
        // for both axes.
        float scaleValue = AppUtils4.scaleForDevice(
                LauncherUtils.dpToPxInt(16.0F)
        );

        int currentMode = mode;

        if (currentMode != 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            RuntimeShader shader = blurShader;

            if (currentMode == 1 && shader != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                setRenderEffect(
                        RenderEffect.createChainEffect(
                                GlassShaderUtils.createShaderEffect(shader),
                                ViewEffectUtils.createBlurEffect(scaleValue, scaleValue)
                        )
                );
            }
        } else {
            setRenderEffect(
                    ViewEffectUtils.createBlurEffect(scaleValue, scaleValue)
            );
        }
    }

    /**
     * Chooses and applies a mode, returning true when the view ends up visible with some blur.
     * Mode 1 needs API 33+, flag state 3, a built shader and a wallpaper bitmap. Mode 2 needs API
     * 31+, layout mode 1, a main bitmap in the profile, power saving off, a device that is not low
     * on RAM, and a wallpaper bitmap. Otherwise the mode is 0.
     */
    public final boolean updateBlurEnabled() {
        int sdk = Build.VERSION.SDK_INT;
        int layoutMode = AppUtils4.getLayoutMode();

        DeviceProfile profile = DeviceProfile.obtain(getContext(), false);

        int state = AppUtils4.resolveFlagState(
                layoutMode, profile
        );

        boolean shaderCapable = sdk >= 33 && state == 3;
        boolean blurCapable = sdk >= 31 && layoutMode == 1 && profile.hasMainBitmap && !profile.isPowerSaving && !profile.isLowRamDevice;

        // The shader is built at most once; later calls reuse blurShader.
        if (shaderCapable && blurShader == null) {
            RuntimeShader runtimeShader = null;
            if (sdk >= 33) {
                if (UiUtils.isShaderSupported()) {
                    try {
                        GlassShaderUtils.noOp();
                        runtimeShader = GlassShaderUtils.createGlassShader();
                    } catch (RuntimeException | LinkageError e) {
                        // shader unavailable; the plain blur mode is used instead
                    }
                }
            }

            blurShader = runtimeShader;

            if (runtimeShader != null) {
                // A 1x1 bitmap shader gives the shader's blurred-content input a valid source
                // before any real frame is drawn.
                Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                GlassShaderUtils.setBlurredContentShader(
                        blurShader,
                        new BitmapShader(
                                placeholder,
                                Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP
                        )
                );
            }
        }

        WallpaperCache wallpaperManager = this.textureSource;
        int newMode;
        if (shaderCapable && blurShader != null && wallpaperManager.getWallpaperBitmap() != null) {
            newMode = 1;
        } else if (blurCapable && wallpaperManager.getWallpaperBitmap() != null) {
            newMode = 2;
        } else {
            newMode = 0;
        }

        setMode(newMode);

        return newMode != 0;
    }

    @Override
    public final void onAttachedToWindow() {
        // onDetachedFromWindow unregisters the view and removes the listener, so reattaching has
        // to restore both for the current mode.
        super.onAttachedToWindow();

        int currentMode = mode;
        if (currentMode == 0) {
            return;
        }

        if (currentMode == 1) {
            BlurUtils.registerBlurView(this);
        }

        if (preDrawRegistered) {
            return;
        }

        if (!isAttachedToWindow()) {
            return;
        }

        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        preDrawRegistered = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing from the same view tree observer while still attached, before super runs, keeps
        // the add and remove paired.
        if (preDrawRegistered) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawRegistered = false;
        }

        BlurUtils.unregisterBlurView(this);

        super.onDetachedFromWindow();
    }

    /**
     * Paints the wallpaper and then each content source, all shifted by this view's screen
     * position, so the render effect blurs exactly what sits behind it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (mode == 0) {
            return;
        }

        int[] ownLocation = location;
        getLocationOnScreen(ownLocation);
        lastX = ownLocation[0];
        lastY = ownLocation[1];

        WallpaperCache wallpaperManager = this.textureSource;
        Bitmap bitmap = wallpaperManager.getWallpaperBitmap();

        if (bitmap != null && !bitmap.isRecycled()) {
            android.graphics.Paint paint = this.paint;
            // Scales the wallpaper bitmap back up to the full wallpaper size; for example a 270 px
            // wide bitmap for a 1080 px wallpaper gives a factor of 4. Math.max(1, ...) prevents
            // dividing by zero.
            float width = (float) wallpaperManager.getWallpaperWidth() / Math.max(1, bitmap.getWidth());
            float height = (float) wallpaperManager.getWallpaperHeight() / Math.max(1, bitmap.getHeight());
            Matrix matrix = this.matrix;

            matrix.setScale(width, height);
            SpringTransform.applyTo(
                    matrix,
                    wallpaperManager.getWallpaperWidth(),
                    wallpaperManager.getWallpaperHeight()
            );

            // Moving by minus the view's screen position brings the wallpaper pixel behind this
            // view's top-left corner to (0, 0).
            matrix.postTranslate(-lastX, -lastY);
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        for (View view : contentSources) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                // Sources that are almost transparent (alpha at most 0.01) or detached are
                // skipped, because they would add nothing visible.
                if (!(view.getAlpha() <= 0.01f) && view.isAttachedToWindow()) {
                    // a source that contains this view would draw into itself, so it is skipped
                    ViewParent parent = getParent();
                    boolean isAncestor = false;

                    while (parent != null) {
                        if (parent == view) {
                            isAncestor = true;
                            break;
                        }

                        parent = parent.getParent();
                    }

                    if (!isAncestor) {
                        int[] sourceLocation = screenLocation;

                        view.getLocationOnScreen(sourceLocation);
                        int saveCount;

                        // A translucent source is drawn into a layer with its alpha scaled to 0 to
                        // 255, for example 0.5 gives 127; an opaque source only needs a plain
                        // save.
                        if (view.getAlpha() < 1.0f) {
                            saveCount = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (view.getAlpha() * 255));
                        } else {
                            saveCount = canvas.save();
                        }

                        // Shifts by the source's screen position minus this view's, so the source
                        // is drawn where it appears on screen relative to this view.
                        canvas.translate(sourceLocation[0] - lastX, sourceLocation[1] - lastY);
                        view.draw(canvas);
                        // Restoring to the saved count undoes both the translation and any alpha
                        // layer before the next source is drawn.
                        canvas.restoreToCount(saveCount);
                    }
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        int currentMode = mode;
        if (currentMode == 0) {
            return;
        }

        RuntimeShader shader = blurShader;
        if (currentMode == 1 && shader != null) {
            PopupStyle blurSettings = this.blurSettings;
            if (blurSettings != null) {
                applyShaderUniforms(shader, blurSettings, width, height);
            }
        }

        invalidateOutline();
        updateRenderEffect();
    }

    public void setContentSources(View... views) {
        contentSources = views == null ? new View[0] : views;
        invalidate();
    }

    /**
     * Returning early on an unchanged radius avoids needless outline and effect rebuilds.
     */
    public void setCornerRadius(float radius) {
        if (cornerRadius == radius) {
            return;
        }

        cornerRadius = radius;
        invalidateOutline();
        updateRenderEffect();
    }
}
