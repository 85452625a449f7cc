// Methods of MultiDispatcher, moved out of it: another version's roles with no kind this version builds and no caller (wrapDelayed: back in MultiDispatcher over ScheduleDelayProvider; visit: GridHolder/CellMap grid sweep; onConfirmed: back in MultiDispatcher over FontSettingsFragment; save: ItemEditorPage/ItemSaver; scrollBy and flush: back in MultiDispatcher over DragController and NotificationServiceHolder). No built kind's target (HoloSettingsController 10, UiTaskRunner 13, TaskWrapper2 14, TaggedWrapper 18, LockedAppsAddFragment 26, SearchPanelController 28, null 3) is of those types, so they stay out of the build (left-out.txt).
final class MultiDispatcherOtherRolesCopy {

    /**
     * Queues the item for removal when the per-cell action leaves the flag false. Always returns
     * false.
     */
    public boolean visit(Object o) {
        Deletable item = (Deletable) o;
        GridLayoutParams layoutParams = (GridLayoutParams) item.getView().getLayoutParams();
        Flag flag = new Flag(Boolean.valueOf(false));
        GridHolder holder = (GridHolder) this.target;
        GridLayoutHelper helper = holder.helper;
        // A spec's width is the item's first cell on that axis, its height the span.
        int column = layoutParams.columnSpec.width;
        int row = layoutParams.rowSpec.width;
        AppDrawerController2 action = new AppDrawerController2(this, item, flag, 20);
        ShortcutUtils.forEachCell((CellMap) helper.cells, column, row, action);
        // A null flag value does not match here, so that item is kept.
        if (Boolean.valueOf(false).equals(flag.value)) {
            holder.removals.add(item);
        }
        return false;
    }

    public void save() {
        final ItemEditorPage page = (ItemEditorPage) target;
        // Nothing changes unless the page can save. The selection is marked before the commit, and
        // its items are saved afterwards.
        if (!page.canSave()) {
            return;
        }

        page.state.selection.setValue(Boolean.TRUE);

        page.commit();

        ((ItemSaver) ((LauncherModel) page.host).getRepository().saver).save(page.state.selection.items);
    }

}
