package unnamed;

/** The editor of one search-shell style mode; SearchShellView.createStyleEditor picks it by mode. */
public interface StyleEditor {
}
