// Methods and a kind of AppLibraryAdapter2, moved out of it: another version's roles that nothing in this version builds or calls: applyUri (BackupRestorePresenter restore; `grep -rn applyUri src` -> only here), the grid-size picker steps onProgress(int, int)/onProgressStep (GridSizeController; `grep -rn "new GridSizeController" src` -> nothing), onResults case 10 (large-folder drop; `grep -rn "new AppLibraryAdapter2(10\|new FolderDropRequest" src` -> nothing; built kinds are 3, 9, 11, 15, 20, 21, 26 and the (String, ...) forms), onTextChanged (ClassicSettings/SettingsPage large-folder style), release (ColorQuantizer/Dispatcher pair), tryRunPending (PendingPlacement; `grep -rn "new PendingPlacement" src` -> nothing), reset (no caller); no built kind holds the primary/secondary these read, and nothing hands an AppLibraryAdapter2 on as a TextValueListener/ChoiceListener/ProgressListener (.java and .kt), so they stay out of the build (left-out.txt).
// The class line before: public final class AppLibraryAdapter2 implements ResultsCallback, ViewBinding, ConfirmListener, TextValueListener, ProviderLookup, PurchaseFinishListener, ProductDetailsListener, ProductQueryListener, CategorySelectedListener, ResultCallback3, ChoiceListener, ProgressListener {
final class AppLibraryAdapter2UnbuiltRolesCopy {

    @Override
    public final void applyUri() {
        ((BackupRestorePresenter) this.primary).startRestore(true, (Uri) this.secondary);
    }

    /**
     * Columns go to the holder's secondary setting and rows to its primary. Changes are cleared
     * first, so only these two keys are marked before the redraw.
     */
    @Override
    public void onProgress(int i, int i7) {
        GridSizePreview preview = ((GridSizeController) this.primary).preview;
        preview.columns = i;
        preview.rows = i7;
        LazySettingHolder gridSize = ((ClassicSettings) this.secondary).gridSize;
        ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).secondary).setValue(i);
        ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).primary).setValue(i7);
        preview.clearChanges();
        preview.markChanged(((CachedResourceValue) ((TaggedHolder3) gridSize.get()).secondary).key);
        preview.markChanged(((CachedResourceValue) ((TaggedHolder3) gridSize.get()).primary).key);
        preview.invalidate();
    }

    /**
     * Updates only the preview while dragging; no setting is written.
     */
    @Override
    public void onProgressStep(int i, int i7) {
        GridSizePreview preview = ((GridSizeController) this.primary).preview;
        preview.columns = i;
        preview.rows = i7;
        preview.invalidate();
    }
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

    @Override
    public void onTextChanged(String str) {
        CachedResourceValue styleSetting = ((ClassicSettings) this.secondary).openTargetStyle;
        // The raw text is normalized before it is stored and before the previews refresh.
        styleSetting.setValue(LayoutUtils.normalizeGridStyle(str));
        SettingsPage settingsPage = (SettingsPage) this.primary;
        settingsPage.reportKeyChange(styleSetting.key);
        ((LargeFolderBinding) settingsPage.binding).preview.loadSettings();
        settingsPage.refreshPreview();
    }

    @Override
    public final void release() {
        switch (this.kind) {
            case 13:
                ((CachedResourceValue) this.secondary).setValue(1);
                ((ColorQuantizer) this.primary).notifyChanged();
                break;
            default:
                ((Dispatcher) this.secondary).accept((LinkedHashSet) this.primary);
                break;
        }
    }

    @Override
    public boolean tryRunPending(IntPair dy) {
        GridOwner owner = (PendingPlacement) this.primary;
        ArrayList arrayList = (ArrayList) this.secondary;
        // Returns true only when the queue is empty. Each call places at most one item, and only
        // if its area is free; otherwise the item stays queued and false is returned.
        if (arrayList.isEmpty()) {
            return true;
        }
        DraggableItem draggableItem = (DraggableItem) arrayList.get(0);
        int i = (int) draggableItem.getMetaData().spanX;
        GridLayoutHelper gridHelper = (GridLayoutHelper) owner.gridHelper;
        // Spans are clamped to the grid size. Example: spanX 5 on a 4-column grid becomes 4, and a
        // negative span becomes 0.
        int spanX = MathUtils.clamp(i, 0, gridHelper.columns);
        int spanY = MathUtils.clamp((int) draggableItem.getMetaData().spanY, 0, gridHelper.rows);
        int column = dy.x;
        HoloGridController gridController = (HoloGridController) gridHelper.gridController;
        if (gridController.isAreaFree(column, spanX, dy.y, spanY)) {
            int targetColumn = dy.x;
            DraggableItem nextItem = (DraggableItem) arrayList.remove(0);
            int targetRow = dy.y;
            gridController.placeItem(nextItem, targetColumn, targetRow);
        }
        return false;
    }

    @Override
    public void reset() {
    }
}
