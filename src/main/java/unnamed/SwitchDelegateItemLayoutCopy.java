// SwitchDelegate.onBindChild, moved out of it with the `OnDragListener` and `ItemLayoutCallback` entries of its implements list (the class line read: `... Reader, OnDragListener, AssetFetcherFactory, ItemLayoutCallback, ListLoadedListener, ...`; ItemLayoutCallback extends OnDragListener and supplies onDragAccepted): kind 17's grid-child placement for PrivateSpaceHeader, which nothing in this version constructs (its only builder, ExceptionFactoryModuleCopy, is left out); `grep -rn "new SwitchDelegate(17" src` (.java/.kt) -> only PrivateSpaceHeader:192, so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;

final class SwitchDelegateItemLayoutCopy {
    @Override
    public boolean onBindChild(final View root, int point, int force) {
        PrivateSpaceHeader target = (PrivateSpaceHeader) this.target;
        // Zero means no position. The method returns false in every case.
        if (force == 0) return false;

        final DualAnchorLayoutParams dualAnchorLayoutParam = (DualAnchorLayoutParams) root.getLayoutParams();
        // force is 1-based. For example, with 4 columns, force 6 gives index 5, start anchor 5 % 4
        // = 1 and end anchor 5 / 4 + 1 = 2.
        int index = force - 1;
        dualAnchorLayoutParam.startAnchor = GridCell.create(
                index % target.pageGrid.getGridCol(),
                0.8f,
                1
        );
        dualAnchorLayoutParam.endAnchor = GridCell.create(
                (index / target.pageGrid.getGridCol()) + 1,
                0.8f,
                1
        );
        root.setLayoutParams(dualAnchorLayoutParam);
        return false;
    }
}
