package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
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
     * the provider's app and "Add widget", and the launcher asks the system to bind the widget.
     */
    @Test
    public void blankMenuAddWidgetAddsTheProvidersWidget() throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.camera", "com.example.camera.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())).addInstalledProvider(info);
        Activity launcher = StartLauncher.startHome(6);
        View window = launcher.getWindow().getDecorView();
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.4f, window.getWidth() / 2f, window.getHeight() * 0.4f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.desk_menu_add_widget)));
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
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.add_widget)));
        StartLauncher.settle(2000);

        assertEquals(info.provider, shadowOf(launcher).getNextStartedActivity()
                .getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
    }
}
