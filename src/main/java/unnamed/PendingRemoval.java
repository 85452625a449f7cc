/*
 * Immutable pair of a ComponentBase2 and a TaskDispatcher, exposed as first and second.
 */
package unnamed;

public final class PendingRemoval {
    public final ComponentBase2 first;
    public final TaskDispatcher second;

    public PendingRemoval(ComponentBase2 model, TaskDispatcher dropTarget) {
        this.first = model;
        this.second = dropTarget;
    }


}
