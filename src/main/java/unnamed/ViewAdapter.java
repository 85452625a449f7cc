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

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /** The row at position, or null outside the list. */
    public ListItem getItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return (ListItem) this.items.get(position);
    }

    /** Takes the row at position out of the list. */
    public void removeItem(int position) {
        if (position >= 0 && position < this.items.size()) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** The position of the section row named name (a row whose data is that text), or -1. */
    public int positionOf(String name) {
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof ListItem && ((ListItem) item).data instanceof String && ((ListItem) item).data.equals(name)) {
                return i;
            }
        }
        return -1;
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
