// Kind 5 of SwitchClickListener, moved out of it: another version's drawer-folder merge (reads FolderActionController, FolderRepository, FolderTask, AppDrawerPanel.actionController/currentFolder, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchClickListenerKind5 {
            // A folder task runs only when more than one distinct positive member id remains.
            // Otherwise status 5 goes straight to the callback. Example: ids [3, 3, 0, 7] give [3,
            // 7], so the task runs; [3, 3] gives [3], so status 5 is reported.
            case 5: {
                FolderActionController controller = ((AppDrawerPanel) firstArg).actionController;
                FolderGroup group = (FolderGroup) secondArg;
                ArrayList<Long> ids = new ArrayList<>();
                for (GroupMember member : (ArrayList<GroupMember>) group.members) {
                    ids.add(Long.valueOf(member.id));
                }
                IndexedCallback callback = new IndexedCallback(17, this);
                AppDrawerPanel panel = ((PanelBinding) controller.binding).panel;
                FolderInfo folder = panel.currentFolder;
                // A null or detached current folder counts as no folder, and folderId is then -1.
                boolean inFolder = folder == null ? false : !folder.isDetached();
                FolderInfo current = panel.currentFolder;
                int folderId = current == null || current.isDetached() ? -1 : current.folderId;
                int inFolderFlag = inFolder ? 1 : 0;
                List uniqueIds;
                if (ids.isEmpty()) {
                    uniqueIds = Collections.EMPTY_LIST;
                } else {
                    // Drop null and non-positive ids while keeping the original order.
                    LinkedHashSet<Long> unique = new LinkedHashSet<>();
                    for (Long id : ids) {
                        if (id != null && id > 0L) {
                            unique.add(id);
                        }
                    }
                    uniqueIds = new ArrayList<>(unique);
                }
                int status = 5;
                if (uniqueIds.size() > 1) {
                    status = 0;
                }
                // This is also -1 whenever there is no usable folder, matching the fallback for
                // folderId.
                int targetFolderId = inFolderFlag == 0 ? -1 : folderId;
                List copiedIds = ServiceLocator2.immutableCopy(uniqueIds);
                if (status == 0) {
                    FolderRepository repository = controller.getRepository();
                    ResultCallback resultCallback = new ResultCallback(controller, callback, false, 13);
                    ThreadUtils.executeParallel(new FolderTask(repository, inFolderFlag, targetFolderId, copiedIds, resultCallback, 1));
                } else {
                    FolderActionController.notifyResult(status, callback);
                }
                return;
            }
}
