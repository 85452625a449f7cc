package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AppListUtilsTest {

    /** Room refuses the main thread: reads and writes of the test's own go through a worker. */
    static <T> T onWorker(Callable<T> task) throws Exception {
        return Executors.newSingleThreadExecutor().submit(task).get();
    }

    static LauncherItemEntity app(long pageId, String component) {
        LauncherItemEntity item = new LauncherItemEntity();
        item.itemType = 10000;
        item.containerId = pageId;
        item.componentName = component;
        return item;
    }

    /**
     * One app dropped onto another on a home page: the drop's folder step (as DropHandler calls it)
     * stores a folder on that page whose page holds both apps, and hands the folder on as added.
     */
    @Test
    public void dropOntoAnAppMakesAFolderHoldingBoth() throws Exception {
        HomeMetadataDao dao = (HomeMetadataDao) ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).store;
        LauncherItemEntity page = ItemFactory.createMetaItem(100L, 200, 1000, "HOME_PAGE", 0, 1, 1);
        LauncherItemEntity mail = app(0L, "com.example.mail/.MainActivity");
        LauncherItemEntity camera = app(0L, "com.example.camera/.MainActivity");
        onWorker(() -> {
            page.id = dao.insert(page);
            mail.containerId = camera.containerId = page.id;
            mail.id = dao.insert(mail);
            camera.id = dao.insert(camera);
            return null;
        });
        List<LauncherItemEntity> added = new ArrayList<>();
        ItemChangeCallback callback = new ItemChangeCallback() {
            public void onItemAdded(LauncherItemEntity item) { added.add(item); }
            public void onItemMoved(LauncherItemEntity item, LauncherItemEntity target) { }
            public void onItemSwapped(LauncherItemEntity item, LauncherItemEntity target) { }
            public void onItemRemoved(LauncherItemEntity item) { }
        };

        AppListUtils.createFolder(null, page.id, page.itemType, "Folder", 3, new ArrayList<>(Arrays.asList(camera, mail)), callback);
        for (int i = 0; i < 20 && added.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        List<LauncherItemEntity> onPage = onWorker(() -> dao.findByContainer(page.id));
        assertEquals(1, onPage.size());
        LauncherItemEntity folder = onPage.get(0);
        assertEquals(2000, folder.itemType);
        assertEquals(folder.id, added.get(0).id);
        List<LauncherItemEntity> folderPages = onWorker(() -> dao.findByContainer(folder.id));
        assertEquals(1, folderPages.size());
        List<LauncherItemEntity> inFolder = onWorker(() -> dao.findByContainer(folderPages.get(0).id));
        assertEquals(2, inFolder.size());
        assertEquals(new HashSet<>(Arrays.asList("com.example.camera/.MainActivity", "com.example.mail/.MainActivity")),
                new HashSet<>(Arrays.asList(inFolder.get(0).componentName, inFolder.get(1).componentName)));
    }
}
