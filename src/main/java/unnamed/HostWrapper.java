package unnamed;

/**
 * Wraps the classic home view for the tasks that work on it.
 */
public final class HostWrapper {
    public final ClassicHomeView homeView;

    public HostWrapper(ClassicHomeView homeView) {
        this.homeView = homeView;
    }
}
