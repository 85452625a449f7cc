/*
 * A folder-style launcher icon that draws a grid of icons and shows a badge summing notification
 * counts over its keys. Two counters keep asynchronous work in order. updateLayout bumps
 * generation before dispatching a LayoutLoadTask, and postLoadedIcon drops results whose
 * generation is stale. loadBadge and updateBadge bump requestVersion, whose new value travels with
 * each page load. While attached and holding keys, the view listens to the launcher's notification
 * change notifier. onDrop captures on-screen bitmaps of its own cells and of sibling app icons
 * into a BurstSnapshot, which it hands to a task run through AppUtils5.runIfUnlocked.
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

public final class IconGridView extends BadgeView {
    /**
     * Bumped by each updateLayout. postLoadedIcon ignores icons loaded under an older value.
     */
    public final AtomicInteger generation = new AtomicInteger();
    /**
     * Thread-safe set of keys whose badge counts are summed; it also decides whether the view
     * registers for notification changes on attach.
     */
    public final ConcurrentHashMap.KeySetView pendingKeys = ConcurrentHashMap.newKeySet();
    /**
     * Incremented by updateBadge and loadBadge, so the value carried by each page load differs
     * from that of the loads before it.
     */
    public int requestVersion;
    public FolderPreviewDrawable gridLayout;
    /**
     * True only while listener is in the notifier's list; it keeps the listener from being added
     * twice or removed when it was never added.
     */
    public boolean isListening;
    /** The labels of the last page load shown. */
    public LabelBatch labels;
    public final RefreshCallback listener = new RefreshCallback(this, 1);

    public IconGridView(Context context) {
        super(context);
    }

    /**
     * The count is 0 when settings are absent, dotEnabled is false, or dotHomeOnly is true.
     * Otherwise it is the sum of BadgeStore counts over pendingKeys; for example, keys with 2 and
     * 3 give 5. The set's iterator is weakly consistent, so a key added during the sum may or may
     * not be counted.
     */
    public static void refreshBadgeCount(IconGridView view) {
        ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
        NotificationDotSettings settings = registry.get(NotificationDotSettings.class);
        int count = 0;
        if (settings != null && (Boolean) settings.dotEnabled.getValue()) {
            if ((Boolean) settings.dotHomeOnly.getValue()) {
                view.setCount(0);
                return;
            }

            Iterator iterator = view.pendingKeys.iterator();
            BadgeStore store = BadgeStore.instance;

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                count += store.countOf(key);
            }

            view.setCount(count);
        } else {
            view.setCount(0);
        }

    }

    /**
     * Drops the icon if it is null, if updateLayout has moved generation on since the load began,
     * or if the key has no index inside icons. Otherwise it posts the icon to the main thread
     * through DispatchTask3, along with the same generation.
     */
    public static void postLoadedIcon(IconGridView view, int generation, HashMap indexByKey, ArrayList icons, FolderPreviewDrawable grid, String key, ShapedIconDrawable drawable) {
        if (drawable != null && view.generation.get() == generation) {
            Integer index = (Integer) indexByKey.get(key);
            if (index != null && index >= 0 && index < icons.size()) {
                ThreadUtils.runOnMain(new DispatchTask3(view, generation, index, icons, grid, drawable, 0));
            }

        }
    }

    /**
     * The result itself is not read; any update bumps requestVersion and rebuilds the layout.
     */
    @Override
    public final void updateBadge(AppsResult result) {
        ++this.requestVersion;
        this.updateLayout();
    }

    @Override
    public final void bind(ComponentContext context, LauncherItemEntity metadata) {
        super.bind(context, metadata);
        new ConcurrentHashMap();
    }

    /**
     * Looks for the nearest FolderPreviewView ancestor. If there is none, or it has no gridLayout,
     * or this view has no screen rect, dropInfo stays null and the runIfUnlocked call still
     * happens.
     */
    @Override
    public final void onDrop() {
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);

        FolderPreviewView folder = null;
        for (ViewParent parent = this.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof FolderPreviewView) {
                folder = (FolderPreviewView) parent;
                break;
            }
        }

        BurstSnapshot dropInfo = null;
        if (folder != null && folder.gridLayout != null) {
            RectF bounds = FolderPreviewView.getContentRectOnScreen(this);
            if (bounds != null) {
                ArrayList snapshots = new ArrayList();
                ArrayList views = new ArrayList();

                // Walks the folder grid's children in order. This view adds one snapshot per grid
                // cell and is always added to views. Other AppIconView children add one snapshot
                // each and join views only when a snapshot was made. All other children are
                // skipped.
                for (int childIndex = 0; childIndex < folder.gridLayout.getChildCount(); ++childIndex) {
                    View child = folder.gridLayout.getChildAt(childIndex);
                    if (child == this) {
                        gridSnapshots: {
                            FolderPreviewDrawable grid = this.gridLayout;
                            // Zero-size bounds would give zero-size cells, so cell capture is
                            // skipped, but this view is still added to views.
                            if (grid == null || bounds.width() <= 0.0F || bounds.height() <= 0.0F) {
                                break gridSnapshots;
                            }

                            ArrayList drawables = grid.drawables;
                            if (drawables != null && !drawables.isEmpty()) {
                                ParsedSpec spec = ParsedSpec.parse(this.itemData.intentSpec);
                                List keys = null;
                                if (spec != null) {
                                    keys = spec.values;
                                }

                                // Keys come from the values of the item's parsed intentSpec and
                                // are paired with drawables by index.
                                if (keys != null && !keys.isEmpty()) {
                                    int rows = grid.rows;
                                    int columns = grid.columns;
                                    int width = Math.round(bounds.width());
                                    int height = Math.round(bounds.height());
                                    float widthF = (float) width;
                                    float spacingRatio = grid.sizeRatio;
                                    // sizeRatio sets the spacing and spacingRatio sets the
                                    // padding, and the padding is taken from the width for both
                                    // axes. For example, with bounds of 100x100, sizeRatio 0.1,
                                    // spacingRatio 0.05 and a 2x2 grid, spacing is 10, padding is
                                    // 5, and cellWidth = (100 - 10 - 10) / 2 = 40.
                                    int horizontalSpacing = (int) (widthF * spacingRatio);
                                    int verticalSpacing = (int) ((float) height * spacingRatio);
                                    int padding = (int) (grid.spacingRatio * widthF);
                                    int cellWidth = (width - (columns - 1) * horizontalSpacing - padding * 2) / columns;
                                    int cellHeight = (height - (rows - 1) * verticalSpacing - padding * 2) / rows;
                                    if (cellWidth > 0 && cellHeight > 0) {
                                        cells:
                                        for (int row = 0; row < rows; ++row) {
                                            for (int column = 0; column < columns; ++column) {
                                                // Cells are filled row by row. The first index past
                                                // either list ends both loops, so with a 2x2 grid
                                                // and 3 drawables, index 3 stops the walk.
                                                int index = row * columns + column;
                                                if (index >= drawables.size() || index >= keys.size()) {
                                                    break cells;
                                                }

                                                Drawable drawable = (Drawable) drawables.get(index);
                                                String key = (String) keys.get(index);
                                                // A null drawable, a null key or an empty key skips
                                                // only that cell.
                                                if (drawable != null && key != null && !key.isEmpty()) {
                                                    int offsetX = ConcatHelpers.hashMix(cellWidth, horizontalSpacing, column, padding);
                                                    int offsetY = ConcatHelpers.hashMix(cellHeight, verticalSpacing, row, padding);
                                                    float left = bounds.left + (float) offsetX;
                                                    float top = bounds.top + (float) offsetY;
                                                    // Each cell is rendered to a bitmap of the cell's
                                                    // size, and its rect is offset from bounds into
                                                    // screen coordinates.
                                                    Bitmap bitmap = ViewFinder2.toBitmap(drawable, cellWidth, cellHeight);
                                                    RectF rect = new RectF(left, top, (float) cellWidth + left, (float) cellHeight + top);
                                                    snapshots.add(new BurstItem(key, bitmap, rect));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        views.add(new WeakReference(child));
                    } else if (child instanceof AppIconView) {
                        BadgeView iconView = (AppIconView) child;
                        LauncherItemEntity metadata = iconView.getMetaData();
                        BurstItem snapshot = null;
                        if (metadata != null) {
                            String key = metadata.getKey();
                            if (key != null && !key.isEmpty()) {
                                RectF iconBounds = FolderPreviewView.getContentRectOnScreen(iconView);
                                if (iconBounds != null) {
                                    Bitmap bitmap = iconView.getIcon2();
                                    snapshot = new BurstItem(key, bitmap, iconBounds);
                                }
                            }
                        }

                        if (snapshot != null) {
                            snapshots.add(snapshot);
                            views.add(new WeakReference(child));
                        }
                    }
                }

                // A record is built only if something was captured and this view has metadata. The
                // container and the source views are held through WeakReference, so the record
                // does not keep those views reachable.
                if (!snapshots.isEmpty() && this.getMetaData() != null) {
                    ContextWrapperView container = null;
                    for (ViewParent parent = folder.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent instanceof ContextWrapperView) {
                            container = (ContextWrapperView) parent;
                            break;
                        }
                    }

                    long id = this.getMetaData().id;
                    WeakReference containerRef = container == null ? null : new WeakReference(container);

                    BurstSnapshot info = new BurstSnapshot();
                    info.id = id;
                    info.sourceRect = bounds;
                    info.items = snapshots;
                    info.sourceViews = views;
                    info.anchorRef = containerRef;
                    dropInfo = info;
                }
            }
        }

        // Runs whether or not a snapshot was made; dropInfo may be null.
        AppUtils5.runIfUnlocked(this.host, repository, this.itemData, new TaskRunnable(25, this, dropInfo));
    }

    @Override
    public final boolean isShortcutType() {
        return true;
    }

    /**
     * Takes a new generation on each call, so icons from any load started earlier fail the check
     * in postLoadedIcon.
     */
    @Override
    public final void updateLayout() {
        int currentGeneration = this.generation.incrementAndGet();
        ExecutorHolder executor = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new IconGridCallback(this, 0);
        dispatcher.primary = new LayoutLoadTask(this, currentGeneration);
        dispatcher.dispatch();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only if there are keys and a host. A view attached while pendingKeys is empty
        // stays unregistered until it is attached again.
        if (!this.pendingKeys.isEmpty() && !this.isListening && this.host != null) {
            ((NotificationListener) this.host.getLauncherModel().notificationSource).changeNotifier.listeners.add(this.listener);
            this.isListening = true;
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only what onAttachedToWindow registered, and needs host to still be set to
        // reach the notifier.
        if (this.isListening && this.host != null) {
            ((NotificationListener) this.host.getLauncherModel().notificationSource).changeNotifier.listeners.remove(this.listener);
            this.isListening = false;
        }

    }

    /**
     * Ignored before itemData is set. Otherwise the new requestVersion goes to PageLoadCallback
     * together with the key, result and position.
     */
    @Override
    public final void loadBadge(String key, int position, AppsResult result) {
        if (this.itemData == null) {
            return;
        }

        int version = this.requestVersion + 1;
        this.requestVersion = version;
        ExecutorHolder executor = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new IconGridCallback(this, 1);
        dispatcher.primary = new PageLoadCallback(this, version, key, result, position);
        dispatcher.dispatch();
    }

    /** Shows a page load's labels (query is the filter they were loaded for) and redraws. */
    public final void showResult(LabelBatch labels, String query) {
        this.labels = labels;
        invalidate();
    }

    @Override
    public final int getItemType() {
        return 12;
    }
}
