package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceManagerTest {

    /**
     * A home page and an app on it, made by ItemFactory and inserted through the repository, come
     * back from the workspace load with the page's grid and title and the app's title, container,
     * position and span; a folder page removed from it leaves with its app, and the page hears of it.
     */
    @Test
    public void loadedItemsKeepWhatTheyAreStoredWith() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = shadowOf(context.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.example.mail", "com.example.mail.MainActivity"));
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        HomeMetadataRepository repo = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        LauncherItemEntity page = ItemFactory.createHomePage(0, 0L);
        WorkspaceManager manager = new WorkspaceManager();
        LauncherItemEntity app = AppListUtilsTest.onWorker(() -> {
            repo.insertItem(page, null);
            LauncherItemEntity item = ItemFactory.createFromLauncherActivity(page.id, page.itemType, info);
            item.metaIndex = 5; // as ManagerImpl places apps after a widget's cells
            repo.insertItem(item, null);
            manager.load();
            return item;
        });

        // Rows of earlier tests in this run may share the store: the page is picked by its id.
        LauncherItemEntity loadedPage = ((List<LauncherItemEntity>) manager.getItemsOfType(1000)).stream()
                .filter(p -> p.id == page.id).findFirst().get();
        assertTrue(page.column > 0 && page.row > 0);
        assertEquals(page.column, loadedPage.column);
        assertEquals(page.row, loadedPage.row);
        assertEquals("HOME_PAGE", loadedPage.getTitle());
        List<LauncherItemEntity> onPage = manager.getChildren(loadedPage.id);
        assertEquals(1, onPage.size());
        LauncherItemEntity loadedApp = onPage.get(0);
        assertEquals(info.getLabel().toString(), loadedApp.getTitle());
        assertEquals(1000, loadedApp.containerType);
        assertEquals(5, loadedApp.metaIndex);
        assertEquals(1f, loadedApp.spanH, 0f);
        assertEquals(1f, loadedApp.spanV, 0f);
        assertEquals(app.id, loadedApp.id);

        // A folder page dropped from the home page takes its app along and tells the home page.
        LauncherItemEntity folder = ItemFactory.createFolderPage(0, page.id);
        AppListUtilsTest.onWorker(() -> {
            repo.insertItem(folder, null);
            repo.insertItem(ItemFactory.createFromLauncherActivity(folder.id, folder.itemType, info), null);
            manager.load();
            return null;
        });
        assertEquals(1, manager.getChildren(folder.id).size());
        int[] heard = {0};
        manager.addListener(page.id, () -> heard[0]++);
        manager.removeFolder(folder.id);
        assertEquals(1, heard[0]);
        List<LauncherItemEntity> left = manager.getChildren(page.id);
        assertEquals(1, left.size());
        assertEquals(loadedApp.id, left.get(0).id);
    }
}
