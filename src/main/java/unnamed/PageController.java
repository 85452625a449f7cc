package unnamed;

/** The launcher's page controller: holds the host that binds its page models. */
public final class PageController {
    public PageModelHost host;
}
