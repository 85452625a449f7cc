/*
 * When onError is called, disposes the handle of each AwaitAllNode in the array, in order,
 * whatever the error was.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements ThrowableConsumer {
    public final AwaitAllNode[] handles;

    public DisposeHandlersOnCancel(AwaitAllNode[] handles) {
        this.handles = handles;
    }

    @Override
    public void onError(Throwable cause) {
        this.disposeAll();
    }

    public final void disposeAll() {
        AwaitAllNode[] nodes = this.handles;
        int i = 0;

        // A node whose handle is null stops the loop with an exception, so handles earlier in the
        // array are already disposed and later ones are not.
        for (int count = nodes.length; i < count; ++i) {
            AwaitAllNode node = nodes[i];
            Disposable2 handle = node.handle;
            if (handle == null) {
                Logger5.throwUninitialized("handle");
                throw null;
            }

            handle.dispose();
        }

    }

    @Override
    public String toString() {
        // Joining the array into a string prints its type and identity hash, not the nodes it
        // holds.
        return "DisposeHandlersOnCancel[" + this.handles + ']';
    }
}
