package unnamed;

import java.util.List;

/**
 * Hands a repository load's rows on to the callback that asked (a batch load, kind 5); the other
 * arguments are not read.
 */
public final class TaskAdapter implements ListCallback {
    public final ListCallback target;

    public TaskAdapter(List request, ListCallback target, boolean unused, int kind) {
        this.target = target;
    }

    @Override
    public void onResult(List list) {
        target.onResult(list);
    }
}
