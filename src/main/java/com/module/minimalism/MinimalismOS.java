/*
 * OsCore variant whose home screen is run by one HomeController, created lazily in
 * getOrCreateController and kept in a ContainerCache. initComponents makes the ComponentFactory
 * and onLayoutReady makes the cache, and both must exist before anything asks for the controller.
 * A refresh or an item load rebuilds widgets and navigation and hands them to the controller
 * before refreshing pages. Touch and size events go to the controller as well. onEnter registers
 * this OS with the host's EventService, and destroy undoes that.
 */
package com.module.minimalism;

import launch.LaunchListener;

import host.HostActivity;

import android.view.MotionEvent;

import lifecycle.OsLifecycle;

import com.lanravik.adapter.os.OsCore;
import com.lanravik.core.utils.LogUtils;

import component.BaseComponent;

import home.HomeController;
import home.NotificationComponent;

import navigation.NavigationComponent;

import notification.NotificationData;

import service.EventService;

import widgets.WidgetComponent;

import java.util.List;
import java.util.Map;

import event.ContainerCache;

import factory.ComponentFactory;

public class MinimalismOS extends OsCore implements OsLifecycle, LaunchListener {
    /**
     * Set only in onEnter and null until then, which is why destroy checks it.
     */
    public EventService lifecycleService;
    public ContainerCache instanceCache;
    public ComponentFactory componentFactory;

    public MinimalismOS(HostActivity host) {
        super(host);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        instanceCache = new ContainerCache();
    }

    @Override
    public void destroy() {
        if (lifecycleService != null) {
            lifecycleService.unregister(this);
        }
    }

    @Override
    public void applySettings(Map map) {
        super.applySettings(map);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Widgets, then navigation, then refreshPages last, after the widget items have been
        // added.
        setupWidgets();
        setupNavigation();

        refreshPages();
    }

    @Override
    public void initComponents() {
        super.initComponents();

        componentFactory = new ComponentFactory(host);
    }

    @Override
    public void onItemsLoaded(List list) {
        super.onItemsLoaded(list);
        setupWidgets();
        setupNavigation();
        refreshPages();
    }

    @Override
    public String getOsName() {
        return "Minimal OS";
    }

    @Override
    public boolean isDefaultOs() {
        return false;
    }

    @Override
    public void onLeave() {
        super.onLeave();
    }

    @Override
    public void registerSelf() {
        super.registerSelf();
        LogUtils.log("Minimal OS home setup.");
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public int getOsType() {
        return 1;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        lifecycleService = (EventService) host.getManagerService()
                .getService(EventService.class);
        lifecycleService.register(this);
    }

    @Override
    public void onNotification(NotificationData data) {
        final ComponentFactory factory = componentFactory;

        // Builds a new NotificationComponent from the factory for every notification and passes it
        // with the data to the controller.
        NotificationComponent event = (NotificationComponent) factory.create(NotificationComponent.class);
        HomeController controller = getOrCreateController();
        controller.showNotification(event, data);
    }

    public void setupNavigation() {
        // Each call builds a new NavigationComponent. When it reports a change, the controller
        // refreshes and then the host is reset.
        NavigationComponent navigation = new NavigationComponent(host, new BaseComponent.Listener() {
            @Override
            public void onChanged() {
                getOrCreateController().refresh();
                resetHost();
            }
        });
        getOrCreateController().setNavigation(this, navigation);
    }

    public void setupWidgets() {
        // Each call builds a new WidgetComponent, adds its items to this OS, then gives the
        // component to the controller.
        WidgetComponent widgets = new WidgetComponent(host);
        addItems(widgets.getItems());

        getOrCreateController().setWidgets(widgets);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The controller is asked first; super's interception runs only when it declines.
        if (getOrCreateController().interceptTouchEvent(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The size reaches the controller here on changed layouts and also in onSizeChanged.
        if (changed) {
            getOrCreateController().updateSize(getWidth(), getHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        getOrCreateController().updateSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller always sees the event, but the return value is still super's.
        getOrCreateController().handleTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public final HomeController getOrCreateController() {
        // A null cache entry means no controller exists yet. The new one is stored so later calls
        // reuse it.
        HomeController controller = (HomeController) instanceCache.get();
        if (controller == null) {
            ComponentFactory componentFactory = this.componentFactory;
            controller = (HomeController) componentFactory.create(HomeController.class);

            instanceCache.set(controller);
        }
        return controller;
    }
}
