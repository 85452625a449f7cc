// Methods and a kind of AppLibraryAdapter2, moved out of it: another version's roles whose members this version lacks: onResults case 10 (large-folder drop; a DatabaseTask(String, int) form DatabaseTask lacks: DatabaseTask here is the event store's ResultTask2), so it stays out of the build (left-out.txt). applyUri, onProgress, onProgressStep, onTextChanged, release, reset and tryRunPending (with ChoiceListener on the class line) are back in AppLibraryAdapter2 (applyUri/onProgress/onProgressStep/release/reset without @Override: no interface of this version declares them; ProgressListener here is another listener).
// The class line before: public final class AppLibraryAdapter2 implements ResultsCallback, ViewBinding, ConfirmListener, TextValueListener, ProviderLookup, PurchaseFinishListener, ProductDetailsListener, ProductQueryListener, CategorySelectedListener, ResultCallback3, ChoiceListener, ProgressListener {
final class AppLibraryAdapter2UnbuiltRolesCopy {

            case 10:
                FolderDropRequest request = (FolderDropRequest) this.primary;
                LargeFolderResizer resizer = (LargeFolderResizer) request.resizer;
                LauncherItemEntity draggedItem = (LauncherItemEntity) request.draggedItem;
                LauncherItemEntity targetFolder = (LauncherItemEntity) this.secondary;
                // A null child list is treated as an empty folder.
                List arrayList = list != null ? list : new ArrayList();
                String str = (String) request.label;
                LauncherItemEntity appItem = ThemeUtils2.copyAsAppMeta(draggedItem);
                if (appItem == null) {
                    // If the dragged item can't be converted, only a task with the label is posted
                    // to the main thread and nothing is inserted.
                    ThreadUtils.runOnMainThread(new DatabaseTask(str, 0));
                    break;
                } else {
                    appItem.id = 0L;
                    appItem.type = 2;
                    appItem.containerId = targetFolder.id;
                    appItem.parentScreenId = targetFolder.screen;
                    Iterator it = arrayList.iterator();
                    // The new item goes after the highest existing rank, and null children are
                    // ignored. Example: ranks 0, 2 and 5 give 6, and an empty folder gives 0.
                    int iMax = -1;
                    while (it.hasNext()) {
                        LauncherItemEntity child = (LauncherItemEntity) it.next();
                        if (child != null) {
                            iMax = Math.max(iMax, child.rank);
                        }
                    }
                    // Append after the highest existing rank.
                    appItem.rank = iMax + 1;
                    // Spans of zero or less default to one cell.
                    if (appItem.spanX <= 0.0f) {
                        appItem.spanX = 1;
                    }
                    if (appItem.spanY <= 0.0f) {
                        appItem.spanY = 1;
                    }
                    // TaggedHolder's (e, b, in, o, kind, flag) form stores e in fourth, b in third, in in
                    // first and o in second; MultiTaskRunnable case 8 reads the folder from first, the
                    // dragged item from second and the label from third.
                    TaggedHolder yi = new TaggedHolder(resizer, str, targetFolder, draggedItem, 6, false);
                    // The holder (kind 6) takes the stored item, with its new id, through onChanged.
                    ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).insert(appItem, (Consumer3) yi::onChanged);
                    break;
                }
}
