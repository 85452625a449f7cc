// Kind 21 of ResourceHolder.onResults, moved out of it: another version's apply-loaded-children step (hands the list to AppListUtils.applyItems on a WorkspaceSession's workspace manager, then reloads; WorkspaceSession and that applyItems form are not in this version); no `new ResourceHolder(` in .java/.kt builds kind 21 (literal kinds 0, 6, 7, 8, 10, 14, 15, 17, 18, 19, 20, 24, 27, 28, 29 and the Locale/Context/list forms), so it stays out of the build (left-out.txt).
package unnamed;

final class ResourceHolderKind21 {
    public void onResults(List list) {
        switch (this.kind) {
            case 21:
                AppListUtils.applyItems((WorkspaceManager) ((WorkspaceSession) this.second).workspaceManager, ((LauncherItemEntity) this.first).id, list);
                ((Reloadable) this.third).reload();
                return;
        }
    }
}
