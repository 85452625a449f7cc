package unnamed;

/**
 * One row of a recycler list (RecycleInfoAdapter and the other list adapters): viewType picks the
 * row's holder, data is what the row shows (an app, a label, a header text, a widget entry).
 */
public class ListItem {
    public int viewType;
    public Object data;

    public ListItem() {
    }

    public ListItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
