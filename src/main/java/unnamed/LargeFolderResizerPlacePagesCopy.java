// LargeFolderResizer.applyFolderSize's page spill-over step (the folder page cast and the moving of the items that no longer fit onto new pages through PageContainer.placePages), moved out of it: another version's step. layout.store is set only at CommonUtils3.kt:318 (`if (gridParent is PageContainer) gridParent else null`) and nothing in this version constructs a PageContainer, so store is always null, and the check just before (a non-empty secondary list with a null store returns) leaves pathChildren always empty here: the step never runs. It stays out of the build (left-out.txt).
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LargeFolderResizerPlacePagesCopy {
    static void applyFolderSize(SharedState layout, HashMap itemViews, ObjectContainer state, ChildRefreshable view) {
            PageContainer folder = (PageContainer) layout.store;
            ArrayList<DraggableItem> pathChildren =
                    new ArrayList<>();
            // Entries in the secondary list are looked up by durationMs. Those with a view are
            // moved out to new pages.
            for (SpanConfig2 path : (List<SpanConfig2>) state.secondary) {
                DraggableItem child = (DraggableItem) itemViews.get(path.durationMs);
                if (child != null) {
                    pathChildren.add(child);
                }
            }
            if (!pathChildren.isEmpty()) {
                // The new pages go right after the folder's page rank, or from rank 0 when the
                // view has no page metadata.
                folder.placePages(
                        view.getContainerData() == null
                                ? 0
                                : view.getContainerData().metaIndex + 1,
                        pathChildren,
                        null);
            }
    }
}
