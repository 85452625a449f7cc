package unnamed;

/**
 * The texts of a retro shell's row actions, never null.
 */
public final class RowLabels {
    public String reselect = "";
    public String addFavorite = "";
    public String clearFavorites = "";
}
