package unnamed;

/** The style editor of search-shell mode 6 (SearchShellView.createStyleEditor). */
public final class PreviewVariantStyleEditor implements StyleEditor {
}
