/*
 * Shows glance items in a GridPanel page and takes items dropped onto it. bindSlot must run first:
 * it creates pageView, resolves or creates the page metadata, and registers widgetListener with
 * the widget manager. loadGlanceChildren reconciles the workspace model's children with the grid's
 * views, moving entries to free cells through placeItemsInGrid and saving moved positions.
 * bindItems accepts dropped cards and runs a fixed sequence: filter to widget forms, clamp spans,
 * check capacity, grow the grid, drop, then register in the model. Lifecycle callbacks drive the
 * shared BackgroundBlurController, and onEnd undoes the listener registration.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Glance section. Places glance items in a grid page and handles items dropped onto it.
 */
public final class GlanceModule extends AnimatedComponent
    implements AttachListener, BooleanCallback2, TouchListener, ItemDropTarget, EditModeListener, TouchInterceptor,
        ScrollBoundsCallback {

    public static final int DEFAULT_KIND = 0;

    /**
     * Assigned only in bindSlot; every method that dereferences it assumes bindSlot has already
     * run.
     */
    public GridPanel pageView;
    public final PageMetaHolder widgetListener = new PageMetaHolder(this);
    /**
     * True while widgetListener sits in the widget manager's updateListeners; bindSlot sets it and
     * onEnd clears it, so the listener is added at most once between the two.
     */
    public boolean attached;

    /**
     * Blur controller shared by the lifecycle callbacks below, each of which attaches, applies,
     * detaches or advances it.
     */
    public final BackgroundBlurController scrollHelper = new BackgroundBlurController(this);

    public GlanceModule(int index, ComponentContext launcher) {
        super(index, launcher);
    }

    @Override
    public View getHostView() {
        // Creating the overlay is the only effect of this call; no host view is returned.
        BackgroundBlurController helper = this.scrollHelper;
        helper.createOverlay();
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2;
    }

    /**
     * Applies the page metadata's row and column counts to the grid, first repairing a zero size;
     * does nothing while the page metadata is still null.
     */
    public final void syncPageSize() {
        GridPanel pageView = this.pageView;
        LauncherItemEntity meta = pageView.getPageMeta();
        if (meta == null) {
            return;
        }

        int row = meta.row;
        int col = meta.column;
        // Either count being zero zeroes both, so a half-set size is never used; for example row 4
        // and column 0 gives 0 and 0, which takes the fallback below.
        int pageRow = (row != 0 && col != 0) ? row : 0;
        int pageCol = (row != 0 && col != 0) ? col : 0;
        if (pageRow == 0 || pageCol == 0) {
            // Fall back to the default page size and persist it.
            LauncherItemEntity tmp = ItemFactory.createGlancePage(0L);
            pageRow = tmp.row;
            pageCol = tmp.column;
            meta.row = pageRow;
            meta.column = pageCol;
            AppContainer.instance.get(HomeMetadataRepository.class).saveMeta(meta, null);
        }

        pageView.setGridSize(pageRow, pageCol);
    }

    /**
     * Moves each item to the first free cell at or after its position, marking the cells it takes.
     * Items whose position changed are added to {@code changed}.
     */
    public static void placeItemsInGrid(ArrayList<boolean[]> grid, int cols, ArrayList<LauncherItemEntity> items,
        ArrayList<LauncherItemEntity> changed) {
        for (LauncherItemEntity item : items) {
            // Spans are truncated to int, then kept at least 1 and, for the width, at most cols,
            // so an over-wide item still fits a row: spanH 5 on a 4-column grid gives span 4.
            int span = Math.min(Math.max(1, Math.round(((int) item.spanH))), cols);
            int rise = Math.min(Math.max(1, Math.round(((int) item.spanV))), Integer.MAX_VALUE);

            // metaIndex is a row-major cell index (row = index / cols, column = index % cols); a
            // negative value starts the search at cell 0.
            int startIndex = Math.max(0, Math.max(0, item.metaIndex));
            while (true) {
                int column = startIndex % cols;
                // Skips start cells where the item would cross the right edge; with 4 columns and
                // span 2, index 3 (column 3) advances to index 4, the start of the next row.
                if (column + span > cols) {
                    startIndex++;
                    continue;
                }

                int startRow = startIndex / cols;
                int endRow = startRow + rise;

                // Empty rows are appended on demand, so the search always ends: a fresh row is
                // free and span never exceeds cols.
                while (grid.size() < endRow) {
                    grid.add(new boolean[cols]);
                }

                boolean ok = true;
                // Checks every cell the item would cover; a single occupied cell moves the search
                // on by one index.
                for (int r = startRow; r < endRow; r++) {
                    boolean[] occRow = grid.get(r);
                    for (int c = column; c < column + span; c++) {
                        if (occRow[c]) {
                            ok = false;
                            break;
                        }
                    }
                    if (!ok) {
                        break;
                    }
                }

                if (!ok) {
                    startIndex++;
                    continue;
                }

                while (grid.size() < endRow) {
                    grid.add(new boolean[cols]);
                }
                // Marks the cells as taken, so items later in the list cannot overlap this one;
                // list order therefore decides who keeps its position.
                for (int r = startRow; r < endRow; r++) {
                    boolean[] occRow = grid.get(r);
                    for (int c = column; c < column + span; c++) {
                        occRow[c] = true;
                    }
                }

                // Only items whose index actually moved are reported, so callers save just those.
                if (item.metaIndex != startIndex) {
                    item.metaIndex = startIndex;
                    changed.add(item);
                }
                break;
            }
        }
    }

    /**
     * Frees cards left without a parent view after a drop. Only widget entries (type 20000) are
     * processed: their app widget id is deleted from the host, the entry goes to the model's
     * updateNode under its parent, and entries with a positive id are saved together at the end.
     */
    public final void cleanupDetachedItems(List<DraggableCard> dragClones) {
        ComponentContext launcher = this.componentContext;
        List<LauncherItemEntity> toDelete = new ArrayList<>();

        for (DraggableCard itemView : dragClones) {
            if (itemView == null) {
                continue;
            }

            View view = itemView.getView();
            if (view.getParent() != null) {
                continue;
            }

            LauncherItemEntity meta = itemView.getMetaData();
            if (meta == null) {
                continue;
            }
            if (meta.itemType == 20000) {
                WidgetItemData widgetMeta = null;
                try {
                    // Undecodable widget data leaves widgetMeta null; the id deletion is then
                    // skipped, but the model update still runs.
                    widgetMeta = AppContainer.instance.getCodec().fromJson(WidgetItemData.class,
                        meta.core);
                } catch (RuntimeException ignored) {
                }
                if (widgetMeta != null && widgetMeta.appWidgetId > 0) {
                    LauncherWidgetManager manager = (LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager;
                    if (manager.appWidgetHost != null) {
                        try {
                            manager.appWidgetHost.deleteAppWidgetId(widgetMeta.appWidgetId);
                        } catch (RuntimeException ex) {
                            // A failed id deletion is only logged, so the remaining cards are
                            // still processed.
                            Logger5.logMessage("WidgetPlacement",
                                "failed to delete detached glance widget id: " + widgetMeta.appWidgetId, true);
                        }
                    }
                }

                WorkspaceManager workspaceModel = LauncherUtils2.getWorkspaceModel(
                    launcher, "GlanceModule.cleanupDetachedGlanceItems", true);
                if (workspaceModel != null) {
                    workspaceModel.updateNode(meta.parentId, meta);
                }

                if (meta.id > 0) {
                    toDelete.add(meta);
                }
            }
        }
        if (!toDelete.isEmpty()) {
            HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
            HomeMetadataRepository.saveAllAsync(toDelete, null);
        }
    }


    /**
     * Reconciles the page's children in the workspace model with the grid's views. It sorts
     * children into duplicates, corrupt widgets, widgets with a missing provider, and visible
     * items. It then places the last two, removes stray views, binds visible items, passes
     * duplicates and corrupt entries to the model, and refreshes the grid.
     */
    public final void loadGlanceChildren(GridPanel grid, LauncherItemEntity pageMeta) {
		ComponentContext launcher = this.componentContext;
		WorkspaceManager workspaceModel = LauncherUtils2.getWorkspaceModel(
			launcher, "GlanceModule.loadGlanceChildren", true);
		if (workspaceModel == null) {
			return;
		}

		long pageId = pageMeta.id;
		List<LauncherItemEntity> children = workspaceModel.deskIndex.childrenOf(pageId);
		// A page with no recorded children is handled as an empty list, so stray views are still
		// removed below.
		if (children == null) {
			children = new ArrayList<>();
		}

		ArrayList<LauncherItemEntity> duplicates = new ArrayList<>();
		ArrayList<LauncherItemEntity> invalidWidgets = new ArrayList<>();
		ArrayList<LauncherItemEntity> missingWidgets = new ArrayList<>();
		ArrayList<LauncherItemEntity> unplaced = new ArrayList<>();
		if (!children.isEmpty()) {
			Set<Long> seen = new HashSet<>();
			for (LauncherItemEntity child : children) {
				// The first child with a given id is kept; later ones with the same id are
				// collected as duplicates and skip the widget checks.
				if (!seen.add(child.id)) {
					duplicates.add(child);
					continue;
				}
				int widgetState = 1; // 1: ok, 2: missing, 3: corrupt (do not show)
				if (child.itemType == 20000) {
					WidgetItemData data = null;
					try {
						data = AppContainer.instance.getCodec().fromJson(WidgetItemData.class,
							child.core);
					} catch (RuntimeException ignored) {
					}
					// Undecodable widget data and a non-positive widget id both count as corrupt
					// (state 3); a positive id whose provider info lookup returns null counts as
					// missing (state 2).
					int id = data == null ? 0 : data.appWidgetId;
					if (id > 0) {
						LauncherWidgetManager manager = (LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager;
						widgetState = manager.appWidgetManager.getAppWidgetInfo(id) == null ? 2 : 1;
					} else {
						widgetState = 3;
					}
				}
				if (widgetState == 3) {
					invalidWidgets.add(child);
					continue;
				}
				if (widgetState == 2) {
					// Provider is missing: its cells stay reserved, but it is not shown.
					missingWidgets.add(child);
					continue;
				}
				unplaced.add(child);
			}
			unplaced.sort(new IntComparator(17));
		}

		boolean changed = false;
		if (!unplaced.isEmpty() || !missingWidgets.isEmpty()) {
			// Both sizes are kept at least 1; cols in particular must be non-zero because
			// placeItemsInGrid divides cell indexes by it.
			int cols = Math.max(1, grid.getGridCol());
			ArrayList<boolean[]> occ = new ArrayList<>();
			int baseRows = Math.max(1, grid.getGridRow());
			while (occ.size() < baseRows) {
				occ.add(new boolean[cols]);
			}

			ArrayList<LauncherItemEntity> updates = new ArrayList<>();
			// Missing widgets are placed first so their cells stay reserved; a visible item at the
			// same index moves on. For example, a missing 2-wide widget at index 0 on a 4-column
			// grid pushes a 1-wide visible item from index 0 to index 2.
			ArrayList<LauncherItemEntity> priority = new ArrayList<>(missingWidgets);
			priority.sort(new IntComparator(17));
			placeItemsInGrid(occ, cols, priority, updates);
			placeItemsInGrid(occ, cols, unplaced, updates);
			// Sorted again because placement may have changed the indexes the order relies on.
			unplaced.sort(new IntComparator(17));

			// Only moved items are saved; changed feeds the reset decision at the end.
			if (!updates.isEmpty()) {
				changed = true;
				AppContainer.instance.get(HomeMetadataRepository.class).saveAllMeta(updates, null);
			}
		}

		// Only visible children may keep a view; missing, corrupt and duplicate entries are left
		// out.
		Set<Long> allowedIds = new HashSet<>();
		for (LauncherItemEntity child : unplaced) {
			allowedIds.add(child.id);
		}

		List<View> toRemove = new ArrayList<>();
		Set<Long> seenChildIds = new HashSet<>();
		int childCount = grid.getChildCount();
		// Views are collected before removal so the child indexes do not shift during this scan; a
		// view with null metadata, a disallowed id, or a repeated id is dropped, so one view per
		// id remains.
		for (int i = 0; i < childCount; i++) {
			View view = grid.getChildAt(i);
			if (!(view instanceof Deletable)) {
				continue;
			}
			Deletable componentView = (Deletable) view;
			LauncherItemEntity meta = componentView.getMetaData();
			if (meta == null || !allowedIds.contains(meta.id) || !seenChildIds.add(meta.id)) {
				toRemove.add(view);
			}
		}
		for (View view : toRemove) {
			grid.removeView(view);
		}
		toRemove.isEmpty();

		// Bind the page's entries into the grid, reusing an existing view with the same id.
		Deletable view;
		for (LauncherItemEntity child : unplaced) {
			long metaId = child.id;
			Deletable existing = null;
			int index = 0;
			// Linear search for a view already bound to this id, so an unchanged entry keeps its
			// view instead of being rebuilt.
			for (int count = grid.getChildCount(); index < count; index++) {
				View childView = grid.getChildAt(index);
				if (childView instanceof Deletable) {
					view = (Deletable) childView;
					LauncherItemEntity existingMeta = view.getMetaData();
					if (existingMeta == null || existingMeta.id != metaId) {
						continue;
					}
					existing = view;
					break;
				}
			}

			Deletable clone = existing;
			if (clone == null) {
				// A new view is created and added with freshly computed params; if the factory
				// returns null the entry is skipped and gets no view.
				clone = ((BaseLauncherActivity) launcher).getWorkspace().getLauncherItemFactory().createItem(child);
				if (clone == null) {
					continue;
				}
				GridLayoutParams newParams = AnalyticsLogger.createLayoutParams(child, grid, null);
				grid.addView(clone.getView(), newParams);
				continue;
			}

			View cloneView = clone.getView();
			ViewGroup.LayoutParams params = cloneView.getLayoutParams();
			// Params of another type are replaced outright with freshly computed grid params.
			if (!(params instanceof GridLayoutParams)) {
				cloneView.setLayoutParams(AnalyticsLogger.createLayoutParams(child, grid, null));
				continue;
			}

			GridLayoutParams layoutParams = (GridLayoutParams) params;
			// Snapshots the four span fields, recomputes the params in place, and calls
			// setLayoutParams only when one changed, so an unmoved view does not request a new
			// layout.
			int oldWidth = layoutParams.columnSpec.height;
			int oldHeight = layoutParams.rowSpec.height;
			int oldRow = layoutParams.columnSpec.width;
			int oldCol = layoutParams.rowSpec.width;
			AnalyticsLogger.createLayoutParams(child, grid, layoutParams);
			if (oldWidth != layoutParams.columnSpec.height || oldHeight != layoutParams.rowSpec.height
				|| oldRow != layoutParams.columnSpec.width || oldCol != layoutParams.rowSpec.width) {
				cloneView.setLayoutParams(layoutParams);
			}
		}

		if (!duplicates.isEmpty()) {
			WorkspaceManager cleanupModel = LauncherUtils2.getWorkspaceModel(
				launcher, "GlanceModule.cleanupDuplicateBindings", true);
			if (cleanupModel != null) {
				for (LauncherItemEntity meta : duplicates) {
					// Each duplicate goes to the model's updateNode under its parent; nothing
					// happens if the model cannot be obtained.
					cleanupModel.updateNode(meta.parentId, meta);
				}
			}
		}

		if (!invalidWidgets.isEmpty()) {
			WorkspaceManager cleanupModel = LauncherUtils2.getWorkspaceModel(
				launcher, "GlanceModule.cleanupCorruptWidgetMetas", true);
			if (cleanupModel != null) {
				for (LauncherItemEntity meta : invalidWidgets) {
					// Corrupt widget entries go to the model's updateNode and are then saved in
					// one async batch.
					cleanupModel.updateNode(meta.parentId, meta);
				}
				HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
				HomeMetadataRepository.saveAllAsync(invalidWidgets, (Callback2) null);
			}
		}

		// If anything changed and no widget is missing, reset the listener before refreshing.
		boolean glanceChildrenChanged = !duplicates.isEmpty() || !invalidWidgets.isEmpty() || changed;
		// With a missing widget the align helper is left untouched; the grid is refreshed on both
		// paths.
		if (glanceChildrenChanged && missingWidgets.isEmpty()) {
			CallbackListener listener = grid.getAlignHelper();
			if (listener != null) {
				listener.onReset();
				grid.getAlignHelper().onCancel();
				grid.getAlignHelper().onResult(null, grid);
			}
			grid.refresh();
		} else {
			grid.refresh();
		}
	}

    /**
     * Outside edit mode this does nothing; in edit mode it forwards true to the grid through
     * onResult.
     */
    public final void updateDragState() {
        ComponentContext launcher = this.componentContext;
        boolean enable = ((EditModeController) ((BaseLauncherActivity) launcher).launcherHost.touchController.touchState.editMode).active;
        if (enable) {
            onResult(true);
        }
    }

    /**
     * Binds dropped cards onto the page and reports to callback whether at least one card ended up
     * in the grid; every early exit reports false.
     */
    public void bindItems(ArrayList items, BooleanCallback callback) {
        ComponentContext launcher = this.componentContext;
        LauncherItemEntity pageMeta = pageView.getPageMeta();
        // Reconciles the page first so later checks see the grid as the model describes it.
        if (pageMeta != null) {
            loadGlanceChildren(pageView, pageMeta);
        }

        ArrayList<DraggableCard> filteredItems = filterWidgetForms(items);
        // When no card is a widget form, the whole original list goes to cleanup; only its
        // parentless widget entries are affected.
        if (filteredItems.isEmpty()) {
            cleanupDetachedItems(items);
            BooleanCallback booleanCallback = callback;
            booleanCallback.setActive(false);
            return;
        }

        // Clamp the spans of incoming items to the grid.
        GridLayoutContainer grid = pageView;
        int gridRows = grid.getGridRow();
        grid = this.pageView;
        int gridCols = grid.getGridCol();

        if (!filteredItems.isEmpty()) {
            for (DraggableCard child : filteredItems) {
                LauncherItemEntity meta = child == null ? null : child.getMetaData();
                if (meta == null) {
                    continue;
                }
                // With a grid of no size there is nothing to clamp against, so spans stay as they
                // are.
                if (gridRows <= 0 || gridCols <= 0) {
                    continue;
                }
                GuidePosition clamped = LauncherUtils5.clampRect(gridCols, gridRows, (int) meta.spanH, (int) meta.spanV);
                ItemFactory.applyWidgetSpan(meta, clamped.position, clamped.length);
            }
        }

        // Reject the drop if the glance capacity would be exceeded.
        Context context = (Context) this.context;
        WorkspaceManager workspaceModel = LauncherUtils2.getWorkspaceModel(
            launcher, "GlanceModule.bindPlacedGlanceItems", true);
        int spanCount = 0;
        // The type test matches filterWidgetForms, so every card with metadata counts. spanH is
        // passed as rows and spanV as cols, each truncated and kept at least 1; for example spans
        // 2.0 and 3.0 give getSpanUnits(2, 3).
        for (DraggableCard componentView : filteredItems) {
            LauncherItemEntity meta = componentView == null ? null : componentView.getMetaData();
            if (meta == null) {
                continue;
            }
            if (meta.itemType == 20000 || meta.itemType == 20001 || meta.itemType == 2001 || AppUiHelper.isUserCode(meta.itemType)) {
                int rows = Math.max(1, Math.round(((int) meta.spanH)));
                int cols = Math.max(1, Math.round(((int) meta.spanV)));
                spanCount += GlanceUtils.getSpanUnits(rows, cols);
            }
        }
        // A non-empty message from checkCapacity rejects the whole drop; the cards are cleaned up
        // and a warning is added before reporting false.
        if (!TextUtils.isEmpty(GlanceUtils.checkCapacity(context, workspaceModel, spanCount).message)) {
            cleanupDetachedItems(filteredItems);
            GlanceUtils.addCapacityWarning(launcher);
            BooleanCallback booleanCallback = callback;
            booleanCallback.setActive(false);
            return;
        }

        if (!filteredItems.isEmpty()) {
            // filterWidgetForms never keeps a null card, so getMetaData is safe here.
            int rowsUsed = 0;
            for (DraggableCard dragTarget : filteredItems) {
                LauncherItemEntity meta = dragTarget.getMetaData();
                if (meta == null) {
                    continue;
                }
                // Each card adds its vertical span, at least 1; spans 2 and 0 add 2 + 1 = 3 rows.
                rowsUsed += Math.max(1, Math.round(((int) meta.spanV)));
            }
            // Grow the grid by the rows the new items need.
            if (rowsUsed > 0) {
                GridPanel panel = this.pageView;
                int row = panel.getGridRow();
                int extraRows = rowsUsed;
                int newCount = row + extraRows;
                // The grid grows by the full sum even if the cards could sit side by side, leaving
                // room before the drop.
                panel.setCount(newCount);
            }
        }

        BaseActivity activity = (BaseLauncherActivity) launcher;
        CardAdapter insets = (CardAdapter) activity.launcherHost.touchController.touchState.cardAdapter;
        // Cards returned by dropAtEnd are treated as conflicts: they are cleaned up and a capacity
        // warning is added, and the steps below skip them.
        List conflicts = insets.dropAtEnd(this.pageView, filteredItems);
        if (conflicts != null && !conflicts.isEmpty()) {
            cleanupDetachedItems(conflicts);
            GlanceUtils.addCapacityWarning(launcher);
        }

		LauncherItemEntity pageMeta1 = this.pageView.getPageMeta();
		if (pageMeta1 != null) {
			WorkspaceManager workspaceA = LauncherUtils2.getWorkspaceModel(
				launcher, "GlanceModule.bindPlacedGlanceItems", true);
			if (workspaceA != null) {
				for (DraggableCard componentView : filteredItems) {
					// Only cards whose view now sits in this grid, that are not conflicts, and
					// whose parent is this page are registered.
					if (componentView == null || componentView.getView().getParent() != this.pageView) {
						continue;
					}
					if (conflicts != null && conflicts.contains(componentView)) {
						continue;
					}
					LauncherItemEntity meta = componentView.getMetaData();
					if (meta == null || meta.parentId != pageMeta1.id) {
						continue;
					}
					List<LauncherItemEntity> cached = workspaceA.deskIndex.childrenOf(pageMeta1.id);
					boolean exists = false;
					if (cached != null && !cached.isEmpty()) {
						for (LauncherItemEntity child : cached) {
							// A card is already known if the model holds the same instance or an
							// entry with the same positive id; this keeps putItem from adding it
							// twice.
							if (child == meta || (meta.id > 0 && child.id == meta.id)) {
								exists = true;
								break;
							}
						}
					}
					if (!exists) {
						workspaceA.putItem(pageMeta1.id, meta);
					}
				}
			}
		}

        boolean updated = false;
		// The result is true as soon as one non-conflicting card sits in the grid.
		for (DraggableCard componentView : filteredItems) {
			if (componentView == null
				|| componentView.getView().getParent() != this.pageView
				|| (conflicts != null && conflicts.contains(componentView))) {
				continue;
			}
            updated = true;
            break;
        }
		if (((EditModeController) activity.launcherHost.touchController.touchState.editMode).active) {
			// In edit mode every card that has any parent view is made draggable, even if that
			// parent is not this grid.
			for (DraggableCard componentView : filteredItems) {
                if (componentView.getView().getParent() == null) {
                    continue;
                }
                componentView.setDragActive(true);
            }
        }

        BooleanCallback booleanCallback = callback;
        booleanCallback.setActive(updated);
    }

    @Override
    public Boolean intercept(MotionEvent event) {
        ComponentContext launcher = this.componentContext;
        Boolean fn = null;
        int resizeState = this.slotId;
        if (resizeState == 2) {
            int stateType = ((BaseLauncherActivity) launcher).launcherHost.touchController.gestureType;
            if (stateType == 4 && this.isAtBottom()) {
                fn = null;
            } else {
                fn = Boolean.FALSE;
            }
        } else if (resizeState == 8) {
            int stateType = ((BaseLauncherActivity) launcher).launcherHost.touchController.gestureType;
            if (stateType == 3 && this.isAtTop()) {
                fn = null;
            } else {
                fn = Boolean.FALSE;
            }
        }
        return fn;
    }

    @Override
    public boolean isAtBottom() {
        GridPanel grid = this.pageView;
        int n = grid.getScrollY();
        // The bottom is reached when the remaining scroll is within one view height; with a border
        // of 2000 and a height of 800, any scrollY of 1200 or more counts.
        return n >= grid.getVerticalMaxBorder() - grid.getHeight();
    }

    @Override
    public void detachView(WindowContainerView fn) {
        WindowContainerView drawer = fn;
        // The overlay is detached only when this component's own attached view is the one leaving;
        // the superclass call runs in every case.
        if (this.attachedView == drawer) {
            BackgroundBlurController scroller = this.scrollHelper;
            scroller.detachOverlay();
        }
        super.detachView(drawer);
    }

    public void onDismiss() {
    }

    @Override
    public void onResult(boolean changedSectors) {
        this.pageView.onResult(changedSectors);
    }

    public void addItems(List list) {
        // The result goes to a fresh DefaultCallback, so callers of this method do not receive it.
        DefaultCallback callback = new DefaultCallback(15);
        bindItems((ArrayList) list, callback);
    }

    @Override
    public boolean isAtTop() {
        return this.pageView.getScrollY() <= 0;
    }

    @Override
    public void onEnd() {
        // The overlay is always detached; the listener is removed only if it was registered and
        // the context is present, and attached is cleared so bindSlot can register again.
        BackgroundBlurController helper = this.scrollHelper;
        helper.detachOverlay();
        if (attached) {
            ComponentContext launcher = this.componentContext;
            if (launcher != null) {
                LauncherWidgetManager manager = (LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager;
                PageMetaHolder listener = this.widgetListener;
                if (listener != null) {
                    manager.updateListeners.remove(listener);
                }
                attached = false;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The pre-draw listener is attached before the blur is applied, the same order onResume
        // uses.
        BackgroundBlurController helper = this.scrollHelper;
        helper.attachPreDrawListener();
        helper.applyBlur();
    }

    @Override
    public void onDetachedFromWindow() {
        BackgroundBlurController helper = this.scrollHelper;
        helper.detachOverlay();
    }

    @Override
    public void onPressure(float f) {
        BackgroundBlurController helper = this.scrollHelper;
        helper.setProgress(f);
    }

    @Override
    public void onItem(OverlayEvent event) {
        // Drag state is rechecked only while the attached view's state holder is suppressed.
        if (attachedView.stateHolder.suppressed) {
            updateDragState();
        }
    }

    @Override
    public void onFinish() {
        WindowContainerView layout = this.attachedView;
        // Edge 0 is bound at 0 and edge 2 at the attached view's width.
        layout.setBoundEdge(0, 0);
        WindowContainerView layout2 = this.attachedView;
        layout2.setBoundEdge(2, this.attachedView.getWidth());

        BaseActivity personalPage = (BaseActivity) this.componentContext;
        // Rendering starts below the vertical and top insets; the full vertical inset also adds
        // both bottom insets. For example, insets of 10, 50, 30 and 20 give a start of 60 and an
        // inset of 110.
        int statusBar = personalPage.pageMetrics.getVerticalInset() + personalPage.insets.top;
        this.pageView.setRenderingStartInVertical(statusBar);

        statusBar = personalPage.pageMetrics.getVerticalInset() + personalPage.insets.top + personalPage.insets.bottom + personalPage.pageMetrics.bottomInset;
        this.pageView.setVerticalInset(statusBar);

        GridPanel grid = this.pageView;
        LauncherItemEntity pageMeta = grid.getPageMeta();
        if (pageMeta == null) {
            return;
        }
        // Children are reloaded after the insets are set, and drag state is rechecked afterwards.
        this.loadGlanceChildren(grid, pageMeta);
        updateDragState();
    }

    /** Starts edit mode from the glance page (the other version's onResetState); not the window's create step. */
    public void onResetState() {
        ComponentContext launcher = this.componentContext;
        PlayerScope drag = ((BaseLauncherActivity) launcher).launcherHost.touchController.touchState;
        EditModeController module = (EditModeController) drag.editMode;
        // Edit mode is begun on the controller before the touch state's mode is switched to 10.
        module.beginEditMode();
        drag.mode = 10;
    }

    @Override
    public void onResume() {
        BackgroundBlurController helper = this.scrollHelper;
        helper.attachPreDrawListener();
        helper.applyBlur();
    }

    @Override
    public void onIndex(int activeIndex) {
        BackgroundBlurController helper = this.scrollHelper;
        helper.applyBlur();
    }

    public boolean hasWidgetItems(ArrayList items) {
        // Rejected cards with metadata are logged as a side effect of this check.
        ArrayList<DraggableCard> filtered = filterWidgetForms(items);
        return !filtered.isEmpty();
    }

    @Override
    public void onSize(int index, int meaninglessNumber) {
        // Both arguments are ignored; the page size is resynced from metadata before the blur is
        // reapplied.
        syncPageSize();
        BackgroundBlurController helper = this.scrollHelper;
        helper.applyBlur();
    }

    @Override
    public void bindSlot(int pos, ContextWrapperView component) {
        // Each call replaces pageView with a new grid; if the workspace model is unavailable, the
        // method returns before the grid is initialized, added or the listener registered.
        pageView = new GridPanel((Context) this.context);
        GridPanel grid = this.pageView;
        ComponentContext launcher = this.componentContext;
        WorkspaceManager workspaceModel = LauncherUtils2.getWorkspaceModel(
            launcher, "GlanceModule.setupModule", true);
		if (workspaceModel == null) {
			return;
		}

		DeskIndex workspace = workspaceModel.deskIndex;
        List<LauncherItemEntity> glanceRoots = workspace.itemsOfType(202);
        LauncherItemEntity target = ItemFactory.pickDefaultTarget(workspace);
        // When no default target exists and no type-202 item exists, a glance page is created
        // under the best desktop, or else under the parent of item 200. Its metadata arrives later
        // through GlancePageCallback, and pageView.pageMeta is not set here.
        if (target != null) {
            // An existing default target becomes the grid's container data; when a target is
            // absent but type-202 items exist, nothing is assigned here.
            pageView.containerData = target;
        } else if (glanceRoots.isEmpty()) {
            WorkspaceManager fallback = LauncherUtils2.getWorkspaceModel(
                launcher, "GlanceModule.createGlanceMetaIfMissing", true);
            if (fallback != null) {
                DeskIndex cards = fallback.deskIndex;
                List<LauncherItemEntity> desktops = cards.itemsOfType(0);
                LauncherItemEntity desktop = ItemFactory.pickBestCandidate(cards, new ArrayList<>(desktops));
                long parentId = desktop != null ? desktop.id
                    : ((LauncherItemEntity) cards.get(200)).parentId;
                LauncherItemEntity glance = ItemFactory.createGlancePage(parentId);
                GlancePageCallback callback = new GlancePageCallback(this,
                    fallback, parentId);
                AppContainer.instance.get(HomeMetadataRepository.class).addItem(glance, callback);
            }
        }
        // The grid is initialized before it is added to the component.
        grid.initialize();
        int h = -1;
        ContainerLayoutParams params = new ContainerLayoutParams(h, 0);
        component.addView(grid, params);

        // Registers widgetListener only once while attached is false; without a context nothing is
        // registered and attached stays false.
        if (!attached) {
            if (launcher != null) {
                LauncherWidgetManager fn = (LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager;
                PageMetaHolder callbacks = this.widgetListener;
                if (callbacks != null) {
                    fn.updateListeners.put(callbacks, null);
                }
                attached = true;
            }
        }

        BackgroundBlurController helper = this.scrollHelper;
        helper.applyBlur();
    }

    /**
     * Keeps the cards whose metadata type is 20000, 20001, 2001 or a user code, in their original
     * order. Null cards and cards without metadata are dropped silently, and any other type is
     * logged.
     */
    public static ArrayList<DraggableCard> filterWidgetForms(ArrayList<DraggableCard> items) {
        ArrayList<DraggableCard> out = new ArrayList<>();
        for (DraggableCard componentView : items) {
            LauncherItemEntity meta = componentView == null ? null : componentView.getMetaData();
            if (meta != null
                && (meta.itemType == 20000 || meta.itemType == 20001 || meta.itemType == 2001
                || AppUiHelper.isUserCode(meta.itemType))) {
                out.add(componentView);
                continue;
            }
            if (meta != null) {
                Logger5.logIssue("Glance only accepts widget forms. metaType=" + meta.itemType + ", item="
                        + MetaDataFormatter.format(meta));
            }
        }
        return out;
    }

}
