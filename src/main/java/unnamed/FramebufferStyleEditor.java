package unnamed;

/** The style editor of search-shell mode 3 (SearchShellView.createStyleEditor). */
public final class FramebufferStyleEditor implements StyleEditor {
}
