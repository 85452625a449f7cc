package com.lanravik.launcher.one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.content.pm.LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT;
import static org.robolectric.Shadows.shadowOf;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.launcher.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AddPinShortCutActivityTest {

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
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, accepted.size());
        assertEquals(1, sent.size());
        ShortcutInfo handed = sent.get(0).getParcelableExtra("send_pinned_shortcut_bundle");
        assertEquals("compose", handed.getId());
        assertTrue(activity.isFinishing());
    }

    /** With the home screen running, a confirmed pinned shortcut is handed to its placement. */
    @Test
    public void confirmedShortcutReachesTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(DnaLauncher.class).setup().get();
        settle(2000);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, "compose")
                .setShortLabel("Compose").setIntent(new Intent(Intent.ACTION_VIEW)).build();
        AddPinShortCutActivity activity = Robolectric.buildActivity(AddPinShortCutActivity.class,
                new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        pinRequest(REQUEST_TYPE_SHORTCUT, shortcut, new ArrayList<>()))).setup().get();
        activity.findViewById(R.id.confirm).performClick();
        settle(2000);

        // Before a style is chosen the home is the first-run page, which answers that its style
        // takes no items: the shortcut reached the home screen's placement.
        assertEquals(app.getString(R.string.add_to_home_style_unsupported), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A confirmed pinned widget reaches the launcher's widget manager, which binds its provider
     * (here by asking the system: Robolectric's launcher may not bind by itself).
     */
    @Test
    public void confirmedWidgetIsBoundByTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class).setup().get();
        settle(2000);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName(app, "com.example.WeatherProvider");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.applicationInfo = app.getApplicationInfo();
        provider.providerInfo.packageName = app.getPackageName();
        provider.providerInfo.nonLocalizedLabel = "Weather";
        AddPinShortCutActivity activity = Robolectric.buildActivity(AddPinShortCutActivity.class,
                new Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        pinRequest(LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET, provider, new ArrayList<>())))
                .setup().get();
        assertEquals("Weather", activity.nameView.getText().toString());
        activity.findViewById(R.id.confirm).performClick();
        settle(2000);

        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(provider.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
    }

    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
