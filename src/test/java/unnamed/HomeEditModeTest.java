package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditModeTest {

    /**
     * The icon menu's "Edit home screen" row puts the home in edit mode: its window with the done control shows,
     * and the icon's menu is gone.
     */
    @Test
    public void editHomeScreenRowOpensEditMode() throws Exception {
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);

        assertNotNull(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        assertNull(shownInAWindow(launcher.getString(R.string.remove_app)));
    }

    /** Phone's menu is opened and closed with back; a hold on a blank spot then opens edit mode's bar, no item menu. */
    @Test
    public void blankHoldAfterAnIconsMenuOpensEditMode() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        StartLauncher.finger(home, phone[0], phone[1], phone[0], phone[1], 1200, 0);
        View menu = HomeIconMenuTest.topWindow();
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        StartLauncher.settle(1000);
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.3f, home.getWidth() / 2f, home.getHeight() * 0.3f, 1200, 0);

        assertNotNull(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        assertNull(shownInAWindow(launcher.getString(R.string.remove_app)));
    }

    /** The view showing that text in any of the launcher's windows. */
    static View shownInAWindow(String text) {
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        for (View window : windows) {
            View shown = HomeTapTest.shown(window, text);
            if (shown != null) {
                return shown;
            }
        }
        return null;
    }

    /**
     * In edit mode the user opens the action menu and taps "Add widget": the picker lists the built-in widgets and
     * the apps' ones; the user picks the camera's widget and "Add widget", the system asks once to allow binding,
     * the user allows, and the widget shows on the home page with the picker closed. After Done it is there on a new
     * start; a hold on it opens its menu, whose "Remove widget" and the dialog's remove take it off for good.
     */
    @Test
    public void editModeAddWidgetPutsThePickedWidgetOnTheHome() throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.camera", "com.example.camera.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).addInstalledProvider(info);
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);
        View picker = openPicker(launcher);

        assertNotNull(HomeTapTest.shown(picker, launcher.getString(R.string.built_in_widget)));
        StartLauncher.tap(HomeTapTest.shown(picker.findViewById(R.id.widget_app_list), "Camera"));
        StartLauncher.settle(800);
        // Robolectric's host hands out id 0 (INVALID_APPWIDGET_ID) unless told otherwise.
        shadowOf(((LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager).appWidgetHost)
                .setAppWidgetIdToAllocate(42);
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.add_widget)));
        StartLauncher.settle(2000);
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        shadowOf(widgets).addBoundWidget(42, info);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42));
        StartLauncher.settle(2000);

        assertNotSame(picker, HomeIconMenuTest.topWindow());
        assertEquals(42, shownWidget(launcher.getWindow().getDecorView()).getAppWidgetId());
        StartLauncher.tap(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        StartLauncher.settle(1000);
        Activity again = StartLauncher.startHome();
        assertEquals(42, shownWidget(again.getWindow().getDecorView()).getAppWidgetId());
        HomeIconMenuTest.removeThroughMenu(again, shownWidget(again.getWindow().getDecorView()), R.string.remove_widget);
        assertNull(shownWidget(again.getWindow().getDecorView()));
        assertNull(shownWidget(StartLauncher.startHome().getWindow().getDecorView()));
    }

    /**
     * An app widget that can be resized, added through the picker: its menu's "Resize widget", then its handle dragged
     * right and down by more than a cell and let go. The widget shows larger and its stored span is larger, also
     * after a new start.
     */
    @Test
    public void resizeWidgetHandleDragGivesTheWidgetALargerSpan() throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.camera", "com.example.camera.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.resizeMode = AppWidgetProviderInfo.RESIZE_BOTH;
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).addInstalledProvider(info);
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);
        View picker = openPicker(launcher);
        StartLauncher.tap(HomeTapTest.shown(picker.findViewById(R.id.widget_app_list), "Camera"));
        StartLauncher.settle(800);
        shadowOf(((LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager).appWidgetHost)
                .setAppWidgetIdToAllocate(42);
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.add_widget)));
        StartLauncher.settle(2000);
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(widgets).addBoundWidget(42, info);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42));
        StartLauncher.settle(2000);
        StartLauncher.tap(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        StartLauncher.settle(1000);
        View home = launcher.getWindow().getDecorView();
        GridCellView widget = (GridCellView) shownWidget(home);
        int width = widget.getWidth();
        int height = widget.getHeight();
        float columns = widget.getMetaData().spanH;
        float rows = widget.getMetaData().spanV;
        HomeIconMenuTest.tapMenuRow(launcher, widget, R.string.resize_widget);
        GridLayoutInterface grid = ((AlignGridContainer) widget.getParent()).getGridInfo();
        int[] at = new int[2];
        widget.getLocationInWindow(at);
        float x = at[0] + widget.overlay.handleBounds.centerX();
        float y = at[1] + widget.overlay.handleBounds.centerY();
        StartLauncher.finger(home, x, y, x + grid.getCellWidth() * 1.5f, y + grid.getCellHeight() * 1.5f, 60, 10);

        assertTrue(widget.getWidth() > width && widget.getHeight() > height);
        assertTrue(widget.getMetaData().spanH > columns && widget.getMetaData().spanV > rows);
        LauncherItemEntity stored = ((GridCellView) shownWidget(StartLauncher.startHome().getWindow().getDecorView())).getMetaData();
        assertEquals(widget.getMetaData().spanH, stored.spanH, 0f);
        assertEquals(widget.getMetaData().spanV, stored.spanV, 0f);
    }

    /** A hold on the Agenda widget opens its menu; "Remove widget" and the dialog's remove take it off for good. */
    @Test
    public void agendaMenusRemoveWidgetTakesItOffTheHome() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        LauncherItemEntity item = StartLauncher.shownOf(home, AgendaWidget.class).getMetaData();
        HomeIconMenuTest.removeThroughMenu(launcher, StartLauncher.shownOf(home, AgendaWidget.class), R.string.remove_widget);

        assertNull(StartLauncher.shownOf(home, AgendaWidget.class));
        // The model drops the widget and keeps its page.
        DeskIndex index = LauncherUtils2.getWorkspaceModel((ComponentContext) launcher, "test", true).deskIndex;
        assertTrue(!index.contains(item.id) && index.contains(item.containerId));
        assertNull(StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), AgendaWidget.class));
    }

    /**
     * The Agenda's menu row "Resize widget" puts the home in edit mode: the done bar shows, the menu is gone, and the
     * Agenda is in edit mode (its corner shows).
     */
    @Test
    public void agendaMenusResizeWidgetOpensEditMode() throws Exception {
        Activity launcher = StartLauncher.startHome();
        AgendaWidget agenda = StartLauncher.shownOf(launcher.getWindow().getDecorView(), AgendaWidget.class);
        HomeIconMenuTest.tapMenuRow(launcher, agenda, R.string.resize_widget);

        assertNotNull(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        assertNull(shownInAWindow(launcher.getString(R.string.remove_widget)));
        assertTrue(agenda.inDeleteMode);
    }

    /** In edit mode (a hold on blank space) a tap on the Agenda's corner (×) opens its delete dialog. */
    @Test
    public void editModeCornerOfTheAgendaOpensItsDeleteDialog() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        StartLauncher.finger(home, home.getWidth() / 2f, home.getHeight() * 0.6f, home.getWidth() / 2f, home.getHeight() * 0.6f, 1200, 0);
        AgendaWidget agenda = StartLauncher.shownOf(home, AgendaWidget.class);
        Rect corner = agenda.getEditDeleteBounds();
        int[] at = new int[2];
        agenda.getLocationInWindow(at);
        StartLauncher.finger(home, at[0] + corner.centerX(), at[1] + corner.centerY(), at[0] + corner.centerX(), at[1] + corner.centerY(), 60, 0);
        StartLauncher.settle(1000);

        assertNotNull(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.opr_item_remove_detail)));
    }

    /**
     * In edit mode the user adds the built-in search box through the picker (Built in widget, Gesture search, Add
     * widget) and taps Done: the box is still on the home after a new start.
     */
    @Test
    public void builtInSearchBoxFromThePickerStaysAfterANewStart() throws Exception {
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);
        View picker = openPicker(launcher);
        StartLauncher.tap(HomeTapTest.shown(picker.findViewById(R.id.widget_app_list), launcher.getString(R.string.built_in_widget)));
        StartLauncher.settle(800);
        // The built-in widgets' previews are a row; two swipes bring the third, the search box, into view, and a
        // tap on it picks it.
        int[] previews = StartLauncher.center(picker.findViewById(R.id.widget_preview_list));
        for (int i = 0; i < 2; i++) {
            StartLauncher.finger(picker, previews[0] + 140, previews[1], previews[0] - 140, previews[1], 200, 20);
            StartLauncher.settle(1000);
        }
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.gesture_search)));
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.add_widget)));
        StartLauncher.settle(2000);
        StartLauncher.tap(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        StartLauncher.settle(1000);

        assertNotNull(StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), SearchWidgetView.class));
    }

    /** Edit mode's action menu, then "Add widget": the picker window, once it has slid in. */
    static View openPicker(Activity launcher) throws Exception {
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.edit_mode)));
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.add_widget)));
        View picker = HomeIconMenuTest.topWindow();
        for (int i = 0; i < 40; i++) {
            picker.computeScroll();
            StartLauncher.settle(16);
        }
        return picker;
    }

    static AppWidgetHostView shownWidget(View view) {
        if (view.isShown() && view instanceof AppWidgetHostView) {
            return (AppWidgetHostView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AppWidgetHostView found = shownWidget(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * In edit mode the user opens the action menu and taps "Page management": the classic home shows its pages as
     * cards in page management; Done leaves it.
     */
    @Test
    public void editModePageManagementOpensTheHomesPageManager() throws Exception {
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.edit_mode)));
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.page_management)));
        StartLauncher.settle(1000);
        LauncherView pages = ((ClassicHomeView) ((BaseLauncherActivity) launcher).getWorkspace()).pageView;

        assertTrue(pages.pageManagementMode);
        assertTrue(pages.isShown() && !pages.managedPages.isEmpty());
        assertTrue(((View) pages.managedPages.get(0)).getScaleX() < 1f);
        StartLauncher.tap(HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done));
        StartLauncher.settle(1000);
        assertFalse(pages.pageManagementMode);
    }

    /**
     * A private page in the home's data (a second, locked page with an app, as the reward check would have let it
     * in): in edit mode (a long press on the home) and page management, its badge and Confirm remove it; the page
     * and its app are gone from the home's pages and model at once.
     */
    @Test
    public void pageManagementBadgeAndConfirmRemoveAPrivatePage() throws Exception {
        LauncherView first = ((ClassicHomeView) ((BaseLauncherActivity) StartLauncher.startHome()).getWorkspace()).pageView;
        LauncherItemEntity page = ItemFactory.createHomePage(1, first.pageViews.values().iterator().next().getContainerData().containerId);
        page.locked = true;
        LauncherItemEntity app = AppListUtilsTest.app(0L, "com.example.browser/.MainActivity");
        app.containerType = 1000;
        AppListUtilsTest.onWorker(() -> {
            HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
            repository.insertItem(page, null);
            app.containerId = page.id;
            repository.insertItem(app, null);
            return null;
        });
        Activity launcher = StartLauncher.startHome();
        View root = launcher.getWindow().getDecorView();
        StartLauncher.finger(root, root.getWidth() / 2f, root.getHeight() * 0.3f, root.getWidth() / 2f, root.getHeight() * 0.3f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.edit_mode)));
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.page_management)));
        StartLauncher.settle(1000);
        ClassicHomeView home = (ClassicHomeView) ((BaseLauncherActivity) launcher).getWorkspace();
        LauncherView pages = home.pageView;
        View card = pages.pageViews.get(page.id);
        RectF badge = new RectF();
        pages.getRemoveBadge(card, badge);
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        float x = at[0] + badge.centerX() - pages.getScrollX();
        float y = at[1] + badge.centerY() - pages.getScrollY();
        // The edit window on top lets touches through (not touchable): the badge is under the home's window.
        StartLauncher.finger(root, x, y, x, y, 60, 0);
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.confirm)));
        StartLauncher.settle(1000);

        assertNull(card.getParent());
        assertFalse(pages.managedPages.contains(card));
        assertFalse(home.getWorkspaceManager().deskIndex.contains(page.id));
        assertFalse(home.getWorkspaceManager().deskIndex.contains(app.id));
    }
}
