/*
 * Hosts an app widget on a launcher page and adds a touch-driven resize handle. Page-item calls go
 * to a PageItemDelegate, while bind also stores the HostActivity that removal, resizing and handle
 * touches read, so bind must come first. A down event on the drawn handle pauses the delegate,
 * registers this view with ResizeWidgetHolder, changes the gesture state and sends a window
 * request with the view's position and grid cell size; resizeTo later applies new spans. pause and
 * resume toggle drawing, which shows or hides the handle and its hit test together.
 */
package com.lanravik.adapter.ui.item.impl.widget;

import layout.ItemMetaHelper;
import layout.TouchUtils;

import windowing.WindowData;

import host.HostActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.lanravik.adapter.runtime.feature.impl.widget.ResizeWidgetHolder;
import com.lanravik.adapter.ui.container.layout.page.CommonContainer;
import com.lanravik.adapter.ui.item.impl.widget.abs.AbsAppWidgetHostView;
import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.core.utils.DragUtils;
import com.lanravik.core.utils.ViewUtils;

import preview.PreviewHost;
import content.ScrollContent;

import pageitem.PageItemView;
import pageitem.PageItemDelegate;

import resize.ResizeHandle;

import com.lanravik.core.utils.Logger;

import request.WindowRequest;

import record.AppWidgetRecord;
import locator.ServiceLocator;
import info.WidgetLayoutInfo;
import service.WidgetHostService;
import handle.WidgetHandleFactory;
import state.ItemState;
import meta.PageMeta;

import java.util.Stack;

public class LauncherWidgetView extends AbsAppWidgetHostView implements PageItemView, PreviewHost {
    public HostActivity workspace;
    public PageItemDelegate presenter;
    private static final int TOUCH_ZONE_UNSPECIFIED = -1;
    private static final int TOUCH_ZONE_SELF = 1;
    /**
     * Set on each ACTION_DOWN to TOUCH_ZONE_SELF when the point lies inside this view, otherwise
     * TOUCH_ZONE_UNSPECIFIED; before the first down it is 0, matching neither.
     */
    public int touchZone;
    public ResizeHandle resizeHandle;
    /**
     * Result of the last handle hit test; it keeps its previous value when a down arrives while
     * drawing is suspended.
     */
    public boolean resizeHandleHit;

    public LauncherWidgetView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The delegate and handle exist from construction, so drawing and touch code can use them
     * before bind; only workspace waits for bind.
     */
    private void initViews() {
        presenter = new PageItemDelegate(this);

        resizeHandle = new ResizeHandle(getContext());
    }

    @Override
    public int getItemCategory() {
        return 2;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void restore(Parcelable metadata) {
        presenter.restore(metadata);
    }

    @Override
    public void onRemoved() {
        // When delete app widget, should also let instance free.
        AppWidgetRecord record = (AppWidgetRecord) ServiceLocator.getInstance().getSerializer().deserialize(presenter.getMetaData().data, AppWidgetRecord.class);
        // The widget id comes from the AppWidgetRecord serialized in the item's metadata and is
        // released from the host before the delegate's own removal; workspace must already be set
        // by bind.
        WidgetHostService aws = (WidgetHostService) workspace.getManagerService().getService(WidgetHostService.class);
        aws.getAppWidgetHost().deleteAppWidgetId(record.appWidgetId);
        presenter.onRemoved();
    }

    @Override
    public void reset() {
        presenter.reset();
    }

    @Override
    public View getView() {
        return presenter.getView();
    }

    @Override
    public void onItemClick() {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The delegate's overlay is drawn after the children, so it lies on top of the widget
        // content.
        presenter.drawOverlay(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Logger.debug(
                "LauncherWidget",
                "dispatchTouchEvent " + MotionEvent.actionToString(event.getActionMasked()) + " x: " + event.getX() + ", y: " + event.getY()
        );
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (TouchUtils.isInside(this, event.getX(), event.getY())) {
                touchZone = TOUCH_ZONE_SELF;
            } else {
                touchZone = TOUCH_ZONE_UNSPECIFIED;
            }
            // Resize handle only reacts while it is drawn.
            if (isDrawingEnabled()) {
                resizeHandleHit = resizeHandle.hitTest(event.getX(), event.getY());
                if (resizeHandleHit) {
                    ViewParent mParent = getParent();
                    if (mParent instanceof CommonContainer) {
                        ScrollContent parent = (CommonContainer) mParent;
                        // This calls the delegate's pause, not this view's pause, so
                        // setDrawingSuspended is not triggered here.
                        presenter.pause();
                        DragUtils.cancelLongPress();
                        int[] root = ViewUtils.getLocation(this);
                        ResizeWidgetHolder resizeWidgetHolder = (ResizeWidgetHolder) ServiceLocator.getInstance().getFeature(ResizeWidgetHolder.class);
                        resizeWidgetHolder.setWidget(this);
                        workspace.getDragDropService().getGestureController().setState(6);

                        // The layout info carries the view's origin and one grid cell's width and
                        // height, e.g. origin (40, 300) with 180 by 200 px cells.
                        WidgetLayoutInfo info = new WidgetLayoutInfo(
                                new Point(root[0], root[1]),
                                parent.getGrid().getCellWidth(), parent.getGrid().getCellHeight()
                        );

                        int viewMode = 10004;
                        final WindowInfo windowInfo = new WindowInfo(viewMode, -1, new WindowData(1, info));
                        WindowRequest launchRequest = new WindowRequest(4, windowInfo);
                        workspace.getManagerService().sendRequest(launchRequest);
                    }
                }
            }
        }
        // The event always continues to normal dispatch, even after a resize starts, so the hosted
        // widget still receives the down.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Parcelable getLayoutInfo() {
        return ItemMetaHelper.createInfo(this);
    }

    @Override
    public ScrollContent getContainer() {
        return WidgetHandleFactory.create(this);
    }

    @Override
    public Parcelable createSnapshot() {
        Bitmap bmp = ViewUtils.captureBitmap(this);
        return new ItemState(7, new ItemState.Data(presenter.getMetaData(), bmp));
    }

    @Override
    public Parcelable getDraggableInfo() {
        return presenter.getDraggableInfo();
    }

    @Override
    public PageMeta getMetaData() {
        return presenter.getMetaData();
    }

    public int getTouchZone() {
        return touchZone;
    }

    @Override
    public void updateMetaData() {
        presenter.updateMetaData();
    }

    public boolean isResizeHandleHit() {
        return resizeHandleHit;
    }

    public final boolean isDrawingEnabled() {
        return !willNotDraw();
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    // Toggles drawing of the resize handle.
    public void setDrawingSuspended(boolean toSuspend) {
        // willNotDraw also gates isDrawingEnabled, so suspending both stops onDraw from painting
        // the handle and turns off handle hit tests; invalidate requests a redraw so the change
        // shows.
        setWillNotDraw(toSuspend);
        invalidate();
    }

    // Applies the new span size and rearranges the parent container.
    public void resizeTo(int w, int h) {
        // For example resizeTo(3, 2) sets spanX to 3 and spanY to 2 on the metadata, pushes it
        // through updateMetaData, then rebuilds layout params from the grid host.
        PageMeta meta = getMetaData();
        meta.spanX = w;
        meta.spanY = h;

        updateMetaData();
        final ViewParent pr = getParent();
        // Outside a CommonContainer only the metadata changes; layout params and arrangement are
        // skipped.
        if (pr instanceof CommonContainer) {
            ScrollContent parent = (CommonContainer) pr;
            setLayoutParams(ItemMetaHelper.createLayoutParams(meta, parent.getGridHost()));
            // The arranger gets the container, the page id and a stack holding only this view,
            // filled by an instance initializer on an anonymous Stack subclass.
            workspace.getDragDropService().getGestureController().getItemArranger().arrange(parent, meta.pageId, new Stack() {
                {
                    add(LauncherWidgetView.this);
                }
            });
        }
    }

    @Override
    public int getItemType() {
        return 7;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The handle is painted after the widget's own content, within the bounds set in
        // onSizeChanged.
        resizeHandle.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Handle bounds cover the whole view, from (0, 0) to the new width and height.
        resizeHandle.setBounds(new Rect(0, 0, w, h));
    }

    @Override
    public void pause() {
        presenter.pause();
        // Pausing also suspends drawing, hiding the handle and disabling handle hits until resume.
        setDrawingSuspended(true);
    }

    @Override
    public void bind(HostActivity workspace, PageMeta metadata) {
        // Stored before delegating, since onRemoved, resizeTo and handle touches read it.
        this.workspace = workspace;
        presenter.bind(workspace, metadata);
    }

    @Override
    public void resume() {
        presenter.resume();
        setDrawingSuspended(false);
    }
}
