package unnamed;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopBlankMenuTest {

    /** Desktop (card 6): a finger held on the blank desktop opens its menu; its "new folder" row puts a folder there. */
    @Test
    public void blankMenuNewFolderPutsAFolderOnTheDesktop() throws Exception {
        View window = StartLauncher.startHome(6).getWindow().getDecorView();
        HomeStylesTest.deskMenuRow(window, R.string.desk_menu_new_folder);

        assertNotNull(HomeTapTest.shown(window, window.getContext().getString(R.string.desk_folder_default_name)));
    }
}
