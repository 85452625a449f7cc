package com.lanravik.launcher.one.home;

import static android.content.pm.LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.launcher.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppContainer;
import unnamed.HomeMetadataDao;
import unnamed.HomeMetadataRepository;
import unnamed.LauncherPrefs;
import unnamed.LauncherWidgetManager;
import unnamed.ServiceLocator2;
import unnamed.ShortcutIconView;

@RunWith(RobolectricTestRunner.class)
public class AddPinShortCutActivityTest {

    /**
     * The style store and the database outlive a test in this JVM: later tests start on the
     * first-run page with no home rows again.
     */
    @After
    public void resetStyleAndTables() throws Exception {
        AppContainer.instance.get(LauncherPrefs.class).launcherStyle.reset();
        HomeMetadataDao dao = (HomeMetadataDao) ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).store;
        Executors.newSingleThreadExecutor().submit(() -> dao.deleteAll(dao.getAll())).get();
    }

    /** The system's pin request (hidden IPinItemRequest inside) as the platform hands it over. */
    static LauncherApps.PinItemRequest pinRequest(int type, Object item, ArrayList<Object> accepted)
            throws Exception {
        Class<?> innerType = Class.forName("android.content.pm.IPinItemRequest");
        Object inner = Proxy.newProxyInstance(innerType.getClassLoader(), new Class<?>[] {innerType},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isValid": return true;
                        case "accept": accepted.add(item); return true;
                        case "getShortcutInfo":
                        case "getAppWidgetProviderInfo": return item;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
        return ReflectionHelpers.callConstructor(LauncherApps.PinItemRequest.class,
                ClassParameter.from(innerType, inner), ClassParameter.from(int.class, type));
    }

    /**
     * A pin-shortcut request shows the shortcut's label; confirming accepts the request and hands
     * the shortcut on to the home screen as SEND_PINNED_SHORTCUT.
     */
    @Test
    public void confirmingAShortcutRequestAcceptsItAndHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, "compose")
                .setShortLabel("Compose").setIntent(new Intent(Intent.ACTION_VIEW)).build();
        ArrayList<Object> accepted = new ArrayList<>();
        LauncherApps.PinItemRequest request = pinRequest(REQUEST_TYPE_SHORTCUT, shortcut, accepted);
        ArrayList<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("SEND_PINNED_SHORTCUT"));

        AddPinShortCutActivity activity = Robolectric.buildActivity(AddPinShortCutActivity.class,
                new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                        .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request)).setup().get();
        assertEquals("Compose", activity.nameView.getText().toString());
        // The confirm control shows its word.
        TextView confirm = activity.findViewById(R.id.confirm);
        assertEquals(activity.getString(R.string.confirm), confirm.getText().toString());
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, accepted.size());
        assertEquals(1, sent.size());
        ShortcutInfo handed = sent.get(0).getParcelableExtra("send_pinned_shortcut_bundle");
        assertEquals("compose", handed.getId());
        assertTrue(activity.isFinishing());
    }

    /** On the classic home, a confirmed pinned shortcut shows as a shortcut icon, again after a new start. */
    @Test
    public void confirmedShortcutShowsOnTheClassicHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        AppContainer.instance.get(LauncherPrefs.class).launcherStyle.setValue(0);
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class).setup().get();
        settle(3000);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, "compose")
                .setShortLabel("Compose").setIntent(new Intent(Intent.ACTION_VIEW)).build();
        AddPinShortCutActivity activity = Robolectric.buildActivity(AddPinShortCutActivity.class,
                new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        pinRequest(REQUEST_TYPE_SHORTCUT, shortcut, new ArrayList<>()))).setup().get();
        activity.findViewById(R.id.confirm).performClick();
        settle(3000);

        assertEquals(1, shortcutIcons(launcher));
        // It is stored, so a new start of the home shows it again.
        DnaLauncher again = Robolectric.buildActivity(DnaLauncher.class).setup().get();
        settle(3000);
        assertEquals(1, shortcutIcons(again));
    }

    /** The shortcut icons (item type 30000) on the launcher's window. */
    static int shortcutIcons(Activity launcher) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(launcher.getWindow().getDecorView());
        int shortcutIcons = 0;
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ShortcutIconView && ((ShortcutIconView) view).getMetaData().itemType == 30000) {
                shortcutIcons++;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return shortcutIcons;
    }

    /**
     * A confirmed pinned widget reaches the launcher's widget manager, which binds its provider
     * (here by asking the system: Robolectric's launcher may not bind by itself); once bound, the
     * system's request is accepted with the new widget id.
     */
    @Test
    public void confirmedWidgetIsBoundAndItsRequestAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class).setup().get();
        settle(2000);
        // Robolectric's host hands out id 0 (INVALID_APPWIDGET_ID) unless told otherwise.
        shadowOf(((LauncherWidgetManager) launcher.getLauncherModel().widgetManager).appWidgetHost)
                .setAppWidgetIdToAllocate(42);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName(app, "com.example.WeatherProvider");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.applicationInfo = app.getApplicationInfo();
        provider.providerInfo.packageName = app.getPackageName();
        provider.providerInfo.nonLocalizedLabel = "Weather";
        ArrayList<Object> accepted = new ArrayList<>();
        AddPinShortCutActivity activity = Robolectric.buildActivity(AddPinShortCutActivity.class,
                new Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        pinRequest(LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET, provider, accepted)))
                .setup().get();
        assertEquals("Weather", activity.nameView.getText().toString());
        activity.findViewById(R.id.confirm).performClick();
        settle(2000);

        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(provider.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(42, provider);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42));
        settle(500);

        assertEquals(1, accepted.size());
    }

    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
