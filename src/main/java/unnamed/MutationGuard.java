package unnamed;

import android.view.View;

/**
 * A child visitor for CompatUtils.forEachVisibleChild. Kind 29 (PageContainer.applyLayout): the
 * items of a page that no longer fit its grid go into the ItemCounter held in flag.value, to be
 * placed again. Every child is offered.
 */
public final class MutationGuard implements OnDragListener {
    public final int kind;
    public final Flag flag;

    public MutationGuard(int kind, Flag flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public boolean onDragAccepted(View view, int row, int col) {
        switch (kind) {
            case 29: {
                if (!(view instanceof BubbleView)) {
                    return false;
                }
                BubbleView page = (BubbleView) view;
                int cols = page.getGridCol();
                int rows = page.getGridRow();
                ItemCounter items = (ItemCounter) flag.value;
                for (int i = 0; i < page.getChildCount(); i++) {
                    View child = page.getChildAt(i);
                    if (!(child instanceof DraggableItem)) {
                        continue;
                    }
                    LauncherItemEntity meta = ((DraggableItem) child).getMetaData();
                    if (meta != null && ((int) meta.cellH + Math.max(1, (int) meta.spanH) > cols
                            || (int) meta.cellV + Math.max(1, (int) meta.spanV) > rows)) {
                        items.add(child);
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}
