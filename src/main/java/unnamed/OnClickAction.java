package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click on an app row of the notification list (rows of the given type): kind 2 opens the row's
 * app, through the app lock as the other app rows do.
 */
public final class OnClickAction implements View.OnClickListener {
    public final NotificationListAdapter adapter;
    public final int type;
    public final int kind;

    public OnClickAction(NotificationListAdapter adapter, int type, int kind) {
        this.adapter = adapter;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView list = adapter.recyclerView;
        RecyclerView.ViewHolder holder = list == null ? null : list.findContainingViewHolder(view);
        ResultHolder4 item = holder == null ? null : adapter.getItem(holder.getBindingAdapterPosition());
        if (kind == 2 && item != null && item.data instanceof AppInfo) {
            AppUtils5.launchAppWithLock(adapter.context, view, (AppInfo) item.data);
        }
    }
}
