package unnamed;

import android.view.View;

/**
 * The long-press target a list row's LinearListContainer keeps (setLongClickable): the row's
 * adapter and holder, and a kind telling the adapters apart (ReorderAppAdapter passes 2). Kind 0
 * (NotificationListAdapter) is also the row's click: it hands the tap to the adapter's listener.
 */
public final class LongClickListener implements TouchListener, View.OnClickListener {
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
        if (kind == 0) {
            // A notification list row: a tap on it goes to the adapter's listener (onDragStart).
            ((BaseViewHolder) holder).itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        DragListener listener = ((NotificationListAdapter) adapter).listener;
        if (listener != null) {
            listener.onDragStart(view, ((BaseViewHolder) holder).adapterPosition());
        }
    }
}
