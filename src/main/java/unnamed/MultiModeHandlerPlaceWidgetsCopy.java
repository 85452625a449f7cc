// MultiModeHandler.placeWidgets, moved out of it: another version's step that fills a BubbleView page with widget items (reads BubbleView.gridConfig/addItemView/commitLayout, which this version lacks); nothing calls it (`grep -rn placeWidgets src --include=*.java --include=*.kt`: only its declaration and a comment), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiModeHandlerPlaceWidgetsCopy {
    public final void placeWidgets(BubbleView bubbleView, List list, Consumer consumer) {
        LauncherItemFactory factory = (LauncherItemFactory) this.secondary;
        factory.getClass();
        ArrayList items = new ArrayList<>();
        // A null or empty list still reaches commitLayout below, with nothing added.
        if (list != null && !list.isEmpty()) {
            for (LauncherItemEntity entity : (List<LauncherItemEntity>) list) {
                Deletable item = factory.createItem(entity);
                // Entities the factory cannot turn into an item are dropped silently.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // The consumer sees every item before any view is added to the bubble.
        if (consumer != null) {
            for (DraggableItem item : (ArrayList<DraggableItem>) items) {
                consumer.accept(item);
            }
        }
        bubbleView.getClass();
        for (DraggableItem draggableItem : (ArrayList<DraggableItem>) items) {
            if (draggableItem != null) {
                int gridCol = bubbleView.getGridCol();
                int gridRow = bubbleView.getGridRow();
                LauncherItemEntity launcherItemEntity = (LauncherItemEntity) draggableItem.getMetaData();
                int slot = launcherItemEntity.slot;
                int columns = bubbleView.getGridCol();
                // The stored slot is read row-major: with 4 columns, slot 14 is column 2, row 3.
                Point cell = new Point(slot % columns, slot / columns);
                // keep the cell inside the current grid
                if (gridCol <= cell.x) {
                    cell.x = gridCol - 1;
                }
                if (gridRow <= cell.y) {
                    cell.y = gridRow - 1;
                }
                // Writes the clamped slot back. With 4 columns and 3 rows, slot 14 becomes row 2,
                // column 2, so slot 10.
                launcherItemEntity.slot = cell.y * gridCol + cell.x;
                ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).refresh(bubbleView.gridConfig, null);
                bubbleView.addItemView(draggableItem.getView(), AnalyticsLogger.createLayoutParams(draggableItem.getMetaData(), bubbleView, null));
            }
        }
        // Layout is committed once, after all views have been added.
        bubbleView.commitLayout();
    }
}
