package unnamed;

/** The style editor of search-shell mode 7 (SearchShellView.createStyleEditor). */
public final class RetroStyleEditor implements StyleEditor {
}
