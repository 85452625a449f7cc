package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter of the recycler list pages: holds the items, tells the page's item listener
 * when a row is attached to or detached from the list, and can be cleared and refreshed.
 */
public abstract class ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList();
    public ViewAttachListener itemListener;

    public void setItems(List newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }

    public void clearItems() {
        this.items.clear();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewAttachListener listener = this.itemListener;
        if (listener != null) {
            listener.onChildAttached(holder.itemView, holder.getBindingAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ViewAttachListener listener = this.itemListener;
        if (listener != null) {
            listener.onChildDetached(holder.itemView, holder.getBindingAdapterPosition());
        }
    }
}
