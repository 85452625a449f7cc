// Kind 1 of ClickHandler4, moved out of it (its constructor and its onClick case): another version's drawer-folder create/edit confirm (reads AppDrawerView.createFolderPolicy/presenter2, AppDrawerFragment.isRootFolder/selectedFolderId and a StateHolder2(AppDrawerView, boolean) form, which this version lacks); nothing builds kind 1 (the only constructions are IconLabelUtils's 5-argument kind-4 form and ThemePreviewFragment's kind 6), so it stays out of the build (left-out.txt).
package unnamed;

final class ClickHandler4Kind1 {
            case 1:
                AppDrawerView appDrawerView = (AppDrawerView) this.context;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.extra;
                PropertySnapshot snapshot = (PropertySnapshot) target;
                // Creating a folder needs at least one selected app. Editing an existing snapshot
                // may go on with an empty selection.
                if (snapshot == null && linkedHashSet.isEmpty()) {
                    Toast.makeText(appDrawerView.getContext(), R.string.app_drawer_folder_select_app_first, 0).show();
                    return;
                }
                String str = (String) payload;
                ArrayList arrayList = new ArrayList(linkedHashSet);
                // A null snapshot means a new folder is being created; otherwise the snapshot is
                // updated.
                boolean isCreate = snapshot == null;
                HoloGridController createFolderPolicy = appDrawerView.createFolderPolicy;
                StateHolder2 action = new StateHolder2(appDrawerView, isCreate);
                AppDrawerView appDrawerView2 = (AppDrawerView) ((RegexCompiler) createFolderPolicy.data).payload;
                AppDrawerFragment presenter2 = appDrawerView2.presenter2;
                boolean isNested = presenter2 == null ? false : !presenter2.isRootFolder();
                AppDrawerFragment presenter22 = appDrawerView2.presenter2;
                // Parent folder id is used only when a non-root folder is open, and is -1
                // otherwise.
                int parentPath = (presenter22 == null || presenter22.isRootFolder()) ? -1 : presenter22.selectedFolderId;
                boolean canCreateFolder = createFolderPolicy.canCreateFolder();
                String trim = str != null ? str.trim() : emptyText;
                List arrayList2;
                // Null and empty entries are dropped and duplicates are removed, keeping
                // first-seen order; for example ["a", "", "a", "b"] becomes ["a", "b"].
                if (arrayList.isEmpty()) {
                    arrayList2 = Collections.EMPTY_LIST;
                } else {
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        if (str2 != null && !str2.isEmpty()) {
                            linkedHashSet2.add(str2);
                        }
                    }
                    arrayList2 = new ArrayList(linkedHashSet2);
                }
                // Plan mode 1 is a create and 2 is an update.
                int sortKeys = isCreate ? 1 : 2;
                long generation = isCreate ? 0L : snapshot.timestamp;
                // Isolated means the folder is created inside an open nested folder, or the edited
                // snapshot has priority 1. Only then does index carry a parent id (parentPath or
                // snapshot.limit); otherwise it stays -1.
                boolean isolation = isCreate ? isNested : snapshot.priority == 1;
                if (isCreate) {
                    if (isolation) {
                        index = parentPath;
                    }
                } else {
                    if (isolation) {
                        index = snapshot.limit;
                    }
                }
                // Plan kind: 1 when creating but the policy forbids it; 2 when the trimmed name is
                // empty; 3 when editing a snapshot whose timestamp is not positive; 4 when
                // creating with no valid app ids; 0 otherwise. The checks run in this order.
                SyncPlan plan = (!isCreate || canCreateFolder) ? (trim == null || trim.isEmpty()) ? new SyncPlan(2, sortKeys, generation, trim, isolation, index, arrayList2) : (isCreate || !(snapshot == null || snapshot.timestamp <= 0)) ? (isCreate && arrayList2.isEmpty()) ? new SyncPlan(4, sortKeys, generation, trim, isolation, index, arrayList2) : new SyncPlan(0, sortKeys, generation, trim, isolation, index, arrayList2) : new SyncPlan(3, sortKeys, generation, trim, isolation, index, arrayList2) : new SyncPlan(1, sortKeys, generation, trim, isolation, index, arrayList2);
                // Only kind 0 submits work. Every other kind is passed to notifyByCount together
                // with the action.
                if (plan.kind == 0) {
                    // Mode 1 submits a folder creation. Otherwise an update is submitted, carrying
                    // plan.id.
                    if (plan.mode == 1) {
                        DaoBase.submit(new FolderUpdateRunnable(createFolderPolicy.resolveService(), plan.name, plan.enabled, plan.index, plan.items, new MultiTypeHolder(5, createFolderPolicy, action)));
                        return;
                    } else {
                        DaoBase.submit(new ListUpdateRunnable(createFolderPolicy.resolveService(), plan.enabled, plan.index, plan.items, plan.id, new HoloGridController(10, createFolderPolicy, action)));
                        return;
                    }
                }
                HoloGridController.notifyByCount(plan.kind, action);
                return;
    public ClickHandler4(AppDrawerView appDrawerView, PropertySnapshot propertySnapshot, LinkedHashSet linkedHashSet, String str) {
        this.kind = 1;
        this.context = appDrawerView;
        this.target = propertySnapshot;
        this.extra = linkedHashSet;
        this.payload = str;
    }

}
