// Mode 0 of DelegatingHandler.onResult, moved out of it: another version's category app-list load (calls AppUtils.buildItemMap and CategoryAppListFragment.appService.submit(StateHolder), which this version lacks); nothing in this version builds mode 0 (see DelegatingHandlerKind15's evidence), so it stays out of the build (left-out.txt).
final class DelegatingHandlerKind0 {
      case 0:
        CategoryAppListFragment categoryAppListFragment = (CategoryAppListFragment) this.target;
        HashMap itemMap = AppUtils.buildItemMap(categoryAppListFragment.w(), list);
        categoryAppListFragment.appService.submit(new StateHolder(this, itemMap, list, false, 24));
        return;
}
