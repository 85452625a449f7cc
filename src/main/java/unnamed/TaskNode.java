package unnamed;

import java.util.ArrayList;

/**
 * One position in the layout graph (a run's start, end, baseline or size). It waits on its
 * targets and, once resolved, tells its dependencies.
 */
public class TaskNode implements TaskEdge {
    public final ConstraintWidgetState owner;
    /** Nodes this one waits on. */
    public ArrayList<TaskNode> targets = new ArrayList<>();
    /** Nodes and runs told when this one resolves. */
    public ArrayList<TaskEdge> dependencies = new ArrayList<>();
    public int margin;
    public int marginFactor = 1;
    public CallbackChain marginDependency;
    public int value;
    public boolean resolved;
    public boolean readyToSolve;
    /** When set, the owning run works out this node's value itself. */
    public boolean delegateToRun;
    public int priority;

    public TaskNode(ConstraintWidgetState owner) {
        this.owner = owner;
    }

    /** Resolves once to value; later calls are ignored. */
    public void onFinished(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (TaskEdge dependency : this.dependencies) {
            dependency.update(dependency);
        }
    }

    /**
     * Called when a target resolved. Once every target has, the node either hands over to its run
     * or takes its single position target's value plus the margin (or the factor times the size it
     * depends on).
     */
    @Override
    public void update(TaskEdge node) {
        for (TaskNode target : this.targets) {
            if (!target.resolved) {
                return;
            }
        }
        this.readyToSolve = true;
        if (this.delegateToRun) {
            this.owner.update(this);
            return;
        }
        TaskNode target = null;
        int count = 0;
        for (TaskNode candidate : this.targets) {
            if (!(candidate instanceof CallbackChain)) {
                target = candidate;
                count++;
            }
        }
        if (target != null && count == 1 && target.resolved) {
            if (this.marginDependency != null) {
                if (!this.marginDependency.resolved) {
                    return;
                }
                this.margin = this.marginFactor * this.marginDependency.value;
            }
            onFinished(target.value + this.margin);
        }
    }

    public void clear() {
        this.targets.clear();
        this.dependencies.clear();
        this.resolved = false;
        this.value = 0;
        this.readyToSolve = false;
        this.delegateToRun = false;
    }
}
