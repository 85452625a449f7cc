// Kind 11 of MultiTaskRunnable.run, moved out of it: another version's private-space burst grid fill (reads PrivateSpaceBurstController.container/cardFactory, which this version's controller lacks); nothing builds kind 11 (grep -rn 'MultiTaskRunnable(' src, .java and .kt: no 11 in any form), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskRunnableKind11 {
         case 11: {
            List items = (List) this.firstArg;
            TaggedHolder2 request = (TaggedHolder2) this.secondArg;
            CardGridView grid = (CardGridView) request.primary;
            PrivateSpaceBurstController controller = (PrivateSpaceBurstController) request.secondary;
            int anchor = request.size;
            if (!controller.isAnchorReady(anchor)) return;
            // Padding is about a tenth of the container width on each side, truncated to an int.
            // getWidth() / 2 is integer division.
            int padding = (int) (controller.container.getWidth() / 2 * 0.19999999F / 2.0F);
            grid.setPadding(padding, padding, padding, padding);
            int count = items.size();
            int placed = 0;
            for (int index = 0; index < count; index++) {
               LauncherAppItem item = (LauncherAppItem) items.get(index);
               // Items whose URL was added in kind 12 are skipped. Null items are not skipped and
               // go to the factory.
               if (item != null && controller.listeners.contains(item.getPackageName())) {
                  continue;
               }
               DraggableCard card = controller.cardFactory.create(ViewFinder2.createAppMetadata(100003, item));
               // placed counts only added cards, so skipped items leave no gaps. Rows start at 1.
               // With 4 columns, placed = 5 gives column 1, row 2.
               GridLayoutParams params = new GridLayoutParams(
                  -2,
                  -2,
                  MetricsValues.create(placed % grid.getGridCol(), 0.8f, 1),
                  MetricsValues.create(placed / grid.getGridCol() + 1, 0.8f, 1)
               );
               grid.addCard(card.getView(), params);
               ++placed;
            }
            grid.refresh();
            return;
         }
}
