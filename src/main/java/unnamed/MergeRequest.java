package unnamed;

/** What a drop that merges items into a stack or folder works with. */
public final class MergeRequest {
    public Object engine;
    public Object store;
    public LauncherItemEntity meta;
    public Object activity;
    public Object container;
    public Object stack;
    public Object appContainer;
    public LauncherItemEntity targetMeta;
    public Object parcelable;
}
