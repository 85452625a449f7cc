package unnamed;

/**
 * The window-callback role that WindowContainerView lists as WindowCallbacks (a first-commit class of that name holds static Window.Callback forwarders). Nothing calls a member through it.
 */
public interface WindowCallbacks2 {
}
