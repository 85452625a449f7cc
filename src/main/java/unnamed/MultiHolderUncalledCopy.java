// onAction() and onComplete() of MultiHolder, moved out of it: other versions' steps (SurfaceEffectsActivity.effectKeys/applyEffects; SharedStateHolder manager/current/replacement/previous/action with TaskRunnable14(21, ...)), which this version lacks; no interface MultiHolder implements declares them (javac: does not override) and no MultiHolder-typed expression calls them (`grep` of every MultiHolder variable/field name with .onAction()/.onComplete(): none), so they stay out of the build (left-out.txt).
final class MultiHolderUncalledCopy {
    @Override
    public void onAction() {
        SurfaceEffectsActivity activity = (SurfaceEffectsActivity) delegate;
        Set keys = SurfaceEffectsActivity.effectKeys;
        activity.applyEffects();
    }


    @Override
    public void onComplete() {
        // Replaces the current entry, refreshes the current and then the previous id, and only
        // then posts the deferred action with the previous item.
        SharedStateHolder holder = (SharedStateHolder) delegate;
        WorkspaceManager manager = (WorkspaceManager)holder.manager;
        LauncherItemEntity current = (LauncherItemEntity)holder.current;
        long currentId = current.id;
        LauncherItemEntity replacement = (LauncherItemEntity)holder.replacement;
        manager.updateNode(currentId, replacement);
        manager.notifyChanged(currentId);
        LauncherItemEntity previous = (LauncherItemEntity)holder.previous;
        long previousId = previous.id;
        manager.notifyChanged(previousId);
        ThreadUtils.post(new TaskRunnable14(21, (DeferredAction2)holder.action, previous));
    }

}
