// Kind 8 of ActionListener, moved out of it: the folder-rows save step of MetaCleanupTask (another version's meta-database cleanup: CleanupContext/DockRequest, which this version lacks); its only builder is MetaCleanupTask itself (new ActionListener(8, this)), which nothing constructs, so it stays out of the build (left-out.txt).
package unnamed;

final class ActionListenerKind8 {
            case 8:
                MetaCleanupTask metaCleanupTask = (MetaCleanupTask) this.payload;
                HomeMetadataRepository homeMetadataRepository = metaCleanupTask.listener;
                ArrayList folderIds = metaCleanupTask.folderIds;
                // For each folder id, this collects its contained items plus the folder record
                // itself. Ids with no record add only their contents.
                ArrayList items = new ArrayList();
                Iterator it = folderIds.iterator();
                while (it.hasNext()) {
                    long longValue = ((Long) it.next()).longValue();
                    items.addAll(homeMetadataRepository.listByContainer(longValue));
                    LauncherItemEntity byId = homeMetadataRepository.getById(longValue);
                    if (byId != null) {
                        items.add(byId);
                    }
                }
                // Nothing is written when no folder yielded any item.
                if (!items.isEmpty()) {
                    homeMetadataRepository.getClass();
                    HomeMetadataRepository.saveAllAsync(items, (Callback2) null);
                    return;
                }
                return;
}
