package unnamed;

import static org.junit.Assert.assertEquals;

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
public class WidgetPickerTest {

    /** Desktop (card 6): the blank desktop's "Menu add widget" row slides the widget picker, laid out, onto the screen. */
    @Test
    public void blankMenuAddWidgetOpensThePicker() throws Exception {
        Activity launcher = StartLauncher.startHome(6);
        View window = launcher.getWindow().getDecorView();
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.4f, window.getWidth() / 2f, window.getHeight() * 0.4f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.desk_menu_add_widget)));
        View picker = HomeIconMenuTest.topWindow();
        // The window slides in by its scroller, which a drawn frame advances.
        for (int i = 0; i < 40; i++) {
            picker.computeScroll();
            StartLauncher.settle(16);
        }

        int[] at = new int[2];
        picker.findViewById(R.id.widget_source_search_row).getLocationInWindow(at);
        assertEquals(0, at[0]);
    }
}
