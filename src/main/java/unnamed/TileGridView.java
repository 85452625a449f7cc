/*
 * A folder-style launcher tile that draws a grid of icons, shows a summed notification badge and
 * snapshots preview bounds before its bound task runs. Two separate generation counters guard
 * asynchronous work: requestCount for icon reloads started by requestIconReload, and requestId2
 * for key loads started by updateLayout, whose results pass through postLoadIfCurrent and are
 * dropped once a newer load has begun. pendingKeys lists the keys whose badge counts measureCache
 * adds up. changeListener joins the host's notification source on attach, if any key is tracked,
 * and leaves it on detach.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class TileGridView extends BadgeView {

    /**
     * Rows, columns, gap and padding ratios and cell drawables that bindDelegate uses to cut this
     * view's bounds into cells; when null, no own cells are captured.
     */
    public GridDrawable gridSpec;

    // Generation of the latest icon reload request.
    public int requestCount;

    /**
     * True while changeListener is in the listener list; stops attach from adding it twice and
     * detach from removing it when it was never added.
     */
    public boolean listening2;

    // Generation of the latest key load; postLoadIfCurrent drops results of older ones.
    public final AtomicInteger requestId2 = new AtomicInteger();
    // Keys whose badge counts are summed into this view's badge.
    public final ConcurrentHashMap.KeySetView pendingKeys = ConcurrentHashMap.newKeySet();

    public TileGridView(Context context) {
        super(context);
    }

    /**
     * The same instance is added on attach and removed on detach, so the remove matches the add.
     */
    public final RefreshCallback changeListener = new RefreshCallback(this, 1);

    /**
     * Sets the badge to the sum of BadgeStore counts over pendingKeys, or to 0 when the settings
     * service is missing, dots are off, or dots are limited to the home screen. Example: keys with
     * counts 2 and 3 give 5; an empty set gives 0.
     */
    public static void measureCache(TileGridView grid) {
        NotificationDotSettings featureFlags = ((ServiceRegistry2) AppContainer.instance).get(NotificationDotSettings.class);
        if (featureFlags == null || !((Boolean) featureFlags.dotEnabled.getValue())) {
            grid.setCount(0);
            return;
        }
        if (((Boolean) featureFlags.dotHomeOnly.getValue()).booleanValue()) {
            grid.setCount(0);
            return;
        }
        BadgeStore counter = BadgeStore.instance;
        int sum = 0;
        Iterator it = grid.pendingKeys.iterator();
        while (it.hasNext()) {
            sum += counter.countOf((String) it.next());
        }
        grid.setCount(sum);
    }

    /**
     * Forwards one loaded icon only if it belongs to the latest key load: a null icon, a
     * generation other than requestId2's current value, a key missing from keyRanks or a rank
     * outside keys all drop it silently.
     */
    public static void postLoadIfCurrent(TileGridView grid, int generation, HashMap keyRanks, ArrayList keys, GridDrawable gridDrawable, String key, ShapedIconDrawable icon) {
        if (icon == null || grid.requestId2.get() != generation) {
            return;
        }
        Integer rank = (Integer) keyRanks.get(key);
        if (rank == null) {
            return;
        }
        int index = rank.intValue();
        if (index < 0 || index >= keys.size()) {
            return;
        }
        // The rank, not the key, goes to the main-thread runnable, so keyRanks and keys must
        // describe the same ordering.
        ThreadUtils.runOnMainThread(new PostLoadRunnable(grid, generation, rank, keys, gridDrawable, icon, 0));
    }

    @Override
    public final void bind(LauncherHost host, LauncherItemEntity metaData) {
        super.bind(host, metaData);
        new ConcurrentHashMap<>();
    }

    @Override
    public final void bindDelegate() {
        final HomeMetadataRepository fingerprintPolicy = AppContainer.instance.get(HomeMetadataRepository.class);
        // Capture the preview-space grid bounds by walking up to the enclosing
        // FolderPreviewView2 (which holds the gridLayout). The bundle stays
        // null if the bounds are unreadable or no tile was collected.
        FolderPreviewView2 previewView;
        ViewParent parent = getParent();
        while (true) {
            if (parent == null) {
                previewView = null;
                break;
            } else if (parent instanceof FolderPreviewView2) {
                previewView = (FolderPreviewView2) parent;
                break;
            } else {
                parent = parent.getParent();
            }
        }
        final FolderPreviewView2 folderPreviewView2 = previewView;
        PreviewTransition replicaBundle = null;
        // Needs both an enclosing preview with a grid layout and readable screen bounds for this
        // view; otherwise replicaBundle stays null.
        if (previewView != null && previewView.gridLayout != null) {
            RectF gridBounds = FolderPreviewView2.computeBoundsOnScreen(this);
            if (gridBounds != null) {
                ArrayList previewTiles = new ArrayList();
                ArrayList previewTileViews = new ArrayList();
                // Siblings add at most one item each, while this view adds one item per captured
                // cell.
                for (int i = 0; i < previewView.gridLayout.getChildCount(); i++) {
                    View child = previewView.gridLayout.getChildAt(i);
                    if (child != this) {
                        // Siblings count only when they are RoundedHighlightView tiles with
                        // metadata, a non-empty label and readable screen bounds; other children
                        // are skipped with no view reference.
                        if (child instanceof RoundedHighlightView) {
                            RoundedHighlightView tile = (RoundedHighlightView) child;
                            PreviewItem entry = null;
                            LauncherItemEntity info = tile.getMetaData();
                            if (info != null) {
                                String title = info.getLabel();
                                if (title != null && !title.isEmpty()) {
                                    RectF screenRect = FolderPreviewView2.computeBoundsOnScreen(tile);
                                    if (screenRect != null) {
                                        entry = new PreviewItem(title, tile.getBitmap(), screenRect);
                                    }
                                }
                            }
                            if (entry != null) {
                                previewTiles.add(entry);
                                // Weak references keep the bundle from holding views alive; a
                                // sibling view is added only together with its item.
                                previewTileViews.add(new WeakReference(child));
                            }
                        }
                    } else {
                        // This view's own cells are cut from the drawables of its grid spec.
                        GridDrawable gridSpec = this.gridSpec;
                        // Own cells need positive-size bounds, a grid spec with at least one
                        // drawable, and non-empty labels from ApiResponse for this item's key.
                        if (gridSpec != null && !(gridBounds.width() <= 0.0f) && !(gridBounds.height() <= 0.0f) && gridSpec.drawables != null && !gridSpec.drawables.isEmpty()) {
                            ApiResponse info2 = ApiResponse.of(this.itemInfo.key);
                            List titles = info2 == null ? null : info2.labels;
                            if (titles != null && !titles.isEmpty()) {
                                int rows = gridSpec.rows;
                                int cols = gridSpec.columns;
                                int tileWidth = Math.round(gridBounds.width());
                                int tileHeight = Math.round(gridBounds.height());
                                float gapMicros = gridSpec.gapRatio;
                                int gapW = (int) (tileWidth * gapMicros);
                                int gapH = (int) (tileHeight * gapMicros);
                                int padW = (int) (tileWidth * gridSpec.paddingRatio);
                                // Cell size is the bounds minus the gaps between cells and padding
                                // on both sides, split evenly with integer truncation; vertical
                                // padding also comes from the width. Example: width 100, 3
                                // columns, gap ratio 0.05 and padding ratio 0.1 give gapW 5, padW
                                // 10 and cellW (100 - 10 - 20) / 3 = 23.
                                int cellW = ((((tileWidth - (gapW * (cols - 1))) - (padW * 2)) / cols));
                                int cellH = ((((tileHeight - (gapH * (rows - 1))) - (padW * 2)) / rows));
                                // Large gaps or padding can push a size to zero or below, and then
                                // no own cells are captured.
                                if (cellW > 0 && cellH > 0) {
                                    outer:
                                    for (int row = 0; row < rows; row++) {
                                        for (int col = 0; col < cols; col++) {
                                            // Cells are numbered row-major and matched by index to
                                            // drawables and titles; the loops stop at the end of
                                            // the shorter list, so a 2x2 grid with 3 drawables
                                            // fills cells 0, 1 and 2. A cell with a null drawable
                                            // or empty title is skipped but still uses its index.
                                            int n = (row * cols) + col;
                                            if (n >= gridSpec.drawables.size() || n >= titles.size()) {
                                                break outer;
                                            }
                                            Drawable drawable = (Drawable) gridSpec.drawables.get(n);
                                            String title2 = (String) titles.get(n);
                                            if (drawable != null && title2 != null && !title2.isEmpty()) {
                                                int cx = LayoutMath.cellStart(cellW, gapW, col, padW);
                                                int cy = LayoutMath.cellStart(cellH, gapH, row, padW);
                                                // Each drawable is rendered at exactly one cell's
                                                // size, and its rect is the cell offset from the
                                                // top-left corner of this view's screen bounds.
                                                Bitmap bitmap = WallpaperUtils.drawableToBitmap(drawable, cellW, cellH);
                                                RectF tileRect = new RectF(gridBounds.left + cx, gridBounds.top + cy, gridBounds.left + cx + cellW, gridBounds.top + cy + cellH);
                                                previewTiles.add(new PreviewItem(title2, bitmap, tileRect));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This view's own reference is added even when no cell was captured.
                        previewTileViews.add(new WeakReference(child));
                    }
                }
                // A bundle is built only if some item was collected and this view has metadata;
                // its anchor is a weak reference to the nearest ContextTask above the preview, or
                // null if there is none.
                if (!previewTiles.isEmpty() && this.getMetaData() != null) {
                    ViewParent parent2 = folderPreviewView2.getParent();
                    ContextTask ownerHost = null;
                    while (true) {
                        if (parent2 == null) {
                            break;
                        }
                        if (parent2 instanceof ContextTask) {
                            ownerHost = (ContextTask) parent2;
                            break;
                        }
                        parent2 = parent2.getParent();
                    }
                    long ownerId = this.getMetaData().id;
                    replicaBundle = new PreviewTransition();
                    replicaBundle.id = ownerId;
                    replicaBundle.bounds = gridBounds;
                    replicaBundle.previewItems = previewTiles;
                    replicaBundle.previewViews = previewTileViews;
                    replicaBundle.anchorRef = ownerHost == null ? null : new WeakReference(ownerHost);
                }
            }
        }
        final PreviewTransition previewReplicaBundle2 = replicaBundle;

        // Runs whether or not a bundle was built, passing null when no snapshot was taken.
        AppUtils5.runIfUnlocked(host, fingerprintPolicy, itemInfo, new UiTaskRunner(4, this, previewReplicaBundle2));
    }

    @Override
    public final void requestIconReload(String bitmapVersion, int vmoWeekIndex, ColorScheme localizer) {
        if (itemInfo == null) {
            return;
        }
        // Pre-increment, so the first request gets generation 1; the handler receives the value
        // the counter had at this call.
        final int generation = ++requestCount;
        HoloGridController controller = new HoloGridController(25, false);
        controller.holder = new TileGridWorker(this, 1);
        controller.data = new ListingResponseHandler(this, generation, bitmapVersion, localizer, vmoWeekIndex);
        controller.start();
    }

    @Override
    public final void updateLayout() {
        // Atomic because postLoadIfCurrent reads requestId2 from load callbacks; each call makes
        // all earlier generations stale.
        int generation = requestId2.incrementAndGet();
        HoloGridController controller = new HoloGridController(25, false);
        controller.holder = new TileGridWorker(this, 0);
        controller.data = new ResultHandler(this, generation);
        controller.start();
    }

    @Override
    public final int getTileType() {
        return 12;
    }

    @Override
    public final void requestThemeIcon(ColorScheme localizer) {
        // Bumps requestCount so no earlier requestIconReload generation equals it any more, then
        // starts a fresh key load rather than an icon reload.
        requestCount += 1;
        updateLayout();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribe only while attached and tracking at least one key.
        if (!pendingKeys.isEmpty() && !this.listening2 && this.host != null) {
            ((NotificationListener) this.host.getLauncherModel().notificationSource).changeNotifier.listeners.add(changeListener);
            // Set only after adding, so detach removes exactly what was added.
            this.listening2 = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing was added, or there is no host to reach the list; in the latter case listening2
        // stays true.
        if (!this.listening2 || this.host == null) {
            return;
        }
        ((NotificationListener) this.host.getLauncherModel().notificationSource).changeNotifier.listeners.remove(changeListener);
        this.listening2 = false;
    }

    @Override
    public final boolean isFolderType() {
        return true;
    }
}
