/*
 * Implements a Consumer2 whose behaviour depends on kind. Kind 0 puts a Deletable back into a
 * SelectionLayout's primary grid and records its cell index. Kind 1 applies a Typeface to a
 * SearchShellView while a MySetupsPanel is not paused. Any other kind applies the Typeface to a
 * MaterialRadioButton while a ThemePreviewFragment is alive. accept casts target, extra and value
 * to the types of the chosen kind, so the constructor arguments must match that kind or accept
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActionConsumer2 implements Consumer2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionConsumer2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                Deletable deletable = (Deletable) value;
                GridLayoutParams lp = (GridLayoutParams) deletable.getView().getLayoutParams();
                
                SelectionLayout layout = (SelectionLayout) target;
                ItemModel model = layout.container;
                GridDragManager grid = layout.gridManager;
                boolean dockMode = model instanceof DockGridLayout;
                // applyMeta controls two things: whether metaIndex is rewritten after a successful
                // placement, and whether an item that does not fit is collected.
                boolean applyMeta = true;

                if (dockMode) {
                    DockGridLayout dock = (DockGridLayout) model;
                    View view = deletable.getView();
                    boolean isDock = dock.pageSpec != null;
                    boolean useDock = dock.dockEnabled && !dock.dockAtBottom;
                    boolean cardView = view instanceof GridCellView || view instanceof EditDeleteCornerView || view instanceof WidgetStackView || view instanceof WidgetRestorePlaceholder;

                    // A page with a pageSpec, or a card-like view while the dock is enabled and
                    // not at the bottom, is still placed if it fits. It keeps its stored index and
                    // is not collected when it fails to fit.
                    if (isDock || (useDock && cardView)) {
                        applyMeta = false;
                    }
                }

                // columnSpec.width and rowSpec.width serve as the cell's column and row, both for
                // the fit check and for the stored index.
                boolean placed = grid.primaryGrid.canPlace(deletable, lp.columnSpec.width, lp.rowSpec.width);
                if (placed) {
                    grid.primaryGrid.placeItem(deletable, lp.columnSpec.width, lp.rowSpec.width);
                    if (applyMeta) {
                        LauncherItemEntity meta = deletable.getMetaData();
                        // The index is row-major: column plus row times the grid's column count.
                        // For example, column 2, row 3 on a 5-column grid gives 2 + 3 * 5 = 17.
                        meta.metaIndex = lp.columnSpec.width + (lp.rowSpec.width * model.getGridConfig().getGridCol());
                        deletable.onMetadataChanged();
                    }
                } else if (applyMeta) {
                    // Items that no longer fit are gathered; SelectionLayout.refresh places them
                    // again afterwards.
                    DragCallback unplaced = (DragCallback) extra;
                    unplaced.add(deletable);
                }
                break;
            }
            case 1: {
                Typeface source = (Typeface) value;
                MySetupsPanel panel = (MySetupsPanel) target;
                if (!panel.mPaused) {
                    SearchShellView shell = (SearchShellView) extra;
                    // Only a shell that is still attached to a parent gets the typeface; a
                    // detached shell is left unchanged.
                    if (shell.getParent() != null) {
                        shell.setTypefaceOverride(source);
                    }
                }
                break;
            }
            default: {
                Typeface source = (Typeface) value;
                ThemePreviewFragment panel = (ThemePreviewFragment) target;
                // The typeface is dropped once the fragment is destroyed or its activity is gone,
                // so a late delivery does not touch the button.
                if (!panel.destroyed && !panel.isActivityGone()) {
                    MaterialRadioButton button = (MaterialRadioButton) extra;
                    button.setTypeface(source);
                }
            }
        }
    }
}
