package unnamed;

import static org.junit.Assert.assertNotNull;

import com.lanravik.launcher.R;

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
}
