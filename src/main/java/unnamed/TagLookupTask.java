package unnamed;

/**
 * Background lookup of one app's label entry by key; the result goes to the callback.
 */
public final class TagLookupTask implements Runnable {
    public final AppLabelRepository repository;
    public final String key;
    public final Consumer3 callback;
    public final int kind;

    public TagLookupTask(AppLabelRepository repository, String key, Consumer3 callback, int kind) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        repository.loadLabel(key, callback);
    }
}
