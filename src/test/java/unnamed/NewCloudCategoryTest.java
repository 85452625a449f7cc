package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.lanravik.adapter.databse.LauncherDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewCloudCategoryTest {

    /**
     * The cloud categorisation pass, handed the classify answer for an app whose category the store
     * lacks, stores that category and files the app's label row under it.
     */
    @Test
    public void answeredNewCategoryIsStoredAndTheAppFiledUnderIt() throws Exception {
        long user = UserSerials.instance.getSerialNumber(Process.myUserHandle());
        LauncherAppItem app = new LauncherAppItem();
        app.pkg = "com.example.lens";
        app.activity = app.pkg + ".Main";
        app.component = app.pkg + "/" + app.activity;
        app.appKey = CliSetupUtils.buildKeyString(user, app.component);
        app.user = user;
        app.label = "Lens";
        app.enabled = true;
        AppLabelDao_Impl labels = LauncherDatabase.getInstance(false).getAppLabelDao();
        AppCategoryStore categories = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> labels.insert(app)).get();
        // The store's first load stores the built-in categories, as the app library's does.
        CountDownLatch loaded = new CountDownLatch(1);
        worker.submit(() -> categories.loadAsync(list -> loaded.countDown())).get();
        while (!loaded.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // One chunk of AppLabelRepository.refreshCategories, as the classify call answers it.
        AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        HashMap<String, List<LauncherAppItem>> grouped = new HashMap<>();
        grouped.put(app.pkg, new ArrayList<>(List.of(app)));
        GridLayoutResult pass = new GridLayoutResult(repo, List.of(app.pkg), grouped, new SharedStateHolder(1, 1, null), 8, false);
        LinkedHashMap<String, String> answer = new LinkedHashMap<>();
        answer.put(app.pkg, "AUGMENTED_REALITY");
        worker.submit(() -> pass.refreshCategories(answer, Logger2.DEFAULT)).get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<AppCategory> stored = worker.submit(((AppCategoryDao) categories.store)::getAllCategories).get();
        AppCategory added = null;
        for (AppCategory category : stored) {
            if ("AUGMENTED_REALITY".equals(category.label)) {
                added = category;
            }
        }
        assertTrue(stored.size() + " stored", added != null && added.categoryId > 0);
        LauncherAppItem row = (LauncherAppItem) worker.submit(labels::getAll).get().get(0);
        assertEquals(added.categoryId, row.category);
    }
}
