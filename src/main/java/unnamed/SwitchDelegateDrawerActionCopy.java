// SwitchDelegate's DrawerAction methods onDismiss()/onSelect(int), moved out of it (the class line held `ExportAction, DrawerAction, androidx...`): another version's drawer-selection callbacks over an AppDrawerController (CacheHolder3.cache.refresh(Context), AppDrawerView.showSelectFirstToast, which this version lacks); `grep -rn "new SwitchDelegate(" src --include=*.java --include=*.kt` -> kinds 2, 6, 8, 9, 17, 20, 21, 22, 24, 26, none over an AppDrawerController, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchDelegateDrawerActionCopy {
    @Override
    public void onDismiss() {
        AppDrawerController source = (AppDrawerController) target;
        final AppDrawerView activity = source.drawer;
        activity.hideOverlay();

        CacheHolder3.cache.refresh((Context) source.drawer.host);
    }

    @Override
    public void onSelect(int i) {
        AppDrawerController target = (AppDrawerController) this.target;
        AppDrawerView view = target.drawer;
        AppDrawerView.showSelectFirstToast(view, i);
    }

}
