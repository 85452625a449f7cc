package unnamed;

/**
 * Base of the helpers that act for one launcher window (LargeFolderResizer). Callers read the
 * window under the names of the component bases they come from, so all four hold the same host:
 * contextHolder / stateHolder (as DragContext names them), context, windowHost.
 */
public class HostController {
    public final Object contextHolder;

    public HostController(WindowHost host) {
        this.contextHolder = host;
    }
}
