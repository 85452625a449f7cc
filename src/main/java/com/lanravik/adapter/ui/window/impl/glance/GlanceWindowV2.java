/*
 * Builds a glance page and an empty page inside a vertical scroll window, parks the window
 * scrolled one width to the right, and flings it open when shown. setupContainer, called from
 * onCreate, binds the container to the single type-202 item from LauncherRepository and adds both
 * pages. Later, onLayoutReady2 sets the scroll bounds and insets and fills the container with the
 * items stored for its page. Progress falls from 1 at scroll x 0 to 0 at scroll x equal to the
 * width, and dismissal is allowed only at that last position. The host's drag state is passed to
 * the container on layout and whenever the window becomes visible.
 */
package com.lanravik.adapter.ui.window.impl.glance;

import blur.BlurInfo;

import model.ItemMeta;

import helper.ItemMetaHelper;

import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lanravik.adapter.ui.container.layout.page.GlanceContainer;
import com.lanravik.adapter.ui.window.impl.base.VerticalScrollWindow;
import unnamed.CoreApplication;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;

import java.util.List;

import page.PageStateListener;

import host.HostActivity;

import repository.LauncherRepository;

import log.Reporter;

import pageitem.PageItemView;

public class GlanceWindowV2 extends VerticalScrollWindow implements BlurInfo, PageStateListener {

    public GlanceContainer glanceContainer;

    public GlanceWindowV2(HostActivity host, boolean isUserWindow) {
        super(host, isUserWindow);
    }

    private void setupContainer() {
        glanceContainer = new GlanceContainer(getContext());

        // Exactly one type-202 item is expected; debug builds report any other count, and with
        // zero or several items the container gets no data.
        List<ItemMeta> glanceList = LauncherRepository.getInstance().getItemsByType(202);
        final CoreApplication app = CoreApplication.getInstance();
        if (app.isDebug() && glanceList.size() != 1) {
            Reporter.report("glanceList is " + glanceList.size());
        }
        if (glanceList.size() == 1) {
            glanceContainer.setContainerData(glanceList.get(0));
        }

        glanceContainer.init();
        glanceContainer.setColumnCount(4);
        glanceContainer.setRowCount(6);

        EmptyPage emptyPage = new EmptyPage(getContext());

        PagedLinearScrollView.PagedLayoutParams params = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        PagedLinearScrollView.PagedLayoutParams emptyParams = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        addChildView(glanceContainer, params);
        addChildView(emptyPage, emptyParams);

        finishLayout();
    }

    private void updateDragState() {
        // Only switches drag mode on; if no drag is running, the container's current drag state is
        // left unchanged.
        if (host.getDragDropService().getDragController().getDragSession().isDragging()) {
            setDragActive(true);
        }
    }

    @Override
    public int getWindowType() {
        return 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setupContainer();
    }

    @Override
    public void startFling(int velocityX, int velocityY) {
        // A zero horizontal velocity is replaced by the system maximum fling velocity, so the
        // fling still moves the window.
        if (velocityX == 0) {
            velocityX = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        }
        super.startFling(velocityX, velocityY);
    }

    @Override
    public boolean isAtTop() {
        return glanceContainer.getScrollY() <= 0;
    }

    @Override
    public void setDragActive(boolean isDragActive) {
        if (isDragActive) {
            glanceContainer.startDrag();
        } else {
            glanceContainer.stopDrag();
        }
    }

    @Override
    public boolean onOpen() {
        super.onOpen();
        // Flings with a negative X velocity three times the system minimum, which moves scroll x
        // toward 0, the fully open end.
        startFling(-(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3), 0);
        return true;
    }

    @Override
    public float computeProgress(int x, int y) {
        // With width 1080, x 0 gives 1, x 540 gives 0.5 and x 1080 gives 0.
        return (1.0F - (x * 1.0F) / getWidth());
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (isVisible()) {
            updateDragState();
        }
    }

    @Override
    public boolean canDismiss() {
        // Exact equality: dismissal is allowed only when the window is scrolled fully to the
        // width, the closed position set in onLayoutReady2.
        return getScrollX() == getWidth();
    }

    public void setRenderingStart(int paddingTop) {
        glanceContainer.setRenderingStartInVertical(paddingTop);
    }

    public void setVerticalInset(int inset) {
        glanceContainer.setVerticalInset(inset);
    }

    @Override
    public void onLayoutReady2() {
        // Bound slots 0 and 2 span 0 to the width, and the window starts scrolled to the width,
        // i.e. progress 0, until onOpen flings it in.
        setBoundValue(0, 0);
        setBoundValue(2, getWidth());
        scrollInternal(getWidth(), 0, false);

        setRenderingStart(host.getConfig().getStatusBarHeight() + host.getInsets().top);
        setVerticalInset(host.getConfig().getStatusBarHeight() + host.getInsets().top + host.getInsets().bottom + host.getConfig().getNavBarHeight());

        LauncherRepository repository = LauncherRepository.getInstance();

        GlanceContainer container = glanceContainer;
        // Every item stored under the container's page id becomes a view from launcherItemFactory,
        // placed with params taken from the item and the container's page index.
        int pageId = container.getPageMeta().pageId;
        List<ItemMeta> itemList = repository.getItemsByPage(pageId);

        int itemLen = itemList.size();
        for (int i = 0; i < itemLen; ++i) {
            ItemMeta item = itemList.get(i);
            PageItemView pageItemView = launcherItemFactory.create(item);
            container.addChildView(pageItemView.getView(), ItemMetaHelper.createParams(item, container.getPageIndex()));
        }
        // 直接finishLayout
        container.finishLayout();

        // Checked again here so that a drag already running before layout puts the filled
        // container into drag mode.
        updateDragState();
    }

}
