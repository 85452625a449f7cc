/*
 * Overlay for edit mode. It shows the image of the item being dragged above the other windows
 * (z-index 99) and fills the height of its parent. Window data events drive an EditView: they set
 * the drag image from a mock item, set item info, move the image to a point, clear it, or show and
 * hide the bound layout. Each change that affects the image schedules a redraw, and onDraw paints
 * the EditView onto this window's canvas. The finish button ends the drag state and sends a window
 * request. Closing resets the drag state and sets the controller mode to 0. editView is created in
 * init, so init must run before any event arrives or any frame is drawn.
 */
package com.lanravik.adapter.ui.window.impl.edit;

import databinding.EditModeBinding;

import editing.EditView;

import windowing.WindowData;

import mock.MockItem;

import bitmap.BitmapItem;

import host.HostActivity;

import com.lanravik.core.utils.ViewUtils;

import request.WindowRequest;

import unnamed.ErrorReporter;

import info.ItemInfo;

import com.lanravik.adapter.test.index.IndexItem;
import com.lanravik.adapter.test.index.IndexView;
import com.lanravik.adapter.ui.window.WindowContainer;
import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.adapter.ui.window.impl.widget.PreviewState;
import unnamed.CoreApplication;
import util.DensityUtils;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class EditModeWindow extends WindowContainer {
    public EditModeBinding binding;
    public EditView editView;

    public EditModeWindow(HostActivity v, boolean onRecover) {
        super(v, onRecover);
    }

    @Override
    public void setupView() {
        super.setupView();
        // The layout is inflated with this window as its parent, so the bound views become
        // children of this window.
        binding = EditModeBinding.inflate(LayoutInflater.from(getContext()), this);

        // 避免点击穿透
        binding.contentPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.getDragDropService().getController().getDragState().finish();
                // The drag state is finished before the window request is sent to the manager
                // service; the request codes are passed on unchanged.
                host.getManagerService().sendRequest(new WindowRequest(4, new WindowInfo(5, -1, null)));
            }
        });

        // A ViewGroup skips onDraw by default. Clearing the flag lets onDraw paint the drag image.
        setWillNotDraw(false);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        host.getDragDropService().getController().getDragState().reset();
        host.getDragDropService().getController().setMode(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ViewGroup's onDraw runs before its children are drawn, so the drag image is painted
        // under the bound layout.
        editView.drawOn(canvas);
    }

    @Override
    public void init() {
        super.init();
        editView = new EditView(host, this);
    }

    @Override
    public float computeProgress(int x, int y) {
        // Returns 0 for any coordinates.
        return 0;
    }

    @Override
    public void onDataReceived(WindowData event) {
        // Null events are ignored, and unknown type codes fall through to the default case and do
        // nothing.
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 1: {
                // Each case casts event.data to the type that code expects; a payload of another
                // type throws ClassCastException.
                MockItem mockItem = (MockItem) event.data;
                applyMockItem(mockItem);
                break;
            }
            case 3: {
                ItemInfo itemInfo = (ItemInfo) event.data;
                editView.setItemInfo(itemInfo);
                postInvalidate();
                break;
            }
            // Types 0 and 2 do the same thing: they move the drag image to the point given and
            // redraw.
            case 0: {
                Point point = (Point) event.data;
                editView.moveTo(point);
                postInvalidate();
                break;
            }
            case 4: {
                editView.clear();
                postInvalidate();
                break;
            }
            case 2: {
                Point point = (Point) event.data;
                editView.moveTo(point);
                postInvalidate();
                break;
            }
            case 5: {
                // Types 5 and 6 only set the bound root's alpha to fully opaque or fully
                // transparent; the views stay attached.
                binding.getRoot().setAlpha(1f);
                break;
            }
            case 6: {
                binding.getRoot().setAlpha(0f);
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Builds a drag drawable from the mock item's type and gives it to the EditView. Type 0
     * renders a styled IndexView to a bitmap. Types 1, 7, 8, 9 and 11 use the holder's bitmap as
     * it is. Type 6 loads the provider's preview. Any other type only logs a warning and leaves
     * the previous drawable in place.
     */
    public final void applyMockItem(MockItem mockItem) {
        switch (mockItem.getType()) {
            case 0: {
                IndexItem indexItem = (IndexItem) mockItem;
                IndexView view = new IndexView(getContext());
                view.setBackgroundColor(((IndexItem.IndexHolder) indexItem.getHolder()).backgroundColor);
                view.setText(((IndexItem.IndexHolder) indexItem.getHolder()).text);
                view.setTextColor(((IndexItem.IndexHolder) indexItem.getHolder()).textColor);
                // The styled view is drawn at its measured size, and that image is the preview.
                Drawable drawable = new BitmapDrawable(getContext().getResources(), unnamed.ViewUtils.captureBitmap(view));
                drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
                editView.setDragDrawable(drawable);
                break;
            }
            case 1:
            case 7:
            case 8:
            case 9:
            case 11: {
                BitmapItem bitmapItem = (BitmapItem) mockItem;
                BitmapItem.BitmapHolder holder = (BitmapItem.BitmapHolder) bitmapItem.getHolder();
                Drawable drawable = new BitmapDrawable(getContext().getResources(), holder.bitmap);
                // The bounds equal the bitmap's pixel size; a 96x96 bitmap gives bounds (0, 0, 96,
                // 96).
                drawable.setBounds(0, 0, holder.bitmap.getWidth(), holder.bitmap.getHeight());

                editView.setDragDrawable(drawable);
                break;
            }
            case 6: {
                PreviewState.ProviderInfoHolder holder = (PreviewState.ProviderInfoHolder) ((PreviewState) mockItem).getHolder();
                Drawable drawable = ViewUtils.loadPreview(holder.providerInfo);
                // The provider's minHeight is passed before its minWidth. Each is converted from
                // px to dp and rounded before computeBounds fits the preview.
                drawable.setBounds(ViewUtils.computeBounds(drawable,
                        ViewUtils.roundSize(DensityUtils.pxToDp(holder.providerInfo.minHeight)),
                        ViewUtils.roundSize(DensityUtils.pxToDp(holder.providerInfo.minWidth)))
                );
                editView.setDragDrawable(drawable);
                break;
            }
            default: {
                // An unsupported type does not throw; the warning is the only trace.
                ErrorReporter.warn("need mockItem: " + mockItem.getType());
                break;
            }
        }

        // A redraw is scheduled on every path, including the unsupported-type path.
        postInvalidate();
    }

    @Override
    public int getWidthMode() {
        return 1;
    }

    @Override
    public int getHeightMode() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public void onProgressChanged(float progress) {

    }

    @Override
    public int getZIndex() {
        return 99;
    }

    @Override
    public int getWindowType() {
        return 3;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }
}
