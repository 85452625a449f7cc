package unnamed;

/**
 * The start/stop token of a work item: a spec made for a work id carries that id in info. As a
 * reward feature's config (MultiTypeHelper), target is its FeatureKind and payload its store.
 */
public final class TaskSpec {
    public final Info info;
    public Object target;
    public Object payload;

    public TaskSpec(String workId) {
        this.info = new Info(workId);
    }

    /**
     * The start/stop token of one generation of a work item: info carries its work id, key the
     * full (id, generation) key it is registered under.
     */
    public TaskSpec(WorkGenerationalId key) {
        this(key.workSpecId);
        this.key = key;
    }

    /** Set only for specs made from a WorkGenerationalId. */
    public WorkGenerationalId key;

    public static final class Info {
        public final String id;

        public Info(String id) {
            this.id = id;
        }
    }
}
