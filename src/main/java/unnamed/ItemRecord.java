package unnamed;

/**
 * A stored home item: its row id, the container it sits in, its kind and its metadata, plus the
 * component and user it launches. clone() gives a shallow copy that can be stored as a new row.
 */
public class ItemRecord implements Cloneable {
    public long id;
    public long parentId;
    public int kind;
    public LauncherItemEntity meta;
    public String componentName;
    public long userId;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
