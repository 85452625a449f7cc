// CollapsingHeaderBridge.refresh(), moved out of it: refreshes a GridCellView target's item delegate (ItemWrapper.refresh, which this version lacks); no interface of the class declares it, no `new CollapsingHeaderBridge(` (.java/.kt) passes a GridCellView, and nothing calls refresh() on a CollapsingHeaderBridge, so it stays out of the build (left-out.txt).
package unnamed;

final class CollapsingHeaderBridgeRefreshCopy {
    public void refresh() {
        ((GridCellView) this.target).delegate.refresh();
    }

}
