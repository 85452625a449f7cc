package unnamed;

/** What the theme preview page reports to its host; the page drops it when it is detached. */
public interface ThemeCallbacks {
}
