package unnamed;

/**
 * A row of the gesture action picker (GestureMenuAdapter.buildItems, shown by MixedRowAdapter
 * mode 3): type 1 is a category header, type 2 an action whose value is the gesture action id.
 */
public final class GestureActionRow {
    public final int type;
    public final int value;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final boolean opensPage;

    public GestureActionRow(int type, int value, int iconRes, String title, String subtitle, boolean opensPage) {
        this.type = type;
        this.value = value;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.opensPage = opensPage;
    }
}
