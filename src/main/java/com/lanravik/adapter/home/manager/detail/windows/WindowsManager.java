/*
 * Routes window events from the host to a LocalWindowManager and caches the windows it creates.
 * onCreate subscribes to event 4, whose WindowInfo carries an operation code that selects add,
 * hide, remove, show or update, and to event 0, which carries the new page id. Windows are built
 * by a WindowFactory on first use and kept in windowHolders, so a later add under the same key
 * reuses the cached window while its holder still holds it. Adding a window can link its scrolling
 * to a parent or to other queued windows, and its dismiss listener reports the dismissal back.
 */
package com.lanravik.adapter.home.manager.detail.windows;

import notifier.WindowsService;

import U3.LocalWindow;
import U3.LocalWindowManager;
import windowing.WindowData;
import U3.WindowScrollListener;

import host.HostActivity;

import android.content.Intent;

import com.lanravik.adapter.ui.window.WindowContainer;
import com.lanravik.adapter.ui.window.WindowInfo;
import unnamed.CoreApplication;
import com.lanravik.core.utils.MessageHelper;

import i2.PageStateListener;

import java.util.HashMap;
import java.util.Map;

import H2.WindowFactory;

import sync.ItemStateSync;

import p4.ApplicationHook;
import com.lanravik.core.utils.Logger;
import com.lanravik.core.utils.Logger;

import base.BaseManager;

import event.ContainerCache;
import event.EventQueue;

import W3.WindowFormatter;

public class WindowsManager extends BaseManager implements WindowsService {

    public final LocalWindowManager localWindowManager;
    /**
     * Keys are WindowInfo.windowKey() for ordinary windows and "subWindow_" plus the id for parent
     * windows; values are ContainerCache holders.
     */
    public final Map windowHolders;
    public final WindowFactory windowFactory;

    public WindowsManager(HostActivity h) {
        super(h);
        localWindowManager = new LocalWindowManager(h.getWindowManager(), h);
        windowHolders = new HashMap<String, ContainerCache>();
        windowFactory = new WindowFactory(h);
    }

    @Override
    public void releaseWindows() {
        localWindowManager.releaseWindows();
    }

    @Override
    public EventQueue getVisibleWindows() {
        return localWindowManager.getVisibleWindows();
    }

    @Override
    public EventQueue getWindowCollection() {
        return localWindowManager.getEventQueue();
    }

    @Override
    public void onEvent(int event, Object o) {
        // Pending ItemStateSync work is flushed before any window change is applied.
        ItemStateSync.flush();

        switch (event) {
            // window operation
            case 4:
                WindowInfo windowInfo = (WindowInfo) o;
                // As read from this switch, the operation codes are -1 add, 3 hide, 0 remove, 2
                // show, and 1 and 4 update; any other code changes nothing.
                switch (windowInfo.windowOpr) {
                    case -1:
                        addWindow(windowInfo);
                        break;
                    case 3:
                        hideWindow(windowInfo);
                        break;
                    case 0:
                        removeWindow(windowInfo);
                        break;
                    case 2:
                        showWindow(windowInfo);
                        break;
                    case 1:
                    case 4:
                        updateWindow(windowInfo);
                        break;
                }
                // Operation 4 updates without telling the host; every other code, including an
                // unknown one, is reported to the host.
                if (windowInfo.windowOpr != 4) {
                    host.onWindowOperated(windowInfo.windowName, windowInfo.windowOpr);
                }
                break;
            // page changed
            case 0:
                int currentPageId = (int) o;
                localWindowManager.dispatchPageChanged(currentPageId);
                // After the LocalWindowManager has been told, every cached window also receives
                // the new page id.
                windowHolders.forEach((k, v) -> applyToWindow(currentPageId, (String) k, (ContainerCache) v));
                break;
        }
    }

    public static void applyToWindow(int currentPageId, String k, ContainerCache v) {
        // A holder may no longer hold its window; such an entry is skipped.
        LocalWindow w = (LocalWindow) (v).get();
        if (w != null) {
            w.setPageId(currentPageId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        // Only the top window on the current page reacts to back. Status 1 maps to operation 0,
        // which is remove in onEvent's switch, and any other status maps to 3, which is hide.
        final LocalWindow window = localWindowManager.findTopWindow(host.getCurrentPageId());
        if (window != null) {
            host.onWindowOperated(window.getWindowName(), window.getStatus() == 1 ? 0 : 3);
        }
    }

    @Override
    public void onCreate() {
        // These match the two event ids handled in onEvent.
        subscribeEvent(4);
        subscribeEvent(0);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onWindowFocused() {

    }

    private void addWindow(final WindowInfo info) {
        final LocalWindow existWin = localWindowManager.findWindow(info.windowName);
        // A window already known under this name with status 0 counts as a duplicate add: debug
        // builds throw, and other builds ignore it.
        if (existWin != null && existWin.getStatus() == 0) {
            if (CoreApplication.getInstance().isDebug()) {
                throw new RuntimeException(info.windowName + " is existed.");
            }
            return;
        }
        // This call may create the window. A factory failure returns null, which is handled the
        // same way as the duplicate case.
        final LocalWindow win = getWindow(info);
        if (win == null) {
            if (CoreApplication.getInstance().isDebug()) {
                throw new RuntimeException("LocalWindowManager.addWindow err, which window is null");
            }
            return;
        }

        // Windows that listen for page state are registered here and unregistered in removeWindow.
        if (win instanceof PageStateListener) {
            final PageStateListener listener = (PageStateListener) win;
            host.getPageStateManager().addListener(listener);
        }

        final WindowData data = info.windowData;
        // Supplied data takes precedence; otherwise the window fills in its own defaults.
        if (data != null) {
            win.setWindowData(data);
        } else {
            win.initDefaults();
        }

        if (win.getParentId() != null) {
            // Set as sub-window
            final LocalWindow parent = getSubWindow(win.getParentId());
            // The parent is fetched or created and added on the current page before the child, and
            // the child forwards its scrolling to the parent under the parent's name.
            localWindowManager.addWindow(parent, host.getCurrentPageId());

            win.bindScrollTo(parent.getWindowName(), new WindowScrollListener() {
                @Override
                public void scrollTo(int x, int y) {
                    parent.scrollTo(x, y);
                }
            });

        } else {
            if (win.needsSync()) {
                // keep the new window's scroll position in step with the first window that is not dismissing
                localWindowManager.getEventQueue().addFilter(new EventQueue.EventFilter() {
                    @Override
                    public boolean filter(Object other) {
                        return handleSync((LocalWindow) other);
                    }

                    private boolean handleSync(final LocalWindow otherWin) {
                        if (otherWin.isDismissing()) {
                            return false;
                        }
                        otherWin.bindScrollTo(win.getWindowName(), new WindowScrollListener() {
                            @Override
                            public void scrollTo(int x, int y) {
                                win.scrollTo(x, y);
                            }
                        });
                        // The new window starts at the other window's current scroll offsets
                        // instead of at zero.
                        win.scrollTo(otherWin.getView().getScrollX(), otherWin.getView().getScrollY());
                        return true;
                    }
                });
            }
        }
        localWindowManager.addWindow(win, host.getCurrentPageId());
        win.setOnWindowDismissListener(new WindowContainer.OnWindowDismissListener() {
            @Override
            public void onDismiss(final LocalWindow dismissedWin) {
                Logger.log("onWindowDismiss", WindowFormatter.format(dismissedWin.getWindowName()) + " onDismiss");
                // The dismissal is reported as event 4 with a new WindowInfo for the same name.
                onWindowOperated(4, new WindowInfo(info.windowName, 0));
                if (dismissedWin.getParentId() == null) {
                    // When a top-level syncing window is dismissed, the queue filter makes it the
                    // parent window of each other window that is neither dismissing nor syncing.
                    if (dismissedWin.needsSync()) {
                        localWindowManager.getEventQueue().addFilter(new EventQueue.EventFilter() {
                            @Override
                            public boolean filter(Object other) {
                                return handleDismissSync((LocalWindow) other);
                            }

                            private boolean handleDismissSync(LocalWindow other) {
                                if ((other.isDismissing()) || (other.needsSync())) {
                                    return false;
                                }
                                other.setParentWindow(dismissedWin.getWindowName());
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }

    private void hideWindow(WindowInfo windowInfo) {
        final LocalWindow win = localWindowManager.findWindow(windowInfo.windowName);
        if (win == null) {
            if (CoreApplication.getInstance().isDebug()) {
                throw new RuntimeException("LocalWindowManager.hideWindow err, which window is null");
            }
            return;
        }
        // Hide and show both apply to the current page id.
        localWindowManager.hideWindow(win, host.getCurrentPageId());
    }

    private LocalWindow getWindow(WindowInfo windowInfo) {
        return getOrCreateWindow(windowInfo.windowKey(), windowInfo.windowName);
    }

    private LocalWindow getSubWindow(Integer id) {
        return getOrCreateWindow("subWindow_" + id, id);
    }

    private LocalWindow getOrCreateWindow(String key, Integer windowName) {
        ContainerCache holder = (ContainerCache) windowHolders.get(key);
        LocalWindow win = holder == null ? null : (LocalWindow) holder.get();
        if (win == null) {
            win = windowFactory.create(windowName);
            if(ApplicationHook.debug)
                MessageHelper.showDebugMessage("create window " + WindowFormatter.format(windowName));
            if (win == null) {
                Logger.logTag("WindowManager", "create window failed : " + win + ", windowName: "
                        + WindowFormatter.format(windowName));
            } else {
                holder = new ContainerCache();
                holder.setWindow(win);
                windowHolders.put(key, holder);
            }
        }
        return win;
    }

    private void removeWindow(WindowInfo windowInfo) {
        final LocalWindow window = localWindowManager.findWindow(windowInfo.windowName);
        // Listener cleanup runs before the null check; while a drag session is active, the
        // listener's drag support is switched off before it is unregistered.
        if (window instanceof PageStateListener) {
            PageStateListener listener = (PageStateListener) window;
            if (host.getDragDropService().getSession().getState().isActive()) {
                listener.setDragEnabled(false);
            }
            host.getPageStateManager().removeListener(listener);
        }
        if (window == null) {
            if (CoreApplication.getInstance().isDebug()) {
                // Two window names are exempt from the debug failure when they are absent.
                if (windowInfo.windowName != 10003 && windowInfo.windowName != 3) {
                    throw new RuntimeException("LocalWindowManager.remove err, which window(" + windowInfo.windowName + ") is null");
                }
            }
            return;
        }
        localWindowManager.removeWindow(window);
    }

    private void showWindow(WindowInfo windowInfo) {
        final LocalWindow window = localWindowManager.findWindow(windowInfo.windowName);
        if (window == null) {
            if (CoreApplication.getInstance().isDebug()) {
                throw new RuntimeException("LocalWindowManager.showWindow err, which window is null");
            }
            return;
        }
        localWindowManager.showWindow(window, host.getCurrentPageId());
    }

    private void updateWindow(WindowInfo windowInfo) {
        final LocalWindow window = localWindowManager.findWindow(windowInfo.windowName);
        if (window == null) {
            // A missing window on update only logs a warning, even in debug builds, unlike add,
            // hide, remove and show.
            Logger.warn("LocalWindowManager.update err, which window is null. "+WindowFormatter.format(windowInfo.windowName));
            return;
        }
        // windowData may be null here; it is passed on as given.
        localWindowManager.updateWindow(window, windowInfo.windowData);
    }

    @Override
    public Class getServiceClass() {
        return WindowsService.class;
    }

}
