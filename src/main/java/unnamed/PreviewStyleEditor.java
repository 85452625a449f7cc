package unnamed;

/** The style editor of search-shell mode 5 (SearchShellView.createStyleEditor). */
public final class PreviewStyleEditor implements StyleEditor {
}
