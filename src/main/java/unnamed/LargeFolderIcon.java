/*
 * Draws and drives a home-screen folder icon that, when the folder spans several cells, shows a
 * grid of its apps' icons inside a shaped backing that is frosted, washed or flat.
 * updateLayoutMetrics sizes the compound icon, shape path and corner radii. On every draw,
 * drawBackground picks the backing, and drawPreviewIcons paints the grid clipped to the same
 * shape. Touches are split between a resize overlay, canvas scrolling, and taps that launch one
 * app or open the folder. Workspace, app-list and notification listeners registered on bind and
 * attach trigger preview reloads through updateLayout.
 */
package unnamed;

import com.lanravik.launcher.dna.user.AppSettings;
import utils.HapticUtils;
import android.animation.ValueAnimator;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class LargeFolderIcon extends BadgeView implements EventListener, AppListener, IconListener, StackHost {
    public static final HashMap bitmapCache = new HashMap<>();
    /**
     * True only for a folder that is not multi-cell and whose resolved layout mode allows frost.
     * updateFrostState sets it and then gives the shaped icon a transparent background, so
     * drawBackground paints the frost instead.
     */
    public boolean frostedEnabled;
    /**
     * Shape key the frosted shapePath was built from; updateFrostState rebuilds the path only when
     * the newly resolved key differs from it.
     */
    public String resolvedShapeKey;
    /**
     * Target color the current frostBackground was created with; a mismatch with the color wanted
     * on this draw makes drawBackground create a new one.
     */
    public int sourceColor;
    /**
     * Set when frostBackground is the gradient-based ColorBlurEffect rather than a sampled frost.
     * Such a frost is reused even when isFrostCurrent fails, as long as the mode is 1 and no
     * cached wallpaper bitmap exists.
     */
    public boolean syntheticFrost;
    /**
     * Set by startFolderTransition so that a non-frosted multi-cell folder shows a wash instead of
     * BackgroundBlur frost. drawBackground clears it on the first fully opaque hardware draw after
     * awaitingHardwareDraw was armed.
     */
    public boolean transitionWash;
    /**
     * When drawableAlphaSet is true, the same draw that ends the transition wash also resets
     * frostDrawable to alpha 255 and clears both fields.
     */
    public boolean drawableAlphaSet;
    public int drawableAlpha;
    /**
     * Armed by drawBackground during surface-only drawing. Together with transitionWash, it marks
     * that the next full hardware draw ends the wash.
     */
    public boolean awaitingHardwareDraw;
    /**
     * Set when frostDrawable came from the surface-frost path. It tells the draw step to lay a
     * tint or washColor pass over the frost.
     */
    public boolean washApplied;
    /**
     * Holds the folder's fill color. drawBackground does nothing while it is null, and
     * updateFrostState replaces it with a freshly colored instance on each rebuild.
     */
    public FolderBackgroundDrawable folderBackground;
    /**
     * Chosen when there is no cached wallpaper bitmap while only the surface shows or a transition
     * wash runs. The backing is then painted as a wash and no frost is created.
     */
    public boolean drawSolidWash;
    public FolderPreviewDrawable previewDrawable;
    /**
     * Maps an item id to its preview index. getItemIdAt searches it in reverse to put ids on the
     * snapshots in startFolderTransition.
     */
    public HashMap<Long, Integer> itemIdByIndex;
    /**
     * Bumped by updateBadge and loadBadge; loadBadge hands the new value to FolderRenderFallback
     * as its token.
     */
    public int revision;
    /**
     * Edit-mode resize handle. overlayVisible decides whether onDraw paints it and whether a down
     * inside its touchBounds starts a resize drag.
     */
    public DropTargetView overlay;
    public boolean overlayVisible;
    /**
     * canvasFirstIndex as captured at the down event; move events compute scroll positions
     * relative to it.
     */
    public int scrollStartIndex;
    /**
     * Workspace model this icon is registered with under mirrorSourceKey; null when nothing is
     * registered.
     */
    public WorkspaceManager mirrorSubscription;
    /**
     * First item index shown in scroll_canvas mode. mapToItemIndex adds it to a cell index, and it
     * changes only when a scroll gesture ends.
     */
    public int canvasFirstIndex;
    /**
     * targetScroll is the index a gesture will settle on, rounded to whole rows or columns;
     * currentScroll is the clamped index last passed to scrollTo.
     */
    public int targetScroll;
    public int currentScroll;
    /**
     * Prevents adding wallpaperListener to the notification dispatcher twice; onDetachedFromWindow
     * clears it when it removes the listener.
     */
    public boolean attachedToMirror;
    /**
     * Pixel offset within the current row or column that scrollTo last applied. The up handler
     * uses it to measure how far the grid still has to travel.
     */
    public float scrollOffset;
    public boolean scrolling;
    /**
     * Settling animation started on up; a new down or up cancels it before doing anything else.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Grid shape reused by getFolderLayout; setBackgroundColorTint sets it to null so createLayout
     * runs again.
     */
    public GridState cachedLayout;
    /**
     * Identifies the preview cell and item key an app was opened from. launchItemHidden is true
     * while that item is left out of the preview because a drag took it out.
     */
    public LaunchSourceToken launchSourceToken;
    public boolean launchItemHidden;
    /**
     * Rounded-rect radius used when there is no shape path, and the fallback wherever blurRadius
     * is not positive; updateLayoutMetrics caps it at half the shorter preview side.
     */
    public float cornerRadius;
    /**
     * Folder outline. getClipPath and computeCornerRadius scale it by size / 100, so the frosted
     * path is built in a 100-unit box.
     */
    public Path shapePath;
    /**
     * Reference metrics stored by updateLayoutMetrics. iconSizePx also moves and sizes the badge,
     * so that it matches a single-cell icon.
     */
    public int labelTextSize;
    public int labelPaddingPx;
    public int iconSizePx;
    /**
     * Frost from BackgroundBlur, owned by this view: applyFrost creates it and clearFrostState
     * removes it. frostedColor, frostedTier and frostedRadius record what it was built for.
     */
    public Drawable frostDrawable;
    /**
     * Frost from AppUtils3.createBlur or the synthetic gradient. frostTier, sourceColor and
     * syntheticFrost record its inputs, and releaseFrost detaches it.
     */
    public IconBackground frostBackground;
    /**
     * While set, onDraw paints only the backing, so a folder transition can show the surface
     * without label or previews.
     */
    public boolean surfaceBackgroundOnly;
    /**
     * Corner radius fitted to the actual shape by computeCornerRadius. A value of zero or less
     * makes every user fall back to cornerRadius.
     */
    public float blurRadius;
    /**
     * Version counter for updateLayout. Each call takes the next value and passes it to both load
     * tasks.
     */
    public final AtomicInteger loadRequestId = new AtomicInteger();
    /**
     * Folder id last requested in subscribeMirror, kept even when no workspace model was found; 0
     * means none.
     */
    public long mirrorId = 0L;
    /**
     * -1 marks that no touch is recorded. hitTestCell rejects negative coordinates, so resetting
     * these makes the next tap miss every cell.
     */
    public float touchDownX = -1.0f;
    public float touchDownY = -1.0f;
    /**
     * Down position of a possible canvas scroll; move deltas are measured against it.
     */
    public float scrollDownX = -1.0f;
    public float scrollDownY = -1.0f;
    /**
     * When non-empty, getPreviewItems uses this list instead of the workspace children.
     */
    public final ArrayList<LauncherItemEntity> previewItemsOverride = new ArrayList<>();
    /**
     * False while the folder counts as open from a launch source; only then does
     * updateLaunchHighlight mark the launched cell.
     */
    public boolean iconVisible = true;
    /**
     * Scratch objects reused on every draw. getClipPath returns clipPath itself, so its result is
     * valid only until the next call.
     */
    public final Path clipPath = new Path();
    public final Matrix shapeMatrix = new Matrix();
    public final Rect tmpRect = new Rect();
    /**
     * Record of the last backing decision, read through the bridge getters. Tier 0 is a flat fill
     * or wash, 2 is BackgroundBlur frost, and 1 or 3 is the layout mode of a frostBackground.
     */
    public String backgroundFallbackReason = "disabled";
    public int backgroundMaterialTier = 0;
    public final Paint washPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preview size for which blurRadius was last computed in drawBackground; -1 forces a new
     * computation.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    /**
     * Layout mode frostBackground was built for, or -1 when there is none.
     */
    public int frostTier = -1;
    /**
     * washColor is the fill laid over a surface frost. tintColor, non-zero only in sampled mode 1,
     * takes priority over both washColor and the folder color.
     */
    public int washColor = 0;
    public int tintColor = 0;
    /**
     * Registered with WallpaperCache in the drawBackground branches that wait for, or fall back
     * from, a wallpaper bitmap.
     */
    public final DelayedViewAction wallpaperColorsListener = new DelayedViewAction(this, 0);
    /**
     * Inputs of the current frostDrawable. applyFrost reuses it only when color, mask size and
     * radius all match, and the -1 defaults never match a real request.
     */
    public int frostedColor = 0;
    public int frostedTier = -1;
    public float frostedRadius = -1.0f;
    public long mirrorSourceKey = 0L;
    /**
     * Item keys whose badge counts updateItemCount adds up. A non-empty set also makes
     * onAttachedToWindow register wallpaperListener.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> itemKeys = ConcurrentHashMap.newKeySet();
    /**
     * blurKeys holds container-and-package keys from resolveItemKey and excludedKeys holds plain
     * item keys; isItemSuppressed drops an item found in either set.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> blurKeys = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView<String, Boolean> excludedKeys = ConcurrentHashMap.newKeySet();
    /**
     * Added to the notification dispatcher's listeners on attach and removed on detach.
     */
    public final DelayedViewAction wallpaperListener = new DelayedViewAction(this, 0);

    public LargeFolderIcon(Context context) {
        super(context);
    }

    /**
     * Only scroll_canvas layouts scroll. The first index stays between 0 and the item count minus
     * the visible cells: with 20 items and 9 cells, 14 becomes 11 and -3 becomes 0. With fewer
     * items than cells, the result is always 0.
     */
    public static int clampScroll(int i, GridState fl, int j) {
        if (!"scroll_canvas".equals(fl.openMode)) return 0;
        int max = Math.max(0, j - fl.itemCount);
        return Math.max(0, Math.min(i, max));
    }

    /**
     * Reciprocal of a setting clamped to 4..30: 10 gives 0.1, 2 gives 0.25 and 50 gives about
     * 0.033. getItemBounds uses it as the padding ratio when neither a folder layout nor a preview
     * drawable supplies one.
     */
    public static float getGridScaleMax() {
        int i = ((Integer) ((ServiceRegistry) AppContainer.instance).getService(ClassicSettings.class).smallFolderGridPadding.getValue()).intValue();
        return 1.0f / Math.max(4, Math.min(30, i));
    }

    /**
     * Reciprocal of a setting clamped to 20..80, so 40 gives 0.025; getItemBounds uses it as the
     * size ratio in the same fallback.
     */
    public static float getGridScaleMin() {
        int i = ((Integer) ((ServiceRegistry) AppContainer.instance).getService(ClassicSettings.class).smallFolderGridSpacing.getValue()).intValue();
        return 1.0f / Math.max(20, Math.min(80, i));
    }

    /**
     * Crops 5% of the width from every edge, using the same pixel count for the height: 200x220
     * loses 10 px per side and becomes 180x200. This is the margin getPreviewRectF removes, so the
     * rendered bitmap covers the drawn preview. Null or recycled input gives null, and a bitmap
     * too small for a positive crop is returned unchanged.
     */
    public static Bitmap insetBitmap(Bitmap bitmap) {
        Bitmap bitmap2;
        if (bitmap != null && !bitmap.isRecycled()) {
            int insetPx = (int) (bitmap.getWidth() * 0.05f);
            int w = bitmap.getWidth() - insetPx * 2;
            int h = bitmap.getHeight() - insetPx * 2;
            if (w > 0 && h > 0) {
                bitmap2 = Bitmap.createBitmap(bitmap, insetPx, insetPx, w, h);
                return bitmap2;
            } else {
                bitmap2 = bitmap;
                return bitmap2;
            }
        } else {
            bitmap2 = null;
            return bitmap2;
        }
    }

    /**
     * Key built from the item's container id and package name through CliSetupUtils.joinWithPipe.
     * A null item, an empty package, or any exception while reading it gives null.
     */
    public static String resolveItemKey(LauncherItemEntity item) {
        if (item != null) {
            try {
                String pkg = item.getPackageName();
                if (!TextUtils.isEmpty(pkg)) return CliSetupUtils.joinWithPipe(item.containerId, pkg);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * 5% of the size, truncated, with sizes below 1 treated as 1: 120 gives 6 and 19 gives 0.
     */
    public static int getInsetPx(int i) {
        int size = Math.max(1, i);
        return (int) (size * 0.05f);
    }

    /**
     * Callers pass the applied icon pack's package. The result is true only when the registry
     * finds a pack for that string and the pack has a mask image; resolveFolderShapeKey receives
     * it as its flag.
     */
    public static boolean hasIconForShape(String shape) {
        if (shape != null && !shape.isEmpty()) {
            IconPackRegistry registry = AppContainer.instance.get(IconPackRegistry.class);
            IconPack pack;
            if (registry == null) {
                pack = null;
            } else {
                pack = registry.find(shape);
            }
            return pack != null && pack.maskImage != null;
        }
        return false;
    }

    /**
     * The folder's children are pages. Each page's sorted items are joined in page order, and then
     * items being dragged, hidden for a launch, or suppressed are dropped. An empty folder gives a
     * new empty list.
     */
    private List<LauncherItemEntity> getCurrentLargeFolderPreviewItems() {
        ArrayList<LauncherItemEntity> children = getFolderPageListForPreview(itemInfo.id);
        if (FutureUtil.isNullOrEmpty(children)) return new ArrayList<>();
        DragController2 drag = (DragController2) host.launcherHost.touchController.touchState.dragController;
        ArrayList<LauncherItemEntity> items = new ArrayList<>();
        for (LauncherItemEntity item : expandItems(children)) {
            if (item != null && !isItemHidden(drag, item) && !isItemSuppressed(item)) items.add(item);
        }
        return items;
    }

    /**
     * Window rect of the preview built from the parent's window position plus this view's layout
     * offsets minus the parent's scroll. Layout offsets exclude translation and scale, so this
     * view's own transform is left out. Without a View parent, the method falls back to the
     * transformed rect.
     */
    private Rect getFolderBgVisibleRectIgnoringSelfTransformInWindow() {
        ViewParent parent = getParent();
        if (!(parent instanceof View)) return getFolderBgVisibleRectInWindow();
        View home = (View) parent;
        RectF rectF = getPreviewRectF();
        int[] location = new int[2];
        home.getLocationInWindow(location);
        rectF.offset(location[0] + getLeft() - home.getScrollX(), location[1] + getTop() - home.getScrollY());
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Uses this view's own window location, which includes its transforms.
     */
    private Rect getFolderBgVisibleRectInWindow() {
        int[] location = new int[2];
        getLocationInWindow(location);
        return getPreviewRectInWindow(location);
    }

    /**
     * True when the canvas direction setting normalizes to vertical. Scrolling then follows y and
     * steps by rows that are columns wide.
     */
    public static boolean isVerticalScrollLayout() {
        String orientation = LayoutUtils.normalizeOrientation(((ServiceRegistry) AppContainer.instance).getService(ClassicSettings.class).getCanvasDirection());
        return "vertical".equals(orientation);
    }

    /**
     * Ratio of the preview width used as the outer padding (pad) in all cell geometry.
     */
    public static float getPreviewSpacingRatio() {
        Integer spacingLevel = (Integer) ((ServiceRegistry) AppContainer.instance).getService(ClassicSettings.class).previewPadding.getValue();
        return LayoutUtils.getInverseSpacing(spacingLevel);
    }

    /**
     * Ratio of the preview size used as the gap between cells (iconW and iconH) in all cell
     * geometry.
     */
    public static float getPreviewSizeRatio() {
        Integer sizeLevel = (Integer) ((ServiceRegistry) AppContainer.instance).getService(ClassicSettings.class).previewSpacing.getValue();
        return LayoutUtils.getInverseStride(sizeLevel);
    }

    /**
     * Square centered on the rect, its side taken from the shorter side with factor 0.42 through
     * AppUtils2.scaleAtLeast. getItemBounds falls back to it when no cell resolves.
     */
    public static Rect centerSquareRect(Rect rect) {
        int size = AppUtils2.scaleAtLeast(Math.min(rect.width(), rect.height()), 0.42f, 1);
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        int half = size / 2;
        return new Rect(centerX - half, centerY - half, centerX + half, centerY + half);
    }

    /**
     * Records where an app was opened from and starts with the item shown. iconVisible true makes
     * updateLaunchHighlight clear any marked cell, and both the icon drawable and the view are
     * invalidated.
     */
    private void setLargeFolderLaunchSourceToken(LaunchSourceToken token) {
        this.launchSourceToken = token;
        this.iconVisible = true;
        this.launchItemHidden = false;
        updateLaunchHighlight();
        Drawable drawable = this.icon;
        if (drawable != null) drawable.invalidateSelf();
        invalidate();
    }

    /**
     * Combines the folder shape setting, the fallback shape and the icon pack's shape through
     * LauncherUtils4.resolveShape. A missing settings or manager service contributes null for its
     * part.
     */
    public static String resolveFolderShapeKey(boolean lastSeen) {
        AppContainer locator = AppContainer.instance;
        IconPackManager util = ((ServiceRegistry) locator).getService(IconPackManager.class);
        ClassicSettings settings = ((ServiceRegistry) locator).getService(ClassicSettings.class);
        return LauncherUtils4.resolveShape(settings == null ? null : (String) settings.folderShape.getValue(),
                settings == null ? null : (String) settings.fallbackFolderShape.getValue(),
                util != null ? util.getIconShape(false) : null, lastSeen);
    }

    /**
     * Estimates the corner radius of a shape path drawn into a viewWidth by viewHeight box. The
     * path is scaled from 100 units to the box and rasterised into a Region. A circular corner of
     * radius r meets the diagonal at r(1 - sqrt 0.5), about 0.293r, from the corner, so the
     * diagonal offset where the shape begins gives the radius. Boxes of 4 px or less, or an empty
     * region, return maxRadius. Otherwise the result lies between maxRadius and half the shorter
     * side.
     */
    public static float computeCornerRadius(Path shapePath, int viewWidth, int viewHeight, float maxRadius) {
        if (viewWidth <= 4) return maxRadius;
        if (viewHeight <= 4) return maxRadius;
        Matrix matrix = new Matrix();
        matrix.setScale(viewWidth / 100.0f, viewHeight / 100.0f);
        Path copy = new Path();
        shapePath.transform(matrix, copy);
        Region region = new Region();
        if (!region.setPath(copy, new Region(0, 0, viewWidth, viewHeight))) return maxRadius;
        float half = Math.min(viewWidth, viewHeight) / 2.0f;
        float lo = 0.0f;
        float hi = half;
        // binary search for the largest inset along the diagonal that is still inside the shape
        for (int i = 0; i < 14; i++) {
            // If the tested point (c, c) is inside, hi moves down to it, so hi converges on the
            // first inside point along the diagonal. Fourteen halvings shrink the interval to half
            // / 16384.
            float center = (lo + hi) / 2.0f;
            boolean inside = region.contains(Math.round(center), Math.round(center));
            if (inside) hi = center;
            else lo = center;
        }
        // Turns the diagonal offset into a radius: dividing by about 0.2929 maps an offset of 20
        // px to roughly 68 px, which the next line clamps.
        float val = (float) (hi / (1.0 - Math.sqrt(0.5)));
        return Math.max(maxRadius, Math.min(val, half));
    }

    /**
     * The token is set, showing the item, before AppUtils5.launchAppWithLock starts the launch
     * with this icon as the view.
     */
    public static void launchFromFolder(LargeFolderIcon folderIcon, LaunchSourceToken token, LauncherItemEntity item) {
        folderIcon.setLargeFolderLaunchSourceToken(token);
        AppUtils5.launchAppWithLock(folderIcon.host, folderIcon, item);
    }

    /**
     * Finds an item by key among the cells now visible, walking cells in order and returning the
     * first match with a non-empty rect. In scroll_canvas mode, cell i maps to item
     * canvasFirstIndex + i, so an item scrolled out of view is not found. Single-cell folders and
     * empty keys give null.
     */
    public final ItemSelectionMatch findPreviewForKey(String itemKey) {
        if (TextUtils.isEmpty(itemKey)) return null;
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) return null;

        GridState fl = getFolderLayout();
        List<LauncherItemEntity> items = getPreviewItems();
        int visibleCount = getVisibleItemCount(items.size(), fl);

        for (int i = 0; i < visibleCount; i++) {
            int itemIdx = mapToItemIndex(i, fl);
            if (itemIdx < 0 || itemIdx >= items.size()) continue;

            LauncherItemEntity item = items.get(itemIdx);
            if (item == null || !TextUtils.equals(itemKey, item.getKey())) continue;

            Rect cell = getCellRect(i, fl);
            if (cell.isEmpty()) continue;

            return new ItemSelectionMatch(itemIdx, i, LayoutUtils.copyRect(cell), item);
        }
        return null;
    }

    /**
     * Renders only the folder backing, with a transparent foreground, in the current folder shape
     * at icon-bounds size, then crops the 5% margin. With customColor the given color is used;
     * otherwise the background takes its color from host. Returns null without an icon or host, or
     * with empty icon bounds.
     */
    public final Bitmap createFolderBackgroundBitmap(int color, boolean customColor) {
        if (icon == null) return null;
        if (host == null) return null;

        Rect iconBounds = icon.getBounds();
        int width = iconBounds.width();
        int height = iconBounds.height();
        if (width <= 0 || height <= 0) return null;

        FolderBackgroundDrawable background = new FolderBackgroundDrawable();
        if (customColor) {
            background.setColor(color);
        } else {
            background.refreshColor(host);
        }
        ColorDrawable foreground = new ColorDrawable(0);
        IconPackManager util = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
        String shape = resolveFolderShapeKey(hasIconForShape(util == null ? null : util.getAppliedIconPackPkg(false)));
        ShapedIconDrawable shapedIcon = null;
        if (host != null) {
            shapedIcon = new ShapedIconDrawable(background, foreground, 0, shape, false, false);
            shapedIcon.setBackgroundColor(0);
        }
        if (shapedIcon == null) return null;
        // For a multi-cell folder, the drawable takes a copy of this view's shapePath so the
        // bitmap has the same outline as the drawn folder. The drawable is laid out again with its
        // inset bounds before rendering.
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            Path sp = shapePath;
            if (sp != null) {
                Path cachedPath = shapedIcon.shapePath = new Path(sp);
                shapedIcon.customPath = null;
                shapedIcon.setBasePath(cachedPath);
                shapedIcon.layout(shapedIcon.getInsetBounds());
                shapedIcon.invalidateSelf();
            }
        }
        Bitmap bitmap = WallpaperUtils.drawableToBitmap(shapedIcon, width, height);
        return insetBitmap(bitmap);
    }

    /**
     * Hidden when a drag holds its id, or while launchItemHidden is set and its key equals the
     * launch token's non-empty key. Both the item and the drag controller must be non-null.
     */
    public final boolean isItemHidden(DragController2 dragController2, LauncherItemEntity item) {
        long id = item.id;
        if (dragController2.draggedKeys.contains(id)) {
            return true;
        }
        if (launchItemHidden) {
            LaunchSourceToken token = this.launchSourceToken;
            if (token != null) {
                String itemKey = item.getKey();
                String openKey = token.key;
                if (!TextUtils.isEmpty(openKey) && TextUtils.equals(openKey, itemKey)) return true;
            }
        }
        return false;
    }

    /**
     * Suppressed when excludedKeys holds its key, or blurKeys holds its container-and-package key;
     * a null key from resolveItemKey never matches.
     */
    public final boolean isItemSuppressed(LauncherItemEntity item) {
        if (excludedKeys.contains(item.getKey())) return true;
        String key = resolveItemKey(item);
        return !TextUtils.isEmpty(key) && blurKeys.contains(key);
    }

    /**
     * Drops the createBlur frost. Its callback is cleared first, so the drawable can no longer
     * invalidate this view, and frostTier -1 with sourceColor 0 makes the next draw build or match
     * afresh. frostDrawable is left to clearFrostState.
     */
    public final void releaseFrost() {
        Drawable drawable = this.frostBackground;
        if (drawable != null) drawable.setCallback(null);
        frostBackground = null;
        frostTier = -1;
        sourceColor = 0;
        syntheticFrost = false;
    }

    /**
     * Renders a snapshot of the folder with the given bitmaps laid out using a copy of the current
     * preview's rows, columns and ratios. It draws over a freshly colored background and shape, at
     * icon-bounds size minus the 5% margin. Null bitmaps are skipped; the result is null when none
     * remain or when the preview drawable, icon or host is missing.
     */
    public final Bitmap renderPreviewBitmap(ArrayList<Bitmap> previewBitmaps) {
        if (previewDrawable == null) return insetBitmap(null);
        if (icon == null) return insetBitmap(null);
        if (host == null) return insetBitmap(null);
        if (previewBitmaps.isEmpty()) return insetBitmap(null);

        ArrayList<Drawable> previewDrawables = new ArrayList<>(previewBitmaps.size());
        for (Bitmap previewBitmap : previewBitmaps) {
            if (previewBitmap != null) previewDrawables.add(new BitmapDrawable(getResources(), previewBitmap));
        }
        if (previewDrawables.isEmpty()) return insetBitmap(null);

        FolderPreviewDrawable source = previewDrawable;
        FolderPreviewDrawable previewCopy = new FolderPreviewDrawable(previewDrawables, source.rows, source.columns, source.sizeRatio, source.spacingRatio, 0.6666667f);
        FolderBackgroundDrawable background = new FolderBackgroundDrawable();
        background.refreshColor(host);
        IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
        String shape = resolveFolderShapeKey(hasIconForShape(appQuery == null ? null : appQuery.getAppliedIconPackPkg(false)));
        ShapedIconDrawable shapedIcon = null;
        if (host != null) {
            shapedIcon = new ShapedIconDrawable(background, previewCopy, 0, shape, false, false);
            shapedIcon.setBackgroundColor(0);
        }
        Bitmap bitmap = null;
        if (shapedIcon != null) {
            if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                Path sp = shapePath;
                if (sp != null) {
                    Path cachedPath = shapedIcon.shapePath = new Path(sp);
                    shapedIcon.customPath = null;
                    shapedIcon.setBasePath(cachedPath);
                    shapedIcon.layout(shapedIcon.getInsetBounds());
                    shapedIcon.invalidateSelf();
                }
            }
            Rect iconBounds = icon.getBounds();
            bitmap = WallpaperUtils.drawableToBitmap(shapedIcon, iconBounds.width(), iconBounds.height());
        }
        return insetBitmap(bitmap);
    }

    /**
     * Registers this icon with the workspace model for a folder id. Asking again for the id
     * already subscribed only records mirrorId; a different id unsubscribes first, so at most one
     * registration exists. When no model is found, mirrorId is set but nothing is registered, and
     * a later call tries again.
     */
    public final void subscribeMirror(long sourceId) {
        if (mirrorSubscription != null && mirrorSourceKey == sourceId) {
            this.mirrorId = sourceId;
            return;
        }
        unsubscribeMirror();
        this.mirrorId = sourceId;
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(host, "FolderIcon.subscribeFolderMirrorSource", true);
        if (model != null) {
            model.addListener(mirrorId, this);
            mirrorSubscription = model;
            mirrorSourceKey = mirrorId;
        }
    }

    /** The workspace changed the folder or its items (subscribeMirror): its label and preview load again. */
    @Override
    public final void onEvent() {
        // On the main thread, the label from getBadgeTitle is applied first, and then updateLayout
        // starts the preview reload.
        ThreadUtils.runOnMain(() -> {
            applyLabel(getBadgeTitle());
            updateLayout();
        });
    }

    /**
     * Tells the grid drawable which item and cell were launched. While the icon is visible, or no
     * launch source resolves, both indices are -1. The drawable is invalidated only when either
     * index changes, and only an ImageGridDrawable preview takes part.
     */
    public final void updateLaunchHighlight() {
        if (!(previewDrawable instanceof ImageGridDrawable)) return;

        ImageGridDrawable cpd = (ImageGridDrawable) previewDrawable;
        ItemSelectionMatch opened = findLaunchSourceRect(launchSourceToken);
        if (iconVisible) opened = null;

        int idx = (opened != null) ? opened.itemIndex : -1;
        int sub = (opened != null) ? opened.cellIndex : -1;

        idx = Math.max(-1, idx);
        sub = Math.max(-1, sub);

        if (cpd.lastItemIndex != idx || cpd.lastSlotIndex != sub) {
            cpd.lastItemIndex = idx;
            cpd.lastSlotIndex = sub;
            cpd.invalidateSelf();
        }
    }

    @Override
    public final void applyAppInfo(LauncherActivityInfo info) {
        onAppInfoLoaded(info);
    }

    // AppListener: the app list (AppCache, where onAttachedToWindow registers this icon) reports
    // added and changed activities and removed apps through these.
    @Override
    public final void onAppInfo(LauncherActivityInfo info) {
        applyAppInfo(info);
    }

    @Override
    public final void onAppPackage(LauncherActivityInfo info) {
        onAppInfoLoaded(info);
    }

    @Override
    public final void onAppRemoved(String key) {
        // A removed app goes through the same path as a package change: its key is parsed, and the
        // preview is refreshed if the app is affected.
        onPackageChanged(key);
    }

    /**
     * Removes the workspace registration when one exists with a non-zero key. All mirror fields,
     * including mirrorId, are then cleared whether or not anything was registered.
     */
    public final void unsubscribeMirror() {
        if (mirrorSubscription != null && mirrorSourceKey != 0L) {
            mirrorSubscription.removeListener(mirrorSourceKey, this);
        }
        mirrorId = 0L;
        mirrorSubscription = null;
        mirrorSourceKey = 0L;
    }

    @Override
    public final void onPackageChanged(String packageName) {
        // packageName is a composite key from which package, component and user are parsed; a
        // parse failure ends the call. Work is posted only when the component is available or the
        // package's activity is blocked for that user. The runnable receives that availability
        // flag and the raw key.
        if (TextUtils.isEmpty(packageName) || host == null) return;
        String targetPkg;
        String targetComp;
        long targetUser;
        try {
            targetPkg = CliSetupUtils.getAppKeySecret(packageName);
            targetComp = CliSetupUtils.extractPackageFromKey(packageName);
            targetUser = ApkSigningBlockVerifier.parseLongPrefix(packageName);
        } catch (RuntimeException ignored) {
            return;
        }
        boolean affected = ContentUtils.isPackageAvailable(targetUser, (Context) host, targetComp);
        if (!affected && !ContentUtils.isActivityBlocked(targetUser, (Context) host, targetPkg)) return;
        ThreadUtils.runOnMain(new UiActionRunnable(this, affected, packageName));
    }

    /**
     * Adds up notification badge counts over every key in itemKeys when dots are enabled. With
     * dots off, or the settings service missing, the badge shows 0.
     */
    public final void updateItemCount() {
        NotificationDotSettings settings = ((ServiceRegistry) AppContainer.instance).getService(NotificationDotSettings.class);
        int total = 0;
        if (settings != null && (Boolean) settings.dotEnabled.getValue()) {
            BadgeCounts counts = BadgeCounts.INSTANCE;
            for (String itemKey : itemKeys) {
                total += counts.getCount(itemKey);
            }
            setCount(total);
            return;
        }
        setCount(0);
    }

    /**
     * The override wins whenever it holds items. Otherwise the list is rebuilt from the workspace
     * on every call, so two calls can return different lists.
     */
    public final List<LauncherItemEntity> getPreviewItems() {
        ArrayList<LauncherItemEntity> override = this.previewItemsOverride;
        if (override.isEmpty()) return getCurrentLargeFolderPreviewItems();
        return override;
    }

    /**
     * Shows the canvas at a first index plus a pixel offset. The index is clamped like a gesture
     * target and stored in currentScroll, and the offset in scrollOffset. A redraw is requested
     * only when the leading count or the drawable's offset actually changed. Previews that are not
     * an ImageGridDrawable ignore the call.
     */
    public final void scrollTo(int index, float offset) {
        FolderPreviewDrawable drawable = previewDrawable;
        if (drawable instanceof ImageGridDrawable) {
            ImageGridDrawable cpd = (ImageGridDrawable) drawable;
            int clamped = currentScroll = clampScroll(index, getFolderLayout(), getPreviewItems().size());
            scrollOffset = offset;
            boolean changed = false;
            int first = Math.max(0, clamped);
            if (cpd.leadingCount != first) {
                cpd.leadingCount = first;
                cpd.invalidateSelf();
                changed = true;
            }
            if (cpd.setScrollOffset(offset, isVerticalScrollLayout()) | changed) {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * visible true unhides the launched item. visible false hides it only while a drag runs, or
     * when force is set: the launch cell is looked up, and its positive id is added to the drag's
     * draggedKeys so that isItemHidden filters it. A change reloads the preview at once when
     * hiding, and posts a deferred action when showing.
     */
    public final void setFolderOpen(boolean visible, boolean force) {
        this.iconVisible = visible;
        boolean changed = false;
        if (visible) {
            changed = launchItemHidden;
            launchItemHidden = false;
        } else {
            boolean dragging = force;
            if (!dragging) {
                LauncherHost currentHost = this.host;
                if (currentHost != null) {
                    LauncherTouchController controller = ((BaseLauncherActivity) currentHost).launcherHost.touchController;
                    if (controller != null) {
                        PlayerScope state = controller.touchState;
                        dragging = state != null && ((DragController2) state.dragController).dragging;
                    }
                }
            }
            if (dragging) {
                ItemSelectionMatch match = findLaunchSourceRect(launchSourceToken);
                if (match != null) {
                    changed = !launchItemHidden;
                    launchItemHidden = true;
                    DragController2 drag = (DragController2) this.host.launcherHost.touchController.touchState.dragController;
                    long id = match.item.id;
                    if (id > 0L) {
                        drag.draggedKeys.add(id);
                    }
                }
            }
        }
        updateLaunchHighlight();
        Drawable drawable = this.icon;
        if (drawable != null) drawable.invalidateSelf();
        invalidate();
        if (changed) {
            if (!visible) {
                updateLayout();
                return;
            }
            post(new DelayedViewAction(this, 1));
        }
    }

    /**
     * Takes the cached grid, or a new one sized for the current item count. It then updates the
     * grid for the preview's pixel size, a 48 dp value and the two preview ratios through
     * LayoutUtils.updateGridState.
     */
    public final GridState getFolderLayout() {
        GridState layout = this.cachedLayout;
        List<LauncherItemEntity> items = getPreviewItems();
        GridState sizedLayout = layout == null ? createLayout(items.size()) : layout;
        RectF previewRect = getPreviewRectF();
        return LayoutUtils.updateGridState(sizedLayout, items.size(), Math.round(previewRect.width()), Math.round(previewRect.height()),
                AppUtils5.dipToPx(48.0f), getPreviewSizeRatio(), getPreviewSpacingRatio());
    }

    /**
     * The overlay covers the whole view, at least 1x1, so a view that is not yet measured still
     * gives it valid bounds.
     */
    public final void updateOverlayBounds() {
        if (overlay == null) return;
        Drawable drawable = (Drawable) overlay;
        drawable.setBounds(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight()));
    }

    /**
     * Paints the folder backing inside the preview rect, clipped to the folder shape. Each draw
     * decides again between BackgroundBlur frost (applyFrost, tier 2), a createBlur or synthetic
     * frost (tiers 1 and 3), a translucent wash, or a flat color. The outcome is recorded in
     * backgroundMaterialTier and backgroundFallbackReason. The labeled block resolve sets useFrost
     * on every path and is left with break as soon as a source is chosen.
     */
    public final void drawBackground(Canvas canvas) {
        if (folderBackground == null || !(LayoutUtils.isMultiCellEvent(itemInfo) || frostedEnabled)) return;
        RectF bg = getPreviewRectF();
        if (bg.width() <= 0.0f || bg.height() <= 0.0f) return;

        // blurRadius depends only on the shape and the pixel size, so it is recomputed only when
        // the rounded size changes. Its floor is 0.309 of the shorter side, so a 200x200 preview
        // gets at least 61.8 px.
        if (frostedEnabled && shapePath != null) {
            int viewWidth = Math.round(bg.width());
            int viewHeight = Math.round(bg.height());
            if (viewWidth != cachedWidth || viewHeight != cachedHeight) {
                blurRadius = computeCornerRadius(shapePath, viewWidth, viewHeight, Math.min(bg.width(), bg.height()) * 0.309f);
                cachedWidth = viewWidth;
                cachedHeight = viewHeight;
            }
        }
        Path clipPath = getClipPath(bg);
        // End of a transition wash. The first fully opaque hardware draw after an armed draw, with
        // more than the surface showing, clears both flags and restores frostDrawable to full
        // alpha if its alpha had been changed.
        if (canvas.isHardwareAccelerated() && transitionWash && awaitingHardwareDraw && !surfaceBackgroundOnly && getAlpha() >= 0.99f) {
            transitionWash = false;
            awaitingHardwareDraw = false;
            if (drawableAlphaSet) {
                Drawable drawable = frostDrawable;
                if (drawable != null) drawable.setAlpha(255);
                drawableAlphaSet = false;
                drawableAlpha = 0;
            }
        }
        Drawable useFrost;
        resolve:
        {
            if (folderBackground != null && (LayoutUtils.isMultiCellEvent(itemInfo) || frostedEnabled)) {
                int fallbackColor = folderBackground.getColor();
                // Layout mode 1 samples the wallpaper, and only then is a tint taken. The tint
                // later overrides the folder color for frost, wash and flat fill.
                boolean isSampled = AppUtils4.getLayoutMode() == 1;
                int tint = isSampled ? AppUtils3.getTintedColor(getContext(), 1) : 0;
                tintColor = tint;
                boolean crossWindowBlur = isCrossWindowBlurEnabled();
                HomeLayoutState arm = HomeLayoutState.capture(getContext(), crossWindowBlur);
                // The global mode is adjusted for the captured home state and cross-window blur;
                // the resulting value from 0 to 3 picks the branches below.
                int layoutMode = AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), arm);
                DelayedViewAction listener = wallpaperColorsListener;
                boolean frostFallback;
                // Frosted folder in mode 2: BackgroundBlur is tried only while WallpaperCache has
                // no cached bitmap. If it yields a frost, the createBlur frost is released and the
                // draw uses it. Otherwise, or when a cached bitmap exists, the draw drops to mode
                // 1 without cross-window blur.
                if (frostedEnabled && layoutMode == 2) {
                    if (WallpaperCache.getInstance().getCachedBitmap() == null) {
                        int maskSize = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(2));
                        int frostColor = isSampled ? tint : fallbackColor;
                        float radius = blurRadius;
                        useFrost = applyFrost(frostColor, !(radius > 0.0f) ? cornerRadius : radius, maskSize);
                        if (useFrost != null) {
                            releaseFrost();
                            WallpaperCache.getInstance().addCallback(listener);
                            break resolve;
                        }
                    }
                    layoutMode = 1;
                    frostFallback = true;
                    crossWindowBlur = false;
                } else if (frostedEnabled && AppUtils4.getLayoutMode() == 1 && !arm.seedTaskbar && !arm.seedPinned && layoutMode == 0) {
                    layoutMode = 1;
                    frostFallback = true;
                } else {
                    frostFallback = false;
                }
                // Surface frost covers multi-cell folders that have no frost of their own. In mode
                // 2 they may use BackgroundBlur with a wash drawn on top.
                boolean surfaceFrost = !frostedEnabled && LayoutUtils.isMultiCellEvent(itemInfo);
                boolean surfaceFallback;
                if (surfaceFrost && layoutMode == 2) {
                    if (surfaceBackgroundOnly) awaitingHardwareDraw = true;
                    drawSolidWash = false;
                    boolean hasCached = WallpaperCache.getInstance().getCachedBitmap() != null;
                    // keepWash holds only when no bitmap is cached and either only the surface
                    // shows or a transition wash runs; the folder then gets a plain wash and no
                    // frost.
                    boolean keepWash = !hasCached && (surfaceBackgroundOnly || transitionWash);
                    if (!hasCached) {
                        if (keepWash) {
                            releaseFrost();
                            drawSolidWash = true;
                            backgroundMaterialTier = 0;
                            backgroundFallbackReason = "transition_wash";
                            useFrost = null;
                            break resolve;
                        }
                        WallpaperCache.getInstance().addCallback(listener);
                        int maskSize = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(2));
                        // The frost is built with color 0, and the color of the wash drawn over it
                        // is kept separately in washColor.
                        useFrost = applyFrost(0, cornerRadius, maskSize);
                        if (useFrost != null) {
                            washApplied = true;
                            washColor = isSampled ? tint : fallbackColor;
                            releaseFrost();
                            break resolve;
                        }
                    }
                    // Reached when a cached bitmap exists or BackgroundBlur failed: the draw drops
                    // to mode 1 and tries a sampled frost.
                    surfaceFallback = true;
                    layoutMode = 1;
                    crossWindowBlur = false;
                } else {
                    surfaceFallback = false;
                }
                // The listener is registered after a fallback, or when AppUtils3.shouldShowAd
                // returns true, unless the sampled frost already matches the current wallpaper
                // bitmap.
                if ((frostFallback || surfaceFallback || AppUtils3.shouldShowAd(getContext(), crossWindowBlur)) && !isFrostCurrent(layoutMode)) {
                    WallpaperCache.getInstance().addCallback(listener);
                }
                // Only modes 1 and 3 use frostBackground. Any other mode releases it and continues
                // to the BackgroundBlur or flat branch further down.
                if (layoutMode != 3 && layoutMode != 1) {
                    releaseFrost();
                } else {
                    int blurTargetColor = isSampled ? tint : fallbackColor;
                    IconBackground useIconFrost;
                    // Reuse requires the same mode and target color. It also requires either a
                    // frost bitmap identical to the current wallpaper bitmap, or a synthetic frost
                    // in mode 1 while no cached bitmap exists. Radius and position are refreshed
                    // on every reuse.
                    if (frostBackground != null
                            && frostTier == layoutMode
                            && sourceColor == blurTargetColor
                            && (isFrostCurrent(layoutMode)
                            || syntheticFrost && layoutMode == 1
                            && WallpaperCache.getInstance().getCachedBitmap() == null)) {
                        float radius = blurRadius;
                        frostBackground.setCornerRadius(!(radius > 0.0f) ? cornerRadius : radius);
                        AppUtils3.updateBlurPosition(frostBackground, this);
                        backgroundMaterialTier = layoutMode;
                        backgroundFallbackReason = syntheticFrost ? "applied_synthetic_frost"
                                : layoutMode == 3 ? "applied_liquid_glass" : "applied_sampled_frost";
                        useIconFrost = frostBackground;
                    } else {
                        // Night mode and the folder kind (shape id 1 for multi-cell, 7 otherwise)
                        // go to AppUtils3.createBlur with the mode, radius and target color; the
                        // call may return null.
                        boolean nightMode = AppContainer.instance.get(NightModeController.class).isSystemNightMode(getContext());
                        int shapeId = LayoutUtils.isMultiCellEvent(itemInfo) ? 1 : 7;
                        float radius = blurRadius;
                        useIconFrost = AppUtils3.createBlur(layoutMode, shapeId, this, !(radius > 0.0f) ? cornerRadius : radius, blurTargetColor, nightMode);
                        boolean synthetic;
                        // When createBlur returns null in mode 1, a ColorBlurEffect is tried, but
                        // only for a multi-cell folder or a frosted folder in global mode 1.
                        if (useIconFrost == null && layoutMode == 1 && (LayoutUtils.isMultiCellEvent(itemInfo)
                                || frostedEnabled && AppUtils4.getLayoutMode() == 1)) {
                            Context context = getContext();
                            float intensity = blurRadius;
                            if (!(intensity > 0.0f)) {
                                intensity = cornerRadius;
                            }
                            // gradient built from the wallpaper colors stands in for a sampled wallpaper bitmap
                            Bitmap bmp = null;
                            // WallpaperColors needs API 27. Below that, with no primary color, or
                            // when drawing fails (including out of memory), bmp stays null and no
                            // frost results. Missing secondary and tertiary colors are blended
                            // from the darkened primary.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                try {
                                    WallpaperColors wallpaperColors = WallpaperColorsCompat.getWallpaperColors(WallpaperManager.getInstance(context));
                                    if (wallpaperColors != null && wallpaperColors.getPrimaryColor() != null) {
                                        int primaryBackdrop = AppUtils3.darkenColor(wallpaperColors.getPrimaryColor().toArgb());
                                        int secondaryBackdrop = AppUtils3.darkenColor(wallpaperColors.getSecondaryColor() != null
                                                ? wallpaperColors.getSecondaryColor().toArgb()
                                                : ColorUtils.blend(primaryBackdrop, 0.22f, -1));
                                        int accentBackdrop = AppUtils3.darkenColor(wallpaperColors.getTertiaryColor() != null
                                                ? wallpaperColors.getTertiaryColor().toArgb()
                                                : ColorUtils.blend(primaryBackdrop, 0.18f, -16777216));
                                        bmp = Bitmap.createBitmap(60, 132, Bitmap.Config.ARGB_8888);
                                        Canvas c = new Canvas(bmp);
                                        Paint paint = new Paint(5);
                                        paint.setShader(new LinearGradient(0.0f, 0.0f, 60.0f, 132.0f,
                                                new int[]{secondaryBackdrop, primaryBackdrop, accentBackdrop}, null, Shader.TileMode.CLAMP));
                                        c.drawRect(0.0f, 0.0f, 60.0f, 132.0f, paint);
                                    }
                                } catch (RuntimeException | OutOfMemoryError ignored) {
                                    bmp = null;
                                }
                            }
                            if (bmp == null) {
                                useIconFrost = null;
                            } else {
                                // setSource receives the gradient, the display size (at least 1 px
                                // each way) and this view's position on screen.
                                ColorBlurEffect syntheticBackground = new ColorBlurEffect(blurTargetColor, 0.18f);
                                syntheticBackground.prepare();
                                syntheticBackground.setCornerRadius(intensity);
                                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                                int[] location = new int[2];
                                getLocationOnScreen(location);
                                syntheticBackground.setSource(bmp, Math.max(1, metrics.widthPixels),
                                        Math.max(1, metrics.heightPixels), location[0], location[1]);
                                useIconFrost = syntheticBackground;
                            }
                            synthetic = useIconFrost != null;
                        } else {
                            synthetic = false;
                        }
                        // A new frost takes over: the old one's callback is cleared, and this view
                        // becomes the callback so invalidateDrawable redraws. Its inputs are
                        // stored for the reuse test above.
                        if (useIconFrost != null) {
                            Drawable previous = frostBackground;
                            if (previous != null) previous.setCallback(null);
                            useIconFrost.setCallback(this);
                            frostBackground = useIconFrost;
                            frostTier = layoutMode;
                            sourceColor = blurTargetColor;
                            syntheticFrost = synthetic;
                            backgroundMaterialTier = layoutMode;
                            backgroundFallbackReason = synthetic ? "applied_synthetic_frost"
                                    : layoutMode == 3 ? "applied_liquid_glass" : "applied_sampled_frost";
                        }
                    }
                    if (useIconFrost != null) {
                        // Unless the frost is synthetic, the BackgroundBlur frost and the wash
                        // flags are cleared while frostBackground is in use.
                        if (!syntheticFrost) clearFrostState();
                        useFrost = useIconFrost;
                        break resolve;
                    }
                    // A fallback that produced no frost ends here with a flat fill, without trying
                    // BackgroundBlur again.
                    if (frostFallback || surfaceFrost) {
                        clearFrostState();
                        backgroundMaterialTier = 0;
                        backgroundFallbackReason = "sampled_frost_source_unavailable";
                        useFrost = null;
                        break resolve;
                    }
                }
                // Remaining non-zero modes try BackgroundBlur with the folder color. Mode 0 always
                // ends with a flat tinted fill.
                if (layoutMode != 0) {
                    int maskSize = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(2));
                    useFrost = applyFrost(fallbackColor, cornerRadius, maskSize);
                } else {
                    clearFrostState();
                    backgroundMaterialTier = 0;
                    backgroundFallbackReason = "surface_effect_tint";
                    useFrost = null;
                }
            } else {
                // The folder is neither multi-cell nor frosted: all frost is released, and the
                // reason records which of the two cases applied.
                String reason = LayoutUtils.isMultiCellEvent(itemInfo) ? "disabled" : "not_large_folder";
                backgroundMaterialTier = 0;
                backgroundFallbackReason = reason;
                tintColor = 0;
                clearFrostState();
                releaseFrost();
                useFrost = null;
            }
        }
        // On a software canvas, a tier-2 result is not drawn as frost; the draw falls through to
        // the wash or flat fill below.
        boolean mainScreenWash = backgroundMaterialTier == 2 && !canvas.isHardwareAccelerated();
        Paint paint = this.washPaint;
        if (useFrost != null && !mainScreenWash) {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            Drawable frost = frostDrawable;
            // When a different frost was chosen, an existing BackgroundBlur frost is still drawn
            // first, underneath it, on hardware canvases.
            if (useFrost != frost && frost != null && canvas.isHardwareAccelerated()) {
                frostDrawable.setBounds(Math.round(bg.left), Math.round(bg.top), Math.round(bg.right), Math.round(bg.bottom));
                frostDrawable.draw(canvas);
            }
            useFrost.setBounds(Math.round(bg.left), Math.round(bg.top), Math.round(bg.right), Math.round(bg.bottom));
            useFrost.draw(canvas);
            // Surface frost gets a wash on top: the tint when set, otherwise washColor or the
            // folder color with alpha capped at 56 of 255. An opaque folder color thus becomes a
            // veil about 22% opaque.
            if (useFrost == frostDrawable && washApplied) {
                if (tintColor != 0) {
                    paint.setColor(tintColor);
                    canvas.drawPath(clipPath, paint);
                } else {
                    int washColorToUse = washColor;
                    if (washColorToUse == 0) {
                        ColorDrawable background = folderBackground;
                        washColorToUse = background == null ? 0 : background.getColor();
                    }
                    if (washColorToUse != 0) {
                        paint.setColor(ColorUtils.withAlpha(washColorToUse, Math.min(Color.alpha(washColorToUse), 56)));
                        canvas.drawPath(clipPath, paint);
                    }
                }
            }
            canvas.restoreToCount(save);
            return;
        }
        // Wash without sampled frost: the BackgroundBlur frost is drawn first on hardware
        // canvases, then the same tint or capped wash.
        if (drawSolidWash) {
            if (frostDrawable != null && canvas.isHardwareAccelerated()) {
                int save = canvas.save();
                canvas.clipPath(clipPath);
                frostDrawable.setBounds(Math.round(bg.left), Math.round(bg.top), Math.round(bg.right), Math.round(bg.bottom));
                frostDrawable.draw(canvas);
                canvas.restoreToCount(save);
            }
            if (tintColor != 0) {
                paint.setColor(tintColor);
                canvas.drawPath(clipPath, paint);
                return;
            }
            int washColorToUse = washColor;
            if (washColorToUse == 0) {
                ColorDrawable background = folderBackground;
                washColorToUse = background == null ? 0 : background.getColor();
            }
            if (washColorToUse != 0) {
                paint.setColor(ColorUtils.withAlpha(washColorToUse, Math.min(Color.alpha(washColorToUse), 56)));
                canvas.drawPath(clipPath, paint);
            }
        } else {
            // Plain fill in the tint or, when there is none, the folder color; a color of 0 paints
            // fully transparent.
            int bgColor = tintColor;
            if (bgColor == 0) {
                ColorDrawable background = folderBackground;
                bgColor = background == null ? 0 : background.getColor();
            }
            paint.setColor(bgColor);
            canvas.drawPath(clipPath, paint);
        }
    }

    /**
     * Draws the grid drawable inside the clipped shape. Its bounds are the preview size divided by
     * its scale, so that bounds times scale equal the preview: a 300 px preview at scale 1.5 gets
     * 200 px bounds. A scale of 0 or less counts as 1.
     */
    public final void drawPreviewIcons(Canvas canvas) {
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) return;
        if (!(previewDrawable instanceof ImageGridDrawable)) return;

        ImageGridDrawable cpd = (ImageGridDrawable) previewDrawable;
        RectF bg = getPreviewRectF();
        if (bg.width() <= 0.0f || bg.height() <= 0.0f) return;

        float scale = cpd.scale;
        if (scale <= 0.0f) scale = 1.0f;
        int intrinsicW = Math.max(1, Math.round(bg.width() / scale));
        int intrinsicH = Math.max(1, Math.round(bg.height() / scale));

        tmpRect.set(0, 0, intrinsicW, intrinsicH);
        cpd.setBounds(tmpRect);

        int save = canvas.save();
        canvas.clipPath(getClipPath(bg));
        canvas.translate(bg.left, bg.top);
        cpd.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Number of cells that show an item; the drawable's count replaces the list size when present.
     * In scroll_canvas mode only items from canvasFirstIndex on count: 20 items, first index 15
     * and 9 cells give 5. Otherwise the cell count applies, reduced to maxItems when a special
     * slot is reserved.
     */
    public final int getVisibleItemCount(int actualSize, GridState fl) {
        int total = actualSize;
        if (previewDrawable != null && previewDrawable.drawables != null)
            total = previewDrawable.drawables.size();

        if ("scroll_canvas".equals(fl.openMode)) {
            int fromThis = Math.max(0, total - canvasFirstIndex);
            int fromTotal = Math.max(0, actualSize - canvasFirstIndex);
            return Math.min(fl.itemCount, Math.min(fromThis, fromTotal));
        }

        int cap = fl.hasSpecialSlot ? Math.min(fl.itemCount, fl.maxItems) : fl.itemCount;
        return Math.min(cap, Math.min(total, actualSize));
    }

    /**
     * Copies the folder's pages, then stops listening to app and workspace changes before the base
     * drag start. Afterwards, each page is saved asynchronously with a null second argument and
     * updated in the model under its parent. Each page's items are updated in the model and then
     * saved together in one batch. The child lists are read from before super.onDragStart ran.
     */
    @Override
    public final void onDragStart() {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(this.host, "FolderIcon.onDelete", true);
        if (model == null) {
            super.onDragStart();
            return;
        }
        DeskIndex nodeCache = model.deskIndex;
        ArrayList<LauncherItemEntity> rootChildren = new ArrayList<>(nodeCache.getChildren(itemInfo.id));
        ArrayList<LauncherItemEntity> foldersBefore = FutureUtil.isNullOrEmpty(rootChildren) ? new ArrayList<>() : new ArrayList<>(rootChildren);
        LauncherHost currentHost = this.host;
        if (currentHost != null) {
            ((AppManager) ((BaseLauncherActivity) currentHost).getLauncherModel().appManager).removeListener(this);
        }
        unsubscribeMirror();
        super.onDragStart();
        HomeMetadataRepository repo = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        ArrayList<LauncherItemEntity> migratedItems = new ArrayList<>();

        for (LauncherItemEntity folder : foldersBefore) {
            if (folder == null) continue;
            ArrayList<LauncherItemEntity> children = new ArrayList<>(nodeCache.getChildren(folder.id));
            ArrayList<LauncherItemEntity> childrenBefore;
            if (FutureUtil.isNullOrEmpty(children)) childrenBefore = new ArrayList<>();
            else childrenBefore = new ArrayList<>(children);
            HomeMetadataRepository.saveAsync(folder, null);
            model.updateNode(folder.parentId, folder);
            if (FutureUtil.isNullOrEmpty(childrenBefore)) continue;
            migratedItems.addAll(childrenBefore);
            for (LauncherItemEntity child : childrenBefore) {
                if (child == null) continue;
                model.updateNode(child.parentId, child);
            }
        }

        if (!migratedItems.isEmpty()) {
            HomeMetadataRepository.saveAllAsync(migratedItems, (Callback2) null);
        }
    }

    /**
     * Moves the badge by the difference between the reference and actual insets. A 120 px
     * reference icon (inset 6) and 200 px wide bounds (inset 10) move it 4 px left.
     */
    @Override
    public final float getBadgeCenterX(Rect iconBounds) {
        float val = super.getBadgeCenterX(iconBounds);
        if (LayoutUtils.isMultiCellEvent(itemInfo) && iconSizePx > 0)
            val += (float) (getInsetPx(iconSizePx) - getInsetPx(iconBounds.width()));
        return val;
    }

    /**
     * Gets a BackgroundBlur frost for a color, mask size and radius, reusing the current one when
     * all three match exactly. Otherwise the old frost is removed and a new request made. The
     * inputs are stored even on failure, but frostDrawable stays null, so the next draw requests
     * again. Success sets tier 2 and failure tier 0, and the returned reason is kept either way.
     */
    public final Drawable applyFrost(int color, float blurRadiusPx, int maskSize) {
        if (frostDrawable != null && frostedColor == color && frostedTier == maskSize && Float.compare(frostedRadius, blurRadiusPx) == 0) {
            backgroundMaterialTier = 2;
            backgroundFallbackReason = "applied";
            return frostDrawable;
        }

        clearFrostState();
        MultiTypeHolder frostResult = BackgroundBlur.applyBackgroundBlur(this, color, maskSize, blurRadiusPx);
        String reason = (String) frostResult.secondary;
        this.frostedColor = color;
        frostedTier = maskSize;
        frostedRadius = blurRadiusPx;
        Drawable newFrost = (Drawable) frostResult.primary;
        if (newFrost == null || newFrost == null) {
            backgroundMaterialTier = 0;
            backgroundFallbackReason = reason;
            return null;
        }
        this.frostDrawable = newFrost;
        newFrost.setCallback(this);
        backgroundMaterialTier = 2;
        backgroundFallbackReason = reason;
        return frostDrawable;
    }

    /**
     * Shifts the badge down by the actual inset minus the reference inset, the vertical partner of
     * getBadgeCenterX: 10 - 6 = 4 px in that example.
     */
    @Override
    public final float getBadgeTop(Rect iconBounds2) {
        float top = getPaddingTop();
        if (LayoutUtils.isMultiCellEvent(itemInfo) && iconSizePx > 0) {
            return top + (getInsetPx(iconBounds2.width()) - getInsetPx(iconSizePx));
        }
        return top;
    }

    /**
     * Releases the sampled frost, then rebuilds the icon drawable, shape and frost flags from
     * current settings.
     */
    @Override
    public final void refreshIcon() {
        releaseFrost();
        updateFrostState();
    }

    @Override
    public final float getBadgeWidth(Rect iconBounds) {
        // Multi-cell folders size the badge by the reference icon size, not by the wide drawable's
        // width.
        if (LayoutUtils.isMultiCellEvent(itemInfo) && iconSizePx > 0) return iconSizePx;
        return iconBounds.width();
    }

    @Override
    public final void updateBadge(AppsResult initResult) {
        // A new revision, then a preview reload.
        revision++;
        updateLayout();
    }

    /**
     * Reverse lookup in itemIdByIndex: returns the id mapped to index i, or 0 when the map is
     * empty or has no such index. The scan covers every entry, and if two ids share an index,
     * HashMap iteration order decides which is returned.
     */
    public final long getItemIdAt(int i) {
        HashMap<Long, Integer> map = itemIdByIndex;
        if (map == null || map.isEmpty()) return 0L;
        for (Map.Entry<Long, Integer> e : itemIdByIndex.entrySet()) {
            Integer idx = e.getValue();
            if (idx != null && idx == i) return e.getKey();
        }
        return 0L;
    }

    /**
     * Items of one folder page from the workspace model, either sorted or in index order. When the
     * model is missing or returns nothing, the repository is queried, but only off the main
     * thread; on the main thread an empty list is returned.
     */
    public final ArrayList<LauncherItemEntity> getFolderItemsForPreview(long folderId, boolean sorted) {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(this.host, "FolderIcon.getFolderItemListForPreview", true);
        ArrayList<LauncherItemEntity> result;
        if (model == null) {
            result = null;
        } else if (sorted) {
            result = model.getChildrenSorted(folderId);
        } else {
            result = new ArrayList<>(model.deskIndex.getChildren(folderId));
        }
        if (!FutureUtil.isNullOrEmpty(result)) return result;

        if (ThreadUtils.isMainThread()) return new ArrayList<>();

        return ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).listByContainer(folderId);
    }

    @Override
    public final void bind(LauncherHost home, LauncherItemEntity item) {
        // Every bind makes a fresh index map and a workspace subscription for the bound item.
        super.bind(home, item);
        itemIdByIndex = new HashMap<>();
        new HashMap<>();
        subscribeMirror(item.id);
    }

    /**
     * Handles a tap at the position saved by dispatchTouchEvent. The special slot opens the
     * folder. A cell past the visible items is swallowed in scroll_canvas mode and opens the
     * folder otherwise. A visible app item gets a LaunchSourceToken and is launched through
     * AppUtils5.runIfUnlocked. Non-app items and taps outside any cell open the folder.
     */
    @Override
    public final void onPreviewTap() {
        boolean handled = false;
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            GridState fl = getFolderLayout();
            int cell = hitTestCell(touchDownX, touchDownY, fl);
            if (cell >= 0) {
                if (fl.hasSpecialSlot && cell == fl.specialIndex) {
                    startFolderTransition();
                    handled = true;
                } else {
                    List<LauncherItemEntity> items = getPreviewItems();
                    if (cell >= getVisibleItemCount(items.size(), fl)) {
                        handled = "scroll_canvas".equals(fl.openMode);
                    } else {
                        GridState currentLayout = getFolderLayout();
                        List<LauncherItemEntity> currentItems = getPreviewItems();
                        LaunchSourceToken token = null;
                        if (cell >= 0) {
                            int visibleCount = getVisibleItemCount(currentItems.size(), currentLayout);
                            String mode = currentLayout.openMode;
                            if (cell < visibleCount) {
                                int itemIdx = mapToItemIndex(cell, currentLayout);
                                if (itemIdx >= 0 && itemIdx < currentItems.size()) {
                                    LauncherItemEntity item = currentItems.get(itemIdx);
                                    if (item != null && !ItemTypes.isNonApp(item.itemType)) {
                                        String entryType = "scroll_canvas".equals(mode) ? "large_folder_canvas"
                                                : "large_folder_preview";
                                        long folderId = itemInfo.id;
                                        String itemKey = item.getKey();
                                        item.getPackageName();
                                        System.currentTimeMillis();
                                        token = new LaunchSourceToken(itemIdx, cell, itemKey, entryType, mode);
                                    }
                                }
                            }
                        }
                        if (token != null) {
                            LauncherItemEntity item = items.get(token.itemIndex);
                            AppUtils5.runIfUnlocked(host, (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true), itemInfo, new TaskRunner3(this, token, item, 27));
                            handled = true;
                        }
                    }
                }
            }
        }
        if (handled) return;
        startFolderTransition();
    }

    /**
     * Window rect of one item inside the folder preview. Only items whose parent is the first page
     * resolve to a cell: their position in that page's sorted list, or their rank if not found
     * there. Anything else, or an index outside rows x columns, gives a centered square.
     */
    @Override
    public final Rect getItemBounds(LauncherItemEntity item) {
        if (getWidth() <= 0 || getHeight() <= 0) return new Rect();

        Rect iconBounds = getFolderBgVisibleRectIgnoringSelfTransformInWindow();
        int cellIndex = -1;
        resolveIndex:
        if (item != null) {
            WorkspaceManager model = LauncherUtils2.getWorkspaceModel(this.host, "FolderIcon.resolveFolderPreviewIndex", true);
            if (model != null) {
                List<LauncherItemEntity> rootChildren = model.getChildrenSorted(itemInfo.id);
                if (!FutureUtil.isNullOrEmpty(rootChildren)) {
                    LauncherItemEntity firstChild = rootChildren.get(0);
                    if (item.parentId == firstChild.id) {
                        List<LauncherItemEntity> children = model.getChildrenSorted(firstChild.id);
                        if (!FutureUtil.isNullOrEmpty(children)) {
                            for (int idx = 0; idx < children.size(); ++idx) {
                                LauncherItemEntity child = children.get(idx);
                                if (child != null && child.id == item.id) {
                                    cellIndex = idx;
                                    break resolveIndex;
                                }
                            }
                        }
                        cellIndex = item.rank;
                    }
                }
            }
        }
        if (iconBounds.width() <= 0 || iconBounds.height() <= 0) return iconBounds;
        int rows, cols;
        float sizeRatio, spacingRatio;
        // Grid parameters come from the live layout for multi-cell folders, from the preview
        // drawable otherwise, and from the folder capacity settings when there is no drawable.
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            GridState fl = getFolderLayout();
            rows = fl.rows;
            cols = fl.columns;
            sizeRatio = getPreviewSizeRatio();
            spacingRatio = getPreviewSpacingRatio();
        } else if (previewDrawable != null) {
            rows = previewDrawable.rows;
            cols = previewDrawable.columns;
            sizeRatio = previewDrawable.sizeRatio;
            spacingRatio = previewDrawable.spacingRatio;
        } else {
            FolderCapacity provider = ((ServiceRegistry) AppContainer.instance).getService(FolderCapacity.class);
            rows = provider.getFolderCapacityV();
            cols = provider.getFolderCapacityH();
            sizeRatio = getGridScaleMin();
            spacingRatio = getGridScaleMax();
        }
        if (rows <= 0 || cols <= 0 || cellIndex < 0 || cellIndex >= rows * cols)
            return centerSquareRect(iconBounds);
        int width = iconBounds.width();
        int height = iconBounds.height();
        int iconW = (int) (width * sizeRatio);
        int iconH = (int) (height * sizeRatio);
        int pad = (int) (width * spacingRatio);
        // Same cell widths as getCellRect. The result is a square of the shorter cell side
        // centered in the cell. halfSize comes from integer halving, so an odd side loses one
        // pixel.
        int cellW = (width - (cols - 1) * iconW - 2 * pad) / cols;
        int cellH = (height - (rows - 1) * iconH - 2 * pad) / rows;
        int cellSize = Math.min(cellW, cellH);
        if (cellSize <= 0) return centerSquareRect(iconBounds);

        int row = cellIndex / cols;
        int col = cellIndex % cols;
        int iconSlotLeft = LayoutMath.cellStart(cellW, iconW, col, pad);
        int iconSlotTop = LayoutMath.cellStart(cellH, iconH, row, pad);
        float centerX = cellW / 2.0f + (iconBounds.left + iconSlotLeft);
        float centerY = cellH / 2.0f + (iconBounds.top + iconSlotTop);
        float halfSize = cellSize / 2;
        return new Rect(Math.round(centerX - halfSize), Math.round(centerY - halfSize), Math.round(centerX + halfSize), Math.round(centerY + halfSize));
    }

    /**
     * Sorted pages of the folder, with the same fallback as getFolderItemsForPreview: empty on the
     * main thread, a repository query elsewhere.
     */
    public final ArrayList<LauncherItemEntity> getFolderPageListForPreview(long id) {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(this.host, "FolderIcon.getFolderPageListForPreview", true);
        ArrayList<LauncherItemEntity> children = model == null ? null : model.getChildrenSorted(id);
        if (!FutureUtil.isNullOrEmpty(children)) return children;
        return ThreadUtils.isMainThread() ? new ArrayList<>() : ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).listByContainer(id);
    }

    /**
     * Routes touches in stages. During a resize drag, moves and ends go to the resize overlay in
     * window coordinates, and a down inside the edit overlay may start such a drag. For multi-cell
     * folders in scroll_canvas mode, moves along the canvas axis scroll it. Anything not consumed
     * records the down or up position for onPreviewTap and goes to the base class.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        WidgetResizeOverlay resizeOverlay = null;
        if (event != null && dragActive) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                DualStateHolder overlayManager = AppContainer.instance.get(DualStateHolder.class);
                if (overlayManager != null) {
                    resizeOverlay = (WidgetResizeOverlay) overlayManager.rightState.get();
                }
                // The resize overlay is gone: moves are swallowed, and an up or cancel ends the
                // drag. Ending requests layout, sets the touch mode back to 10, and restores edit
                // mode if the editor is still active.
                if (resizeOverlay == null) {
                    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    dragActive = false;
                    dragPending = false;
                    ViewParent parent = getParent();
                    if (parent instanceof View) ((View) parent).requestLayout();
                    else requestLayout();
                    LauncherHost currentHost = this.host;
                    if (currentHost != null) {
                        PlayerScope dragState = ((BaseLauncherActivity) currentHost).launcherHost.touchController.touchState;
                        dragState.mode = 10;
                        if (((EditModeController) dragState.editMode).active) setEditMode(true);
                    }
                    ViewParent p = getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                    return true;
                }
                // The overlay works in window coordinates, so a copy of the event is offset by
                // this view's window position. The copy is recycled even if the overlay throws.
                MotionEvent converted = MotionEvent.obtain(event);
                try {
                    Rect scratch = AnimUtils.scratchRect;
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    converted.setLocation(location[0] + event.getX(), location[1] + event.getY());
                    resizeOverlay.onTouchEvent(converted);
                } finally {
                    converted.recycle();
                }
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                ViewParent p = getParent();
                if (p != null) {
                    p.requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                return true;
            }
        }
        // A down inside the handle's touchBounds, while the overlay shows, can start a resize drag
        // when the folder sits in an AlignGridContainer.
        if ((event == null ? false : event.getActionMasked() == MotionEvent.ACTION_DOWN) & (overlayVisible)) {
            DropTargetView overlay = this.overlay;
            if (overlay != null) {
                float eventX = event.getX();
                float eventY = event.getY();
                boolean tapInsideOverlay = overlay.touchBounds.contains(eventX, eventY);
                if ((tapInsideOverlay & (host != null)) & (itemInfo != null)) {
                    ViewParent parent = getParent();
                    if (parent instanceof AlignGridContainer) {
                        ItemModel layout = (AlignGridContainer) parent;
                        int columns = Math.max(1, layout.getGrid().getGridCol());
                        int rows = Math.max(1, layout.getGrid().getGridRow());
                        // The folder's top-left cell comes from its stored cell index, and the resize
                        // room runs from there to the grid's right and bottom edges, at least one cell
                        // each. Index 13 on a 5-column, 6-row grid gives cell (3, 2), leaving 2
                        // columns and 4 rows.
                        int occupiedTopLeftX = Math.max(0, itemInfo.metaIndex % columns);
                        int occupiedTopLeftY = Math.max(0, itemInfo.metaIndex / columns);

                        int availableWidth = Math.max(1, columns - occupiedTopLeftX);
                        int availableHeight = Math.max(1, rows - occupiedTopLeftY);
                        // LayoutUtils.isMultiCell judges the free room, not the current span.
                        // Without enough room, the down falls through to normal handling.
                        boolean hasSpace = LayoutUtils.isMultiCell(availableWidth, availableHeight);
                        if (hasSpace) {
                            DualStateHolder overlayManager = AppContainer.instance.get(DualStateHolder.class);
                            if (overlayManager != null) {
                                // From here this view owns the gesture: the edit overlay is
                                // hidden, the parent may not intercept, a short haptic tick plays,
                                // and the touch mode becomes 6.
                                dragActive = true;
                                dragPending = false;
                                overlayVisible = false;
                                super.setEditMode(false);
                                invalidate();
                                ViewParent parent2 = getParent();
                                if (parent2 != null) parent2.requestDisallowInterceptTouchEvent(true);
                                HapticUtils.vibrate(10L, 170);
                                Rect scratch = AnimUtils.scratchRect;
                                int[] location = new int[2];
                                getLocationInWindow(location);
                                int itemWidth = Math.max(1, Math.round(((int) itemInfo.spanH)));
                                int itemHeight = Math.max(1, Math.round(((int) itemInfo.spanV)));
                                // The payload carries the view's window position, the grid cell
                                // size, the view size, the finger's distance from the right and
                                // bottom edges, the free room and the current span.
                                TrackingEvent payload = new TrackingEvent(new Point(location[0], location[1]), layout.getGrid().getCellWidth(), layout.getGrid().getCellHeight(), getWidth(), getHeight(), getWidth() - eventX, getHeight() - eventY, availableWidth, availableHeight, itemWidth, itemHeight);
                                overlayManager.leftState.attachTo(this);
                                BaseLauncherActivity activity = this.host;
                                activity.launcherHost.touchController.touchState.mode = 6;
                                ((LocalWindowManager) activity.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 11, 1, new OverlayEvent(1, payload)));
                                return true;
                            }
                        }
                    }
                }
            }
        }
        if (event != null) {
            int action = event.getActionMasked();
            if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                GridState fl = getFolderLayout();
                // Canvas scrolling applies only to multi-cell folders in scroll_canvas mode.
                if (fl != null && "scroll_canvas".equals(fl.openMode)) {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // A down stops any settling animation and restarts from the committed
                            // canvasFirstIndex with zero offset.
                            ValueAnimator prevAnim = scrollAnimator;
                            if (prevAnim != null) {
                                scrollAnimator = null;
                                prevAnim.cancel();
                            }
                            scrollDownX = event.getX();
                            scrollDownY = event.getY();
                            scrollStartIndex = canvasFirstIndex;
                            targetScroll = scrollStartIndex;
                            scrolling = false;
                            scrollTo(scrollStartIndex, 0.0f);
                            break;
                        case MotionEvent.ACTION_MOVE: {
                            float dx = event.getX() - scrollDownX;
                            float dy = event.getY() - scrollDownY;
                            boolean vertical = isVerticalScrollLayout();
                            float major = vertical ? dy : dx;
                            float minor = vertical ? dx : dy;
                            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                            // Scrolling starts once the finger passes touch slop along the scroll
                            // axis and has moved more along it than across it. The parent is then
                            // told not to intercept, and later moves are consumed.
                            if (!scrolling && Math.abs(major) > slop && Math.abs(major) > Math.abs(minor)) {
                                scrolling = true;
                                ViewParent p = getParent();
                                if (p != null) p.requestDisallowInterceptTouchEvent(true);
                            }
                            if (scrolling) {
                                float step = getScrollStep(fl, vertical);
                                if (step > 0.0f) {
                                    // Finger travel becomes steps, each one row (vertical) or
                                    // column of cells. With step 100, 3 columns, vertical and dy =
                                    // -250, delta is 2.5, and targetScroll rounds up to +9 items.
                                    // The display moves 2 rows (+6) with offset 200 - 250 = -50 px
                                    // for the partial row; truncation is toward zero. If clamping
                                    // changes the display index, the offset is dropped.
                                    float delta = -major / step;
                                    int base = Math.round(delta);
                                    int units = (int) (delta >= 0.0f ? Math.floor(delta) : Math.ceil(delta));
                                    int colCount = Math.max(1, vertical ? fl.columns : fl.rows);
                                    targetScroll = clampScroll(scrollStartIndex + base * colCount, fl, getPreviewItems().size());
                                    int extraOverTarget = scrollStartIndex + colCount * units;
                                    int clampedIndex = clampScroll(extraOverTarget, fl, getPreviewItems().size());
                                    float remainder = extraOverTarget == clampedIndex ? units * step + major : 0.0f;
                                    scrollTo(clampedIndex, remainder);
                                }
                                return true;
                            }
                        }
                        break;
                        // Ending a scroll commits the rounded target as canvasFirstIndex and
                        // animates the remaining pixel gap to 0.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            boolean wasScrolling = scrolling;
                            scrolling = false;
                            if (wasScrolling) {
                                int target = targetScroll;
                                ValueAnimator animator = scrollAnimator;
                                if (animator != null) {
                                    scrollAnimator = null;
                                    animator.cancel();
                                }
                                boolean vertical = isVerticalScrollLayout();
                                float step = getScrollStep(fl, vertical);
                                int colCount = Math.max(1, vertical ? fl.columns : fl.rows);

                                int clampedTarget = clampScroll(target, fl, getPreviewItems().size());
                                canvasFirstIndex = clampedTarget;
                                targetScroll = clampedTarget;
                                if (step <= 0.0f || colCount <= 0) {
                                    scrollTo(clampedTarget, 0.0f);
                                } else {
                                    // In the example, 6 items are 2 rows and offset -50 adds half
                                    // a row, so 2.5 rows show. The target of 9 items is 3 rows, so
                                    // 50 px remain. Gaps under 0.5 px snap. Otherwise the
                                    // animation runs 90 ms plus 80 ms times the fraction of a step
                                    // left, 130 ms here.
                                    float currentUnits = (float) currentScroll / colCount - scrollOffset / step;
                                    float targetUnits = (float) clampedTarget / colCount;
                                    float remainder = (targetUnits - currentUnits) * step;
                                    if (Math.abs(remainder) < 0.5f) {
                                        scrollTo(clampedTarget, 0.0f);
                                    } else {
                                        scrollTo(clampedTarget, remainder);
                                        float fractionTraveled = Math.min(1.0f, Math.abs(remainder) / step);
                                        long duration = step <= 0.0f ? 90L : Math.round(fractionTraveled * 80.0f + 90.0f);
                                        ValueAnimator animator2 = ValueAnimator.ofFloat(remainder, 0.0f);
                                        animator2.setDuration(duration);
                                        animator2.setInterpolator(new DecelerateInterpolator(1.35f));
                                        animator2.addUpdateListener(new ScrollUpdateListener(this, clampedTarget));
                                        boolean[] cancelledHolder = new boolean[]{false};
                                        animator2.addListener(new AnimationEndListener(this, cancelledHolder, clampedTarget));
                                        scrollAnimator = animator2;
                                        animator2.start();
                                    }
                                }
                            }
                            // Clearing the saved touch makes the tap that follows a scroll hit no
                            // cell in onPreviewTap.
                            if (wasScrolling) {
                                touchDownX = -1.0f;
                                touchDownY = -1.0f;
                                return true;
                            }
                            break;
                    }
                }
            }
        }

        // Both down and up positions are saved, so onPreviewTap sees where the finger lifted.
        if (event != null && (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP) && LayoutUtils.isMultiCellEvent(itemInfo)) {
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Concatenates each page's sorted items in page order; null pages are skipped.
     */
    public final ArrayList<LauncherItemEntity> expandItems(ArrayList<LauncherItemEntity> source) {
        ArrayList<LauncherItemEntity> folderPageItems = new ArrayList<>();
        for (LauncherItemEntity page : source) {
            if (page == null) continue;
            folderPageItems.addAll(getFolderItemsForPreview(page.id, true));
        }
        return folderPageItems;
    }

    @Override
    public final void onLabelUpdated(String packageName) {
        // Uses the same runnable as a package change, with the availability flag false.
        if (!TextUtils.isEmpty(packageName)) ThreadUtils.runOnMain(new UiActionRunnable(this, false, packageName));
    }

    @Override
    public final void updateLayout() {
        // Starts an asynchronous preview reload. The new version from loadRequestId and fresh
        // containers are shared by both tasks handed to TaskDispatcher2. The containers hold
        // bitmaps, an index map, entries, keys and a one-slot layout holder.
        int version = this.loadRequestId.incrementAndGet();
        HashMap entries = new HashMap<>();
        HashMap indices = new HashMap<>();
        HashSet keys = new HashSet<>();
        ArrayList itemBitmaps = new ArrayList<>();
        GridState[] layoutHolder = new GridState[1];
        ExecutorHolder handler = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new AppPageLoader(version, this, itemBitmaps, indices, entries, keys, layoutHolder);
        dispatcher.primary = new LoadResultHandler(version, this, itemBitmaps, indices, entries, keys, layoutHolder);
        dispatcher.start();
    }

    /** A drop gave the folder a new place (its page and cell): the place is saved, as for an app. */
    @Override
    public final void refreshMeta() {
        saveItem();
    }

    /**
     * Multi-cell folders re-measure and redraw when edit mode changes. The resize overlay shows
     * only in edit mode for a multi-cell folder with a host, when no resize drag is active or
     * pending and the edit controller's enabled flag is off. It is created on first need.
     */
    @Override
    public final void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            updateLayoutMetrics();
            updateOverlayBounds();
            invalidate();
            postInvalidateOnAnimation();
        }
        boolean nextVisible;
        if (editMode && host != null && !dragActive && !dragPending && LayoutUtils.isMultiCellEvent(itemInfo)) {
            nextVisible = !((EditModeController) host.launcherHost.touchController.touchState.editMode).enabled;
        } else {
            nextVisible = false;
        }
        if (nextVisible && overlay == null) {
            overlay = new DropTargetView(getContext());
            updateOverlayBounds();
        }
        if (overlayVisible != nextVisible) {
            overlayVisible = nextVisible;
            invalidate();
            return;
        }
        if (nextVisible) {
            updateOverlayBounds();
            invalidate();
        }
    }

    /**
     * True only on API 31 or later when the window manager reports cross-window blur; an exception
     * counts as false.
     */
    public final boolean isCrossWindowBlurEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                WindowManager wm = (WindowManager) getContext().getSystemService("window");
                if (wm != null && wm.isCrossWindowBlurEnabled()) return true;
            } catch (RuntimeException ignored) {
            }
        }
        return false;
    }

    /**
     * While a launch source resolves, the launched cell's rect shifted up by the top padding
     * stands for this view's bounds; otherwise the base bounds are used.
     */
    @Override
    public Rect getBounds() {
        ItemSelectionMatch launchSource = findLaunchSourceRect(launchSourceToken);
        if (launchSource == null) return super.getBounds();
        Rect bounds = new Rect(launchSource.bounds);
        bounds.offset(0, -getPaddingTop());
        return bounds;
    }

    public int getFolderBgColor() {
        ColorDrawable drawable = folderBackground;
        return drawable != null ? drawable.getColor() : 0;
    }

    public Rect getFolderBgVisibleRectOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return getPreviewRectInWindow(location);
    }

    /**
     * Read-only views of state set by drawBackground, updateLayoutMetrics and scrolling, for
     * callers outside the view.
     */
    public String getLargeFolderBackgroundBlurFallbackReasonForBridge() {
        return backgroundFallbackReason;
    }

    public int getLargeFolderBackgroundMaterialTierForBridge() {
        return backgroundMaterialTier;
    }

    public float getLargeFolderBgCornerRadiusPxForBridge() {
        return cornerRadius;
    }

    public int getLargeFolderCanvasFirstIndex() {
        return canvasFirstIndex;
    }

    public LaunchSourceToken getLargeFolderLaunchSourceTokenForBridge() {
        return launchSourceToken;
    }

    public int getLargeFolderReferenceDrawablePaddingPxForBridge() {
        return labelPaddingPx;
    }

    public int getLargeFolderReferenceIconSizePxForBridge() {
        return iconSizePx;
    }

    public int getLargeFolderReferenceLabelTextSizePxForBridge() {
        return labelTextSize;
    }

    /**
     * Resolves the shape fresh from settings and the icon pack, rather than returning
     * resolvedShapeKey.
     */
    public String getResolvedFolderShapeForBridge() {
        IconPackManager util = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
        return resolveFolderShapeKey(hasIconForShape(util == null ? null : util.getAppliedIconPackPkg(false)));
    }

    @Override
    public float getValidPaddingHorizontal() {
        return findLaunchSourceRect(launchSourceToken) != null ? 0.0f : super.getValidPaddingHorizontal();
    }

    @Override
    public final Parcelable createDragSnapshot() {
        return new ImageHolder(11, new BitmapItem(itemInfo, getIconSnapshot()));
    }

    /**
     * When the key is in a visible cell, a token for that cell is set and this view is returned as
     * the view to open from; otherwise null.
     */
    @Override
    public final View openItemByKey(String itemKey) {
        ItemSelectionMatch match = findPreviewForKey(itemKey);
        if (match == null) return null;

        GridState fl = getFolderLayout();
        String entryType = "scroll_canvas".equals(fl.openMode) ? "large_folder_canvas" : "large_folder_preview";
        long folderId = itemInfo.id;
        LauncherItemEntity item = match.item;
        int itemIndex = match.itemIndex;
        int cellIndex = match.cellIndex;
        String mode = fl.openMode;
        String key = item.getKey();
        item.getPackageName();
        System.currentTimeMillis();
        setLargeFolderLaunchSourceToken(new LaunchSourceToken(itemIndex, cellIndex, key, entryType, mode));
        return this;
    }

    /**
     * Maps a cell to an item index. Cells outside the grid's item cells, and the special slot,
     * give -1. In scroll_canvas mode, cell 2 with canvasFirstIndex 6 gives 8; otherwise the cell
     * index is returned as is.
     */
    public final int mapToItemIndex(int i, GridState fl) {
        if (i >= 0 && i < fl.itemCount) {
            if (fl.hasSpecialSlot && i == fl.specialIndex) return -1;
            if ("scroll_canvas".equals(fl.openMode)) return canvasFirstIndex + i;
            return i;
        }
        return -1;
    }

    /**
     * Both frost drawables are drawn over the preview rect rather than a compound drawable's
     * bounds, so any change to them redraws the whole view.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (drawable == frostBackground) {
            invalidate();
            return;
        }
        if (drawable == frostDrawable) {
            invalidate();
            return;
        }
        super.invalidateDrawable(drawable);
    }

    /**
     * With a resolved launch source, returns that item's preview drawable rendered at the cell
     * size. Otherwise a multi-cell folder draws its backing and previews into a bitmap the size of
     * the icon bounds. Everything else, or a missing drawable, falls back to the base.
     */
    @Override
    public final Bitmap getIcon2() {
        ItemSelectionMatch launchSource = findLaunchSourceRect(launchSourceToken);

        Bitmap result = null;
        if (launchSource == null) {
            if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                if (icon != null) {
                    if (getWidth() > 0) {
                        if (getHeight() > 0) {
                            Rect iconBounds = icon.getBounds();
                            int w = iconBounds.width();
                            int h = iconBounds.height();
                            if (w > 0 && h > 0) {
                                Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bmp);

                                // Shifts the canvas so that the icon's top-left corner, centered
                                // horizontally below the top padding, lands at the bitmap origin.
                                canvas.translate(-(getWidth() - w) / 2.0f, -getPaddingTop());
                                drawBackground(canvas);
                                drawPreviewIcons(canvas);
                                result = bmp;
                            }
                        }
                    }
                }
            }
            return result != null ? result : super.getIcon2();
        }

        Rect visibleRect = launchSource.bounds;

        Drawable source = null;
        int idx = launchSource.itemIndex;
        if (idx >= 0 && previewDrawable != null && previewDrawable.drawables != null && idx < previewDrawable.drawables.size()) {
            source = (Drawable) previewDrawable.drawables.get(idx);
        }

        if (source == null) return super.getIcon2();
        return WallpaperUtils.drawableToBitmap(source, Math.max(1, visibleRect.width()), Math.max(1, visibleRect.height()));
    }

    /**
     * Distance between neighbouring rows or columns, cell size plus gap: 70 + 30 = 100 px in the
     * getCellRect example. Returns zero when the preview or its cells have no size, and the scroll
     * handlers then skip stepping.
     */
    public final float getScrollStep(GridState fl, boolean isVertical) {
        RectF rect = getPreviewRectF();
        int w = Math.round(rect.width());
        int h = Math.round(rect.height());
        if (w <= 0 || h <= 0) return 0.0f;

        float sizeRatio = getPreviewSizeRatio();
        float spacingRatio = getPreviewSpacingRatio();
        int iconW = (int) (w * sizeRatio);
        int iconH = (int) (h * sizeRatio);
        int pad = (int) (w * spacingRatio);
        int cellW = (w - (fl.columns - 1) * iconW - 2 * pad) / fl.columns;
        int cellH = (h - (fl.rows - 1) * iconH - 2 * pad) / fl.rows;
        if (cellW <= 0 || cellH <= 0) return 0.0f;
        return isVertical ? (cellH + iconH) : (cellW + iconW);
    }

    @Override
    public final Parcelable saveState() {
        // A token whose item is not hidden is dropped and onDragLeave runs before the state is
        // saved; a hidden item's token is kept.
        if (launchSourceToken != null && LayoutUtils.isMultiCellEvent(itemInfo) && !launchItemHidden) {
            launchSourceToken = null;
            onDragLeave();
        }
        return LauncherUtils3.saveState(this);
    }

    @Override
    public final void onDragFinish() {
        super.onDragFinish();

        // A short tick (10 ms at amplitude 18) when the haptic feedback setting is on.
        if (AppSettings.getInstance().isHapticEnabled()) {
            HapticUtils.vibrate(10L, 18);
        }
    }

    /**
     * True when frostBackground still samples the very bitmap object WallpaperCache holds for the
     * mode: the cached bitmap for mode 1, the wallpaper bitmap otherwise. A missing, bitmap-less
     * or recycled frost is never current.
     */
    public final boolean isFrostCurrent(int currentTier) {
        IconBackground background = this.frostBackground;
        if (background != null && background.bitmap != null && !background.bitmap.isRecycled()) {
            WallpaperCache cache = WallpaperCache.getInstance();
            Bitmap currentBitmap = (currentTier == 1) ? cache.getCachedBitmap() : cache.getWallpaperBitmap();

            return currentBitmap != null && background.bitmap == currentBitmap;
        }
        return false;
    }

    @Override
    public final void setBackgroundColorTint(int color, int refreshDelayMs) {
        // After the tint changes, the cached grid is dropped, previews reload and the metrics are
        // recomputed.
        super.setBackgroundColorTint(color, refreshDelayMs);
        cachedLayout = null;
        updateLayout();
        updateLayoutMetrics();
    }

    /**
     * Rebuilds the icon drawable and, for single-cell folders, decides on frost; the new
     * background drawable takes its color from host. Multi-cell folders never set frostedEnabled,
     * because drawBackground draws their backing. A single-cell folder frosts when the adjusted
     * mode is 1 or 3, or when the global mode is 1 with no seed flag set.
     */
    public final void updateFrostState() {
        FolderBackgroundDrawable background = new FolderBackgroundDrawable();
        this.folderBackground = background;
        background.refreshColor(host);
        ShapedIconDrawable shapedIcon = null;
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            frostedEnabled = false;
        } else {
            HomeLayoutState arm = HomeLayoutState.capture(getContext(), isCrossWindowBlurEnabled());
            int effective = AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), arm);
            boolean shouldFrost = true;
            if (effective != 3 && effective != 1 && (AppUtils4.getLayoutMode() != 1 || arm.seedTaskbar || arm.seedPinned)) {
                shouldFrost = false;
            }
            String shapeKey;
            if (shouldFrost) {
                IconPackManager util = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
                shapeKey = resolveFolderShapeKey(hasIconForShape(util == null ? null : util.getAppliedIconPackPkg(false)));
            } else {
                shapeKey = null;
            }
            // The path is rebuilt when frost toggles or the shape key changes. With frost off, the
            // !shouldFrost test short-circuits before shapeKey, which is null then, is used.
            if (shouldFrost != frostedEnabled || !shouldFrost || shapePath == null || !shapeKey.equals(resolvedShapeKey)) {
                frostedEnabled = shouldFrost;
                if (shouldFrost) {
                    resolvedShapeKey = shapeKey;
                    // Built in the 100-unit box that getClipPath and computeCornerRadius scale
                    // from; cachedWidth -1 forces a new blur radius on the next draw.
                    shapePath = LauncherCompatUtils.buildShapePath(shapeKey, 100.0f, 100.0f, 100.0f);
                    cachedWidth = -1;
                    cachedHeight = -1;
                } else {
                    resolvedShapeKey = null;
                    releaseFrost();
                    clearFrostState();
                }
            }
        }
        Drawable foreground;
        // drawPreviewIcons paints multi-cell previews itself, so the shaped drawable gets a
        // transparent foreground. Single-cell folders show the preview drawable inside the shape.
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            foreground = new ColorDrawable(0);
        } else {
            foreground = previewDrawable;
            if (foreground == null) {
                foreground = new ColorDrawable(0);
            }
        }
        // The shaped drawable keeps the folder color only for a single-cell folder without frost.
        // Frosted and multi-cell folders get a transparent background, and drawBackground paints
        // theirs.
        ColorDrawable backgroundToUse = folderBackground;
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) {
            if (frostedEnabled) {
                backgroundToUse = new ColorDrawable(0);
            } else {
                backgroundMaterialTier = 0;
                backgroundFallbackReason = "not_large_folder";
                tintColor = 0;
                clearFrostState();
                releaseFrost();
            }
        } else {
            backgroundFallbackReason = "pending_draw";
            clearFrostState();
            backgroundToUse = new ColorDrawable(0);
        }
        IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
        String shape = resolveFolderShapeKey(hasIconForShape(appQuery == null ? null : appQuery.getAppliedIconPackPkg(false)));
        if (host != null) {
            shapedIcon = new ShapedIconDrawable(backgroundToUse, foreground, 0, shape, false, false);
            shapedIcon.setBackgroundColor(0);
        }
        if (shapedIcon == null) return;
        setIconDrawable(shapedIcon, displayMode);
        updateLayoutMetrics();
    }

    /**
     * Prepares the folder-open animation. It gathers the preview rect, per-cell snapshots, grid
     * ratios, shape and background, and hands them to a DispatchRunnable10 guarded by
     * AppUtils5.runIfUnlocked.
     */
    public final void startFolderTransition() {
        // A non-frosted multi-cell folder that is drawing BackgroundBlur frost switches to a wash
        // for the transition; drawBackground ends the wash later.
        if (!frostedEnabled && LayoutUtils.isMultiCellEvent(itemInfo) && (frostDrawable != null || transitionWash)) {
            transitionWash = true;
            clearFrostState();
            invalidate();
        }
        if (AppUtils4.getLayoutMode() == 2) WallpaperCache.getInstance().addCallback(null);
        int[] location = new int[2];
        getLocationOnScreen(location);
        Drawable iconDrawable = this.icon;
        int iconSize = iconDrawable != null ? iconDrawable.getBounds().width() : 0;
        Rect previewInWindow = getPreviewRectInWindow(location);
        int cx = previewInWindow.centerX();
        int cy = previewInWindow.centerY();
        FolderInfoHolder conductorData = FolderInfoHolder.forItem(new ImageInfo(0, null, previewInWindow, itemInfo, null, 0));
        boolean isLarge = LayoutUtils.isMultiCellEvent(itemInfo);
        ArrayList<PreviewSnapshot> overlays = new ArrayList<>();
        // Each visible cell becomes a square bitmap with its rect in window coordinates; in
        // scroll_canvas mode, slot i holds item canvasFirstIndex + i.
        if (previewDrawable != null && previewInWindow.width() > 0 && previewInWindow.height() > 0) {
            ArrayList previewSource = previewDrawable.drawables;
            if (previewSource != null && !previewSource.isEmpty()) {
                GridState folderLayout = LayoutUtils.isMultiCellEvent(itemInfo) ? getFolderLayout() : null;
                int rows = folderLayout != null ? folderLayout.rows : previewDrawable.rows;
                int cols = folderLayout != null ? folderLayout.columns : previewDrawable.columns;
                int visible = folderLayout != null ? getVisibleItemCount(getPreviewItems().size(), folderLayout) : previewSource.size();
                int gridW = previewInWindow.width();
                int gridH = previewInWindow.height();
                float startX = previewInWindow.left;
                float startY = previewInWindow.top;
                float subSizeRatio = folderLayout != null ? getPreviewSizeRatio() : previewDrawable.sizeRatio;
                float paddingRatio = folderLayout != null ? getPreviewSpacingRatio() : previewDrawable.spacingRatio;
                int iconW = (int) (gridW * subSizeRatio);
                int iconH = (int) (gridH * subSizeRatio);
                int pad = (int) (gridW * paddingRatio);
                int cellW = (gridW - (cols - 1) * iconW - 2 * pad) / cols;
                int cellH = (gridH - (rows - 1) * iconH - 2 * pad) / rows;
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < cols; col++) {
                        int slot = row * cols + col;
                        if (slot >= visible) break;
                        int targetIdx = folderLayout != null ? mapToItemIndex(slot, folderLayout) : slot;
                        if (targetIdx < 0) continue;
                        else if (targetIdx >= previewSource.size()) break;
                        Drawable source = (Drawable) previewSource.get(targetIdx);
                        if (source == null) continue;
                        long originalId = getItemIdAt(targetIdx);
                        int insetL = LayoutMath.cellStart(cellW, iconW, col, pad);
                        int insetT = LayoutMath.cellStart(cellH, iconH, row, pad);
                        Rect visibleRect = LayoutUtils.copyRect(new Rect(insetL, insetT, insetL + cellW, insetT + cellH));
                        int bitmapWH = Math.max(1, Math.min(visibleRect.width(), visibleRect.height()));
                        Bitmap bitmap = WallpaperUtils.drawableToBitmap(source, bitmapWH, bitmapWH);
                        PreviewSnapshot item = new PreviewSnapshot(originalId, bitmap, targetIdx, slot, -1, "direct_preview", startX + visibleRect.left, startY + visibleRect.top, startX + visibleRect.right, startY + visibleRect.bottom);
                        overlays.add(item);
                    }
                }
                // With an overflow slot shown, up to 4 hidden items (four_grid) or 3 (stacked
                // cards) are snapshotted into sub-rects of that slot. For example, 10 drawables
                // with 8 visible put 2 there.
                if (folderLayout != null && folderLayout.hasSpecialSlot && folderLayout.showOverflow) {
                    int holeIndex = folderLayout.specialIndex;
                    if (holeIndex >= 0) {
                        int holeRow = holeIndex / cols;
                        int holeL = LayoutMath.cellStart(cellW, iconW, holeIndex % cols, pad);
                        int holeT = LayoutMath.cellStart(cellH, iconH, holeRow, pad);
                        Rect holeRect = new Rect(holeL, holeT, cellW + holeL, cellH + holeT);
                        int hiddenCount = Math.max(0, previewSource.size() - visible);
                        boolean grid4 = "four_grid".equals(folderLayout.gridStyle);
                        int count = grid4 ? LayoutUtils.clamp(Math.max(0, hiddenCount), 0, 4) : LayoutUtils.clamp(Math.max(0, hiddenCount), 0, 3);
                        for (int i = 0; i < count; ++i) {
                            int previewIdx = visible + i;
                            if (previewIdx >= 0 && previewIdx < previewSource.size()) {
                                Drawable source = (Drawable) previewSource.get(previewIdx);
                                if (source == null) continue;
                                Rect targetRect = new Rect();
                                if (grid4) LayoutUtils.computeGridCellRect(holeRect, i, count, targetRect);
                                else LayoutUtils.computeStackedCardRect(holeRect, i, count, targetRect);
                                if (targetRect.isEmpty()) continue;
                                int bitmapWH = Math.max(1, Math.min(targetRect.width(), targetRect.height()));
                                Bitmap bitmap = WallpaperUtils.drawableToBitmap(source, bitmapWH, bitmapWH);
                                PreviewSnapshot item = new PreviewSnapshot(getItemIdAt(previewIdx), bitmap, previewIdx, folderLayout.specialIndex, i, grid4 ? "remaining_grid" : "remaining_stack", startX + targetRect.left, startY + targetRect.top, startX + targetRect.right, startY + targetRect.bottom);
                                overlays.add(item);
                            }
                        }
                    }
                }
            }
        }

        conductorData.previews = overlays;
        if (isLarge) {
            GridState fl = getFolderLayout();
            conductorData.previewRows = fl.rows;
            conductorData.previewColumns = fl.columns;
            conductorData.gapRatio = getPreviewSizeRatio();
            conductorData.paddingRatio = getPreviewSpacingRatio();
        } else if (previewDrawable != null) {
            conductorData.previewRows = previewDrawable.rows;
            conductorData.previewColumns = previewDrawable.columns;
            conductorData.gapRatio = previewDrawable.sizeRatio;
            conductorData.paddingRatio = previewDrawable.spacingRatio;
        }
        IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
        conductorData.iconShape = resolveFolderShapeKey(hasIconForShape(appQuery == null ? null : appQuery.getAppliedIconPackPkg(false)));
        ColorDrawable background = folderBackground;
        conductorData.bgColor = background != null ? background.getColor() : 0;
        // A background color with any alpha is rendered as given; a fully transparent one lets the
        // backing take its color from host.
        conductorData.bgBitmap = Color.alpha(conductorData.bgColor) > 0 ? createFolderBackgroundBitmap(conductorData.bgColor, true) : createFolderBackgroundBitmap(0, false);
        AppUtils5.runIfUnlocked(host, (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true), itemInfo, new DispatchRunnable10(1, this, conductorData));
    }

    /**
     * Registers listeners again on each attach, the counterpart of onDetachedFromWindow. The
     * notification listener is added only when itemKeys is non-empty and it is not yet added. The
     * app cache's listener set is changed under its own lock, and the workspace subscription is
     * renewed.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!itemKeys.isEmpty() && !attachedToMirror) {
            LauncherHost attachedHost = this.host;
            if (attachedHost != null) {
                NotificationListener notifications = (NotificationListener) ((BaseLauncherActivity) attachedHost).getLauncherModel().notifications;
                notifications.dispatcher.listeners.add(wallpaperListener);
                attachedToMirror = true;
            }
        }
        LauncherHost currentHost = this.host;
        if (currentHost != null) {
            AppCache registry = ((AppManager) ((BaseLauncherActivity) currentHost).getLauncherModel().appManager).appCache;
            synchronized (registry) {
                ((HashSet) registry.listeners).add(this);
            }
        }
        LauncherItemEntity info = this.itemInfo;
        if (info != null) {
            subscribeMirror(info.id);
        }
    }

    /**
     * Drops all frost and listener registrations. The reason stays "detached" until the next draw
     * decides again, and surfaceBackgroundOnly is cleared so a reattached icon draws fully.
     */
    @Override
    public final void onDetachedFromWindow() {
        backgroundMaterialTier = 0;
        backgroundFallbackReason = "detached";
        tintColor = 0;
        clearFrostState();
        releaseFrost();
        super.onDetachedFromWindow();
        surfaceBackgroundOnly = false;
        if (attachedToMirror && host != null) {
            ((NotificationListener) host.getLauncherModel().notifications).dispatcher.listeners.remove(wallpaperListener);
            attachedToMirror = false;
        }
        unsubscribeMirror();
        if (host != null) {
            ((AppManager) host.getLauncherModel().appManager).removeListener(this);
        }
    }

    /**
     * Drawing order: the backing first, then the label and compound icon from the base class, then
     * the clipped grid, then the edit overlay on top. With surfaceBackgroundOnly set, only the
     * backing is drawn.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        drawBackground(canvas);
        if (surfaceBackgroundOnly) return;
        super.onDraw(canvas);
        drawPreviewIcons(canvas);
        if (!overlayVisible) return;
        if (overlay == null) {
            overlay = new DropTargetView(getContext());
            updateOverlayBounds();
        }
        DropTargetView currentOverlay = overlay;
        int save = canvas.save();
        currentOverlay.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size needs new icon metrics and new overlay bounds.
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayoutMetrics();
        updateOverlayBounds();
    }

    /**
     * Removes the BackgroundBlur frost, clears the wash flags, and resets the frost's cache key to
     * values that no request matches.
     */
    public final void clearFrostState() {
        washApplied = false;
        drawableAlphaSet = false;
        drawableAlpha = 0;
        Drawable drawable = this.frostDrawable;
        if (drawable != null) {
            BackgroundBlur.removeBackgroundBlur(drawable);
            frostDrawable = null;
        }
        frostedColor = 0;
        frostedTier = -1;
        frostedRadius = -1.0f;
    }

    /**
     * The new key takes the icon-pack shape's place in the same resolution that
     * resolveFolderShapeKey performs, and the resolved key is passed on.
     */
    @Override
    public final void onPreviewKeyChanged(String newPreviewKey) {
        AppContainer locator = AppContainer.instance;
        ClassicSettings settings = ((ServiceRegistry) locator).getService(ClassicSettings.class);
        String folderShape = settings == null ? null : (String) settings.folderShape.getValue();
        String backShape = settings == null ? null : (String) settings.fallbackFolderShape.getValue();
        IconPackManager appQuery = ((ServiceRegistry) locator).getService(IconPackManager.class);
        String shapeKey = LauncherUtils4.resolveShape(folderShape, backShape, newPreviewKey, hasIconForShape(appQuery != null ? appQuery.getAppliedIconPackPkg(false) : null));
        super.onPreviewKeyChanged(shapeKey);
    }

    /**
     * Starts an asynchronous badge render: the incremented revision goes to FolderRenderFallback
     * as its token, and the key, result and flags go to FolderRenderCallback. Nothing happens
     * until itemInfo and host are set.
     */
    @Override
    public final void loadBadge(String cacheKey, int currentFlags, AppsResult initResult) {
        if (itemInfo == null) return;
        if (host == null) return;

        int token = ++revision;
        ExecutorHolder handler = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new FolderRenderCallback(this, cacheKey, initResult, currentFlags, 0);
        dispatcher.primary = new FolderRenderFallback(this, token, 0);
        dispatcher.start();
    }

    /**
     * Preview rect in view coordinates: the icon bounds centered horizontally below the top
     * padding, minus 5% of the icon width on every side. With a view 240 wide, an icon of 200x220
     * and top padding 8, the margin is 10 and the rect runs from (30, 18) to (210, 218). Without
     * an icon or with empty bounds, it is a centered square of the shorter view side.
     */
    public final RectF getPreviewRectF() {
        if (icon == null) {
            int sq = Math.min(getWidth(), getHeight());
            float left = (getWidth() - sq) / 2.0f;
            float top = (getHeight() - sq) / 2.0f;
            return new RectF(left, top, left + sq, top + sq);
        }
        Rect bounds = icon.getBounds();
        int w = bounds.width();
        int h = bounds.height();
        if (w <= 0 || h <= 0) {
            int sq = Math.min(getWidth(), getHeight());
            float left = (getWidth() - sq) / 2.0f;
            float top = (getHeight() - sq) / 2.0f;
            return new RectF(left, top, left + sq, top + sq);
        }
        int margin = (int) (w * 0.05f);
        float left = (getWidth() - w) / 2.0f + margin;
        float top = getPaddingTop() + margin;
        return new RectF(left, top, left + w - margin * 2.0f, top + h - margin * 2.0f);
    }

    /**
     * Same rect as getPreviewRectF, shifted by a window or screen location and rounded to whole
     * pixels.
     */
    public final Rect getPreviewRectInWindow(int[] location) {
        if (icon == null) {
            int sq = Math.min(getWidth(), getHeight());
            int left = Math.round((getWidth() - sq) / 2.0f + location[0]);
            int top = Math.round((getHeight() - sq) / 2.0f + location[1]);
            return new Rect(left, top, left + sq, top + sq);
        }
        Rect bounds = icon.getBounds();
        int w = bounds.width();
        int h = bounds.height();
        if (w <= 0 || h <= 0) {
            int sq = Math.min(getWidth(), getHeight());
            int left = Math.round((getWidth() - sq) / 2.0f + location[0]);
            int top = Math.round((getHeight() - sq) / 2.0f + location[1]);
            return new Rect(left, top, left + sq, top + sq);
        }
        int margin = (int) (w * 0.05f);
        int left = Math.round((getWidth() - w) / 2.0f + location[0] + margin);
        int top = getPaddingTop() + location[1] + margin;
        return new Rect(left, top, left + w - margin * 2, top + h - margin * 2);
    }

    @Override
    public void setIconVisibility(boolean visible) {
        // For a multi-cell folder with a launch source, visibility toggles only the launched item
        // through setFolderOpen, not the whole icon.
        if (launchSourceToken != null && LayoutUtils.isMultiCellEvent(itemInfo)) setFolderOpen(visible, false);
        else super.setIconVisibility(visible);
    }

    public void setSurfaceBackgroundOnlyForFolderTransition(boolean enabled) {
        // Only an actual change redraws.
        if (surfaceBackgroundOnly == enabled) return;

        surfaceBackgroundOnly = enabled;
        invalidate();
    }

    @Override
    public final int getItemType() {
        return 11;
    }

    @Override
    public final void onAppInfoLoaded(LauncherActivityInfo appInfo) {
        // Builds a component key and a user-serial-plus-package key, and posts both to the main
        // thread.
        if (appInfo == null) return;
        String oldKey = CliSetupUtils.buildComponentKey(appInfo);
        String newKey = CliSetupUtils.joinWithPipe(UserSerials.instance.getSerialNumber(appInfo.getUser()), appInfo.getComponentName().getPackageName());
        ThreadUtils.runOnMain(new TaskRunnable11(this, oldKey, newKey, 22));
    }

    /**
     * Outline for clipping: a rounded rect with cornerRadius when there is no shape, otherwise
     * shapePath scaled by size / 100 and moved to the rect. The shared clipPath is reset and
     * returned, so each call overwrites the previous result.
     */
    public final Path getClipPath(RectF rect) {
        Path clipPath2 = this.clipPath;
        clipPath2.reset();
        if (shapePath == null) {
            float cornerRadius = this.cornerRadius;
            clipPath2.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            return clipPath2;
        }
        Matrix shapeMatrix2 = this.shapeMatrix;
        shapeMatrix2.reset();
        shapeMatrix2.setScale(rect.width() / 100.0f, rect.height() / 100.0f);
        shapeMatrix2.postTranslate(rect.left, rect.top);
        shapePath.transform(shapeMatrix2, clipPath2);
        return clipPath2;
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        return who == frostBackground || who == frostDrawable || super.verifyDrawable(who);
    }

    /**
     * App item under a point, or null. Single-cell folders, points outside visible cells, the
     * special slot, indices outside the list, null or non-app items, and empty cells all give
     * null.
     */
    public final ItemSelectionMatch hitTestPreview(float tapX, float tapY) {
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) return null;

        GridState fl = getFolderLayout();
        int cell = hitTestCell(tapX, tapY, fl);
        List<LauncherItemEntity> items = getPreviewItems();
        int visibleCount = getVisibleItemCount(items.size(), fl);

        boolean tapInGrid = (cell >= 0 && visibleCount > 0 && (!fl.hasSpecialSlot || cell != fl.specialIndex) && cell < visibleCount);

        if (!"direct_app_popup".equals(tapInGrid ? "direct_app_popup" : "folder_default")) {
            return null;
        }

        int itemIdx = mapToItemIndex(cell, fl);
        if (itemIdx < 0 || itemIdx >= items.size()) return null;

        LauncherItemEntity item = items.get(itemIdx);
        if (item == null || ItemTypes.isNonApp(item.itemType)) return null;

        Rect cellRect = getCellRect(cell, fl);
        Rect visibleRect = LayoutUtils.copyRect(cellRect);
        if (!visibleRect.isEmpty()) {
            cellRect = visibleRect;
        }

        if (cellRect.isEmpty()) return null;
        return new ItemSelectionMatch(itemIdx, cell, cellRect, item);
    }

    /**
     * Sizes the compound icon of a multi-cell folder so that it spans its cells, and derives the
     * text size, paddings, shape path and corner radii from a single-cell icon size. Single-cell
     * folders without frost lose their shape and radii. Multi-cell folders return early until the
     * icon exists and the view has a size.
     */
    public final void updateLayoutMetrics() {
        if (!LayoutUtils.isMultiCellEvent(this.itemInfo)) {
            if (!frostedEnabled) {
                shapePath = null;
                cornerRadius = 0.0f;
                blurRadius = 0.0f;
            }
            return;
        }
        if (this.icon == null || getWidth() <= 0 || getHeight() <= 0) return;

        LauncherItemEntity info = this.itemInfo;
        float spanX = ((int) info.spanH);
        float spanY = ((int) info.spanV);
        Dimensions gridDim = LayoutUtils.computeGridSize(spanX, spanY, Math.max(1, LayoutUtils.toPositiveInt(spanY)), Math.max(1, LayoutUtils.toPositiveInt(((int) this.itemInfo.spanH))));
        int rows = gridDim.height;
        int columns = gridDim.width;
        // One cell's share of the view: 400x300 px over 4 columns and 3 rows gives 100x100.
        int maxWidth = Math.max(1, Math.round((float) getWidth() / columns));
        int maxHeight = Math.max(1, Math.round((float) getHeight() / rows));
        AnimationConfig config = animationConfig;
        if (config == null) config = AnimationConfig.obtain();

        float widthF = maxWidth;
        float heightF = maxHeight;
        float ratio = widthF * 1.0f / heightF;
        float factor = config.factor;
        int iconW, iconH;
        // The icon box keeps the aspect factor from AnimationConfig: a cell wider than the factor
        // allows is limited by its height, otherwise by its width.
        if (ratio <= factor) {
            iconH = (int) (widthF / factor);
            iconW = maxWidth;
        } else {
            iconW = (int) (heightF * factor);
            iconH = maxHeight;
        }

        int iconSize = Math.max(1, IconLabelView.computeIconSize(iconW, iconH, config));
        float iconSizeF = iconSize;
        int textSize = AppUtils2.scaleAtLeast(iconSizeF, config.dampingRatio, 1);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        Paint.FontMetricsInt fmi = getPaint().getFontMetricsInt();
        // Half the gap between the font's ascent and top, capped at 2 dp, is added to the drawable
        // padding.
        int textTopPadding = Math.min(Math.round(Math.max(0, fmi.ascent - fmi.top) * 0.5f), AppUtils5.dipToPx(2.0f));

        int drawablePadding = Math.max(0, (int) (config.threshold * iconSizeF) + textTopPadding);
        int bottomPadding = (int) (Math.min(iconW, iconH) * config.tolerance / 2.0f);
        int hPadding = Math.max(bottomPadding / 2, AppUtils5.dipToPx(2.0f));
        int insetPx = getInsetPx(iconSize);

        // The content spans every column but the last in full plus one icon, minus the icon's
        // inset on both sides.
        int contentWidth = Math.max(1, (columns - 1) * maxWidth + iconSize - insetPx * 2);
        int viewWidth = getWidth();
        int minWidth = Math.max(1, contentWidth);
        float minWidthF = minWidth;
        // The search stops at minWidth plus 20% or 64 px, whichever is larger. For minWidth 400,
        // 444 is the first width where 444 - 2 x 22 reaches 400. Past the limit, minWidth / 0.9 is
        // used.
        int maxAllowed = Math.max(64, Math.round(0.2f * minWidthF)) + minWidth;
        int candidate = minWidth;
        // smallest drawable width whose inset-reduced size still covers the content
        while (true) {
            if (candidate > maxAllowed) {
                candidate = Math.max(minWidth, Math.round(minWidthF / 0.9f));
                break;
            }
            if (candidate - getInsetPx(candidate) * 2 >= minWidth) {
                break;
            }
            candidate++;
        }
        // The drawable is never wider than the view. topPadding is the bottom padding plus the
        // reference inset, minus the drawable's own inset, never below 0. The height covers the
        // remaining rows plus one icon and is capped by the view.
        int scaledWidth = Math.min(viewWidth, candidate);
        int scaledOff = getInsetPx(scaledWidth);
        int labelOffset = bottomPadding + insetPx;
        int topPadding = Math.max(0, labelOffset - scaledOff);
        int activeLen = Math.max(1, Math.max(labelOffset + 1, (rows - 1) * maxHeight + bottomPadding + iconSize - insetPx) - topPadding + scaledOff);
        int finalBottom = Math.min(getHeight() - topPadding, activeLen);
        this.icon.setBounds(0, 0, scaledWidth, finalBottom);
        setCompoundDrawables(null, this.icon, null, null);
        setCompoundDrawablePadding(Math.max(-scaledOff, drawablePadding + insetPx - scaledOff));
        setPadding(hPadding, topPadding, hPadding, hPadding);
        int doubleOff = scaledOff * 2;
        int finalW = Math.max(1, scaledWidth - doubleOff);
        int finalH = Math.max(1, finalBottom - doubleOff);
        Drawable currentIcon = this.icon;
        if (currentIcon instanceof ShapedIconDrawable) {
            ShapedIconDrawable ic = (ShapedIconDrawable) currentIcon;
            float shapeSize = ServiceLocator2.remainingSpace(insetPx, 2.0f, iconSizeF, 1.0f);
            // cornerRadius is the smaller of half the shorter shape side and 0.309 of the shape
            // size. blurRadius then comes from the real shape, with that value as its floor.
            float maxRadius = cornerRadius = Math.min(Math.min(finalW, finalH) / 2.0f, 0.309f * shapeSize);
            IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).getService(IconPackManager.class);
            Path path = shapePath = LauncherCompatUtils.buildShapePath(resolveFolderShapeKey(hasIconForShape(appQuery == null ? null : appQuery.getAppliedIconPackPkg(false))), shapeSize, finalW, finalH);
            Path newPath = ic.shapePath = new Path(path);
            ic.customPath = null;
            ic.setBasePath(newPath);
            ic.layout(ic.getInsetBounds());
            ic.invalidateSelf();
            blurRadius = computeCornerRadius(shapePath, finalW, finalH, maxRadius);
        } else {
            cornerRadius = 0.0f;
        }
        labelTextSize = textSize;
        labelPaddingPx = drawablePadding;
        iconSizePx = iconSize;
    }

    /** The visible preview item under a point in view coordinates, or null (also on the hole cell). */
    public final ItemSelectionMatch findItemAt(float x, float y) {
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) {
            return null;
        }
        GridState fl = getFolderLayout();
        int cell = hitTestCell(x, y, fl);
        if (cell < 0 || fl.hasSpecialSlot && cell == fl.specialIndex) {
            return null;
        }
        List<LauncherItemEntity> items = getPreviewItems();
        int itemIdx = mapToItemIndex(cell, fl);
        if (itemIdx < 0 || itemIdx >= items.size()) {
            return null;
        }
        Rect rect = getCellRect(cell, fl);
        return rect.isEmpty() ? null : new ItemSelectionMatch(itemIdx, cell, LayoutUtils.copyRect(rect), items.get(itemIdx));
    }

    /**
     * Resolves a token to a cell. The stored cell is tried first, if the item mapped there still
     * has the token's key; failing that, the visible cells are searched by key. Returns null for
     * single-cell folders, no token, or an item that is no longer visible.
     */
    public final ItemSelectionMatch findLaunchSourceRect(LaunchSourceToken token) {
        if (token != null) {
            String key = token.key;
            int cellIndex = token.cellIndex;
            if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                GridState fl = getFolderLayout();
                List<LauncherItemEntity> items = getPreviewItems();
                int itemIdx = mapToItemIndex(cellIndex, fl);
                if (itemIdx >= 0 && itemIdx < items.size()) {
                    String itemKey = items.get(itemIdx).getKey();
                    if (!TextUtils.isEmpty(key) && TextUtils.equals(key, itemKey)) {
                        Rect rect = getCellRect(cellIndex, fl);
                        if (!rect.isEmpty()) {
                            return new ItemSelectionMatch(itemIdx, cellIndex, LayoutUtils.copyRect(rect), items.get(itemIdx));
                        }
                    }
                }
                ItemSelectionMatch match = findPreviewForKey(key);
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Cell index under a point in view coordinates, or -1. Negative coordinates (the cleared-touch
     * marker), points outside the preview, and points outside every cell's rect all miss; cell
     * edges count as inside.
     */
    public final int hitTestCell(float eventX, float eventY, GridState fl) {
        if ((eventX >= 0) & (eventY >= 0.0f)) {
            RectF previewBounds = getPreviewRectF();
            if (previewBounds.contains(eventX, eventY)) {
                int w = Math.round(previewBounds.width());
                int h = Math.round(previewBounds.height());
                float sizeRatio = getPreviewSizeRatio();
                float spacingRatio = getPreviewSpacingRatio();
                int iconW = (int) (w * sizeRatio);
                int iconH = (int) (h * sizeRatio);
                int pad = (int) (w * spacingRatio);
                int cellW = (w - (fl.columns - 1) * iconW - 2 * pad) / fl.columns;
                int cellH = (h - (fl.rows - 1) * iconH - 2 * pad) / fl.rows;
                if (cellW <= 0 || cellH <= 0) return -1;
                float localX = eventX - previewBounds.left;
                float localY = eventY - previewBounds.top;
                int totalCells = fl.columns * fl.rows;
                for (int cell = 0; cell < totalCells; cell++) {
                    int row = cell / fl.columns;
                    int col = cell % fl.columns;
                    int left = LayoutMath.cellStart(cellW, iconW, col, pad);
                    int top = LayoutMath.cellStart(cellH, iconH, row, pad);
                    if ((localX >= left) & (localX <= left + cellW) & (localY >= top) & (localY <= top + cellH)) {
                        return cell;
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Grid state built from the folder span, the preview mode (normalized against pro status), the
     * dock rows and columns, and the open target style. pageCount is the number of preview items
     * when getFolderLayout calls it.
     */
    public final GridState createLayout(int pageCount) {
        AppContainer locator = AppContainer.instance;
        ClassicSettings settings = ((ServiceRegistry) locator).getService(ClassicSettings.class);
        LauncherPrefs prefs = ((ServiceRegistry) locator).getService(LauncherPrefs.class);
        String shapeKey = LayoutUtils.normalizeOpenTarget((String) settings.largeFolderPreviewMode.getValue(), prefs != null && LauncherPrefs.isProUser());
        return LayoutUtils.createGridState(Math.round(((int) itemInfo.spanH)), Math.round(((int) itemInfo.spanV)), shapeKey, settings.getDockRows(), settings.getDockColumns(), pageCount, (String) settings.openTargetStyle.getValue());
    }

    /**
     * Cell geometry shared with hitTestCell, getScrollStep and getItemBounds: iconW and iconH
     * are the gaps between cells and pad is the outer margin. A 300 px preview with size ratio 0.1
     * and spacing 0.05 in 3 columns has a gap of 30 and a pad of 15. Each cell is (300 - 60 - 30)
     * / 3 = 70 wide, so cells start at 15, 115 and 215.
     */
    public final Rect getCellRect(int cell, GridState fcl) {
        RectF rF = getPreviewRectF();
        int w = Math.round(rF.width());
        int h = Math.round(rF.height());
        // Empty rect for a negative cell or an unsized preview; callers treat an empty rect as no
        // match.
        if (w <= 0 || h <= 0 || cell < 0) return new Rect();
        float sizeRatio = getPreviewSizeRatio();
        float paddingRatio = getPreviewSpacingRatio();
        int iconW = (int) (w * sizeRatio);
        int iconH = (int) (h * sizeRatio);
        int pad = (int) (w * paddingRatio);
        int cellW = (w - (fcl.columns - 1) * iconW - 2 * pad) / fcl.columns;
        int cellH = (h - (fcl.rows - 1) * iconH - 2 * pad) / fcl.rows;
        if (cellW <= 0 || cellH <= 0) return new Rect();
        int row = cell / fcl.columns;
        int col = cell % fcl.columns;
        int left = Math.round(rF.left) + pad + col * (cellW + iconW);
        int top = Math.round(rF.top) + pad + row * (cellH + iconH);
        return new Rect(left, top, left + cellW, top + cellH);
    }
}
