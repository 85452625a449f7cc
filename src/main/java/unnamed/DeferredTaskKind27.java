// Kind 27 of DeferredTask, moved out of it: another version's app-list page step (reads AppListPage/ListHolder.page with items/adapter.submit/updateEmptyState, which this version lacks; its only builder is StateHolder5 kind 22, which nothing builds), so it stays out of the build (left-out.txt).
final class DeferredTaskKind27 {
            case 27:
                applyAppList();
                return;

    private final void applyAppList() {
        AppListPage page = (AppListPage) ((ListHolder) this.target).page;
        // The list is stored on the page before it is submitted, and the empty state is updated
        // after.
        ArrayList items = page.items = (ArrayList) this.payload;
        page.adapter.submit(items);
        AppListPage.updateEmptyState(page);
    }

}
