// Kind 20 of TaskRunnable8, moved out of it: another version's connection opener (reads ConnectionAction and a ConnectionTask(controller, action, 2) form, which this version lacks); nothing in this version builds this kind (`grep -rn "new TaskRunnable8(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable8Kind20 {
    public final void run() {
        switch (this.kind) {
            case 20: {
                final ConnectionController controller = (ConnectionController) this.payload;
                // The pending connection becomes active and is cleared before the open is
                // dispatched.
                controller.activeConnection = controller.pendingConnection;
                controller.pendingConnection = null;
                final ConnectionAction action = new ConnectionAction(controller, 1);
                controller.dispatch(new ConnectionTask(controller, action, 2), "fireOpenConnection");
                break;
            }
        }
    }
}
