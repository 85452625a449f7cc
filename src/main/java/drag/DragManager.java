package drag;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ScreenType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home screen's current drag (DragLayout drives it): the items being dragged, in the order
 * they joined (the first one leads), where the drag stands, and whether the home screen is in edit
 * mode.
 *
 * <p>Drag states, as DragLayout sets them: 0 a drag has started, 1 the items hover over a
 * container, 2 the drag was cancelled or reset, 3 the items are being dropped. reset() empties the
 * items but keeps the state, since a flight animation still running after a cancel checks for
 * state 2. The list may be read from the executor thread that applies a drop, so it is a
 * copy-on-write list.
 */
public final class DragManager {
    public static final int STATE_STARTED = 0;
    public static final int STATE_HOVERING = 1;
    public static final int STATE_CANCELLED = 2;
    public static final int STATE_DROPPING = 3;

    private static final DragManager INSTANCE = new DragManager();

    private final List<DragInfo> draggingItems = new CopyOnWriteArrayList<>();
    private volatile int dragState = STATE_CANCELLED;
    private volatile boolean editMode;
    /** Whether a long press may start a drag at all. */
    public volatile boolean dragEnabled = true;

    private DragManager() {
    }

    public static DragManager getInstance() {
        return INSTANCE;
    }

    public List<DragInfo> getDraggingItems() {
        return draggingItems;
    }

    /** Adds an item to the drag; an item already in it is not added twice. */
    public void addDraggingItem(DragInfo item) {
        if (item != null && !draggingItems.contains(item)) {
            draggingItems.add(item);
        }
    }

    /** How many items the drag carries. */
    public int getSelectedCount() {
        return draggingItems.size();
    }

    /** The leading item's data, null when nothing is dragged. */
    public CommonItemData getFirstItemData() {
        return draggingItems.isEmpty() ? null : draggingItems.get(0).getData();
    }

    /** The data of the item being dragged (the leading one), null when nothing is dragged. */
    public CommonItemData getDragItem() {
        return getFirstItemData();
    }

    /** Whether the leading item is of this item type (an ItemType code). */
    public boolean isFirstItemType(int itemType) {
        CommonItemData first = getFirstItemData();
        return first != null && first.itemType == itemType;
    }

    /** Whether any dragged item is of this item type. */
    public boolean containsType(int itemType) {
        for (DragInfo item : draggingItems) {
            if (item.getData().itemType == itemType) {
                return true;
            }
        }
        return false;
    }

    /** Whether the dragged items can be shown stacked: there are some and all are of this type. */
    public boolean canStack(int itemType) {
        if (draggingItems.isEmpty()) {
            return false;
        }
        for (DragInfo item : draggingItems) {
            if (item.getData().itemType != itemType) {
                return false;
            }
        }
        return true;
    }

    /** How many dragged items come from the dock (they still count among the dock's children). */
    public int getDockSourceCount() {
        int count = 0;
        for (DragInfo item : draggingItems) {
            if (item.getData().screenType == ScreenType.DOCK.type()) {
                count++;
            }
        }
        return count;
    }

    /** How many of the dock's items the drag hides (those dragged out of the dock): HotSeat's count. */
    public int getHiddenCount() {
        return getDockSourceCount();
    }

    /** Empties the drag; the drag state is left as it is. */
    public void reset() {
        draggingItems.clear();
    }

    public int getDragState() {
        return dragState;
    }

    public void setDragState(int state) {
        this.dragState = state;
    }

    /** Whether a drag is under way: items are dragged and it has started or hovers. */
    public boolean isDragging() {
        return !draggingItems.isEmpty() && (dragState == STATE_STARTED || dragState == STATE_HOVERING);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
