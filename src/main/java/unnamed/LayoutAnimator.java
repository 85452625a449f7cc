/*
 * A Runnable that performs one of three deferred jobs on a DeskWorkspace, picked by mode. Mode 0
 * ends an in-progress edit once no folder view is found at the edited cell, mode 1 refreshes the
 * off-screen band, and every other mode shows drop feedback taken from the workspace's dropFailure
 * hint. The feedback branch reads and mutates fields shared with the workspace, such as
 * highlightPaint, draggedView and animatingViews, and then invalidates whichever view must redraw.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

public final class LayoutAnimator implements Runnable {
    public final int mode;
    public final DeskWorkspace view;

    public LayoutAnimator(DeskWorkspace v, int m) {
        mode = m;
        view = v;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // A negative editColumn skips the check; findFolderViewAt takes the column before
                // the row.
                if (view.editColumn >= 0) {
                    DeskWorkspace deskGridView = view;
                    int i = deskGridView.editRow;
                    int column = deskGridView.editColumn;
                    if (deskGridView.findFolderViewAt(column,i) == null) {
                        deskGridView.finishEditing(true);
                    }
                }
                break;
            }
            case 1: {
                view.updateOffscreenBand();
                break;
            }
            default: {
                DeskWorkspace deskGridView = view;
                Paint paint = deskGridView.highlightPaint;
                DropHint dropFailure = deskGridView.dropFailure;
                // Nothing happens unless the drag has layout params and a drop hint exists; hint
                // types other than 2, 8 and 3 are ignored.
                if (deskGridView.dragSession.layoutParams != null && dropFailure != null) {
                    long id = dropFailure.targetId;
                    // notAnim is the negation of isAnimationDisabled, so true means animations are
                    // on.
                    boolean notAnim = !AnimatorUtils.isAnimationDisabled(deskGridView.getContext());
                    int type = dropFailure.type;
                    if (type == 2) {
                        for (DeskCell item : (List<DeskCell>) dropFailure.movedItems) {
                            LabeledFrameLayout itemView = deskGridView.findItemView(item.id);
                            if (itemView != null) {
                                // Each moved item is shifted by the gap between its target cell
                                // and its current layout position: a cell left of 120 and a view
                                // left of 100 give translationX 20. The view joins animatingViews
                                // whether it animates over 240 ms or jumps at once, and items with
                                // no view are skipped.
                                RectF cellPos = deskGridView.cellBounds(item.x, item.y, item.width, item.height);
                                float f2 = cellPos.left - itemView.getLeft();
                                float f = cellPos.top - itemView.getTop();
                                deskGridView.animatingViews.add(itemView);
                                if (notAnim) {
                                    itemView.animate().translationX(f2).translationY(f).setDuration(240).start();
                                } else {
                                    itemView.setTranslationX(f2);
                                    itemView.setTranslationY(f);
                                }
                            }
                        }
                    } else if (type == 8) {
                        LabeledFrameLayout iconTileView = deskGridView.findItemView(id);
                        if (iconTileView != null) {
                            deskGridView.draggedView = iconTileView;
                            iconTileView.onPositionChanged(deskGridView.accentColor, notAnim);
                            if (iconTileView instanceof IconTile) {
                                // The dashed outline is inset 18dp from each side, starts 16dp
                                // below the tile top and ends 2dp below its bottom; strokes are
                                // 1dp wide, with 4dp dashes and 3dp gaps.
                                float left = (float)UiUtils.dpToPx(deskGridView.getContext(), 18.0f);
                                deskGridView.highlightRect = new RectF(
                                        iconTileView.getLeft() + left,
                                        iconTileView.getTop() + ((float)UiUtils.dpToPx(deskGridView.getContext(), 16.0f)),
                                        iconTileView.getRight() - left,
                                        iconTileView.getBottom() + ((float)UiUtils.dpToPx(deskGridView.getContext(), 2.0f))
                                );
                                // highlightPaint belongs to the workspace, so these settings stay
                                // in effect for any later drawing that uses it.
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeWidth((float)UiUtils.dpToPx(deskGridView.getContext(), 1.0f));
                                paint.setPathEffect(new DashPathEffect(new float[] {((float)UiUtils.dpToPx(deskGridView.getContext(), 4.0f)), ((float)UiUtils.dpToPx(deskGridView.getContext(), 3.0f))}, 0.0f));
                                paint.setColor(deskGridView.accentColor);
                                deskGridView.invalidate();
                            }
                        }
                    } else if (type == 3) {
                        LabeledFrameLayout iconTileView = deskGridView.findItemView(id);
                        if (iconTileView != null) {
                            deskGridView.draggedView = iconTileView;
                            iconTileView.onSelectedChanged(notAnim);
                            // The overlay rectangle is inset 5dp horizontally and 4dp vertically
                            // from the tile; only the overlay is invalidated, not the grid.
                            int iconInset = UiUtils.dpToPx(deskGridView.getContext(), 5.0f);
                            int z = UiUtils.dpToPx(deskGridView.getContext(), 4.0f);
                            deskGridView.overlay.innerRect = new RectF(
                                    (float)(iconTileView.getLeft() + iconInset),
                                    (float)(iconTileView.getTop() + z),
                                    (float)(iconTileView.getRight() - iconInset),
                                    (float)(iconTileView.getBottom() - z)
                            );
                            deskGridView.overlay.invalidate();
                        }
                    }
                }
                break;
            }
        }
    }
}
