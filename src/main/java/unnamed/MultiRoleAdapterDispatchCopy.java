// MultiRoleAdapter.dispatch(Object), moved out of it with `ItemDispatcher` from its implements list (the class line was: public final class MultiRoleAdapter implements Consumer3, SuccessCallback, FutureCaller, ItemDispatcher, ResultCallback, CompletionHook, FailureListener, CancelListener, UploadCallback): another version's page-item hand-over (WorkspaceManager.addPageView over a TaskReporter payload's workspace; this version's TaskReporter is a WorkManager copy with no workspace). Nothing builds a MultiRoleAdapter with such a payload (`grep -rn "new MultiRoleAdapter(" src --include=*.java --include=*.kt`: kinds 9, 14, 17, 22 and the PostHolder/CodedEncoder/EnumMap/(this, bytes) forms) and nothing calls dispatch on an ItemDispatcher (`grep -rn ItemDispatcher src`: only this class's implements list), so it stays out of the build (left-out.txt).
final class MultiRoleAdapterDispatchCopy {
    @Override
    public void dispatch(Object obj) {
        LauncherItemEntity item = (LauncherItemEntity) obj;
        WorkspaceManager.addPageView((WorkspaceManager) ((TaskReporter) this.payload).workspace, 1000, item);
    }

}
