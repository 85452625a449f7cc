package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditModeTest {

    /** The icon menu's "Edit home screen" row puts the home in edit mode: its window with the done control shows. */
    @Test
    public void editHomeScreenRowOpensEditMode() throws Exception {
        HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);

        assertNotNull(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
    }

    /** In edit mode the user opens the action menu and taps "Add widget": the picker lists the built-in widgets. */
    @Test
    public void editModeAddWidgetListsTheWidgets() throws Exception {
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.edit_mode)));
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.add_widget)));
        View picker = HomeIconMenuTest.topWindow();
        for (int i = 0; i < 40; i++) {
            picker.computeScroll();
            StartLauncher.settle(16);
        }

        assertNotNull(HomeTapTest.shown(picker, launcher.getString(R.string.built_in_widget)));
    }
}
