package unnamed;

/** What a text banner shows: its label (empty or null: nothing to show). */
public final class BannerModel {
    public String label;
}
