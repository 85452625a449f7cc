package unnamed;

import java.util.List;

/** Writes edited desk items back through the home repository, then runs what follows the edit. */
public final class ChosenMethod {
    public final HomeMetadataRepository repository;

    public ChosenMethod(HomeMetadataRepository repository) {
        this.repository = repository;
    }

    /** Saves the items; once stored, the holder's pending step runs. */
    public void apply(List<LauncherItemEntity> items, ContainerHolder next) {
        repository.updateItems(items, next::runPending);
    }

    public void apply(LauncherItemEntity item, Callback2 done) {
        repository.update(item, done);
    }
}
