// The default branch of TaggedCallbackHolder.onResult(Object), moved out of it: another version's entitlement-gate step (no item: posts TaskRunnable8(gate, 0, 18) on the root of a SyncEngine target's fragment) and item re-query (HomeMetadataRepository.queryById, which this version's repository lacks; the same re-query as TaggedCallbackHolderKind5.java). No `new TaggedCallbackHolder(` in .java/.kt passes a SyncEngine (kinds 6, 9, 13, 18, 20, 21, 23, 25, the (int)/Field/ActionHandler/View/WindowInsetsController forms; kinds 2 and 8 only in left-out copies; `grep -rn "new SyncEngine(" src`: kinds 9 (left out) and 18, neither handed to a TaggedCallbackHolder), so it stays out of the build (left-out.txt). onResult keeps `default: return;`.
final class TaggedCallbackHolderOnResultDefaultCopy {
    public final void onResult(Object itemBase) {
        switch (this.kind) {
            default:
                LauncherItemEntity i2 = (LauncherItemEntity) itemBase;
                if (i2 == null) {
                    SyncEngine entitlementGate = (SyncEngine) this.target;
                    ((j16) ((BaseConfigFragment) entitlementGate.target).binding).getRoot().post(new TaskRunnable8(entitlementGate, 0, 18));
                    return;
                } else {
                    ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).queryById(i2.id, new ActionHandler(11, this));
                    return;
                }
        }
    }
}
