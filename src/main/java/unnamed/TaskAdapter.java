package unnamed;

import java.util.List;

/**
 * Hands a repository load's rows on to the callback that asked: kind 0 a range load (with the
 * repository it came from), kind 5 a batch load for the given request list.
 */
public final class TaskAdapter implements ListCallback {
    public final int kind;
    public final ListCallback target;
    public final Object source;
    public final List request;

    public TaskAdapter(int kind, ListCallback target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.request = null;
    }

    public TaskAdapter(List request, ListCallback target, boolean unused, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = null;
        this.request = request;
    }

    @Override
    public void onResult(List list) {
        target.onResult(list);
    }
}
