package unnamed;

import android.view.HapticFeedbackConstants;

/**
 * The delayed steps of a board drag, one kind each: 0 long press, 1 auto-scroll frame, 2 folder
 * target hover, 3 debounced slot move.
 */
public final class DragStepRunnable implements Runnable
{
    public final DragController controller;
    public final int kind;

    public DragStepRunnable(DragController controller, int kind)
    {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        DragController c = this.controller;

        switch (this.kind)
        {
            case 0:
            {
                // Fires only while the press is still pending: movement, up or cancel clear it.
                if (!c.longPressPending)
                {
                    return;
                }

                c.longPressPending = false;
                c.boardView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                if (!c.dragState.hasPending())
                {
                    c.setDragActive(true);
                }

                // The pressed tile becomes the selection in plain edit state.
                if (c.pressedId != 0L && c.dragState.state == 2)
                {
                    c.dragState.startTime = c.pressedId;
                }

                c.refreshDragState();
                c.host.updateEditing();
                break;
            }

            case 1:
            {
                if (c.edgeScrollSpeed == 0.0f || !c.isDragging())
                {
                    return;
                }

                int before = c.boardView.getScrollY();

                c.boardView.setScrollOffset(before + Math.round(c.edgeScrollSpeed));

                // The dragged tile follows the scrolled content; the move re-posts this frame
                // through updateAutoScroll while the pointer stays in the edge zone.
                if (c.boardView.getScrollY() == before)
                {
                    return;
                }

                if (c.dragState.state == 3)
                {
                    c.moveDraggedView(c.lastX, c.lastY);
                }
                else
                {
                    c.updateReorderPosition(c.lastX, c.lastY);
                }

                break;
            }

            case 2:
            {
                // The hovered tile becomes the merge target once the pointer has rested on it.
                if (c.hoverTargetId == 0L || c.dragState.state != 3)
                {
                    return;
                }

                c.folderTargetId = c.hoverTargetId;
                c.setLifted(true, c.host.isAvailable());
                c.boardView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            }

            case 3:
            {
                boolean animated = c.host.isAvailable();

                if (c.dragState.state == 3)
                {
                    // The board previews the layout computed for the current slot.
                    WeatherCache result = c.dragState.pendingResult;

                    if (result != null && c.hoverTargetId == 0L)
                    {
                        c.boardView.previewPlacements((ForecastSchedule) result.state, true, animated);
                    }
                }
                else if (c.reorderState != null)
                {
                    // A tile dragged out of a folder previews its board move when that move fits.
                    WeatherCache move = c.pendingMove;

                    if (move != null && move.active)
                    {
                        c.boardView.previewPlacements((ForecastSchedule) move.state, true, animated);
                    }
                    else
                    {
                        c.boardView.previewPlacements(null, true, animated);
                    }
                }

                break;
            }
        }
    }
}
