// PanelView.setVisible(boolean), moved out of it with `VisibilityAware` from its implements list (the class line read `public final class PanelView extends BaseLauncherTask implements VisibilityAware, ValueInvalidateListener {`): it calls FadingEdgeLayout.setVisible, which this version lacks; VisibilityAware.setVisible is called nowhere and nothing uses VisibilityAware as a type (`grep -rn "VisibilityAware" src`: only implements lists), so it stays out of the build (left-out.txt).
package unnamed;

final class PanelViewUncalledCopy {
    @Override
    public final void setVisible(boolean z) {
        this.gridView.setVisible(z);
    }
}
