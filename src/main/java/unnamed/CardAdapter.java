package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Two values carried together (first, second). Kind 20 is the step of a sequenced executor
 * (DynamicHolder.executeAsync): first is the step's NonReentrantTask, second the FutureSupplier it
 * runs. The step runs the supplier only when it can still be marked started, so a step cancelled
 * before its turn yields a cancelled future instead of running. As the touch state's card adapter
 * (PlayerScope.cardAdapter) it places items on a page.
 */
public final class CardAdapter implements FutureSupplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public CardAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public CardAdapter(Object first, Object second) {
        this(0, first, second);
    }

    @Override
    public ListenableFuture callAsync() {
        NonReentrantTask task = (NonReentrantTask) this.first;
        if (!task.trySetStarted()) {
            return com.google.common.util.concurrent.Futures.immediateCancelledFuture();
        }
        return ((FutureSupplier) this.second).callAsync();
    }

    /**
     * Puts each item on the page at its cell index (row-major in the page's grid) and on the page's
     * screen, and gives back the items placed, in order.
     */
    public List<Deletable> arrange(DockGridLayout page, ArrayList items) {
        ArrayList<Deletable> placed = new ArrayList<>();
        int columns = Math.max(1, page.getGridCol());
        LauncherItemEntity pageMeta = page.getPageMeta();
        for (Object entry : items) {
            Deletable item = (Deletable) entry;
            LauncherItemEntity meta = item.getMetaData();
            meta.cellH = meta.metaIndex % columns;
            meta.cellV = meta.metaIndex / columns;
            if (pageMeta != null) {
                meta.screenId = pageMeta.id;
            }
            if (DropHandler.attachToContainer(page, item.getView(), AnalyticsLogger.createLayoutParams(meta, null, null))) {
                placed.add(item);
            }
        }
        return placed;
    }

    /**
     * Puts each item in the page's first free block of its span (row-major) on the page's screen,
     * and gives back the items that found no room.
     */
    public List<Deletable> dropAtEnd(AlignGridContainer page, ArrayList items) {
        int rows = Math.max(1, page.getGridRow());
        int columns = Math.max(1, page.getGridCol());
        boolean[][] taken = new boolean[rows][columns];
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof Deletable) {
                markTaken(taken, ((Deletable) page.getChildAt(i)).getMetaData());
            }
        }
        ArrayList<Deletable> leftover = new ArrayList<>();
        LauncherItemEntity pageMeta = page.getPageMeta();
        for (Object entry : items) {
            Deletable item = (Deletable) entry;
            LauncherItemEntity meta = item.getMetaData();
            boolean placed = false;
            for (int cell = 0; cell < rows * columns && !placed; cell++) {
                if (AlignGridContainer.isAreaFree(taken, cell % columns, cell / columns, Math.max(1, ((int) meta.spanH)), Math.max(1, ((int) meta.spanV)))) {
                    meta.cellH = cell % columns;
                    meta.cellV = cell / columns;
                    meta.metaIndex = cell;
                    placed = DropHandler.attachToContainer(page, item.getView(), AnalyticsLogger.createLayoutParams(meta, null, null));
                    if (placed) {
                        markTaken(taken, meta);
                        // As a drop on the page (DropHandler.placeDraggables): the item joins the
                        // page and saves itself.
                        if (pageMeta != null) {
                            meta.containerId = pageMeta.id;
                            meta.containerType = pageMeta.itemType;
                            item.refreshMeta();
                        }
                    }
                }
            }
            if (!placed) {
                leftover.add(item);
            }
        }
        return leftover;
    }

    /**
     * A BubbleView page (PageContainer.placePages): puts each item in the page's next cell after
     * its children while the page has cells left, and gives back the items that found no room.
     */
    public List dropItemsAtEnd(BubbleView page, ArrayList items) {
        int columns = Math.max(1, page.getGridCol());
        int capacity = Math.max(1, page.getGridRow()) * columns;
        int next = page.getChildCount();
        ArrayList leftover = new ArrayList();
        for (Object entry : items) {
            DraggableItem item = (DraggableItem) entry;
            if (next >= capacity) {
                leftover.add(item);
                continue;
            }
            ItemFactory.attachAt(item, page, new android.graphics.Point(next % columns, next / columns));
            android.view.View view = item.getView();
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            page.addView(view);
            next++;
        }
        page.refresh(false);
        return leftover;
    }

    private static void markTaken(boolean[][] taken, LauncherItemEntity meta) {
        if (meta == null) {
            return;
        }
        for (int y = Math.max(0, ((int) meta.cellV)); y < Math.min(taken.length, ((int) meta.cellV) + Math.max(1, ((int) meta.spanV))); y++) {
            for (int x = Math.max(0, ((int) meta.cellH)); x < Math.min(taken[0].length, ((int) meta.cellH) + Math.max(1, ((int) meta.spanH))); x++) {
                taken[y][x] = true;
            }
        }
    }

    /** Gives each item left from a drag (DrawerItem) its resting look back. */
    public void restoreDraggingItems(Collection items) {
        for (Object item : items) {
            ((DrawerItem) item).reset();
        }
    }
}
