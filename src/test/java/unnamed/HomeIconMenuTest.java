package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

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

    /**
     * A finger held on the item opens its menu; the row with that text is tapped. The menu's window takes no touch of
     * its own, so the row is tapped through the home's window, where a finger lands.
     */
    static void tapMenuRow(Activity launcher, View item, int row) throws Exception {
        View home = launcher.getWindow().getDecorView();
        int[] center = StartLauncher.center(item);
        StartLauncher.finger(home, center[0], center[1], center[0], center[1], 1200, 0);
        int[] at = StartLauncher.center(HomeTapTest.shown(topWindow(), launcher.getString(row)));
        StartLauncher.finger(home, at[0], at[1], at[0], at[1], 60, 0);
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
     * A widget stack made by a drop (two app widgets on the first page): its menu's Remove widget and the dialog's
     * remove take it off, and off it stays once the home has loaded anew, its rows (the stack, its page, its widgets)
     * gone.
     */
    @Test
    public void removeWidgetRowTakesAStackOffForGood() throws Exception {
        Activity launcher = HomeDragFolderTest.widgetDroppedOntoAWidget();
        View home = launcher.getWindow().getDecorView();
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        WidgetStackView stack = StartLauncher.shownOf(home, WidgetStackView.class);
        long[] ids = {stack.getMetaData().id, ApkSigningBlockVerifier.findEntryWithCode5001(stack.stackStore, stack.getMetaData()).id};

        removeThroughMenu(launcher, stack, R.string.remove_widget);
        assertNull(StartLauncher.shownOf(home, WidgetStackView.class));
        assertNull(StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), WidgetStackView.class));
        for (long id : ids) {
            assertNull(AppListUtilsTest.onWorker(() -> repository.getById(id)));
            assertEquals(List.of(), AppListUtilsTest.onWorker(() -> repository.listByContainer(id)));
        }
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

    /**
     * The menu's Share row hands the app's name on to a chooser, and leaves the database free: a write from another
     * thread goes through at once.
     */
    @Test
    public void shareRowSharesTheAppAndLeavesTheDatabaseFree() throws Exception {
        tapMenuRow(R.string.share_app);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());

        AppLabelRepository labels = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        RoomDatabase database = ((AppLabelDao_Impl) labels.store).__db;
        Executors.newSingleThreadExecutor().submit(() -> database.runInTransaction(() -> { })).get(10, TimeUnit.SECONDS);
    }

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

    /**
     * A folder made in the dock and moved to the first page stays there once the home has loaded anew. Its menu's
     * Convert to large folder, the dialog's continue and 2x2 make it a large folder of 2x2 cells, whose menu a hold
     * shows at once; Resize large folder refuses 2x3, which reaches past the last row, and makes it 3x2 (a taller
     * screen shows the dialog's last row), which it stays once the home has loaded anew; Convert to small folder brings
     * it back to one cell, still holding Phone and Messages once the home has loaded anew.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void folderConvertedToLargeKeepsItsSizeAndConvertsBackToOneCell() throws Exception {
        Activity launcher = StartLauncher.startHome();
        moveDockFolderToFirstPage(launcher);
        launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        LargeFolderIcon folder = HomeDragFolderTest.folder(home);
        assertEquals(1000, folder.itemInfo.containerType);

        convertToLarge(launcher, folder);
        int cell = HomeTapTest.shown(home, "Browser").getWidth();
        assertEquals(2 * cell, folder.getWidth());
        tapMenuRow(launcher, folder, R.string.resize_large_folder);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), "2x3"));
        StartLauncher.settle(2000);
        assertEquals(launcher.getString(R.string.large_folder_size_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(2, (int) folder.itemInfo.spanV);
        tapMenuRow(launcher, folder, R.string.resize_large_folder);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), "3x2"));
        StartLauncher.settle(2000);
        assertEquals(3 * cell, folder.getWidth());

        Activity again = StartLauncher.startHome();
        LargeFolderIcon large = HomeDragFolderTest.folder(again.getWindow().getDecorView());
        assertEquals(3, (int) large.itemInfo.spanH);
        assertEquals(2, (int) large.itemInfo.spanV);
        assertEquals(3 * cell, large.getWidth());

        tapMenuRow(again, large, R.string.convert_to_small_folder);
        assertEquals(1, (int) large.itemInfo.spanH);
        assertEquals(1, (int) large.itemInfo.spanV);
        assertEquals(cell, large.getWidth());
        assertEquals(List.of("com.example.dialer/com.example.dialer.MainActivity", "com.example.messaging/com.example.messaging.MainActivity"),
                HomeDragFolderTest.items(HomeDragFolderTest.folder(StartLauncher.startHome().getWindow().getDecorView())));
    }

    /**
     * A 2x2 large folder, once the home has loaded anew, in edit mode (a hold on empty home): its resize handle dragged
     * left by more than a cell makes it one column wide and two rows high, stored for a new start, and the handle shows
     * again.
     */
    @Test
    public void largeFolderHandleDragInEditModeChangesItsSpan() throws Exception {
        Activity first = StartLauncher.startHome();
        convertToLarge(first, moveDockFolderToFirstPage(first));
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.3f, home.getWidth() / 2f, home.getHeight() * 0.3f, 1200, 0);
        LargeFolderIcon large = HomeDragFolderTest.folder(home);
        int cell = large.getWidth() / 2;
        int[] at = new int[2];
        large.getLocationInWindow(at);
        float x = at[0] + large.overlay.touchBounds.centerX();
        float y = at[1] + large.overlay.touchBounds.centerY();
        StartLauncher.finger(home, x, y, x - cell * 1.2f, y, 60, 10);

        assertEquals(1, (int) large.itemInfo.spanH);
        assertEquals(2, (int) large.itemInfo.spanV);
        assertEquals(cell, large.getWidth());
        assertTrue(large.overlayVisible);
        LargeFolderIcon stored = HomeDragFolderTest.folder(StartLauncher.startHome().getWindow().getDecorView());
        assertEquals(1, (int) stored.itemInfo.spanH);
        assertEquals(2, (int) stored.itemInfo.spanV);
    }

    /** A folder made in the dock (Phone dropped onto Messages), moved to the first page's second column. */
    static LargeFolderIcon moveDockFolderToFirstPage(Activity launcher) throws Exception {
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        // Once the drop's edit is ended (a tap on empty home), the folder is dragged to the first page.
        float x = home.getWidth() * 0.3f;
        float y = home.getHeight() * 0.45f;
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        StartLauncher.finger(home, messages[0], messages[1], x, y, 1000, 20);
        StartLauncher.settle(2000);
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        return HomeDragFolderTest.folder(home);
    }

    /** The folder's menu's Convert to large folder, the dialog's continue and 2x2. */
    static void convertToLarge(Activity launcher, View folder) throws Exception {
        tapMenuRow(launcher, folder, R.string.convert_to_large_folder);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), launcher.getString(R.string.large_folder_small_layout_confirm_continue)));
        StartLauncher.settle(1000);
        StartLauncher.tap(HomeTapTest.shown(topWindow(), "2x2"));
        StartLauncher.settle(2000);
    }
}
