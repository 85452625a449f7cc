package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryAppsPageTest {

    /** The first shown view under root whose text contains text, or null. */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** A finger's tap on the view's centre, sent through its window. */
    private static void tap(Activity activity, View view) {
        // The user first scrolls the page until the view is on screen.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The view's own window (the activity's, or a dialog's) takes the touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap on a category's row in the category list opens its page, which lists the apps filed under it. */
    @Test
    public void tappedCategoryPageListsItsApps() throws Exception {
        AppCategoryStore categories = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The store's first load stores the built-in categories, as the app library's does.
        CountDownLatch loaded = new CountDownLatch(1);
        worker.submit(() -> categories.loadAsync(list -> loaded.countDown())).get();
        while (!loaded.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppCategory picked = worker.submit(((AppCategoryDao) categories.store)::getAllCategories).get().get(0);

        long user = UserSerials.instance.getSerialNumber(Process.myUserHandle());
        LauncherAppItem app = new LauncherAppItem();
        app.pkg = "com.example.lens";
        app.activity = app.pkg + ".Main";
        app.component = app.pkg + "/" + app.activity;
        app.appKey = CliSetupUtils.buildKeyString(user, app.component);
        app.user = user;
        app.label = "Lens";
        app.enabled = true;
        app.category = picked.categoryId;
        AppLabelDao_Impl labels = LauncherDatabase.getInstance(false).getAppLabelDao();
        worker.submit(() -> labels.insert(app)).get();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.app_category);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        CategoryManagePage list = (CategoryManagePage) settings.controller.currentPage();
        String title = AppCategory.titleOf(RuntimeEnvironment.getApplication(), picked);
        await(() -> shown(list.categoryList, title) != null);
        // The category's row (its title sits in the row's text column).
        tap(settings, (View) shown(list.categoryList, title).getParent().getParent());
        await(() -> settings.controller.currentPage() instanceof CategoryAppListPage
                && shown(settings.getWindow().getDecorView(), app.label) != null);
        // The app's row lies below the header's words, not under them.
        CategoryAppListBinding page = (CategoryAppListBinding) ((CategoryAppListPage) settings.controller.currentPage()).binding;
        int[] header = new int[2], row = new int[2];
        page.categorySubtitle.getLocationInWindow(header);
        shown(page.categoryAppList, app.label).getLocationInWindow(row);
        assertTrue(row[1] >= header[1] + page.categorySubtitle.getHeight());
    }

    /** On the category list, a tap on the custom tab shows its empty state, whose create button opens the new-category dialog. */
    @Test
    public void customTabsCreateButtonOpensTheDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.app_category);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        View window = settings.getWindow().getDecorView();
        tap(settings, shown(window, settings.getString(R.string.category_tab_custom)));
        await(() -> shown(window, settings.getString(R.string.category_custom_empty_title)) != null);
        tap(settings, ((CategoryManagePage) settings.controller.currentPage()).emptyCreateButton);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.input)).setText("Trips");
        tap(settings, dialog.findViewById(R.id.confirm));
        await(() -> shown(((CategoryManagePage) settings.controller.currentPage()).categoryList, "Trips") != null);
    }

    /** The settings' category list, with the row of the category of that title tapped: its app list page. */
    private static LauncherSettings openCategory(String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.app_category);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        CategoryManagePage list = (CategoryManagePage) settings.controller.currentPage();
        await(() -> shown(list.categoryList, title) != null);
        tap(settings, (View) shown(list.categoryList, title).getParent().getParent());
        await(() -> settings.controller.currentPage() instanceof CategoryAppListPage);
        return settings;
    }

    /**
     * On a category's app list, an app selected and "Move selected" to the other category picked in the panel: the
     * list no longer holds it, and the other category's list does, opened anew.
     */
    @Test
    public void moveSelectedFilesTheAppUnderThePickedCategory() throws Exception {
        AppCategoryStore categories = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        CountDownLatch loaded = new CountDownLatch(1);
        worker.submit(() -> categories.loadAsync(list -> loaded.countDown())).get();
        while (!loaded.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        java.util.List<AppCategory> all = worker.submit(((AppCategoryDao) categories.store)::getAllCategories).get();
        String from = AppCategory.titleOf(RuntimeEnvironment.getApplication(), all.get(0));
        long user = UserSerials.instance.getSerialNumber(Process.myUserHandle());
        LauncherAppItem app = new LauncherAppItem();
        app.pkg = "com.example.lens";
        app.activity = app.pkg + ".Main";
        app.component = app.pkg + "/" + app.activity;
        app.appKey = CliSetupUtils.buildKeyString(user, app.component);
        app.user = user;
        app.label = "Lens";
        app.enabled = true;
        app.category = all.get(0).categoryId;
        worker.submit(() -> LauncherDatabase.getInstance(false).getAppLabelDao().insert(app)).get();

        LauncherSettings settings = openCategory(from);
        CategoryAppListBinding page = (CategoryAppListBinding) ((CategoryAppListPage) settings.controller.currentPage()).binding;
        await(() -> shown(page.categoryAppList, app.label) != null);
        // The app's row, tapped (its checkbox sits at the row's start).
        tap(settings, (View) shown(page.categoryAppList, app.label).getParent());
        await(page.moveCategory::isEnabled);
        tap(settings, page.moveCategory);
        View window = settings.getWindow().getDecorView();
        await(() -> StartLauncher.shownOf(window, DialogView.class) != null
                && StartLauncher.shownOf(window, DialogView.class).findViewById(R.id.category_name) != null);
        // The panel's first category is picked.
        TextView picked = StartLauncher.shownOf(window, DialogView.class).findViewById(R.id.category_name);
        tap(settings, picked);
        await(() -> shown(page.categoryAppList, app.label) == null && !page.moveCategory.isEnabled());

        LauncherSettings again = openCategory(picked.getText().toString());
        View list = ((CategoryAppListBinding) ((CategoryAppListPage) again.controller.currentPage()).binding).categoryAppList;
        await(() -> shown(list, app.label) != null);
    }
}
