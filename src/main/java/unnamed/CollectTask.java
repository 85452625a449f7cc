package unnamed;

/**
 * Background step of a list reload: kind 1 asks the label repository for all apps, delivered
 * to the update.
 */
public final class CollectTask implements Runnable {
    public final int kind;
    public final ListUpdate update;
    public final AppLabelRepository repository;

    public CollectTask(int kind, ListUpdate update, AppLabelRepository repository) {
        this.kind = kind;
        this.update = update;
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.requestAll(update);
    }
}
