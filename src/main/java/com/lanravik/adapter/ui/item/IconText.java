/*
 * Base view for an item shown as an icon plus a label. bind hands the host and metadata to an
 * ItemController, stores them, shows the subclass's placeholder with the label, then starts the
 * subclass's icon load. Lifecycle, restore, reload, placeholder and metadata calls are forwarded
 * to that controller. initTextStyle creates the controller, so it must have run before bind or any
 * forwarding call.
 */
package com.lanravik.adapter.ui.item;

import actions.ItemActions;
import actions.ItemMetaHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.lanravik.adapter.ui.BubbleText;

import pageitem.ItemController;
import pageitem.PageItemView;

import meta.PageMeta;
import host.HostActivity;

public abstract class IconText extends BubbleText implements PageItemView {

    public ItemController controller;
    public HostActivity host;
    public PageMeta meta;

    public IconText(final Context context) {
        super(context);
    }

    @Override
    public void initTextStyle() {
        super.initTextStyle();
        
        controller = new ItemController(this);
    }

    @Override
    public void bind(final HostActivity host, final PageMeta meta) {
        controller.bind(host, meta);
        
        // host and meta must be set before the next two calls, since subclass createPlaceholder
        // and loadIcon read these fields.
        this.host = host;
        this.meta = meta;

        setIconAndLabel(createPlaceholder(), meta.label);
        loadIcon();
    }

    @Override
    public void pause() {
        controller.onPause();
    }

    @Override
    public void resume() {
        controller.onResume();
    }

    @Override
    public void onRemoved() {
        controller.onRemoved();
    }

    public abstract Drawable createPlaceholder();

    public abstract void loadIcon();

    /**
     * The icon kind, the same number as the drag parcel type its view hands out: 1 for a plain
     * app icon (AppIcon's parcel); the other kinds override it.
     */
    public int getIconType() {
        return 1;
    }

    @Override
    public void restore(final Parcelable parcelable) {
        controller.restoreState(parcelable);
    }

    @Override
    public void onItemClick() {
        // Launches with the controller's host and metadata rather than the fields stored in bind.
        ItemActions.launch(controller.getHost(), this, controller.getMetaData());
    }

    @Override
    public Parcelable getLayoutInfo() {
        return ItemMetaHelper.toParcelable(this);
    }

    @Override
    public Parcelable getDraggableInfo() {
        return controller.getDraggableInfo();
    }

    @Override
    public PageMeta getMetaData() {
        return controller.getMetaData();
    }

    @Override
    public void reload() {
        controller.reload();
    }

    public void refresh() {
        controller.refresh();
    }

    public void showTitle() {
        // Clears label hiding (type 0) and shows meta's title, not the label used in bind; needs
        // bind to have set meta.
        setHideLabelType(0);
        setLabel(meta.getTitle());
    }

    @Override
    public void showPlaceholder() {
        controller.showPlaceholder();
    }

    @Override
    public void hidePlaceholder() {
        controller.hidePlaceholder();
    }

}
