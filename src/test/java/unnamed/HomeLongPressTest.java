package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLongPressTest {

    /**
     * A finger held a second on the dock's "Phone" icon opens its menu (a window of its own); a tap on
     * its "App info" row opens the system's details page of the phone app.
     */
    @Test
    public void longPressOpensTheMenuAndAppInfoOpensTheDetails() throws Exception {
        Activity launcher = StartLauncher.startHome();
        // The device's settings app, which answers the details intent (the host's part).
        ComponentName settings = new ComponentName("com.example.settings", "com.example.settings.AppDetails");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("package");
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(settings, details);

        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        StartLauncher.finger(home, phone[0], phone[1], phone[0], phone[1], 1200, 0);
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        View appInfo = HomeTapTest.shown(windows.get(windows.size() - 1), launcher.getString(R.string.opr_app_info));
        assertNotNull(appInfo);
        StartLauncher.tap(appInfo);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", "com.example.dialer", null), started.getData());
    }
}
