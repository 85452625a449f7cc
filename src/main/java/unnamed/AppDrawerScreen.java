package unnamed;

/**
 * The drawer screen that owns the folder controller; a reload request goes to that controller.
 */
public class AppDrawerScreen {
    public AppsListController folderController;

    public AppDrawerScreen(AppsListController folderController) {
        this.folderController = folderController;
    }

    public void scheduleReload() {
        if (folderController != null) {
            folderController.scheduleReload();
        }
    }
}
