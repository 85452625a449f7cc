package unnamed;

/**
 * A view that re-reads its theme colours when applyTheme is called.
 */
public interface ThemeAware {
    void applyTheme();
}
