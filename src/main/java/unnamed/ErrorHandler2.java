package unnamed;

import java.util.List;

/**
 * Puts a folder of apps on a page while the classic shell is first built (ManagerImpl kind 9: the
 * system apps and the other launchers): the folder item at the given position, its one folder page
 * and the apps in it in order; the callback then gets the stored folder. A drop's folder
 * (AppListUtils.createFolder) hands a workspace, whose index takes the page and the apps as stored.
 */
public final class ErrorHandler2 {
    private ErrorHandler2() {
    }

    public static void showDialog(WorkspaceManager workspace, long parentId, long screenId, String title, int position, List items, Consumer3 onStored) {
        HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
        LauncherItemEntity folder = ItemFactory.createMetaItem(parentId, (int) screenId, 2000, title, 0, 1, 1);
        folder.metaIndex = position;
        repository.insert(folder, (Consumer3) stored -> {
            LauncherItemEntity page = ItemFactory.createFolderPage(0, folder.id);
            repository.insertItem(page, null);
            for (int i = 0; i < items.size(); i++) {
                LauncherItemEntity item = (LauncherItemEntity) items.get(i);
                item.containerId = page.id;
                item.metaIndex = item.rank = i;
            }
            repository.insertItems(items, null);
            if (workspace != null) {
                workspace.putItem(folder.id, page);
                items.forEach(item -> workspace.putItem(page.id, (LauncherItemEntity) item));
            }
            onStored.accept(folder);
        });
    }
}
