package com.lanravik.adapter.home.manager.detail.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import unnamed.LauncherWidgetManager;
import unnamed.PinItemBuilder;
import unnamed.PinItemRequest;
import unnamed.ResultCallback5;
import unnamed.WidgetBindStatus;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigProxyActivityTest {

    /**
     * A new widget whose provider has a configure activity goes through the proxy: the proxy
     * starts the provider's configure activity for the widget id and hands its OK result back
     * to the launcher's widget manager, which reports the widget as placed.
     */
    @Test
    public void proxyStartsTheConfigureActivityAndHandsItsResultBack() throws Exception {
        // Robolectric's widget host has no system service, so its configure launch returns
        // silently; a service that gives no intent sender makes it throw
        // ActivityNotFoundException, and the proxy starts the configure activity itself.
        Object service = ReflectionHelpers.getStaticField(AppWidgetHost.class, "sService");
        ReflectionHelpers.setStaticField(AppWidgetHost.class, "sService", ReflectionHelpers.createNullProxy(
                Class.forName("com.android.internal.appwidget.IAppWidgetService")));
        try {
            configureThroughProxy();
        } finally {
            ReflectionHelpers.setStaticField(AppWidgetHost.class, "sService", service);
        }
    }

    private void configureThroughProxy() {
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class).setup().get();
        LauncherWidgetManager manager = (LauncherWidgetManager) launcher.getLauncherModel().widgetManager;
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.weather", "com.example.weather.Provider");
        provider.configure = new ComponentName("com.example.weather", "com.example.weather.Configure");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        provider.providerInfo.applicationInfo.uid = Process.myUid();
        ArrayList<Object> events = new ArrayList<>();
        PinItemBuilder builder = PinItemRequest.fromProviderInfo(provider);
        builder.source = "drag_preview";
        builder.stateListener = new ResultCallback5() {
            public void onAttached(WidgetBindStatus status) { events.add(status); }
            public void onCancelled() { events.add("cancelled"); }
            public void onCodeChanged(int id) { events.add(id); }
            public void onDetached(WidgetBindStatus status) { events.add(status); }
        };

        // Robolectric's host hands out id 0 (INVALID_APPWIDGET_ID) unless told otherwise.
        shadowOf(manager.appWidgetHost).setAppWidgetIdToAllocate(42);
        // The launcher may not bind by itself: the user's bind answer comes back as OK.
        manager.bindWidget(new PinItemRequest(builder));
        ShadowActivity shadowLauncher = shadowOf(launcher);
        ShadowActivity.IntentForResult bind = shadowLauncher.getNextStartedActivityForResult();
        assertNotNull("bind request", bind);
        int widgetId = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(widgetId, provider);
        shadowLauncher.receiveResult(bind.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        shadowOf(Looper.getMainLooper()).idle();

        Intent proxyIntent = shadowLauncher.getNextStartedActivity();
        assertEquals(WidgetConfigProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        WidgetConfigProxyActivity proxy =
                Robolectric.buildActivity(WidgetConfigProxyActivity.class, proxyIntent).create().get();
        ShadowActivity.IntentForResult configure;
        do { // skips plain starts (the launcher's own start of the proxy)
            configure = shadowOf(proxy).getNextStartedActivityForResult();
        } while (configure != null && configure.requestCode < 0);
        assertNotNull("configure start", configure);
        assertEquals(provider.configure, configure.intent.getComponent());
        assertEquals(widgetId, configure.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        shadowOf(proxy).receiveResult(configure.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals(widgetId, events.get(0));
        assertNull(manager.getSession(widgetId));
    }
}
