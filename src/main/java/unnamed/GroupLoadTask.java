package unnamed;

// One grouped-results load: the loader whose page receives the groups, and the progress view
// hidden when they arrive.
public final class GroupLoadTask {
    public final Object loader;
    public final Object progress;

    public GroupLoadTask(Object loader, Object progress) {
        this.loader = loader;
        this.progress = progress;
    }
}
