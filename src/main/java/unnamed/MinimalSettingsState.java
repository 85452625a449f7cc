package unnamed;

/**
 * The minimal-home settings as currently shown on the settings page (MinimalSettingsFragment),
 * which the preview (MinimalHomeScreenPreviewView) draws instead of the stored values: the top
 * widget spacing, whether the app list shows, the styled separator title (null when unstyled),
 * whether notifications and suggestions show, and the column choice not yet stored (null keeps
 * the stored one).
 */
public final class MinimalSettingsState {
    public final Integer gridSize;
    public final boolean compact;
    public final String fontName;
    public final boolean labelStyle;
    public final boolean layoutStyle;
    public final Integer columns;

    public MinimalSettingsState(int topSpacing, boolean showApps, String separatorTitle,
                                boolean showNotifications, boolean showSuggestions, Integer columns) {
        this.gridSize = topSpacing;
        this.compact = showApps;
        this.fontName = separatorTitle;
        this.labelStyle = showNotifications;
        this.layoutStyle = showSuggestions;
        this.columns = columns;
    }
}
