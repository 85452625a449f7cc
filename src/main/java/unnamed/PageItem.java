package unnamed;

/**
 * The page a launcher presenter works for; endIcon, when set, shows the page's loading state.
 */
public class PageItem {
    public EndIconHost endIcon;
}
