package unnamed;

import java.util.Stack;

public abstract class BasePreviewHandler extends BaseConfigFragment {
	public BasePreviewHandler(DropSession previewHost, GridDragManager gridDragManager) {
		super(previewHost, gridDragManager);
	}

	public abstract void applyPreviewItem(Stack items, ProximityTarget type, Boolean removeForward, DropHandler fallbackHandler);

	/**
	 * Does nothing for null or empty items, or when DropHandler rejects the target container.
	 */
	public final void handleItemPreview(BaseActivity activity, Stack items, AlignGridContainer itemIds, ProximityTarget targetType, Boolean isHotseat, DropHandler dropHandler) {
		Boolean canFitMore;
		if (items == null || items.isEmpty() || !DropHandler.acceptsAll(itemIds, items)) {
			return;
		}
		DockSpace parentPage = DropHandler.findDock(itemIds);
		// On an active dock page, canAddPages alone decides whether the items fit. Otherwise a
		// free cell, or the drop handler's capacity check, must allow it.
		if (parentPage == null || !parentPage.isDockPageActive()) {
			canFitMore = null;
		} else {
			canFitMore = Boolean.valueOf(parentPage.canAddPages(DropHandler.countForeignItems(parentPage, items), true));
		}
		if (!(canFitMore == null ? itemIds.hasFreeCell() || dropHandler.hasCapacity(items, targetType) : canFitMore.booleanValue())) {
			return;
		}
		applyPreviewItem(items, targetType, isHotseat, dropHandler);
		LauncherItemEntity resolvedAction = ((DropSession) this.host).container.getPageMeta();
		WorkspaceManager workspaceModel;
		// The workspace listeners are notified only after the preview is applied, and only for
		// page metadata of type 5000.
		if (resolvedAction.type == 5000 && (workspaceModel = LauncherUtils2.getWorkspaceModel(activity, "BasePreviewHandler.onItemPreview", true)) != null) {
			workspaceModel.notifyListeners(resolvedAction.id);
		}
	}
}
