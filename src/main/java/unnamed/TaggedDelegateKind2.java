// Kind 2 of TaggedDelegate.onSuccess, moved out of it: another version's app-grid fill (reads AppGridLoader.grid, GridState.appList/binder and AppItems.create, which this version lacks); `grep -rn "new TaggedDelegate(" src` builds kinds 1, 4, 5, 7, 8, 11, 14, 22, 24, 25, 27 only, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedDelegateKind2 {
    public void onSuccess(Object item) {
        switch (kind) {
            case 2: {
                AppItem app1 = (AppItem) item;
                GridState grid = ((AppGridLoader) delegate).grid;
                int count = Math.min(grid.rows * grid.columns, ((ArrayList) ((ListHolder) grid.appList).items).size());
                for (int i = 0; i < count; i++) {
                    LauncherActivityInfo info = (LauncherActivityInfo) ((ArrayList) ((ListHolder) grid.appList).items).get(i);
                    AppItem entry = AppItems.create(app1.source, app1.user, info, i);
                    ((AppItemBinder) grid.binder).bind(entry, new TaggedCallback(3, this));
                }
                return;
            }
        }
    }
}
