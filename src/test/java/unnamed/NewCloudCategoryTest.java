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

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * The cloud categorisation pass, handed the classify answer for an app whose category the store
     * lacks, stores that category and files the app's label row under it; a later pass answering
     * another app with the same new category finds that category (by its cloud key) and files the
     * app under it, not under a second copy.
     */
    @Test
    public void answeredNewCategoryIsStoredOnceAndItsAppsFiledUnderIt() throws Exception {
        LauncherAppItem lens = app("com.example.lens", "Lens");
        LauncherAppItem measure = app("com.example.measure", "Measure");
        AppLabelDao_Impl labels = LauncherDatabase.getInstance(false).getAppLabelDao();
        AppCategoryStore categories = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        worker.submit(() -> labels.insert(lens)).get();
        worker.submit(() -> labels.insert(measure)).get();
        // The store's first load stores the built-in categories, as the app library's does.
        CountDownLatch loaded = new CountDownLatch(1);
        worker.submit(() -> categories.loadAsync(list -> loaded.countDown())).get();
        while (!loaded.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        classify(lens, "AUGMENTED_REALITY");
        classify(measure, "AUGMENTED_REALITY");

        ArrayList<AppCategory> stored = worker.submit(((AppCategoryDao) categories.store)::getAllCategories).get();
        AppCategory added = null;
        int copies = 0;
        for (AppCategory category : stored) {
            if ("AUGMENTED_REALITY".equals(category.label)) {
                added = category;
                copies++;
            }
        }
        assertTrue(stored.size() + " stored, " + copies + " copies", copies == 1 && added.categoryId > 0);
        for (Object row : worker.submit(labels::getAll).get()) {
            assertEquals(((LauncherAppItem) row).pkg, added.categoryId, ((LauncherAppItem) row).category);
        }
    }

    private LauncherAppItem app(String pkg, String label) {
        LauncherAppItem app = new LauncherAppItem();
        app.pkg = pkg;
        app.activity = pkg + ".Main";
        app.component = pkg + "/" + app.activity;
        app.user = UserSerials.instance.getSerialNumber(Process.myUserHandle());
        app.appKey = CliSetupUtils.buildKeyString(app.user, app.component);
        app.label = label;
        app.enabled = true;
        return app;
    }

    /** One chunk of AppLabelRepository.refreshCategories for one app, as the classify call answers it. */
    private void classify(LauncherAppItem app, String answered) throws Exception {
        AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        HashMap<String, List<LauncherAppItem>> grouped = new HashMap<>();
        grouped.put(app.pkg, new ArrayList<>(List.of(app)));
        GridLayoutResult pass = new GridLayoutResult(repo, List.of(app.pkg), grouped, new SharedStateHolder(1, 1, null), 8, false);
        LinkedHashMap<String, String> answer = new LinkedHashMap<>();
        answer.put(app.pkg, answered);
        worker.submit(() -> pass.refreshCategories(answer, Logger2.DEFAULT)).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
