/*
 * Base for a root ViewGroup that fills itself from a layout resource or a custom view, forwards
 * inset and offset queries to the host's delegate, and keeps theme colours cached from
 * ThemeSettings. Overlay show and dismiss calls set or clear a black foreground, send window
 * requests through the host's manager service and post window insets through CoreApplication. On
 * API 29 and up each layout recomputes one shared exclusion rectangle, which is applied as the
 * system gesture exclusion only while back gestures are disallowed or the back arrow is forced
 * hidden. Page state listeners live in an EventQueue created by initView, so initView must run
 * before listeners are added, removed or notified.
 */
package com.lanravik.adapter.os;

import windowing.WindowData;

import insets.InputEvent;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lifecycle.OsLifecycle;

import com.lanravik.adapter.os.abs.AbsOs;
import com.lanravik.adapter.ui.window.WindowInfo;
import unnamed.CoreApplication;
import com.lanravik.core.post.detail.inset.PostWindowInset;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.core.utils.DeviceUtils;

import launcher.LauncherItemFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import theme.ThemeColors;

import event.EventQueue;

import host.HostActivity;
import listener.OsListener;
import registry.ManagerRegistry;
import geometry.WindowMargins;
import locator.ServiceLocator;
import settings.ThemeSettings;
import com.lanravik.core.utils.Logger;
import request.WindowRequest;
import sync.ItemStateSync;
import page.PageStateListener;

public abstract class OsCore extends AbsOs implements OsLifecycle {
    /**
     * One Rect in a static list, shared by every instance and rewritten in place by
     * updateGestureExclusionRects; the list itself is immutable, so its size stays one.
     */
    public static final List<Rect> exclusionRects = Collections.singletonList(new Rect());
    public LauncherItemFactory launcherItemFactory;
    public EventQueue listenerManager;
    public boolean forceHideBackArrow;
    public boolean disallowBackGesture;

    public OsCore(HostActivity host) {
        super(host);
    }

    /**
     * Returns the host of the given core; the delayed task in onOverlayDismissed uses it.
     */
    public static HostActivity getHost(OsCore core) {
        return core.host;
    }

    @Override
    public void updateLayoutPositions(Map layoutPositionMap) {

    }

    @Override
    public void resetWindowInset() {
        // Same inset that onOverlayDismissed posts after its delay: first argument 0 with the
        // status and navigation bar flags.
        postWindowInset(new PostWindowInset(0, InputEvent.Flags.statusBars() | InputEvent.Flags.navigationBars()));
    }

    @Override
    public int getVerticalInset() {
        return host.getDelegate().getVerticalInset();
    }

    @Override
    public void initView() {
        super.initView();
        listenerManager = new EventQueue();
        int layoutRes = getLayoutRes();
        // A non-zero layout id wins; only with 0 is createCustomView consulted, and its default
        // null leaves the view empty.
        if (layoutRes != 0) {
            LayoutInflater.from(getContext())
                    .inflate(layoutRes, this);
        } else {
            View customView = createCustomView();
            if (customView != null) {
                addView(customView);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        launcherItemFactory = new LauncherItemFactory(host);
    }

    @Override
    public void onOverlayDismissed(List list) {
        setForeground(null);
        // The foreground clears at once, while the window request and inset reset run 350 ms
        // later; onOverlayShown sends the matching request and posts the inset with 1 instead of
        // 0.
        ItemStateSync.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHost(OsCore.this)
                        .getManagerService()
                        .dispatch(
                                new WindowRequest(4,
                                        WindowInfo.create(0,
                                                1,
                                                new WindowData(-1, null))
                                )
                        );
                postWindowInset(new PostWindowInset(0, InputEvent.Flags.statusBars() | InputEvent.Flags.navigationBars()));
            }
        }, 350L);
    }

    @Override
    public int getInsetTypes() {
        return InputEvent.Flags.systemGestures() | InputEvent.Flags.displayCutout();
    }

    public final void registerListener(final OsListener listener) {
        ManagerRegistry registry = (ManagerRegistry) host
                .getManagerService()
                .getManager(ManagerRegistry.class);
        // Only OsLifecycle listeners are registered, but the registry is started in every case.
        if (listener instanceof OsLifecycle) {
            registry.register((OsLifecycle) listener);
        }
        registry.start();
    }

    public void registerSelf() {
        registerListener(this);
    }

    public void onThemeColorChanged(int themeColor) {
    }

    public void resetHost() {
        host.reset();
    }

    /**
     * The exclusion area is the view's own area shrunk by the system insets. For example, bounds
     * 0,0,1080,2340 with a top inset of 80 and a bottom inset of 120 give 0,80,1080,2220.
     */
    public final void updateGestureExclusionRects() {
        int left = getLeft();
        int top = getTop();
        int right = getRight();
        int bottom = getBottom();
        WindowMargins margins = host.getSystemInsets();
        exclusionRects.get(0).set(
                margins.left,
                margins.top,
                right - left - margins.right,
                bottom - top - margins.bottom
        );
        // Reapplying the current flag pushes the updated rect to the system when exclusion is
        // active.
        setDisallowBackGesture(disallowBackGesture);
    }

    public abstract int getLayoutRes();

    public View createCustomView() {
        return null;
    }

    @Override
    public ViewGroup getContainer() {
        return this;
    }

    @Override
    public void onDeactivate() {
    }

    @Override
    public void onActivate() {
        // Registration waits until ViewUtils reports the view ready rather than running at
        // activation.
        ViewUtils.runWhenReady(this, new Runnable() {
            @Override
            public void run() {
                registerSelf();
            }
        });
    }

    public void postWindowInset(Parcelable windowInset) {
        CoreApplication.getInstance().dispatchWindowInset(windowInset);
    }

    @Override
    public int getTopOffset() {
        return host.getDelegate().getTopOffset();
    }

    @Override
    public LauncherItemFactory getLauncherItemFactory() {
        return launcherItemFactory;
    }

    @Override
    public void setMultiWindowPageVisible(final boolean multiWindowPageVisible) {
        // Each listener is told inside matches, which always returns false.
        listenerManager.forEach(new EventQueue.EventFilter<PageStateListener>() {
            @Override
            public boolean matches(PageStateListener event) {
                event.onMultiWindowPageVisibleChanged(multiWindowPageVisible);
                return false;
            }
        });
    }

    @Override
    public int getBottomOffset() {
        return host.getDelegate().getBottomOffset();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // setSystemGestureExclusionRects exists from API 29, so older releases skip the update.
        if (Build.VERSION.SDK_INT >= 29) {
            updateGestureExclusionRects();
        }
    }

    @Override
    public void removePageStateListener(PageStateListener pageStateListener) {
        listenerManager.remove(pageStateListener);
    }

    @Override
    @TargetApi(29)
    public void setDisallowBackGesture(boolean disallow) {
        // When DeviceUtils.supported is false the flag is not even stored, so later calls re-apply
        // nothing.
        if (!DeviceUtils.supported) {
            return;
        }
        disallowBackGesture = disallow;
        // Either flag selects the shared rect; with both false an empty list removes any
        // exclusion.
        setSystemGestureExclusionRects(forceHideBackArrow || disallow ? exclusionRects : Collections.<Rect>emptyList());
    }

    @Override
    @TargetApi(29)
    public void setForceHideBackArrow(boolean force) {
        forceHideBackArrow = force;
        // Re-applies with the stored disallow flag so the new force value takes effect; for
        // example, force true with disallow false still excludes the rect.
        setDisallowBackGesture(disallowBackGesture);
    }

    @Override
    public void setVerticalInset(int inset) {
        host.getDelegate().setVerticalInset(inset);
    }

    @Override
    public void addPageStateListener(PageStateListener listener) {
        // Adding a listener that is already present does nothing.
        if (listenerManager.contains(listener)) {
            return;
        }
        listenerManager.add(listener);
    }

    @Override
    public synchronized boolean updateThemeColor(int color) {
        ThemeSettings settings = (ThemeSettings) ServiceLocator
                .getInstance()
                .getConfigs()
                .get(ThemeSettings.class);
        // An unchanged colour returns false without touching settings or the cache; a new one is
        // saved, the cached ThemeColors is dropped so getThemeColors rebuilds it, and
        // onThemeColorChanged is called.
        if (color == settings.getThemeColor()) {
            return false;
        } else {
            settings.setThemeColor(color);
            themeInfo = null;
            onThemeColorChanged(color);
            return true;
        }
    }

    @Override
    public void onOverlayShown() {
        setForeground(new ColorDrawable(Color.BLACK));
        host.getManagerService().dispatch(new WindowRequest(4, WindowInfo.create(
                0,
                -1, null
        )));
        postWindowInset(new PostWindowInset(1, InputEvent.Flags.statusBars() | InputEvent.Flags.navigationBars()));
    }

    /**
     * Cache filled lazily by getThemeColors and reset to null by updateThemeColor; both methods
     * are synchronized on this object.
     */
    public volatile ThemeColors themeInfo;

    @Override
    public synchronized ThemeColors getThemeColors() {
        if (themeInfo == null) {
            ThemeSettings settings = (ThemeSettings) ServiceLocator
                    .getInstance()
                    .getConfigs()
                    .get(ThemeSettings.class);
            themeInfo = new ThemeColors(settings.getThemeColor());
            Logger.debug("themeColor : " + themeInfo.getColor());
        }
        return themeInfo;
    }
}
