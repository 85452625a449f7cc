package unnamed;

/** A grouped search-results load: the loader that asked for it and the progress view hidden once a group is in. */
public final class GroupLoadTask {
    public Object loader;
    public Object progress;
}
