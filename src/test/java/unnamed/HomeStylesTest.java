package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The other home styles that first run offers (the mode rail's cards), each picked as a user picks it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeStylesTest {

    /** Holo (card 2): a tap on the wheel's front icon (left of the middle) starts that app. */
    @Test
    public void holoWheelTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(2).getWindow().getDecorView();
        // The wheel places its icons as it draws them; a frame drawn as the display draws it.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));

        StartLauncher.finger(window, window.getWidth() * 0.33f, window.getHeight() * 0.5f, window.getWidth() * 0.33f, window.getHeight() * 0.5f, 60, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.messaging", "com.example.messaging.MainActivity"), started.getComponent());
    }
}
