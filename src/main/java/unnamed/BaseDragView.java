/*
 * Abstract launcher item view that hands its data, dragging, saving, scaling and cell position to
 * a DraggableItemController. Subclasses supply the content view through createContent. While the
 * view is in edit mode it draws a delete badge in its top-left corner, and it reports that badge's
 * rectangle as the delete target. setWobbling decides whether the view itself enters edit mode or
 * is handed to an edit-mode controller that is already active.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

public abstract class BaseDragView extends ShapeBaseView implements DraggableItem, SavableView, EditDeleteHost {
    public boolean editing;
    public DraggableItemController controller;
    public ViewBinding binding;
    public Drawable cornerDrawable;
    public final Rect cornerBounds = new Rect();
    public int cornerRadiusPx;
    public boolean launcherDragEnabled = true;

    public BaseDragView(Context context) {
        super(context);
    }

    public abstract ViewBinding createContent();

    @Override
    public void initViews() {
        // The controller is created here. getView, bind, getMetaData and the other delegating
        // methods dereference it, so they all need initViews to have run first.
        controller = new DraggableItemController(this);
        // 24dp is the largest size of the delete badge on each side.
        cornerRadiusPx = LauncherUtils.dpToPxInt(24.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        binding = createContent();
        addView(binding.getRoot(), params);
    }

    @Override
    public void bind(WindowHost host, LauncherItemEntity itemEntity) {
        controller.bind(host, itemEntity);
    }

    @Override
    public final PageContainer2 getLayoutInfo() {
        return ThemeUtils2.getParentContainer(this);
    }

    @Override
    public final int getIndex() {
        // The same constant 10 is the first argument to ParcelableState4 in saveState.
        return 10;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final int getDragDirection() {
        return -1;
    }

    @Override
    public final View getView() {
        return controller.view;
    }

    @Override
    public Parcelable getDraggableInfo() {
        return controller.getDraggableInfo();
    }

    // Deletable (through DraggableItem) and Recyclable (through SavableView) both give these empty hooks.
    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public LauncherItemEntity getMetaData() {
        return controller.itemData;
    }

    @Override
    public final void removeFromParent() {
        controller.removeFromParent();
    }

    @Override
    public final void saveItem() {
        controller.saveItem();
    }

    private void setCornerDrawable(Drawable drawable) {
        // Setting the same drawable again does nothing. The old drawable's callback is cleared so
        // it can no longer invalidate this view, and the new drawable gets this view as its
        // callback.
        if (cornerDrawable == drawable) {
            return;
        }
        if (cornerDrawable != null) {
            cornerDrawable.setCallback(null);
        }
        cornerDrawable = drawable;
        if (cornerDrawable != null) {
            cornerDrawable.setCallback(this);
        }
        updateCornerBounds();
        invalidate();
    }

    public final void updateCornerBounds() {
        if (cornerDrawable == null) {
            cornerBounds.setEmpty();
            return;
        }
        // The badge is cornerRadiusPx in each direction, cut to the view's size. At 48px, a view
        // 30px wide gives a badge 30px wide. A view with no width or height yet gets empty bounds,
        // and the drawable's own bounds are left unchanged.
        int edge = Math.min(cornerRadiusPx, getWidth());
        int height = Math.min(cornerRadiusPx, getHeight());
        if (edge <= 0 || height <= 0) {
            cornerBounds.setEmpty();
        } else {
            cornerBounds.set(0, 0, edge, height);
            cornerDrawable.setBounds(cornerBounds);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCornerBounds();
    }

    @Override
    public Rect getEditDeleteBounds() {
        if (editing && cornerDrawable != null) {
            // A copy is returned so callers cannot change cornerBounds. Outside edit mode the
            // rectangle is empty.
            return new Rect(cornerBounds);
        }
        return new Rect();
    }

    @Override
    public final boolean cancelWobble() {
        // Returns true only when the view was in edit mode and has now left it.
        if (editing) {
            setWobbling(false);
            return true;
        }
        return false;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The badge is drawn after the children, so it sits on top of the content.
        super.dispatchDraw(canvas);
        if (cornerDrawable != null) {
            cornerDrawable.draw(canvas);
        }
    }

    @Override
    public final void setWobbling(boolean edit) {
        if (edit) {
            WindowHost host = controller.listener;
            if (host != null) {
                EditModeController dragController = (EditModeController) ((BaseLauncherActivity) host).launcherHost.touchController.touchState.editMode;
                // While the host's edit-mode controller is active, the item is registered with
                // that controller and its own edit state stays off. In that case no badge is
                // loaded.
                if (dragController.active) {
                    dragController.registerItem(this);
                    edit = false;
                }
            }
        }
        editing = edit;
        controller.setWobbling(edit);
        setCornerDrawable(edit ? UiUtils.loadDrawable(getContext(), R.drawable.ic_delete_edit) : null);
    }

    @Override
    public final void startWobble() {
        if (editing) {
            return;
        }
        setWobbling(true);
    }

    @Override
    public void refresh() {
        // refresh hides the view with GONE, and reset makes it VISIBLE again.
        setVisibility(GONE);
    }

    public void setLauncherDragEnabled(boolean enabled) {
        launcherDragEnabled = enabled;
    }

    @Override
    public final boolean isInteractive() {
        return launcherDragEnabled;
    }

    @Override
    public final void prepareView() {
    }

    @Override
    public final void scaleDown() {
        controller.scaleDown();
    }

    @Override
    public final void restoreScale() {
        controller.restoreScale();
    }

    @Override
    public void onPlaced() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void cleanup() {
        controller.cleanup();
    }

    @Override
    public final void setCellPosition(int index, int col) {
        controller.applyPosition(index, col, true);
    }

    @Override
    public void reset() {
        setVisibility(VISIBLE);
    }

    @Override
    public Parcelable createSavedState() {
        return CommonUtils3.saveDraggableState(this);
    }

    @Override
    public final Parcelable saveState() {
        // Pairs the item's data with a bitmap captured from the view as it is now drawn.
        return new ParcelableState4(10, new BitmapParcelable(controller.itemData, ViewUtils.captureBitmap(this)));
    }

    @Override
    public final void restoreState(Parcelable state) {
        controller.restoreState(state);
    }
}
