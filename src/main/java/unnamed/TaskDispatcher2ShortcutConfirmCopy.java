// TaskDispatcher2.onConfirm(), moved out of it with `ConfirmAction` from its implements list (the line was `        ConfirmAction, CancelHandle {`): another version's shortcut-launch confirm (a ShortcutInfo primary and a MultiTypeHolder2 secondary whose third slot is a ContextHolder with .context, AppUtils5.launchShortcut(ComponentContext, store, id, package, profile, TaskRunnable8) - forms this version lacks). No builder gives a TaskDispatcher2 such a pair (`grep -rn "new TaskDispatcher2(" src --include=*.java --include=*.kt`: none with a ShortcutInfo) and nothing takes a ConfirmAction (`grep -rn ConfirmAction src`: only implements lists), so it stays out of the build (left-out.txt).
final class TaskDispatcher2ShortcutConfirmCopy {
    @Override
    public void onConfirm() {
        MultiTypeHolder2 info = (MultiTypeHolder2) this.secondary;

        ComponentContext ctx = (ComponentContext) ((ContextHolder) info.third).context;
        AbstractHiddenAppStore store = (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
        LauncherItemEntity meta = (LauncherItemEntity) info.first;

        ShortcutInfo info2 = (ShortcutInfo) this.primary;
        String packageName = info2.getPackage();
        AppUtils5.launchShortcut(
                ctx, store, meta.shortcutId, packageName, meta.profileId, new TaskRunnable8(0, this));
    }

}
