package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class HomeMetadataRepositoryTest {

    private static LauncherItemEntity item(String component, boolean locked) {
        LauncherItemEntity item = new LauncherItemEntity();
        item.componentName = component;
        item.locked = locked;
        return item;
    }

    /** The hidden-apps set holds the keys of the locked home_metadata rows only. */
    @Test
    public void hiddenSetHoldsLockedItemsOnly() throws Exception {
        HomeMetadataRepository repo = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        HomeMetadataDao dao = (HomeMetadataDao) repo.store;
        // Room refuses the main thread: the rows and the query go through a worker, as the app's own do.
        Set hidden = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insert(item("com.example.mail/.Main", true));
            dao.insert(item("com.example.notes/.Main", false));
            return repo.getHiddenSet();
        }).get();

        assertEquals(Collections.singleton("com.example.mail/.Main"), hidden);
    }

    /**
     * queryAllAsync runs its consumer in one transaction with a write handle (MessageCallback), as
     * the desk and folder tasks that call it write through; a row inserted through it is stored.
     */
    @Test
    public void queryAllAsyncWritesThroughItsHandle() throws Exception {
        HomeMetadataRepository repo = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        HomeMetadataDao dao = (HomeMetadataDao) repo.store;
        List rows = Executors.newSingleThreadExecutor().submit(() -> {
            repo.queryAllAsync(handle -> ((MessageCallback) handle).insert(item("com.example.camera/.Main", false)), null);
            return dao.getAll();
        }).get();

        // Rows of earlier tests in this run may share the store.
        assertEquals(1, rows.stream().filter(r -> "com.example.camera/.Main".equals(((LauncherItemEntity) r).componentName)).count());
    }

    /**
     * saveMeta of a loaded row (as a folder rename saves it) writes the new label and keeps the
     * row's launcher style and owner, which the update binds as the insert does.
     */
    @Test
    public void saveMetaKeepsStyleAndOwner() throws Exception {
        HomeMetadataRepository repo = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        LauncherItemEntity saved = Executors.newSingleThreadExecutor().submit(() -> {
            LauncherItemEntity row = item("com.example.mail/.Main", false);
            row.launcherStyle = 6;
            row.owner = "desk";
            row.packageLabel = "Old";
            long id = ((HomeMetadataDao) repo.store).insert(row);
            LauncherItemEntity loaded = repo.getById(id);
            loaded.packageLabel = "New";
            repo.saveMeta(loaded, null);
            return repo.getById(id);
        }).get();

        assertEquals("New", saved.packageLabel);
        assertEquals(6, saved.launcherStyle);
        assertEquals("desk", saved.owner);
    }
}
