package unnamed;

/** What merging a dropped item with another into a new folder works with. */
public final class FolderMergeCallback {
    public Object handler;
    public Object workspace;
    public LauncherItemEntity pageMeta;
    public Object activity;
    public Object container;
    public Object draggables;
    public Object dropTarget;
    public LauncherItemEntity targetMeta;
    public Object targetData;
}
