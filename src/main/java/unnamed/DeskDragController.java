/*
 * Runs one drag of a desk item from pickup to drop. startDrag records the item, the grab offsets
 * and the down point, and draws the origin view into a bitmap shown by the DragPreviewView
 * overlay. When a folder panel is open, startDrag also seeds pagesView.dragSession with the
 * folder's id, its child order and a DeskIndex. moveDrag runs for each pointer position: it moves
 * the preview, works out whether the pointer is over the folder panel, the grid or the bottom bar,
 * and stores a DropHint in the session. It then drives the cell highlight, the delayed relayout,
 * the folder hover and the tip. endDrag turns the last hint into a change plan, clears every piece
 * of preview state, then applies and dispatches the change. All of this hangs on dragItem:
 * moveDrag, endDrag and cancelDrag return at once while it is null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Owns drag session state for the desk: dragItem selection, grab offsets,
 * drag lifecycle (startDrag/endDrag/cancelDrag), and the pointer-driven
 * selection-state machine (moveDrag → DropHint updates).
 * Reads/mutates pagesView + editPanel + the DragPreviewView overlay via host.
 */
public final class DeskDragController {

    /**
     * Non-null only between startDrag and endDrag. It is the gate that makes moveDrag, endDrag and
     * cancelDrag return early.
     */
    public ItemInfo dragItem;
    /**
     * Set by startDrag. cancelDrag checks it to choose between endDrag(false) and handing the drag
     * back to the workspace.
     */
    public boolean isCopy;
    /**
     * Pointer position inside the origin view at pickup. startDrag also copies it into the
     * overlay's offsets, so the preview keeps that same spot under the finger.
     */
    public float grabOffsetX;
    public float grabOffsetY;
    /**
     * Pointer position passed to startDrag. moveDrag computes x - grabOffsetX + downX (and the
     * same for y) to get the grabbed point it snaps to cells and icons. For example, grab offset
     * 20, down 100 and pointer 150 give 230.
     */
    public float downX;
    public float downY;
    /**
     * DeskView whose pagesView, editPanel, overlay, bottomBar and state every method here reads
     * and mutates. It is fixed at construction.
     */
    public final DeskView host;

    public DeskDragController(DeskView host) {
        this.host = host;
    }

    /**
     * A copy drag is ended without applying anything. Any other drag is returned to the workspace
     * through releaseDragged(false), and dragItem is left untouched here.
     */
    public final void cancelDrag() {
        if (dragItem == null) {
            return;
        }
        if (isCopy) {
            endDrag(false);
            return;
        }
        host.pagesView.releaseDragged(false);
    }

    /**
     * apply selects whether the session's last DropHint becomes a change. With apply false the
     * session is reset and only the cleanup runs.
     */
    public final void endDrag(boolean apply) {
        final DeskView h = host;
        final FolderWindow editPanel = h.editPanel;
        final DeskWorkspace pagesView = h.pagesView;
        if (dragItem == null) {
            return;
        }
        // Cleared before any other work, so a second or nested call returns at the null check
        // above.
        dragItem = null;
        final MapSelectionState session = pagesView.dragSession;
        // The hint is read before the session is reset, and the rest of the method keeps using
        // this reference.
        final DropHint hint = session.state;
        TaggedHolder2 drop;
        if (apply) {
            // Snapshot the session before it is reset.
            final DragHelperFactory mutable = session.host;
            final ItemSnapshot working = session.primaryLayer;
            final DeskCell placed = session.layoutParams;
            // fresh is true whenever the session holds a non-zero pendingTileId. In that case the
            // placed cell may not yet be part of the working snapshot.
            final boolean fresh = session.pendingTileId != 0L;
            final long sourceId = session.pendingOffset;
            final DeskIndex eventView = session.lastEvent;
            session.reset();
            if (placed != null) {
                long placedId = placed.id;
                int type = hint.type;
                // drop starts as the plan that moveDrag stored in the hint. The kind branches
                // below keep it, rebuild it or clear it.
                drop = hint.extra;
                int kind = MathUtils.ordinalOf(type);
                // Kind 1 keeps the stored plan unless a non-fresh item would land on its own cell.
                // Kind 2 rebuilds a merge. Kinds 4, 5 and 7 keep the plan only when it is valid.
                // Kind 6 may build a nested folder. Every other kind yields no drop.
                if (kind != 1) {
                    if (kind == 2) {
                        if (fresh) {
                            long targetId = hint.targetId;
                            String folderName = ((DeskWorkspace) mutable.workspace).uniqueFolderName(0L);
                            // If the placed cell is already in the snapshot, the unchanged
                            // snapshot is used. Otherwise a copy of the cells with placed appended
                            // is merged onto the target under a new unique folder name.
                            if (working.find(placedId) != null) {
                                drop = TaggedHolder2.wrap(working);
                            } else {
                                ArrayList cells = new ArrayList<>(working.cells);
                                cells.add(placed);
                                TaggedHolder2 merged = AppUiHelper.moveItem(working.withCells(cells), placed.id,
                                        targetId, folderName);
                                // An invalid merge falls back to the unchanged snapshot. A valid
                                // one is rewrapped with the same snapshot, kind and op list.
                                if (merged.isValid()) {
                                    ItemSnapshot snapshot = (ItemSnapshot) merged.primary;
                                    int mergedKind = merged.size;
                                    List ops = (List) merged.secondary;
                                    drop = new TaggedHolder2(snapshot, mergedKind, ops);
                                } else {
                                    drop = TaggedHolder2.wrap(working);
                                }
                            }
                        } else {
                            // Not fresh, so the placed cell is moved onto the target directly in
                            // the working snapshot, again with a unique folder name.
                            drop = AppUiHelper.moveItem(working, placed.id, hint.targetId,
                                    ((DeskWorkspace) mutable.workspace).uniqueFolderName(0L));
                        }
                    } else if (kind != 4 && kind != 5) {
                        if (kind != 6) {
                            if (kind != 7 || !drop.isValid()) {
                                drop = null;
                            }
                        } else {
                            // When the hint already moves the item into a folder, the stored plan
                            // is kept as is and only checked for validity below.
                            if (!hint.insertInto) {
                                // Dropping onto a plain item inside a folder creates a new folder there.
                                long targetId = hint.targetId;
                                String folderName = ((DeskWorkspace) mutable.workspace).uniqueFolderName(sourceId);
                                // The target's position among the source folder's children. It is
                                // -1 when the target is not one of them, which fails the check
                                // below.
                                int index = eventView.childIds(sourceId).indexOf(targetId);
                                // A new folder is built only when all of these hold: the target is
                                // a non-folder child of the source folder, it is not the dragged
                                // item, the dragged item is an app or folder, and wouldCycle finds
                                // no loop from sourceId to the dragged id.
                                if (index >= 0 && !eventView.isFolder(targetId) && targetId != placedId
                                        && placed.isAppOrFolder()
                                        && !ToastUtil.wouldCycle(id -> eventView.parentOf(id), sourceId, placedId)) {
                                    // The dragged cell is removed from the snapshot only if it is
                                    // present. A fresh item is not in the snapshot yet.
                                    ItemSnapshot base = working.find(placedId) != null
                                            ? AppUiHelper.removeItem(working, placedId)
                                            : working;
                                    // Three ops: a kind-7 op carrying sourceId, the target's index
                                    // and the folder name, then reparent ops for the target (with
                                    // 0) and for the dragged item (with 1).
                                    List ops = Arrays.asList(new ChangeOp[]{
                                            new ChangeOp(7, -1L, null, sourceId, index, folderName),
                                            ChangeOp.reparent(0, targetId, -1L), ChangeOp.reparent(1, placedId, -1L)});
                                    drop = new TaggedHolder2(base, 3, ops);
                                } else {
                                    drop = TaggedHolder2.wrap(working);
                                }
                            }
                            if (!drop.isValid()) {
                                drop = null;
                            }
                        }
                    } else if (!drop.isValid()) {
                        drop = null;
                    }
                } else if (!fresh && hint.column == placed.cellX && hint.row == placed.cellY) {
                    drop = null;
                }
            } else {
                drop = null;
            }
        } else {
            drop = null;
        }
        // The apply path already reset the session while snapshotting it, so each path resets
        // exactly once.
        if (!apply) {
            session.reset();
        }

        // Clear preview state regardless.
        pagesView.removeCallbacks(pagesView.relayoutTask);
        pagesView.clearDragState();
        // Nulling the remembered hint means the next drag's first isSamePlacement comparison
        // always counts as a change.
        pagesView.dropFailure = null;
        pagesView.overlay.reset();
        // Undoes every folder-panel flag, selection, breadcrumb highlight and hover that moveDrag
        // sets.
        editPanel.setDragSource(0L);
        editPanel.overlayShown = false;
        editPanel.selectedItem = null;
        editPanel.dragOver = false;
        editPanel.highlightedView = null;
        editPanel.clearHover();
        editPanel.invalidate();
        editPanel.itemGrid.invalidate();
        final DragPreviewView overlay = h.overlay;
        overlay.tipHolder.setVisibility(View.GONE);
        overlay.previewImage.setImageDrawable(null);
        // The bitmap drawn in startDrag is recycled only after the ImageView has dropped it.
        // Nulling the field keeps startDrag from recycling it a second time.
        Bitmap bitmap = overlay.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
            overlay.bitmap = null;
        }
        overlay.setVisibility(View.GONE);

        // Toast on a rejected drop.
        if (apply && hint.type == 4) {
            String msg;
            if (hint.reason == 3) {
                msg = h.getContext().getString(R.string.desk_desktop_full);
            } else {
                msg = pagesView.getFailureTip(hint);
            }
            if (msg != null) {
                Toast.makeText(h.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
        // A non-null plan still has to be valid before anything is applied.
        boolean hasDrop = drop != null && drop.isValid();
        if (hasDrop) {
            // The change reaches the workspace before the focused app is refreshed and before the
            // command is dispatched.
            pagesView.applyChange(drop);
            h.refreshFocusedApp();
        }
        // Runs whether or not anything was dropped.
        h.refreshState(h.state.trySetCode(2));
        // With no change, only refreshIfPending runs and no command is dispatched.
        if (!hasDrop) {
            h.refreshIfPending();
            return;
        }
        h.dispatchCommand(DeskEdit.forGrid(drop), null);
        // Post-apply follow-ups for the applied operations.
        for (ChangeOp op : (List<ChangeOp>) drop.secondary) {
            // Kind-4 ops open editing at their cell. Kind-7 ops, such as the one the nested-folder
            // case builds above, lead to removeEmptyPlaceholder. Other kinds need no follow-up.
            int kind = op.kind;
            if (kind == 4) {
                DeskCell cell = op.cell;
                pagesView.startEditing(cell.cellX, cell.cellY);
                continue;
            }
            if (kind == 7) {
                h.removeEmptyPlaceholder();
            }
        }
    }

    /**
     * Recomputes the drop target from a pointer position in host coordinates. The result is stored
     * in the session's state in most branches, and it then drives the highlight, the relayout
     * timer, the folder hover and the tip.
     */
    public final void moveDrag(float x, float y) {
        final DeskView h = host;
        final DragPreviewView overlay = h.overlay;
        final DeskWorkspace pagesView = h.pagesView;
        final FolderWindow editPanel = h.editPanel;
        final ItemInfo dragged = dragItem;
        if (dragged == null) {
            return;
        }
        final long dragId = dragged.id;
        final MapSelectionState session = pagesView.dragSession;
        View image = overlay.previewImage;
        // The overlay offsets equal the grab offsets, so the preview's corner trails the pointer
        // by them. For example, grab (20, 30) and pointer (200, 400) translate the preview to
        // (180, 370).
        image.setTranslationX(x - overlay.offsetX);
        image.setTranslationY(y - overlay.offsetY);
        String tip = null;
        DropHint hint;
        boolean overGrid;
        Long hitCrumb;
        // The panel branch needs the folder shown, the panel visible and not dismissed, and the
        // pointer inside its bounds. The right and bottom edges count as outside.
        if (h.folderVisible && editPanel.getVisibility() == View.VISIBLE && !editPanel.dismissed
                && x >= editPanel.getX() && x < editPanel.getX() + editPanel.getWidth()
                && y >= editPanel.getY() && y < editPanel.getY() + editPanel.getHeight()) {
            // Folder panel: breadcrumbs first, then the folder's items.
            ViewGroup crumbRow = editPanel.breadcrumbRow;
            // hitCrumb stays null unless a non-separator breadcrumb is under the pointer. A Long
            // tag gives that folder's id, and any other tag gives 0, which is treated as the root.
            if (editPanel.hitTest(editPanel.breadcrumbScroll, x, y)) {
                hitCrumb = null;
                for (int i = 0; i < crumbRow.getChildCount(); i++) {
                    View kid = crumbRow.getChildAt(i);
                    Object tag = kid.getTag();
                    if (tag != FolderWindow.crumbSeparatorTag && editPanel.hitTest(kid, x, y)) {
                        hitCrumb = tag instanceof Long ? ((Long) tag).longValue() : 0L;
                        break;
                    }
                }
            } else {
                hitCrumb = null;
            }
            if (hitCrumb != null) {
                long targetId = hitCrumb;
                DeskCell item = session.layoutParams;
                // With no dragged cell in the session, DEFAULT is returned and session.state is
                // left unchanged.
                if (item == null) {
                    hint = DropHint.DEFAULT;
                } else {
                    if (targetId == 0L) {
                        // Root breadcrumb: place on the desktop.
                        DropHint rootHint;
                        // With a zero pendingTileId the hint is built without a free-cell search.
                        // Otherwise the first free spot of the item's width and height is looked
                        // up, and finding none gives type 4 with reason 3.
                        if (session.pendingTileId == 0L) {
                            rootHint = session.createEmptyState(1, 0L, 6);
                        } else {
                            IntPair near = LauncherUtils3.findFirstInRows(session.primaryLayer, item.width,
                                    item.height);
                            if (near == null) {
                                rootHint = session.createEmptyState(4, 0L, 3);
                            } else {
                                int column = near.x;
                                int row = near.y;
                                DeskCell current = session.layoutParams;
                                int width = current.width;
                                int height = current.height;
                                List displaced = Collections.EMPTY_LIST;
                                // Plans placing the dragged cell at the found spot. The hint is
                                // type 6 with target 0 and insertInto false.
                                TaggedHolder2 plan = AppUiHelper.addItemWithPlacement(session.primaryLayer, current, column, row);
                                rootHint = new DropHint(6, 0L, false, column, row, width, height, displaced, 1,
                                        false, plan, -1);
                            }
                        }
                        session.state = rootHint;
                    } else if (item.isStackable()) {
                        session.state = session.createEmptyState(4, targetId, 8);
                    } else if (!session.layoutParams.isAppOrFolder()) {
                        session.state = session.createEmptyState(1, targetId, 1);
                    } else if (session.pendingTileId == targetId) {
                        session.state = session.createEmptyState(1, targetId, 7);
                    } else if (ToastUtil.wouldCycle(session.lastEvent::parentOf, targetId, session.layoutParams.id)) {
                        session.state = session.createEmptyState(4, targetId, 9);
                    } else {
                        DeskCell current = session.layoutParams;
                        int width = current.width;
                        int height = current.height;
                        List displaced = Collections.EMPTY_LIST;
                        TaggedHolder2 plan = ToastUtil.planFolderDrop(session.primaryLayer, session.lastEvent,
                                current, targetId, -1);
                        session.state = new DropHint(6, targetId, true, -1, -1, width, height, displaced, 1,
                                false, plan, -1);
                    }
                    hint = session.state;
                }
            } else if (editPanel.hitTest(editPanel.bodyContainer, x, y)) {
                // Reorder inside the folder panel.
                ArrayList<CardInfo2> others = new ArrayList<>();
                for (CardInfo2 v : (List<CardInfo2>) editPanel.items) {
                    if (v.itemModel.id != dragId) {
                        others.add(v);
                    }
                }
                float[] cxIcons = new float[others.size()];
                float[] cyIcons = new float[others.size()];
                for (int k = 0; k < others.size(); k++) {
                    Rect sr = editPanel.getScreenRect((View) others.get(k));
                    cxIcons[k] = sr.exactCenterX();
                    cyIcons[k] = sr.exactCenterY();
                }
                int nearest = MapSelectionState.nearestIndex(cxIcons, cyIcons, x, y);
                editPanel.selectedItem = nearest < 0 ? null : others.get(nearest);
                editPanel.pendingUpdate = nearest >= 0 && x > cxIcons[nearest];
                // Same lookup as above, turned into an insertion slot: the nearest index, plus one
                // when the pointer is right of its centre. For example, nearest 2 with the pointer
                // to its right gives slot 3. With no other items the slot is 0.
                int swapK = MapSelectionState.nearestIndex(cxIcons, cyIcons, x, y);
                int swap;
                if (swapK < 0) {
                    swap = 0;
                } else {
                    swap = (x > cxIcons[swapK] ? 1 : 0) + swapK;
                }
                ArrayList<Long> siblingIds = new ArrayList<>();
                ItemInfo folder = editPanel.currentFolder;
                if (folder != null) {
                    for (ItemInfo child : folder.children) {
                        long childId = child.id;
                        if (childId != dragId) {
                            siblingIds.add(Long.valueOf(childId));
                        }
                    }
                }
                // Maps the slot to a position in the open folder's child ids without the dragged
                // item. A slot past the last icon means the end of the list.
                int insertIndex = swap < others.size()
                        ? siblingIds.indexOf(Long.valueOf(others.get(swap).itemModel.id))
                        : siblingIds.size();
                // Nearest item icon to the grabbed point, within a radius.
                float gx = x - grabOffsetX + downX;
                float gy = y - grabOffsetY + downY;
                double best = UiUtils.dpToPx(editPanel.getContext(), 38.0F) * 0.6F;
                long nearestId = 0L;
                for (CardInfo2 v : (List<CardInfo2>) editPanel.items) {
                    if (v.itemModel.id == dragId) {
                        continue;
                    }
                    Rect r = editPanel.getScreenRect(v.iconView);
                    double dist = Math.hypot(gx - r.exactCenterX(), gy - r.exactCenterY());
                    if (dist < best) {
                        nearestId = v.itemModel.id;
                        best = dist;
                    }
                }
                DeskCell item = session.layoutParams;
                // pendingOffset is the open folder's id, set by startDrag. Without it, or without
                // a dragged cell, the panel body gives DEFAULT.
                if (item != null && session.pendingOffset != 0L) {
                    if (item.isStackable()) {
                        session.state = session.createEmptyState(4, session.pendingOffset, 8);
                    } else if (!session.layoutParams.isAppOrFolder()) {
                        session.state = session.createEmptyState(1, session.pendingOffset, 1);
                    } else if (ToastUtil.wouldCycle(session.lastEvent::parentOf, session.pendingOffset,
                            session.layoutParams.id)) {
                        session.state = session.createEmptyState(4, session.pendingOffset, 9);
                    } else if (nearestId != 0L) {
                        boolean isFolder = session.lastEvent.isFolder(nearestId);
                        DeskCell current = session.layoutParams;
                        int width = current.width;
                        int height = current.height;
                        List displaced = Collections.EMPTY_LIST;
                        TaggedHolder2 plan;
                        if (isFolder) {
                            plan = ToastUtil.planFolderDrop(session.primaryLayer, session.lastEvent, current,
                                    nearestId, -1);
                        } else {
                            plan = null;
                        }
                        session.state = new DropHint(7, nearestId, isFolder, -1, -1, width, height, displaced, 1,
                                false, plan, -1);
                    } else {
                        long pendingTile = session.pendingTileId;
                        long folderId = session.pendingOffset;
                        // intoOther is true when the dragged item did not come from the open
                        // folder, so it is planned into that folder at insertIndex. Otherwise the
                        // folder's children are reordered.
                        boolean intoOther = pendingTile != folderId;
                        ItemSnapshot snapshot = session.primaryLayer;
                        TaggedHolder2 plan;
                        if (intoOther) {
                            plan = ToastUtil.planFolderDrop(snapshot, session.lastEvent, session.layoutParams,
                                    folderId, insertIndex);
                        } else {
                            List order = session.items;
                            long movedId = session.layoutParams.id;
                            ArrayList<Long> reordered = new ArrayList<>(order);
                            // The moved id is removed and reinserted at insertIndex, clamped to
                            // the list bounds, which also absorbs -1. For example, [a, b, c] with
                            // a moved to index 2 gives [b, c, a]. If the id is missing, the order
                            // is left as it was.
                            if (reordered.remove(Long.valueOf(movedId))) {
                                reordered.add(Math.max(0, Math.min(reordered.size(), insertIndex)),
                                        Long.valueOf(movedId));
                            }
                            // An unchanged order yields a plan with the plain snapshot, so
                            // dropping an item back in place changes nothing.
                            if (reordered.equals(order)) {
                                plan = TaggedHolder2.wrap(snapshot);
                            } else {
                                List ops = Collections.singletonList(
                                        new ChangeOp(6, folderId, null, folderId, 0, null, reordered, 1));
                                plan = new TaggedHolder2(snapshot, 6, ops);
                            }
                        }
                        long targetId = session.pendingOffset;
                        DeskCell current = session.layoutParams;
                        int width = current.width;
                        int height = current.height;
                        List displaced = Collections.EMPTY_LIST;
                        session.state = new DropHint(5, targetId, intoOther, -1, -1, width, height, displaced, 1,
                                false, plan, insertIndex);
                    }
                    hint = session.state;
                } else {
                    hint = DropHint.DEFAULT;
                }
            } else if (session.layoutParams == null) {
                hint = DropHint.DEFAULT;
            } else {
                // Inside the panel but off both the breadcrumbs and the body, the hint is type 1
                // with reason 4.
                hint = session.createEmptyState(1, 0L, 4);
                session.state = hint;
            }
            // Panel hints never show a grid rectangle or schedule a relayout.
            overGrid = false;
        } else if (!(y >= h.bottomBar.getTop())) {
            // Drag over the grid: snap the grabbed point to a cell.
            float stage = x - grabOffsetX + downX - pagesView.getLeft();
            float gp = y - grabOffsetY + downY - pagesView.getTop();
            int fcw = pagesView.cellWidth(pagesView.getWidth());
            int fch = pagesView.cellHeight();
            // While cells have no width or there are no rows, the previous session state is reused
            // unchanged.
            if (fcw != 0 && pagesView.rowCount > 0) {
                float pl = UiUtils.dpToPx(pagesView.getContext(), 16.0F);
                float pt = UiUtils.dpToPx(pagesView.getContext(), 22.0F);
                int itemType = dragged.itemType;
                // Item types 3, 4 and 6 use the span-aware path below. All other types are treated
                // as single-cell icons.
                if (itemType != 3 && itemType != 4 && itemType != 6) {
                    // Single-cell items: hovering near a cell's icon targets that item.
                    float labelGap = UiUtils.dpToPx(pagesView.getContext(), 12.0F);
                    float iconCenterY = UiUtils.dpToPx(pagesView.getContext(), 44.0F) / 2.0F + labelGap;
                    float colW = fcw;
                    // For example, a cell width of 100, a left inset of 32 and a grabbed x of 250
                    // give floor(218 / 100) = column 2, clamped to the column range.
                    int col = Math.max(0, Math.min(pagesView.columns - 1, (int) Math.floor((stage - pl) / colW)));
                    float rowH = fch;
                    int row = Math.max(0, Math.min(pagesView.rowCount - 1, (int) Math.floor((gp - pt) / rowH)));
                    // dx and dy measure the offset from the cell's icon centre, which sits 12 dp
                    // plus half of 44 dp below the row top, in units of computeRowHeight(fcw). The
                    // pointer counts as on the icon within 0.6 of those units.
                    float scale = pagesView.computeRowHeight(fcw);
                    float dx = (stage - ((col + 0.5F) * colW + pl)) / scale;
                    float dy = (gp - (row * rowH + pt + iconCenterY)) / scale;
                    if (session.layoutParams == null) {
                        hint = DropHint.DEFAULT;
                    } else {
                        DeskCell target = session.findItemAt(col, row);
                        boolean onIcon = target != null && Math.hypot(dx, dy) < 0.6000000238418579;
                        boolean canMerge = target != null && session.layoutParams.isAppOrFolder()
                                && target.isAppOrFolder();
                        // Hovering the icon of the pendingTileId cell when it has kind 2 gives
                        // type 1 with reason 7 at that cell.
                        if (onIcon && target.kind == 2 && target.id == session.pendingTileId) {
                            DeskCell current = session.layoutParams;
                            List displaced = Collections.EMPTY_LIST;
                            session.state = new DropHint(1, target.id, false, target.cellX, target.cellY,
                                    current.width, current.height, displaced, 7, false, null, -1);
                        } else if (canMerge && onIcon) {
                            boolean isFolder = target.kind == 2;
                            DeskCell current = session.layoutParams;
                            List displaced = Collections.EMPTY_LIST;
                            session.state = new DropHint(3, target.id, isFolder, target.cellX, target.cellY,
                                    current.width, current.height, displaced, 1, false, null, -1);
                        } else {
                            session.state = session.computeDropHint(col, row, false);
                        }
                        hint = session.state;
                    }
                } else {
                    // Multi-cell items snap their anchor to the nearest cell.
                    int spanX = Math.max(1, dragged.spanX);
                    int spanY = Math.max(1, dragged.spanY);
                    float rawX = (stage - pl) / fcw;
                    float rawY = (gp - pt) / fch;
                    int anchorX = Math.max(0, Math.min(pagesView.columns - spanX, Math.round(rawX)));
                    int anchorY = Math.max(0, Math.min(pagesView.rowCount - spanY, Math.round(rawY)));
                    float centerX = spanX / 2.0F + rawX;
                    float centerY = spanY / 2.0F + rawY;
                    if (session.layoutParams == null) {
                        hint = DropHint.DEFAULT;
                    } else {
                        // The item under the dragged item's centre (raw position plus half the
                        // span) is the candidate stack target.
                        int cx = Math.max(0, Math.min(session.primaryLayer.columnCount - 1, (int) Math.floor(centerX)));
                        int cy = Math.max(0, Math.min(session.primaryLayer.rowCount - 1, (int) Math.floor(centerY)));
                        DeskCell target = session.findItemAt(cx, cy);
                        boolean overCenter = false;
                        DropHint stackHint = null;
                        DeskCell current = session.layoutParams;
                        // Stacking is considered only when the dragged cell has kind 3 and the
                        // target is stackable.
                        if (target != null && target.isStackable() && current.kind == 3) {
                            float left = target.cellX;
                            float spanW = target.width;
                            float top = target.cellY;
                            float spanH = target.height;
                            // The grabbed center must sit in the middle half of the target.
                            if (centerX > spanW * 0.25F + left && centerX < spanW * 0.75F + left
                                    && centerY > 0.25F * spanH + top && centerY < spanH * 0.75F + top) {
                                // Equal sizes plan a stack. A size mismatch only sets overCenter
                                // for computeDropHint.
                                if (target.width == current.width && target.height == current.height) {
                                    stackHint = planStack(session, target);
                                } else {
                                    overCenter = true;
                                }
                            }
                        }
                        if (stackHint != null) {
                            hint = stackHint;
                        } else {
                            hint = session.computeDropHint(anchorX, anchorY, overCenter);
                        }
                        session.state = hint;
                    }
                }
            } else {
                // Cells have no size yet, so the last stored hint is kept.
                hint = session.state;
            }
            overGrid = true;
            hitCrumb = null;
        } else {
            // Bottom bar.
            if (session.layoutParams == null) {
                hint = DropHint.DEFAULT;
            } else {
                // Over the bottom bar, a dragged cell gives type 1 with reason 5.
                hint = session.state = session.createEmptyState(1, 0L, 5);
            }
            hitCrumb = null;
            overGrid = false;
        }

        LayoutAnimator relayoutTask = pagesView.relayoutTask;
        // The rectangle is drawn only for grid hints of type 2 or 4, and type 4 draws it as
        // focused.
        boolean showRect = overGrid && (hint.type == 2 || hint.type == 4);
        CarouselMaskView highlight = pagesView.overlay;
        RectF rect = showRect ? pagesView.cellBounds(hint.column, hint.row, hint.widthCells, hint.heightCells) : null;
        int type = hint.type;
        long targetId = hint.targetId;
        boolean intoFolder = hint.insertInto;
        List displaced = hint.movedItems;
        highlight.hostRect = rect;
        highlight.focused = type == 4;
        highlight.invalidate();
        // Only a change of placement restarts the timer. The relayout then runs after the pointer
        // has held one placement for 200 ms, and only for grid hints of type 3, type 8, or type 2
        // with displaced items.
        if (!hint.isSamePlacement(pagesView.dropFailure)) {
            pagesView.removeCallbacks(relayoutTask);
            pagesView.clearDragState();
            pagesView.dropFailure = hint;
            if (overGrid && (type == 3 || type == 8 || type == 2 && !displaced.isEmpty())) {
                pagesView.postDelayed(relayoutTask, 200L);
            }
        }
        if (h.folderVisible) {
            boolean reorder = type == 5;
            // Folder-panel visuals follow the hint. The reorder overlay needs type 5 and a
            // selected item, and dragOver needs type 5 into another folder.
            editPanel.overlayShown = reorder && editPanel.selectedItem != null;
            editPanel.dragOver = reorder && intoFolder;
            View crumb = null;
            if (hitCrumb != null) {
                long crumbId = hitCrumb;
                ViewGroup crumbRow = editPanel.breadcrumbRow;
                for (int i = 0; i < crumbRow.getChildCount(); i++) {
                    View kid = crumbRow.getChildAt(i);
                    Object tag = kid.getTag();
                    // The root crumb (id 0) is matched by position as the first child. Other
                    // crumbs are matched by their Long tag.
                    if (crumbId == 0L ? i == 0 : tag instanceof Long && ((Long) tag).longValue() == crumbId) {
                        crumb = kid;
                        break;
                    }
                }
            }
            editPanel.highlightedView = crumb;
            // Only type 7 hovers an item. The hover is reset and the 200 ms hover runnable
            // reposted only when the hovered id changes, so a steady hover is not restarted.
            long hoverId = type == 7 ? targetId : 0L;
            if (hoverId != (editPanel.hoveredItem == null ? 0L : editPanel.hoveredItem.itemModel.id)) {
                editPanel.clearHover();
                editPanel.hoveredItem = editPanel.findItemById(hoverId);
                editPanel.hoverPending = intoFolder;
                if (hoverId != 0L) {
                    editPanel.postDelayed(editPanel.hoverRunnable, 200L);
                }
            }
            editPanel.invalidate();
            editPanel.itemGrid.invalidate();
        }

        // Tip text next to the finger.
        Context context = pagesView.getContext();
        // The tip is chosen by the hint type's ordinal. Any ordinal without a case leaves the tip
        // null.
        int kind = MathUtils.ordinalOf(type);
        switch (kind) {
            case 0:
            case 3:
                tip = pagesView.getFailureTip(hint);
                break;
            case 1:
                // The tip text depends on how many items move: none, exactly one (named by its
                // title) or several (counted).
                if (displaced.isEmpty()) {
                    tip = context.getString(R.string.desk_tip_place_here);
                } else if (displaced.size() == 1) {
                    tip = context.getString(R.string.desk_tip_displace_one,
                            pagesView.getItemTitle(((DeskCell) displaced.get(0)).id));
                } else {
                    tip = context.getString(R.string.desk_tip_displace_many, Integer.valueOf(displaced.size()));
                }
                if (hint.sizeChanged) {
                    tip = ConcatHelpers.builderOf(tip, " \u00b7 ")
                            .append(context.getString(R.string.desk_tip_stack_size)).toString();
                }
                break;
            case 2:
            case 6:
                tip = context.getString(!intoFolder ? R.string.desk_tip_merge_new : R.string.desk_tip_move_into,
                        pagesView.getItemTitle(targetId));
                break;
            case 4:
                tip = intoFolder ? context.getString(R.string.desk_tip_move_into, pagesView.getItemTitle(targetId))
                        : context.getString(R.string.desk_tip_reorder);
                break;
            case 5:
                tip = targetId == 0L ? context.getString(R.string.desk_tip_move_desktop)
                        : context.getString(R.string.desk_tip_move_into, pagesView.getItemTitle(targetId));
                break;
            case 7:
                tip = context.getString(R.string.desk_tip_stack);
                break;
            default:
                break;
        }
        // With no tip, the tip view is hidden and no icon or position is computed.
        if (tip == null) {
            overlay.tipHolder.setVisibility(View.GONE);
            return;
        }
        DropIcon icon;
        switch (kind) {
            case 1:
                icon = displaced.isEmpty() ? DropIcon.MOVE : DropIcon.SWAP;
                break;
            case 2:
            case 6:
                icon = intoFolder ? DropIcon.MOVE : DropIcon.PLUS;
                break;
            case 4:
                icon = intoFolder ? DropIcon.MOVE : DropIcon.SWAP;
                break;
            case 5:
                icon = DropIcon.MOVE;
                break;
            case 7:
                icon = DropIcon.PLUS;
                break;
            default:
                icon = DropIcon.NO;
                break;
        }
        // Type 4 hints get a fixed warning tint. All others use the tip view's normal tint.
        boolean warning = type == 4;
        DragTipView tipView = overlay.tipHolder;
        TextView text = tipView.text;
        ImageView iconView = tipView.icon;
        // Text is set only when it differs, so moves that keep the same tip leave the TextView
        // alone.
        if (!tip.contentEquals(text.getText())) {
            text.setText(tip);
        }
        iconView.setImageResource(icon.iconRes);
        tipView.warning = warning;
        // Warning tint for rejected drops.
        iconView.setImageTintList(ColorStateList.valueOf(warning ? -1754827 : tipView.normalTint));
        tipView.setVisibility(View.VISIBLE);
        // The tip sits 14 dp right of and 24 dp below the pointer, clamped inside the overlay with
        // a 6 dp margin. For example, at density 2 with an overlay width of 1080, a tip width of
        // 300 and x = 900, the right clamp 768 wins over 928.
        int margin = UiUtils.dpToPx(overlay.getContext(), 6.0F);
        overlay.measureTip(overlay.getWidth());
        float marginF = margin;
        float tipX = Math.max(marginF, Math.min(overlay.getWidth() - tipView.getMeasuredWidth() - margin,
                x + UiUtils.dpToPx(overlay.getContext(), 14.0F)));
        float tipY = Math.max(marginF, Math.min(overlay.getHeight() - tipView.getMeasuredHeight() - margin,
                y + UiUtils.dpToPx(overlay.getContext(), 24.0F)));
        tipView.setTranslationX(tipX - tipView.getLeft());
        tipView.setTranslationY(tipY - tipView.getTop());
    }

    // Stacks the dragged widget onto a same-sized stackable target.
    private static DropHint planStack(MapSelectionState session, DeskCell target) {
        // Re-checks against the session snapshot: both cells must exist and differ, the moving
        // cell must have kind 3, and the target must be stackable and the same size. Failing any
        // check yields the unchanged snapshot. The hint is type 8, with insertInto true when the
        // target already has kind 4.
        long targetId = target.id;
        boolean targetIsStack = target.kind == 4;
        int column = target.cellX;
        int row = target.cellY;
        DeskCell current = session.layoutParams;
        int width = current.width;
        int height = current.height;
        List displaced = Collections.EMPTY_LIST;
        ItemSnapshot snapshot = session.primaryLayer;
        long movingId = current.id;
        DeskCell movingCell = snapshot.find(movingId);
        DeskCell targetCell = snapshot.find(targetId);
        TaggedHolder2 plan;
        if (movingCell != null && targetCell != null && movingId != targetId
                && (movingCell.kind == 3 && targetCell.isStackable())
                && movingCell.width == targetCell.width && movingCell.height == targetCell.height) {
            if (targetCell.kind == 4) {
                // When the target already has kind 4, the moving cell is removed from the grid and
                // a single kind-5 op moves it into the target.
                ItemSnapshot without = AppUiHelper.removeItem(snapshot, movingId);
                List ops = Collections.singletonList(
                        new ChangeOp(5, movingId, null, targetId, -1, null, displaced, 2));
                plan = new TaggedHolder2(without, 9, ops);
            } else {
                ChangeOp[] ops = new ChangeOp[3];
                // Otherwise a new kind-4 cell with id -1 takes the target's place and size. Its
                // ops create that cell, then move the target (position 0) and the moving cell
                // (position 1) into id -1.
                DeskCell stack = new DeskCell(-1L, 4, targetCell.cellX, targetCell.cellY, targetCell.width,
                        targetCell.height);
                List remaining = AppUiHelper.removeItem(snapshot, movingId).cells;
                ArrayList cells = new ArrayList<>(remaining);
                // The moving cell has a different id, so removing it leaves the target in the list
                // to be replaced.
                cells.set(cells.indexOf(targetCell), stack);
                ItemSnapshot withStack = snapshot.withCells(cells);
                ops[0] = new ChangeOp(8, -1L, stack, 0L, 0, null);
                ops[1] = new ChangeOp(5, targetId, null, -1L, 0, null, displaced, 2);
                ops[2] = new ChangeOp(5, movingId, null, -1L, 1, null, displaced, 2);
                plan = new TaggedHolder2(withStack, 8, Arrays.asList(ops));
            }
        } else {
            plan = TaggedHolder2.wrap(snapshot);
        }
        return new DropHint(8, targetId, targetIsStack, column, row, width, height, displaced, 1, false, plan, -1);
    }

    /**
     * Must run before moveDrag or endDrag take effect. It records the grab geometry, seeds folder
     * state when a folder panel is open, and puts a bitmap copy of the origin view under the
     * finger.
     */
    public final void startDrag(ItemInfo item, boolean copy, View originView, float grabX, float grabY, float x,
            float y) {
        dragItem = item;
        isCopy = copy;
        grabOffsetX = grabX;
        grabOffsetY = grabY;
        downX = x;
        downY = y;
        final DeskView h = host;
        final DragPreviewView overlay = h.overlay;
        ItemInfo folder;
        if (h.folderVisible) {
            folder = h.editPanel.currentFolder;
        } else {
            folder = null;
        }
        if (folder != null) {
            DeskWorkspace pagesView = h.pagesView;
            MapSelectionState session = pagesView.dragSession;
            long fid = folder.id;
            // The child order is copied at pickup and wrapped read-only, so later reorder plans
            // compare against the order from drag start.
            DeskIndex eventView = DeskIndex.build(Collections.unmodifiableList(pagesView.items));
            session.pendingOffset = fid;
            session.items = Collections.unmodifiableList(new ArrayList<>(eventView.childIds(fid)));
            session.lastEvent = eventView;
        }
        // Bounds of the origin view in host coordinates. The preview is placed from these.
        Rect loc = new Rect(0, 0, originView.getWidth(), originView.getHeight());
        h.offsetDescendantRectToMyCoords(originView, loc);
        Bitmap oldDrag = overlay.bitmap;
        // Each side is at least 1 pixel, because Bitmap.createBitmap rejects a zero width or
        // height.
        overlay.bitmap = Bitmap.createBitmap(
                Math.max(1, originView.getWidth()),
                Math.max(1, originView.getHeight()),
                Bitmap.Config.ARGB_8888);
        originView.draw(new Canvas(overlay.bitmap));
        overlay.previewImage.setImageBitmap(overlay.bitmap);
        // The previous bitmap is recycled only after the ImageView holds the new one.
        if (oldDrag != null) {
            oldDrag.recycle();
        }
        overlay.offsetX = grabX;
        overlay.offsetY = grabY;
        overlay.tipHolder.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        overlay.requestLayout();
        // The preview starts exactly over the origin view: loc.left + grabX - offsetX reduces to
        // loc.left, since offsetX equals grabX.
        float px = loc.left + grabX;
        float py = loc.top + grabY;
        View preview = overlay.previewImage;
        preview.setTranslationX(px - overlay.offsetX);
        preview.setTranslationY(py - overlay.offsetY);
    }
}
