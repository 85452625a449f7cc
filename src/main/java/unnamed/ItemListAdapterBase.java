package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over ResultHolder4 items, whose code is the view type. Subclasses create and bind
 * the holders; prepareHolder runs before each bind.
 */
public abstract class ItemListAdapterBase extends RecyclerView.Adapter<BaseViewHolder> {
    public final ArrayList items = new ArrayList();

    /**
     * Null for an out-of-range position.
     */
    public ResultHolder4 getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return (ResultHolder4) items.get(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    // Like addItem, notifies nothing: the caller sends the range notification.
    public void removeItem(int position) {
        items.remove(position);
    }

    public void addItem(ResultHolder4 item) {
        items.add(item);
    }

    public void add(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Empties the list without notifying; the caller refills it and notifies once. */
    public void clearItems() {
        items.clear();
    }

    public void update(List newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public int getItemOffset() {
        return 0;
    }

    public abstract List getSectionTitles();

    public abstract int getSectionPosition(String key);

    public abstract BaseViewHolder onCreateHolder(int itemType, LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindHolder(BaseViewHolder holder, int position, ResultHolder4 item);

    public void prepareHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ResultHolder4 item = getItem(position);
        return item == null ? 0 : item.code;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(viewType, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        prepareHolder(holder, position);
        onBindHolder(holder, position, getItem(position));
    }
}
