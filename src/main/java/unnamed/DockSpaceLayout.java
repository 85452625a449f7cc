/*
 * Page container for the dock with a fixed page kind and group, 1x1 dummy page sizes, no bubble
 * style and dummy pages off by default. Its atBottom flag drives both the horizontal padding and
 * the grid orientation of BubbleView children. onViewAdded orients each new bubble. setAtBtm walks
 * the visible children only when the flag changes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class DockSpaceLayout extends PageContainer {
    public boolean atBottom;

    @Override
    public final int getDummyPageHeight() {
        return 1;
    }

    @Override
    public final int getDummyPageWidth() {
        return 1;
    }

    @Override
    public final int getPageGroupId() {
        return 201;
    }

    @Override
    public final int getPageKind() {
        return 1001;
    }

    @Override
    public final boolean isDummyEnabled() {
        return false;
    }

    @Override
    public final boolean useBubbleStyle() {
        return false;
    }

    public DockSpaceLayout(WindowHost windowHost) {
        super(windowHost);
    }

    @Override
    public final Rect getPagePadding() {
        // At the bottom, each side gets the difference between the larger and smaller side inset;
        // for example, left 0 and right 48 give 48 on both sides. Elsewhere the padding is zero.
        int smallerSide = this.atBottom ? Math.max(this.host.insets.left, this.host.insets.right) - Math.min(this.host.insets.left, this.host.insets.right) : 0;
        return new Rect(smallerSide, 0, smallerSide, 0);
    }

    @Override
    public final void onViewAdded(View view) {
        super.onViewAdded(view);
        if (view instanceof BubbleView) {
            orientGrid((BubbleView) view, this.atBottom);
        }
    }

    @Override
    public final long getDefaultContainerId() {
        WorkspaceManager workspaceModel = LauncherUtils2.getWorkspaceModel(this.host, "DockSpace.dummyContainerId", true);
        // With no loaded model the id is 0; otherwise get(0) requires at least one item of type
        // 201.
        if (workspaceModel == null) {
            return 0L;
        }
        // The first dock row (type 201) of the loaded workspace, in sorted order.
        return ((LauncherItemEntity) ItemFactory.copyNonNullSorted(workspaceModel.deskIndex.itemsOfType(201)).get(0)).id;
    }

    @Override
    public final int getDefaultPageKind() {
        return 5000004;
    }

    /**
     * Puts the larger grid dimension on columns when z is true and on rows otherwise; for example,
     * a grid of 5 by 3 becomes 5 columns and 3 rows at the bottom, and 3 columns and 5 rows
     * elsewhere.
     */
    public static void orientGrid(BubbleView bubbleView, boolean z) {
        int max = Math.max(bubbleView.getGridCol(), bubbleView.getGridRow());
        int min = Math.min(bubbleView.getGridCol(), bubbleView.getGridRow());
        if (z) {
            bubbleView.setColumnCount(max);
            bubbleView.setRowCount(min);
            return;
        }
        bubbleView.setColumnCount(min);
        bubbleView.setRowCount(max);
    }

    /** The dock follows its panel's state flag (editing) as a dummy-page switch: its pages are told of it. */
    public void updateState(boolean state) {
        setDummyPageEnabled(state);
    }

    public void setAtBtm(boolean z) {
        // An unchanged value skips the child walk entirely.
        if (this.atBottom != z) {
            this.atBottom = z;
            CompatUtils.forEachVisibleChild(this, new ObfuscatedHolder(21, this));
        }
    }
}
