/*
 * Base for in-app widgets drawn by the launcher itself from a view binding. onFrameCreated builds
 * a PageItemDelegate and the subclass's binding, whose root is added to this frame once ViewUtils
 * reports the frame ready. Lifecycle, metadata and drag calls such as bind, restore, pause, resume
 * and getMetaData are forwarded to that delegate, so they need onFrameCreated to have run first.
 * Visibility, item category and type, layout info and container are answered here directly, and
 * snapshots pair the delegate's metadata with a bitmap of this frame.
 */
package com.lanravik.adapter.ui.item.impl.other.inappwidget;

import layout.ItemMetaHelper;

import binding.ViewBinding;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.core.utils.ViewUtils;
import com.lanravik.ui.container.sys.base.frame.BaseFastFrameLayout;

import preview.PreviewHost;
import content.ScrollContent;

import pageitem.PageItemDelegate;
import pageitem.PageItemView;

import handle.WidgetHandleFactory;

import host.HostActivity;
import meta.PageMeta;
import state.ItemState;

public abstract class CustomInAppWidget<T extends ViewBinding> extends BaseFastFrameLayout implements PageItemView, PreviewHost {
    public T binding;
    public PageItemDelegate presenter;

    public CustomInAppWidget(Context context) {
        super(context);
        onFrameInit();
    }

    @Override
    public void onFrameCreated() {
        // The delegate is created before the binding, so delegate-backed calls do not depend on
        // the root view being attached.
        presenter = new PageItemDelegate(this);
        binding = createBinding();
        // Attaching the root is deferred, so binding exists as soon as this method returns but may
        // not yet be in the frame; BatteryWidget configures binding views right after calling
        // super here.
        ViewUtils.runWhenReady(this, new Runnable() {
            @Override
            public void run() {
                // -1 by -1 is MATCH_PARENT in both directions, so the binding root fills the
                // frame.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                addView(binding.getRoot(), layoutParams);
            }
        });
    }

    public abstract T createBinding();

    @Override
    public void restore(Parcelable metadata) {
        presenter.restore(metadata);
    }

    @Override
    public void onRemoved() {
        presenter.onRemoved();
    }

    @Override
    public void reset() {
        presenter.reset();
    }

    @Override
    public int getItemCategory() {
        return 2;
    }

    @Override
    public View getView() {
        return presenter.getView();
    }

    @Override
    public void onItemClick() {
        // Nothing to do.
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
    public Parcelable getLayoutInfo() {
        return ItemMetaHelper.createInfo(this);
    }

    @Override
    public ScrollContent getContainer() {
        return WidgetHandleFactory.create(this);
    }

    @Override
    public Parcelable createSnapshot() {
        // Tag 8 matches getItemType and must stay in step with it.
        return new ItemState(8, new ItemState.Data(presenter.getMetaData(), ViewUtils.captureBitmap(this)));
    }

    @Override
    public Parcelable getDraggableInfo() {
        return presenter.getDraggableInfo();
    }

    @Override
    public PageMeta getMetaData() {
        return presenter.getMetaData();
    }

    @Override
    public void updateMetaData() {
        presenter.updateMetaData();
    }

    @Override
    public int getItemType() {
        return 8;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void pause() {
        presenter.pause();
    }

    @Override
    public void bind(HostActivity workspace, PageMeta metadata) {
        presenter.bind(workspace, metadata);
    }

    @Override
    public void resume() {
        presenter.resume();
    }
}
