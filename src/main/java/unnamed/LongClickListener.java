package unnamed;

/**
 * The long-press target a list row's LinearListContainer keeps (setLongClickable): the row's
 * adapter and holder, and a kind telling the adapters apart (ReorderAppAdapter passes 2).
 */
public final class LongClickListener implements TouchListener {
    public final Object adapter;
    public final Object holder;
    public final int kind;

    public LongClickListener(Object adapter, Object holder) {
        this(adapter, holder, 0);
    }

    public LongClickListener(Object adapter, Object holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }
}
