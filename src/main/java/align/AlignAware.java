package align;

import java.util.Stack;

import host.HostActivity;
import unnamed.LayoutState;

/**
 * A page whose items are placed by an alignment helper: it lays its items out (all of them, or
 * from one index on), hands out its helper and follows grid and layout-type changes.
 */
public interface AlignAware {
    void layoutItems(HostActivity activity, Stack ignored, LayoutState state);

    void layoutItemsAt(HostActivity activity, Stack ignored, int id, int fromIndex, LayoutState state);

    AlignHelper getAlignHelper();

    void onGridChanged();

    void applyLayoutType(int type);
}
