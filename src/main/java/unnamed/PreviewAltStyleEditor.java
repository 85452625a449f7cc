package unnamed;

/** The style editor of search-shell mode 8 (SearchShellView.createStyleEditor). */
public final class PreviewAltStyleEditor implements StyleEditor {
}
