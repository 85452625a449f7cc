// Kind 2 of TaggedCallbackHolder (its onResults case), moved out of it: another version's per-item child re-query (ItemTask(repository, id, callback, 3), a form this version's ItemTask, a Metro row write, lacks); its only builders are itself and MultiRoleHolder2Kind18 (left out); `grep -rn "new TaggedCallbackHolder(2," src --include=*.java --include=*.kt` -> those two only, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedCallbackHolderKind2 {
    public final void onResults(List history) {
        switch (this.kind) {
            case 2:
                for (Object element : history) {
                    LauncherItemEntity next = (LauncherItemEntity) element;
                    HomeMetadataRepository policy = (HomeMetadataRepository) this.target;
                    long id = next.id;
                    policy.getClass();
                    DaoBase.runTask(new ItemTask(policy, id, new TaggedCallbackHolder(2, policy), 3));
                }
                return;
        }
    }
}
