package unnamed;

/**
 * The view delegate that a window gets before its module is made; the module factory receives
 * its host.
 */
public final class ViewDelegateHolder extends ViewDelegate {
    public ViewDelegateHolder(WindowHost host) {
        super(host);
    }
}
