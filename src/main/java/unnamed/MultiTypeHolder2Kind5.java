// Kind 5 of MultiTypeHolder2, moved out of it: the empty-page delete step (HomeMetadataRepository/LauncherItemEntity/ValueHolder4 constructor and its onItemsChanged case, whose follow-up `new TouchListener(1, this)` has no concrete form: TouchListener is an interface here). Nothing builds kind 5 (`grep -rn "new MultiTypeHolder2(" src`, .java and .kt: no (HomeMetadataRepository, LauncherItemEntity, ValueHolder4) call; StateHolder2:883 passes a StateHolder2, kind 24), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHolder2Kind5 {
    public MultiTypeHolder2(HomeMetadataRepository dao, LauncherItemEntity item, ValueHolder4 countHolder) {
        kind = 5;
        second = dao;
        third = item;
        first = countHolder;
    }

    public void onItemsChanged(List list) {
        switch (kind) {
            case 5:
                // A page is deleted only when its item list is empty. Otherwise it is just logged.
                if (!list.isEmpty()) {
                    Logger5.logIssue("Err: Deleted a non-blank page");
                } else {
                    HomeMetadataRepository dao = (HomeMetadataRepository) second;
                    int page = ((LauncherItemEntity) third).page;
                    TouchListener listener =
                            new TouchListener(1, this);
                    DaoBase.post(new ReloadTask(dao, listener, page, 22, false));
                }
                return;
        }
    }
}
