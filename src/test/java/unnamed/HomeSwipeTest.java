package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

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

    /** A finger's swipe to the right on the first page opens the widget overview (glance) over the whole screen. */
    @Test
    public void swipeRightOnTheFirstPageShowsTheGlancePage() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();

        StartLauncher.finger(home, 40, 120, home.getWidth() - 40, 120, 0, 12);
        StartLauncher.settle(1000);

        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        View top = windows.get(windows.size() - 1);
        int[] at = new int[2];
        StartLauncher.shownOf(top, GridPanel.class).getLocationInWindow(at);
        assertEquals(0, at[0]);
        for (View window : windows) {
            assertNull(HomeTapTest.shown(window, "Edit mode"));
        }

        // The home page under it got the gesture's end (a cancel) and has settled at its place.
        frames(home, top);
        assertEquals(0, StartLauncher.shownOf(home, LauncherView.class).getScrollX());

        // A swipe back through the glance page closes it; the home page still sits at its place.
        StartLauncher.finger(top, top.getWidth() - 40, 120, 40, 120, 0, 12);
        frames(home, top);
        windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        assertFalse(windows.contains(top));
        assertEquals(0, StartLauncher.shownOf(home, LauncherView.class).getScrollX());
    }

    /**
     * The screen's frames: each draw runs the pages' settle a frame further. A window's renderer
     * runs its root view's computeScroll before drawing it (View.updateDisplayListIfDirty); a
     * software draw of the root, as here, does not, so it is run as the renderer would.
     */
    private static void frames(View home, View window) throws InterruptedException {
        Canvas screen = new Canvas(Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            window.computeScroll();
            home.draw(screen);
            StartLauncher.settle(16);
        }
    }
}
