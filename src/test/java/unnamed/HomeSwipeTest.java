package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSwipeTest {

    /** A finger's swipe to the left over the home's page turns to the second page; "Launcher settings" there opens them. */
    @Test
    public void swipeShowsTheSecondPageWhereLauncherSettingsOpens() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();

        StartLauncher.finger(home, home.getWidth() - 40, 120, 40, 120, 0, 12);
        // The screen's frames: each draw runs the pages' settle a frame further.
        Canvas screen = new Canvas(Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            home.draw(screen);
            StartLauncher.settle(16);
        }
        StartLauncher.tap(HomeTapTest.shown(home, "Launcher settings"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherSettings.class.getName(), started.getComponent().getClassName());
    }
}
