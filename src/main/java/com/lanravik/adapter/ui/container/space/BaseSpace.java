/*
 * Paged scroll view that owns a space's page containers and an optional trailing dummy page.
 * addPage builds a PageContainer from page metadata and registers it by id, while addDummyPage and
 * removeDummyPage attach or detach one reused dummy held in containerCache as visibility changes,
 * which also wakes or sleeps every CommonContainer child. The map, cache and pageIndex exist only
 * after onLayoutReady.
 */
package com.lanravik.adapter.ui.container.space;

import android.graphics.Rect;
import android.view.View;

import event.ContainerCache;

import com.lanravik.adapter.ui.container.layout.page.CommonContainer;
import com.lanravik.adapter.ui.container.layout.page.PageContainer;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.LogUtils;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;

import java.util.function.Consumer;

import helper.PageMetaHelper;

import host.HostActivity;

import java.util.HashMap;
import java.util.Map;

import meta.PageMeta;

import page.PageStateListener;

import sync.ItemStateSync;

import visibility.VisibilityListener;

public abstract class BaseSpace extends PagedLinearScrollView implements VisibilityListener, PageStateListener {
    public static final boolean DEBUG = false;

    public HostActivity parent;

    /**
     * When set, replaces getDefaultContainerId as the id that getContainerId gives new dummy
     * metadata.
     */
    public Long dummyContainerId;

    public View.OnClickListener dummyPageClickListener;

    public Map<Long, PageContainer> pageContainers;
    public ContainerCache containerCache;
    public int pageIndex;

    public BaseSpace(HostActivity parent) {
        super(parent.getContext());
        this.parent = parent;
    }

    public BaseSpace(HostActivity parent, boolean linear) {
        super(parent.getContext(), linear);
        this.parent = parent;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        pageContainers = new HashMap<>();
        containerCache = new ContainerCache();
        // Starts at -1 and is passed as the second LayoutParams argument for every page added
        // until setPageIndex changes it.
        pageIndex = -1;
    }

    public abstract long getDefaultContainerId();

    public abstract int getLayoutType();

    public abstract int getPageCount();

    public abstract boolean isPaged();

    /** 0 for the work space, 1 for the dock and folder spaces. */
    public abstract int getSpaceType();

    @Override
    public void onVisibilityChanged(boolean state) {
        // The dummy is added before notifying, so a visible space also wakes it; when hidden it is
        // removed first and is therefore not put to sleep.
        if (needsDummyPage()) {
            if (state) {
                addDummyPage();
            } else {
                removeDummyPage();
            }
        }
        notifyPagesVisibility(state);
    }

    public final void addDummyPage() {
        ItemStateSync.sync();

        PageContainer cache = (PageContainer) containerCache.get();
        // A cached dummy is reused with its index moved to getValidPageSize; otherwise a new
        // PageContainer is built from this space's align type, span count and scrollability, bound
        // to fresh metadata at that index, given the click listener if one is set, and cached.
        if (cache == null) {
            PageContainer container = new PageContainer(getContext(), getPageAlignType(), getSpanCount(), isScrollable());
            PageMeta metaData = PageMetaHelper.createPageMeta(getContainerId(), getLayoutType(), getValidPageSize());
            bindPageContainer(container, metaData);
            View.OnClickListener listener = dummyPageClickListener;
            if (listener != null) {
                container.setOnClickListener(listener);
            }

            containerCache.put(container);
            cache = container;
        } else {
            cache.getPageMeta().index = getValidPageSize();
        }

        // -1 is Android's MATCH_PARENT, which addPage passes by name. The cached view must not
        // already be attached, since addView rejects a child that has a parent;
        // onVisibilityChanged pairs each add with a remove.
        LayoutParams params = new LayoutParams(-1, pageIndex, cache.getPageMeta().index);
        addView(cache, params);
        LogUtils.info("addDummyPage " + params.pageIndex);
    }

    public abstract boolean needsDummyPage();

    public abstract Rect getPagePadding();

    public final void removeDummyPage() {
        PageContainer dummyPage = (PageContainer) containerCache.get();
        if (dummyPage == null) return;

        // The container stays in the cache, so the next addDummyPage reuses it.
        removeView(dummyPage);
    }

    public final void notifyPagesVisibility(boolean visibility) {
        ViewUtils.forEachChild(this, new Consumer() {
            public void consume(View view) {
                if (view instanceof CommonContainer) {
                    CommonContainer container = (CommonContainer) view;
                    if (visibility) {
                        container.wake();
                    } else {
                        container.sleep();
                    }
                }
            }

            @Override
            public void accept(Object o) {
                consume((View) o);
            }
        });
    }

    public final void updatePageSize() {
        PageContainer pageContainer = (PageContainer) containerCache.get();
        if (pageContainer == null) return;

        PageMeta pageMeta = pageContainer.getContainerData();
        // Example: 4 valid pages gives the dummy index 3. The cached page must already be added,
        // or its layout params are not LayoutParams.
        pageMeta.index = getValidPageSize() - 1;

        LayoutParams params = (LayoutParams) pageContainer.getLayoutParams();
        params.pageIndex = pageMeta.index;
        // Reassigning the params makes the view lay out again at its new page index.
        pageContainer.setLayoutParams(params);
    }

    public void setPageIndex(int id) {
        pageIndex = id;
    }

    /**
     * Copies grid size and tags from the metadata and applies getPagePadding when it is not null.
     * Example: index 2 gives container tag Page2 and local tag Index[2].
     */
    public final void bindPageContainer(PageContainer container, PageMeta metaData) {
        int target = metaData.index;

        container.setContainerData(metaData);
        container.setContainerTag("Page" + target);
        container.setColumnCount(metaData.columnCount);
        container.setRowCount(metaData.rowCount);
        Rect padding = getPagePadding();
        if (null != padding) {
            container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        container.setLocalTag("Index[" + target + "]");
        if (DEBUG) {
            container.setBackgroundColor(ColorUtil.debugColor(0.2f));
        }
    }

    public PageContainer addPage(PageMeta targetMeta, int alignType, int spanCount) {
        int target = targetMeta.index;
        PageContainer page = new PageContainer(getContext(), alignType, spanCount, isScrollable());
        bindPageContainer(page, targetMeta);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, pageIndex, target));

        // A page whose id is already present replaces the map entry, while the earlier view stays
        // attached.
        pageContainers.put(targetMeta.id, page);

        PageContainer cache = (PageContainer) containerCache.get();
        // Compared by reference: if the caller promotes the dummy's own metadata to a real page,
        // the dummy is rebound to fresh metadata so the two no longer share it.
        if (cache != null && targetMeta == cache.getPageMeta()) {
            PageMeta metaData = PageMetaHelper.createPageMeta(getContainerId(), getLayoutType(), getValidPageSize());
            bindPageContainer(cache, metaData);
        }

        // Moves the dummy's index and layout params behind the pages now present.
        updatePageSize();

        return page;
    }

    public void setDummyContainerId(long containerId) {
        dummyContainerId = containerId;
    }

    public final long getContainerId() {
        return dummyContainerId == null ? getDefaultContainerId() : dummyContainerId;
    }

    public void setOnDummyPageClickEvent(View.OnClickListener listener) {
        this.dummyPageClickListener = listener;
    }
}
