package unnamed;

import com.lanravik.adapter.databse.detail.label.LabelRepository;
import com.lanravik.adapter.databse.detail.label.alphabet.AlphabetRepository;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The repositories made so far (primary) and the factory of each repository class (secondary),
 * read by LauncherDatabase.getRepository.
 */
public final class RepositoryRegistry {
    public static final TaggedHolder3 registry;

    static {
        ConcurrentHashMap<Class<?>, Object> repositories = new ConcurrentHashMap<>();
        ConcurrentHashMap<Class<?>, RepositoryFactory> factories = new ConcurrentHashMap<>();
        factories.put(AppLabelRepository.class, AppLabelRepository::new);
        factories.put(HomeMetadataRepository.class, HomeMetadataRepository::new);
        factories.put(AppCategoryStore.class, AppCategoryStore::new);
        factories.put(AppIconCache.class, AppIconCache::new);
        factories.put(IconPackVersionStore.class, IconPackVersionStore::new);
        factories.put(ShortcutDao.class, ShortcutDao::new);
        factories.put(BackgroundWorker.class, BackgroundWorker::new);
        factories.put(ListenerStore.class, ListenerStore::new);
        factories.put(AlphabetRepository.class, AlphabetRepository::new);
        factories.put(AppIconStore.class, AppIconStore::new);
        factories.put(LabelRepository.class, LabelRepository::new);
        factories.put(SearchIndexSync.class, SearchIndexSync::new);
        factories.put(PackageEvents.class, PackageEvents::new);
        factories.put(AppCategoryListener.class, AppCategoryListener::new);
        factories.put(EntryDao.class, EntryDao::new);
        registry = new TaggedHolder3(13, repositories, factories);
    }

    private RepositoryRegistry() {
    }
}
