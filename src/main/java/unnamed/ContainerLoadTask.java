package unnamed;

/**
 * Loads the home_metadata rows of one container off the caller's thread and hands them to the
 * callback. Kind 2: HomeMetadataRepository.loadByContainer.
 */
public final class ContainerLoadTask implements Runnable {
    public final int kind;
    public final HomeMetadataRepository repository;
    public final long containerId;
    public final ListCallback callback;

    public ContainerLoadTask(HomeMetadataRepository repository, long containerId, ListCallback callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.containerId = containerId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
            default:
                this.callback.onResult(((HomeMetadataDao) this.repository.store).findByContainer(this.containerId));
                return;
        }
    }
}
