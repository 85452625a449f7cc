/*
 * A task node that takes priority 2 for a WidgetAnchor state and 3 otherwise, and resolves just
 * once.
 */
package unnamed;


public class CallbackChain extends TaskNode {
    public int wrapValue;

    public CallbackChain(ConstraintWidgetState widgetState) {
        super(widgetState);
        if ((widgetState instanceof WidgetAnchor)) {
            this.priority = 2;
        } else {
            this.priority = 3;
        }
    }

    @Override
    public final void onFinished(int value) {
        // Repeat calls return early, so the first value stays and dependents update only once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (TaskEdge taskEdge : this.dependencies) {
            taskEdge.update(taskEdge);
        }
    }
}
