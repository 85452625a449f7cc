package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A behaviour picked for a home gesture on the gestures page runs when the finger makes that gesture on the home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGestureSettingTest {

    /** The home started, its gestures page opened, "Launcher settings" picked on the row; returns the home. */
    private static Activity homeWithPick(int row) throws Exception {
        Activity home = StartLauncher.startHome();
        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.gesture_actions));
        UserSteps.tap(settings, settings.findViewById(row));
        // The row's app label loads in the background before the picker shows.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            UserSteps.idle(16);
        }
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) HomeTapTest.shown(picker, settings.getString(R.string.launcher_settings)).getParent().getParent()).performClick();
        settings.finish();
        UserSteps.idle(500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the settings' own start is not the gesture's
        }
        return home;
    }

    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction();
    }

    @Test
    public void doubleTapOpensThePickedSettings() throws Exception {
        Activity home = homeWithPick(R.id.double_tap);
        View root = home.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 0.55f;
        UserSteps.touch(home, x, y, x, y, 60);
        UserSteps.idle(80);
        UserSteps.touch(home, x, y, x, y, 60);
        StartLauncher.settle(1000);

        assertEquals("com.lanravik.home.ACTION_SETTINGS", started());
    }

    @Test
    public void longPressOpensThePickedSettings() throws Exception {
        View root = homeWithPick(R.id.long_press).getWindow().getDecorView();
        StartLauncher.finger(root, root.getWidth() / 2f, root.getHeight() * 0.55f, root.getWidth() / 2f, root.getHeight() * 0.55f, 1200, 0);

        assertEquals("com.lanravik.home.ACTION_SETTINGS", started());
    }
}
