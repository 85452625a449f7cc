/*
 * Floating box that carries the images of the item or items being dragged. setup sizes the box as
 * grid cells times spans and places a DraggingItemContainer inside. The container is centered
 * horizontally, pushed down by topMarginRatio of the spare height, and sized to an icon square for
 * apps and folders or to the widget's span size for widgets. addItemImage stacks bitmaps into the
 * container and keeps a red count badge at the top right. The getters turn the box position into
 * the content's left, top and center coordinates.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.ui.screen.WidgetItemView;

import drag.DragManager;

import grid.GridConfigProvider;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public class DraggingBox extends FrameLayout {
    public float desX = -1.0F;
    public float desY = -1.0F;
    public int iconSize;
    public int contentHeight;
    public int contentWidth;
    public TextView badgeView;
    public int boxWidth;
    public int boxHeight;
    /**
     * Share of the spare vertical space placed above the content: the grid's icon top ratio for
     * apps and folders, 0 for widgets.
     */
    public float topMarginRatio;
    public DraggingItemContainer container;

    public DraggingBox(Context context, int itemType, int spanX, int spanY) {
        super(context);
        // setup runs first because the badge margin below needs iconSize.
        setup(itemType, spanX, spanY);
        badgeView = new TextView(getContext());
        badgeView.setTextColor(getResources().getColor(R.color.white));
        badgeView.setBackgroundResource(R.drawable.red_dot);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Math.max(GridConfigProvider.getInstance().getCellWidth(), GridConfigProvider.getInstance().getCellHeight()) / 7);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setVisibility(GONE);
        // Square badge twice the text size, e.g. 34 px text gives a 68 px dot.
        FrameLayout.LayoutParams badgeParam = new FrameLayout.LayoutParams((int) badgeView.getTextSize() * 2, (int) badgeView.getTextSize() * 2);
        badgeParam.gravity = Gravity.END | Gravity.TOP;
        // Places the badge over the icon's top-right corner: with cell width 200 and icon 120, the
        // icon edge sits 40 px in, minus 27 px (80% of the half width 34), giving a margin of 13.
        badgeParam.setMarginEnd((GridConfigProvider.getInstance().getCellWidth() - iconSize) / 2 - (int) (badgeParam.width / 2 * 0.8F));
        // The top margin copies the end margin, so the badge sits at the same distance from both
        // edges of the cell.
        badgeParam.topMargin = badgeParam.getMarginEnd();
        addView(badgeView, badgeParam);
    }

    public void addItemImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, container.createLayoutParams(contentWidth, contentHeight));
        // The count shows only when app stacking is allowed and at least two images are held; the
        // check uses the app type whatever is being dragged.
        if (DragManager.getInstance().canStack(ItemType.TYPE_APP.type()) && container.getChildCount() > 1) {
            badgeView.setText(String.valueOf(container.getChildCount()));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public float getCenterX() {
        return getX() + getWidth() / 2.0F;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2.0F;
    }

    public void hideBox() {
        if (DebugConfig.DEBUG) {
            Logger.log("DragDropX", "hide DragDropBox");
        }

        setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        // Drops every image so the next drag starts from an empty container.
        container.removeAllViews();
    }

    public float getContainerCenterX() {
        return getLeftX() + container.getWidth() / 2.0F;
    }

    public float getContainerCenterY() {
        return getTopY() + container.getHeight() / 2.0F;
    }

    public int getItemCount() {
        return container.getChildCount();
    }

    public float getLeftX() {
        // The content is centered horizontally, so half the spare width lies on the left.
        return getX() + (boxWidth - contentWidth) / 2.0F;
    }

    public float getTopY() {
        // Matches the top margin that setup gives the container.
        return getY() + (boxHeight - contentHeight) * topMarginRatio;
    }

    public int getBoxHeight() {
        return boxHeight;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setCenter(float cX, float cY) {
        // Integer halving, so an odd width of 201 offsets by 100.
        setX(cX - this.boxWidth / 2);
        setY(cY - this.boxHeight / 2);
    }

    /** The box's image of the dragged item at index, taken out of sight; null when the box holds none. */
    public View removeFromContainer(int index) {
        View view = container.getChildAt(index);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public ImageView getItemIconAt(int index) {
        return (ImageView) container.getChildAt(index);
    }

    public void setup(int itemType, int spanX, int spanY) {
        boxWidth = GridConfigProvider.getInstance().getCellWidth() * spanX;
        boxHeight = GridConfigProvider.getInstance().getCellHeight() * spanY;
        iconSize = GridConfigProvider.getInstance().getIconSize();
        // Pivots at the box center, so scaling and rotation keep it centered.
        setPivotX(boxWidth / 2);
        setPivotY(boxHeight / 2);
        // The container and its layout params are reused when setup runs again, so a box can be
        // resized for a new item.
        if (container == null) {
            container = new DraggingItemContainer(getContext());
        }
        // Widgets size the content from their spans; any type other than app, folder or widget
        // throws a RuntimeException.
        if (itemType != ItemType.TYPE_APP.type() && itemType != ItemType.TYPE_FOLDER.type()) {
            if (itemType != ItemType.TYPE_WIDGET.type()) {
                throw new RuntimeException("未实现");
            }
            topMarginRatio = 0.0F;
            contentWidth = WidgetItemView.spanToWidth(spanX);
            contentHeight = WidgetItemView.spanToHeight(spanY, 0.0F);
        } else {
            topMarginRatio = GridConfigProvider.getInstance().getIconTopRatio();
            contentWidth = (contentHeight = iconSize);
        }
        FrameLayout.LayoutParams params;
        if (container.getLayoutParams() == null) {
            params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.width = contentWidth;
            params.height = contentHeight;
        }
        // E.g. box height 240, icon 120 and ratio 0.2 give a 24 px top margin.
        params.topMargin = (int) ((boxHeight - params.height) * topMarginRatio);
        if (container.getParent() == null) {
            addView(container, params);
        } else {
            container.setLayoutParams(params);
        }
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public void setDesX(float desX) {
        this.desX = desX;
    }

    public void setDesY(float desY) {
        this.desY = desY;
    }
}
