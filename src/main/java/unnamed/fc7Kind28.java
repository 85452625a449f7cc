// Kind 28 of fc7 (first commit), moved out of it: another version's large-folder preview step (reads CallbackTask.requestId/view and ClassicHomeLargeFolderPreviewView.requestCounter/layoutType/rowCount/columnCount/applyLayout, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind28 {
            case 28:
                CallbackTask callbackTask = (CallbackTask) this.target;
                int folderRequestId = callbackTask.requestId;
                ClassicHomeLargeFolderPreviewView classicHomeLargeFolderPreviewView = (ClassicHomeLargeFolderPreviewView) callbackTask.view;
                // Only the latest request applies its layout.
                if (folderRequestId == classicHomeLargeFolderPreviewView.requestCounter) {
                    DeskLayout deskLayout = (DeskLayout) this.payload;
                    classicHomeLargeFolderPreviewView.layoutType = deskLayout.layoutType;
                    classicHomeLargeFolderPreviewView.rowCount = deskLayout.rowCount;
                    classicHomeLargeFolderPreviewView.columnCount = deskLayout.columnCount;
                    classicHomeLargeFolderPreviewView.applyLayout();
                    return;
                }
                return;
}
