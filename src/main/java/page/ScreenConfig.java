package page;

import com.lanravik.launcher.dna.model.Occupied;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.model.state.ScreenGravity;

import java.util.ArrayList;
import java.util.List;

/** One page of the dna home: its screen row and the items on it. */
public class ScreenConfig {
    public final ScreenData screenData;
    public final List<CommonItemData> items = new ArrayList<>();
    /** Which cells the page's items cover, in the row's gravity and capacities. */
    public final Occupied layout;

    public ScreenConfig(ScreenData screenData) {
        this.screenData = screenData;
        this.layout = new Occupied(screenData.screenGravity, screenData.hCapacity, screenData.vCapacity);
    }

    public ScreenData getScreenData() {
        return screenData;
    }

    /** The page's grid: its row's capacities (hCapacity, vCapacity). */
    public ScreenData getGrid() {
        return screenData;
    }

    /** The page's arrangement: its row's screenGravity. */
    public ScreenData getScreenSetting() {
        return screenData;
    }

    public List<CommonItemData> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    /** The page's place among the pages of its screen type. */
    public int getIndex() {
        return screenData.screenIndex;
    }

    public Occupied getLayout() {
        return layout;
    }

    /** The page's screen type (a ScreenType code). */
    public int getType() {
        return screenData.screenType;
    }

    /**
     * The items counted on the page: skipDeleted leaves out the deleted ones, exclude (may be
     * null) is left out, and extra slots are added for items on their way in.
     */
    public int getChildCount(boolean skipDeleted, CommonItemData exclude, int extra) {
        int count = 0;
        for (CommonItemData item : items) {
            if ((skipDeleted && item.isDataDeleted()) || item == exclude) {
                continue;
            }
            count++;
        }
        return count + extra;
    }

    /** The items shown: neither deleted nor being dragged. */
    public int getVisibleCount() {
        int count = 0;
        for (CommonItemData item : items) {
            if (!item.isDataDeleted() && (item.previewInfo() == null || !item.previewInfo().isDragging())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The top-left cell of a spanH x spanV block anchored at layoutIndex: the block grows from
     * its anchor by the page's gravity, as Occupied.occupy fills it.
     */
    public int computeLayoutIndex(int layoutIndex, int spanV, int spanH) {
        int hCapacity = Math.max(1, layout.hCapacity);
        int row = layoutIndex / hCapacity;
        int col = layoutIndex % hCapacity;
        int gravity = layout.screenGravity;
        if (gravity == ScreenGravity.TOP_RIGHT.getValue() || gravity == ScreenGravity.BTM_RIGHT.getValue()) {
            col = Math.max(0, col - spanH + 1);
        }
        if (gravity == ScreenGravity.BTM_LEFT.getValue() || gravity == ScreenGravity.BTM_RIGHT.getValue()) {
            row = Math.max(0, row - spanV + 1);
        }
        return row * hCapacity + col;
    }

    /**
     * Lays the page's items out again in their order: deleted ones (skipDeleted) and exclude (may
     * be null) leave the page, the rest are numbered from startOrder.
     */
    public void relayout(boolean skipDeleted, CommonItemData exclude, int startOrder) {
        items.sort((a, b) -> Integer.compare(a.orderIndex, b.orderIndex));
        items.removeIf(item -> item == exclude || (skipDeleted && item.isDataDeleted()));
        for (int i = 0; i < items.size(); i++) {
            items.get(i).updateOrderIndex(startOrder + i);
        }
    }

    /** No item of the page is in its drop animation. */
    public boolean isIdle() {
        for (CommonItemData item : items) {
            if (item.previewDeduceInfo().isInDropAnimating) {
                return false;
            }
        }
        return true;
    }
}
