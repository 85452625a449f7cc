package unnamed;

/**
 * Merges consecutive list updates of the same kind before passing them on: adjacent inserts,
 * removals, or changes with the same payload become one call. flush sends what is pending.
 */
public final class BatchedUpdateCallback {
    private static final int NONE = 0;
    private static final int INSERT = 1;
    private static final int REMOVE = 2;
    private static final int CHANGE = 3;

    public final ListChangeCallback host;
    private int lastType = NONE;
    private int lastStart = -1;
    private int lastCount = -1;
    private Object lastPayload;

    public BatchedUpdateCallback(ListChangeCallback host) {
        this.host = host;
    }

    public void flush() {
        switch (lastType) {
            case INSERT:
                host.onInserted(lastStart, lastCount);
                break;
            case REMOVE:
                host.onRemoved(lastStart, lastCount);
                break;
            case CHANGE:
                host.onChanged(lastStart, lastCount, lastPayload);
                break;
            default:
                return;
        }
        lastPayload = null;
        lastType = NONE;
    }

    public void insert(int position, int count) {
        if (lastType == INSERT && position >= lastStart && position <= lastStart + lastCount) {
            lastCount += count;
            lastStart = Math.min(position, lastStart);
            return;
        }
        flush();
        lastStart = position;
        lastCount = count;
        lastType = INSERT;
    }

    public void remove(int position, int count) {
        if (lastType == REMOVE && lastStart >= position && lastStart <= position + count) {
            lastCount += count;
            lastStart = position;
            return;
        }
        flush();
        lastStart = position;
        lastCount = count;
        lastType = REMOVE;
    }

    public void move(int from, int to) {
        flush();
        host.onMoved(from, to);
    }

    public void change(int position, int count, Object payload) {
        if (lastType == CHANGE && !(position > lastStart + lastCount || position + count < lastStart || lastPayload != payload)) {
            int end = Math.max(lastStart + lastCount, position + count);
            lastStart = Math.min(position, lastStart);
            lastCount = end - lastStart;
            return;
        }
        flush();
        lastStart = position;
        lastCount = count;
        lastPayload = payload;
        lastType = CHANGE;
    }
}
