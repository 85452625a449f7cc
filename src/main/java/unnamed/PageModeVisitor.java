package unnamed;

import android.view.View;

/**
 * Walks the dock pages of a DockSpace and checks that each is laid out with the spec's column and
 * row count. The first page that differs stores mismatchValue in the result and stops the walk.
 */
public final class PageModeVisitor implements ChildVisitor {
    public final GridSpec2 spec;
    public final ValueHolder4 result;
    public final boolean mismatchValue;
    public final int kind;

    public PageModeVisitor(GridSpec2 spec, ValueHolder4 result, boolean mismatchValue, int kind) {
        this.spec = spec;
        this.result = result;
        this.mismatchValue = mismatchValue;
        this.kind = kind;
    }

    @Override
    public boolean applyToChild(View view, int index, int rank) {
        if (!(view instanceof DockGridLayout)) {
            return false;
        }
        DockGridLayout page = (DockGridLayout) view;
        if (page.getGridCol() != this.spec.columns || page.getGridRow() != this.spec.rows) {
            this.result.value = Boolean.valueOf(this.mismatchValue);
            return true;
        }
        return false;
    }
}
