/*
 * Draws an app icon from up to three layers (background, foreground and monochrome), clipped to a
 * shape path from a shared IconShapeRegistry, with an optional badge, overlay and shadow. Most
 * constructors rasterize the source drawables into a BitmapConstantState and rebuild the layers
 * from it with createLayers. Every constructor finishes with init, which picks the shape path and
 * creates the paints and the shadow. On each non-empty bounds change, layout sizes the layers,
 * scales the 100x100 shape path to the inset bounds and reallocates the offscreen bitmap. draw
 * composes the layers into that bitmap once, keeps it as a BitmapShader, and fills the clip path
 * with it until invalidateSelf drops the shader.
 */
package unnamed;

import android.content.res.Resources;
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
import android.graphics.PixelFormat;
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

import com.lanravik.launcher.one.home.DnaLauncherApp;

public class ShapedIconDrawable extends Drawable {

    public ShapeCorners shapeStyle;
    public String shapeName;
    public Path shapePath, customPath;
    public static IconShapeRegistry sShapeManager;
    public static Path sDefaultPath;

    public Paint paint, shadowPaint;
    /**
     * clipPath holds the shape scaled to the inset bounds with its origin at 0,0, matching the
     * offscreen bitmap; basePath is the same shape moved to the inset bounds' position.
     */
    public Path basePath, clipPath;
    public Matrix scaleMatrix;
    public int backgroundColor = Color.WHITE;
    /**
     * One of the MODE_ constants: FOREGROUND_ONLY when background and foreground both exist,
     * FOREGROUND_MASKED when the adaptive constructor kept a monochrome layer, otherwise BG_ONLY.
     */
    public int layerMode;
    public final boolean preserveShape;
    /**
     * cachedBounds holds the result of getInsetBounds and is cleared on each non-empty bounds
     * change; srcRect covers the whole offscreen bitmap.
     */
    public Rect cachedBounds, srcRect;
    public BitmapConstantState state;
    /**
     * Modes 0 and 1 pick the composing branch in draw, any other value leaves the composed layer
     * content empty, and null makes draw paint nothing.
     */
    public Integer iconMode;
    private static final int MODE_BG_ONLY = 0;
    private static final int MODE_FOREGROUND_ONLY = 1;
    private static final int MODE_FOREGROUND_MASKED = 2;

    public Drawable badge, overlay;
    public Canvas bufferCanvas;
    public Bitmap offscreenBitmap;
    /**
     * While non-null, draw reuses the composed bitmap; invalidateSelf and updateShapes clear it to
     * force a recompose.
     */
    public BitmapShader shader;

    public ColorFilter colorFilter;
    public AppsResult tintColor;
    public ShadowLayer shadow;

    /**
     * Its target is a Drawable[] with three slots (background, foreground, monochrome); absent
     * layers are null.
     */
    public TaggedWrapper2 layers;

    /**
     * While true, which is the default, draw never takes the direct unclipped branch; that branch
     * also needs preserveShape and an empty shapeName.
     */
    public static volatile boolean sSkipCustom = true;

    public ShapedIconDrawable(BitmapDrawable bg, BitmapDrawable fg, int mode) {
        this(bg, fg, mode, null, true, true);
    }

    /**
     * Rebuilds an icon from saved state: width holds the layer mode and height the icon mode,
     * matching the order the other constructors pass in, and createLayers makes fresh drawables
     * from the saved bitmaps.
     */
    public ShapedIconDrawable(BitmapConstantState state) {
        this.state = state;
        layerMode = state.width;
        iconMode = state.height;
        shapeName = state.name;
        preserveShape = state.mutable;
        createLayers();

        // init runs last because it reads shapeName to choose the path.
        init();
    }

    /**
     * The int argument is passed on as the icon mode; with no background the layer mode is already
     * BG_ONLY.
     */
    public ShapedIconDrawable(Drawable d, int color) {
        this(null, d, color, null, true, true);
        layerMode = MODE_BG_ONLY;
    }

    /**
     * The bitmap becomes the only layer, with icon mode 0 and preserveShape off; setShape then
     * sets the named path with no custom corner style.
     */
    public ShapedIconDrawable(BitmapDrawable mask, String name) {
        this(null, mask, 0, name, true, false);
        setShape(name, null);
        layerMode = MODE_BG_ONLY;
    }

    public ShapedIconDrawable(Drawable bg, Drawable fg, int mode, String name, boolean useBitmapConstant, boolean mutable) {
        preserveShape = mutable;
        // FOREGROUND_ONLY only when both layers exist; a lone layer counts as BG_ONLY and is drawn
        // by drawFallback.
        layerMode = bg != null && fg != null ? MODE_FOREGROUND_ONLY : MODE_BG_ONLY;

        // The bitmap route keeps rasterized copies in a BitmapConstantState so getConstantState
        // can recreate the icon; the other route wraps the drawables as given and leaves state
        // null.
        if (useBitmapConstant) {
            Bitmap bgBitmap = null, fgBitmap = null;
            if (bg != null) {
                bgBitmap = WallpaperUtils.drawableToBitmap(bg, 0, 0);
            }

            if (fg != null) {
                fgBitmap = WallpaperUtils.drawableToBitmap(fg, 0, 0);
            }
            shapeName = name;
            state = new BitmapConstantState(this, bgBitmap, fgBitmap, null, layerMode, mode, name, mutable);
            createLayers();
        } else {
            shapeName = name;
            layers = new TaggedWrapper2(bg, fg, null);
        }

        this.iconMode = mode;
        init();
    }

    /**
     * The cached-icon forms: the layers as above, then the icon's background colour. The layer
     * kind (1: a monochrome layer stored, 2: derived or none; 2/3 for pack bitmaps) is what the
     * layer constructors work out themselves.
     */
    public ShapedIconDrawable(AdaptiveIconDrawable drawable, int type, int layerKind, int color) {
        // The colour is set after delegation, so it replaces whatever background colour init left.
        this(drawable, type);
        setBackgroundColor(color);
    }

    public ShapedIconDrawable(BitmapDrawable bg, BitmapDrawable fg, int mode, int color) {
        this(bg, fg, mode);
        setBackgroundColor(color);
    }

    public ShapedIconDrawable(Drawable bg, Drawable fg, int mode, String name, boolean useBitmapConstant, boolean mutable, int layerKind, int color) {
        this(bg, fg, mode, name, useBitmapConstant, mutable);
        // Set after delegation, so for a named shape this lightened colour replaces the
        // transparent background that init set.
        setBackgroundColor(color);
    }

    public ShapedIconDrawable(AdaptiveIconDrawable drawable, int type) {
        Drawable bg = drawable.getBackground();
        Drawable fg = drawable.getForeground();
        Drawable mask = null;

        // On API 33 and later the monochrome layer is kept only if dark enough: for a 108 px
        // bitmap the value passed is (int)(108*0.15)=16, and a brightness above 0.3 drops the
        // mask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mask = drawable.getMonochrome();
            Bitmap bitmap = WallpaperUtils.drawableToBitmap(mask, 0, 0);
            if (bitmap != null) {
                int size = Math.min(bitmap.getHeight(), bitmap.getWidth());
                int diff = (int) (size * 0.15f);
                float brightness = LauncherUtils.getImageBrightness(bitmap, diff);
                if (brightness > 0.3f) {
                    mask = null;
                }
            }
        }

        // A kept monochrome layer takes priority: the mode is FOREGROUND_MASKED even when other
        // layers are missing.
        layerMode = mask != null ? MODE_FOREGROUND_MASKED : (bg != null && fg != null ? MODE_FOREGROUND_ONLY : MODE_BG_ONLY);

        Bitmap bgBitmap = bg == null ? null : WallpaperUtils.drawableToBitmap(bg, 0, 0);
        Bitmap fgBitmap = fg == null ? null : WallpaperUtils.drawableToBitmap(fg, 0, 0);
        Bitmap maskBitmap = mask != null ? WallpaperUtils.drawableToBitmap(mask, 0, 0) : null;

        preserveShape = true;
        // shapeName is still null here, so the state stores no name and init picks the squircle.
        state = new BitmapConstantState(this, bgBitmap, fgBitmap, maskBitmap, layerMode, type, shapeName, true);
        createLayers();
        iconMode = type;
        init();
    }

    /**
     * Lazily creates the one registry that every instance uses for path lookups.
     */
    public static IconShapeRegistry getShapeManager() {
        if (sShapeManager == null)
            sShapeManager = new IconShapeRegistry();
        return sShapeManager;
    }

    /**
     * Builds new BitmapDrawables from the state's bitmaps, one per slot, and leaves a slot null
     * when its bitmap is absent or there is no state; the new drawables have no bounds until
     * layoutLayers runs.
     */
    public final void createLayers() {
        Resources resources = DnaLauncherApp.instance.getResources();

        Drawable background = null, foreground = null;
        BitmapDrawable overlay = null;
        if (state != null) {
            Bitmap bitmap = state.backgroundBitmap;
            if (bitmap != null) {
                background = new BitmapDrawable(resources, bitmap);
            }
        }
        if (state != null) {
            Bitmap bitmap = state.foregroundBitmap;
            if (bitmap != null) {
                foreground = new BitmapDrawable(resources, bitmap);
            }
        }

        if (state != null) {
            Bitmap bitmap = state.monochromeBitmap;
            if (bitmap != null) {
                overlay = new BitmapDrawable(resources, bitmap);
            }
        }

        layers = new TaggedWrapper2(background, foreground, overlay);
    }

    /**
     * Icon mode 1 fills with the tint's c70 colour (a white tint if none was set), and other modes
     * fill with backgroundColor; a backgroundColor of exactly TRANSPARENT skips the fill in both
     * cases.
     */
    public final void drawBackground() {
        if (backgroundColor != Color.TRANSPARENT) {
            int type = iconMode;
            if (type == 1) {
                if (tintColor == null)
                    tintColor = new AppsResult(Color.WHITE);
                bufferCanvas.drawColor(tintColor.getColors().c70);
            } else {
                bufferCanvas.drawColor(backgroundColor);
            }
        }

        Drawable bg = ((Drawable[]) layers.target)[0];
        if (bg != null)
            bg.draw(bufferCanvas);
    }

    /** The layer at index: 0 background, 1 foreground, 2 monochrome mask (null when absent). */
    public final Drawable getLayer(int index) {
        return ((Drawable[]) layers.target)[index];
    }

    /**
     * Encodes one layer as PNG bytes, or returns null when it cannot be rasterized. The longer
     * side is first capped at 1.5 x screen dpi: at 480 dpi the cap is 720, so a 1000x800 bitmap
     * scales by 0.72 to 720x576.
     */
    public final byte[] compressLayer(int index) {
        Bitmap bitmap = WallpaperUtils.drawableToBitmap(((Drawable[]) layers.target)[index], 0, 0);

        if (bitmap == null)
            return null;

        int densityDpi = DnaLauncherApp.instance.screenDensityDpi;
        final int maxSize = (int) (densityDpi * 1.5f);

        final int origWidth = bitmap.getWidth();
        final int origHeight = bitmap.getHeight();
        int maxDim = Math.max(origWidth, origHeight);

        // shrink so that the longer side fits maxSize
        if (maxSize > 0 && maxDim > maxSize) {
            float scale = maxSize * 1.0f / maxDim;

            int width = Math.max(1, (int) (origWidth * scale));
            int height = Math.max(1, (int) (origHeight * scale));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        // If bytes data size exceeds 512kb, shrink image size
        byte[] bytes = ContextChecks.toPngBytes(bitmap);
        // Each pass halves both sides and re-encodes, stopping once the PNG fits in 512 KiB or the
        // longer side is 64 px or less; in that case the last encoding is returned whatever its
        // size.
        while (bytes != null && bytes.length > 512 * 1024 && Math.max(bitmap.getWidth(), bitmap.getHeight()) > 64) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max (1, bitmap.getHeight() / 2), true);
            bytes = ContextChecks.toPngBytes(bitmap);
        }
        return bytes;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn until an icon mode is set.
        if (iconMode == null)
            return;

        // The direct branch below runs only when skip is false and either a layer is missing or
        // the mode is BG_ONLY; it draws one layer unclipped over the full bounds.
        boolean skip = sSkipCustom || !preserveShape || !TextUtils.isEmpty(shapeName);
        if ((layerMode == MODE_BG_ONLY || ((Drawable[]) layers.target)[0] == null || ((Drawable[]) layers.target)[1] == null) &&
                !skip) {
            Drawable drawable = ((Drawable[]) layers.target)[1];
            if (drawable == null)
                drawable = ((Drawable[]) layers.target)[0];

            if (drawable == null && DnaLauncherApp.instance.isRelease()) {
                AppLogger.log("coreDrawable is null");
                return;
            }

            if (drawable != null) {
                // The layer's bounds, alpha and filter are borrowed for this draw and restored
                // afterwards, so its layout for the offscreen bitmap stays intact.
                Rect bounds = new Rect(drawable.getBounds());
                int alpha = drawable.getAlpha();
                ColorFilter prevColorFilter = drawable.getColorFilter();
                drawable.setBounds(getBounds());
                drawable.setAlpha(paint.getAlpha());
                drawable.setColorFilter(colorFilter);
                drawable.draw(canvas);
                drawable.setBounds(bounds);
                drawable.setAlpha(alpha);
                drawable.setColorFilter(prevColorFilter);
            }

            Drawable badge = this.badge;
            if (badge != null) {
                badge.draw(canvas);
            }

            if (shadow.getAlpha() > 0) {
                shadow.setBounds(getBounds());
                shadow.draw(canvas);
            }

            if (overlay != null) {
                overlay.draw(canvas);
            }
            return;
        }

        // No offscreen bitmap exists until a non-empty bounds change has run updateShapes.
        if (offscreenBitmap == null)
            return;

        // Create a new shader
        if (shader == null) {
            // Restored after composing, which undoes any scale applied by drawFallback or the
            // monochrome branch so the next recompose starts unscaled.
            int saveCount = bufferCanvas.save();
            bufferCanvas.setBitmap(offscreenBitmap);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            int type = iconMode;
            // Mode 0 makes a full composite when both layers exist, and otherwise the single layer
            // shrunk by drawFallback; mode 1 also handles the monochrome layer.
            if (type == 0) {
                if (layerMode == MODE_BG_ONLY || ((Drawable[]) layers.target)[0] == null)
                    drawFallback();
                else {
                    drawForeground();
                }
            } else if (type == 1) {
                if (layerMode == MODE_BG_ONLY)
                    drawFallback();
                else if (layerMode == MODE_FOREGROUND_ONLY)
                    drawForeground();
                else {
                    Drawable fg = ((Drawable[]) layers.target)[2];
                    if (fg == null)
                        drawForeground();
                    else {
                        // Without a background the monochrome glyph is shrunk to 0.4 around the
                        // centre of the inset-bounds size, as drawFallback does.
                        if (((Drawable[]) layers.target)[0] == null) {
                            Rect r = new Rect(getInsetBounds());
                            float scale = 0.40000004f;
                            bufferCanvas.scale(scale, scale, r.width() / 2f, r.height() / 2f);
                        }
                        if (tintColor == null)
                            tintColor = new AppsResult(Color.WHITE);
                        // The glyph sits on the tint's c70 colour; the glyph's own colour comes
                        // from the filter set in setTint.
                        bufferCanvas.drawColor(tintColor.getColors().c70);

                        fg = ((Drawable[]) layers.target)[2];
                        if (fg instanceof InsetDrawable) {
                            InsetDrawable insetDrawable = (InsetDrawable) fg;
                            Drawable dr = insetDrawable.getDrawable();
                            if (dr != null) {
                                Rect outer = insetDrawable.getBounds();
                                Rect bounds = new Rect(dr.getBounds());
                                // Grows the inner drawable outward by the smaller of its left and
                                // top insets: an outer 0..150 with an inner 25..125 gives -25, so
                                // the inner becomes 0..150 and fills the layer. The change stays
                                // on the inner drawable.
                                int inset = -Math.min(bounds.left - outer.left, bounds.top - outer.top);
                                bounds.inset(inset, inset);
                                dr.setBounds(bounds);
                            }
                            insetDrawable.draw(bufferCanvas);
                        } else {
                            fg.draw(bufferCanvas);
                        }
                    }
                }
            }

            bufferCanvas.restoreToCount(saveCount);

            // Create a shader that draws the bitmap
            shader = new BitmapShader(offscreenBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }

        // clipPath starts at 0,0 like the bitmap, so the canvas is moved to the inset corner
        // before the path is filled with the shader paint, which also carries the alpha and the
        // colour filter.
        if (clipPath != null) {
            Rect r = getInsetBounds();
            int saveCount = canvas.save();
            canvas.translate(r.left, r.top);
            canvas.drawPath(clipPath, paint);
            canvas.translate(-r.left, -r.top);
            canvas.restoreToCount(saveCount);
        }

        Drawable badge = this.badge;
        if (badge != null) {
            badge.draw(canvas);
        }

        if (shadow.getAlpha() > 0) {
            // Any other name, null included, uses the ShadowLayer's own unit path; "unset" instead
            // stamps the composed bitmap through shadowPaint, whose SRC_IN filter recolours every
            // covered pixel with the shadow colour at the shadow's alpha.
            if (!TextUtils.equals(shapeName, "unset")) {
                Rect r = getInsetBounds();
                shadow.setBounds(r);
                shadow.draw(canvas);
            } else if (offscreenBitmap != null) {
                Rect r = getInsetBounds();
                shadowPaint.setAlpha(shadow.getAlpha());
                int saveCount = canvas.save();
                canvas.drawBitmap(offscreenBitmap, srcRect, r, shadowPaint);
                canvas.restoreToCount(saveCount);
            }
        }

        if (overlay != null) {
            overlay.draw(canvas);
        }
    }

    /**
     * Insets by 5% of the width on every side, using the width-based inset for height too, and
     * caches the result until the next bounds change: 100x100 bounds at 0,0 give 5,5-95,95.
     */
    public final Rect getInsetBounds() {
        if (cachedBounds == null) {
            cachedBounds = new Rect(getBounds());
            int inset = (int) (cachedBounds.width() * 0.05f);
            cachedBounds.inset(inset, inset);
        }
        return cachedBounds;
    }

    /** The shared default (squircle) path, made on first use. */
    public static void initSquirclePath() {
        if (sDefaultPath == null)
            sDefaultPath = getShapeManager().getShapePath("squircle", null);
    }

    /**
     * An empty shapeName keeps the squircle and the background colour, while a named shape starts
     * transparent; the ShadowLayer stays invisible until setShadowAlpha raises its alpha.
     */
    public final void init() {
        if (TextUtils.isEmpty(shapeName)) {
            initSquirclePath();
            setBasePath(sDefaultPath);
        } else {
            setShape(shapeName, shapeStyle);
            setBackgroundColor(Color.TRANSPARENT);
        }
        bufferCanvas = new Canvas();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        int shadowColor = ColorUtils.withAlpha(Color.BLACK, 0.55f);
        shadow = new ShadowLayer(shadowColor);
        shadow.setAlpha(0);

        shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColorFilter(new PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Copies the path, so later transforms into basePath and clipPath never touch the shared
     * source path.
     */
    public final void setBasePath(Path p) {
        basePath = new Path(p);
        clipPath = new Path(basePath);
        scaleMatrix = new Matrix();
    }

    @Override
    public final ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * Null for icons built without the bitmap route.
     */
    @Override
    public final ConstantState getConstantState() {
        return state;
    }

    /**
     * Returns two thirds of the largest intrinsic height among the present layers, which undoes
     * the 1.5x layer size: 108 px layers give 72. When no layer reports a height the cached inset
     * height is used, which is 0 before any bounds are set.
     */
    @Override
    public final int getIntrinsicHeight() {
        int maxSize = -1;
        for (int i = 0, s = ((Drawable[]) layers.target).length; i < s; i++) {
            Drawable d = ((Drawable[]) layers.target)[i];
            if (d != null) {
                int height = d.getIntrinsicHeight();
                if (height > maxSize) {
                    maxSize = height;
                }
            }
        }

        float intrinsicSize;
        if (maxSize == -1) {
            intrinsicSize = getInsetBounds().height();
        } else {
            intrinsicSize = maxSize;
        }
        return (int) (intrinsicSize * 0.6666667f);
    }

    /**
     * Same rule as getIntrinsicHeight, applied to widths.
     */
    @Override
    public final int getIntrinsicWidth() {
        int maxSize = -1;
        for (int i = 0, s = ((Drawable[]) layers.target).length; i < s; i++) {
            Drawable d = ((Drawable[]) layers.target)[i];
            if (d != null) {
                int height = d.getIntrinsicWidth();
                if (height > maxSize) {
                    maxSize = height;
                }
            }
        }

        float intrinsicSize;
        if (maxSize == -1) {
            intrinsicSize = getInsetBounds().width();
        } else {
            intrinsicSize = maxSize;
        }
        return (int) (intrinsicSize * 0.6666667f);
    }

    /**
     * Always translucent, because the shape leaves the corners transparent.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Draws the background fill and layer, then the foreground layer at its laid-out 1.5x bounds.
     */
    public final void drawForeground() {
        drawBackground();
        Drawable fg = ((Drawable[]) layers.target)[1];
        if (fg != null)
            fg.draw(bufferCanvas);
    }

    /**
     * Draws one layer, the foreground if present and otherwise the background, shrunk around the
     * centre of the inset-bounds size. Layers span 1.5x the icon, so at 0.4 a 150 px layer becomes
     * 60 px on a 100 px icon; an "unset" shape with no background uses 2/3, so the 150 px layer
     * fits the icon exactly.
     */
    public final void drawFallback() {
        drawBackground();

        Drawable fg = ((Drawable[]) layers.target)[1];
        if (fg == null)
            fg = ((Drawable[]) layers.target)[0];

        Rect r = new Rect(getInsetBounds());
        float scale = 0.40000004f;

        Drawable bg = ((Drawable[]) layers.target)[0];
        if (TextUtils.equals("unset", shapeName) &&
                bg == null) {
            scale = 0.6666667f;
        }
        bufferCanvas.scale(scale, scale, r.width() / 2f, r.height() / 2f);

        // With neither layer nothing more is drawn; release builds also log the case.
        if (fg == null && DnaLauncherApp.instance.isRelease()) {
            AppLogger.log("coreDrawable is null");
            return;
        }

        if (fg != null)
            fg.draw(bufferCanvas);
    }

    /**
     * Dropping the shader makes the next draw recompose the offscreen bitmap.
     */
    @Override
    public final void invalidateSelf() {
        shader = null;
        super.invalidateSelf();
    }

    /**
     * Uses the base invalidation so the composed bitmap is kept, since only the shadow changed.
     */
    public final void setShadowAlpha(int alpha) {
        shadow.setAlpha(alpha);
        super.invalidateSelf();
    }

    /**
     * Replaces the path and clears customPath; the new path is scaled to the icon only when the
     * next bounds change runs updateShapes.
     */
    public final void setShape(String name, ShapeCorners customStyle) {
        shapeName = name;
        shapeStyle = customStyle;
        Path shape = shapePath = getShapeManager().getShapePath(name, customStyle);
        customPath = null;
        setBasePath(shape);
    }

    /**
     * Recomposes on the next draw only when the mode actually changes.
     */
    public final void setIconMode(int mode) {
        if (iconMode == mode) {
            return;
        }
        iconMode = mode;
        invalidateSelf();
    }

    /**
     * Non-transparent colours are lightened in HSV: saturation drops by 0.2, not below 0, and
     * value rises by 0.2, not above 1, so red at s=1, v=1 becomes s=0.8, v=1. A colour with zero
     * alpha is stored unchanged.
     */
    public final void setBackgroundColor(int color) {
        if (Color.alpha(color) != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[1] = Math.max(0, hsv[1] - 0.2f);
            hsv[2] = Math.min(1, hsv[2] + 0.2f);
            color = Color.HSVToColor(Color.alpha(color), hsv);
        }

        backgroundColor = color;
        invalidateSelf();
    }

    /** Sets the icon's shape type (kept as iconMode, which the state stores) and redraws on a change. */
    public final void setShapeType(int type) {
        // Unlike setIconMode, a null current mode counts as a change.
        if (iconMode != null && iconMode.intValue() == type) {
            return;
        }
        iconMode = type;
        invalidateSelf();
    }

    public final void setTint(AppsResult forToolbar) {
        // Ignored for null or an equal tint. The monochrome layer is recoloured with the accent
        // through SRC_ATOP, which keeps the layer's alpha shape.
        if (forToolbar != null && (tintColor == null || !tintColor.equals(forToolbar))) {
            tintColor = forToolbar;
            Drawable d = ((Drawable[]) layers.target)[2];
            if (d != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    d.setColorFilter(new BlendModeColorFilter(tintColor.getColors().accent, BlendMode.SRC_ATOP));
                else
                    d.setColorFilter(forToolbar.getColors().accent, PorterDuff.Mode.SRC_ATOP);
            }
            invalidateSelf();
        }
    }

    // Overlay is a square of 38.2% of the shorter side
    public final void updateOverlayBounds(Rect bounds) {
        // The square is anchored at 0,0: 90x80 bounds give (int)(80*0.382)=30, so 0,0-30,30.
        if (overlay != null) {
            float fraction = 0.38200003f;
            int size = Math.min(bounds.width(), bounds.height());
            int overlaySize = (int) (size * fraction);
            overlaySize = Math.max(0, overlaySize);
            overlay.setBounds(0, 0, overlaySize, overlaySize);
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Empty bounds are ignored, and the previous layout stays in place.
        if (bounds.isEmpty()) return;

        cachedBounds = null;
        layout(getInsetBounds());
    }

    /**
     * Both branches run the same two steps: the layers first, then the shape paths and the
     * offscreen bitmap.
     */
    public final void layout(Rect bounds) {
        if (bounds.isEmpty()) return;

        if (DnaLauncherApp.instance.isRelease()) {
            layoutLayers(bounds);
            updateShapes(bounds);
            return;
        }

        layoutLayers(bounds);
        updateShapes(bounds);
    }

    // Each layer spans 1.5x the icon size, centred on it
    public final void layoutLayers(Rect bounds) {
        // Coordinates are relative to the bitmap origin, not to bounds.left or bounds.top: for 100
        // px bounds cx=50 and dw=(int)(100/1.3333334)=75, so each layer spans -25..125.
        int cx = bounds.width() / 2;
        int cy = bounds.height() / 2;
        for (int i = 0, s = ((Drawable[]) layers.target).length; i < s; i++) {
            Drawable d = ((Drawable[]) layers.target)[i];
            if (d != null) {
                int size = (int) (bounds.width() / 1.3333334f);
                int dw = (int) (bounds.width() / 1.3333334f);
                int dh = (int) (bounds.height() / 1.3333334f);
                ViewUtils.tempRect.set(cx - dw, cy - dh, cx + size, cy + dh);
                d.setBounds(ViewUtils.tempRect);
            }
        }
    }

    public final void updateShapes(Rect bounds) {
        // The 100x100 source path is scaled twice: into clipPath at origin 0,0 for the offscreen
        // fill, then with the bounds' offset into basePath. The source is customPath, then
        // shapePath, then the shared default.
        scaleMatrix.setScale(bounds.width() / 100f, bounds.height() / 100f);
        Path still = customPath != null ? customPath : (shapePath != null ? shapePath : sDefaultPath);
        still.transform(scaleMatrix, clipPath);
        scaleMatrix.postTranslate(bounds.left, bounds.top);
        still = customPath != null ? customPath : (shapePath != null ? shapePath : sDefaultPath);
        still.transform(scaleMatrix, basePath);

        // Reallocated only when the size changes; srcRect is reset to cover the new bitmap.
        if (offscreenBitmap == null || offscreenBitmap.getWidth() != bounds.width() || offscreenBitmap.getHeight() != bounds.height()) {
            offscreenBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            srcRect = new Rect(0, 0, offscreenBitmap.getWidth(), offscreenBitmap.getHeight());
        }

        // The badge sits in the bottom-right corner at 38.2% of each side: bounds 5,5-95,95 give
        // w=h=34, so 61,61-95,95.
        if (badge != null) {
            float fraction = 0.38200003f;
            int w = Math.max(0, (int) (bounds.width() * fraction));
            int h = Math.max(0, (int) (bounds.height() * fraction));
            int right = bounds.right;
            int bottom = bounds.bottom;
            badge.setBounds(right - w, bottom - h, right, bottom);
        }

        updateOverlayBounds(bounds);

        // Shape paths are defined on a 100x100 grid; scale down to unit size for the shadow
        final Matrix m = new Matrix();
        m.setScale(.01f, .01f);
        Path path = new Path();
        still = customPath != null ? customPath : (shapePath != null ? shapePath : sDefaultPath);
        still.transform(m, path);
        // The unit path goes to the ShadowLayer, which is marked dirty and rebuilt for its current
        // bounds.
        shadow.path.reset();
        shadow.path.addPath(path);
        shadow.pathDirty = true;
        shadow.updatePath(shadow.getBounds());
        shadow.invalidateSelf();
        // The old shader holds content laid out for the previous size, so it is dropped and the
        // next draw recomposes.
        paint.setShader(null);
        shader = null;
    }

    @Override
    public final void setAlpha(int alpha) {
        // The alpha is applied from the paint at draw time, so the composed bitmap is kept.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            super.invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // Compared by identity; the filter is kept for the direct branch and also set on the
        // shader paint.
        if (this.colorFilter == cf) {
            return;
        }
        this.colorFilter = cf;
        paint.setColorFilter(cf);
        invalidateSelf();
    }

}
