package unnamed;

/** What appending dropped items to a folder works with. */
public final class FolderAppendCallback {
    public Object handler;
    public Object workspace;
    public Object activity;
    public Object draggables;
    public Object dropTarget;
    public Object container;
    public Object targetItem;
}
