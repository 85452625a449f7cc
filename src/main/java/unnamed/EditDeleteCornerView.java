/*
 * Launcher item view that fills itself with a subclass-supplied binding, forwards data binding,
 * drag, persistence and lifecycle calls to an ItemWrapper, and in delete mode draws a delete badge
 * over its top-left corner. onInitData creates that helper, so the overrides that use it need
 * onInitData to have run first. setEditMode decides the mode, toggles wobbling and swaps the badge
 * drawable. setCornerDrawable and onSizeChanged keep deleteBounds in step with the badge and the
 * view size, dispatchDraw paints the badge above the children, and getEditDeleteBounds hands out
 * its hit area.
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

public abstract class EditDeleteCornerView extends TemplateView implements Deletable, DrawerItem, DragSource2, TouchListener {
    /**
     * Badge area anchored at the view's top-left, shared by drawing and hit testing; emptied when
     * there is no badge or the view has no size yet.
     */
    public final Rect deleteBounds = new Rect();

    /**
     * Badge side in pixels, 24dp from onInitData; clipped to the view's width and height in
     * updateCornerBounds.
     */
    public int cornerSize;

    public Drawable cornerDrawable;

    /**
     * Changed only by setEditMode; getEditDeleteBounds and handleBackPress read it.
     */
    public boolean inDeleteMode;

    public ViewBinding contentView;

    /**
     * Created in onInitData; holds the bound item and context that most overrides below work
     * through.
     */
    public ItemWrapper helper;

    public boolean launcherDragEnabled = true;

    /** Deletable and DrawerItem both give the view; it is this view. */
    @Override
    public View getView() {
        return this;
    }

    public EditDeleteCornerView(Context context) {
        super(context);
    }

    /**
     * 设置删除图标
     */
    private void setCornerDrawable(Drawable corner) {
        // Same drawable means nothing to change, so the callback swap and redraw are skipped.
        if (this.cornerDrawable == corner) return;

        if (this.cornerDrawable != null) {
            // Unhooks the old badge so its own invalidations no longer redraw this view.
            this.cornerDrawable.setCallback(null);
        }

        this.cornerDrawable = corner;

        if (this.cornerDrawable != null) {
            // Lets the new badge's invalidations reach this view.
            this.cornerDrawable.setCallback(this);
        }

        // A drawable has empty bounds until they are set, so bounds are computed before the redraw
        // that paints it.
        this.updateCornerBounds();

        // 发起重绘
        this.invalidate();
    }

    /**
     * 处于编辑模式时退出编辑模式
     */
    public final boolean handleBackPress() {
        // Returns true only when back was used to leave delete mode, so the caller can stop
        // further handling.
        if (this.inDeleteMode) {
            this.setEditMode(false);
            return true;
        }
        return false;
    }

    @Override
    public void onInitData() {
        this.helper = new ItemWrapper(this);
        this.cornerSize = AppUtils5.dipToPx(24F);

        this.contentView = createContentBinding();
        var viewGroup = contentView.getRoot();
        // The binding root fills the whole view; dispatchDraw later paints the badge over it.
        addView(viewGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 子类需要实现
     */
    public abstract ViewBinding createContentBinding();

    @Override
    public final ItemModel getItemModel() {
        return ClampUtils.toItemModel(this);
    }

    /**
     * 恢复状态
     *
     * @param state 保存的状态
     */
    @Override
    public final void restoreState(Parcelable state) {
        this.helper.setDraggableInfo(state);
    }

    @Override
    public final void onDragStart() {
        this.helper.onDragStart();
    }

    @Override
    public final void onDragEnd() {
        this.helper.onDragEnd();
    }

    @Override
    public final int getResizeAxis() {
        return -1;
    }

    /**
     * 更新删除图标位置
     */
    public final void updateCornerBounds() {
        final var corner = this.cornerDrawable;
        final var deleteBounds = this.deleteBounds;

        if (corner == null) {
            deleteBounds.setEmpty();
            return;
        }

        // Example: a 72px badge on a view 50px wide and 200px tall gives bounds 0,0,50,72.
        final var width = Math.min(this.cornerSize, getWidth());
        final var height = Math.min(this.cornerSize, getHeight());
        // Before the first layout width and height are 0, so bounds stay empty until onSizeChanged
        // calls this again.
        if (width <= 0 || height <= 0) {
            deleteBounds.setEmpty();
            return;
        }

        deleteBounds.set(0, 0, width, height);
        corner.setBounds(deleteBounds);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(ComponentContext componentContext, LauncherItemEntity homeMetadata) {
        this.helper.bind(componentContext, homeMetadata);
    }

    public void onHover() {

    }

    /**
     * 隐藏视图
     */
    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示视图
     */
    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    public final int getMaxItems() {
        return 10;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View getContentView() {
        return helper.itemView;
    }

    @Override
    public final int getDragType() {
        return 2;
    }

    @Override
    public final Parcelable saveState() {
        // Builds a fresh holder each time from the item and a full-scale bitmap of this view;
        // createDragInfo and getSavedState return this same result.
        return new ImageHolder(10, new BitmapItem(helper.item, AnimUtils.captureBitmap(this, 1.0F)));
    }

    /** The drag code, the holder type of saveState's payload. */
    @Override
    public final int getItemType() {
        return 10;
    }

    /** What a drag carries: the payload saveState gives. */
    @Override
    public final Parcelable createDragInfo() {
        return saveState();
    }

    /** The delete dialog's remove (Deletable.delete) deletes the item's row and takes the view off its page. */
    @Override
    public final void delete() {
        this.helper.delete();
    }

    @Override
    public final void onDetach() {
        this.helper.removeFromParent();
    }

    @Override
    public final void onRecycle() {
        // Recycling and refreshMeta both commit the item through the helper.
        this.helper.commitItem();
    }

    @Override
    public final void refreshMeta() {
        this.helper.commitItem();
    }

    @Override
    public final void onPause() {
        this.helper.onPause();
    }

    @Override
    public final void performDefaultClick() {
        this.helper.onClick();
    }

    /**
     * @param width  宽度
     * @param height 高度
     */
    @Override
    public final void onLayoutChanged(int width, int height) {
        this.helper.applyLayout(width, height, true);
    }

    @Override
    public final void onAttach() {
    }

    /**
     * 绘制视图
     *
     * @param canvas 画布
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children draw first so the badge ends up on top.
        super.dispatchDraw(canvas);

        // 绘制删除图标
        var cornerDrawable = this.cornerDrawable;
        if (cornerDrawable != null) {
            cornerDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The badge is clipped to the view size, so its bounds must follow every size change.
        super.onSizeChanged(w, h, oldw, oldh);

        // 更新删除图标位置
        this.updateCornerBounds();
    }

    /**
     * 进入{@link Deletable}编辑模式
     */
    public final void enterDeleteMode() {
        // Already in delete mode: avoids reloading the badge and restarting the wobble.
        if (inDeleteMode) return;

        setEditMode(true);
    }

    /**
     * 设置{@link Deletable}编辑模式
     */
    @Override
    public final void setEditMode(boolean deleteMode) {
        // A request to enter delete mode is decided by the edit-mode controller of the bound
        // activity: when its enabled flag is false the view enters delete mode; when true, the
        // view registers with the controller and stays out, with no badge and no wobble. Without a
        // bound context the request is taken as is. Leaving delete mode skips all of this.
        if (deleteMode) {
            var context = helper.componentContext;
            if (context != null) {
                // The context must be a BaseLauncherActivity and editMode an EditModeController,
                // or these casts throw ClassCastException.
                var values = (EditModeController) ((BaseLauncherActivity) context).launcherHost.touchController.touchState.editMode;
                if (!values.enabled) {
                    deleteMode = true;
                } else {
                    values.registerItem(this);
                    deleteMode = false;
                }
            }
        }
        inDeleteMode = deleteMode;

        helper.setWobbling(deleteMode);

        Drawable corner = null;
        if (deleteMode) {
            // 设置删除图标
            corner = NumberUtils.getDrawable(getContext(), R.drawable.ic_delete_edit);
        }
        // A null corner when leaving delete mode also empties deleteBounds and drops the badge's
        // callback.
        this.setCornerDrawable(corner);
    }

    @Override
    public Parcelable getDraggableInfo() {
        return helper.getDraggableInfo();
    }

    /**
     * @return 删除图标区域
     */
    @Override
    public Rect getEditDeleteBounds() {
        // Returns a copy, so callers cannot move the shared deleteBounds; outside delete mode the
        // result is an empty Rect.
        if (inDeleteMode && cornerDrawable != null) {
            return new Rect(deleteBounds);
        }
        return new Rect();
    }

    /**
     * @return 控件关联的数据
     */
    @Override
    public LauncherItemEntity getMetaData() {
        return helper.item;
    }

    @Override
    public final boolean isDraggable() {
        // Set through setLauncherDragEnabled; true by default.
        return this.launcherDragEnabled;
    }

    public void setLauncherDragEnabled(boolean launcherDragEnabled) {
        this.launcherDragEnabled = launcherDragEnabled;
    }

    public Parcelable getSavedState() {
        return saveState();
    }
}
