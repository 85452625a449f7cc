// Kind 14 of MultiCallback's onDragStart, moved out of it: another version's category-move drag start (reads CategoryMoveController and AppListUtils.showCategoryMoveDialog, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiCallbackKind14 {
			case 14:
				CategoryMoveController moveController = (CategoryMoveController) this.target;
				ResultHolder4 recycleInfo = moveController.adapter.getItem(position);
				if (recycleInfo != null) {
					Object obj = recycleInfo.data;
					if (obj instanceof LauncherAppItem) {
						LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
						List selectedItems = (List) moveController.adapter.selectedItems;
						// The move dialog opens only for an app item, and only while a selection
						// exists.
						if (selectedItems != null && !selectedItems.isEmpty()) {
							AppListUtils.showCategoryMoveDialog((Context) moveController.context, (ViewGroup) moveController.anchorView.getRootView(), selectedItems, launcherAppItem.category,
								((Context) moveController.context).getResources().getQuantityString(R.plurals.category_move_selected_count, 1, Integer.valueOf(1)),
								new TaggedHolder2(this, launcherAppItem, position, 1));
						}
					}
				}
				return;
}
