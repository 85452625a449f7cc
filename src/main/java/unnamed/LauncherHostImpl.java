package unnamed;

/** The launcher host of the app library: the registry of its pages. */
public class LauncherHostImpl {
    public final PageRegistry pages;

    public LauncherHostImpl(PageRegistry pages) {
        this.pages = pages;
    }
}
