package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /** The document the picker would hand back, kept in a plain cache file. */
    private static Uri document(Context context) {
        File file = new File(context.getCacheDir(), "test.dnabackup");
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/1");
        shadowOf(context.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    /** A backup the app exports, restored through its import and restore, brings back the home rows and a setting. */
    @Test
    public void exportedBackupRestoresLayoutAndSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = document(context);
        MinimalSettings minimal = new MinimalSettings();
        HomeMetadataDao dao = LauncherDatabase.getInstance(false).getHomeMetadataDao();
        LauncherItemEntity item = new LauncherItemEntity();
        item.componentName = "com.example.mail/.Main";
        // Room refuses the main thread: export and restore run on a worker, as the app's own do.
        ArrayList<LauncherItemEntity> restored = Executors.newSingleThreadExecutor().submit(() -> {
            dao.deleteAll(dao.getAll());
            dao.insert(item);
            minimal.autoHideSlider.trySetValue(true);
            BackupUtils.exportBackup(context, uri);
            dao.deleteAll(dao.getAll());
            minimal.autoHideSlider.trySetValue(false);
            try (BackupArchive archive = BackupUtils.importBackup(context, uri)) {
                BackupRestoreUtils.restoreBackup(context, archive);
            }
            return dao.getAll();
        }).get();

        assertEquals(1, restored.size());
        assertEquals("com.example.mail/.Main", restored.get(0).componentName);
        assertTrue((Boolean) minimal.autoHideSlider.reloadValue());
    }

    /** The settings' restore refuses a backup holding a locked app until the device check has passed. */
    @Test
    public void lockedAppBackupWaitsForVerification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = document(context);
        BackupRestoreController controller = Robolectric.buildActivity(LauncherSettings.class).setup().get().controller.navigationHelper;
        HomeMetadataDao dao = LauncherDatabase.getInstance(false).getHomeMetadataDao();
        LauncherItemEntity item = new LauncherItemEntity();
        item.componentName = "com.example.mail/.Main";
        LauncherAppItem locked = new LauncherAppItem();
        locked.appKey = "0|com.example.mail/.Main";
        locked.pkg = "com.example.mail";
        locked.component = "com.example.mail/.Main";
        locked.activity = ".Main";
        locked.enabled = true;
        locked.hidden = true;
        ArrayList<LauncherItemEntity> restored = Executors.newSingleThreadExecutor().submit(() -> {
            dao.deleteAll(dao.getAll());
            dao.insert(item);
            LauncherDatabase.getInstance(false).getAppLabelDao().insert(locked);
            BackupUtils.exportBackup(context, uri);
            dao.deleteAll(dao.getAll());
            // What startRestore runs, here before any verification (flag false).
            new UiActionRunnable(controller, uri, false, 1).run();
            return dao.getAll();
        }).get();

        assertTrue(restored.isEmpty());
    }
}
