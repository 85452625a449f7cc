/*
 * Fixes an AlignGridContainer as a one-span, selectable grid that returns itself both as its grid
 * layout and as its view. Nearly every hook is final and returns a constant, so subclasses cannot
 * change them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class AbstractGridView extends AlignGridContainer {

    public AbstractGridView(Context ctx) {
        super(ctx);
    }

    @Override
    public final GridLayoutInterface asGridLayout() {
        return this;
    }

    @Override
    public final int getSpanCount() {
        return 1;
    }

    @Override
    public final boolean isPartialRowEnabled() {
        return true;
    }

    @Override
    public final void onRowsMeasured(int requested, int measured) {}

    @Override
    public final View asView() {
        return this;
    }

    @Override
    public final void onInitialize() {
        // The base setup runs first. The calls after it then set scroll orientation 0 and edge
        // behavior 0 for edges 1, 3 and 4.
        super.onInitialize();
        setScrollOrientation(0);
        setEdgeBehavior(1, 0);
        setEdgeBehavior(3, 0);
        setEdgeBehavior(4, 0);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final DropSession createGridHelper() {
        // Each call builds a new SelectionController bound to this view.
        return new SelectionController(this);
    }

    @Override
    public int getGridExtendType() {
        return 2;
    }

    @Override
    public final void refresh() {}
}
