package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Applies a fill progress as the item weight of every item on the dock pages of a DockSpace
 * (DockGridLayout.applyItemScale). The result is set to TRUE when any item changed, so the caller
 * knows whether to animate.
 */
public final class PageProgressVisitor implements ChildVisitor {
    public final float progress;
    public final ValueHolder4 result;
    public final int kind;

    public PageProgressVisitor(float progress, ValueHolder4 result, int kind) {
        this.progress = progress;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public boolean applyToChild(View view, int index, int rank) {
        boolean changed = false;
        if (view instanceof DockGridLayout) {
            ViewGroup page = (ViewGroup) view;
            for (int i = 0; i < page.getChildCount(); i++) {
                changed |= DockGridLayout.applyItemScale(page.getChildAt(i), this.progress);
            }
        } else {
            changed = DockGridLayout.applyItemScale(view, this.progress);
        }
        if (changed) {
            this.result.value = Boolean.TRUE;
        }
        return false;
    }
}
