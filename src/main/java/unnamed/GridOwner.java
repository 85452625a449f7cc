package unnamed;

/**
 * Something that owns a grid; gridHelper lays out its cells.
 */
public class GridOwner {
    public Object gridHelper;

    public GridOwner(Object gridHelper) {
        this.gridHelper = gridHelper;
    }
}
