// Kind 9 of UiTaskRunner, moved out of it: the main-thread hand-back of DelegatingCallback2, another version's shaped-icon load callback for a metro tile grid (TileGridView, ResultHandler.owner/index, which this version lacks) that nothing builds (`grep -rn "new DelegatingCallback2" src` -> nothing; left out whole); only DelegatingCallback2 builds kind 9 (`grep -rn "new UiTaskRunner(9," src` -> DelegatingCallback2.java:31), so it stays out of the build (left-out.txt).
package unnamed;

final class UiTaskRunnerKind9 {
            case 9:
                LabelItem iconItem = (LabelItem) ((DelegatingCallback2) this.target).payload;
                ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) this.argument;
                iconItem.icon = shapedIconDrawable;
                shapedIconDrawable.setBounds(0, 0, iconItem.size, iconItem.size);
                iconItem.owner.invalidate();
                break;
}
