package unnamed;

/** One entry of a history list: where it stands (parent, container, order), its scale and state. */
public class HistoryEntry {
    public long id;
    public int state;
    public long parentId;
    public long containerId;
    public long folderId;
    public int order;
    public float scaleX;
    public float scaleY;
}
