/*
 * Draws a home-screen folder icon and handles its touches. When the folder spans several cells,
 * the icon shows a live grid of the folder's items over a frosted or tinted background clipped to
 * the folder shape. reloadPreview loads the preview contents on worker controllers, and
 * updateLargeFolderLayout sizes the icon drawable, padding and shape from the span and view size.
 * onDraw paints drawFrostBackground, then the inherited drawing, then drawPreviewItems and the
 * drop-target overlay. dispatchTouchEvent either forwards a resize drag, starts one from the
 * overlay, scrolls a "scroll_canvas" grid, or records the touch that performFolderClick maps to a
 * preview slot. A LaunchSourceToken ties a launched item to its preview cell, so bounds, snapshots
 * and visibility follow that cell until the token is dropped.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

// Callback is the drawables' one: frost layers and icons get setCallback(this), invalidateDrawable
// and verifyDrawable are overridden here; the view has none of unnamed.Callback's transition hooks.
public final class LargeFolderIconView extends BadgeView implements Drawable.Callback, LauncherAppsCallback2, LauncherCallbacks {
    public static final HashMap shapeCache = new HashMap<>();
    /**
     * Set by refreshBackground for small folders when the resolved tier allows a shaped frost.
     * When true, shapePath holds a path in 100-unit space, and drawFrostBackground sizes
     * shapeInsetPx from it.
     */
    public boolean usePathShape;
    public String appliedShapeKey;
    public int frostLayerTintColor;
    /**
     * True when frostLayer is a SyntheticFrostDrawable fed by a wallpaper-palette gradient rather
     * than a blur-cache bitmap. This lets drawFrostBackground keep reusing that layer in mode 1
     * while BlurCache still has no blur bitmap.
     */
    public boolean syntheticFrost;
    /**
     * Set by openFolder for large folders that had a frost drawable. drawFrostBackground clears
     * it, together with transitionActive, on the first hardware-accelerated draw at near-full
     * alpha outside background-only mode.
     */
    public boolean transitionWashPending;
    public boolean hasPreviousBackground;
    public int previousAlpha;
    public boolean transitionActive;
    /**
     * Set when a large folder's frost drawable was built with a zero tint. The drawing code then
     * paints a translucent wash over it in the overlay or folder color.
     */
    public boolean tintWashActive;
    public FolderBackgroundDrawable folderBackground;
    /**
     * True while a large folder waits for a system blur bitmap during a transition. The end of
     * drawFrostBackground then paints only the existing frostDrawable plus a wash.
     */
    public boolean washTransitioning;
    /**
     * Grid drawable of preview icons. For large folders it is an ImageGridDrawable that also
     * carries the scroll offset, leading count and hidden slot used by applyScrollPosition and
     * updateMirrorOffsets.
     */
    public GridDrawable previewState;
    /**
     * Maps item id to preview list index. bind replaces it for each binding, and getItemIdAtIndex
     * searches it in reverse.
     */
    public HashMap itemIndexMap;
    /**
     * Generation number: refreshIcon passes the incremented value to IconRefreshCallback, and m0
     * bumps it before reloading.
     */
    public int refreshCounter;
    public DropTargetView dropTargetOverlay;
    public boolean dropTargetVisible;
    public boolean dragging;
    public boolean dragPending;
    /**
     * canvasFirstIndex captured at ACTION_DOWN. During a drag, whole rows or columns of items are
     * added to it to get the new first index.
     */
    public int scrollStartIndex;
    /**
     * List index of the first item shown in "scroll_canvas" mode. It is committed only when a
     * scroll gesture ends, and getListIndexForCanvas adds it to every slot.
     */
    public int canvasFirstIndex;
    public WorkspaceManager mirrorSource;
    /**
     * Index the drag would settle on if released now, using the rounded step count rather than the
     * truncated one.
     */
    public int scrollTargetIndex;
    /**
     * Last clamped first index passed to applyScrollPosition. The release code uses it to work out
     * where the grid visually is.
     */
    public int displayedScrollIndex;
    public boolean listenerRegistered;
    /**
     * Holds the pixel offset last given to applyScrollPosition, not a speed. It is read back on
     * release to compute the settle offset.
     */
    public float scrollVelocity;
    public boolean scrolling;
    public ValueAnimator settleAnimator;
    public GridState gridState;
    public LaunchSourceToken launchSourceToken;
    /**
     * True while the token's item is held out of the preview. updateIconVisibility sets it, and
     * isItemInTransition and createLaunchState read it.
     */
    public boolean hasSourceToken;
    public float cornerRadiusPx;
    /**
     * Outline used by buildClipPath and computeInscribedRadius. It is cleared for small folders
     * without a path shape.
     */
    public Path shapePath;
    public int labelTextSizePx;
    public int drawablePaddingPx;
    public int iconSizePx;
    /**
     * Drawable from FrostDrawableFactory (material tier 2). It is cached together with
     * appliedTintColor, appliedBlurRadius and appliedCornerRadius, and released only through
     * clearFrostState.
     */
    public Drawable frostDrawable;
    /**
     * Blur layer for tiers 1 and 3, from ColorUtils.createBlurDrawable or a synthetic gradient.
     * frostLayerTier and frostLayerTintColor record what it was built for, so it can be reused.
     */
    public PopupBackgroundDrawable frostLayer;
    /**
     * When true, onDraw paints only the background. setSurfaceBackgroundOnlyForFolderTransition
     * sets it, and detach clears it.
     */
    public boolean surfaceBackgroundOnly;
    /**
     * Corner radius derived by computeInscribedRadius. Wherever it is positive, it is used instead
     * of cornerRadiusPx for frost corner radii.
     */
    public float shapeInsetPx;
    /**
     * Incremented for every reloadPreview, and the new value is handed to both loader objects as
     * their request id.
     */
    public final AtomicInteger requestCounter = new AtomicInteger();
    public long subscribedFolderId = 0L;
    /**
     * -1 means no recorded touch. getPreviewIndexAt rejects negative coordinates, so a click with
     * no recorded touch falls through to openFolder.
     */
    public float lastTouchX = -1.0F;
    public float lastTouchY = -1.0F;
    public float touchDownX = -1.0F;
    public float touchDownY = -1.0F;
    /**
     * When non-empty, getPreviewItems returns this list instead of querying the workspace model.
     */
    public final ArrayList previewItems = new ArrayList<>();
    public boolean iconVisible = true;
    /**
     * Reused across draws. buildClipPath rewrites clipPath each time, so a returned path is only
     * valid until the next call.
     */
    public final Path clipPath = new Path();
    public final Matrix clipMatrix = new Matrix();
    public final Rect dirtyRect = new Rect();
    /**
     * Diagnostic string naming the branch that chose the background, read through the bridge
     * getter.
     */
    public String blurFallbackReason = "disabled";
    /**
     * 0 when only a color is painted, the layer's mode (1 or 3) when frostLayer is used, and 2
     * when frostDrawable from applyFrostDrawable is used.
     */
    public int materialTier = 0;
    public final Paint washPaint = new Paint(1);
    /**
     * Size of the preview bounds for which shapeInsetPx was last computed. -1 forces a recompute
     * on the next draw.
     */
    public int lastWidthPx = -1;
    public int lastHeightPx = -1;
    /**
     * -1 means no frost layer. Otherwise it holds the mode the layer was created for.
     */
    public int frostLayerTier = -1;
    public int washTintColor = 0;
    public int overlayTintColor = 0;
    /**
     * Passed to BlurCache.requestUpdate each time drawFrostBackground needs a fresh blur bitmap.
     */
    public final FrostRunnable onFrostReady = new FrostRunnable(this, 0);
    /**
     * Sentinel values (tint 0, radius -1, corner -1) keep applyFrostDrawable from matching a
     * cached drawable before its first build and after clearFrostState.
     */
    public int appliedTintColor = 0;
    public int appliedBlurRadius = -1;
    public float appliedCornerRadius = -1.0F;
    public long mirrorSourceId = 0L;
    /**
     * Source ids whose badge counts updateNotificationCount adds up. onAttachedToWindow registers
     * mirrorListener only while this set is non-empty.
     */
    public final ConcurrentHashMap.KeySetView activeSourceIds = ConcurrentHashMap.newKeySet();
    /**
     * isItemHidden filters preview items by user-plus-label keys (from resolveItemLabel) in
     * hiddenLabelKeys and by item keys in hiddenItemIds.
     */
    public final ConcurrentHashMap.KeySetView hiddenLabelKeys = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView hiddenItemIds = ConcurrentHashMap.newKeySet();
    public final FolderMirrorListener mirrorListener = new FolderMirrorListener(this, 0);

    public LargeFolderIconView(Context context) {
        super(context);
    }

    /**
     * Inverts the grid padding setting after clamping it to [4, 30]. A setting of 10 gives 0.1,
     * and any value below 4 gives 0.25.
     */
    public static float getDefaultPaddingFraction() {
        return 1.0F / Math.max(4, Math.min(30, ((Integer) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(ClassicSettings.class)).smallFolderGridPadding.getValue()).intValue()));
    }

    /**
     * Inverts the grid spacing setting after clamping it to [20, 80]. A setting of 40 gives 0.025.
     * Only computeItemPreviewRect uses it, for small folders without a preview grid.
     */
    public static float getDefaultGapFraction() {
        return 1.0F / Math.max(20, Math.min(80, ((Integer) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(ClassicSettings.class)).smallFolderGridSpacing.getValue()).intValue()));
    }

    /**
     * Stores the token and refreshes the icon before handing the folder to Handler.getItemModel.
     */
    public static void openLargeFolderFromToken(LargeFolderIconView target, LaunchSourceToken token, LauncherItemEntity folder) {
        target.setLargeFolderLaunchSourceToken(token);
        Handler.getItemModel(target.host, target, folder);
    }

    /**
     * Builds the user-plus-label key that isItemHidden checks against hiddenLabelKeys. It returns
     * null for a null item, an empty label, or any exception from reading the label.
     */
    public static String resolveItemLabel(LauncherItemEntity item) {
        if (item != null) {
            try {
                String label = item.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    return ApkSigningBlockVerifier.buildLongKey(item.userId, label);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Outside "scroll_canvas" mode there is no scrolling, so the offset is always 0. Otherwise it
     * is kept in [0, itemCount - visible slots]. With 30 items and 12 slots, 25 becomes 18 and -3
     * becomes 0; with 8 items every offset becomes 0.
     */
    public static int clampScrollOffset(int offset, GridState gridState, int itemCount) {
        if (!"scroll_canvas".equals(gridState.openMode)) {
            return 0;
        }
        return Math.max(0, Math.min(offset, Math.max(0, itemCount - gridState.itemCount)));
    }

    /**
     * Trims 5% of the width from every side, the same inset getPreviewBoundsF uses. A 200x200
     * bitmap gives inset 10 and a 180x180 crop from (10, 10). The source is returned uncropped if
     * the trim leaves no area, and null is returned for a null or recycled bitmap.
     */
    public static Bitmap cropBitmapToInset(Bitmap source) {
        if (source != null && !source.isRecycled()) {
            int inset = (int) (source.getWidth() * 0.05F);
            int width = source.getWidth();
            int doubleInset = inset * 2;
            int availW = width - doubleInset;
            int availH = source.getHeight() - doubleInset;
            return availW > 0 && availH > 0 ? Bitmap.createBitmap(source, inset, inset, availW, availH) : source;
        }
        return null;
    }

    /**
     * 5% of the size, truncated, with the input raised to at least 1. 100 gives 5, 266 gives 13,
     * and 19 gives 0.
     */
    public static int getPreviewInsetPx(int size) {
        return (int) (Math.max(1, size) * 0.05F);
    }

    /**
     * True only when the registry finds the icon pack and that pack has a background. A null or
     * empty package name gives false.
     */
    public static boolean hasShapeProvider(String iconPackPackage) {
        if (iconPackPackage != null && !iconPackPackage.isEmpty()) {
            IconPackRegistry registry = (IconPackRegistry) AppComponents.components.lookup(IconPackRegistry.class);
            IconPack iconPack;
            if (registry == null) {
                iconPack = null;
            } else {
                iconPack = registry.find(iconPackPackage);
            }
            if (iconPack != null && iconPack.getBackground() != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVerticalScroll() {
        return "vertical".equals(LayoutUtils.normalizeOrientation((String) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(ClassicSettings.class)).getCanvasDirection()));
    }

    /**
     * Pages are the folder's direct children, and the items are the children of those pages, in
     * page order. Null items, items held in transition, and hidden items are dropped.
     */
    private List<LauncherItemEntity> getCurrentLargeFolderPreviewItems() {
        ArrayList pages = getPageListForPreview(itemInfo.itemId);
        if (CollectionUtils.isEmptyList(pages)) {
            return new ArrayList<>();
        }
        PagedLayoutStateHolder layoutState = (PagedLayoutStateHolder) ((BaseLauncherActivity) host).root.touchController.stateMachine.layoutState;
        ArrayList<LauncherItemEntity> result = new ArrayList<>();
        for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) collectItemsForPreview(pages)) {
            if (item != null && !isItemInTransition(layoutState, item) && !isItemHidden(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Combines the parent's window location with this view's layout left and top, minus the
     * parent's scroll. Because layout position rather than this view's own location is used, this
     * view's translation and scale do not move the result. Without a View parent it falls back to
     * this view's own window location.
     */
    private Rect getFolderBgVisibleRectIgnoringSelfTransformInWindow() {
        ViewParent parent = getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            RectF bounds = getPreviewBoundsF();
            int[] xy = new int[2];
            parentView.getLocationInWindow(xy);
            int x = xy[0];
            float offsetX = getLeft() + x - parentView.getScrollX();
            int y = xy[1];
            bounds.offset(offsetX, getTop() + y - parentView.getScrollY());
            return new Rect(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
        }
        return getFolderBgVisibleRectInWindow();
    }

    private Rect getFolderBgVisibleRectInWindow() {
        int[] xy = new int[2];
        getLocationInWindow(xy);
        return getFolderBoundsInWindow(xy);
    }

    public static float getEffectRadiusFraction() {
        return LayoutUtils.getInverseSpacing((Integer) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(ClassicSettings.class)).previewPadding.getValue());
    }

    public static float getPreviewGapFraction() {
        return LayoutUtils.getInverseStride((Integer) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(ClassicSettings.class)).previewSpacing.getValue());
    }

    /**
     * Square centered in the rect, whose side is the shorter side scaled by 0.42. A 200x100 rect
     * gives a 42-pixel square around (100, 50). The integer half means an odd side loses one
     * pixel.
     */
    public static Rect squareCenterRect(Rect rect) {
        int side = ArgbUtils.scaleAtLeast(Math.min(rect.width(), rect.height()), 0.42F, 1);
        int cx = rect.centerX();
        int cy = rect.centerY();
        int half = side / 2;
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    /**
     * Missing settings or icon-pack services are passed to LauncherUtils4.resolveShape as null
     * values.
     */
    public static String resolveFolderShape(boolean hasIconPackBackground) {
        AppComponents2 container = AppComponents.components;
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) container.serviceContainer).getService(IconPackManager.class);
        ClassicSettings settings = (ClassicSettings) ((ServiceContainer) container.serviceContainer).getService(ClassicSettings.class);
        return LauncherUtils4.resolveShape(settings == null ? null : (String) settings.folderShape.getValue(), settings == null ? null : (String) settings.fallbackFolderShape.getValue(),
                iconPackSettings != null ? iconPackSettings.getIconShape(false) : null, hasIconPackBackground);
    }

    // Largest corner radius whose inscribed square corner still lies inside the shape, found by bisection.
    public static float computeInscribedRadius(Path shapePath, int w, int h, float minR) {
        // Sizes of 4 pixels or less skip the search and return minR.
        if (w > 4 && h > 4) {
            Matrix m = new Matrix();
            // The shape is defined in a 100x100 box, so it is scaled to w x h before being turned
            // into a region.
            m.setScale(w / 100.0F, h / 100.0F);
            Path scaled = new Path();
            shapePath.transform(m, scaled);
            Region region = new Region();
            int i = 0;
            // setPath returns false when the clipped region is empty, and then minR is returned.
            if (region.setPath(scaled, new Region(0, 0, w, h))) {
                float half = Math.min(w, h) / 2.0F;
                float lo = 0.0F;
                float hi = half;
                // Fourteen halvings narrow the range to half/16384. The search finds where the
                // diagonal from the top-left corner first enters the shape, assuming points
                // further along stay inside.
                for (; i < 14; i++) {
                    float mid = (lo + hi) / 2.0F;
                    if (region.contains(Math.round(mid), Math.round(mid))) {
                        hi = mid;
                    } else {
                        lo = mid;
                    }
                }
                // A corner arc of radius r meets the diagonal at r(1 - sqrt(0.5)), about 0.293r,
                // from the corner, so dividing by that factor turns the crossing point into a
                // radius. A crossing at 10 gives about 34.1, which is then kept within [minR,
                // half].
                return Math.max(minR, Math.min((float) (hi / (1.0 - Math.sqrt(0.5))), half));
            }
        }
        return minR;
    }

    /**
     * A new token starts with the icon shown and no item held out. updateMirrorOffsets therefore
     * clears any hidden slot in the grid drawable.
     */
    private void setLargeFolderLaunchSourceToken(LaunchSourceToken token) {
        this.launchSourceToken = token;
        iconVisible = true;
        hasSourceToken = false;
        updateMirrorOffsets();
        Drawable icon = this.iconDrawable;
        if (icon != null) {
            icon.invalidateSelf();
        }
        invalidate();
    }

    /**
     * Each call gets a fresh request id. The batch loader and the load callback share the same
     * result collections and a one-element array for the new grid state, and the controller runs
     * them.
     */
    @Override
    public final void reloadPreview() {
        int requestId = requestCounter.incrementAndGet();
        HashMap itemIndexes = new HashMap<>();
        HashMap itemIcons = new HashMap<>();
        HashSet loadedKeys = new HashSet<>();
        ArrayList loadedItems = new ArrayList<>();
        GridState[] newGridState = new GridState[1];
        HoloGridController follower = new HoloGridController(25, false);
        follower.holder = new SnapshotBatchLoader(requestId, this, loadedItems, itemIcons, itemIndexes, loadedKeys, newGridState);
        follower.data = new PreviewLoadCallback(requestId, this, loadedItems, itemIcons, itemIndexes, loadedKeys, newGridState);
        follower.start();
    }

    /**
     * With no workspace model, only the inherited delete runs.
     */
    @Override
    public final void delete() {
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(this.host, "FolderIcon.onDelete", true);
        if (workspace == null) {
            super.delete();
            return;
        }
        BundleBase holder = workspace.itemHolder;
        ArrayList childItems = holder.getItemsByKey(itemInfo.itemId);
        // Children are copied before super.delete, so the loop walks them as they were before
        // the folder was removed.
        ArrayList entitySnapshot = CollectionUtils.isEmptyList(childItems) ? new ArrayList<>() : new ArrayList<>(childItems);
        WindowHost host = this.host;
        // The color callback and mirror subscription are dropped before the inherited delete, so
        // no refresh reaches a deleted folder.
        if (host != null) {
            ((ColorExtractor) ((BaseLauncherActivity) host).getLauncherModel().colorExtractor).unregisterCallback(this);
        }
        releaseMirrorSource();
        super.delete();
        // Looked up after the inherited delete. Every child snapshot taken earlier is then
        // processed against this repository.
        HomeMetadataRepository fingerprintPolicy = (HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class);
        for (LauncherItemEntity entity : (ArrayList<LauncherItemEntity>) entitySnapshot) {
            if (entity == null) {
                continue;
            }
            // Copied so the loop below works on a fixed list while deleteAll and addChild change
            // the holder.
            ArrayList descendants = holder.getItemsByKey(entity.itemId);
            ArrayList nestedEntries;
            if (CollectionUtils.isEmptyList(descendants)) {
                nestedEntries = new ArrayList<>();
            } else {
                nestedEntries = new ArrayList<>(descendants);
            }
            // Each child is deleted through HomeMetadataRepository and then put back into the workspace
            // under its containerId; nested entries get the same treatment. Null entries are
            // skipped.
            fingerprintPolicy.deleteItem(entity, null);
            workspace.addChild(entity.containerId, entity);
            if (CollectionUtils.isEmptyList(nestedEntries)) {
                continue;
            }
            fingerprintPolicy.deleteAll(nestedEntries, null);
            for (LauncherItemEntity nested : (ArrayList<LauncherItemEntity>) nestedEntries) {
                if (nested == null) {
                    continue;
                }
                workspace.addChild(nested.containerId, nested);
            }
        }
    }

    /**
     * If the same folder is already subscribed, only subscribedFolderId is updated. Otherwise the
     * old source is released first. If no workspace model is available, subscribedFolderId is
     * still set but mirrorSource stays null, so the next call tries again.
     */
    public final void subscribeMirrorSource(long folderId) {
        if (mirrorSource != null && mirrorSourceId == folderId) {
            subscribedFolderId = folderId;
            return;
        }
        releaseMirrorSource();
        subscribedFolderId = folderId;
        WorkspaceManager holder = LauncherUtils2.getWorkspaceModel(host, "FolderIcon.subscribeFolderMirrorSource", true);
        if (holder != null) {
            holder.subscribe(subscribedFolderId, this);
            mirrorSource = holder;
            mirrorSourceId = subscribedFolderId;
        }
    }

    /**
     * While the icon is hidden and the token resolves, the grid drawable skips the token's item
     * and slot. In every other case both indices go back to -1, meaning nothing is skipped. The
     * drawable is invalidated only when a value actually changes.
     */
    public final void updateMirrorOffsets() {
        GridDrawable gridDrawable = previewState;
        if (gridDrawable instanceof ImageGridDrawable) {
            ImageGridDrawable imageGridDrawable = (ImageGridDrawable) gridDrawable;
            PreviewHit hit = resolvePreviewItemFromToken(launchSourceToken);
            if (!iconVisible && hit != null) {
                int index = hit.index;
                int slot = hit.slot;
                int nextItemIndex = Math.max(-1, index);
                int nextSlotIndex = Math.max(-1, slot);
                if (imageGridDrawable.lastItemIndex != nextItemIndex || imageGridDrawable.lastSlotIndex != nextSlotIndex) {
                    imageGridDrawable.lastItemIndex = nextItemIndex;
                    imageGridDrawable.lastSlotIndex = nextSlotIndex;
                    imageGridDrawable.invalidateSelf();
                    return;
                }
            } else {
                int nextItemIndex = Math.max(-1, -1);
                int nextSlotIndex = Math.max(-1, -1);
                if (imageGridDrawable.lastItemIndex != nextItemIndex || imageGridDrawable.lastSlotIndex != nextSlotIndex) {
                    imageGridDrawable.lastItemIndex = nextItemIndex;
                    imageGridDrawable.lastSlotIndex = nextSlotIndex;
                    imageGridDrawable.invalidateSelf();
                }
            }
        }
    }

    /**
     * The argument is the icon pack's shape candidate. It is resolved together with the folder
     * shape setting, the fallback setting, and whether the applied pack has a background.
     */
    @Override
    public final void applyIconShape(String string) {
        AppComponents2 container = AppComponents.components;
        ClassicSettings settings = (ClassicSettings) ((ServiceContainer) container.serviceContainer).getService(ClassicSettings.class);
        String value0 = settings == null ? null : (String) settings.folderShape.getValue();
        String value1 = settings == null ? null : (String) settings.fallbackFolderShape.getValue();
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) container.serviceContainer).getService(IconPackManager.class);
        super.applyIconShape(LauncherUtils4.resolveShape(value0, value1, string,
                hasShapeProvider(iconPackSettings != null ? iconPackSettings.getAppliedIconPackPkg(false) : null)));
    }

    /**
     * Unsubscribes only when a source and a nonzero id exist, but always resets all three fields
     * so the next subscribe starts clean.
     */
    public final void releaseMirrorSource() {
        WorkspaceManager source = mirrorSource;
        if (source != null) {
            long sourceId = mirrorSourceId;
            if (sourceId != 0L) {
                source.unsubscribe(sourceId, this);
            }
        }
        subscribedFolderId = 0L;
        mirrorSource = null;
        mirrorSourceId = 0L;
    }

    /**
     * Skipped while unbound or without a host. Each run gets the next refreshCounter value as its
     * generation.
     */
    @Override
    public final void refreshIcon(String key, int flags, ColorScheme listener) {
        if (itemInfo != null && host != null) {
            int generation = ++refreshCounter;
            HoloGridController follower = new HoloGridController(25, false);
            follower.holder = new IconRefreshTask(this, key, listener, flags, 0);
            follower.data = new IconRefreshCallback(this, generation, 0);
            follower.start();
        }
    }

    /**
     * Adds up the BadgeCounts of every active source id when notification dots are on. If the
     * service is missing or dots are off, the count is 0.
     */
    public final void updateNotificationCount() {
        NotificationDotSettings service = (NotificationDotSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(NotificationDotSettings.class);
        int n = 0;
        if (service != null && (Boolean) service.dotEnabled.getValue()) {
            BadgeCounts counts = BadgeCounts.INSTANCE;
            for (String activeSourceId : (ConcurrentHashMap.KeySetView<String, ?>) activeSourceIds) {
                n += counts.getCount(activeSourceId);
            }
            setCount(n);
            return;
        }
        setCount(0);
    }

    /**
     * Only the ImageGridDrawable used by large folders can scroll. The index is clamped and stored
     * in displayedScrollIndex, and the offset is stored in scrollVelocity. The drawable's leading
     * count, orientation and offset are written only when they differ. Float.compare is used so
     * NaN and -0 count as changes. A single postInvalidateOnAnimation follows any change.
     */
    public final void applyScrollPosition(int index, float offset) {
        GridDrawable gridDrawable = previewState;
        if (gridDrawable instanceof ImageGridDrawable) {
            ImageGridDrawable imageGridDrawable = (ImageGridDrawable) gridDrawable;
            int clamp = displayedScrollIndex = clampScrollOffset(index, getPreviewPageState(), getPreviewItems().size());
            this.scrollVelocity = offset;
            int dirty = 0;
            int maxOffset = Math.max(0, clamp);
            int countChanged;
            if (imageGridDrawable.leadingCount == maxOffset) {
                countChanged = 0;
            } else {
                imageGridDrawable.leadingCount = maxOffset;
                imageGridDrawable.invalidateSelf();
                countChanged = 1;
            }
            boolean isVertical = isVerticalScroll();
            if (imageGridDrawable.rowMajor != isVertical || Float.compare(imageGridDrawable.scrollOffset, offset) != 0) {
                imageGridDrawable.rowMajor = isVertical;
                imageGridDrawable.scrollOffset = offset;
                imageGridDrawable.invalidateSelf();
                dirty = 1;
            }
            if ((countChanged | dirty) != 0) {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Hiding holds the token's item out of the preview only when forced or when the paged layout
     * state is active. The item id then goes into the layout state's pending set, which
     * isItemInTransition checks. changed is true only when hasSourceToken actually flips.
     */
    public final void updateIconVisibility(boolean visible, boolean force) {
        this.iconVisible = visible;
        boolean changed = false;
        if (!visible) {
            boolean pendingActive = force;
            if (!force) {
                WindowHost host = this.host;
                if (host != null) {
                    TouchController touchController = ((BaseLauncherActivity) host).root.touchController;
                    if (touchController != null) {
                        StateMachine stateMachine = touchController.stateMachine;
                        pendingActive = stateMachine != null && ((PagedLayoutStateHolder) stateMachine.layoutState).isActive();
                    }
                }
            }
            if (pendingActive) {
                PreviewHit hit = resolvePreviewItemFromToken(launchSourceToken);
                if (hit != null) {
                    changed = !hasSourceToken;
                    hasSourceToken = true;
                    PagedLayoutStateHolder layoutState = (PagedLayoutStateHolder) ((BaseLauncherActivity) this.host).root.touchController.stateMachine.layoutState;
                    long itemId = ((LauncherItemEntity) hit.item).itemId;
                    // Ids of 0 or less are never added to the pending set.
                    if (itemId > 0L) {
                        layoutState.pending.add(itemId);
                    }
                }
            }
        } else {
            changed = hasSourceToken;
            hasSourceToken = false;
        }
        updateMirrorOffsets();
        Drawable icon = this.iconDrawable;
        if (icon != null) {
            icon.invalidateSelf();
        }
        invalidate();
        // A new hide rebuilds the preview without the item. A new show posts a FrostRunnable
        // instead.
        if (changed) {
            if (!visible) {
                reloadPreview();
                return;
            }
            post(new FrostRunnable(this, 1));
        }
    }

    /**
     * Bounds are at least 1x1, so the overlay has a valid size even before layout.
     */
    public final void updateOverlayBounds() {
        Drawable overlay = dropTargetOverlay;
        if (overlay == null) {
            return;
        }
        overlay.setBounds(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight()));
    }

    /**
     * Small folders without a path shape drop path, radius and inset. Large folders recompute only
     * once an icon drawable exists and the view has nonzero size; otherwise nothing changes.
     */
    public final void updateLargeFolderLayout() {
        if (!LayoutUtils.isMultiCellEvent(this.itemInfo)) {
            if (!usePathShape) {
                shapePath = null;
                cornerRadiusPx = 0.0F;
                shapeInsetPx = 0.0F;
                return;
            }
        } else if (this.iconDrawable != null && getWidth() > 0 && getHeight() > 0) {
            LauncherItemEntity item = this.itemInfo;
            float spanX = item.spanX;
            float spanY = item.spanY;
            // Grid size from the spans. cellWidth and cellHeight then split the view evenly, each
            // at least 1 pixel.
            Dimensions span = LayoutUtils.computeGridSize(spanX, spanY, Math.max(1, LayoutUtils.toPositiveInt(spanY)), Math.max(1, LayoutUtils.toPositiveInt(this.itemInfo.spanX)));
            int rows = span.height;
            int columns = span.width;
            int cellWidth = Math.max(1, Math.round((float) getWidth() / columns));
            int cellHeight = Math.max(1, Math.round((float) getHeight() / rows));
            IconLayoutSpec spec = this.layoutSpec;
            if (spec == null) {
                spec = IconLayoutSpec.getDefault();
            }
            float cellW = cellWidth;
            float cellH = cellHeight;
            float cellAspect = cellW * 1.0F / cellH;
            float aspectRatio = spec.aspectRatio;
            int contentHeight;
            int contentWidth;
            // Fits the content box to the spec's aspect ratio inside one cell. With a ratio of
            // 1.0, a 200x240 cell has aspect 0.83, so the box becomes 200x200.
            if (cellAspect <= aspectRatio) {
                contentHeight = (int) (cellW / aspectRatio);
                contentWidth = cellWidth;
            } else {
                contentWidth = (int) (cellH * aspectRatio);
                contentHeight = cellHeight;
            }
            int iconSize = Math.max(1, IconLabelView.computeIconSize(contentWidth, contentHeight, spec));
            float iconSizeF = iconSize;
            int textSize = ArgbUtils.scaleAtLeast(iconSizeF, spec.textScale, 1);
            setTextSize(0, textSize);
            Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
            // Half the gap between the font's top and ascent, capped at 2 dp, is added to the
            // drawable padding. ascent is never above top, so the gap is not negative.
            int extraTop = Math.min(Math.round(Math.max(0, fontMetricsInt.ascent - fontMetricsInt.top) * 0.5F), LauncherUtils.dpToPxInt(2.0F));
            int drawablePadding = Math.max(0, (int) (spec.drawablePaddingScale * iconSizeF) + extraTop);
            int cellPadding = (int) (Math.min(contentWidth, contentHeight) * spec.paddingScale / 2.0F);
            int sidePadding = Math.max(cellPadding / 2, LauncherUtils.dpToPxInt(2.0F));
            int iconInset = getPreviewInsetPx(iconSize);
            // Spans every column but the last in whole cells, plus one icon, minus the icon inset
            // on both sides. Two columns of 150 with a 100-pixel icon and inset 5 give 240.
            int targetWidth = Math.max(1, (columns - 1) * cellWidth + iconSize - iconInset * 2);
            int width = getWidth();
            int minWidth = Math.max(1, targetWidth);
            float minWidthF = minWidth;
            // The search gives up a bit past minWidth: at least 64 pixels, or 20% of minWidth.
            int searchLimit = Math.max(64, Math.round(0.2F * minWidthF)) + minWidth;
            int drawableWidth = minWidth;
            // Smallest drawable width whose inset content still covers the target width.
            while (true) {
                if (drawableWidth > searchLimit) {
                    drawableWidth = Math.max(minWidth, Math.round(minWidthF / 0.9F));
                    break;
                }
                // For minWidth 240, 265 leaves 239 after two insets of 13, but 266 leaves 240, so
                // 266 is chosen.
                if (drawableWidth - getPreviewInsetPx(drawableWidth) * 2 >= minWidth) {
                    break;
                }
                drawableWidth++;
            }
            // The drawable is never wider than the view.
            int boundsWidth = Math.min(width, drawableWidth);
            int boundsInset = getPreviewInsetPx(boundsWidth);
            // Top padding is set so that the inset content begins at cellPadding plus the icon
            // inset, as a single-cell icon would.
            int contentTop = cellPadding + iconInset;
            int topPadding = Math.max(0, contentTop - boundsInset);
            // After the decrement, rows counts only the rows above the last one, which is covered
            // by iconSize instead of a full cell.
            rows--;
            int boundsHeight = Math.max(1, Math.max(contentTop + 1, rows * cellHeight + cellPadding + iconSize - iconInset) - topPadding + boundsInset);
            // The height is capped so the drawable fits below the top padding.
            int clampedHeight = Math.min(getHeight() - topPadding, boundsHeight);
            this.iconDrawable.setBounds(0, 0, boundsWidth, clampedHeight);
            setCompoundDrawables(null, this.iconDrawable, null, null);
            // Takes the bounds inset back out of the drawable padding so the label keeps the
            // distance it would have under a plain icon. The padding is never less than
            // -boundsInset.
            setCompoundDrawablePadding(Math.max(-boundsInset, drawablePadding + iconInset - boundsInset));
            setPadding(sidePadding, topPadding, sidePadding, sidePadding);
            int doubleInset = boundsInset * 2;
            int shapeWidth = Math.max(1, boundsWidth - doubleInset);
            int shapeHeight = Math.max(1, clampedHeight - doubleInset);
            Drawable icon = this.iconDrawable;
            if (icon instanceof ShapedIconDrawable) {
                ShapedIconDrawable fizzRunnable = (ShapedIconDrawable) icon;
                float shapeSize = Math.max(1.0F, iconSizeF - iconInset * 2.0F);
                // The corner radius is 0.309 of the inset icon size, but never more than half the
                // shorter shape side.
                float radius = cornerRadiusPx = Math.min(Math.min(shapeWidth, shapeHeight) / 2.0F, 0.309F * shapeSize);
                IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                // The shape path is rebuilt for the current shape and icon pack.
                // ShapedIconDrawable takes a copy as its source path, drops its mask and lays out
                // again. computeInscribedRadius then derives shapeInsetPx, with radius as the
                // minimum.
                Path path = shapePath = ShapePathFactory.createPath(resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false))), shapeSize, shapeWidth, shapeHeight);
                Path patchedShape = fizzRunnable.srcPath = new Path(path);
                fizzRunnable.maskPath = null;
                fizzRunnable.setBasePath(patchedShape);
                fizzRunnable.layout(fizzRunnable.getInsetBounds());
                fizzRunnable.invalidateSelf();
                shapeInsetPx = computeInscribedRadius(shapePath, shapeWidth, shapeHeight, radius);
            } else {
                cornerRadiusPx = 0.0F;
            }
            labelTextSizePx = textSize;
            drawablePaddingPx = drawablePadding;
            iconSizePx = iconSize;
            return;
        }
    }

    /**
     * Preview slots are the drawable count when a grid exists, otherwise count. In "scroll_canvas"
     * mode, items from canvasFirstIndex on are limited by the grid's slot count. With 20 items,
     * first index 16 and 12 slots, the result is min(12, 4, 4) = 4. Otherwise a special slot
     * limits real items to maxItems.
     */
    public final int getVisibleSlotCount(int count, GridState gridState) {
        GridDrawable grid = previewState;
        ArrayList drawables;
        int totalPreviewSlots;
        if (grid != null && (drawables = grid.drawables) != null) {
            totalPreviewSlots = drawables.size();
        } else {
            totalPreviewSlots = count;
        }
        String mode = gridState.openMode;
        int realCount = gridState.itemCount;
        if ("scroll_canvas".equals(mode)) {
            return Math.min(realCount, Math.min(Math.max(0, totalPreviewSlots - canvasFirstIndex), Math.max(0, count - canvasFirstIndex)));
        }
        return Math.min(gridState.hasSpecialSlot ? Math.min(realCount, gridState.maxItems) : realCount, Math.min(totalPreviewSlots, count));
    }

    /**
     * The preview mode setting is normalized against premium status, and the spans are rounded
     * before the grid state is built.
     */
    public final GridState createGridState(int count) {
        AppComponents2 container = AppComponents.components;
        ClassicSettings settings = (ClassicSettings) ((ServiceContainer) container.serviceContainer).getService(ClassicSettings.class);
        LauncherPreferences launcherPreferences = (LauncherPreferences) ((ServiceContainer) container.serviceContainer).getService(LauncherPreferences.class);
        String canvasMode = LayoutUtils.normalizeOpenTarget((String) settings.largeFolderPreviewMode.getValue(), launcherPreferences != null && LauncherPreferences.isPremium());
        return LayoutUtils.createGridState(Math.round(itemInfo.spanX), Math.round(itemInfo.spanY), canvasMode, settings.getDockRows(), settings.getDockColumns(), count, (String) settings.openTargetStyle.getValue());
    }

    /**
     * Renders the folder background alone, at the icon drawable's size. It is filled with the
     * given color when useColor is set, otherwise bound to the host. A transparent foreground is
     * used, and large folders also get the shape path. The result is cropped by the 5% inset. It
     * returns null without an icon drawable, a host, or a positive size.
     */
    public final Bitmap captureFrostBitmap(int backgroundColor, boolean useColor) {
        Drawable icon = this.iconDrawable;
        if (icon != null && host != null) {
            Rect drawableBounds = icon.getBounds();
            int width = drawableBounds.width();
            int height = drawableBounds.height();
            if (width > 0 && height > 0) {
                FolderBackgroundDrawable background = new FolderBackgroundDrawable();
                if (useColor) {
                    background.setColor(backgroundColor);
                } else {
                    background.bindHost(host);
                }
                ColorDrawable foreground = new ColorDrawable(0);
                IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                String shape = resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false)));
                ShapedIconDrawable fizzRunnable;
                if (host == null) {
                    fizzRunnable = null;
                } else {
                    fizzRunnable = new ShapedIconDrawable(background, foreground, 0, shape, false, false);
                    fizzRunnable.setIconMode(0);
                }
                if (fizzRunnable != null) {
                    if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                        Path shapePath = this.shapePath;
                        if (shapePath != null) {
                            Path patchedShape = fizzRunnable.srcPath = new Path(shapePath);
                            fizzRunnable.maskPath = null;
                            fizzRunnable.setBasePath(patchedShape);
                            fizzRunnable.layout(fizzRunnable.getInsetBounds());
                            fizzRunnable.invalidateSelf();
                        }
                    }
                    return cropBitmapToInset(WallpaperUtils.drawableToBitmap(fizzRunnable, width, height));
                }
            }
        }
        return null;
    }

    /**
     * Each binding starts with an empty index map and subscribes to the bound folder's mirror
     * source.
     */
    @Override
    public final void bind(ComponentContext attachView, LauncherItemEntity info) {
        super.bind(attachView, info);
        itemIndexMap = new HashMap<>();
        new HashMap<>();
        subscribeMirrorSource(info.itemId);
    }

    /**
     * Clears the callback so a dropped layer no longer invalidates this view. Tier -1 and tint 0
     * mean no layer.
     */
    public final void releaseFrostLayer() {
        Drawable layer = frostLayer;
        if (layer != null) {
            layer.setCallback(null);
        }
        frostLayer = null;
        frostLayerTier = -1;
        frostLayerTintColor = 0;
        syntheticFrost = false;
    }

    /**
     * Builds a grid from the given bitmaps, skipping nulls, with previewState's rows, columns, gap
     * and padding. It draws that grid in the folder shape at the icon drawable's size, then crops
     * the 5% inset. The result is null when previewState, the icon, the host or any bitmap is
     * missing.
     */
    public final Bitmap createPreviewBitmap(ArrayList source) {
        GridDrawable grid = previewState;
        Bitmap bitmap = null;
        if (grid != null && iconDrawable != null && host != null && !source.isEmpty()) {
            ArrayList drawables = new ArrayList<>(source.size());
            for (Bitmap bmp : (ArrayList<Bitmap>) source) {
                if (bmp != null) {
                    drawables.add(new BitmapDrawable(getResources(), bmp));
                }
            }
            if (!drawables.isEmpty()) {
                GridDrawable current;
                GridDrawable snapshotGrid = new GridDrawable(drawables, (current = previewState).rows, current.columns, current.gapRatio, current.paddingRatio, 0.6666667F);
                FolderBackgroundDrawable background = new FolderBackgroundDrawable();
                background.bindHost(host);
                IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                String shape = resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false)));
                ShapedIconDrawable fizzRunnable;
                if (host == null) {
                    fizzRunnable = null;
                } else {
                    fizzRunnable = new ShapedIconDrawable(background, snapshotGrid, 0, shape, false, false);
                    fizzRunnable.setIconMode(0);
                }
                if (fizzRunnable != null) {
                    if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                        Path shapePath = this.shapePath;
                        if (shapePath != null) {
                            Path patchedShape = fizzRunnable.srcPath = new Path(shapePath);
                            fizzRunnable.maskPath = null;
                            fizzRunnable.setBasePath(patchedShape);
                            fizzRunnable.layout(fizzRunnable.getInsetBounds());
                            fizzRunnable.invalidateSelf();
                        }
                    }
                    Rect rect = iconDrawable.getBounds();
                    bitmap = WallpaperUtils.drawableToBitmap(fizzRunnable, rect.width(), rect.height());
                }
            }
        }
        return cropBitmapToInset(bitmap);
    }

    /**
     * A large folder relayouts and refreshes the overlay on every edit-mode change.
     */
    @Override
    public final void setEditMode(boolean editing) {
        super.setEditMode(editing);
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            updateLargeFolderLayout();
            updateOverlayBounds();
            invalidate();
            postInvalidateOnAnimation();
        }
        boolean shouldShow;
        // The drop-target overlay shows only in edit mode, for a large folder that is neither
        // dragging nor about to, and only while the state machine's drag flags are not suppressed.
        if (editing && host != null && !dragging && !dragPending && LayoutUtils.isMultiCellEvent(itemInfo)) {
            shouldShow = !((DragFlags) ((BaseLauncherActivity) host).root.touchController.stateMachine.dragFlags).suppressed;
        } else {
            shouldShow = false;
        }
        // The overlay is created lazily. After a change in visibility one invalidate is enough;
        // while it stays shown, its bounds are refreshed as well.
        if (shouldShow && dropTargetOverlay == null) {
            dropTargetOverlay = new DropTargetView(getContext());
            updateOverlayBounds();
        }
        if (dropTargetVisible != shouldShow) {
            dropTargetVisible = shouldShow;
            invalidate();
            return;
        }
        if (shouldShow) {
            updateOverlayBounds();
            invalidate();
        }
    }

    /**
     * When previewItems is empty, every call queries the workspace model again and builds a new
     * list.
     */
    public final List getPreviewItems() {
        ArrayList items = previewItems;
        if (items.isEmpty()) {
            return getCurrentLargeFolderPreviewItems();
        }
        return items;
    }

    @Override
    public final Parcelable saveIconState() {
        return new ImageHolder(11, new IconStateData(itemInfo, getIconSnapshot()));
    }

    /**
     * Starts from the cached gridState, or a fresh one for the current item count. It is updated
     * with the preview bounds size, a 48 dp value, and the gap and padding fractions. Most hit
     * tests and layout paths call this again and again rather than caching it.
     */
    public final GridState getPreviewPageState() {
        GridState base = this.gridState;
        List items = getPreviewItems();
        GridState state = base == null ? createGridState(items.size()) : base;
        RectF bounds = getPreviewBoundsF();
        return LayoutUtils.updateGridState(state, items.size(), Math.round(bounds.width()), Math.round(bounds.height()), LauncherUtils.dpToPxInt(48.0F), getPreviewGapFraction(), getEffectRadiusFraction());
    }

    /**
     * Returns this view and stores a token for the matching visible cell. The source tag depends
     * on whether the grid scrolls. It returns null when the key is not in a visible preview cell.
     */
    @Override
    public final View findLaunchSourceView(String string) {
        PreviewHit previewHitItem = findPreviewItemByKey(string);
        if (previewHitItem == null) {
            return null;
        }
        GridState gridState = getPreviewPageState();
        String source = "scroll_canvas".equals(gridState.openMode) ? "large_folder_canvas" : "large_folder_preview";
        long folderId = itemInfo.itemId;
        LauncherItemEntity item = (LauncherItemEntity) previewHitItem.item;
        int index = previewHitItem.index;
        int slot = previewHitItem.slot;
        String mode = gridState.openMode;
        String key = item.getKey();
        item.getLabel();
        System.currentTimeMillis();
        setLargeFolderLaunchSourceToken(new LaunchSourceToken(index, slot, key, source, mode));
        return this;
    }

    /**
     * Picks and paints the background of a large folder or a path-shaped small folder. The
     * labelled block sets effectDrawable on every branch and records materialTier and
     * blurFallbackReason; the drawing code after the block then paints it clipped to the shape, or
     * paints a color wash.
     */
    public final void drawFrostBackground(Canvas canvas) {
        // Only folders with a background drawable that are large or path-shaped are painted. Small
        // plain folders get their background from ShapedIconDrawable instead.
        if (folderBackground == null ? false : LayoutUtils.isMultiCellEvent(itemInfo) ? true : usePathShape) {
            RectF rect = getPreviewBoundsF();
            if (!(rect.width() <= 0.0F) && !(rect.height() <= 0.0F)) {
                // The inset radius is recomputed only when the rounded preview size changes. Its
                // minimum is 0.309 of the shorter side.
                if (usePathShape && shapePath != null) {
                    int newWidth = Math.round(rect.width());
                    int newHeight = Math.round(rect.height());
                    if (newWidth != lastWidthPx || newHeight != lastHeightPx) {
                        this.shapeInsetPx = computeInscribedRadius(shapePath, newWidth, newHeight, Math.min(rect.width(), rect.height()) * 0.309F);
                        lastWidthPx = newWidth;
                        lastHeightPx = newHeight;
                    }
                }
                Path clipPath2 = buildClipPath(rect);
                // A pending transition ends on the first hardware draw at near-full alpha outside
                // background-only mode. If a previous background was faded, the frost drawable is
                // set back to alpha 255.
                if (canvas.isHardwareAccelerated() && transitionWashPending && transitionActive && !surfaceBackgroundOnly && getAlpha() >= 0.99F) {
                    transitionWashPending = false;
                    transitionActive = false;
                    if (hasPreviousBackground) {
                        Drawable frost = this.frostDrawable;
                        if (frost != null) {
                            frost.setAlpha(255);
                        }
                        hasPreviousBackground = false;
                        previousAlpha = 0;
                    }
                }
                Drawable effectDrawable;
                resolved: {
                    if (folderBackground == null ? false : LayoutUtils.isMultiCellEvent(itemInfo) ? true : usePathShape) {
                        int folderBgColor = folderBackground.getColor();
                        // Layout mode 1 tints with the theme color. Otherwise the tint stays 0,
                        // and later steps use the folder background color.
                        boolean tintedMode = AppUtils4.getLayoutMode() == 1;
                        int tintColor;
                        if (tintedMode) {
                            tintColor = ColorUtils.getTintedColor(getContext(), 1);
                        } else {
                            tintColor = 0;
                        }
                        overlayTintColor = tintColor;
                        boolean crossWindowBlur = isCrossWindowBlurEnabled();
                        DeviceProfile deviceProfile = DeviceProfile.obtain(getContext(), crossWindowBlur);
                        int mode = AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), deviceProfile);
                        boolean pathShape = usePathShape;
                        FrostRunnable onFrostReady = this.onFrostReady;
                        boolean shapeFallback;
                        // A path-shaped folder in mode 2 uses frostDrawable only while BlurCache
                        // has no blur bitmap, and asks the cache to update. If a bitmap exists or
                        // the drawable cannot be built, it falls back to mode 1 without
                        // cross-window blur.
                        if (pathShape && mode == 2) {
                            if (BlurCache.getInstance().getBlurBitmap() == null) {
                                int blurRadius = AppUtils4.scaleForDevice(AppUtils5.dpToPx(2));
                                int tintSource = tintedMode ? tintColor : folderBgColor;
                                float inset = this.shapeInsetPx;
                                effectDrawable = applyFrostDrawable(tintSource, !(inset > 0.0F) ? cornerRadiusPx : inset, blurRadius);
                                if (effectDrawable != null) {
                                    releaseFrostLayer();
                                    BlurCache.getInstance().requestUpdate(onFrostReady);
                                    break resolved;
                                }
                            }
                            mode = 1;
                            shapeFallback = true;
                            crossWindowBlur = false;
                        } else if (pathShape && AppUtils4.getLayoutMode() == 1 && !deviceProfile.isLowRamDevice && !deviceProfile.isPowerSaving && mode == 0) {
                            // A path-shaped folder in layout mode 1, on a device that is neither
                            // low on RAM nor power saving, is raised from mode 0 to mode 1.
                            mode = 1;
                            shapeFallback = true;
                        } else {
                            shapeFallback = false;
                        }
                        boolean largeFolderFrost = !usePathShape && LayoutUtils.isMultiCellEvent(itemInfo);
                        boolean largeFolderFallback;
                        // A large folder in mode 2 without a ready blur bitmap either waits
                        // (during a transition or background-only drawing), painting only a wash,
                        // or requests an update and uses a zero-tint frostDrawable with a wash on
                        // top. If a bitmap is ready or the drawable fails, it falls back to mode
                        // 1.
                        if (largeFolderFrost && mode == 2) {
                            if (surfaceBackgroundOnly) {
                                transitionActive = true;
                            }
                            washTransitioning = false;
                            boolean hasReadyEffect = BlurCache.getInstance().getBlurBitmap() != null;
                            boolean waitingForSystemFrost = !hasReadyEffect && (surfaceBackgroundOnly || transitionWashPending);
                            if (!hasReadyEffect) {
                                if (waitingForSystemFrost) {
                                    releaseFrostLayer();
                                    washTransitioning = true;
                                    materialTier = 0;
                                    blurFallbackReason = "transition_wash";
                                    effectDrawable = null;
                                    break resolved;
                                }
                                BlurCache.getInstance().requestUpdate(onFrostReady);
                                int blurRadius = AppUtils4.scaleForDevice(AppUtils5.dpToPx(2));
                                effectDrawable = applyFrostDrawable(0, cornerRadiusPx, blurRadius);
                                if (effectDrawable != null) {
                                    tintWashActive = true;
                                    washTintColor = tintedMode ? tintColor : folderBgColor;
                                    releaseFrostLayer();
                                    break resolved;
                                }
                            }
                            largeFolderFallback = true;
                            mode = 1;
                            crossWindowBlur = false;
                        } else {
                            largeFolderFallback = false;
                        }
                        // A new blur is requested after any fallback, or when a refresh is due,
                        // unless the current layer already uses the cache's current bitmap.
                        if ((shapeFallback || largeFolderFallback || ColorUtils.shouldRefreshBlur(getContext(), crossWindowBlur)) && !isFrostBitmapCurrent(mode)) {
                            BlurCache.getInstance().requestUpdate(onFrostReady);
                        }
                        // Only modes 1 and 3 use frostLayer; every other mode drops it.
                        if (mode != 3 && mode != 1) {
                            releaseFrostLayer();
                        } else {
                            if (!tintedMode) {
                                tintColor = folderBgColor;
                            }
                            PopupBackgroundDrawable frost;
                            // An existing layer is reused when its mode and tint match and its
                            // source is the cache's current bitmap, or when it is synthetic in
                            // mode 1 while no blur bitmap exists.
                            if (frostLayer != null && frostLayerTier == mode && frostLayerTintColor == tintColor && (isFrostBitmapCurrent(mode) || syntheticFrost && mode == 1 && BlurCache.getInstance().getBlurBitmap() == null)) {
                                PopupBackgroundDrawable current = frostLayer;
                                float inset = this.shapeInsetPx;
                                current.setCornerRadius(!(inset > 0.0F) ? cornerRadiusPx : inset);
                                ColorUtils.reportViewLocation(frostLayer, this);
                                materialTier = mode;
                                blurFallbackReason = syntheticFrost ? "applied_synthetic_frost"
                                        : mode == 3 ? "applied_liquid_glass" : "applied_sampled_frost";
                                frost = frostLayer;
                            } else {
                                boolean reduceTransparency = ((AccessibilitySettings) AppComponents.components.lookup(AccessibilitySettings.class)).isReduceTransparencyEnabled(getContext());
                                // Large folders ask for surface type 1 and small folders for 7.
                                int surfaceType = LayoutUtils.isMultiCellEvent(itemInfo) ? 1 : 7;
                                float inset = this.shapeInsetPx;
                                frost = ColorUtils.createBlurDrawable(mode, surfaceType, this, !(inset > 0.0F) ? cornerRadiusPx : inset, tintColor, reduceTransparency);
                                boolean synthetic;
                                // Only mode 1, for a large folder or a path-shaped folder in
                                // layout mode 1, falls back to a synthetic gradient when no blur
                                // drawable can be built.
                                if (frost == null && mode == 1 && (LayoutUtils.isMultiCellEvent(itemInfo) || usePathShape && AppUtils4.getLayoutMode() == 1)) {
                                    Context context = getContext();
                                    float radiusPx = this.shapeInsetPx;
                                    if (!(radiusPx > 0.0F)) {
                                        radiusPx = cornerRadiusPx;
                                    }
                                    // Stand-in source: a gradient built from the wallpaper's palette.
                                    Bitmap bitmap = null;
                                    // WallpaperColors needs API 27.
                                    if (Build.VERSION.SDK_INT >= 27) {
                                        try {
                                            WallpaperColors colors = WallpaperColorsCompat.getWallpaperColors(WallpaperManager.getInstance(context));
                                            if (colors != null && colors.getPrimaryColor() != null) {
                                                int primary = ColorUtils.softenColor(colors.getPrimaryColor().toArgb());
                                                // Missing colors are derived from the primary. The
                                                // secondary comes from ColorMath.blend with white
                                                // (-1) at 0.22, the tertiary from blend with black
                                                // (-16777216) at 0.18, and all three are softened.
                                                int secondarySource = colors.getSecondaryColor() != null
                                                        ? colors.getSecondaryColor().toArgb()
                                                        : ColorMath.blend(primary, 0.22F, -1);
                                                int secondary = ColorUtils.softenColor(secondarySource);
                                                int tertiary = ColorUtils.softenColor(colors.getTertiaryColor() != null
                                                        ? colors.getTertiaryColor().toArgb()
                                                        : ColorMath.blend(primary, 0.18F, -16777216));
                                                // A 60x132 bitmap filled with a diagonal gradient
                                                // from secondary through primary to tertiary.
                                                // Paint(5) sets anti-aliasing and dithering.
                                                bitmap = Bitmap.createBitmap(60, 132, Bitmap.Config.ARGB_8888);
                                                Canvas gradientCanvas = new Canvas(bitmap);
                                                Paint paint = new Paint(5);
                                                paint.setShader(new LinearGradient(0.0F, 0.0F, 60.0F, 132.0F,
                                                        new int[]{secondary, primary, tertiary}, null, Shader.TileMode.CLAMP));
                                                gradientCanvas.drawRect(0.0F, 0.0F, 60.0F, 132.0F, paint);
                                            }
                                        } catch (RuntimeException | OutOfMemoryError e) {
                                            bitmap = null;
                                        }
                                    }
                                    if (bitmap == null) {
                                        frost = null;
                                    } else {
                                        frost = new SyntheticFrostDrawable(tintColor, 0.18F);
                                        frost.reset();
                                        frost.setCornerRadius(radiusPx);
                                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                                        int[] location = ColorUtils.LOCATION_BUFFER;
                                        // setSource receives the gradient, the screen size (each
                                        // at least 1) and this view's position on screen.
                                        getLocationOnScreen(location);
                                        frost.setSource(bitmap, Math.max(1, displayMetrics.widthPixels),
                                                Math.max(1, displayMetrics.heightPixels), location[0], location[1]);
                                    }
                                    synthetic = frost != null;
                                } else {
                                    synthetic = false;
                                }
                                // The new layer replaces the old one. The old one's callback is
                                // cleared first, so only the current layer can invalidate this
                                // view.
                                if (frost != null) {
                                    Drawable previous = frostLayer;
                                    if (previous != null) {
                                        previous.setCallback(null);
                                    }
                                    frost.setCallback(this);
                                    frostLayer = frost;
                                    frostLayerTier = mode;
                                    frostLayerTintColor = tintColor;
                                    syntheticFrost = synthetic;
                                    materialTier = mode;
                                    blurFallbackReason = synthetic ? "applied_synthetic_frost"
                                            : mode == 3 ? "applied_liquid_glass" : "applied_sampled_frost";
                                }
                            }
                            if (frost != null) {
                                // A real blur layer makes frostDrawable unnecessary, so that
                                // drawable is released. A synthetic layer leaves it alone.
                                if (!syntheticFrost) {
                                    clearFrostState();
                                }
                                effectDrawable = frost;
                                break resolved;
                            }
                            // A folder that was pushed into mode 1 but got no layer paints only a
                            // color.
                            if (shapeFallback || largeFolderFrost) {
                                clearFrostState();
                                materialTier = 0;
                                blurFallbackReason = "sampled_frost_source_unavailable";
                                effectDrawable = null;
                                break resolved;
                            }
                        }
                        // Every other nonzero mode falls back to frostDrawable tinted with the
                        // folder color. Mode 0 paints only a color.
                        if (mode != 0) {
                            int blurRadius = AppUtils4.scaleForDevice(AppUtils5.dpToPx(2));
                            effectDrawable = applyFrostDrawable(folderBgColor, cornerRadiusPx, blurRadius);
                        } else {
                            clearFrostState();
                            materialTier = 0;
                            blurFallbackReason = "surface_effect_tint";
                            effectDrawable = null;
                        }
                    } else {
                        // Records whether the folder is large but lacks a background, or is not
                        // large at all.
                        String fallbackReason = LayoutUtils.isMultiCellEvent(itemInfo) ? "disabled" : "not_large_folder";
                        materialTier = 0;
                        blurFallbackReason = fallbackReason;
                        overlayTintColor = 0;
                        clearFrostState();
                        releaseFrostLayer();
                        effectDrawable = null;
                    }
                }
                // A tier-2 frost drawable is not drawn on a software canvas, such as the bitmap
                // canvas in getIconSnapshot. Those draws fall through to the wash or plain color.
                boolean canvasNotHW = materialTier == 2 && !canvas.isHardwareAccelerated();
                Paint washPaint = this.washPaint;
                if (effectDrawable != null && !canvasNotHW) {
                    int saveCount = canvas.save();
                    canvas.clipPath(clipPath2);
                    Drawable frost = this.frostDrawable;
                    // On hardware canvases, a frostDrawable still present under a newer layer is
                    // drawn first, beneath it.
                    if (effectDrawable != frost && frost != null && canvas.isHardwareAccelerated()) {
                        this.frostDrawable.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                                Math.round(rect.bottom));
                        this.frostDrawable.draw(canvas);
                    }
                    effectDrawable.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
                    effectDrawable.draw(canvas);
                    // The wash uses the overlay tint as is. Otherwise it uses washTintColor, or
                    // the folder color, with alpha capped at 56 of 255, so the blur shows through.
                    if (effectDrawable == this.frostDrawable && tintWashActive) {
                        int phase = overlayTintColor;
                        if (phase != 0) {
                            washPaint.setColor(phase);
                            canvas.drawPath(clipPath2, washPaint);
                        } else {
                            int phase2 = washTintColor;
                            if (phase2 == 0) {
                                ColorDrawable background = folderBackground;
                                if (background == null) {
                                    phase2 = 0;
                                } else {
                                    phase2 = background.getColor();
                                }
                            }
                            if (phase2 != 0) {
                                washPaint.setColor(ColorMath.applyAlpha(phase2, Math.min(Color.alpha(phase2), 56)));
                                canvas.drawPath(clipPath2, washPaint);
                            }
                        }
                    }
                    canvas.restoreToCount(saveCount);
                    return;
                }
                // While waiting for a transition's blur, the existing frostDrawable is drawn if
                // possible, then the same wash rules apply.
                if (washTransitioning) {
                    if (this.frostDrawable != null && canvas.isHardwareAccelerated()) {
                        int saveCount = canvas.save();
                        canvas.clipPath(clipPath2);
                        this.frostDrawable.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                                Math.round(rect.bottom));
                        this.frostDrawable.draw(canvas);
                        canvas.restoreToCount(saveCount);
                    }
                    int phase = overlayTintColor;
                    if (phase != 0) {
                        washPaint.setColor(phase);
                        canvas.drawPath(clipPath2, washPaint);
                        return;
                    }
                    int phase2 = washTintColor;
                    if (phase2 == 0) {
                        ColorDrawable background = folderBackground;
                        if (background == null) {
                            phase2 = 0;
                        } else {
                            phase2 = background.getColor();
                        }
                    }
                    if (phase2 != 0) {
                        washPaint.setColor(ColorMath.applyAlpha(phase2, Math.min(Color.alpha(phase2), 56)));
                        canvas.drawPath(clipPath2, washPaint);
                    }
                } else {
                    // The plain path paints the overlay tint, or else the folder color, at full
                    // strength inside the shape.
                    int paintColor = overlayTintColor;
                    if (paintColor == 0) {
                        ColorDrawable background = folderBackground;
                        paintColor = background == null ? 0 : background.getColor();
                    }
                    washPaint.setColor(paintColor);
                    canvas.drawPath(clipPath2, washPaint);
                }
            }
        }
    }

    /**
     * The grid's bounds are the preview size divided by its scale (a scale of 0 or less counts as
     * 1). It is drawn clipped to the folder shape, translated to the preview's top-left.
     */
    public final void drawPreviewItems(Canvas canvas) {
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            GridDrawable grid = previewState;
            if (grid instanceof ImageGridDrawable) {
                ImageGridDrawable gridDrawable = (ImageGridDrawable) grid;
                RectF rectF = getPreviewBoundsF();
                if (!(rectF.width() <= 0.0F) && !(rectF.height() <= 0.0F)) {
                    float scale = gridDrawable.scale;
                    if (scale <= 0.0F) {
                        scale = 1.0F;
                    }
                    int targetWidth = Math.max(1, Math.round(rectF.width() / scale));
                    int targetHeight = Math.max(1, Math.round(rectF.height() / scale));
                    Rect dirtyRect = this.dirtyRect;
                    dirtyRect.set(0, 0, targetWidth, targetHeight);
                    gridDrawable.setBounds(dirtyRect);
                    int saveCount = canvas.save();
                    canvas.clipPath(buildClipPath(rectF));
                    canvas.translate(rectF.left, rectF.top);
                    gridDrawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    @Override
    public final void performLongPressHaptic() {
        super.performLongPressHaptic();
        // A short tick (10 ms at amplitude 18) when the haptic feedback setting is on.
        if (AppSettings.getInstance().isHapticEnabled()) {
            HapticUtils.vibrate(10L, 18);
        }
    }

    /**
     * A cached drawable is returned when tint, blur radius and corner radius all match. Otherwise
     * the old one is released and the factory builds a new one. The parameters are recorded even
     * when the factory returns null, but with no drawable the cache check fails, so the next call
     * tries again.
     */
    public final Drawable applyFrostDrawable(int tintColor, float cornerRadius, int blurRadius) {
        if (frostDrawable != null && appliedTintColor == tintColor && appliedBlurRadius == blurRadius && Float.compare(appliedCornerRadius, cornerRadius) == 0) {
            materialTier = 2;
            blurFallbackReason = "applied";
            return frostDrawable;
        }
        clearFrostState();
        TaskHolder create = FrostDrawableFactory.create(this, tintColor, blurRadius, cornerRadius);
        String str = (String) create.secondary;
        appliedTintColor = tintColor;
        appliedBlurRadius = blurRadius;
        appliedCornerRadius = cornerRadius;
        Drawable drawable = (Drawable) create.primary;
        if (drawable != null) {
            frostDrawable = drawable;
            drawable.setCallback(this);
            materialTier = 2;
            blurFallbackReason = str;
            return frostDrawable;
        }
        materialTier = 0;
        blurFallbackReason = str;
        return null;
    }

    /**
     * The cached grid state is dropped so getPreviewPageState rebuilds it for the new span, then
     * the preview reloads and the layout is recomputed.
     */
    @Override
    public final void onSpanChanged(int spanX, int spanY) {
        delegate.measure(spanX, spanY, true);
        gridState = null;
        reloadPreview();
        updateLargeFolderLayout();
    }

    /**
     * Linear reverse lookup that returns 0 when no entry has that index. If several ids share an
     * index, whichever the HashMap yields first wins.
     */
    public final long getItemIdAtIndex(int index) {
        HashMap map = itemIndexMap;
        if (map != null && !map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) itemIndexMap.entrySet()) {
                Integer value = (Integer) entry.getValue();
                if (value != null && value.intValue() == index) {
                    return (Long) entry.getKey();
                }
            }
        }
        return 0L;
    }

    /**
     * Mirrored lookups read the model's children, and others read the item holder by key. When
     * both are empty, the database is queried, but only off the main thread; the main thread gets
     * an empty list instead of blocking.
     */
    public final ArrayList getFolderItemsForPreview(long containerId, boolean mirrored) {
        WorkspaceManager launcherModel = LauncherUtils2.getWorkspaceModel(host, "FolderIcon.getFolderItemListForPreview", true);
        ArrayList itemsForKey;
        if (launcherModel == null) {
            itemsForKey = null;
        } else if (mirrored) {
            itemsForKey = launcherModel.getChildren(containerId);
        } else {
            itemsForKey = launcherModel.itemHolder.getItemsByKey(containerId);
        }
        if (!CollectionUtils.isEmptyList(itemsForKey)) {
            return itemsForKey;
        }
        if (ThreadUtils.isMainThread()) {
            return new ArrayList<>();
        }
        return ((HomeMetadataDao) ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).store).findByContainer(containerId);
    }

    /**
     * Returns an empty rect before layout.
     */
    public final Rect computeItemPreviewRect(LauncherItemEntity launcherItemEntity) {
        if (getWidth() > 0 && getHeight() > 0) {
            Rect folderBgRect = getFolderBgVisibleRectIgnoringSelfTransformInWindow();
            int itemIndex = -1;
            indexResolved: {
                if (launcherItemEntity != null) {
                    // An index is found only for items whose container is the folder's first page.
                    // It is the item's position among that page's children, or else its cellIndex.
                    // Any other item keeps -1 and gets the centered square.
                    WorkspaceManager launcherModel = LauncherUtils2.getWorkspaceModel(host, "FolderIcon.resolveFolderPreviewIndex", true);
                    if (launcherModel != null) {
                        List items = launcherModel.getItemsForKey(itemInfo.itemId);
                        if (!CollectionUtils.isEmptyList(items)) {
                            int n = 0;
                            LauncherItemEntity first = (LauncherItemEntity) items.get(0);
                            long containerId = launcherItemEntity.containerId;
                            long firstId = first.itemId;
                            if (containerId == firstId) {
                                List firstItems = launcherModel.getChildren(firstId);
                                if (!CollectionUtils.isEmptyList(firstItems)) {
                                    for (; n < firstItems.size(); n++) {
                                        LauncherItemEntity candidate = (LauncherItemEntity) firstItems.get(n);
                                        if (candidate != null && candidate.itemId == launcherItemEntity.itemId) {
                                            itemIndex = n;
                                            break indexResolved;
                                        }
                                    }
                                }
                                itemIndex = launcherItemEntity.cellIndex;
                            }
                        }
                    }
                }
            }
            if (folderBgRect.width() > 0 && folderBgRect.height() > 0) {
                int rows;
                int columns;
                float gapFraction;
                float paddingFraction;
                // Large folders use the page grid state. Small folders use previewState's
                // geometry, or the default capacities and fractions when no grid exists yet.
                if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                    GridState gridState = getPreviewPageState();
                    rows = gridState.rows;
                    columns = gridState.columns;
                    gapFraction = getPreviewGapFraction();
                    paddingFraction = getEffectRadiusFraction();
                } else {
                    GridDrawable grid = previewState;
                    if (grid != null) {
                        rows = grid.rows;
                        columns = grid.columns;
                        gapFraction = grid.gapRatio;
                        paddingFraction = grid.paddingRatio;
                    } else {
                        rows = FolderCapacity.getFolderCapacityV();
                        columns = FolderCapacity.getFolderCapacityH();
                        gapFraction = getDefaultGapFraction();
                        paddingFraction = getDefaultPaddingFraction();
                    }
                }
                // In a 200x200 area with 3x3 cells, a 5-pixel gap and 20-pixel padding, each cell
                // is (200 - 10 - 40) / 3 = 50. Index 4 is row 1, column 1, and the result is a
                // 50-pixel square centered on that cell.
                if (rows > 0 && columns > 0 && itemIndex >= 0 && itemIndex < rows * columns) {
                    int width = folderBgRect.width();
                    int height = folderBgRect.height();
                    float widthF = width;
                    int gapX = (int) (widthF * gapFraction);
                    int gapY = (int) (height * gapFraction);
                    int paddingPx = (int) (widthF * paddingFraction);
                    int doublePadding = paddingPx * 2;
                    int cellWidth = (width - (columns - 1) * gapX - doublePadding) / columns;
                    int cellHeight = (height - (rows - 1) * gapY - doublePadding) / rows;
                    int size = Math.min(cellWidth, cellHeight);
                    // If the gaps and padding leave no room, the centered square is used instead.
                    if (size <= 0) {
                        return squareCenterRect(folderBgRect);
                    }
                    int row = itemIndex / columns;
                    int cellLeft = LayoutMath.cellStart(cellWidth, gapX, itemIndex % columns, paddingPx);
                    int cellTop = LayoutMath.cellStart(cellHeight, gapY, row, paddingPx);
                    float centerX = cellWidth / 2.0F + (folderBgRect.left + cellLeft);
                    float centerY = cellHeight / 2.0F + (folderBgRect.top + cellTop);
                    float half = size / 2;
                    return new Rect(Math.round(centerX - half), Math.round(centerY - half), Math.round(centerX + half),
                            Math.round(centerY + half));
                }
                return squareCenterRect(folderBgRect);
            }
            return folderBgRect;
        }
        return new Rect();
    }

    /**
     * Same fallback as getFolderItemsForPreview: model children first, then a database query off
     * the main thread, otherwise an empty list.
     */
    public final ArrayList getPageListForPreview(long folderId) {
        WorkspaceManager launcherModel = LauncherUtils2.getWorkspaceModel(host, "FolderIcon.getFolderPageListForPreview", true);
        ArrayList pages;
        if (launcherModel == null) {
            pages = null;
        } else {
            pages = launcherModel.getChildren(folderId);
        }
        if (!CollectionUtils.isEmptyList(pages)) {
            return pages;
        }
        if (ThreadUtils.isMainThread()) {
            return new ArrayList<>();
        }
        return ((HomeMetadataDao) ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).store).findByContainer(folderId);
    }

    /**
     * For a large folder, the slot under the last recorded touch decides the action. The special
     * slot opens the folder. Empty slots past the visible ones are swallowed in "scroll_canvas"
     * mode and open the folder otherwise. A visible launchable item is launched through a token.
     * Everything else opens the folder.
     */
    @Override
    public final void performFolderClick() {
        boolean largeFolder = LayoutUtils.isMultiCellEvent(itemInfo);
        boolean handled = false;
        if (largeFolder) {
            GridState gridState = getPreviewPageState();
            int slot = getPreviewIndexAt(lastTouchX, lastTouchY, gridState);
            if (slot >= 0) {
                if (gridState.hasSpecialSlot && slot == gridState.specialIndex) {
                    openFolder();
                    handled = true;
                } else {
                    List items = getPreviewItems();
                    if (slot >= getVisibleSlotCount(items.size(), gridState)) {
                        handled = "scroll_canvas".equals(gridState.openMode);
                    } else {
                        GridState launchState = getPreviewPageState();
                        List launchItems = getPreviewItems();
                        LaunchSourceToken token = null;
                        if (slot >= 0) {
                            int visible = getVisibleSlotCount(launchItems.size(), launchState);
                            String mode = launchState.openMode;
                            if (slot < visible) {
                                // The slot is turned into a list index, which differs from the
                                // slot only in "scroll_canvas" mode.
                                int listIndex = getListIndexForCanvas(slot, launchState);
                                if (listIndex >= 0 && listIndex < launchItems.size()) {
                                    LauncherItemEntity entry = (LauncherItemEntity) launchItems.get(listIndex);
                                    if (entry != null && ItemKinds.isLaunchable(entry.kind)) {
                                        String source = "scroll_canvas".equals(mode) ? "large_folder_canvas"
                                                : "large_folder_preview";
                                        long folderId = itemInfo.itemId;
                                        String key = entry.getKey();
                                        entry.getLabel();
                                        System.currentTimeMillis();
                                        token = new LaunchSourceToken(listIndex, slot, key, source, mode);
                                    }
                                }
                            }
                        }
                        if (token != null) {
                            LauncherItemEntity target = (LauncherItemEntity) items.get(token.itemIndex);
                            // The launch is prepared through the item repository.
                            // LaunchTokenRunnable carries the token and the target item.
                            Handler.prepareFolderLaunch(host, (HomeMetadataRepository) ServiceLocator2.getService(HomeMetadataRepository.class, true), itemInfo, new LaunchTokenRunnable(this, token, target, 16));
                            handled = true;
                        }
                    }
                }
            }
        }
        if (handled) {
            return;
        }
        openFolder();
    }

    /**
     * Null pages are skipped. The items of each page are appended in page order.
     */
    public final ArrayList collectItemsForPreview(ArrayList pages) {
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = pages.iterator();
        while (iterator.hasNext()) {
            LauncherItemEntity page = (LauncherItemEntity) iterator.next();
            if (page == null) {
                continue;
            }
            arrayList.addAll(getFolderItemsForPreview(page.itemId, true));
        }
        return arrayList;
    }

    /**
     * Empty package names are ignored. The icon update runs on the main thread.
     */
    @Override
    public final void onPackageChanged(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        ThreadUtils.runOnMainThread(new IconUpdateRunnable(this, false, packageName, 6));
    }

    /**
     * The query exists from API 31. A missing window service or any runtime exception counts as
     * disabled.
     */
    public final boolean isCrossWindowBlurEnabled() {
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
                if (windowManager != null && windowManager.isCrossWindowBlurEnabled()) {
                    return true;
                }
            } catch (RuntimeException e) {
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        WidgetResizeOverlay session = null;
        // While a resize drag runs, moves, ups and cancels go to the active resize overlay instead
        // of this view.
        if (event != null && dragging) {
            int actionMasked = event.getActionMasked();
            // MotionEvent actions 2, 1 and 3 are MOVE, UP and CANCEL.
            if (actionMasked == 2 || actionMasked == 1 || actionMasked == 3) {
                DualStateHolder controller = (DualStateHolder) AppContainer.instance.get(DualStateHolder.class);
                if (controller != null) {
                    session = (WidgetResizeOverlay) controller.rightState.get();
                }
                // With no active overlay, moves are swallowed. UP or CANCEL ends the resize here:
                // the flags are reset, the parent relays out, the state machine gets state 10,
                // edit mode returns if a resize is flagged, and the parent may intercept again.
                if (session == null) {
                    if (actionMasked != 1 && actionMasked != 3) {
                        return true;
                    }
                    dragging = false;
                    dragPending = false;
                    ViewParent parent = getParent();
                    if (parent instanceof View) {
                        ((View) parent).requestLayout();
                    } else {
                        requestLayout();
                    }
                    WindowHost host = this.host;
                    if (host != null) {
                        StateMachine stateMachine = ((BaseLauncherActivity) host).root.touchController.stateMachine;
                        stateMachine.state = 10;
                        if (((DragFlags) stateMachine.dragFlags).resizeActive) {
                            setEditMode(true);
                        }
                    }
                    ViewParent parent1 = getParent();
                    if (parent1 != null) {
                        parent1.requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                    return true;
                }
                // The overlay is given a copy moved into window coordinates. The copy is recycled
                // even if handling throws.
                MotionEvent windowEvent = MotionEvent.obtain(event);
                try {
                    int[] xy = new int[2];
                    getLocationInWindow(xy);
                    windowEvent.setLocation(xy[0] + event.getX(), xy[1] + event.getY());
                    session.handleTouch(windowEvent);
                } finally {
                    windowEvent.recycle();
                }
                if (actionMasked != 1 && actionMasked != 3) {
                    return true;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                return true;
            }
        }
        // A DOWN inside the overlay's touch bounds starts a resize, if the cells left to the right
        // of and below the folder still allow a multi-cell span.
        if (event != null && event.getActionMasked() == 0 && dropTargetVisible) {
            DropTargetView overlay = dropTargetOverlay;
            if (overlay != null) {
                float x = event.getX();
                float y = event.getY();
                if (overlay.touchBounds.contains(x, y) && this.host != null && itemInfo != null) {
                    ViewParent parent = getParent();
                    if (parent instanceof ItemModel) {
                        ItemModel gridHost = (ItemModel) parent;
                        int gridColumns = Math.max(1, gridHost.getGridSpec().getGridCol());
                        int gridRows = Math.max(1, gridHost.getGridSpec().getGridRow());
                        // Position in the parent grid from cellIndex. With 5 columns, index 7 is
                        // cellX 2, cellY 1, so maxSpanX is 3.
                        int cellX = Math.max(0, itemInfo.cellIndex % gridColumns);
                        int cellY = Math.max(0, itemInfo.cellIndex / gridColumns);
                        int maxSpanX = Math.max(1, gridColumns - cellX);
                        int maxSpanY = Math.max(1, gridRows - cellY);
                        if (LayoutUtils.isMultiCell(maxSpanX, maxSpanY)) {
                            DualStateHolder controller = (DualStateHolder) AppContainer.instance.get(DualStateHolder.class);
                            if (controller != null) {
                                // The folder leaves edit mode through the inherited call, so the
                                // overlay is not shown again. The parent is kept from intercepting
                                // the drag.
                                dragging = true;
                                dragPending = false;
                                dropTargetVisible = false;
                                super.setEditMode(false);
                                invalidate();
                                ViewParent parent1 = getParent();
                                if (parent1 != null) {
                                    parent1.requestDisallowInterceptTouchEvent(true);
                                }
                                HapticUtils.vibrate(10L, 170);
                                int[] xy = new int[2];
                                getLocationInWindow(xy);
                                int spanX = Math.max(1, Math.round(itemInfo.spanX));
                                int spanY = Math.max(1, Math.round(itemInfo.spanY));
                                // The request carries the window position, cell size, view size,
                                // the touch's distance to the bottom-right corner, the maximum
                                // spans and the current spans.
                                TrackingEvent request = new TrackingEvent(new Point(xy[0], xy[1]), gridHost.getGridSpec().getCellWidth(), gridHost.getGridSpec().getCellHeight(), getWidth(),
                                        getHeight(), getWidth() - event.getX(), getHeight() - event.getY(), maxSpanX, maxSpanY,
                                        spanX, spanY);
                                controller.leftState.set(this);
                                BaseLauncherActivity activity = (BaseLauncherActivity) this.host;
                                activity.root.touchController.stateMachine.state = 6;
                                ((EventBus) activity.getLauncherModel().eventBus).post(new UiEvent(16, 11, 1, new EventPayload(1, request)));
                                return true;
                            }
                        }
                    }
                }
            }
        }
        if (event != null) {
            int actionMasked = event.getActionMasked();
            if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                GridState pageState = getPreviewPageState();
                if (pageState != null && "scroll_canvas".equals(pageState.openMode)) {
                    GridState scrollState = getPreviewPageState();
                    float noOffset = 0.0F;
                    // A new touch cancels any settle animation and starts from the committed first
                    // index with no offset.
                    if (actionMasked == 0) {
                        ValueAnimator animator = this.settleAnimator;
                        if (animator != null) {
                            this.settleAnimator = null;
                            animator.cancel();
                        }
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        int first = canvasFirstIndex;
                        scrollStartIndex = first;
                        scrollTargetIndex = first;
                        scrolling = false;
                        applyScrollPosition(first, 0.0F);
                    } else if (actionMasked == 2) {
                        float dx = event.getX() - touchDownX;
                        float dy = event.getY() - touchDownY;
                        boolean isVertical = isVerticalScroll();
                        float primary;
                        if (isVertical) {
                            primary = dy;
                        } else {
                            primary = dx;
                        }
                        float secondary = !isVertical ? dy : dx;
                        int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        // Scrolling starts once movement along the scroll axis passes the touch
                        // slop and is larger than the cross-axis movement. From then on the parent
                        // may not intercept.
                        if (!scrolling && Math.abs(primary) > scaledTouchSlop && Math.abs(primary) > Math.abs(secondary)) {
                            scrolling = true;
                            ViewParent parent = getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        if (scrolling) {
                            float step = getScrollStepPx(scrollState, isVertical);
                            if (step > 0.0F) {
                                // Rows or columns dragged so far. With a 60-pixel step, 150 pixels
                                // up and 3 columns (vertical): steps 2.5, rounded 3, whole 2. The
                                // target index is the start plus 9, and the displayed index is the
                                // start plus 6 with a leftover offset of 2*60 - 150 = -30. If
                                // clamping moves the index, the offset is 0.
                                float steps = -primary / step;
                                int rounded = Math.round(steps);
                                int whole = (int) (steps >= 0.0F ? Math.floor(steps) : Math.ceil(steps));
                                int stride = Math.max(1, isVertical ? scrollState.columns : scrollState.rows);
                                scrollTargetIndex = clampScrollOffset(scrollStartIndex + rounded * stride, scrollState, getPreviewItems().size());
                                int target = scrollStartIndex + stride * whole;
                                int clamped = clampScrollOffset(target, scrollState, getPreviewItems().size());
                                applyScrollPosition(clamped, target == clamped ? whole * step + primary : noOffset);
                            }
                            return true;
                        }
                    } else if (actionMasked == 1 || actionMasked == 3) {
                        boolean wasScrolling = scrolling;
                        scrolling = false;
                        // Commits the rounded target. The offset keeps the grid where it was
                        // drawn: displayed row 6/3 = 2, plus 30/60, is 2.5; target row 9/3 = 3;
                        // offset (3 - 2.5) * 60 = 30. That gives a 130 ms decelerating animation
                        // from 30 to 0, and offsets under 0.5 px snap at once.
                        if (wasScrolling) {
                            int target = scrollTargetIndex;
                            ValueAnimator animator = this.settleAnimator;
                            if (animator != null) {
                                this.settleAnimator = null;
                                animator.cancel();
                            }
                            boolean isVertical = isVerticalScroll();
                            float step = getScrollStepPx(scrollState, isVertical);
                            int stride = Math.max(1, isVertical ? scrollState.columns : scrollState.rows);
                            int first = clampScrollOffset(target, scrollState, getPreviewItems().size());
                            canvasFirstIndex = first;
                            scrollTargetIndex = first;
                            if (!(step <= 0.0F) && stride > 0) {
                                float displayed = displayedScrollIndex;
                                float strideF = stride;
                                float offset = (first / strideF - (displayed / strideF - scrollVelocity / step)) * step;
                                if (Math.abs(offset) < 0.5F) {
                                    applyScrollPosition(first, 0.0F);
                                } else {
                                    applyScrollPosition(first, offset);
                                    long duration = step <= 0.0F ? 90L
                                            : Math.round(Math.min(1.0F, Math.abs(offset) / step) * 80.0F + 90.0F);
                                    ValueAnimator settle = ValueAnimator.ofFloat(offset, 0.0F);
                                    settle.setDuration(duration);
                                    settle.setInterpolator(new DecelerateInterpolator(1.35F));
                                    settle.addUpdateListener(new ScrollSettleUpdateListener(this, first));
                                    boolean[] cancelled = {false};
                                    settle.addListener(new ScrollSettleListener(this, cancelled, first, 0));
                                    this.settleAnimator = settle;
                                    settle.start();
                                }
                            } else {
                                applyScrollPosition(first, 0.0F);
                            }
                        }
                        // A finished scroll clears the recorded touch, so no click launches an
                        // item.
                        if (wasScrolling) {
                            lastTouchX = -1.0F;
                            lastTouchY = -1.0F;
                            return true;
                        }
                    }
                }
            }
        }
        // DOWN and UP positions are stored for performFolderClick on large folders.
        if (event != null && (event.getActionMasked() == 0 || event.getActionMasked() == 1) && LayoutUtils.isMultiCellEvent(itemInfo)) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final int getItemType() {
        return 11;
    }

    /**
     * Moves the icon left by the difference between the icon's own inset and the inset of the
     * given rect. An icon of 100 (inset 5) in a 266-wide rect (inset 13) moves 8 pixels left.
     */
    @Override
    public final float getIconLeft(Rect rect) {
        float left = super.getIconLeft(rect);
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            int iconSize = this.iconSizePx;
            if (iconSize > 0) {
                left += (float) (getPreviewInsetPx(iconSize) - getPreviewInsetPx(rect.width()));
            }
        }
        return left;
    }

    /**
     * Returns -1 for slots outside the grid or on the special slot. In "scroll_canvas" mode, slots
     * count from canvasFirstIndex.
     */
    public final int getListIndexForCanvas(int slot, GridState gridState) {
        if (slot >= 0 && slot < gridState.itemCount && (!gridState.hasSpecialSlot || slot != gridState.specialIndex)) {
            if ("scroll_canvas".equals(gridState.openMode)) {
                return canvasFirstIndex + slot;
            }
            return slot;
        }
        return -1;
    }

    /**
     * One cell plus one gap along the scroll axis. A 240-wide preview with 3 columns, a 6-pixel
     * gap and 24-pixel padding has 60-pixel cells, so the step is 66. It returns 0 when the
     * preview or its cells have no size, which disables drag scrolling.
     */
    public final float getScrollStepPx(GridState gridState, boolean isVertical) {
        RectF bounds = getPreviewBoundsF();
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        if (width > 0 && height > 0) {
            float gapFraction = getPreviewGapFraction();
            float paddingFraction = getEffectRadiusFraction();
            float widthF = width;
            int gapX = (int) (widthF * gapFraction);
            int gapY = (int) (height * gapFraction);
            int columns = gridState.columns;
            int doublePadding = (int) (widthF * paddingFraction) * 2;
            int cellWidth = (width - (columns - 1) * gapX - doublePadding) / columns;
            int rows = gridState.rows;
            int cellHeight = (height - (rows - 1) * gapY - doublePadding) / rows;
            if (cellWidth > 0 && cellHeight > 0) {
                if (isVertical) {
                    return cellHeight + gapY;
                }
                return cellWidth + gapX;
            }
        }
        return 0.0F;
    }

    /**
     * While the token resolves, the bounds are its cell rect moved up by the top padding.
     */
    @Override
    public Rect getBounds() {
        PreviewHit hit = resolvePreviewItemFromToken(launchSourceToken);
        if (hit == null) {
            return super.getBounds();
        }
        Rect rect = new Rect((Rect) hit.bounds);
        rect.offset(0, -getPaddingTop());
        return rect;
    }

    public int getFolderBgColor() {
        ColorDrawable background = folderBackground;
        if (background != null) {
            return background.getColor();
        }
        return 0;
    }

    /**
     * Uses the screen location, not the window location, with the same geometry as
     * getFolderBoundsInWindow.
     */
    public Rect getFolderBgVisibleRectOnScreen() {
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        return getFolderBoundsInWindow(xy);
    }

    /**
     * Read-only accessors expose state set by drawFrostBackground, updateLargeFolderLayout and the
     * token code.
     */
    public String getLargeFolderBackgroundBlurFallbackReasonForBridge() {
        return blurFallbackReason;
    }

    public int getLargeFolderBackgroundMaterialTierForBridge() {
        return materialTier;
    }

    public float getLargeFolderBgCornerRadiusPxForBridge() {
        return cornerRadiusPx;
    }

    public int getLargeFolderCanvasFirstIndex() {
        return canvasFirstIndex;
    }

    public LaunchSourceToken getLargeFolderLaunchSourceTokenForBridge() {
        return launchSourceToken;
    }

    public int getLargeFolderReferenceDrawablePaddingPxForBridge() {
        return drawablePaddingPx;
    }

    public int getLargeFolderReferenceIconSizePxForBridge() {
        return iconSizePx;
    }

    public int getLargeFolderReferenceLabelTextSizePxForBridge() {
        return labelTextSizePx;
    }

    public String getResolvedFolderShapeForBridge() {
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
        return resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false)));
    }

    /**
     * No horizontal padding is reported while a token's cell resolves.
     */
    @Override
    public float getValidPaddingHorizontal() {
        if (resolvePreviewItemFromToken(launchSourceToken) != null) {
            return 0.0F;
        }
        return super.getValidPaddingHorizontal();
    }

    /**
     * A token is dropped, here and in the delegate's launch state, when a large folder never held
     * its item out of the preview.
     */
    @Override
    public final Parcelable createLaunchState() {
        if (launchSourceToken != null && LayoutUtils.isMultiCellEvent(itemInfo) && !hasSourceToken) {
            launchSourceToken = null;
            delegate.launchState.sourceToken = null;
        }
        return LaunchStates.capture(this);
    }

    /**
     * Moves the icon top by the inset difference in the direction opposite to getIconLeft.
     */
    @Override
    public final float getIconTop(Rect rect) {
        float top = getPaddingTop();
        return LayoutUtils.isMultiCellEvent(itemInfo) && iconSizePx > 0 ? top + (getPreviewInsetPx(rect.width()) - getPreviewInsetPx(iconSizePx)) : top;
    }

    /**
     * True only when the layer's live source bitmap is the same object as the cache's current
     * bitmap: the blur bitmap for mode 1, the liquid bitmap for any other mode.
     */
    public final boolean isFrostBitmapCurrent(int mode) {
        PopupBackgroundDrawable layer = frostLayer;
        if (layer != null) {
            Bitmap source = layer.sourceBitmap;
            if (source != null && !source.isRecycled()) {
                BlurCache blurCache = BlurCache.getInstance();
                Bitmap bitmap;
                if (mode == 1) {
                    bitmap = blurCache.getBlurBitmap();
                } else {
                    bitmap = blurCache.getLiquidBitmap();
                }
                if (bitmap != null && layer.sourceBitmap == bitmap) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Frost layers invalidate the whole view. Every other drawable goes through the inherited
     * handling.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (drawable == frostLayer) {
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
     * Large folders report the layout's icon size once computed. Otherwise the rect width is used.
     */
    @Override
    public final float getIconSize(Rect rect) {
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            int iconSize = this.iconSizePx;
            if (iconSize > 0) {
                return iconSize;
            }
        }
        return rect.width();
    }

    @Override
    public final void onActivityChanged(LauncherActivityInfo info) {
        onActivityUpdated(info);
    }

    /**
     * Rebuilds the folder background every call. Large folders never use a path shape. Small
     * folders use one when the tier is 1 or 3, or in layout mode 1 on a device that is neither low
     * on RAM nor power saving. The 100-unit path is recreated only when something changed, and the
     * size cache is reset so the inset is recomputed.
     */
    public final void refreshBackground() {
        (folderBackground = new FolderBackgroundDrawable()).bindHost(host);
        boolean largeFolder = LayoutUtils.isMultiCellEvent(itemInfo);
        ShapedIconDrawable fizzRunnable = null;
        if (largeFolder) {
            usePathShape = false;
        } else {
            DeviceProfile deviceProfile = DeviceProfile.obtain(getContext(), isCrossWindowBlurEnabled());
            int tier = AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), deviceProfile);
            boolean pathShape = true;
            if (tier != 3 && tier != 1 && (AppUtils4.getLayoutMode() != 1 || deviceProfile.isLowRamDevice || deviceProfile.isPowerSaving)) {
                pathShape = false;
            }
            String shape;
            if (pathShape) {
                IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                shape = resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false)));
            } else {
                shape = null;
            }
            if (pathShape != usePathShape || !pathShape || shapePath == null || !shape.equals(appliedShapeKey)) {
                usePathShape = pathShape;
                if (pathShape) {
                    appliedShapeKey = shape;
                    shapePath = ShapePathFactory.createPath(shape, 100.0F, 100.0F, 100.0F);
                    lastWidthPx = -1;
                    lastHeightPx = -1;
                } else {
                    appliedShapeKey = null;
                    releaseFrostLayer();
                    clearFrostState();
                }
            }
        }
        Drawable foreground;
        // Large folders draw their preview separately, so both layers of the shaped drawable are
        // transparent. A small folder draws previewState inside it, with a transparent background
        // when path-shaped; otherwise folderBackground is the background and the frost state is
        // cleared.
        if (LayoutUtils.isMultiCellEvent(itemInfo)) {
            foreground = new ColorDrawable(0);
        } else {
            foreground = previewState;
            if (foreground == null) {
                foreground = new ColorDrawable(0);
            }
        }
        ColorDrawable background = folderBackground;
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) {
            if (usePathShape) {
                background = new ColorDrawable(0);
            } else {
                materialTier = 0;
                blurFallbackReason = "not_large_folder";
                overlayTintColor = 0;
                clearFrostState();
                releaseFrostLayer();
            }
        } else {
            blurFallbackReason = "pending_draw";
            clearFrostState();
            background = new ColorDrawable(0);
        }
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
        String shape = resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false)));
        if (host != null) {
            fizzRunnable = new ShapedIconDrawable(background, foreground, 0, shape, false, false);
            fizzRunnable.setIconMode(0);
        }
        // Without a host no drawable is built, and the current icon stays.
        if (fizzRunnable == null) {
            return;
        }
        setFolderIcon(fizzRunnable, itemInfo.title);
        updateLargeFolderLayout();
    }

    /**
     * Keys are built from the activity's component and from its user serial and package; the
     * update runs on the main thread.
     */
    @Override
    public final void onActivityUpdated(LauncherActivityInfo info) {
        if (info == null) {
            return;
        }
        String componentKey = ApkSigningBlockVerifier.buildLauncherKey(info);
        String userKey = ApkSigningBlockVerifier.buildLongKey(UserSerials.instance.getSerialNumber(info.getUser()), info.getComponentName().getPackageName());
        ThreadUtils.runOnMainThread(new ActivityUpdateRunnable(this, componentKey, userKey, 28));
    }

    /**
     * Keys that fail to parse are ignored. The update runs only when the component, or at least
     * the package, exists for that user.
     */
    @Override
    public final void onShortcutChanged(String key) {
        if (!TextUtils.isEmpty(key) && this.host != null) {
            String packageName;
            String componentName;
            long userSerial;
            try {
                packageName = ApkSigningBlockVerifier.parsePackageName(key);
                componentName = ApkSigningBlockVerifier.parseComponentName(key);
                userSerial = ApkSigningBlockVerifier.parseUserSerial(key);
            } catch (RuntimeException e) {
                return;
            }
            BaseLauncherActivity activity = (BaseLauncherActivity) this.host;
            boolean hasComponent = ComponentLookup.hasComponent(activity, componentName, userSerial);
            if (!hasComponent) {
                BaseLauncherActivity activity2 = (BaseLauncherActivity) this.host;
                if (!ComponentLookup.hasPackage(activity2, packageName, userSerial)) {
                    return;
                }
            }
            ThreadUtils.runOnMainThread(new IconUpdateRunnable(this, hasComponent, key, 6));
        }
    }

    /**
     * A large folder with frost marks a wash as pending and drops frostDrawable, so the next draws
     * wait for the transition. In layout mode 2 the blur cache is refreshed.
     */
    public final void openFolder() {
        if (!usePathShape && LayoutUtils.isMultiCellEvent(itemInfo) && (frostDrawable != null || transitionWashPending)) {
            transitionWashPending = true;
            clearFrostState();
            invalidate();
        }
        if (AppUtils4.getLayoutMode() == 2) {
            BlurCache.getInstance().requestUpdate(null);
        }
        // The request geometry uses the screen location.
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        Drawable icon = this.iconDrawable;
        int iconWidth = icon != null ? icon.getBounds().width() : 0;
        Rect rect = getFolderBoundsInWindow(xy);
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        FolderOpenRequest request = new FolderOpenRequest(itemInfo, centerX, centerY, iconWidth, rect.left, rect.top, rect.width(), rect.height());
        boolean largeFolder = LayoutUtils.isMultiCellEvent(itemInfo);
        ArrayList snapshots = new ArrayList<>();
        if (previewState != null && rect.width() > 0 && rect.height() > 0) {
            ArrayList drawables = previewState.drawables;
            if (drawables != null && !drawables.isEmpty()) {
                GridState gridState;
                if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                    gridState = getPreviewPageState();
                } else {
                    gridState = null;
                }
                int rows;
                if (gridState != null) {
                    rows = gridState.rows;
                } else {
                    rows = previewState.rows;
                }
                int columns;
                if (gridState != null) {
                    columns = gridState.columns;
                } else {
                    columns = previewState.columns;
                }
                int visible;
                if (gridState != null) {
                    visible = getVisibleSlotCount(getPreviewItems().size(), gridState);
                } else {
                    visible = drawables.size();
                }
                int width = rect.width();
                int height = rect.height();
                float left = rect.left;
                float top = rect.top;
                float gapFraction;
                if (gridState != null) {
                    gapFraction = getPreviewGapFraction();
                } else {
                    gapFraction = previewState.gapRatio;
                }
                float paddingFraction = gridState != null ? getEffectRadiusFraction() : previewState.paddingRatio;
                float widthF = width;
                int gapX = (int) (widthF * gapFraction);
                int gapY = (int) (height * gapFraction);
                int paddingPx = (int) (widthF * paddingFraction);
                int doublePadding = paddingPx * 2;
                int cellWidth = (width - (columns - 1) * gapX - doublePadding) / columns;
                int cellHeight = (height - (rows - 1) * gapY - doublePadding) / rows;
                for (int row = 0; row < rows; row++) {
                    for (int column = 0; column < columns; column++) {
                        // Leaving the column loop on the first index past the visible count is
                        // enough: later rows start at higher indices and leave at once.
                        int index = row * columns + column;
                        if (index >= visible) {
                            break;
                        }
                        int slot;
                        if (gridState != null) {
                            // Large folders look up the drawable by list index but keep the cell
                            // position as the slot.
                            int listIndex = getListIndexForCanvas(index, gridState);
                            slot = index;
                            index = listIndex;
                        } else {
                            slot = index;
                        }
                        if (index >= 0) {
                            if (index >= drawables.size()) {
                                break;
                            }
                            Drawable drawable = (Drawable) drawables.get(index);
                            if (drawable != null) {
                                long itemId = getItemIdAtIndex(index);
                                // Each cell is snapshotted as a square bitmap of its shorter side,
                                // placed on screen by adding the folder's top-left.
                                int cellLeft = LayoutMath.cellStart(cellWidth, gapX, column, paddingPx);
                                int cellTop = LayoutMath.cellStart(cellHeight, gapY, row, paddingPx);
                                Rect itemRect = LayoutUtils.copyRect(new Rect(cellLeft, cellTop, cellLeft + cellWidth, cellTop + cellHeight));
                                int size = Math.max(1, Math.min(itemRect.width(), itemRect.height()));
                                Bitmap bitmap = WallpaperUtils.drawableToBitmap(drawable, size, size);
                                snapshots.add(new PreviewItemSnapshot(itemId, bitmap, index, slot, -1, "direct_preview", left + itemRect.left,
                                        top + itemRect.top, left + itemRect.right, top + itemRect.bottom));
                            }
                        }
                    }
                }
                // An overflow slot also gets mini snapshots of the items past the visible ones: up
                // to 4 in a "four_grid" layout, otherwise up to 3 stacked cards, each tagged with
                // its position.
                if (gridState != null && gridState.hasSpecialSlot && gridState.showOverflow) {
                    int specialIndex = gridState.specialIndex;
                    if (specialIndex >= 0) {
                        int row = specialIndex / columns;
                        int cellLeft = LayoutMath.cellStart(cellWidth, gapX, specialIndex % columns, paddingPx);
                        int cellTop = LayoutMath.cellStart(cellHeight, gapY, row, paddingPx);
                        Rect slotRect = new Rect(cellLeft, cellTop, cellWidth + cellLeft, cellHeight + cellTop);
                        int remaining = Math.max(0, drawables.size() - visible);
                        boolean fourGrid = "four_grid".equals(gridState.gridStyle);
                        int count;
                        if (fourGrid) {
                            count = LayoutUtils.clamp(Math.max(0, remaining), 0, 4);
                        } else {
                            count = LayoutUtils.clamp(Math.max(0, remaining), 0, 3);
                        }
                        for (int position = 0; position < count; position++) {
                            int index = visible + position;
                            if (index >= 0 && index < drawables.size()) {
                                Drawable drawable = (Drawable) drawables.get(index);
                                if (drawable != null) {
                                    Rect itemRect;
                                    if (fourGrid) {
                                        itemRect = new Rect();
                                        LayoutUtils.computeGridCellRect(slotRect, position, count, itemRect);
                                    } else {
                                        itemRect = new Rect();
                                        LayoutUtils.computeStackedCardRect(slotRect, position, count, itemRect);
                                    }
                                    if (!itemRect.isEmpty()) {
                                        int size = Math.max(1, Math.min(itemRect.width(), itemRect.height()));
                                        Bitmap bitmap = WallpaperUtils.drawableToBitmap(drawable, size, size);
                                        snapshots.add(new PreviewItemSnapshot(getItemIdAtIndex(index), bitmap, index, gridState.specialIndex, position,
                                                fourGrid ? "remaining_grid" : "remaining_stack", left + itemRect.left,
                                                top + itemRect.top, left + itemRect.right, top + itemRect.bottom));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The request also carries the grid geometry, shape and background color. The background
        // bitmap is drawn with that color when it is not fully transparent, and bound to the host
        // otherwise.
        request.previewItems = snapshots;
        if (largeFolder) {
            GridState gridState = getPreviewPageState();
            request.rows = gridState.rows;
            request.columns = gridState.columns;
            request.gapFraction = getPreviewGapFraction();
            request.paddingFraction = getEffectRadiusFraction();
            request.useLegacyGrid = false;
        } else {
            GridDrawable grid = previewState;
            if (grid != null) {
                request.rows = grid.rows;
                request.columns = grid.columns;
                request.gapFraction = grid.gapRatio;
                request.paddingFraction = grid.paddingRatio;
            }
        }
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
        request.shape = resolveFolderShape(hasShapeProvider(iconPackSettings == null ? null : iconPackSettings.getAppliedIconPackPkg(false)));
        ColorDrawable background = folderBackground;
        int color;
        if (background != null) {
            color = background.getColor();
        } else {
            color = 0;
        }
        request.backgroundColor = color;
        request.backgroundBitmap = Color.alpha(color) > 0 ? captureFrostBitmap(request.backgroundColor, true) : captureFrostBitmap(0, false);
        Handler.prepareFolderLaunch(host, (HomeMetadataRepository) ServiceLocator2.getService(HomeMetadataRepository.class, true), itemInfo, new FolderOpenRunnable(0, this, request));
    }

    /**
     * Without a token, a large folder draws its background and preview into a bitmap the size of
     * the icon drawable. The translation maps the drawable's top-left to the bitmap's origin. With
     * a token, the token item's drawable is drawn at its cell size.
     */
    @Override
    public final Bitmap getIconSnapshot() {
        PreviewHit hit = resolvePreviewItemFromToken(launchSourceToken);
        Bitmap bitmap = null;
        Drawable previewDrawable = null;
        if (hit == null) {
            if (LayoutUtils.isMultiCellEvent(itemInfo) && iconDrawable != null && getWidth() > 0 && getHeight() > 0) {
                Rect bounds = iconDrawable.getBounds();
                int width = bounds.width();
                int height = bounds.height();
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    bitmapCanvas.translate(-(getWidth() - width) / 2.0F, -getPaddingTop());
                    drawFrostBackground(bitmapCanvas);
                    drawPreviewItems(bitmapCanvas);
                }
            }
            if (bitmap != null) {
                return bitmap;
            }
            return super.getIconSnapshot();
        }
        // Falls back to the inherited snapshot when the index is outside the grid's drawables.
        Rect mapRect = (Rect) hit.bounds;
        int itemIndex = hit.index;
        if (itemIndex >= 0) {
            GridDrawable grid = previewState;
            if (grid != null) {
                ArrayList drawables = grid.drawables;
                if (drawables != null && itemIndex < drawables.size()) {
                    previewDrawable = (Drawable) drawables.get(itemIndex);
                }
            }
        }
        if (previewDrawable == null) {
            return super.getIconSnapshot();
        }
        return WallpaperUtils.drawableToBitmap(previewDrawable, Math.max(1, mapRect.width()), Math.max(1, mapRect.height()));
    }

    /**
     * Bumps refreshCounter, then rebuilds the preview.
     */
    @Override
    public final void m0(ColorScheme colorScheme) {
        refreshCounter++;
        reloadPreview();
    }

    /**
     * The frost drawable is released through the factory, and the applied parameters go back to
     * their sentinels so the next applyFrostDrawable builds anew.
     */
    public final void clearFrostState() {
        tintWashActive = false;
        hasPreviousBackground = false;
        previousAlpha = 0;
        Drawable frost = this.frostDrawable;
        if (frost != null) {
            FrostDrawableFactory.release(frost);
            this.frostDrawable = null;
        }
        appliedTintColor = 0;
        appliedBlurRadius = -1;
        appliedCornerRadius = -1.0F;
    }

    /**
     * Centers the icon drawable horizontally at the top padding and insets it by 5% of its width
     * on every side. A 300-wide view with a 266x250 drawable and 20 top padding gives (30, 33,
     * 270, 257). Without a sized drawable, it is the centered square of the shorter side.
     */
    public final RectF getPreviewBoundsF() {
        Drawable icon = this.iconDrawable;
        if (icon == null) {
            int boundsMin = Math.min(getWidth(), getHeight());
            float left = (getWidth() - boundsMin) / 2.0F;
            float top = (getHeight() - boundsMin) / 2.0F;
            float size;
            return new RectF(left, top, left + (size = boundsMin), size + top);
        }
        Rect bounds = icon.getBounds();
        int drawableWidth = bounds.width();
        int drawableHeight = bounds.height();
        if (drawableWidth > 0 && drawableHeight > 0) {
            float widthF = drawableWidth;
            int inset = (int) (0.05F * widthF);
            float left = (getWidth() - drawableWidth) / 2.0F + inset;
            float top = getPaddingTop() + inset;
            float doubleInset;
            return new RectF(left, top, widthF + left - (doubleInset = inset * 2), drawableHeight + top - doubleInset);
        }
        int boundsMin = Math.min(getWidth(), getHeight());
        float left = (getWidth() - boundsMin) / 2.0F;
        float top = (getHeight() - boundsMin) / 2.0F;
        float size;
        return new RectF(left, top, left + (size = boundsMin), size + top);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mirrorListener is added once, and only when there are active source ids.
        // listenerRegistered stops duplicate adds across attaches.
        if (!activeSourceIds.isEmpty() && !listenerRegistered) {
            WindowHost host = this.host;
            if (host != null) {
                CacheEntry cacheEntry = (CacheEntry) ((BaseLauncherActivity) host).getLauncherModel().cacheEntry;
                FolderMirrorListener listener = this.mirrorListener;
                cacheEntry.notifier.listeners.add(listener);
                listenerRegistered = true;
            }
        }
        WindowHost host = this.host;
        if (host != null) {
            AppComponents2 callbacks = ((ColorExtractor) ((BaseLauncherActivity) host).getLauncherModel().colorExtractor).callbacks;
            // The callback set is changed under its own lock.
            synchronized (callbacks) {
                ((HashSet) callbacks.serviceContainer).add(this);
            }
        }
        LauncherItemEntity item = this.itemInfo;
        // Resubscribes to the bound folder, since detach released the source.
        if (item != null) {
            subscribeMirrorSource(item.itemId);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Frost state is released before the inherited detach. Background-only mode, the cache
        // listener, the mirror source and the color callback are all cleared, so a later attach
        // starts fresh.
        materialTier = 0;
        blurFallbackReason = "detached";
        overlayTintColor = 0;
        clearFrostState();
        releaseFrostLayer();
        super.onDetachedFromWindow();
        surfaceBackgroundOnly = false;
        if (listenerRegistered) {
            WindowHost host = this.host;
            if (host != null) {
                ((CacheEntry) ((BaseLauncherActivity) host).getLauncherModel().cacheEntry).notifier.listeners.remove(mirrorListener);
                listenerRegistered = false;
            }
        }
        releaseMirrorSource();
        WindowHost host = this.host;
        if (host != null) {
            ((ColorExtractor) ((BaseLauncherActivity) host).getLauncherModel().colorExtractor).unregisterCallback(this);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The background is always painted. In background-only mode, the icon, preview and overlay
        // are skipped.
        drawFrostBackground(canvas);
        if (!surfaceBackgroundOnly) {
            super.onDraw(canvas);
            drawPreviewItems(canvas);
            if (dropTargetVisible) {
                // The overlay is created lazily here too, if it became visible without being
                // created.
                if (dropTargetOverlay == null) {
                    dropTargetOverlay = new DropTargetView(getContext());
                    updateOverlayBounds();
                }
                DropTargetView overlay = dropTargetOverlay;
                int save = canvas.save();
                overlay.draw(canvas);
                canvas.restoreToCount(save);
                return;
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLargeFolderLayout();
        updateOverlayBounds();
    }

    /**
     * Same geometry as getPreviewBoundsF, in integers, offset by the given location, so callers
     * choose window or screen coordinates.
     */
    public final Rect getFolderBoundsInWindow(int[] windowLocation) {
        Drawable icon = this.iconDrawable;
        if (icon == null) {
            int size = Math.min(getWidth(), getHeight());
            float x = windowLocation[0];
            int left = Math.round((getWidth() - size) / 2.0F + x);
            float y = windowLocation[1];
            int top = Math.round((getHeight() - size) / 2.0F + y);
            return new Rect(left, top, left + size, size + top);
        }
        Rect bounds = icon.getBounds();
        int drawableW = bounds.width();
        int drawableH = bounds.height();
        if (drawableW > 0 && drawableH > 0) {
            int paddingPx = (int) (drawableW * 0.05F);
            float x = windowLocation[0];
            int left = Math.round((getWidth() - drawableW) / 2.0F + x + paddingPx);
            int y = windowLocation[1];
            int top = getPaddingTop() + y + paddingPx;
            int doublePadding;
            return new Rect(left, top, drawableW + left - (doublePadding = paddingPx * 2), drawableH + top - doublePadding);
        }
        int size = Math.min(getWidth(), getHeight());
        float x = windowLocation[0];
        int left = Math.round((getWidth() - size) / 2.0F + x);
        float y = windowLocation[1];
        int top = Math.round((getHeight() - size) / 2.0F + y);
        return new Rect(left, top, left + size, size + top);
    }

    /**
     * The layer is released first, so refreshBackground and the next draw build one for the new
     * background.
     */
    @Override
    public final void reloadBackground() {
        releaseFrostLayer();
        refreshBackground();
    }

    /**
     * Without a shape path, the clip is a rounded rect using cornerRadiusPx.
     */
    public final Path buildClipPath(RectF rectF) {
        Path clipPath = this.clipPath;
        clipPath.reset();
        if (shapePath == null) {
            float radius = this.cornerRadiusPx;
            clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            return clipPath;
        }
        Matrix clipMatrix = this.clipMatrix;
        clipMatrix.reset();
        // Shape paths are defined in a 100x100 box.
        clipMatrix.setScale(rectF.width() / 100.0F, rectF.height() / 100.0F);
        clipMatrix.postTranslate(rectF.left, rectF.top);
        shapePath.transform(clipMatrix, clipPath);
        return clipPath;
    }

    @Override
    public void setIconVisibility(boolean visible) {
        // A large folder with a token routes visibility through updateIconVisibility, unforced.
        if (launchSourceToken != null && LayoutUtils.isMultiCellEvent(itemInfo)) {
            updateIconVisibility(visible, false);
            return;
        }
        super.setIconVisibility(visible);
    }

    public void setSurfaceBackgroundOnlyForFolderTransition(boolean surfaceBackgroundOnly) {
        // A repeated value does not trigger a redraw.
        if (this.surfaceBackgroundOnly == surfaceBackgroundOnly) {
            return;
        }
        this.surfaceBackgroundOnly = surfaceBackgroundOnly;
        invalidate();
    }

    /**
     * Returns a hit only for a launchable item in a visible, non-special slot of a large folder.
     * The item rect is copied when the copy is non-empty, and an empty rect gives null.
     */
    public final PreviewHit hitTestItem(float x, float y) {
        if (!LayoutUtils.isMultiCellEvent(itemInfo)) {
            return null;
        }
        GridState previewPageState = getPreviewPageState();
        int slot = getPreviewIndexAt(x, y, previewPageState);
        List items = getPreviewItems();
        int visible = getVisibleSlotCount(items.size(), previewPageState);
        if (!"direct_app_popup"
                .equals(slot >= 0 && visible > 0 && (!previewPageState.hasSpecialSlot || slot != previewPageState.specialIndex) && slot < visible ? "direct_app_popup" : "folder_default")) {
            return null;
        }
        int listIndexForCanvas = getListIndexForCanvas(slot, previewPageState);
        if (listIndexForCanvas >= 0 && listIndexForCanvas < items.size()) {
            LauncherItemEntity item = (LauncherItemEntity) items.get(listIndexForCanvas);
            if (item != null && ItemKinds.isLaunchable(item.kind)) {
                Rect previewItemRect = getPreviewItemRect(slot, previewPageState);
                Rect copyRect = LayoutUtils.copyRect(previewItemRect);
                if (!copyRect.isEmpty()) {
                    previewItemRect = copyRect;
                }
                if (previewItemRect.isEmpty()) {
                    return null;
                }
                return new PreviewHit(listIndexForCanvas, slot, previewItemRect, item);
            }
        }
        return null;
    }

    /**
     * First checks whether the token's cell still holds the same key. If not (for example after a
     * scroll), it searches the visible cells by key. Small folders and a null token give null.
     */
    public final PreviewHit resolvePreviewItemFromToken(LaunchSourceToken launchSourceToken) {
        if (launchSourceToken != null) {
            String key = launchSourceToken.key;
            int index = launchSourceToken.cellIndex;
            if (LayoutUtils.isMultiCellEvent(itemInfo)) {
                GridState previewPageState = getPreviewPageState();
                List items = getPreviewItems();
                int listIndexForCanvas = getListIndexForCanvas(index, previewPageState);
                if (listIndexForCanvas >= 0 && listIndexForCanvas < items.size()) {
                    String key2 = ((LauncherItemEntity) items.get(listIndexForCanvas)).getKey();
                    if (!TextUtils.isEmpty(key) && TextUtils.equals(key, key2)) {
                        Rect previewItemRect = getPreviewItemRect(index, previewPageState);
                        if (!previewItemRect.isEmpty()) {
                            return new PreviewHit(listIndexForCanvas, index, LayoutUtils.copyRect(previewItemRect), (LauncherItemEntity) items.get(listIndexForCanvas));
                        }
                    }
                }
                PreviewHit previewHit = findPreviewItemByKey(key);
                if (previewHit != null) {
                    return previewHit;
                }
            }
        }
        return null;
    }

    /**
     * Tests each cell in slot order, with edges inclusive, in preview-local coordinates. Points in
     * gaps, padding or outside the preview, and negative coordinates, give -1.
     */
    public final int getPreviewIndexAt(float x, float y, GridState gridState) {
        if (!(x < 0.0F) && !(y < 0.0F)) {
            RectF previewBoundsF = getPreviewBoundsF();
            if (previewBoundsF.contains(x, y)) {
                int width = Math.round(previewBoundsF.width());
                int height = Math.round(previewBoundsF.height());
                float previewGapFraction = getPreviewGapFraction();
                float effectRadiusFraction = getEffectRadiusFraction();
                float widthF = width;
                int gapX = (int) (widthF * previewGapFraction);
                int gapY = (int) (height * previewGapFraction);
                int paddingPx = (int) (widthF * effectRadiusFraction);
                int columns = gridState.columns;
                int doublePadding = paddingPx * 2;
                int cellWidth = (width - (columns - 1) * gapX - doublePadding) / columns;
                int rows = gridState.rows;
                int cellHeight = (height - (rows - 1) * gapY - doublePadding) / rows;
                if (cellWidth > 0 && cellHeight > 0) {
                    float localX = x - previewBoundsF.left;
                    float localY = y - previewBoundsF.top;
                    int slotCount = columns * rows;
                    for (int i = 0; i < slotCount; i++) {
                        int stride = gridState.columns;
                        int row = i / stride;
                        int cellLeft = LayoutMath.cellStart(cellWidth, gapX, i % stride, paddingPx);
                        int cellTop = LayoutMath.cellStart(cellHeight, gapY, row, paddingPx);
                        if (localX >= cellLeft && localX <= cellLeft + cellWidth && localY >= cellTop && localY <= cellTop + cellHeight) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Frost drawables that have this view as callback must be verified here so they can
        // invalidate and schedule on it.
        return who == frostLayer || who == frostDrawable || super.verifyDrawable(who);
    }

    /**
     * Cell rect in view coordinates. A 240x240 preview at (30, 30), 3 columns, 60-pixel cells,
     * 6-pixel gap and 24-pixel padding puts slot 5 (row 1, column 2) at left 2*66 + 30 + 24 = 186.
     * Empty for a negative slot or no room.
     */
    public final Rect getPreviewItemRect(int slot, GridState gridState) {
        RectF previewBoundsF = getPreviewBoundsF();
        int width = Math.round(previewBoundsF.width());
        int height = Math.round(previewBoundsF.height());
        if (width > 0 && height > 0 && slot >= 0) {
            float previewGapFraction = getPreviewGapFraction();
            float effectRadiusFraction = getEffectRadiusFraction();
            float widthF = width;
            int gapX = (int) (widthF * previewGapFraction);
            int gapY = (int) (height * previewGapFraction);
            int paddingPx = (int) (widthF * effectRadiusFraction);
            int columns = gridState.columns;
            int doublePadding = paddingPx * 2;
            int cellWidth = (width - (columns - 1) * gapX - doublePadding) / columns;
            int rows = gridState.rows;
            int cellHeight = (height - (rows - 1) * gapY - doublePadding) / rows;
            if (cellWidth > 0 && cellHeight > 0) {
                int row = slot / columns;
                int left = (gapX + cellWidth) * (slot % columns) + Math.round(previewBoundsF.left) + paddingPx;
                int top = (gapY + cellHeight) * row + Math.round(previewBoundsF.top) + paddingPx;
                return new Rect(left, top, cellWidth + left, cellHeight + top);
            }
            return new Rect();
        }
        return new Rect();
    }

    /**
     * Returns the first visible cell whose item key matches and whose rect is non-empty. Empty
     * keys and small folders give null.
     */
    public final PreviewHit findPreviewItemByKey(String s) {
        if (!TextUtils.isEmpty(s) && LayoutUtils.isMultiCellEvent(itemInfo)) {
            GridState previewPageState = getPreviewPageState();
            List items = getPreviewItems();
            int visible = getVisibleSlotCount(items.size(), previewPageState);
            for (int i = 0; i < visible; i++) {
                int listIndexForCanvas = getListIndexForCanvas(i, previewPageState);
                if (listIndexForCanvas >= 0 && listIndexForCanvas < items.size()) {
                    LauncherItemEntity item = (LauncherItemEntity) items.get(listIndexForCanvas);
                    if (item != null && TextUtils.equals(s, item.getKey())) {
                        Rect previewItemRect = getPreviewItemRect(i, previewPageState);
                        if (!previewItemRect.isEmpty()) {
                            return new PreviewHit(listIndexForCanvas, i, LayoutUtils.copyRect(previewItemRect), item);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * An item is in transition if its id is pending in the layout state, or if its key matches the
     * token while the token's item is held out.
     */
    public final boolean isItemInTransition(PagedLayoutStateHolder pagedLayoutStateHolder, LauncherItemEntity launcherItemEntity) {
        long itemId = launcherItemEntity.itemId;
        if (!pagedLayoutStateHolder.pending.contains(itemId)) {
            if (hasSourceToken) {
                LaunchSourceToken token = this.launchSourceToken;
                if (token != null) {
                    String key = launcherItemEntity.getKey();
                    String tokenKey = token.key;
                    if (!TextUtils.isEmpty(tokenKey) && TextUtils.equals(tokenKey, key)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hidden if its key is in hiddenItemIds, or its user-plus-label key is in hiddenLabelKeys.
     */
    public final boolean isItemHidden(LauncherItemEntity launcherItemEntity) {
        if (!hiddenItemIds.contains(launcherItemEntity.getKey())) {
            String userKey = resolveItemLabel(launcherItemEntity);
            if (TextUtils.isEmpty(userKey) || !hiddenLabelKeys.contains(userKey)) {
                return false;
            }
        }
        return true;
    }
}
