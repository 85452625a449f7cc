/*
 * Renders a launcher-style home screen preview and keeps its skin, LCD display settings and
 * wallpaper blur in step with the current settings. The constructor picks one ShellRenderer from
 * the options mode, and drawContent hands every frame to it. drawSphere lays out the search-bar
 * home screen: a background or dimmed wallpaper, system bars, a rotating perspective sphere of app
 * tiles, an optional clock header, a dock row and a search bar. The lifecycle hooks onShow,
 * onSettingsChanged, onThemeChanged and onRelease call the update methods, which register or drop
 * the skin receiver and listener, push the skin to an LcdDrawable and start background blurs. All
 * drawing methods share fillPaint, textPaint and rectF, so each one sets shader, style and color
 * before it draws.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchShellView extends CalendarWidget {
    /**
     * Shared comparator that sorts the tiles list by depth just before drawing, so paint order
     * follows depth.
     */
    public static final DepthComparator DEPTH_COMPARATOR = new DepthComparator(25);
    /**
     * Sphere rotation in radians; drawSphere takes its cosine and sine to turn each tile point
     * around the vertical axis.
     */
    public float rotation;
    /**
     * Receiver registered by updateSkinListener; when it is non-null, that method does not
     * register a second one, and release code uses it to know what to unregister.
     */
    public DispatchingReceiver skinCallback;
    /**
     * Set when the skin listener is added and cleared when it is removed, so removal only runs
     * against the manager it was added to.
     */
    public SkinManager skinManager;
    /**
     * Cached glow shader, along with the center and radius it was built for; drawSphere rebuilds
     * it only when one of these three differs.
     */
    public RadialGradient shadowGradient;
    public float shadowCenterX;
    public float shadowCenterY;
    public float shadowRadius;
    /**
     * Holds the source wallpaper, a generation value and the requested and failed blur radii that
     * updateBlurCache checks before starting a blur.
     */
    public final ShellBlurCache blurCache = new ShellBlurCache(new ShellViewTask(this, 0));
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Removed from the view's callbacks in onRelease so it cannot run after release.
     */
    public final ShellViewTask refreshTask = new ShellViewTask(this, 1);
    public final SkinListener skinListener = new SkinListener(this);
    /**
     * Reused font metrics for the clock title and date lines, so no new object is made each frame.
     */
    public final Paint.FontMetrics titleMetrics = new Paint.FontMetrics();
    public final Paint.FontMetrics subtitleMetrics = new Paint.FontMetrics();
    /**
     * Rebuilt on every drawSphere call with one ShellTile per visible tile, then sorted by depth.
     */
    public final ArrayList tiles = new ArrayList<>();
    /**
     * The same settings object as settings, cast to ImageOptions; onSettingsChanged refreshes it
     * from settings.
     */
    public ImageOptions config;
    /** The app and dock lists the sphere and dock show; null until a loader hands them in. */
    public AppListState appState;
    /**
     * Fixed at construction, so a later options object with a different mode keeps the old
     * renderer.
     */
    public final ShellRenderer renderer;

    public SearchShellView(Context context, ImageOptions options) {
        super(context, options);
        config = options;
        // Mode 5, 6 and 8 give PreviewPainter variants 0, 1 and 2, mode 2 gives
        // HomeScreenRenderer, 3 gives FramebufferRenderer, 7 gives LcdDrawable and 4 gives
        // SimpleRenderer variant 1. Any other value falls back to SimpleRenderer variant 0.
        int mode = options.mode;
        renderer = mode == 5 ? new PreviewPainter(this, 0)
                : mode == 6 ? new PreviewPainter(this, 1)
                : mode == 2 ? new HomeScreenRenderer(18, this)
                : mode == 3 ? new FramebufferRenderer(23, this)
                : mode == 7 ? new LcdDrawable(this) : mode == 8 ? new PreviewPainter(this, 2) : mode == 4 ? new SimpleRenderer(this, 1) : new SimpleRenderer(this, 0);
        // Both updates do nothing unless the renderer is a LcdDrawable.
        updateSkin();
        updateRetroDisplay();
    }

    /** Takes new preview options (same mode) and redraws with them. */
    public final void applyConfig(ImageOptions options) {
        // Stores the options first so that onSettingsChanged re-reads them into config before it
        // runs the skin, display and blur updates.
        setSettings(options);
        onSettingsChanged();
        invalidate();
    }

    /** Hooks the skin and blur sources up once the preview host has built the view. */
    public final void setup() {
        // The listener update runs first, so the receiver and listener are in place before the
        // skin is resolved. updateSkinListener only registers while the view is attached.
        updateSkinListener();
        updateSkin();
        updateBlurCache();
    }

    /**
     * Hands the whole frame to the renderer chosen in the constructor.
     */
    @Override
    public final void drawContent(Canvas canvas, float width, float height) {
        renderer.draw(canvas, width, height);
    }

    /**
     * Re-checks the skin registration on show, because it only registers while the view is
     * attached to a window.
     */
    @Override
    public final void onShow() {
        updateSkinListener();
        updateSkin();
    }

    @Override
    public final void onThemeChanged() {
        updateSkin();
    }

    /**
     * Tears down everything the update methods set up: the pending refresh, the broadcast
     * receiver, the skin listener and the blur cache.
     */
    @Override
    public final void onRelease() {
        removeCallbacks(refreshTask);
        if (skinCallback != null) {
            Context context = getContext();
            DispatchingReceiver callback = skinCallback;
            String tag = SettingsStore.TAG;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(callback);
            skinCallback = null;
        }
        SkinManager manager = skinManager;
        if (manager != null) {
            SkinListener listener = skinListener;
            manager.listeners.remove(listener);
            skinManager = null;
        }
        // Clearing the cache and nulling its source makes the next updateBlurCache see any
        // wallpaper as new and start over.
        ShellBlurCache cache = blurCache;
        cache.clear();
        cache.source = null;
    }

    /**
     * A data change can swap the wallpaper bitmap, so the blur cache is checked again.
     */
    @Override
    public final void onDataChanged() {
        updateBlurCache();
    }

    @Override
    public final void onSettingsChanged() {
        // config has to be refreshed before the updates below, since updateBlurCache reads
        // config.wallpaper.
        config = (ImageOptions) settings;
        updateSkinListener();
        updateSkin();
        updateRetroDisplay();
        updateBlurCache();
    }

    @Override
    public final void onVisibilityChanged(boolean shown) {
        if (shown) {
            updateSkin();
        }
    }

    /**
     * Maps mode 3, 5, 6, 7 and 8 to their editors. Any other mode, including 2 and 4, returns
     * null.
     */
    public final StyleEditor createStyleEditor(int mode) {
        if (mode != 3) {
            if (mode != 5) {
                if (mode != 6) {
                    if (mode != 7) {
                        if (mode != 8) {
                            return null;
                        }
                        return new PreviewAltStyleEditor();
                    }
                    return new RetroStyleEditor();
                }
                return new PreviewVariantStyleEditor();
            }
            return new PreviewStyleEditor();
        }
        return new FramebufferStyleEditor();
    }

    /**
     * Uses typeface slot 0 only when a custom font is enabled and one is set; otherwise FontLoader
     * supplies the face.
     */
    public final Typeface resolveTypeface() {
        TextOptions options = (ImageOptions) this.settings;
        if (options.useCustomFont && config.customFont != null) {
            return getTypefaceFor(0);
        }
        return FontLoader.load(getContext(), options.useCustomFont, 2, 400);
    }

    public final void drawSphere(Canvas canvas, float width, float height) {
        boolean useWallpaper = config.useWallpaper;
        Paint paint = this.fillPaint;
        // With a wallpaper, it is drawn first and then covered by a dark overlay whose alpha is
        // wallpaperDim clamped to 0..255. A value of 0 skips the overlay.
        if (useWallpaper) {
            drawWallpaper(canvas, width, height);
            // fillPaint is shared, so any shader left from an earlier draw is cleared first.
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            int dimAlpha = MathUtils.clamp(((ImageOptions) this.settings).wallpaperDim, 0, 255);
            if (dimAlpha > 0) {
                paint.setColor(ColorTools.withAlpha(-16578806, dimAlpha));
                canvas.drawRect(0.0F, 0.0F, width, height, paint);
            }
        } else {
            canvas.drawColor(-15921128);
        }
        WidgetOptions options = config;
        boolean wallpaperShown = options.useWallpaper;
        float top;
        // Status and navigation bar heights take space only when system bars are shown; otherwise
        // both insets are 0.
        if (options.showSystemBars) {
            top = getStatusBarHeight();
        } else {
            top = 0.0F;
        }
        float navHeight;
        if (config.showSystemBars) {
            navHeight = getNavBarHeight();
        } else {
            navHeight = 0.0F;
        }
        // Keeps bottom at least 1 px below top, so areaHeight is never below 1. For example,
        // height 100, top 30 and nav 80 give bottom max(31, 20) = 31 and areaHeight 1.
        float bottom = Math.max(top + 1.0F, height - navHeight);
        float areaHeight = bottom - top;
        // The bars are drawn before the clip below, so the clip does not cut them off.
        if (config.showSystemBars) {
            drawStatusBar(width, height, top, canvas, wallpaperShown);
            drawNavigationBar(width, height, navHeight, canvas, wallpaperShown);
        } else {
            drawBottomBar(canvas, width, height, wallpaperShown);
        }
        AppListState appState = this.appState;
        // Until the app list is loaded, apps is an empty list and no index into it is read.
        List apps = appState != null && appState.appsLoaded ? appState.apps : Collections.EMPTY_LIST;
        // Until the app list is loaded the sphere shows placeholder tiles.
        boolean placeholders;
        if (appState != null && appState.appsLoaded) {
            placeholders = false;
        } else {
            placeholders = true;
        }
        canvas.save();
        // Everything after this stays inside the content area; the matching restore is the last
        // line of the method.
        canvas.clipRect(0.0F, top, width, bottom);
        ImageOptions current = (ImageOptions) this.settings;
        float areaBottom = top + areaHeight;
        // The search bar is 0.88 × dp(60) tall, at least 1 px, and capped at 11% of the area. With
        // areaHeight 1000 and dp(60) = 150, the min of 110 and 132 gives 110.
        float maxBarHeight = areaHeight * 0.11F;
        float barHeight = Math.min(maxBarHeight, Math.max(1.0F, dp(60.0F) * 0.88F));
        // Repeats the barHeight expression, so barTop is the bar's top edge when the bar sits
        // dp(10) above the area bottom.
        float barTop = areaBottom - Math.max(1.0F, dp(10.0F)) - Math.min(maxBarHeight, Math.max(1.0F, dp(60.0F) * 0.88F));
        // The side margin is horizontalMargin × width / 2, clamped to 1.8%..9% of width. With
        // width 1000, a horizontalMargin of 0.1 gives 50, and 0.3 would give 150, which is capped
        // to 90.
        float marginTarget = config.horizontalMargin * width / 2.0F;
        float maxMargin = width * 0.09F;
        float margin = CalendarWidget.clamp(marginTarget, 0.018F * width, maxMargin);
        float barRight = width - margin;
        float innerWidth = barRight - margin;
        float dockWidth = Math.max(1.0F, innerWidth);
        float barBottom = barHeight + barTop;
        float dockIconSize = Math.max(1.0F, dp(56.0F));
        // The number of dock icons at 1.1 × icon pitch that fit across, rounded up and at least 1.
        // For example, 900 / (140 × 1.1) = 5.84 gives 6 slots.
        int dockSlots = Math.max(1, (int) Math.ceil(dockWidth / Math.max(1.0F, dockIconSize * 1.1F)));
        float maxDockIcon = Math.max(1.0F, 0.9F * dockIconSize);
        // Dock icons are centered 0.625 icon sizes above the search bar.
        float dockCenterY = barTop - dockIconSize * 1.25F / 2.0F;
        float headerHeight;
        // The clock header uses a quarter of the height left over beyond a square, capped at 32%
        // of width. With width 1000 and areaHeight 2000, (2000 − 1000) / 4 = 250. A square or wide
        // area gets 0, which also hides the time.
        if (current.showTime) {
            float maxHeader = width * 0.32F;
            float spare = (areaHeight - Math.min(width, areaHeight)) / 4.0F;
            if (spare <= 0.0F) {
                headerHeight = 0.0F;
            } else {
                headerHeight = Math.min(spare, Math.max(1.0F, maxHeader));
            }
        } else {
            headerHeight = 0.0F;
        }
        // The header starts a third of its own height below the top inset.
        float headerTop = Math.max(0.0F, headerHeight) / 3.0F + top;
        float headerBottom = headerTop + headerHeight;
        float sphereTop;
        // The sphere band starts below the header with a gap, or at 7.5% of the area when there is
        // no header.
        if (headerHeight > 0.0F) {
            sphereTop = Math.max(dockIconSize * 0.45F, width * 0.035F) + headerBottom;
        } else {
            sphereTop = 0.075F * areaHeight + top;
        }
        float sphereBottom;
        if (current.showDock) {
            sphereBottom = dockCenterY - dockIconSize * 0.72F;
        } else {
            sphereBottom = barTop - Math.max(dockIconSize * 0.45F, 0.025F * areaHeight);
        }
        // If the band collapsed or inverted, a fallback band of ±26% of the area is placed around
        // 48% of the area and clipped to it.
        if (sphereBottom <= sphereTop) {
            float middle = 0.48F * areaHeight + top;
            float halfSpan = Math.max(1.0F, areaHeight * 0.26F);
            sphereTop = Math.max(top, middle - halfSpan);
            sphereBottom = Math.min(areaBottom, middle + halfSpan);
        }
        float sphereHeight = Math.max(1.0F, sphereBottom - sphereTop);
        // The sphere center sits at 52% of the band. projection scales the unit sphere to screen
        // pixels.
        float centerY = 0.52F * sphereHeight + sphereTop;
        float projection = Math.min(width, 1.08F * sphereHeight);
        // Tile size is 6.2% of the band height, at least 1 px, and no larger than the maximum
        // margin of 9% of width.
        float tileSize = Math.min(maxMargin, Math.max(1.0F, 0.062F * sphereHeight));
        // The radius is never less than four tiles. It sets the size of the glow behind the
        // sphere.
        float sphereRadius = Math.max(tileSize * 4.0F, Math.min(width, sphereHeight) * 0.5F);
        ImageOptions sphereOptions = (ImageOptions) this.settings;
        int count = apps.size();
        int tileCount;
        // Placeholders show a fixed 36 tiles; a loaded list shows up to 56 apps and can show 0.
        if (placeholders) {
            tileCount = 36;
        } else {
            tileCount = Math.min(count, 56);
        }
        RectF rect = this.rectF;
        if (tileCount > 0) {
            // The glow is skipped when its radius is 1 px or less.
            float glowRadius = sphereRadius * 1.25F;
            if (!(glowRadius <= 1.0F)) {
                paint.setStyle(Paint.Style.FILL);
                float centerX = width / 2.0F;
                if (shadowGradient == null || shadowCenterX != centerX || shadowCenterY != centerY || shadowRadius != glowRadius) {
                    // The end color 0 is fully transparent, so the glow fades from the start color
                    // at the center to nothing at the rim. Math.round(89.25) gives alpha 89.
                    shadowGradient = new RadialGradient(centerX, centerY, glowRadius, ColorTools.withAlpha(-16777216, MathUtils.clamp(Math.round(89.25F), 0, 255)), 0,
                            Shader.TileMode.CLAMP);
                    shadowCenterX = centerX;
                    shadowCenterY = centerY;
                    shadowRadius = glowRadius;
                }
                paint.setShader(shadowGradient);
                canvas.drawCircle(centerX, centerY, glowRadius, paint);
                paint.setShader(null);
            }
            ArrayList tileList = tiles;
            tileList.clear();
            // Camera distance from the sphere center is (90 − fieldOfView) / 10 + 1, at least
            // 1.15. A fieldOfView of 60 gives 4, while 90 gives 1.0, which is raised to 1.15; a
            // wider field puts the camera closer.
            float distance = Math.max(1.15F, (90 - sphereOptions.fieldOfView) / 10.0F + 1.0F);
            float centerX = width / 2.0F;
            // depthFade arrives in permille and becomes a 0..1 fraction here.
            float depthFade = SphereOptions.depthFadePermille(sphereOptions.depthFade) / 1000.0F;
            float cos = (float) Math.cos(rotation);
            float sin = (float) Math.sin(rotation);
            // Tiles are spread over a sphere along a golden-angle spiral and projected in perspective.
            for (int index = 0; index < tileCount; index++) {
                // Latitudes are spaced evenly strictly inside −1..1. For 36 tiles, step = 0.0556;
                // index 0 gives −0.972 and index 35 gives 0.972.
                float step = 2.0F / Math.max(1, tileCount);
                double latitude = step / 2.0 + (index * step - 1.0);
                // The ring radius at this latitude keeps the point on the unit sphere, so x² + y²
                // + z² = 1.
                double ringRadius = Math.sqrt(Math.max(0.0, 1.0 - latitude * latitude));
                // index is always below tileCount, so the modulo leaves it unchanged. Each tile
                // turns one golden angle further round the axis.
                double longitude = index % Math.max(1, tileCount) * ParallaxView.GOLDEN_ANGLE;
                float pointX = (float) (Math.cos(longitude) * ringRadius);
                float pointZ = (float) (Math.sin(longitude) * ringRadius);
                // depth is the rotated z, and the rotated x appears in screenX, so both come from
                // the same rotation by the rotation angle.
                float depth = pointZ * cos + pointX * sin;
                // depth is at most 1 and distance at least 1.15, so the divisor is negative.
                // Points farther back give a larger magnitude and land nearer the center.
                float divisor = Math.min(-0.1F, depth - distance);
                float screenX = projection * (pointX * cos - pointZ * sin) / divisor + centerX;
                float screenY = (float) latitude * projection / divisor + centerY;
                // Maps depth −1..1 onto 0..1 and then through sin(t·π/2). The back point gets 0,
                // the front point 1, and depth 0 gets about 0.707.
                float facing = (float) Math.sin(CalendarWidget.clamp((depth + 1.0F) / 2.0F, 0.0F, 1.0F) * 3.141592653589793 * 0.5);
                // Blends from 1 toward facing by depthFade. With depthFade 0.5 and facing 0.707,
                // scale = 0.854; with depthFade 0, every tile keeps full size.
                float scale = depthFade * facing + (1.0F - depthFade);
                // Placeholder tiles carry a null item. For loaded apps, tileCount ≤ apps.size(),
                // so get(index) stays in range.
                AgendaItem item = placeholders ? null : (AgendaItem) apps.get(index);
                tileList.add(new ShellTile(item, screenX, screenY, depth, tileSize, scale, CalendarWidget.clamp(facing, 0.0F, 1.0F)));
            }
            // Sorting after all tiles are built sets the paint order by depth.
            Collections.sort(tileList, DEPTH_COMPARATOR);
            for (ShellTile tile : (ArrayList<ShellTile>) tileList) {
                float x = tile.x;
                float y = tile.y;
                float size = tile.size;
                float scale = tile.scale;
                AgendaItem item = tile.item;
                float alpha = tile.alpha;
                ImageOptions tileOptions = (ImageOptions) this.settings;
                // The icon and label options are re-read for every tile, so changes to settings
                // apply on the next frame.
                boolean showIcons = SphereOptions.showsIcons(tileOptions.iconLabelMode);
                float iconScale = SphereOptions.percentOf(tileOptions.iconScale) / 100.0F;
                float labelScale = SphereOptions.percentOf(tileOptions.labelScale) / 100.0F;
                float baseIconSize = size * iconScale;
                // Only iconSize is scaled by depth; the unscaled baseIconSize is used again below
                // to offset the label.
                float iconSize = baseIconSize * scale;
                if (showIcons) {
                    drawIcon(x, y, iconSize, alpha, item, canvas);
                }
                // Any label style other than 1 draws a label.
                if (SphereOptions.labelStyle(tileOptions.iconLabelMode) != 1) {
                    // Label alpha follows the tile's facing value but is capped at 235.
                    int labelAlpha = MathUtils.clamp(Math.round(alpha * 255.0F), 0, 235);
                    if (labelAlpha > 0) {
                        // The label scale is clamped to 0.6..1.2, and labels are 1.35× larger when
                        // no icons are shown.
                        float labelFactor = CalendarWidget.clamp(labelScale, 0.6F, 1.2F);
                        float boost = !showIcons ? 1.35F : 1.0F;
                        int referencePx = DisplayUtils.dpToPx(56.0F);
                        // Label height is the dp(12) / dp(56) ratio times the tile size. If dp(56)
                        // is not positive, the ratio falls back to 0.139. For a tile size of 60 px
                        // at factor 1, 12/56 × 60 ≈ 12.9.
                        float labelHeight = Math.max(1.0F, (referencePx <= 0 ? 0.139F : (float) DisplayUtils.dpToPx(12.0F) / referencePx) * size * boost) * labelFactor;
                        // Without icons, the label sits at the tile center. With icons, it sits
                        // below the depth-scaled half icon plus a gap.
                        float labelY = y + (!showIcons ? 0.34F * labelHeight : 0.35F * labelHeight + (0.8F * labelHeight + baseIconSize / 2.0F) * scale);
                        float labelWidth = 1.57F * (size * labelFactor);
                        if (item != null) {
                            drawEventText(x, labelY, labelWidth, labelHeight, ColorTools.withAlpha(-1, labelAlpha), item, canvas);
                        } else {
                            // A placeholder label is a faint pill 70% of the label width and 26%
                            // of its height, with alpha at most 96 and its bottom at labelY.
                            paint.setStyle(Paint.Style.FILL);
                            paint.setShader(null);
                            paint.setColor(ColorTools.withAlpha(-1, Math.min(labelAlpha, 96)));
                            float placeholderHeight = Math.max(1.0F, labelHeight * 0.26F);
                            float halfWidth = labelWidth * 0.7F / 2.0F;
                            rect.set(x - halfWidth, labelY - placeholderHeight, halfWidth + x, labelY);
                            float corner = placeholderHeight / 2.0F;
                            canvas.drawRoundRect(rect, corner, corner, paint);
                        }
                    }
                }
            }
        }
        boolean showTime = config.showTime;
        Paint textPaint = this.textPaint;
        // The time header is drawn only when it both is enabled and has room.
        if (showTime && !(headerHeight <= 0.0F)) {
            float centerX = width / 2.0F;
            float headerSize = Math.max(1.0F, headerHeight);
            // The title uses 45% of the header height, the date 14% and the gap between them 8%.
            float titleSize = headerSize * 0.45F;
            float subtitleSize = 0.14F * headerSize;
            float spacing = Math.max(1.0F, headerSize * 0.08F);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(getTypefaceFor(1));
            textPaint.setTextSize(titleSize);
            textPaint.setColor(-218103809);
            Paint.FontMetrics metrics = titleMetrics;
            // Both lines are measured first so that their combined block can be centered in the
            // header. The paint is then switched back to the title style for drawing.
            textPaint.getFontMetrics(metrics);
            float titleHeight = metrics.descent - metrics.ascent;
            textPaint.setTypeface(getTypefaceFor(0));
            textPaint.setTextSize(subtitleSize);
            textPaint.setColor(-637534209);
            Paint.FontMetrics subMetrics = subtitleMetrics;
            textPaint.getFontMetrics(subMetrics);
            float textTop = Math.max(0.0F, (headerHeight - (titleHeight + spacing + (subMetrics.descent - subMetrics.ascent))) / 2.0F) + headerTop;
            textPaint.setTypeface(getTypefaceFor(1));
            textPaint.setTextSize(titleSize);
            textPaint.setColor(-218103809);
            updateTime();
            // Adding −ascent moves the top-aligned line onto its baseline; updateTime just before
            // refreshes timeText.
            canvas.drawText(timeText, centerX, textTop - metrics.ascent, textPaint);
            textPaint.setTypeface(getTypefaceFor(0));
            textPaint.setTextSize(subtitleSize);
            textPaint.setColor(-637534209);
            updateTime();
            canvas.drawText(dateText, centerX, textTop + titleHeight + spacing - subMetrics.ascent, textPaint);
            // Restores LEFT alignment because textPaint is shared with other drawing code.
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
        if (config.showDock) {
            // Once a loaded dock list turns out empty, no slots are drawn. Before the dock loads,
            // width-based placeholder slots are drawn. A loaded list shows at most as many icons
            // as fit.
            boolean dockLoaded = appState != null && appState.dockLoaded;
            List dockApps = appState != null && appState.dockLoaded ? appState.dockApps : Collections.EMPTY_LIST;
            if (dockApps.isEmpty()) {
                if (dockLoaded) {
                    dockSlots = 0;
                }
            } else {
                dockSlots = Math.min(dockApps.size(), dockSlots);
            }
            if (dockSlots > 0) {
                float slotWidth = Math.max(1.0F, innerWidth) / dockSlots;
                float iconSize = Math.min(maxDockIcon, 0.76F * slotWidth);
                float firstX = slotWidth / 2.0F + margin;
                for (int slot = 0; slot < dockSlots; slot++) {
                    // Each icon sits at its slot center. A non-empty list always has at least
                    // dockSlots entries, so get(slot) stays in range; an empty list gives
                    // placeholders.
                    drawIcon(slot * slotWidth + firstX, dockCenterY, iconSize, 0.92F, dockApps.isEmpty() ? null : (AgendaItem) dockApps.get(slot), canvas);
                }
            }
        }
        // rectF is reused for the search bar; the tile loop above also changed it.
        rect.set(margin, barTop, barRight, barBottom);
        // The bar and its glyphs are skipped when the bar is 1 px or smaller in either direction.
        if (!(rect.width() <= 1.0F) && !(rect.height() <= 1.0F)) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            // The bar fill is translucent white, less opaque in dark mode (56) than in light mode
            // (87).
            paint.setColor(ColorTools.withAlpha(-1, isDarkMode() ? 56 : 87));
            float corner = rect.height() * 0.38200003F;
            canvas.drawRoundRect(rect, corner, corner, paint);
            int foreground = config.useWallpaper ? -419430401 : -855638017;
            float barCenterY = rect.centerY();
            float lensRadius = rect.height() * 0.1F;
            float left = rect.left;
            // A magnifier lens is drawn 0.54 bar heights from the left edge. Its handle runs
            // diagonally from 0.7 to 1.45 lens radii away from the center.
            float lensX = rect.height() * 0.54F + left;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1.0F, rect.height() * 0.035F));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(foreground);
            canvas.drawCircle(lensX, barCenterY - rect.height() * 0.01F, lensRadius, paint);
            float handleStart = lensRadius * 0.7F;
            float handleEnd = lensRadius * 1.45F;
            canvas.drawLine(lensX + handleStart, handleStart + barCenterY, lensX + handleEnd, handleEnd + barCenterY, paint);
            float hintLeft = rect.left;
            // The hint text box starts after the magnifier and ends before the mic. Its width can
            // reach 0 on narrow bars.
            float textLeft = rect.height() * 0.92F + hintLeft;
            float textRight = rect.right - rect.height() * 1.05F;
            float currentBarHeight = rect.height();
            String hint = getResources().getString(com.lanravik.launcher.R.string.search_hint);
            float available = Math.max(0.0F, textRight - textLeft);
            float textSize = Math.max(1.0F, currentBarHeight * 0.3F);
            float minTextSize = Math.max(1.0F, textSize * 0.72F);
            textPaint.setTypeface(getTypefaceFor(1));
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(textSize);
            // Shrink the hint until it fits, but not below the minimum size.
            while (textSize > minTextSize && textPaint.measureText(hint) > available) {
                // The text shrinks by 1 px per pass. Starting at 30 px with a minimum of 21.6, it
                // takes at most 9 passes.
                textSize = Math.max(minTextSize, textSize - 1.0F);
                textPaint.setTextSize(textSize);
            }
            textPaint.setColor(foreground);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Shifts the baseline so the text's ascent-to-descent box is centered on the bar.
            float baseline = barCenterY - (fontMetrics.ascent + fontMetrics.descent) / 2.0F;
            canvas.save();
            // Text that is still too wide at the minimum size is cut off at the text box instead
            // of running over the mic.
            canvas.clipRect(textLeft, barCenterY - textSize, textRight, textSize + barCenterY);
            canvas.drawText(hint, textLeft, baseline, textPaint);
            canvas.restore();
            // The mic is drawn as a stroked capsule, a stand line and a base line, centered 0.54
            // bar heights from the right edge.
            float micX = rect.right - rect.height() * 0.54F;
            float micBarHeight = rect.height();
            float micSize = 0.32F * micBarHeight;
            float micWidth = micBarHeight * 0.15F;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1.0F, micBarHeight * 0.035F));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(foreground);
            float micRadius = micWidth / 2.0F;
            rect.set(micX - micRadius, barCenterY - 0.55F * micSize, micX + micRadius, 0.22F * micSize + barCenterY);
            canvas.drawRoundRect(rect, micRadius, micRadius, paint);
            float standBottom = micSize * 0.58F + barCenterY;
            canvas.drawLine(micX, 0.25F * micSize + barCenterY, micX, standBottom, paint);
            float baseHalf = micWidth * 0.7F;
            canvas.drawLine(micX - baseHalf, standBottom, micX + baseHalf, standBottom, paint);
        }
        // Undoes the content-area clip from the save before the tile drawing.
        canvas.restore();
    }

    /**
     * Draws a rounded square at 86% of alpha with corners at 24% of size. A color of −1 draws no
     * dot; any other color gets a center dot with alpha capped at 230.
     */
    public final void drawPlaceholderIcon(Canvas canvas, float x, float y, float size, int color, int alpha) {
        Paint paint = this.fillPaint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorTools.withAlpha(-1, MathUtils.clamp(Math.round(alpha * 0.86F), 0, 255)));
        float half = size / 2.0F;
        RectF rect = this.rectF;
        rect.set(x - half, y - half, x + half, half + y);
        float corner = 0.24F * size;
        canvas.drawRoundRect(rect, corner, corner, paint);
        if (color != -1) {
            drawDot(canvas, x, y, size * 0.2F, ColorTools.withAlpha(color, MathUtils.clamp(alpha, 0, 230)));
        }
    }

    public final void drawIcon(float x, float y, float size, float alpha, AgendaItem item, Canvas canvas) {
        // Turns the 0..1 alpha into 0..255. Nothing is drawn at zero alpha or at a non-positive
        // size.
        int alphaValue = MathUtils.clamp(Math.round(alpha * 255.0F), 0, 255);
        if (alphaValue > 0 && !(size <= 0.0F)) {
            // A null item, as used for placeholder tiles and dock slots, draws a plain placeholder
            // with no dot.
            if (item == null) {
                drawPlaceholderIcon(canvas, x, y, size, -1, alphaValue);
                return;
            }
            Drawable icon = item.loadIcon(getContext(), config);
            if (icon != null) {
                // The drawable's own alpha is put back in finally, so the temporary alpha does not
                // carry over to other draws of it, even if drawing throws.
                int previousAlpha = icon.getAlpha();
                icon.setAlpha(alphaValue);
                try {
                    CalendarWidget.drawDrawableIcon(canvas, icon, x, y, size);
                } finally {
                    icon.setAlpha(previousAlpha);
                }
                return;
            }
            // An item whose icon cannot be loaded still shows its color as a dot on the
            // placeholder.
            drawPlaceholderIcon(canvas, x, y, size, item.color, alphaValue);
        }
    }

    public final void drawLabelRow(Canvas canvas, String text, float width, float height, float fraction) {
        // Places a small square marker at 14–20% of width and text at 24% of width, with the row
        // centered at fraction × height.
        float rowY = height * fraction;
        Paint paint = this.fillPaint;
        paint.setColor(-15261168);
        float halfHeight = 0.035F * width;
        RectF rect = this.rectF;
        rect.set(0.14F * width, rowY - halfHeight, 0.2F * width, halfHeight + rowY);
        canvas.drawRect(rect, paint);
        drawLeftText(width * 0.24F, 0.03F * width + rowY, width * 0.065F, 1, canvas, text);
    }

    /**
     * Pushes the nav style and LCD resolution to a LcdDrawable, and redraws only when either one
     * changed.
     */
    public final void updateRetroDisplay() {
        ShellRenderer current = renderer;
        if (current instanceof LcdDrawable) {
            ImageOptions options = (ImageOptions) this.settings;
            LcdDrawable retro = (LcdDrawable) current;
            NavStyle navStyle = options.navStyle;
            ImageQuality lcdResolution = options.lcdResolution;
            // Skipping unchanged values avoids redundant invalidation. lcdView may still be null,
            // and then only the fields are stored.
            if (retro.navStyle != navStyle || retro.lcdResolution != lcdResolution) {
                retro.navStyle = navStyle;
                retro.lcdResolution = lcdResolution;
                RetroKeyboardView lcdView = retro.lcdView;
                if (lcdView != null) {
                    lcdView.setNavStyle(navStyle);
                    retro.lcdView.setLcdResolution(lcdResolution);
                }
                retro.host.invalidate();
            }
        }
    }

    /**
     * Converts a radius given against the screen's shorter side into bitmap pixels. A 2160 px wide
     * bitmap, radius 10 and a 1080 px screen side give 20.
     */
    public final int computeBlurRadius(Bitmap bitmap, int radius) {
        // Returns 0 when there is no positive radius or no usable bitmap; any other result is at
        // least 1.
        if (radius > 0 && bitmap != null && !bitmap.isRecycled()) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenSize = Math.max(1, Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
            return Math.max(1, Math.round((float) (bitmap.getWidth() * radius) / screenSize));
        }
        return 0;
    }

    /**
     * Does nothing unless the renderer is a LcdDrawable. An explicit skin wins. Otherwise the
     * base or system skin is resolved through a feature flag. The view is redrawn only when the
     * skin changes.
     */
    public final void updateSkin() {
        ShellRenderer current = renderer;
        if (current instanceof LcdDrawable) {
            ImageOptions options = (ImageOptions) this.settings;
            DefaultThemes skin = options.skin;
            if (skin != null) {
                LcdDrawable retro = (LcdDrawable) current;
                if (retro.skin != skin) {
                    retro.skin = skin;
                    RetroKeyboardView lcdView = retro.lcdView;
                    if (lcdView != null) {
                        lcdView.setSkin(skin);
                    }
                    retro.host.invalidate();
                    return;
                }
            } else {
                DefaultThemes baseSkin = options.baseSkin;
                if (options.followSystemSkin) {
                    // Following the system skin replaces the base skin with the skin name reloaded
                    // from RetroSettings.
                    baseSkin = DefaultThemes.fromName((String) ((ServiceRegistry2) AppContainer.instance).get(RetroSettings.class).shellSkin.reloadValue());
                }
                ImageOptions latest = (ImageOptions) this.settings;
                DefaultThemes resolved;
                // With an LcdDrawable and no explicit skin, this resolves whenever either skin
                // source is present. If neither is present, FALLBACK is used.
                if (current instanceof LcdDrawable && latest.skin == null && (latest.followSystemSkin || latest.baseSkin != null)) {
                    Context context = getContext();
                    boolean enabled;
                    if (context != null) {
                        try {
                            // A failing flag check counts as disabled, so skin resolution never
                            // throws from here.
                            enabled = FeatureFlagHelper.isFeatureEnabled(context.getApplicationContext(), "retro_shell_skin");
                        } catch (RuntimeException e) {
                            enabled = false;
                        }
                    } else {
                        enabled = false;
                    }
                    resolved = DefaultThemes.resolve(baseSkin, enabled);
                } else {
                    resolved = DefaultThemes.FALLBACK;
                }
                LcdDrawable retro = (LcdDrawable) current;
                if (retro.skin != resolved) {
                    retro.skin = resolved;
                    RetroKeyboardView lcdView = retro.lcdView;
                    if (lcdView != null) {
                        lcdView.setSkin(resolved);
                    }
                    retro.host.invalidate();
                }
            }
        }
    }

    public final void updateBlurCache() {
        // A new wallpaper bitmap clears the cache and becomes the new source before any radius
        // checks.
        Bitmap wallpaper = config.wallpaper;
        int radius = computeBlurRadius(wallpaper, ((ImageOptions) settings).blurRadius);
        ShellBlurCache cache = blurCache;
        if (wallpaper != cache.source) {
            cache.clear();
            cache.source = wallpaper;
        }
        // A blur starts only for a positive radius on a usable bitmap. It is skipped if the same
        // radius failed before or is already requested.
        if (radius > 0 && wallpaper != null && !wallpaper.isRecycled() && radius != cache.failedRadius && radius != cache.requestedRadius) {
            cache.clear();
            int passes;
            Bitmap scaled;
            try {
                int halfWidth = wallpaper.getWidth() / 2;
                passes = 1;
                // The blur runs on a half-size copy. If scaling fails, the radius is stored as
                // failed and is not tried again until it changes.
                scaled = Bitmap.createScaledBitmap(wallpaper, Math.max(1, halfWidth), Math.max(1, wallpaper.getHeight() / 2), true);
            } catch (RuntimeException | OutOfMemoryError e) {
                cache.failedRadius = radius;
                return;
            }
            int generation = cache.generation;
            // The target is radius × 0.4 / 2, since the copy is half size. A radius of 20 gives a
            // target of 4.
            double target = radius * 0.4 / 2.0;
            int currentPasses;
            double nextPasses;
            // Pick the pass count whose effective blur radius is closest to the target.
            do {
                currentPasses = passes;
                passes = currentPasses + 1;
                nextPasses = passes;
            } while (Math.abs(Math.sqrt(nextPasses * 2.0 * (currentPasses + 2) / 3.0) - target) < Math.abs(Math.sqrt(currentPasses * 2.0 * nextPasses / 3.0) - target));
            // The radius is recorded before dispatch, so repeat calls for the same radius do not
            // queue another task. The generation captured earlier goes to the task with it.
            cache.requestedRadius = radius;
            ThreadUtils.executeBackground(new BlurTask(cache, scaled, currentPasses, generation, radius));
            return;
        }
    }

    /**
     * Registers the skin callback and listener only while attached, for a LcdDrawable with no
     * explicit skin that follows the system or has a base skin. In every other case both are
     * removed.
     */
    public final void updateSkinListener() {
        boolean attached = isAttachedToWindow();
        SkinListener listener = skinListener;
        if (attached) {
            ImageOptions options = (ImageOptions) this.settings;
            if (renderer instanceof LcdDrawable && options.skin == null && (options.followSystemSkin || options.baseSkin != null)) {
                // Already registered, so the call is a no-op; this keeps repeat calls from adding
                // a second receiver.
                if (skinCallback != null) {
                    return;
                }
                String skinKey = ((ServiceRegistry2) AppContainer.instance).get(RetroSettings.class).shellSkin.key;
                DefaultAnimator action = new DefaultAnimator(9, this, skinKey);
                String tag = SettingsStore.TAG;
                skinCallback = new DispatchingReceiver(7, action);
                SettingsStore.register(getContext(), skinCallback);
                (skinManager = SkinManager.getInstance(getContext())).listeners.addIfAbsent(listener);
                return;
            }
        }
        // Mirrors the teardown in onRelease: detached views and non-following configurations drop
        // both registrations.
        if (skinCallback != null) {
            Context context = getContext();
            DispatchingReceiver callback = skinCallback;
            String tag = SettingsStore.TAG;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(callback);
            skinCallback = null;
        }
        SkinManager manager = skinManager;
        if (manager != null) {
            manager.listeners.remove(listener);
            skinManager = null;
        }
    }
}
