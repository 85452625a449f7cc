// ClickDispatcher2's (SearchController, int) constructor and the search-controller branch of onClick, moved out of it: another version's search bar clicks (the default kind schedules an overlay through SearchController.rootContainer, which this version's SearchController lacks); nothing builds that form (`grep -rn "new ClickDispatcher2(" src`, .java and .kt: only the (int, ...) forms with kinds 1, 2, 3, 7, 12, 18, 23, 24, 25; no ::new), so it stays out of the build (left-out.txt); the owner field stays (every constructor sets it).
final class ClickDispatcher2SearchControllerCopy {
    public ClickDispatcher2(SearchController searchController, int i) {
        this.action = i;
        this.owner = searchController;
        this.item = null;
        this.alert = null;
        this.target = null;
    }

        SearchController searchController = this.owner;
        switch (i) {
            case 0:
                searchController.setSearchVisible(true);
                break;
            case 1:
                searchController.clearEditor();
                break;
            default:
                LauncherModel launcherModel = ((BaseLauncherActivity) searchController.componentContext).getLauncherModel();
                LocalWindowManager localWindowManager = (LocalWindowManager) launcherModel.manager;
                // 10000 and 2 go to ServiceLocator2.schedule unchanged; the controller is notified
                // right after scheduling.
                ServiceLocator2.schedule(searchController.rootContainer.getLifecycleScope(), 10000, 2, new OverlayEvent(2, null), localWindowManager);
                searchController.notifyChanged();
                break;
        }
}
