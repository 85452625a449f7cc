package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeIconMenuTest {

    /** The launcher's topmost window (its root view): the menu or dialog opened last. */
    static View topWindow() {
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        return windows.get(windows.size() - 1);
    }

    /** A finger held on the dock's "Phone" icon opens its menu; the row with that text is tapped. */
    static Activity tapMenuRow(int row) throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        StartLauncher.finger(home, phone[0], phone[1], phone[0], phone[1], 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), launcher.getString(row)));
        StartLauncher.settle(2000);
        return launcher;
    }

    /** The menu's remove row asks first; its remove choice takes "Phone" off the home screen. */
    @Test
    public void removeRowAndItsChoiceTakeTheIconOffTheHome() throws Exception {
        Activity launcher = tapMenuRow(R.string.remove_app);

        StartLauncher.tap(HomeTapTest.shown(topWindow(), launcher.getString(R.string.opr_item_remove_detail)));
        StartLauncher.settle(2000);

        assertNull(HomeTapTest.shown(launcher.getWindow().getDecorView(), "Phone"));
    }

    /**
     * The menu's "Edit app" row opens the edit dialog holding the app's name; a new name typed and
     * saved (the keyboard's done key) shows on the icon, and again once the home has loaded anew.
     */
    @Test
    public void editAppRowSavesTheTypedNameOnTheIcon() throws Exception {
        Activity launcher = tapMenuRow(R.string.edit_app);
        TextView name = topWindow().findViewById(R.id.name_edit);
        assertEquals("Phone", name.getText().toString());
        assertTrue(HomeTapTest.shown(topWindow(), launcher.getString(R.string.edit_app_gallery)).getWidth() > 0);

        name.setText("Dialer");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartLauncher.settle(2000);

        assertNotNull(HomeTapTest.shown(launcher.getWindow().getDecorView(), "Dialer"));
        assertNotNull(HomeTapTest.shown(StartLauncher.startHome().getWindow().getDecorView(), "Dialer"));
    }
}
