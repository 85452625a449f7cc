package unnamed;

import java.util.Stack;

public abstract class BasePreviewHandler extends BaseConfigFragment {
	public BasePreviewHandler(DropSession previewHost, GridDragManager gridDragManager) {
		super(previewHost, gridDragManager);
	}

	/** A grid presenter's preview (EditPreviewAction): host is the presenter, whose page shows the preview. */
	public BasePreviewHandler(AbstractGridPresenter presenter, GridDragManager gridDragManager) {
		super((DropSession) null, gridDragManager);
		this.host = presenter;
	}

	/** The page form's preview (FocusHelper); the grid presenter form previews in onPreviewStack. */
	public void applyPreviewItem(Stack items, ProximityTarget type, Boolean removeForward, DropHandler fallbackHandler) {
	}

	/** The grid presenter form's preview of the items over a cell (EditPreviewAction). */
	public void onPreviewStack(Stack items, GridPagerState cell, Boolean removeForward, DropTarget dropTarget) {
	}

	/**
	 * The grid presenter form of handleItemPreview: nothing for null or empty items; after the
	 * preview, the workspace listeners hear of it for page metadata of type 5000.
	 */
	public final void handlePreview(BaseActivity activity, Stack items, ChildRefreshable page, GridPagerState cell, Boolean fits, DropTarget dropTarget) {
		if (items == null || items.isEmpty()) {
			return;
		}
		onPreviewStack(items, cell, fits, dropTarget);
		LauncherItemEntity pageMeta = page == null ? null : page.getPageMeta();
		WorkspaceManager workspaceModel;
		if (pageMeta != null && pageMeta.type == 5000 && (workspaceModel = LauncherUtils2.getWorkspaceModel(activity, "BasePreviewHandler.onItemPreview", true)) != null) {
			workspaceModel.notifyListeners(pageMeta.id);
		}
	}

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
