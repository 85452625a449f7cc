package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsPageTest {

    private static LauncherAppItem app(long user, String pkg, String label) {
        LauncherAppItem item = new LauncherAppItem();
        item.pkg = pkg;
        item.activity = pkg + ".Main";
        item.component = pkg + "/" + item.activity;
        item.appKey = CliSetupUtils.buildKeyString(user, item.component);
        item.user = user;
        item.label = label;
        item.enabled = true;
        return item;
    }

    /** The entry of the given label in a hidden-apps page list, or null. */
    private static AppEntry2 entry(ArrayList list, String label) {
        for (Object o : list) {
            if (label.equals(((AppEntry2) o).label)) {
                return (AppEntry2) o;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Switching an app on in the hidden-apps page leaves it out of the list the app drawer loads, not out of the page. */
    @Test
    public void hiddenAppLeavesTheDrawerList() throws Exception {
        long user = UserSerials.instance.getSerialNumber(Process.myUserHandle());
        AppLabelDao_Impl dao = LauncherDatabase.getInstance(false).getAppLabelDao();
        // Room refuses the main thread: rows and drawer loads go through a worker, as the app's own do.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> {
            dao.insert(app(user, "com.example.mail", "Mail"));
            return dao.insert(app(user, "com.example.notes", "Notes"));
        }).get();

        // The same page under its second title, which opens without hidden_apps_title's device check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.hidden_apps_currently_hidden);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        HiddenAppsPage page = (HiddenAppsPage) settings.controller.currentPage();
        await(() -> entry(page.hiddenApps, "Mail") != null);

        RecyclerView list = ((SettingHiddenAppsBinding) page.binding).hiddenAppsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Mail".contentEquals(((TextView) row.findViewById(R.id.app_label)).getText())) {
                row.findViewById(R.id.app_hidden_switch).performClick();
            }
        }
        await(() -> entry(page.hiddenApps, "Mail").hidden);

        AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        ArrayList<String> drawer = worker.submit(() -> {
            ArrayList<String> packages = new ArrayList<>();
            for (Object app : LabelTask.loadApps(repo)) {
                packages.add(((LauncherAppItem) app).pkg);
            }
            return packages;
        }).get();
        assertFalse(drawer.contains("com.example.mail"));
        assertTrue(drawer.contains("com.example.notes"));
        // The page's own load still lists Mail, switched on, so it can be shown again.
        ArrayList<AppEntry2> entries = worker.submit(() -> WallpaperStateUtils.buildAppEntries(settings, dao.getAll())).get();
        assertTrue(entry(entries, "Mail").hidden);
    }
}
