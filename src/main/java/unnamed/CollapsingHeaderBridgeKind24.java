// Kind 24 of CollapsingHeaderBridge.onDataLoaded, moved out of it: another version's banner load step (calls BannerLoadState.update(), which this version lacks); `grep -rn "new CollapsingHeaderBridge(" src` builds kinds 0, 1, 6, 8, 15, 17, 20, 21, 22, 26, 28 and the drawable/layout/store forms, no 24, so it stays out of the build (left-out.txt).
package unnamed;

final class CollapsingHeaderBridgeKind24 {
    public void onDataLoaded(Object obj) {
        switch (this.kind) {
            case 24:
                AppIconEntity appIconEntity = (AppIconEntity) obj;
                ((BannerLoadState) this.target).update();
                return;
        }
    }
}
