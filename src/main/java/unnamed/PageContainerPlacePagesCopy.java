// PageContainer.placePages and placeRestPages, moved out of it: another version's page spill-over (places items on new pages through a LauncherModel executor bundle (components.executors.modelExecutor), TaskRunnable3 kind 3, Dispatcher kind 12 and WorkspaceManager.submit, which this version lacks). Their only caller was LargeFolderResizer.applyFolderSize's spill-over step on a PageContainer that nothing in this version constructs (now LargeFolderResizerPlacePagesCopy.java); `grep -rn "placePages\|placeRestPages" src --include=*.java --include=*.kt` finds only BaseSpace's own placeRestPages besides them. So they stay out of the build (left-out.txt).
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PageContainerPlacePagesCopy {
    public final void placePages(int dummyIndex, List pageItems, Runnable callback) {
        EventBus.verifyThread();
        WorkerExecutor singleExecutor = ((LauncherModel) this.host).components.executors.modelExecutor;
        int placeIndex = Math.max(0, dummyIndex);
        ArrayList itemList = new ArrayList(pageItems);
        CompatUtils.forEachVisibleChild(this, new MacKeyParams(this, placeIndex, singleExecutor, itemList, 1));
        TaskRunnable3 prepared = new TaskRunnable3(singleExecutor, pageItems, callback, 3);
        if (itemList.isEmpty()) {
            prepared.run();
        } else {
            this.placeRestPages(itemList, prepared);
        }
    }

    public final void placeRestPages(ArrayList remainingItems, TaskRunnable3 successCallback) {
        BaseLauncherActivity launcher = this.host;
        WorkerExecutor singleExecutor = ((LauncherModel) launcher).components.executors.modelExecutor;
        long containerId = this.dummyContainerId != null ? this.dummyContainerId : this.getDefaultContainerId();
        LauncherItemEntity containerInfo = ItemFactory.createMetaItem(containerId, this.getPageGroupId(), this.getPageKind(), "COMMON_PAGE", this.countValidPages(), 1, 1);
        ItemFactory.fillGridSize(containerInfo);
        WorkspaceManager placeHandler = LauncherUtils2.getWorkspaceModel(launcher, "BaseSpace.placeRestByInflateMorePages", true);
        if (placeHandler == null) {
            return;
        }
        Dispatcher pageAction = new Dispatcher(this, remainingItems, singleExecutor, successCallback, 12, false);
        placeHandler.submit(containerInfo, pageAction);
    }
}
