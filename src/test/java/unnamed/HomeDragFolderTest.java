package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeDragFolderTest {

    static LargeFolderIcon folder(View view) {
        if (view instanceof LargeFolderIcon && view.isShown()) {
            return (LargeFolderIcon) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LargeFolderIcon found = folder(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The folder's items, on its pages, as the home's store keeps them (read off the main thread), sorted. */
    static List<String> items(LargeFolderIcon folder) throws InterruptedException {
        long folderId = folder.itemInfo.id;
        HomeMetadataRepository store = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        List<String> items = new ArrayList<>();
        Thread read = new Thread(() -> {
            for (Object page : store.listByContainer(folderId)) {
                for (Object item : store.listByContainer(((LauncherItemEntity) page).id)) {
                    items.add(((LauncherItemEntity) item).componentName);
                }
            }
        });
        read.start();
        read.join();
        items.sort(null);
        return items;
    }

    /**
     * A finger that holds "Phone", drags it onto "Messages" and rests there before lifting makes a folder of the two;
     * a tap on the folder opens it showing both.
     */
    @Test
    public void dragOntoAnotherIconMakesAFolderOfBothAndATapOpensIt() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));

        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        // The folder is drawn where "Messages" was.
        assertArrayEquals(messages, StartLauncher.center(folder(home)));

        assertEquals(List.of("com.example.dialer/com.example.dialer.MainActivity",
                "com.example.messaging/com.example.messaging.MainActivity"), items(folder(home)));
        assertNull(HomeTapTest.shown(home, "Phone"));

        StartLauncher.tap(folder(home));
        StartLauncher.settle(1000);
        // The folder opens in a window of its own.
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        View opened = windows.get(windows.size() - 1);
        assertNotNull(HomeTapTest.shown(opened, "Phone"));
        assertNotNull(HomeTapTest.shown(opened, "Messages"));
    }

    /**
     * The dock's "Browser" held, dragged onto the dock folder of "Phone" and "Messages" and rested there before lifting
     * joins the folder: it holds the three, and a new start shows the three in it and no "Browser" in the dock.
     */
    @Test
    public void dragOntoAFolderAddsTheAppToIt() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        int[] browser = StartLauncher.center(HomeTapTest.shown(home, "Browser"));
        StartLauncher.finger(home, browser[0], browser[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);

        List<String> three = List.of("com.example.browser/com.example.browser.MainActivity",
                "com.example.dialer/com.example.dialer.MainActivity", "com.example.messaging/com.example.messaging.MainActivity");
        assertEquals(three, items(folder(home)));
        View again = StartLauncher.startHome().getWindow().getDecorView();
        assertEquals(three, items(folder(again)));
        assertNull(HomeTapTest.shown(again, "Browser"));
    }

    /**
     * A dock folder of "Phone" and "Messages" made by a drop, opened, and "Phone" held in it and dragged above its panel
     * onto the first page: after a new start the folder still holds "Messages" and "Phone" stands on the page.
     */
    @Test
    public void appDraggedOutOfAFolderMadeByADropLeavesTheOthersInIt() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        StartLauncher.tap(folder(home));
        StartLauncher.settle(1000);
        // As on a device, the finger on the open folder lands in the home's window.
        phone = StartLauncher.center(HomeTapTest.shown(HomeIconMenuTest.topWindow(), "Phone"));
        float x = home.getWidth() / 2f + 10;
        float y = home.getHeight() * 0.15f;
        StartLauncher.finger(home, phone[0], phone[1], x, y, 1000, 20);
        StartLauncher.settle(2000);

        View again = StartLauncher.startHome().getWindow().getDecorView();
        assertEquals(List.of("com.example.messaging/com.example.messaging.MainActivity"), items(folder(again)));
        assertTrue(standsAt(again, "Phone", x, y));
    }

    /** A finger that holds "Camera" in the app library and drags it onto the dock's "Phone" makes a folder of the two there. */
    @Test
    public void dragFromLibraryOntoDockIconMakesAFolderOfBoth() throws Exception {
        View library = AppLibrarySearchPageTest.openLibrary();
        View home = AppLibrarySearchPageTest.launcher.getWindow().getDecorView();
        int[] camera = StartLauncher.center(HomeTapTest.shown(library, "Camera"));
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));

        StartLauncher.finger(home, camera[0], camera[1], phone[0], phone[1], 1000, 20);
        StartLauncher.settle(2000);
        assertArrayEquals(phone, StartLauncher.center(folder(home)));
        assertEquals(List.of("com.example.camera/com.example.camera.MainActivity",
                "com.example.dialer/com.example.dialer.MainActivity"), items(folder(home)));

        // Once the library has slid away and the edit is ended, a tap on the folder opens it.
        AppLibrarySearchPageTest.frames();
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.6f, home.getWidth() / 2f, home.getHeight() * 0.6f, 60, 0);
        StartLauncher.tap(folder(home));
        StartLauncher.settle(1000);
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        assertNotNull(HomeTapTest.shown(windows.get(windows.size() - 1), "Camera"));
        assertNull(HomeTapTest.shown(windows.get(windows.size() - 1), "Browser"));
    }

    /** The shown icon of that label stands under the window point (x, y). */
    static boolean standsAt(View window, String label, float x, float y) {
        Rect bounds = new Rect();
        return HomeTapTest.shown(window, label).getGlobalVisibleRect(bounds) && bounds.contains((int) x, (int) y);
    }

    /**
     * The dock's "Phone" held and dragged to the empty middle of the first page stands in that cell, and stays there
     * when the home starts again; once the drop's edit is ended (a tap on empty home), a tap on it starts the phone app.
     * A second icon dragged out of the dock leaves the dock's others there.
     */
    @Test
    public void dockIconDroppedOnAnEmptyCellStandsThereAndStartsOnATap() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        float x = home.getWidth() / 2f + 10;
        float y = home.getHeight() * 0.45f;
        StartLauncher.finger(home, phone[0], phone[1], x, y, 1000, 20);
        StartLauncher.settle(2000);
        assertTrue(standsAt(home, "Phone", x, y));

        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        // A second dock icon dragged out leaves the dock's others shown.
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, messages[0], messages[1], 60, home.getHeight() * 0.3f, 1000, 20);
        StartLauncher.settle(2000);
        assertNotNull(HomeTapTest.shown(home, "Browser"));
        assertNotNull(HomeTapTest.shown(home, "Camera"));

        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        StartLauncher.tap(HomeTapTest.shown(home, "Phone"));
        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.MainActivity"), AppLibrarySearchPageTest.started());

        // The home loads anew from its store.
        View again = StartLauncher.startHome().getWindow().getDecorView();
        assertTrue(standsAt(again, "Phone", x, y));
        assertNotNull(HomeTapTest.shown(again, "Browser"));
    }

    /** "Browser" held in the app library and dragged to the empty middle of the home lands in that cell of the home. */
    @Test
    public void libraryAppDroppedOnAnEmptyCellLandsOnTheHome() throws Exception {
        View library = AppLibrarySearchPageTest.openLibrary();
        View home = AppLibrarySearchPageTest.launcher.getWindow().getDecorView();
        int[] browser = StartLauncher.center(HomeTapTest.shown(library, "Browser"));
        float x = home.getWidth() / 2f + 10;
        float y = home.getHeight() * 0.45f;
        StartLauncher.finger(home, browser[0], browser[1], x, y, 1000, 20);
        StartLauncher.settle(2000);
        assertTrue(standsAt(home, "Browser", x, y));

        // The library, closed as the drag began, slides away; once the drop's edit is ended, a tap starts the app.
        AppLibrarySearchPageTest.frames();
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        StartLauncher.tap(HomeTapTest.shown(home, "Browser"));
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), AppLibrarySearchPageTest.started());
    }

    /**
     * "Phone" and "Messages", dragged from the dock to two empty cells of the first page, and "Messages" then held on
     * "Phone" there: a folder of the two stands in Phone's cell.
     */
    @Test
    public void appDroppedOntoAnAppOnAHomePageMakesAFolderOfBoth() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        float x = home.getWidth() / 2f + 10;
        float y = home.getHeight() * 0.45f;
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        StartLauncher.finger(home, phone[0], phone[1], x, y, 1000, 20);
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, messages[0], messages[1], 60, home.getHeight() * 0.3f, 1000, 20);
        StartLauncher.finger(home, x, home.getHeight() * 0.6f, x, home.getHeight() * 0.6f, 60, 0);
        phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));

        StartLauncher.finger(home, messages[0], messages[1], phone[0], phone[1], 1000, 20);
        StartLauncher.settle(2000);
        assertArrayEquals(phone, StartLauncher.center(folder(home)));
        assertEquals(List.of("com.example.dialer/com.example.dialer.MainActivity",
                "com.example.messaging/com.example.messaging.MainActivity"), items(folder(home)));
    }

    /** The shown app widget of that id. */
    static AppWidgetHostView widget(View view, int id) {
        if (view.isShown() && view instanceof AppWidgetHostView && ((AppWidgetHostView) view).getAppWidgetId() == id) {
            return (AppWidgetHostView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AppWidgetHostView found = widget(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Three of the camera's app widgets stand on the first page (the home's store gets them as the picker's add makes
     * them); 43 is held and dropped onto 42. Returns the home.
     */
    static Activity widgetDroppedOntoAWidget() throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.camera", "com.example.camera.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).addInstalledProvider(info);
        Activity launcher = StartLauncher.startHome();
        long pageId = StartLauncher.shownOf(launcher.getWindow().getDecorView(), AgendaWidget.class).getMetaData().containerId;
        LauncherWidgetManager host = (LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager;
        HomeMetadataDao dao = (HomeMetadataDao) ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).store;
        for (int id = 42; id <= 44; id++) {
            shadowOf(widgets).addBoundWidget(id, info);
            LauncherItemEntity item = ItemFactory.createWidgetItem(host, id);
            item.containerId = pageId;
            item.containerType = 1000;
            // The third row of the page's four columns, its first and third cells, then the fourth row's first.
            item.metaIndex = 8 + (id - 42) * 2;
            AppListUtilsTest.onWorker(() -> dao.insert(item));
        }
        launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] from = StartLauncher.center(widget(home, 43));
        int[] onto = StartLauncher.center(widget(home, 42));
        StartLauncher.finger(home, from[0], from[1], onto[0], onto[1], 1000, 20);
        StartLauncher.settle(2000);
        return launcher;
    }

    /**
     * A widget dropped onto another widget on the first page makes a widget stack showing both, which its edit lists;
     * "horizontal" there is stored, and a new start shows the stack with both in the same cell.
     */
    @Test
    public void widgetDroppedOntoAWidgetOnAHomePageMakesAStack() throws Exception {
        Activity launcher = widgetDroppedOntoAWidget();
        View home = launcher.getWindow().getDecorView();
        WidgetStackView stack = StartLauncher.shownOf(home, WidgetStackView.class);
        int[] at = StartLauncher.center(stack);
        assertEquals(2, stack.getChildCount());
        HomeIconMenuTest.tapMenuRow(launcher, stack, R.string.widget_stack_edit);
        assertEquals(2, StartLauncher.shownOf(HomeIconMenuTest.topWindow(), RecyclerView.class).getAdapter().getItemCount());
        StartLauncher.tap(HomeEditModeTest.shownInAWindow(launcher.getString(R.string.widget_stack_horizontal)));
        StartLauncher.settle(1000);
        stack = StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), WidgetStackView.class);
        assertEquals(2, stack.getChildCount());
        assertEquals("horizontal", ItemFactory.readStackCore(stack.getMetaData()).orientation);
        assertArrayEquals(at, StartLauncher.center(stack));
    }

    /**
     * A third widget dropped onto a stack shows in it at once, and again after a new start; a member removed there in
     * Widget stack edit (tapped twice) leaves its list and the stack at once.
     */
    @Test
    public void widgetDroppedOntoAStackJoinsIt() throws Exception {
        widgetDroppedOntoAWidget();
        View home = StartLauncher.startHome().getWindow().getDecorView();
        WidgetStackView stack = StartLauncher.shownOf(home, WidgetStackView.class);
        int[] from = StartLauncher.center(widget(home, 44));
        int[] onto = StartLauncher.center(stack);
        StartLauncher.finger(home, from[0], from[1], onto[0], onto[1], 1000, 20);
        StartLauncher.settle(2000);
        assertEquals(3, stack.getChildCount());
        Activity launcher = StartLauncher.startHome();
        stack = StartLauncher.shownOf(launcher.getWindow().getDecorView(), WidgetStackView.class);
        assertEquals(3, stack.getChildCount());
        HomeIconMenuTest.tapMenuRow(launcher, stack, R.string.widget_stack_edit);
        RecyclerView members = StartLauncher.shownOf(HomeIconMenuTest.topWindow(), RecyclerView.class);
        StartLauncher.tap(members.getChildAt(0));
        StartLauncher.settle(500);
        StartLauncher.tap(members.getChildAt(0));
        StartLauncher.settle(2000);
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals(2, stack.getChildCount());
    }

    /** The back key, DOWN and UP, to the topmost window; returns the windows left once it has settled. */
    static List<View> back() throws InterruptedException {
        View top = HomeIconMenuTest.topWindow();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppLibrarySearchPageTest.frames();
        return ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
    }

    /**
     * Back closes the window the home opened (a folder, after it the drop's edit mode, the glance page, an icon's
     * menu, the app library) and the home stays open; after the library the home's icons take taps again.
     */
    @Test
    public void backClosesTheOpenWindowAndTheHomeStays() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        assertEquals(List.of(home), back());

        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));
        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        StartLauncher.tap(folder(home));
        StartLauncher.settle(1000);
        assertNotNull(HomeTapTest.shown(HomeIconMenuTest.topWindow(), "Phone"));
        // The first back closes the folder, the second the drop's edit mode.
        back();
        assertEquals(List.of(home), back());

        StartLauncher.finger(home, 40, 120, home.getWidth() - 40, 120, 0, 12);
        StartLauncher.settle(1000);
        assertNotNull(StartLauncher.shownOf(HomeIconMenuTest.topWindow(), GridPanel.class));
        assertEquals(List.of(home), back());

        int[] browser = StartLauncher.center(HomeTapTest.shown(home, "Browser"));
        StartLauncher.finger(home, browser[0], browser[1], browser[0], browser[1], 1200, 0);
        assertNotNull(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.opr_app_info)));
        assertEquals(List.of(home), back());

        AppLibrarySearchPageTest.swipePastTheLastPage(home);
        assertTrue(HomeIconMenuTest.topWindow().findViewById(R.id.search_input).isShown());
        assertEquals(List.of(home), back());
        StartLauncher.tap(HomeTapTest.shown(home, "Browser"));
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), AppLibrarySearchPageTest.started());
        assertFalse(launcher.isFinishing());
    }
}
