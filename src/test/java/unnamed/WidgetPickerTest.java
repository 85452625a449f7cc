package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetPickerTest {

    /**
     * Desktop (card 6): the blank desktop's "Menu add widget" row slides the widget picker in; the user taps
     * the provider's app and "Add widget", allows the bind, and the widget shows on the desktop, there again
     * when the home loads anew.
     */
    @Test
    public void blankMenuAddWidgetAddsTheProvidersWidget() throws Exception {
        AppWidgetProviderInfo info = installCameraWidget();
        Activity launcher = StartLauncher.startHome(6);
        View window = launcher.getWindow().getDecorView();
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.4f, window.getWidth() / 2f, window.getHeight() * 0.4f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.desk_menu_add_widget)));
        pickAndBind(launcher, info);

        assertEquals(42, HomeEditModeTest.shownWidget(window).getAppWidgetId());
        assertEquals(42, HomeEditModeTest.shownWidget(StartLauncher.startHome().getWindow().getDecorView()).getAppWidgetId());
    }

    /** Camera's app provides a widget (com.example.camera/.ClockWidget). */
    static AppWidgetProviderInfo installCameraWidget() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.camera", "com.example.camera.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())).addInstalledProvider(info);
        return info;
    }

    /** In the widget picker that slid in: the provider's app, then "Add widget"; the system's bind request is allowed with widget id 42. */
    static void pickAndBind(Activity launcher, AppWidgetProviderInfo info) throws Exception {
        View picker = HomeIconMenuTest.topWindow();
        // The window slides in by its scroller, which a drawn frame advances.
        for (int i = 0; i < 40; i++) {
            picker.computeScroll();
            StartLauncher.settle(16);
        }

        StartLauncher.tap(HomeTapTest.shown(picker.findViewById(R.id.widget_app_list), "Camera"));
        for (int i = 0; i < 40; i++) {
            picker.computeScroll();
            StartLauncher.settle(16);
        }
        shadowOf(((LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager).appWidgetHost)
                .setAppWidgetIdToAllocate(42);
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.add_widget)));
        StartLauncher.settle(2000);
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(info.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(42, info);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42));
        StartLauncher.settle(2000);
    }
}
