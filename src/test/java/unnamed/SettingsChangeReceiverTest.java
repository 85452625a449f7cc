package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsChangeReceiverTest {

    /**
     * The settings screen hears the in-app "settings changed" broadcast through its kind-4
     * receiver: a changed launcher style marks the return to the home options page.
     */
    @Test
    public void settingsScreenCollectsAChangedStyle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.notification_dot_settings);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        String styleKey = AppComponents.components.serviceContainer
                .resolve(LauncherPreferences.class).launcherStyleSetting.key;

        SettingsStore.notifyChanged(settings, Collections.singletonList(styleKey));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.controller.pendingGuideReturn);
    }
}
