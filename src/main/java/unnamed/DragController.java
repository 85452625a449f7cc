/*
 * Turns raw touch events on the tile board into four gestures: resizing a tile on the board,
 * dragging a board tile to a new cell or onto another tile, dragging a tile inside an open folder,
 * and taps in edit mode. The owner calls onTouchEvent for each event, and that routes DOWN, MOVE,
 * UP and CANCEL to the resize, board-drag or folder-reorder paths. The paths share the mode in
 * dragState.state (1 after construction and after setDragActive(false), 2 after
 * setDragActive(true) or a finished drag, 3 while a board tile is dragged) plus the reorderState
 * and pendingDragId fields. Delayed work goes through four DragStepRunnable instances that are
 * posted on and removed from the board view. finishDrag, resetDrag and clearReorderState undo that
 * state and must run before a new gesture can start.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Works on one board view and one DataHolder; its state is kept in public fields with no locking,
 * so it is meant to be used only on the thread that gets the touch events and runs the posted
 * runnables.
 */
public final class DragController
{
    /**
     * The board the finger moves over; hit tests, ghosts, placement previews and posted runnables
     * all go through it.
     */
    public final MetroTileLayout boardView;
    public final DataHolder host;
    /**
     * Platform touch slop in pixels; a MOVE past it on either axis counts as a drag, and an UP
     * within it after a resize press counts as a tap.
     */
    public final int touchSlop;
    /**
     * Height in pixels of the band at the top and bottom edge of the board where a drag starts
     * auto-scroll.
     */
    public final float edgeZone;
    /**
     * Auto-scroll speed as a percentage; updateAutoScroll clamps it to 50..200 before using it.
     */
    public final int scrollSpeedPercent;

    // Resize and drag of board tiles.
    public long pendingDragId;
    /**
     * Entry of the tile being resized, fixed at DOWN; computeGhostSlot adds the pointer movement
     * to its width and height.
     */
    public ForecastEntry dragItem;
    /**
     * Size limits from getWidgetBounds, read by computeGhostSlot as minimum width, minimum height,
     * maximum width, maximum height; DOWN only starts a resize when it has at least four values.
     */
    public int[] dragBounds;
    /**
     * Board tile moved by a live board drag (dragState.state 3); null at other times.
     */
    public TileView dragView;
    /**
     * Tile that is running its shrink-into-folder animation after a merge drop; a non-forced
     * resetDrag ends that animation at once.
     */
    public TileView mergingView;
    /**
     * Entry of the dragged tile; moveDraggedView reads its width and height in cells to turn the
     * tile centre into a grid slot.
     */
    public ForecastEntry ghostItem;
    /**
     * Pointer position at DOWN in the caller's coordinates; the resize code measures from here.
     */
    public float downX;
    public float downY;
    /**
     * Pointer position at DOWN in the event's own coordinates, used for the slop and 8 dp checks
     * so they don't depend on how the caller maps x and y.
     */
    public float downEventX;
    public float downEventY;
    /**
     * Point where the finger grabbed the tile, in the tile's own unscaled coordinates, so the same
     * point of the tile stays under the finger during the drag.
     */
    public float grabOffsetX;
    public float grabOffsetY;
    /**
     * Tile chosen to take the dragged tile when it is dropped; it is set to 0 whenever the hover
     * target changes, and dropOnBoard tries a merge only while it is non-zero.
     */
    public long folderTargetId;
    /**
     * Mergeable tile whose centre zone the dragged tile's centre is in; when it changes, the
     * folder-open step is posted again after 500 ms.
     */
    public long hoverTargetId;

    // Tile-reorder drag (drag within a folder).
    public TileView reorderView;
    /**
     * Snapshot of the open folder made when a reorder drag starts (tile ids, shapes, grid
     * metrics); non-null means a reorder drag is running.
     */
    public ReorderState reorderState;
    /**
     * Left, top, right and bottom of the reordered tile inside its folder at drag start; the drop
     * animations measure from these.
     */
    public int[] reorderBounds;
    /**
     * Insertion index and packing chosen while the tile is over the folder; null while it is
     * outside the folder.
     */
    public ReorderTarget targetSlot;
    /**
     * Board placement worked out while the reordered tile is outside the folder; dropReorder moves
     * the tile out only if this is set and active.
     */
    public WeatherCache pendingMove;

    // Edit mode and drag state.
    public final PendingMeasurement dragState = new PendingMeasurement();

    // Gesture detection.
    public boolean touchHandled;
    /**
     * Latest pointer position; moveBy uses it again when the content scrolls under a finger that
     * has not moved.
     */
    public float lastX;
    public float lastY;
    /**
     * Id of the tile under the press at DOWN, taken from a folder tile first and the board second;
     * 0 when the press hit no tile.
     */
    public long pressedId;
    /**
     * True when pressedId came from a tile inside the open folder, which makes a drag a reorder
     * rather than a board drag.
     */
    public boolean inFolder;
    /**
     * Set while the long-press step is posted; onTouchUp takes an UP as a tap only if it was still
     * set when the finger lifted.
     */
    public boolean longPressPending;

    // Auto-scroll.
    public float edgeScrollSpeed;
    /** How far the content has moved under a live drag (MultiDispatcher.scrollBy adds to it). */
    public final android.graphics.PointF offset = new android.graphics.PointF();

    /**
     * Posted 460 ms after DOWN and removed by cancelLongPress.
     */
    public final DragStepRunnable longPressRunnable = new DragStepRunnable(this, 0);

    /**
     * Posted on the next animation frame while edgeScrollSpeed is non-zero and a drag is running.
     */
    public final DragStepRunnable autoScrollRunnable = new DragStepRunnable(this, 1);

    /**
     * Posted 500 ms after the dragged tile's centre settles on a new hover target.
     */
    public final DragStepRunnable folderOpenRunnable = new DragStepRunnable(this, 2);

    /**
     * Posted 300 ms after the computed slot changes, so a preview is made only once the tile has
     * paused on a cell.
     */
    public final DragStepRunnable slotMoveRunnable = new DragStepRunnable(this, 3);
    /**
     * -1 is never a real cell, so the first slot worked out after a reset always counts as a
     * change and the slot-move step is scheduled.
     */
    public int lastSlotX = -1;
    public int lastSlotY = -1;

    /**
     * The controller starts with dragState.state 1, before edit mode is entered.
     */
    public DragController(Context context, MetroTileLayout boardView, DataHolder host, int scrollSpeedPercent)
    {
        this.dragState.state = 1;
        this.boardView = boardView;
        this.host = host;

        ViewConfiguration configuration = ViewConfiguration.get(context);

        this.touchSlop = configuration.getScaledTouchSlop();
        // 48 dp converted to pixels; on a screen with density 2.0 the auto-scroll band is 96 px
        // tall.
        this.edgeZone = 48.0f * context.getResources().getDisplayMetrics().density;
        this.scrollSpeedPercent = scrollSpeedPercent;
    }

    /**
     * Tells whether (x, y) lies in a box of the tile's size scaled by f and centred on the tile.
     * For a tile with left 100 and width 200 the centre is 200, and with f 0.6 the half-range is
     * 60, so x has to be in 140..260; the same test is run on y.
     */
    public static boolean isNearCenter(TileView tile, float x, float y, float f)
    {
        if (Math.abs(x - (tile.getLeft() + (tile.getWidth() / 2.0f))) <= ((tile.getWidth() * f) / 2.0f))
        {
            if (Math.abs(y - (tile.getTop() + (tile.getHeight() / 2.0f))) <= ((tile.getHeight() * f) / 2.0f))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the edit-mode flag, the "is selected" flag (tile id equal to dragState.startTime) and
     * the animation flag to every hit-test tile, then to the board.
     */
    public final void refreshDragState()
    {
        boolean available = this.host.isAvailable();

        for (TileView tile : this.boardView.getHitTestTiles())
        {
            tile.setStateFlags(this.dragState.hasPending(), tile.getTileId() == this.dragState.startTime, available);
        }

        this.boardView.setEditingAnimated(this.dragState.hasPending(), available);
    }

    /**
     * Ends any gesture. It clears the resize, moves a board drag back from state 3 to 2 and clears
     * its source and result, resets the board preview when a source was set, then resets drag and
     * reorder state and tells the host that editing changed.
     */
    public final void finishDrag()
    {
        cancelLongPress();

        this.pendingDragId = 0L;
        this.dragItem = null;
        this.dragBounds = null;
        this.boardView.setDragGhost(null);

        ForecastSchedule source;

        // Only state 3 has a source to drop; the edit mode stays on because the state goes back to
        // 2 and not to 1.
        if (this.dragState.state != 3)
        {
            source = null;
        }
        else
        {
            source = this.dragState.source;
            this.dragState.state = 2;
            this.dragState.source = null;
            this.dragState.pendingResult = null;
        }

        if (source != null)
        {
            MetroTileLayout tileGrid = ((MetroScreen) this.host.delegate).tileGrid;

            if (tileGrid != null)
            {
                tileGrid.previewPlacements(null, false, true);
            }
        }

        // A non-forced reset snaps the dragged tile's translation back and ends any merge
        // animation.
        resetDrag(false, false);
        finishReorder();

        this.host.updateEditing();
    }

    /**
     * Clears the flag and removes the pending long-press step, so a press that became a drag or
     * was cancelled never fires it.
     */
    public final void cancelLongPress()
    {
        this.longPressPending = false;
        this.boardView.removeCallbacks(this.longPressRunnable);
    }

    /**
     * Ends a reorder drag: clears its state, lets the folder that held the tile lay out its tiles
     * again, and resets the board preview.
     */
    public final void finishReorder()
    {
        // Read before clearReorderState sets reorderView to null, so the folder can still be found
        // afterwards.
        TileView tileView = this.reorderView;

        if (this.reorderState == null)
        {
            return;
        }

        clearReorderState();

        if (tileView != null)
        {
            ViewParent parent = tileView.getParent();

            if (parent instanceof MetroFolderView)
            {
                ((MetroFolderView) parent).animateTiles(false);
            }
        }

        boolean available = this.host.isAvailable();

        this.boardView.previewPlacements(null, false, available);
    }

    /**
     * Stops a board drag. force true leaves the dragged tile's translation in place and lets a
     * running merge animation finish, which dropOnBoard needs because it animates from where the
     * tile was dropped; skipAnimation true skips the un-lift.
     */
    public final void resetDrag(boolean force, boolean skipAnimation)
    {
        // Removing all three posted steps first keeps any of them from acting on state that is
        // about to be cleared.
        this.boardView.removeCallbacks(this.autoScrollRunnable);
        this.boardView.removeCallbacks(this.folderOpenRunnable);
        this.boardView.removeCallbacks(this.slotMoveRunnable);

        this.lastSlotX = -1;
        this.lastSlotY = -1;
        this.edgeScrollSpeed = 0.0f;

        if (!skipAnimation)
        {
            // Un-lifts the dragged tile and drops the selection of the folder target; when not
            // forced it always animates, and when forced it animates only if the host is
            // available.
            setLifted(false, !force || this.host.isAvailable());
        }

        this.folderTargetId = 0L;
        this.hoverTargetId = 0L;
        this.boardView.setDragGhost(null);

        if (this.dragView != null)
        {
            dragView.setDragging(false);

            if (!force)
            {
                dragView.setTranslationX(0.0f);
                dragView.setTranslationY(0.0f);
            }

            this.dragView = null;
        }

        this.ghostItem = null;

        // Only a non-forced reset ends a merge animation early; a forced reset lets the animation
        // run to its end.
        if (!force)
        {
            TileView merging = this.mergingView;

            if (merging != null)
            {
                ValueAnimator animator = merging.removalAnimator;

                if (animator != null)
                {
                    animator.end();
                }

                this.mergingView = null;
            }
        }
    }

    /**
     * Clears the state of a reorder drag without animating the folder; finishReorder and
     * dropReorder call it before they lay things out again.
     */
    public final void clearReorderState()
    {
        this.boardView.removeCallbacks(this.autoScrollRunnable);
        this.boardView.removeCallbacks(this.slotMoveRunnable);

        this.lastSlotX = -1;
        this.lastSlotY = -1;
        this.edgeScrollSpeed = 0.0f;

        this.boardView.setDragGhost(null);

        if (this.reorderView != null)
        {
            this.reorderView.setDragging(false);

            ViewParent parent = this.reorderView.getParent();

            if (parent instanceof MetroFolderView)
            {
                ((MetroFolderView) parent).setSlotGhost(null);
            }
        }

        // Setting reorderState to null is what makes isDragging false for a reorder drag.
        this.reorderState = null;
        this.reorderView = null;
        this.reorderBounds = null;
        this.targetSlot = null;
        this.pendingMove = null;
    }

    /**
     * True during a board drag (state 3) or a reorder drag; a resize alone does not count.
     */
    public final boolean isDragging()
    {
        return this.dragState.state == 3 || this.reorderState != null;
    }

    /**
     * Handles one touch event. x and y are the pointer position as the caller maps it; the raw
     * event coordinates are used only for the distance checks. It returns true when this
     * controller takes the event.
     */
    public final boolean onTouchEvent(MotionEvent event, float x, float y)
    {
        MetroScreen screen = (MetroScreen) this.host.delegate;
        int actionMasked = event.getActionMasked();

        // At DOWN it first decides whether the whole gesture belongs to something else: a band,
        // the open folder view or an expanded tile.
        if (actionMasked == MotionEvent.ACTION_DOWN)
        {
            boolean isPending = this.dragState.hasPending();
            boolean wasInEditing = isPending;

            // In edit mode, a point that has a tile view but no tile id is not this controller's.
            if (wasInEditing && this.boardView.findTileIdAt(x, y) == 0L && this.boardView.findTileViewAt(x, y) != null)
            {
                this.touchHandled = true;
            }
            else if (this.boardView.findFolderTileAt(x, y) != null)
            {
                // A press on a folder tile always stays with this controller, so a reorder can
                // start.
                this.touchHandled = false;
            }
            else
            {
                TileView tile = this.boardView.findTileAt(x, y);
                boolean handled;

                // The band is checked first so that a press in it goes elsewhere even in edit
                // mode; in edit mode, a press outside the band stays with this controller.
                if (this.boardView.isPointInBand(x, y))
                {
                    handled = true;
                }
                else if (wasInEditing)
                {
                    handled = false;
                }
                else
                {
                    // A touch inside the band view or on an expanded tile belongs to them.
                    boolean insideBand = false;
                    View bandView = this.boardView.bandView;

                    if (bandView != null)
                    {
                        // The point is mapped into the band view's coordinates and then checked
                        // against that view's width and height.
                        float[] point = this.boardView.mapPointToContent(bandView, x, y);

                        insideBand = point[0] >= 0.0f && point[0] < this.boardView.bandView.getWidth() && point[1] >= 0.0f && point[1] < this.boardView.bandView.getHeight();
                    }

                    handled = insideBand || (tile != null && tile.expanded);
                }

                this.touchHandled = handled;
            }

            // A gesture that belongs elsewhere must not fire a long-press that was posted earlier.
            if (this.touchHandled)
            {
                cancelLongPress();
            }
        }

        // Once a gesture belongs elsewhere, every event up to UP or CANCEL returns false; UP or
        // CANCEL also clears the flag for the next gesture.
        if (this.touchHandled)
        {
            int actionMaskedUp = event.getActionMasked();

            if (actionMaskedUp == MotionEvent.ACTION_UP || actionMaskedUp == MotionEvent.ACTION_CANCEL)
            {
                this.touchHandled = false;
            }

            return false;
        }

        int rawActionMasked = event.getActionMasked();

        switch (rawActionMasked)
        {
            // The cases use the platform action values: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL.
            case 0:
            {
                this.downX = x;
                this.downY = y;
                this.downEventX = event.getX();
                this.downEventY = event.getY();
                this.lastX = x;
                this.lastY = y;

                // In edit mode, a press on a board tile that has an entry and size limits starts a
                // resize at once, without waiting for a long press.
                if (this.dragState.hasPending())
                {
                    long tileIdAt = this.boardView.findTileIdAt(x, y);
                    if (tileIdAt != 0L)
                    {
                        ForecastSchedule gridSpec = screen.widgetStore;

                        ForecastEntry itemAt = gridSpec == null ? null : gridSpec.find(tileIdAt);
                        int[] bounds = screen.getWidgetBounds(tileIdAt);

                        // All three are needed: the entry gives the start size, and the bounds
                        // give the minimum and maximum that computeGhostSlot clamps to.
                        if (itemAt != null && bounds != null && bounds.length >= 4)
                        {
                            this.pendingDragId = tileIdAt;
                            this.dragItem = itemAt;
                            this.dragBounds = bounds;
                            this.downX = x;
                            this.downY = y;

                            // The host gets a cancel event because this controller now takes the
                            // gesture.
                            this.host.sendCancelEvent();
                            this.boardView.setDragGhost(itemAt);

                            return true;
                        }
                    }
                }

                // The folder tile wins over a board tile at the same point, as in the band check
                // above.
                TileView tileViewAt = this.boardView.findFolderTileAt(x, y);
                TileView hitTile = tileViewAt != null ? tileViewAt : this.boardView.findTileAt(x, y);
                this.pressedId = hitTile == null ? 0L : hitTile.getTileId();
                this.inFolder = tileViewAt != null;
                cancelLongPress();
                this.longPressPending = true;

                // The press is not taken (false is returned), so other handlers still see the
                // gesture until the long press fires or a drag starts.
                this.boardView.postDelayed(this.longPressRunnable, 460L);

                return false;
            }

            case 1:
                return onTouchUp(screen, x, y);

            case 2:
            {
                this.lastX = x;
                this.lastY = y;

                int updateTouchSlop = this.touchSlop;

                // While a resize is running, each MOVE only updates the ghost to the clamped new
                // size; a null result leaves the last ghost in place.
                if (this.pendingDragId != 0L)
                {
                    ForecastEntry ghostEntry = computeGhostSlot(x, y);

                    if (ghostEntry != null)
                    {
                        this.boardView.setDragGhost(ghostEntry);
                    }

                    return true;
                }

                if (this.dragState.state == 3)
                {
                    moveDraggedView(x, y);

                    return true;
                }

                if (this.reorderState != null)
                {
                    updateReorderPosition(x, y);

                    return true;
                }

                // Outside edit mode, moving more than 8 dp from the DOWN point cancels the long
                // press. At density 2.0 that is 16 px, measured as a straight-line distance.
                if (!this.dragState.hasPending() && Math.hypot(event.getX() - this.downEventX, event.getY() - this.downEventY) > this.boardView.getResources().getDisplayMetrics().density * 8.0f)
                {
                    cancelLongPress();
                }

                boolean moved = false;

                // The slop check is per axis: with slop 16, a move of 10 px in x and 12 px in y
                // does not count as a drag even though the straight-line distance is above 15.
                if (Math.abs(event.getX() - this.downEventX) > updateTouchSlop || Math.abs(event.getY() - this.downEventY) > updateTouchSlop)
                {
                    moved = true;
                }

                if (!moved)
                {
                    return false;
                }

                // From here on the gesture is a drag or is not used, so the long press must not
                // fire.
                cancelLongPress();

                // A drag can only start in edit mode and from a press that hit a tile.
                if (this.dragState.hasPending() && this.pressedId != 0L)
                {
                    if (this.inFolder)
                    {
                        View bandView = this.boardView.bandView;
                        MetroFolderView folderView = bandView instanceof MetroFolderView ? (MetroFolderView) bandView : null;
                        TileView selectedTile = folderView == null ? null : folderView.findTile(this.pressedId);
                        FolderLayout folderLayout = this.boardView.folderLayout;
                        ForecastSchedule gridSpec = screen.widgetStore;

                        // Without the tile, its model, the folder layout or the grid there is
                        // nothing to reorder, so the event is not taken.
                        if (selectedTile == null || selectedTile.tile == null || folderLayout == null || gridSpec == null)
                        {
                            return false;
                        }

                        // A copy of the folder's tile ids and shapes in their current order;
                        // ReorderState keeps it as the base for the trial packings and for the
                        // "did the order change" test.
                        ArrayList<Long> tileIds = new ArrayList<Long>();

                        ArrayList<DisplayMode> folderShapes = new ArrayList<DisplayMode>();

                        for (TileView childTileView : Collections.unmodifiableList(folderView.tiles))
                        {
                            tileIds.add(Long.valueOf(childTileView.getTileId()));
                            folderShapes.add(childTileView.tile.shape);
                        }

                        GridPacker folderState = this.boardView.folderState;
                        int folderStartIndex = folderState == null ? 0 : folderState.startIndex;
                        // Only the fourth value of the array is used: 52 dp plus the folder
                        // layout's top offset.
                        int folderPadding = new int[]{Math.round(folderLayout.startX), 0, folderLayout.getWidth(), folderLayout.dpToPx(52.0f) + folderLayout.topOffset}[3];

                        this.reorderState = new ReorderState(this.boardView.bandTileId, this.pressedId, tileIds, folderShapes, this.boardView.columnCount, gridSpec, folderStartIndex, this.boardView.tileUnit, this.boardView.tileGap, this.boardView.contentLeft, this.boardView.getContentOrigin(), folderView.getTop(), folderView.getHeight(), folderPadding);

                        this.reorderView = selectedTile;
                        // The tile's frame inside the folder at drag start; dropReorder animates
                        // from it and the folder shows a slot ghost there.
                        this.reorderBounds = new int[]{selectedTile.getLeft(), selectedTile.getTop(), selectedTile.getRight(), selectedTile.getBottom()};

                        // The grab point is found before setDragging changes the tile's look, so
                        // it is measured in the tile's resting frame.
                        float[] grabPoint = this.boardView.mapPointToContent(selectedTile, x, y);

                        this.grabOffsetX = grabPoint[0];
                        this.grabOffsetY = grabPoint[1];

                        long pressedTileId = this.pressedId;

                        // The dragged tile becomes the selected tile only while the mode is 2.
                        if (this.dragState.state == 2)
                        {
                            this.dragState.startTime = pressedTileId;
                        }

                        refreshDragState();
                        selectedTile.setDragging(true);
                        folderView.setSlotGhost(this.reorderBounds);

                        this.host.sendCancelEvent();
                        this.host.updateEditing();

                        // The tile is placed under the finger at once and not at the next MOVE.
                        updateReorderPosition(x, y);

                        return true;
                    }
                    else
                    {
                        ForecastSchedule rootGrid = screen.widgetStore;
                        TileView selectedRootTile = this.boardView.findTileById(this.pressedId);
                        long rootTileId = this.pressedId;

                        // A board drag starts only in mode 2 and for a tile that is in the grid,
                        // so a second drag can't begin while one is running.
                        if (rootGrid != null && selectedRootTile != null && this.dragState.state == 2 && rootGrid.find(rootTileId) != null)
                        {
                            // Mode 3 with the grid as source is what isDragging, finishDrag and
                            // setDragActive see as a board drag.
                            this.dragState.state = 3;
                            this.dragState.startTime = rootTileId;
                            this.dragState.source = rootGrid;
                            this.dragState.pendingResult = null;
                            this.dragView = selectedRootTile;
                            this.ghostItem = rootGrid.find(this.pressedId);

                            float[] grabPoint = this.boardView.mapPointToContent(selectedRootTile, x, y);

                            this.grabOffsetX = grabPoint[0];
                            this.grabOffsetY = grabPoint[1];

                            refreshDragState();
                            selectedRootTile.setDragging(true);
                            this.boardView.setDragGhost(this.ghostItem);

                            this.host.sendCancelEvent();
                            this.host.updateEditing();

                            // The tile is moved under the finger at once, which also schedules the
                            // first slot preview.
                            moveDraggedView(x, y);

                            return true;
                        }

                        return false;
                    }
                }

                return false;
            }

            // CANCEL ends a resize without committing it and ends any drag through finishDrag.
            case 3:
                cancelLongPress();

                if (this.pendingDragId != 0L)
                {
                    this.pendingDragId = 0L;
                    this.dragItem = null;
                    this.dragBounds = null;
                    this.boardView.setDragGhost(null);

                    return true;
                }

                if (isDragging())
                {
                    finishDrag();

                    return true;
                }

                return false;
        }

        // For any other action (for example a second pointer) the event is taken only while a drag
        // is running.
        return isDragging();
    }

    /**
     * Ends the gesture at UP. The paths are checked in a fixed order: resize, board drag, reorder
     * drag, then a tap in edit mode.
     */
    private boolean onTouchUp(MetroScreen screen, float x, float y)
    {
        // Read before cancelLongPress clears it; only this value tells whether the press was still
        // short enough to be a tap.
        boolean wasLongPressPending = this.longPressPending;

        cancelLongPress();

        if (this.pendingDragId != 0L)
        {
            ForecastEntry resized = computeGhostSlot(x, y);
            ForecastSchedule gridSpec = screen.widgetStore;
            long resizeId = this.pendingDragId;
            ForecastEntry startItem = this.dragItem;
            // The resize counts as a tap when the pointer ended within touch slop of its DOWN
            // point. With slop 16, a lift 10 px right and 10 px down (about 14 px) is a tap.
            boolean isTap = Math.hypot(x - this.downX, y - this.downY) <= this.touchSlop;

            this.pendingDragId = 0L;
            this.dragItem = null;
            this.dragBounds = null;
            this.boardView.setDragGhost(null);

            // A tap on a tile in resize mode clicks it; the ghost size is not used.
            if (isTap && startItem != null)
            {
                TileView tapped = this.boardView.findTileById(resizeId);

                if (tapped != null)
                {
                    tapped.performClick();

                    return true;
                }
            }
            else if (resized != null)
            {
                int newHeight = resized.height;

                if (gridSpec != null && startItem != null)
                {
                    int newWidth = resized.width;

                    // A new size is committed only if it differs from the starting size; otherwise
                    // the gesture just ends.
                    if (newWidth != startItem.width || newHeight != startItem.height)
                    {
                        this.host.commit(RangeUtils.getPage(gridSpec, resizeId, newWidth, newHeight));

                        return true;
                    }
                }
            }

            // The resize gesture is taken even when nothing was clicked or committed.
            return true;
        }

        if (this.dragState.state == 3)
        {
            return dropOnBoard(screen);
        }

        if (this.reorderState != null)
        {
            return dropReorder(screen);
        }

        // A tap is handled only in edit mode, and only if the long-press step was still pending
        // when the finger lifted.
        if (!this.dragState.hasPending() || !wasLongPressPending)
        {
            return false;
        }

        MetroFolderView openFolderView = screen.folderView;
        boolean closedFolder;

        // A tap on empty space while a folder is open closes the folder first.
        if (openFolderView != null && this.pressedId == 0L)
        {
            screen.closeFolder(true);
            closedFolder = true;
        }
        else
        {
            closedFolder = false;
        }

        long tappedId = this.pressedId;

        // A tap on empty space with no folder to close leaves edit mode; when a folder was just
        // closed, edit mode stays on.
        if (tappedId == 0L)
        {
            if (!closedFolder)
            {
                setDragActive(false);

                return true;
            }
        }
        else
        {
            // A tap on a tile that is not selected selects it; the id is stored only in mode 2.
            if (tappedId != this.dragState.startTime)
            {
                if (this.dragState.state == 2)
                {
                    this.dragState.startTime = tappedId;
                }

                refreshDragState();
                this.host.updateEditing();

                return true;
            }

            // A tap on the tile that is already selected: if it is the selection key, selection
            // mode ends; otherwise the tile is opened from the board grid, or from the open
            // folder.
            GridPacker selection = screen.selectionState;

            if (selection.hasKey() && tappedId == selection.key)
            {
                screen.setSelectionMode(false);

                return true;
            }

            MetroTileLayout tileGrid = screen.tileGrid;
            TileView gridTile = tileGrid == null ? null : tileGrid.findTileById(tappedId);
            MetroTile info = screen.findTile(tappedId);

            if (gridTile != null && info != null)
            {
                MetroScreen.openTile(screen, gridTile, info);

                return true;
            }

            View folderTileView = null;
            MetroFolderView folderView = screen.folderView;

            if (folderView != null)
            {
                folderTileView = folderView.findTile(tappedId);
            }

            if (folderTileView != null)
            {
                screen.openFolderItem(folderTileView, selection.key, (LauncherItemEntity) folderTileView.getTag());
            }
        }

        return true;
    }

    /**
     * Ends a board drag. It merges the dropped tile into the folder target when one is set,
     * commits the pending placement when there is no hover target, and otherwise resets the board
     * preview.
     */
    private boolean dropOnBoard(MetroScreen screen)
    {
        // Every field is read before resetDrag clears it.
        long targetId = this.folderTargetId;
        boolean hovering = this.hoverTargetId != 0L;
        WeatherCache result = this.dragState.takeResult();
        TileView dropped = this.dragView;
        long droppedId = dropped == null ? 0L : dropped.getTileId();
        boolean animated = this.host.isAvailable();
        LockedAppsRepository store = screen.layoutStore;
        TileView targetTile = targetId != 0L ? this.boardView.findTileById(targetId) : null;
        // A merge needs a target tile on the board and the dropped view still registered under its
        // own id.
        boolean merge = targetTile != null && droppedId != 0L && this.boardView.findTileById(droppedId) == dropped;

        // The reset is forced so the dropped tile keeps its translation for the merge animation;
        // the un-lift animation is skipped when a merge will follow.
        resetDrag(true, merge);

        if (targetId != 0L && droppedId != 0L)
        {
            TileKind folderKind = TileKind.FOLDER;

            if (merge)
            {
                int size;

                // size is the index of the dropped tile's slot in the target's preview: the
                // folder's current child count, or 1 when the target is a single app (its own icon
                // takes slot 0).
                if (targetTile.tile != null && targetTile.tile.target == folderKind)
                {
                    size = store.getChildren(targetId).size();
                }
                else
                {
                    size = 1;
                }

                Rect iconBounds = dropped.iconBounds;

                // The dropped tile is locked and hidden from input and accessibility so that it
                // can't be touched, lifted again or moved while it shrinks away.
                dropped.dragLocked = true;
                dropped.setEnabled(false);
                dropped.setClickable(false);
                dropped.setLongClickable(false);
                dropped.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                dropped.prepareForMerge(animated);
                dropped.resetState();

                // Any running animators are cancelled so they don't fight the merge animation over
                // translation and scale.
                if (dropped.translateAnimator != null)
                {
                    dropped.translateAnimator.cancel();
                    dropped.translateAnimator = null;
                }

                if (dropped.stateAnimator != null)
                {
                    dropped.stateAnimator.cancel();
                    dropped.stateAnimator = null;
                }

                if (dropped.removalAnimator != null)
                {
                    dropped.removalAnimator.cancel();
                    dropped.removalAnimator = null;
                }

                dropped.dropTarget = targetTile;
                dropped.dropIndex = size;

                // Shrink the dropped tile into its slot of the target's folder preview.
                float[] previewSlot = targetTile.createGeometry().getInscribedBounds(size);
                float slotLeft = Math.round(previewSlot[0]);
                float slotTop = Math.round(previewSlot[1]);
                float slotRight = Math.round(previewSlot[2]);
                float slotBottom = Math.round(previewSlot[3]);
                float slotCenterX = (slotLeft + slotRight) / 2.0f + (targetTile.getLeft() + targetTile.baseTranslationX);
                float slotCenterY = targetTile.getTop() + targetTile.baseTranslationY + (slotTop + slotBottom) / 2.0f;

                if (iconBounds.isEmpty())
                {
                    DisplayMode shape = dropped.tile == null ? null : dropped.tile.shape;
                    int[] bounds = GridMath.iconBounds(dropped.getWidth(), dropped.getHeight(), shape);

                    iconBounds = new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);
                }

                // Scale that makes the icon as large as the preview slot; a slot 40 px wide with
                // an icon 80 px wide gives 0.5. The Math.max guard keeps an empty icon from
                // causing a division by zero.
                float targetScaleX = (slotRight - slotLeft) / Math.max(1, iconBounds.width());
                float targetScaleY = (slotBottom - slotTop) / Math.max(1, iconBounds.height());
                float pivotX = dropped.getPivotX();
                float pivotY = dropped.getPivotY();
                // Translation that puts the icon's centre, scaled about the tile's pivot, on the
                // slot centre, with the same pivot formula as moveDraggedView.
                float targetTranslationX = slotCenterX - dropped.getLeft() - pivotX - (iconBounds.exactCenterX() - pivotX) * targetScaleX;
                float targetTranslationY = slotCenterY - dropped.getTop() - pivotY - (iconBounds.exactCenterY() - pivotY) * targetScaleY;
                float startOffsetX = dropped.baseTranslationX;
                float startOffsetY = dropped.baseTranslationY;
                float startScaleX = dropped.getScaleX();
                float startScaleY = dropped.getScaleY();
                float startProgress = dropped.dragProgress;
                PathInterpolator interpolator = TileView.STANDARD_INTERPOLATOR;
                MergeAnimationUpdate update = new MergeAnimationUpdate(dropped, startOffsetX, targetTranslationX, startOffsetY, targetTranslationY, startScaleX, targetScaleX, startScaleY, targetScaleY, startProgress);

                // The merge runs for 240 ms from the tile's current offset, scale and drag
                // progress to the slot; mergingView keeps it so that a later non-forced reset can
                // end it early.
                dropped.removalAnimator = AnimatorUtils.animate(animated, 240L, interpolator, update, new ActionRunnable11(dropped, 8));
                this.mergingView = dropped;
            }

            // Single-element array so that the callbacks can write the id of a newly made item and
            // finishAction can read it.
            long[] createdId = {0L};
            FolderOpenAction openAction = new FolderOpenAction(screen, targetId, createdId);
            ScreenAction finishAction = new ScreenAction(screen, createdId, 2);
            HashMap items = store.byId;
            LauncherItemEntity targetItem = (LauncherItemEntity) items.get(targetId);
            LauncherItemEntity droppedItem = (LauncherItemEntity) items.get(droppedId);
            boolean created;

            // The database is changed only for two different, known items where the dropped item's
            // kind is APP and the target is an unlocked APP or FOLDER; in every other case
            // finishAction runs straight away and nothing is created.
            if (targetItem != null && droppedItem != null && targetId != droppedId)
            {
                TileKind droppedKind = GlanceUtils.buildWidgetModel(droppedItem).target;
                TileKind appKind = TileKind.APP;

                if (droppedKind == appKind)
                {
                    TileKind targetKind = GlanceUtils.buildWidgetModel(targetItem).target;

                    if ((targetKind == appKind || targetKind == folderKind) && !store.isLocked(targetId))
                    {
                        if (targetItem.itemType == 209)
                        {
                            // Add to the existing folder after its last child.
                            List added = Collections.singletonList(droppedItem);
                            // Starting at -1 gives the first added child rank 0 when the folder is
                            // empty; with children ranked 0, 1 and 4, the new one gets 5.
                            int maxRank = -1;

                            for (LauncherItemEntity child : store.getChildren(targetId))
                            {
                                maxRank = Math.max(maxRank, child.metaIndex);
                            }

                            ArrayList children = LockedAppsRepository.buildChildren(maxRank + 1, targetItem.id, added);

                            LockedAppsRepository.getDao().runAsync(new ItemTask(6, children), new AddToFolderCallback(store, targetItem, added, children, finishAction));
                        }
                        else
                        {
                            // Create a new folder in the target's place holding both items.
                            LauncherItemEntity folder = ItemFactory.createMetaItem(store.pageId, 208, 209, "", 0, 1, 1);

                            // The new item takes the target's cell and span, so it fills the
                            // target's place on the board.
                            folder.cellH = targetItem.cellH;
                            folder.cellV = targetItem.cellV;
                            folder.spanH = targetItem.spanH;
                            folder.spanV = targetItem.spanV;
                            folder.metaIndex = GridMath.cellIndex(Math.round(targetItem.cellH), Math.round(targetItem.cellV));

                            ArrayList members = new ArrayList<>();

                            members.add(targetItem);
                            members.add(droppedItem);

                            ArrayList createdItems = new ArrayList<>();

                            LockedAppsRepository.getDao().runAsync(new CreateFolderTask(folder, createdItems, members, 1), new CreateFolderCallback(store, folder, members, createdItems, openAction, finishAction));
                        }

                        created = true;
                    }
                    else
                    {
                        finishAction.run();
                        created = false;
                    }
                }
                else
                {
                    finishAction.run();
                    created = false;
                }
            }
            else
            {
                finishAction.run();
                created = false;
            }

            // The result is logged whether or not the merge went ahead.
            screen.logAction("folder_create", created, folderKind);
        }
        else if (result != null && !hovering)
        {
            // The preview is set to the committed layout before the commit, so the board shows the
            // final placement right away.
            this.boardView.previewPlacements((ForecastSchedule) result.state, true, animated);
            this.host.commit(result);
        }
        else
        {
            this.boardView.previewPlacements(null, true, animated);
        }

        // Every drop ends with the host told that editing changed.
        this.host.updateEditing();

        return true;
    }

    /**
     * Ends a reorder drag: it commits a new order inside the folder, moves the tile out onto the
     * board, or animates the tile back.
     */
    private boolean dropReorder(MetroScreen screen)
    {
        ReorderState rstate = this.reorderState;
        long tileId = rstate.tileId;
        long folderId = rstate.folderId;
        TileView view = this.reorderView;
        int[] bounds = this.reorderBounds;
        ReorderTarget target = this.targetSlot;
        WeatherCache move = this.pendingMove;
        // The parent is read before clearReorderState; the cast expects the tile to still be
        // inside its folder view.
        MetroFolderView parent = (MetroFolderView) view.getParent();
        // Reordered means the chosen order differs from the order at drag start; dropping the tile
        // back in its own slot changes nothing.
        boolean reordered = target != null && !target.ids.equals(rstate.originalIds);
        // Moving out needs the tile to be outside the folder (no target slot) and an active
        // pending placement.
        boolean movedOut = target == null && move != null && move.active;
        boolean animated = this.host.isAvailable();
        LockedAppsRepository store = screen.layoutStore;

        clearReorderState();

        if (reordered)
        {
            List placements = target.placements;
            // Slot of the chosen index in a folder layout of the board's measured width; the tile
            // is animated from its start frame to it.
            int[] slot = this.boardView.createFolderLayout(this.boardView.getMeasuredWidth(), placements).slots.get(target.index);

            view.animateTranslation(slot[0] - bounds[0], slot[1] - bounds[1], true, animated, 240L);

            List newOrder = target.ids;

            if (screen.editSession != null)
            {
                screen.editSession.markChanged();
            }

            DelayedStepRunnable done = new DelayedStepRunnable(this.host, 2);
            List children = (List) store.byContainer.get(folderId);

            // The stored children are reordered only if the new order has the same count;
            // otherwise only the done step runs.
            if (children != null && newOrder.size() == children.size())
            {
                HashMap byId = new HashMap<>();
                Iterator iterator = children.iterator();

                while (iterator.hasNext())
                {
                    LauncherItemEntity item = (LauncherItemEntity) iterator.next();

                    byId.put(item.id, item);
                }

                ArrayList sorted = new ArrayList<>(newOrder.size());

                // Each id is taken out of the map, so an unknown id or a repeated id gives null
                // and stops the reorder before the stored list is changed.
                for (Long id : (List<Long>) newOrder)
                {
                    LauncherItemEntity item = (LauncherItemEntity) byId.remove(id);

                    if (item == null)
                    {
                        done.run();
                        this.host.updateEditing();

                        return true;
                    }

                    sorted.add(item);
                }

                // The list from byContainer is changed in place, so the store sees the new order
                // before renumbering.
                children.clear();
                children.addAll(sorted);

                ArrayList changed = new ArrayList<>();

                store.renumberChildren(folderId, changed);

                // The renumbered items are written in the background only when some ranks changed;
                // otherwise done runs at once.
                if (changed.isEmpty())
                {
                    done.run();
                }
                else
                {
                    LockedAppsRepository.getDao().runAsync(new ItemTask(4, changed), new RunnableCallback(done));
                }
            }
            else
            {
                done.run();
            }
        }
        else if (movedOut)
        {
            // Move the tile out of the folder onto the board.
            int[] destination = new int[2];
            ForecastEntry entry = ((ForecastSchedule) move.state).find(tileId);
            float left = this.boardView.contentLeft;
            float column = entry.x;

            // Board pixel position of the target cell: with a cell step of 110 px (tile unit plus
            // gap), column 2 and content left 20, x is 240.
            destination[0] = Math.round((this.boardView.tileUnit + this.boardView.tileGap) * column + left);

            float top = this.boardView.getContentOrigin();
            float row = entry.y;
            int rowTop = Math.round((this.boardView.tileUnit + this.boardView.tileGap) * row + top);

            destination[1] = this.boardView.folderOffsetFor(entry) + rowTop;

            // The tile is inside the folder view, so the target is made relative to that parent
            // and to the tile's start frame.
            view.animateTranslation(destination[0] - parent.getLeft() - bounds[0], destination[1] - parent.getTop() - bounds[1], true, animated, 240L);

            if (screen.editSession != null)
            {
                screen.editSession.markChanged();
            }

            DelayedStepRunnable done = new DelayedStepRunnable(this.host, 0);
            HashMap items = store.byId;
            HashMap childrenByParent = store.byContainer;
            List children = (List) childrenByParent.get(folderId);
            boolean valid = move.active;
            ForecastSchedule layout = (ForecastSchedule) move.state;
            ForecastEntry placed;

            if (valid)
            {
                placed = layout.find(tileId);
            }
            else
            {
                placed = null;
            }

            LauncherItemEntity item = null;

            if (children != null)
            {
                // The loop does not stop at the first match; when ids repeat, the last matching
                // child is used.
                for (LauncherItemEntity child : (List<LauncherItemEntity>) children)
                {
                    if (child.id == tileId)
                    {
                        item = child;
                    }
                }
            }

            if (placed != null && item != null)
            {
                // The tile leaves the folder's children and becomes a page item at its new cell.
                children.remove(item);
                item.containerId = store.pageId;
                item.containerType = 208;
                LockedAppsRepository.applyPlacement(item, placed);
                items.put(item.id, item);

                ArrayList changed = new ArrayList<>();

                changed.add(item);

                // Other board items are moved by the new layout; only those whose placement
                // changed are written.
                for (ForecastEntry other : (List<ForecastEntry>) layout.entries)
                {
                    long otherId = other.id;
                    LauncherItemEntity otherItem = otherId == tileId ? null : (LauncherItemEntity) items.get(otherId);

                    if (otherItem != null && LockedAppsRepository.applyPlacement(otherItem, other))
                    {
                        changed.add(otherItem);
                    }
                }

                store.renumberChildren(folderId, changed);

                // A folder left without children is removed.
                LauncherItemEntity emptyFolder = children.isEmpty() ? (LauncherItemEntity) items.remove(Long.valueOf(folderId)) : null;

                if (emptyFolder != null)
                {
                    childrenByParent.remove(Long.valueOf(folderId));
                    changed.remove(emptyFolder);
                }

                // The moved item, the renumbered children and the removed folder (or null) are
                // written in one background task, then done runs.
                LockedAppsRepository.getDao().runAsync(new ItemPairTask(9, changed, emptyFolder), new RunnableCallback(done));
            }
            else
            {
                done.run();
            }
        }
        else
        {
            // Dropped with no valid target: the folder tiles go back to their places and the tile
            // slides back to its slot.
            parent.animateTiles(true);
            view.animateTranslation(0.0f, 0.0f, true, animated, 240L);
            this.boardView.previewPlacements(null, true, animated);
        }

        this.host.updateEditing();

        return true;
    }

    /**
     * Works out the size a resized tile would have for pointer (x, y) by turning the movement
     * since DOWN into whole cells and clamping it. With unit 100 and gap 10 (110 px per cell), a
     * 230 px move right gives round(2.09)=2 extra columns; a 2-wide tile at column 3 in a 6-column
     * grid with a maximum width of 4 gets at most min(4, 6-3)=3, so its width becomes 3.
     */
    public final ForecastEntry computeGhostSlot(float x, float y)
    {
        ForecastEntry itemUnderPointer = this.dragItem;
        int[] bounds = this.dragBounds;
        ForecastSchedule gridSpec = ((MetroScreen) this.host.delegate).widgetStore;

        if (itemUnderPointer == null)
        {
            return null;
        }

        int column = itemUnderPointer.x;

        // A cell step of zero or less would make the division meaningless, so no ghost is
        // returned.
        if (bounds == null || gridSpec == null || this.boardView.tileUnit + this.boardView.tileGap <= 0.0f)
        {
            return null;
        }

        int startWidth = itemUnderPointer.width;
        int startHeight = itemUnderPointer.height;
        int targetWidth = startWidth + Math.round((x - this.downX) / (this.boardView.tileUnit + this.boardView.tileGap));
        int targetHeight = startHeight + Math.round((y - this.downY) / (this.boardView.tileUnit + this.boardView.tileGap));
        int minWidth = bounds[0];
        // The maximum width is also limited by the columns right of the tile, but never below the
        // minimum.
        int maxWidth = Math.max(minWidth, Math.min(bounds[2], gridSpec.length - column));
        int clampedWidth = Math.max(minWidth, Math.min(maxWidth, targetWidth));
        int minHeight = bounds[1];
        int maxHeight = bounds[3];
        int clampedHeight = AppUtils2.clampInt(minHeight, maxHeight, targetHeight, minHeight);

        // The tile keeps its column and row; only its width and height change.
        return new ForecastEntry(itemUnderPointer.id, column, itemUnderPointer.y, clampedWidth, clampedHeight);
    }

    /**
     * Turns edit mode on (mode 2) or off (mode 1); nothing happens if the mode already matches,
     * apart from cancelling the long press.
     */
    public final void setDragActive(boolean active)
    {
        cancelLongPress();

        if (active == this.dragState.hasPending())
        {
            return;
        }

        if (active)
        {
            this.dragState.state = 2;
            this.dragState.startTime = 0L;
        }
        else
        {
            // When edit mode is turned off during a board drag, the source is read before the
            // state is cleared so that the board preview can be reset.
            ForecastSchedule spec = this.dragState.state == 3 ? this.dragState.source : null;

            this.dragState.state = 1;
            this.dragState.startTime = 0L;
            this.dragState.source = null;
            this.dragState.pendingResult = null;

            if (spec != null)
            {
                MetroTileLayout tileGrid = ((MetroScreen) this.host.delegate).tileGrid;

                if (tileGrid != null)
                {
                    tileGrid.previewPlacements(null, false, true);
                }
            }

            // Leaving edit mode also ends any board or reorder drag without committing it.
            resetDrag(false, false);
            finishReorder();
        }

        refreshDragState();
        this.host.updateEditing();
    }

    /**
     * Lifts or lowers the dragged tile and selects or clears the folder target tile.
     */
    public final void setLifted(boolean lifted, boolean animated)
    {
        TileView folderTile = this.folderTargetId == 0L ? null : this.boardView.findTileById(this.folderTargetId);

        if (folderTile != null)
        {
            folderTile.setSelectedAnimated(lifted, animated);
        }

        // A tile locked by a merge is not animated, and a tile already in the requested state is
        // left alone.
        if (this.dragView != null && !this.dragView.dragLocked && this.dragView.dragShrunk != lifted)
        {
            TileView tile = this.dragView;
            tile.dragShrunk = lifted;

            if (tile.stateAnimator != null)
            {
                tile.stateAnimator.cancel();
            }

            float startScaleX = tile.getScaleX();
            float startScaleY = tile.getScale();
            float startExpansion = tile.dragProgress;
            float targetExpansion = lifted ? 1.0f : 0.0f;
            // Runs drag progress from its current value to 1 (lifted) or 0 (lowered) over 160 ms,
            // starting from the current scale.
            tile.stateAnimator = AnimatorUtils.animate(animated, 160L, TileView.STANDARD_INTERPOLATOR, new FloatAnimationUpdate(tile, startScaleX, startScaleY, startExpansion, targetExpansion, 1), new ActionRunnable11(tile, 6));
        }
    }

    /**
     * Moves the dragged board tile under the finger, finds the grid slot under its centre, updates
     * the hover target, schedules the slot preview and updates auto-scroll.
     */
    public final void moveDraggedView(float x, float y)
    {
        if (this.dragView == null)
        {
            return;
        }

        // 1.17 is the scale used for a lifted tile; it is used here as soon as lifting starts so
        // the tile does not jump under the finger while the lift animation runs.
        float oldScale = (this.dragView.dragShrunk || this.dragView.dragProgress > 0.0f) ? 1.17f : this.dragView.getScaleX();

        // Translation that keeps the grabbed point under the finger when the tile is scaled about
        // its pivot. With left 100, pivot 50, grab 20, scale 1.17 and x 300:
        // 300-100-50-(20-50)*1.17 = 185.1, and 100+185.1+50+(20-50)*1.17 = 300.
        this.dragView.setTranslationX((x - this.dragView.getLeft()) - this.dragView.getPivotX() - ((this.grabOffsetX - this.dragView.getPivotX()) * oldScale));
        // The board's scroll is added because tile positions are in content coordinates while y is
        // in view coordinates.
        this.dragView.setTranslationY(((y + this.boardView.getScrollY()) - this.dragView.getTop()) - this.dragView.getPivotY() - ((this.grabOffsetY - this.dragView.getPivotY()) * oldScale));

        float[] center = new float[]{this.dragView.getWidth() / 2.0f, this.dragView.getHeight() / 2.0f};

        // The tile's own matrix (translation and scale) gives its on-screen centre, which is used
        // for slot and hover checks.
        this.dragView.getMatrix().mapPoints(center);

        float centerX = this.dragView.getLeft() + center[0];
        float centerY = this.dragView.getTop() + center[1];
        int widthCells = this.ghostItem.width;
        int heightCells = this.ghostItem.height;
        int[] slot;

        if (this.boardView.tileUnit + this.boardView.tileGap <= 0.0f)
        {
            slot = new int[]{0, 0};
        }
        else
        {
            // Column of the tile's left edge: with centre 500, a 2-cell span of 210 px, content
            // left 20 and cell step 110, (500-105-20)/110 = 3.41, rounded to 3.
            int col = Math.round(((centerX - (this.boardView.spanToPixels(widthCells) / 2.0f)) - this.boardView.contentLeft) / (this.boardView.tileUnit + this.boardView.tileGap));
            float targetY = centerY - (this.boardView.spanToPixels(heightCells) / 2.0f);
            int row;

            if (this.boardView.folderLayout != null && this.boardView.folderState != null && this.boardView.folderState.hasKey() && centerY >= this.boardView.folderLayout.computeTop(this.boardView.getContentOrigin()))
            {
                // When a folder is open on the board and the tile's centre is at or below the
                // folder's band, the band's push (its height less baseOffset) is taken off first.
                // The result is never less than folderState.startIndex, so a drop can't land above
                // the open folder's band from below.
                row = Math.max(this.boardView.folderState.startIndex, Math.round(((targetY - (this.boardView.folderLayout.getFolderHeight() - this.boardView.folderLayout.baseOffset)) - this.boardView.getContentOrigin()) / (this.boardView.tileUnit + this.boardView.tileGap)));
            }
            else
            {
                row = Math.round((targetY - this.boardView.getContentOrigin()) / (this.boardView.tileUnit + this.boardView.tileGap));
            }

            // The column is clamped so that the whole tile fits (0..columnCount-width); the row
            // only has a lower bound of 0.
            slot = new int[]{Math.max(0, Math.min(this.boardView.columnCount - widthCells, col)), Math.max(0, row)};
        }

        int currentSlotX = slot[0];
        int currentSlotY = slot[1];

        this.dragState.updateBounds(currentSlotX, currentSlotY);

        long newTargetId = 0L;

        // Only APP tiles can be merged; they are tested against APP or FOLDER tiles that are not
        // locked.
        if (this.dragView != null && this.dragView.tile != null && this.dragView.tile.target == TileKind.APP)
        {
            TileView centeredTile = this.hoverTargetId == 0L ? null : this.boardView.findTileById(this.hoverTargetId);

            // The current hover target is kept while the centre is anywhere in its full box
            // (factor 1.0); a new target needs the tighter 0.6 box, so the target doesn't flicker
            // at edges.
            if (centeredTile != null && isNearCenter(centeredTile, centerX, centerY, 1.0f))
            {
                newTargetId = this.hoverTargetId;
            }
            else
            {
                for (TileView checkTileView : this.boardView.tiles)
                {
                    if (checkTileView != this.dragView && checkTileView.tile != null && !checkTileView.dragLocked && (checkTileView.tile.target == TileKind.APP || checkTileView.tile.target == TileKind.FOLDER))
                    {
                        long checkId = checkTileView.getTileId();

                        if (!((MetroScreen) this.host.delegate).layoutStore.isLocked(checkId) && isNearCenter(checkTileView, centerX, centerY, 0.6f))
                        {
                            newTargetId = checkTileView.getTileId();

                            break;
                        }
                    }
                }
            }
        }

        // On a new hover target the old lift is undone, the folder target is cleared, and the
        // folder-open step is scheduled again 500 ms later.
        if (newTargetId != this.hoverTargetId)
        {
            setLifted(false, this.host.isAvailable());
            this.hoverTargetId = newTargetId;
            this.folderTargetId = 0L;
            this.boardView.removeCallbacks(this.folderOpenRunnable);

            if (newTargetId != 0L)
            {
                this.boardView.postDelayed(this.folderOpenRunnable, 500L);
            }
        }

        // While hovering over a mergeable tile, no slot preview is shown and the slot memory is
        // reset, so leaving the tile schedules a fresh preview.
        if (this.hoverTargetId != 0L)
        {
            this.boardView.removeCallbacks(this.slotMoveRunnable);
            this.lastSlotX = -1;
            this.lastSlotY = -1;

            boolean animated = this.host.isAvailable();

            this.boardView.previewPlacements(null, true, animated);
        }
        else if (slot[0] != this.lastSlotX || slot[1] != this.lastSlotY)
        {
            this.lastSlotX = slot[0];
            this.lastSlotY = slot[1];

            this.boardView.removeCallbacks(this.slotMoveRunnable);
            this.boardView.postDelayed(this.slotMoveRunnable, 300L);
        }

        // Auto-scroll uses the pointer's y in view coordinates, not the tile's.
        updateAutoScroll(y);
    }

    /**
     * The content moved by dx, dy under the pointer: a dragged tile follows it, as the auto-scroll
     * step does.
     */
    public final void moveBy(float dx, float dy)
    {
        // With no drag running, content movement needs no update.
        if (!isDragging())
        {
            return;
        }

        // The tile is placed again for the last pointer position, so it stays under the finger as
        // the content moves.
        if (this.dragState.state == 3)
        {
            moveDraggedView(this.lastX, this.lastY);
        }
        else
        {
            updateReorderPosition(this.lastX, this.lastY);
        }
    }

    /**
     * Sets the auto-scroll speed from how deep y is in the top or bottom edge band, and posts or
     * removes the auto-scroll step.
     */
    public final void updateAutoScroll(float y)
    {
        float speed = 0.0f;

        if (this.boardView.getHeight() > 0 && this.edgeZone > 0.0f)
        {
            // The base speed of 24 is scaled by the clamped percentage: 150 gives 36.
            float maxSpeed = 24.0f * Math.max(50, Math.min(200, this.scrollSpeedPercent)) / 100.0f;

            if (y < this.edgeZone)
            {
                // Negative speed near the top. With a 96 px band, maxSpeed 36 and y 24: (96-24)/96
                // = 0.75, so the speed is -27.
                speed = -maxSpeed * Math.max(0.0f, Math.min(1.0f, (this.edgeZone - y) / this.edgeZone));
            }
            else if (y > this.boardView.getHeight() - this.edgeZone)
            {
                speed = maxSpeed * Math.max(0.0f, Math.min(1.0f, (y - (this.boardView.getHeight() - this.edgeZone)) / this.edgeZone));
            }
        }

        this.edgeScrollSpeed = speed;

        this.boardView.removeCallbacks(this.autoScrollRunnable);

        // The step is posted only while the pointer is in a band and a drag is running; otherwise
        // the removal above stops it.
        if (this.edgeScrollSpeed != 0.0f && isDragging())
        {
            this.boardView.postOnAnimation(this.autoScrollRunnable);
        }
    }

    /**
     * Moves the tile being reordered under the finger and picks an insertion index inside the
     * folder, or a board cell when the tile is outside the folder.
     */
    public final void updateReorderPosition(float x, float y)
    {
        TileView rview = this.reorderView;
        ReorderState rstate = this.reorderState;

        if (rview == null || rstate == null)
        {
            return;
        }

        // Metrics come from the snapshot taken at drag start, so later layout changes don't move
        // the slots mid-drag.
        float savedTileUnit = rstate.tileUnit;
        float savedTileGap = rstate.tileGap;
        ArrayList<DisplayMode> shapes = rstate.shapes;
        float savedContentLeft = rstate.contentLeft;
        DisplayMode dragShape = rstate.dragShape;
        int boardHeight = rstate.boardHeight;
        int columnCount = rstate.columnCount;
        int boardTop = rstate.boardTop;
        ViewParent parent = rview.getParent();

        if (!(parent instanceof MetroFolderView))
        {
            return;
        }

        MetroFolderView folderView = (MetroFolderView) parent;
        float effScale = (rview.dragShrunk || rview.dragProgress > 0.0f) ? 1.17f : rview.getScaleX();

        // Same pivot formula as moveDraggedView, made relative to the folder view that holds the
        // tile.
        rview.setTranslationX((x - folderView.getLeft()) - rview.getLeft() - rview.getPivotX() - ((this.grabOffsetX - rview.getPivotX()) * effScale));
        rview.setTranslationY(((y + this.boardView.getScrollY()) - folderView.getTop()) - rview.getTop() - rview.getPivotY() - ((this.grabOffsetY - rview.getPivotY()) * effScale));

        float[] center = new float[]{rview.getWidth() / 2.0f, rview.getHeight() / 2.0f};

        rview.getMatrix().mapPoints(center);

        float centerX = folderView.getLeft() + rview.getLeft() + center[0];
        float centerY = folderView.getTop() + rview.getTop() + center[1];
        float boardTopY = boardTop;

        // The tile counts as inside the folder while its centre is between the folder's top and
        // its top plus its height.
        if (centerY >= boardTopY && centerY < boardTop + boardHeight)
        {
            // Inside the folder: pick the insertion index whose slot is closest to the tile.
            ArrayList<Long> currentTiles = rstate.tileIds;
            float bestDist = Float.MAX_VALUE;
            ReorderTarget bestTarget = null;

            // Each insertion index from 0 to n is tried: with 3 other tiles, 4 packings are built,
            // and the one whose slot centre is closest (squared distance) wins; on a tie the
            // earlier index is kept.
            for (int idx = 0; idx <= currentTiles.size(); idx++)
            {
                ArrayList<Long> testIds = new ArrayList<Long>(currentTiles);

                testIds.add(idx, Long.valueOf(rstate.tileId));

                ArrayList<DisplayMode> testShapes = new ArrayList<DisplayMode>(shapes);

                testShapes.add(idx, dragShape);

                List trial = GridPacker.pack(columnCount, testShapes);
                // The placement at the trial index belongs to the dragged tile because it was
                // inserted there.
                Placement placement = (Placement) trial.get(idx);
                int placeX = placement.column;
                DisplayMode placeShape = placement.shape;

                float targetCellX = ColorMath.lerpCell(savedTileUnit, savedTileGap, placeX, savedContentLeft);
                float cellCenterX = targetCellX + (rstate.measureSpan(placeShape.columns) / 2.0f);
                float diffX = cellCenterX - centerX;

                float rowTop = boardTop + rstate.extraPad;
                float targetCellY = ColorMath.lerpCell(savedTileUnit, savedTileGap, placement.row, rowTop);
                float cellCenterY = targetCellY + (rstate.measureSpan(placeShape.rows) / 2.0f);
                float diffY = cellCenterY - centerY;
                float dist = (diffX * diffX) + (diffY * diffY);

                if (dist < bestDist)
                {
                    ArrayList<Long> checkedIds = new ArrayList<Long>(testIds.size());

                    for (Long id : testIds)
                    {
                        Objects.requireNonNull(id);
                        checkedIds.add(id);
                    }

                    bestTarget = new ReorderTarget(idx, Collections.unmodifiableList(checkedIds), trial);
                    bestDist = dist;
                }
            }

            this.targetSlot = bestTarget;
            this.pendingMove = null;

            List previewPlacements = bestTarget.placements;
            int targetIdx = bestTarget.index;
            ArrayList dragFilteredPlacements = new ArrayList<>(previewPlacements);

            // The dragged tile's own placement is removed so the other tiles are laid out around
            // the gap without moving the dragged view.
            dragFilteredPlacements.remove(targetIdx);

            folderView.repositionTiles(this.boardView.createFolderLayout(this.boardView.getMeasuredWidth(), dragFilteredPlacements), rview.getTileId());

            List previewSlotPlacements = bestTarget.placements;

            // The slot ghost shows where the tile will go on drop.
            folderView.setSlotGhost(this.boardView.createFolderLayout(this.boardView.getMeasuredWidth(), previewSlotPlacements).slots.get(targetIdx));

            // Inside the folder no board preview is pending, so the slot step is removed and the
            // slot memory is reset.
            this.boardView.removeCallbacks(this.slotMoveRunnable);

            this.lastSlotX = -1;
            this.lastSlotY = -1;
            this.boardView.setDragGhost(null);
            this.boardView.previewPlacements(null, true, this.host.isAvailable());
        }
        else
        {
            // Outside the folder: compute the board cell the tile would move to.
            int colSpan = dragShape.columns;
            int rowSpan = dragShape.rows;
            int topOffset = rstate.topOffset;
            int row = rstate.startIndex;
            int computedColumn = Math.round(((centerX - (rstate.measureSpan(colSpan) / 2.0f)) - savedContentLeft) / (savedTileUnit + savedTileGap));
            float gridTopY = centerY - (rstate.measureSpan(rowSpan) / 2.0f);

            // Above the folder the tile needs rowSpan free rows above startIndex; with startIndex
            // 1 and rowSpan 2 that test fails and the row stays 1.
            if (!(centerY < boardTopY) || row - rowSpan >= 0)
            {
                if (centerY < boardTopY)
                {
                    // Above the folder the row is clamped to 0..startIndex-rowSpan, so the tile
                    // can't overlap the folder's rows.
                    row = Math.max(0, Math.min(row - rowSpan, Math.round((gridTopY - topOffset) / (savedTileUnit + savedTileGap))));
                }
                else
                {
                    // Below the folder the folder's height less one gap is taken off, and the row
                    // is never less than startIndex.
                    row = Math.max(row, Math.round((gridTopY - Math.round(boardHeight - savedTileGap) - topOffset) / (savedTileUnit + savedTileGap)));
                }
            }

            int[] suggested = new int[]{Math.max(0, Math.min(columnCount - colSpan, computedColumn)), row};

            this.targetSlot = null;

            // Outside the folder the other tiles go back to their packing without the dragged
            // tile, and the slot ghost is removed.
            List origPlacements = GridPacker.pack(columnCount, shapes);

            folderView.repositionTiles(this.boardView.createFolderLayout(this.boardView.getMeasuredWidth(), origPlacements), rview.getTileId());
            folderView.setSlotGhost(null);

            int suggestedColumn = suggested[0];

            // A new pending placement is worked out only when the cell changes; the slot step is
            // scheduled again 300 ms later.
            if (suggestedColumn != this.lastSlotX || suggested[1] != this.lastSlotY)
            {
                this.lastSlotX = suggestedColumn;

                int suggestedRow = this.lastSlotY = suggested[1];
                int widthOfTile = dragShape.columns;
                int heightOfTile = dragShape.rows;
                ForecastSchedule gridSpec = rstate.grid;
                long movedTileId = rstate.tileId;
                ForecastEntry candidate = new ForecastEntry(movedTileId, suggestedColumn, suggestedRow, widthOfTile, heightOfTile);
                WeatherCache newRange;

                // If the grid already has the tile, the pending move keeps the grid as it is and
                // is marked inactive, so dropReorder will not move it out.
                if (gridSpec.find(movedTileId) != null)
                {
                    newRange = new WeatherCache(gridSpec, gridSpec, new ArrayList<>(), false);
                }
                else
                {
                    newRange = RangeUtils.getSubRange(gridSpec, candidate);
                }

                this.pendingMove = newRange;
                this.boardView.removeCallbacks(this.slotMoveRunnable);
                this.boardView.postDelayed(this.slotMoveRunnable, 300L);
            }
        }

        // Auto-scroll uses the pointer's y, as on the board path.
        updateAutoScroll(y);
    }
}
