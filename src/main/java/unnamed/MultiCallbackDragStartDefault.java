// Default of MultiCallback.onDragStart, moved out of it: another version's drawer drag start (reads AppDragController with adapter/startItemDrag, which this version lacks); no MultiCallback is ever handed on as a DragListener (BaseItemFactory.dragListener is assigned nowhere, DragItemFactory is never built; MultiCallback's (int, Object) builders pass 0x5, 7, 10, 17, 29 to DAO, handler and state roles), so it stays out of the build (left-out.txt).
final class MultiCallbackDragStartDefault {
				AppDragController dragController = (AppDragController) this.target;
				ResultHolder4 recycleInfo2 = dragController.adapter.getItem(position);
				// When no item exists at the position, this is logged with the adapter size and no
				// drag starts. Only app items start a drag.
				if (recycleInfo2 == null) {
					Logger5.logIssue(new StringBuilder("recycleInfo is null : ").append(position).append(" in ").append(dragController.adapter.items.size()).toString());
					return;
				} else if (ItemTypes.isApp(recycleInfo2.code)) {
					dragController.startItemDrag(view, (LauncherAppItem) recycleInfo2.data);
					return;
				} else {
					return;
				}
}
