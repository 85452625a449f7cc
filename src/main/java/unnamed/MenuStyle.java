package unnamed;

/**
 * The labels of the retro launcher's item options menu. The settings page builds one from the
 * app's strings; DEFAULT stands in until then.
 */
public final class MenuStyle {
    public static final MenuStyle DEFAULT = new MenuStyle("Open", "Add to favorites", "Remove from favorites",
            "Move", "Assign key", "App shortcuts", "App info");

    public final String openLabel;
    public final String addFavoriteLabel;
    public final String removeFavoriteLabel;
    public final String moveLabel;
    public final String assignLabel;
    public final String shortcutsLabel;
    public final String appInfoLabel;

    public MenuStyle(String openLabel, String addFavoriteLabel, String removeFavoriteLabel, String moveLabel,
                     String assignLabel, String shortcutsLabel, String appInfoLabel) {
        this.openLabel = openLabel;
        this.addFavoriteLabel = addFavoriteLabel;
        this.removeFavoriteLabel = removeFavoriteLabel;
        this.moveLabel = moveLabel;
        this.assignLabel = assignLabel;
        this.shortcutsLabel = shortcutsLabel;
        this.appInfoLabel = appInfoLabel;
    }
}
