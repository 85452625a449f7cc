package unnamed;

/** The model of a checkable settings row: its title and the value it stands for. */
public final class CheckableItemModel {
    public final String title;
    public final int value;
    public boolean checked;

    public CheckableItemModel(String title, int value) {
        this.title = title;
        this.value = value;
    }
}
