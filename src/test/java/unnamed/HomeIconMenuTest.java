package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        tapMenuRow(launcher, HomeTapTest.shown(launcher.getWindow().getDecorView(), "Phone"), row);
        return launcher;
    }

    /** A finger held on the item opens its menu; the row with that text is tapped. */
    static void tapMenuRow(Activity launcher, View item, int row) throws Exception {
        int[] center = StartLauncher.center(item);
        StartLauncher.finger(launcher.getWindow().getDecorView(), center[0], center[1], center[0], center[1], 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), launcher.getString(row)));
        StartLauncher.settle(2000);
    }

    /** A finger held on the item opens its menu; its remove row (that text), then the dialog's remove choice, is tapped. */
    static void removeThroughMenu(Activity launcher, View item, int row) throws Exception {
        tapMenuRow(launcher, item, row);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), launcher.getString(R.string.opr_item_remove_detail)));
        StartLauncher.settle(2000);
    }

    /**
     * The menu's remove row asks first; its remove choice takes the dock's "Camera" off the home screen, and a folder
     * made by a drop goes the same way; both stay off once the home has loaded anew, and the other icons stay.
     */
    @Test
    public void removeRowAndItsChoiceTakeTheIconOffTheHome() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        removeThroughMenu(launcher, HomeTapTest.shown(home, "Camera"), R.string.remove_app);
        assertNull(HomeTapTest.shown(home, "Camera"));

        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        // Once the drop's edit is ended (a tap on empty home), the folder's menu opens on a hold.
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.6f, home.getWidth() / 2f, home.getHeight() * 0.6f, 60, 0);
        removeThroughMenu(launcher, HomeDragFolderTest.folder(home), R.string.remove_folder);
        assertNull(HomeDragFolderTest.folder(home));

        View again = StartLauncher.startHome().getWindow().getDecorView();
        assertNull(HomeTapTest.shown(again, "Camera"));
        assertNull(HomeDragFolderTest.folder(again));
        assertNotNull(HomeTapTest.shown(again, "Browser"));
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

    // issue 141
    /**
     * A dock folder's menu Rename row opens it with its name focused; "Work" typed, the keyboard's done and back show
     * "Work" under the folder at once, and again once the home has loaded anew.
     */
    @Test
    public void renameRowShowsTheTypedNameUnderTheFolder() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.6f, home.getWidth() / 2f, home.getHeight() * 0.6f, 60, 0);
        tapMenuRow(launcher, HomeDragFolderTest.folder(home), R.string.rename);

        TextView name = (TextView) topWindow().findFocus();
        name.setText("Work");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        HomeDragFolderTest.back();

        assertNotNull(HomeTapTest.shown(home, "Work"));
        assertNotNull(HomeTapTest.shown(StartLauncher.startHome().getWindow().getDecorView(), "Work"));
    }

    // issue 135
    /**
     * A third home page holding one app only (labelled Web): its menu's remove row and choice take it off; a new
     * start shows the home without the empty page, and the page's row is deleted.
     */
    @Test
    public void removingAPagesOnlyAppDropsThatPageOnANewStart() throws Exception {
        LauncherView first = ((ClassicHomeView) ((BaseLauncherActivity) StartLauncher.startHome()).getWorkspace()).pageView;
        LauncherItemEntity page = ItemFactory.createHomePage(2, first.pageViews.values().iterator().next().getContainerData().containerId);
        LauncherItemEntity app = AppListUtilsTest.app(0L, "com.example.browser/.MainActivity");
        app.containerType = 1000;
        app.displayLabel = "Web";
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        AppListUtilsTest.onWorker(() -> {
            repository.insertItem(page, null);
            app.containerId = page.id;
            repository.insertItem(app, null);
            return null;
        });
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        // Two swipes to the third page; the pages scroll by their scroller, which a drawn frame advances.
        LauncherView pages = ((ClassicHomeView) ((BaseLauncherActivity) launcher).getWorkspace()).pageView;
        for (int i = 0; i < 80; i++) {
            if (i % 40 == 0) {
                StartLauncher.finger(home, home.getWidth() * 0.85f, home.getHeight() * 0.4f, home.getWidth() * 0.1f, home.getHeight() * 0.4f, 20, 12);
            }
            pages.computeScroll();
            StartLauncher.settle(16);
        }
        removeThroughMenu(launcher, HomeTapTest.shown(home, "Web"), R.string.remove_app);

        ClassicHomeView again = (ClassicHomeView) ((BaseLauncherActivity) StartLauncher.startHome()).getWorkspace();
        assertFalse(again.pageView.pageViews.containsKey(page.id));
        assertNull(AppListUtilsTest.onWorker(() -> repository.getById(page.id)));
    }

    // issue 140
    /**
     * A folder made in the dock and moved to the first page: its menu's Convert to large folder, the dialog's
     * continue and 2x2 make it a large folder of 2x2 cells, which it stays once the home has loaded anew; its menu's
     * Convert to small folder brings it back to one cell.
     */
    @Test
    public void folderConvertedToLargeKeepsItsSizeAndConvertsBackToOneCell() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        // Once the drop's edit is ended (a tap on empty home), the folder is dragged to the middle of the first page.
        float x = home.getWidth() / 2f + 10;
        float y = home.getHeight() * 0.45f;
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        StartLauncher.finger(home, messages[0], messages[1], x, y, 1000, 20);
        StartLauncher.settle(2000);
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);

        tapMenuRow(launcher, HomeDragFolderTest.folder(home), R.string.convert_to_large_folder);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), launcher.getString(R.string.large_folder_small_layout_confirm_continue)));
        StartLauncher.settle(1000);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), "2x2"));
        StartLauncher.settle(2000);
        int cell = HomeTapTest.shown(home, "Browser").getWidth();
        assertEquals(2 * cell, HomeDragFolderTest.folder(home).getWidth());

        Activity again = StartLauncher.startHome();
        LargeFolderIcon large = HomeDragFolderTest.folder(again.getWindow().getDecorView());
        assertEquals(2, (int) large.itemInfo.spanH);
        assertEquals(2, (int) large.itemInfo.spanV);
        assertEquals(2 * cell, large.getWidth());

        tapMenuRow(again, large, R.string.convert_to_small_folder);
        assertEquals(1, (int) large.itemInfo.spanH);
        assertEquals(1, (int) large.itemInfo.spanV);
        assertEquals(cell, large.getWidth());
    }
}
