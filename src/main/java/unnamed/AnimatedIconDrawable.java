/*
 * Draws an icon clipped to a shape. The background, foreground and monochrome layers are painted
 * into an offscreen bitmap, which becomes a BitmapShader that fills a shape path scaled from a
 * 100-unit template to the inset bounds. Each non-empty bounds change lays out the layers and
 * recomputes the paths, offscreen bitmap, badge, overlay and shadow geometry, then drops the
 * shader so the next draw repaints. Constructors keep layer bitmaps in a CachedResource that also
 * serves as the constant state, and must build layers before init runs. The shape cache and
 * squircle path are static and created lazily under a class lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;

public class AnimatedIconDrawable extends Drawable {
    /**
     * Volatile so that double-checked locking in getPathCache publishes a fully built cache to
     * other threads.
     */
    public static volatile ShapeGeometryCache pathCache;
    public static volatile Path squirclePath;
    /**
     * While true, the default, draw never takes the branch that paints the core layer straight
     * onto the canvas without the shape clip.
     */
    public static volatile boolean drawFallback = true;
    /**
     * An empty name selects the shared squircle. "unset" shrinks a lone layer to 2/3 and makes the
     * shadow use the icon's own silhouette.
     */
    public String shapeName;
    public ShapeStyle shapeStyle;
    public Path cachedPath;
    public final boolean maskEnabled;
    /**
     * A null value makes draw return at once. Value 1 paints the tint's primary color behind the
     * layers and enables the monochrome layer; 0 uses backgroundColor.
     */
    public Integer shapeType;
    /**
     * A value of 0 skips the fill. init sets it to 0 whenever a shape name is present.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Bounds inset by 5% of the width on every side. onBoundsChange clears it so it is recomputed.
     */
    public Rect cachedBounds;
    /**
     * 0 means a single layer, 1 background plus foreground, and 2 a usable monochrome layer.
     */
    public int iconMode;
    /**
     * A null value means the offscreen bitmap must be repainted on the next draw. invalidateSelf
     * and rebuildShape clear it.
     */
    public BitmapShader shader;
    public Canvas offscreenCanvas;
    public Bitmap offscreenBitmap;
    public Paint fillPaint;
    public Rect srcRect;
    public Paint bitmapPaint;
    public ShadowLayer shadowDrawable;
    /**
     * scaledPath holds the shape with the inset bounds' corner at the origin and is used for
     * filling. clipPath holds the same shape shifted by the inset bounds' left and top.
     */
    public Path scaledPath;
    public Path clipPath;
    public Matrix scaleMatrix;
    public AppsResult tint;
    /**
     * Set by setCustomShape and takes priority over cachedPath. setShapeName clears it.
     */
    public Path overridePath;
    /**
     * The target is a Drawable[] indexed 0 background, 1 foreground, 2 monochrome; missing layers
     * are null.
     */
    public CollapsingHeaderBridge layers;
    public Drawable overlayDrawable;
    public Drawable badgeDrawable;
    public CachedResource constantState;
    public ColorFilter colorFilter;

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second read
     * under the lock keeps two threads from each creating a cache.
     */
    public static ShapeGeometryCache getPathCache() {
        var cached = AnimatedIconDrawable.pathCache;
        if (cached != null) {
            return cached;
        }
        synchronized (AnimatedIconDrawable.class) {
            cached = AnimatedIconDrawable.pathCache;
            if (cached == null) {
                cached = new ShapeGeometryCache();
                AnimatedIconDrawable.pathCache = cached;
            }
            return cached;
        }
    }

    /**
     * Fetches the "squircle" template once and shares it across all instances.
     */
    public static void initSquirclePath() {
        if (squirclePath == null) {
            synchronized (AnimatedIconDrawable.class) {
                if (squirclePath == null) {
                    squirclePath = AnimatedIconDrawable.getPathCache().getPath("squircle", null);
                }
            }
        }
    }

    /**
     * A foreground-only icon, so iconMode is 0. It is stored as bitmaps with masking on, mode 2
     * and quality 0.
     */
    public AnimatedIconDrawable(Drawable foreground, int shape) {
        this(null, foreground, shape, null, true, true);
        this.iconMode = 0;
    }

    /**
     * Both layers are stored as bitmaps in mode 2. No shape name is set, so init picks the
     * squircle.
     */
    public AnimatedIconDrawable(BitmapDrawable background, BitmapDrawable foreground, int shape, int jpegQuality) {
        this(background, foreground, shape, null, true, true, 2, jpegQuality);
    }

    /**
     * Rebuilds an icon from shared constant state. Its layers are fresh BitmapDrawables over the
     * cached bitmaps, so bounds and filters set here do not touch other instances.
     */
    public AnimatedIconDrawable(CachedResource resource) {
        this.constantState = resource;
        this.iconMode = resource.iconMode;
        this.shapeType = resource.shapeType;
        this.shapeName = resource.shapeName;
        this.maskEnabled = resource.maskEnabled;
        createLayers();
        init();
    }

    /**
     * The custom branch passes "unset" only to CachedResource, so init first loads the squircle.
     * The explicit setShapeName call then replaces the path. Masking is off here, so draw never
     * takes the unclipped branch.
     */
    public AnimatedIconDrawable(BitmapDrawable bkg) {
        this(null, bkg, 0, "unset", true, false);
        this.setShapeName("unset", null);
        this.iconMode = 0;
    }

    public AnimatedIconDrawable(AdaptiveIconDrawable adaptive, int shape, int mode, int jpegQuality) {
        Drawable monochrome;
        Drawable background = adaptive.getBackground();
        Drawable foreground = adaptive.getForeground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var mono = adaptive.getMonochrome();
            // The brightness test gets 15% of the bitmap's shorter side, e.g. 15 for a 100 px
            // bitmap. If no bitmap can be made, the monochrome drawable is kept untested.
            Bitmap bitmap = ViewFinder2.toBitmap(mono, 0, 0);
            // Monochrome layers that fail the brightness check are ignored
            monochrome = bitmap != null && AppUtils5.getBitmapBrightness(bitmap, (int) ((float) Math.min(bitmap.getHeight(), bitmap.getWidth()) * 0.15f)) > 0.3f ? null : mono;
        } else {
            monochrome = null;
        }
        // A kept monochrome layer takes priority. Otherwise iconMode is 1 only when both layers
        // exist.
        if (monochrome != null) {
            this.iconMode = 2;
        } else if (background != null && foreground != null) {
            this.iconMode = 1;
        } else {
            this.iconMode = 0;
        }
        Bitmap bg = background == null ? null : ViewFinder2.toBitmap(background, 0, 0);
        Bitmap fg = foreground == null ? null : ViewFinder2.toBitmap(foreground, 0, 0);
        Bitmap mono = monochrome == null ? null : ViewFinder2.toBitmap(monochrome, 0, 0);
        this.maskEnabled = true;
        // Mode 1 needs a monochrome bitmap; without one it falls back to mode 2.
        if (mono == null && mode == 1) {
            mode = 2;
        }
        // this.shapeName is still null at this point, so the cached state records no name and init
        // uses the squircle.
        this.constantState = new CachedResource(this, bg, fg, mono, this.iconMode, shape, this.shapeName, true, mode, jpegQuality);
        this.createLayers();
        this.shapeType = shape;
        this.init();
    }

    public AnimatedIconDrawable(AdaptiveIconDrawable adaptive, int shape) {
        this(adaptive, shape, 1, 0);
    }

    public AnimatedIconDrawable(Drawable background, Drawable foreground, int shape, String shapeName, boolean custom, boolean mask) {
        this(background, foreground, shape, shapeName, custom, mask, 2, 0);
    }

    /**
     * With custom set, the layers become bitmap copies held in a new CachedResource. Otherwise the
     * given drawables are used directly and shapeName is stored, which makes init load that shape
     * and clear the background color.
     */
    public AnimatedIconDrawable(Drawable background, Drawable foreground, int shape, String shapeName, boolean custom, boolean mask, int mode, int jpegQuality) {
        this.maskEnabled = mask;
        this.iconMode = background == null || foreground == null ? 0 : 1;
        if (custom) {
            Bitmap bg = background == null ? null : ViewFinder2.toBitmap(background, 0, 0);
            Bitmap fg = foreground == null ? null : ViewFinder2.toBitmap(foreground, 0, 0);
            this.constantState = new CachedResource(this, bg, fg, null, this.iconMode, shape, shapeName, mask, mode, jpegQuality);
            this.createLayers();
        } else {
            this.shapeName = shapeName;
            this.layers = new CollapsingHeaderBridge(background, foreground, null);
        }
        this.shapeType = shape;
        this.init();
    }

    /**
     * Slot 0 wraps backgroundBitmap, slot 1 foregroundBitmap and slot 2 monochromeBitmap; a
     * missing bitmap leaves its slot null. The application's resources give the drawables the
     * display density.
     */
    public final void createLayers() {
        BitmapDrawable bg = null;
        var res = CoreApplication.instance.getResources();
        var res2 = this.constantState;
        BitmapDrawable fg = res2 != null && res2.backgroundBitmap != null ? new BitmapDrawable(res, res2.backgroundBitmap) : null;
        BitmapDrawable secondLayer = res2 != null && res2.foregroundBitmap != null ? new BitmapDrawable(res, res2.foregroundBitmap) : null;
        BitmapDrawable monochrome = res2 != null && res2.monochromeBitmap != null ? new BitmapDrawable(res, res2.monochromeBitmap) : bg;
        this.layers = new CollapsingHeaderBridge(fg, secondLayer, monochrome);
    }

    /**
     * Must run after the layers exist. The shadow starts hidden with alpha 0. bitmapPaint's SRC_IN
     * filter recolors any bitmap to the shadow color, which the "unset" shadow in draw relies on.
     */
    public final void init() {
        if (TextUtils.isEmpty(this.shapeName)) {
            AnimatedIconDrawable.initSquirclePath();
            this.setPath(AnimatedIconDrawable.squirclePath);
        } else {
            this.setShapeName(this.shapeName, this.shapeStyle);
            this.setBackgroundColor(0);
        }
        this.offscreenCanvas = new Canvas();
        // Flags 7 combine anti-aliasing, bitmap filtering and dithering; bitmapPaint's 3 omits
        // dithering.
        this.fillPaint = new Paint(7);
        int shadowColor = ProviderUtils.applyAlpha(0xFF000000, 0.55f);
        this.shadowDrawable = new ShadowLayer(shadowColor);
        this.shadowDrawable.setAlpha(0);
        this.bitmapPaint = new Paint(3);
        this.bitmapPaint.setColorFilter(new PorterDuffColorFilter(shadowColor, android.graphics.PorterDuff.Mode.SRC_IN));
    }

    /**
     * Copies the template so later transforms into clipPath and scaledPath never alter the cached
     * path. Both stay at template size until rebuildShape scales them.
     */
    public final void setPath(Path path) {
        this.clipPath = new Path(path);
        this.scaledPath = new Path(this.clipPath);
        this.scaleMatrix = new Matrix();
    }

    /**
     * Dropping the shader forces the offscreen bitmap to be repainted. setAlpha and setShadowAlpha
     * call super.invalidateSelf directly, because they leave the layer content unchanged.
     */
    @Override
    public final void invalidateSelf() {
        this.shader = null;
        super.invalidateSelf();
    }

    /**
     * Returns 2 when there is no cached state.
     */
    public final int getMode() {
        var res = this.constantState;
        return res == null ? 2 : res.mode;
    }

    /**
     * Clears nothing itself; draw clears the bitmap before calling. The default AppsResult(-1) is
     * created lazily the first time shapeType 1 needs a tint.
     */
    public final void drawBackground() {
        if (this.backgroundColor != 0) {
            if (this.shapeType == 1) {
                if (this.tint == null) {
                    this.tint = new AppsResult(-1);
                }
                this.offscreenCanvas.drawColor(this.tint.getColors().primary);
            } else {
                this.offscreenCanvas.drawColor(this.backgroundColor);
            }
        }
        var bkg = ((Drawable[]) this.layers.target)[0];
        if (bkg != null) {
            bkg.draw(this.offscreenCanvas);
        }
    }

    /**
     * Paints the background and then the foreground at the full laid-out size.
     */
    public final void drawSecondLayer() {
        this.drawBackground();
        var layer = ((Drawable[]) this.layers.target)[1];
        if (layer != null) {
            layer.draw(this.offscreenCanvas);
        }
    }

    /**
     * Draws the foreground, or the background when no foreground exists, shrunk about the centre
     * of the inset bounds. With 90 px inset bounds the layer, laid out 134 px wide, becomes about
     * 54 px at 0.4, or about 89 px at 2/3 for "unset" without a background.
     */
    public final void drawScaledLayer() {
        float padding;
        this.drawBackground();
        Drawable[] layerArray = (Drawable[]) this.layers.target;
        Drawable layer = layerArray[1] == null ? layerArray[0] : layerArray[1];
        Rect bounds = new Rect(this.getInsetBounds());
        var bkg = ((Drawable[]) this.layers.target)[0];
        if (TextUtils.equals("unset", this.shapeName) && bkg == null) {
            padding = 0.6666667f;
        } else {
            padding = 0.40000004f;
        }
        // This scale stays on the offscreen canvas until draw restores the save count.
        this.offscreenCanvas.scale(padding, padding, bounds.width() / 2.0f, bounds.height() / 2.0f);
        if (layer == null) {
            if (CoreApplication.instance.isNotDebuggable()) {
                ErrorReporter5.report("coreDrawable is null");
            }
        } else {
            layer.draw(this.offscreenCanvas);
        }
    }

    /**
     * Example: bounds of 100×100 give a padding of 5 and an inset of (5, 5, 95, 95). The padding
     * is derived from the width and applied to the height as well.
     */
    public final Rect getInsetBounds() {
        if (this.cachedBounds == null) {
            this.cachedBounds = new Rect(this.getBounds());
            int padding = (int) ((float) this.cachedBounds.width() * 0.05f);
            this.cachedBounds.inset(padding, padding);
        }
        return this.cachedBounds;
    }

    public final Drawable getLayer(int idx) {
        return ((Drawable[]) this.layers.target)[idx];
    }

    /**
     * Returns null when the layer yields no bitmap. The longest side is first capped at 1.5 ×
     * the system launcher icon size, e.g. 192 gives 288; there is no cap when that size is 0 or
     * less. The result can still exceed 512 KiB once the longest side reaches 64 px.
     */
    public final byte[] encodeLayer(int idx) {
        Bitmap bitmap = ViewFinder2.toBitmap(((Drawable[]) this.layers.target)[idx], 0, 0);
        if (bitmap == null) {
            return null;
        }
        int maxSize = (int) (CoreApplication.instance.getSystemService(android.app.ActivityManager.class).getLauncherLargeIconSize() * 1.5f);
        int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && largest > maxSize) {
            float scale = maxSize * 1.0f / largest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        // A null encoding ends the loop and is returned as is.
        byte[] bytes = ContextChecks.toPngBytes(bitmap);
        // Halve the bitmap until the encoded data fits into 512 KiB or it gets too small
        while (bytes != null && bytes.length > 524288 && Math.max(bitmap.getWidth(), bitmap.getHeight()) > 64) {
            // Example: 288 px that stay too large become 144, then 72, then 36. The loop stops at
            // 36 because the size is no longer above 64.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
            bytes = ContextChecks.toPngBytes(bitmap);
        }
        return bytes;
    }

    /**
     * Places the overlay as a square at the canvas origin whose side is 38.2% of the shorter side
     * of the given bounds, e.g. 34 px for 90 px bounds.
     */
    public final void updateOverlayBounds(Rect bounds) {
        if (this.overlayDrawable != null) {
            int sizeSquare = (int) (0.38200003f * (float) Math.min(bounds.width(), bounds.height()));
            this.overlayDrawable.setBounds(0, 0, Math.max(0, sizeSquare), Math.max(0, sizeSquare));
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable shapeMask;
        // shapeType stays null only when a constructor did not set it, which skips drawing.
        if (this.shapeType == null) {
            return;
        }
        // An icon without both layers can bypass the shape clip. This happens only when masking is
        // on, drawFallback is false and no shape name is set; otherwise it falls through to the
        // shaped path.
        if (this.iconMode == 0 || ((Drawable[]) this.layers.target)[0] == null || ((Drawable[]) this.layers.target)[1] == null) {
            if (this.maskEnabled && !AnimatedIconDrawable.drawFallback && TextUtils.isEmpty(this.shapeName)) {
                Drawable[] layerArray = (Drawable[]) this.layers.target;
                shapeMask = layerArray[1] == null ? layerArray[0] : layerArray[1];
                // In non-debuggable builds a missing layer is reported and nothing is drawn. In
                // debuggable builds only the badge, shadow and overlay are drawn.
                if (shapeMask == null && CoreApplication.instance.isNotDebuggable()) {
                    ErrorReporter5.report("coreDrawable is null");
                    return;
                }
                if (shapeMask != null) {
                    var loc = new Rect(shapeMask.getBounds());
                    int alpha = shapeMask.getAlpha();
                    ColorFilter filter = shapeMask.getColorFilter();
                    // Temporarily borrows the layer's bounds, alpha and filter, and restores them
                    // afterwards so its own state is unchanged after this draw.
                    shapeMask.setBounds(this.getBounds());
                    shapeMask.setAlpha(this.fillPaint.getAlpha());
                    shapeMask.setColorFilter(this.colorFilter);
                    shapeMask.draw(canvas);
                    shapeMask.setBounds(loc);
                    shapeMask.setAlpha(alpha);
                    shapeMask.setColorFilter(filter);
                }
                if (this.badgeDrawable != null) {
                    this.badgeDrawable.draw(canvas);
                }
                if (this.shadowDrawable.getAlpha() > 0) {
                    this.shadowDrawable.setBounds(this.getBounds());
                    this.shadowDrawable.draw(canvas);
                }
                if (this.overlayDrawable == null) return;
                this.overlayDrawable.draw(canvas);
                return;
            }
        }
        // The offscreen bitmap only exists after rebuildShape has run for non-empty bounds, so
        // nothing is drawn before that.
        if (this.offscreenBitmap == null) {
            return;
        }
        // Repaints the offscreen bitmap only after the shader has been dropped. Save and restore
        // undo any scale the helpers apply.
        if (this.shader == null) {
            int count = this.offscreenCanvas.save();
            this.offscreenCanvas.setBitmap(this.offscreenBitmap);
            // The bitmap is reused between repaints, so old pixels must be cleared first.
            this.offscreenCanvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
            // Only shape types 0 and 1 paint layers; any other type leaves the bitmap empty.
            switch (this.shapeType) {
                case 0: {
                    if (this.iconMode == 0 || ((Drawable[]) this.layers.target)[0] == null) {
                        this.drawScaledLayer();
                        break;
                    }
                    this.drawSecondLayer();
                    break;
                }
                case 1: {
                    switch (this.iconMode) {
                        case 0: {
                            this.drawScaledLayer();
                            break;
                        }
                        case 1: {
                            this.drawSecondLayer();
                            break;
                        }
                        // With a monochrome layer, it is drawn over the tint's primary color,
                        // shrunk to 0.4 when there is no background layer. Without one, the
                        // two-layer drawing is used.
                        default: {
                            Drawable[] layerArray = (Drawable[]) this.layers.target;
                            if (layerArray[2] == null) {
                                this.drawSecondLayer();
                            } else {
                                if (layerArray[0] == null) {
                                    Rect bounds = new Rect(this.getInsetBounds());
                                    this.offscreenCanvas.scale(0.40000004f, 0.40000004f, bounds.width() / 2.0f, bounds.height() / 2.0f);
                                }
                                if (this.tint == null) {
                                    this.tint = new AppsResult(-1);
                                }
                                this.offscreenCanvas.drawColor(this.tint.getColors().primary);
                                Drawable layer = ((Drawable[]) this.layers.target)[2];
                                if (layer instanceof InsetDrawable) {
                                    InsetDrawable inset = (InsetDrawable) layer;
                                    var inner = inset.getDrawable();
                                    if (inner != null) {
                                        // Expand the inner drawable so the inset is not applied
                                        var outer = inset.getBounds();
                                        var b = new Rect(inner.getBounds());
                                        // A negative inset grows the rectangle. Example: outer
                                        // (0,0,108,108) and inner (18,18,90,90) give mb = -18, so
                                        // the inner bounds become (0,0,108,108). This bounds
                                        // change persists on the inner drawable.
                                        int mb = -Math.min(b.left - outer.left, b.top - outer.top);
                                        b.inset(mb, mb);
                                        inner.setBounds(b);
                                    }
                                    inset.draw(this.offscreenCanvas);
                                } else {
                                    layer.draw(this.offscreenCanvas);
                                }
                            }
                        }
                    }
                    break;
                }
            }
            this.offscreenCanvas.restoreToCount(count);
            // The offscreen bitmap is as large as the inset bounds. After translating to the inset
            // corner, pixel (0,0) lines up with the corner of scaledPath.
            this.shader = new BitmapShader(this.offscreenBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.fillPaint.setShader(this.shader);
        }
        if (this.scaledPath != null) {
            var bounds = this.getInsetBounds();
            int count2 = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.drawPath(this.scaledPath, this.fillPaint);
            canvas.translate(-bounds.left, -bounds.top);
            canvas.restoreToCount(count2);
        }
        if (this.badgeDrawable != null) {
            this.badgeDrawable.draw(canvas);
        }
        // A named shape draws the ShadowLayer over the inset bounds. "unset" instead draws the
        // offscreen bitmap recolored by bitmapPaint at the shadow's alpha, so the shadow follows
        // the icon's own silhouette.
        if (this.shadowDrawable.getAlpha() > 0) {
            if (!TextUtils.equals(this.shapeName, "unset")) {
                Rect shadowBounds = this.getInsetBounds();
                this.shadowDrawable.setBounds(shadowBounds);
                this.shadowDrawable.draw(canvas);
            } else if (this.offscreenBitmap != null) {
                Rect shadowBounds = this.getInsetBounds();
                this.bitmapPaint.setAlpha(this.shadowDrawable.getAlpha());
                int count = canvas.save();
                canvas.drawBitmap(this.offscreenBitmap, this.srcRect, shadowBounds, this.bitmapPaint);
                canvas.restoreToCount(count);
            }
        }
        if (this.overlayDrawable != null) {
            this.overlayDrawable.draw(canvas);
        }
    }

    /**
     * Changes only the fill paint's alpha and keeps the cached shader, since the content is
     * unchanged.
     */
    @Override
    public final void setAlpha(int alpha) {
        if (alpha != this.fillPaint.getAlpha()) {
            this.fillPaint.setAlpha(alpha);
            super.invalidateSelf();
        }
    }

    @Override
    public final ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    /**
     * Uses the tallest layer's intrinsic height, or the inset height when no layer reports one,
     * scaled by 2/3. Example: a 108 px layer gives 72.
     */
    @Override
    public final int getIntrinsicHeight() {
        int count = ((Drawable[]) this.layers.target).length;
        int largest = -1;
        for (int i = 0; i < count; i++) {
            Drawable layer = ((Drawable[]) this.layers.target)[i];
            if (layer != null) {
                int height = layer.getIntrinsicHeight();
                if (height > largest) {
                    largest = height;
                }
            }
        }
        return (int) ((largest == -1 ? (float) this.getInsetBounds().height() : largest) * 0.6666667f);
    }

    @Override
    public final int getIntrinsicWidth() {
        int count = ((Drawable[]) this.layers.target).length;
        int largest = -1;
        for (int i = 0; i < count; i++) {
            Drawable layer = ((Drawable[]) this.layers.target)[i];
            if (layer != null) {
                int width = layer.getIntrinsicWidth();
                if (width > largest) {
                    largest = width;
                }
            }
        }
        return (int) ((largest == -1 ? (float) this.getInsetBounds().width() : largest) * 0.6666667f);
    }

    /**
     * Setting the same instance is a no-op. A new filter goes on the fill paint and forces a full
     * repaint.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (this.colorFilter == colorFilter) return;
        this.colorFilter = colorFilter;
        this.fillPaint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Alpha 0 hides the shadow in draw. The layer content is untouched, so the shader is kept.
     */
    public final void setShadowAlpha(int alpha) {
        this.shadowDrawable.setAlpha(alpha);
        super.invalidateSelf();
    }

    /**
     * The new template is copied unscaled, so the shape stays template-sized until the next
     * onBoundsChange or setCustomShape runs rebuildShape.
     */
    public final void setShapeName(String shapeName, ShapeStyle shapeStyle) {
        this.shapeName = shapeName;
        this.shapeStyle = shapeStyle;
        var shape = this.getPathCache().getPath(shapeName, shapeStyle);
        this.cachedPath = shape;
        this.overridePath = null;
        this.setPath(shape);
    }

    /**
     * The same type is ignored. A different type changes which layers are painted, so the shader
     * is dropped.
     */
    public final void setShapeType(int type) {
        if (this.shapeType.intValue() == type) {
            return;
        }
        this.shapeType = type;
        this.invalidateSelf();
    }

    /**
     * Lightens non-transparent colors while keeping their alpha: saturation drops by 0.2 down to a
     * floor of 0, and value rises by 0.2 up to a cap of 1. For example, HSV (0, 1, 0.5) becomes
     * (0, 0.8, 0.7). A fully transparent color is stored unchanged, so 0 disables the fill.
     */
    public final void setBackgroundColor(int bgColor) {
        if (Color.alpha(bgColor) != 0) {
            float[] tmp = new float[3];
            Color.colorToHSV(bgColor, tmp);
            tmp[1] = Math.max(0.0f, tmp[1] - 0.2f);
            tmp[2] = Math.min(1.0f, tmp[2] + 0.2f);
            bgColor = Color.HSVToColor(Color.alpha(bgColor), tmp);
        }
        this.backgroundColor = bgColor;
        this.invalidateSelf();
    }

    /**
     * A null tint or an equal tint is ignored. The accent color is applied to the monochrome layer
     * with SRC_ATOP, so it recolors only the layer's opaque pixels.
     */
    public final void setTint(AppsResult tint2) {
        if (tint2 == null || this.tint != null && this.tint.equals(tint2)) {
            return;
        }
        this.tint = tint2;
        var layer = ((Drawable[]) this.layers.target)[2];
        if (layer != null) {
            // Android Q and later use BlendModeColorFilter; older versions use the PorterDuff
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                layer.setColorFilter(new BlendModeColorFilter(this.tint.getColors().accent, BlendMode.SRC_ATOP));
            } else {
                layer.setColorFilter(tint2.getColors().accent, PorterDuff.Mode.SRC_ATOP);
            }
        }
        this.invalidateSelf();
    }

    /**
     * Unlike setShapeName, this rescales the paths right away using the current inset bounds.
     */
    public final void setCustomShape(String shapeName) {
        var path = this.getPathCache().getPath(shapeName, null);
        this.overridePath = path;
        this.setPath(path);
        this.updateBounds(this.getInsetBounds());
        this.invalidateSelf();
    }

    /**
     * Empty bounds are ignored, so the previous geometry stays. Resetting cachedBounds makes
     * getInsetBounds recompute the 5% inset.
     */
    @Override
    public final void onBoundsChange(Rect bounds) {
        if (bounds.isEmpty()) {
            return;
        }
        this.cachedBounds = null;
        this.updateBounds(this.getInsetBounds());
    }

    public final void updateBounds(Rect bounds) {
        if (bounds.isEmpty()) {
            return;
        }
        if (CoreApplication.instance.isNotDebuggable()) {
            this.layoutLayers(bounds);
            this.rebuildShape(bounds);
        } else {
            this.layoutLayers(bounds);
            this.rebuildShape(bounds);
        }
    }

    /**
     * Lays out each layer in offscreen-bitmap coordinates, centred and 1.5 times the bounds' size.
     * Example: 90×90 gives dx = 45 and a half-size of 67, so the layer spans (-22, -22, 112, 112).
     * Setting the bounds copies the shared scratch rectangle's values.
     */
    public final void layoutLayers(Rect bounds) {
        int dx = bounds.width() / 2;
        int dy = bounds.height() / 2;
        for (int i = 0; i < ((Drawable[]) this.layers.target).length; ++i) {
            if (((Drawable[]) this.layers.target)[i] == null) continue;
            int foregroundWidth = (int) ((float)bounds.width() / 1.3333334f);
            int foregroundHeight = (int) ((float)bounds.height() / 1.3333334f);
            var loc = AnimUtils.scratchRect;
            loc.set(dx - foregroundWidth, dy - foregroundHeight, dx + foregroundWidth, dy + foregroundHeight);
            ((Drawable[]) this.layers.target)[i].setBounds(loc);
        }
    }

    /**
     * Scales the 100-unit template by width/100 and height/100 into scaledPath; for example, 90 px
     * inset bounds give a scale of 0.9. It then adds the bounds' offset, such as (5, 5), for
     * clipPath.
     */
    public final void rebuildShape(Rect bounds) {
        Path shapePath;
        this.scaleMatrix.setScale((float)bounds.width() / 100.0f, (float)bounds.height() / 100.0f);
        if (this.overridePath != null) {
            shapePath = this.overridePath;
        } else {
            shapePath = this.cachedPath != null ? this.cachedPath : AnimatedIconDrawable.squirclePath;
        }
        shapePath.transform(this.scaleMatrix, this.scaledPath);

        this.scaleMatrix.postTranslate((float) bounds.left, (float) bounds.top);
        if (this.overridePath != null) {
            shapePath = this.overridePath;
        } else {
            shapePath = this.cachedPath != null ? this.cachedPath : AnimatedIconDrawable.squirclePath;
        }
        shapePath.transform(this.scaleMatrix, this.clipPath);
        // The bitmap is reallocated only when its size changes, and srcRect is kept matching it.
        // Empty bounds never reach this point, so the size is never zero.
        if (this.offscreenBitmap == null || this.offscreenBitmap.getWidth() != bounds.width() || this.offscreenBitmap.getHeight() != bounds.height()) {
            this.offscreenBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            this.srcRect = new Rect(0, 0, this.offscreenBitmap.getWidth(), this.offscreenBitmap.getHeight());
        }
        // The badge is a box of 38.2% of the width and height, anchored at the bottom-right of the
        // inset bounds.
        if (this.badgeDrawable != null) {
            int sizeSquare = (int) (0.38200003f * (float)bounds.width());
            int w = Math.max(0, sizeSquare);
            sizeSquare = (int) (0.38200003f * (float)bounds.height());
            int h = Math.max(0, sizeSquare);
            this.badgeDrawable.setBounds(bounds.right - w, bounds.bottom - h, bounds.right, bounds.bottom);
        }
        this.updateOverlayBounds(bounds);
        // The shadow receives the template scaled to a unit square. It is then marked dirty and
        // refitted to its current bounds.
        Path shape = new Path();
        Matrix mtx = new Matrix();
        mtx.setScale(0.01f, 0.01f);

        if (this.overridePath != null) {
            shapePath = this.overridePath;
        } else {
            shapePath = this.cachedPath != null ? this.cachedPath : AnimatedIconDrawable.squirclePath;
        }

        shapePath.transform(mtx, shape);
        ShadowLayer shadow = this.shadowDrawable;
        Path shadowPath = shadow.path;
        shadowPath.reset();
        shadowPath.addPath(shape);
        shadow.pathDirty = true;
        shadow.updatePath(shadow.getBounds());
        shadow.invalidateSelf();
        // Drops the shader so the next draw repaints the layers at the new size.
        this.fillPaint.setShader(null);
        this.shader = null;
    }
}
