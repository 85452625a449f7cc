// Case 15 of DispatchRunnable3.run, moved out of it: another version's widget-search result grid (reads WidgetSearchPanel.grid/shownKeys/itemFactory/gridSpec, a panel this version lacks). Its only builder is DialogBuilderHolder.onResult's default branch (`grep -rn "new DispatchRunnable3(15" src` .java/.kt -> DialogBuilderHolder:476), which first casts its target to AppListState, a class nothing constructs (`grep -rn "new AppListState(" src` -> none), so the post can never run with a panel; it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable3Kind15 {
            case 15: { // lays out widget search results column by column
                List<Object> list = (List<Object>) payload;
                DialogBuilderHolder holder = (DialogBuilderHolder) target;
                WidgetSearchPanel holderPanel = (WidgetSearchPanel) holder.target;
                GridLayoutContainer slots = holderPanel.grid;
                slots.removeAllViews();

                // Counts only placed items, so skipped keys leave no holes. With 4 columns the
                // sixth placed item (placed 5) goes to column 1, row 1.
                int placed = 0;
                // Stops at holder.quality placed items even if more remain in the list.
                for (int index = 0; index < list.size() && placed < holder.quality; index++) {
                    LauncherAppItem listItem = (LauncherAppItem) list.get(index);
                    if (!holderPanel.shownKeys.contains(listItem.getKey())) {
                        DraggableCard c = holderPanel.itemFactory.create(ViewFinder2.createAppMetadata(5000001, listItem));
                        int gravity = placed % holderPanel.gridSpec.getGridCol();
                        GridLayoutParams specs = new GridLayoutParams(-2, -2, MetricsValues.create(gravity, 0.9f, 1), MetricsValues.create(placed / holderPanel.gridSpec.getGridCol(), 0.9f, 1));
                        holderPanel.grid.addViewWithParams(c.getView(), specs);
                        placed++;
                    }
                }
                holderPanel.grid.relayout();
                break;
            }
}
