package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;

import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeFolderLaunchTest {

    /** "Phone" dragged onto "Messages" makes a folder; a tap on empty home ends the edit, the folder opens, a tap on "Phone" in it starts the phone app. */
    @Test
    public void tapInAnOpenedFolderStartsTheApp() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.6f, home.getWidth() / 2f, home.getHeight() * 0.6f, 60, 0);
        StartLauncher.tap(HomeDragFolderTest.folder(home));
        StartLauncher.settle(3000);

        // The launcher's window takes the finger and hands the tap to the folder's window.
        int[] inFolder = StartLauncher.center(HomeTapTest.shown(HomeIconMenuTest.topWindow(), "Phone"));
        StartLauncher.finger(home, inFolder[0], inFolder[1], inFolder[0], inFolder[1], 60, 0);

        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.MainActivity"), AppLibrarySearchPageTest.started());
    }
}
