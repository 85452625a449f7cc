package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CategoryRenameTest {

    /** A category's page: its rename button asks for a title, and the one typed and saved titles the page. */
    @Test
    public void renameButtonRetitlesTheCategoryPage() throws Exception {
        // The store's first load stores the built-in categories, as the app library's does.
        AppCategoryStore store = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        CountDownLatch loaded = new CountDownLatch(1);
        Executors.newSingleThreadExecutor().submit(() -> store.loadAsync(list -> loaded.countDown())).get();
        while (!loaded.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.app_category));
        UserSteps.idleUntil(() -> ((CategoryManagePage) settings.controller.currentPage()).categoryList.getChildCount() > 0);
        UserSteps.tap(settings, ((CategoryManagePage) settings.controller.currentPage()).categoryList.getChildAt(0));
        CategoryAppListPage page = (CategoryAppListPage) settings.controller.currentPage();
        CategoryAppListBinding shown = (CategoryAppListBinding) page.binding;
        UserSteps.idleUntil(() -> shown.categoryTitle.length() > 0 && shown.renameCategory.isEnabled());
        UserSteps.tap(settings, shown.renameCategory);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Travel");
        StartLauncher.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        StartLauncher.settle(2000);

        assertEquals("Travel", shown.categoryTitle.getText().toString());
    }
}
