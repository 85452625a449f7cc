/*
 * RecyclerView adapter backed by an ArrayList of ListItem. The list supplies the item count and
 * each item's viewType, while subclasses create, configure and bind the holders.
 * onCreateViewHolder runs createItemHolder, configureHolder and onHolderCreated in that order. The
 * mutators change only the list and call no notify method. Bad indexes passed to the insert and
 * delete methods go to ViewHelper.reportIssue instead of throwing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class RecycleInfoAdapter extends RecyclerView.Adapter<ViewHolderBase> implements DrawerConfig {
    public ViewAttachListener attachListener;
    public final ArrayList recycleInfos = new ArrayList();

    @Override
    public final int getItemCount() {
        return recycleInfos.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every entry is cast to ListItem; an out-of-range position throws from ArrayList.
        return ((ListItem) recycleInfos.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int i) {
        // getRecycleInfo returns null for a bad position, so bindItem can receive null.
        bindItem(viewHolder, i, getRecycleInfo(i));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        ViewHolderBase createItemHolder = createItemHolder(viewGroup, i, layoutInflater);
        configureHolder(createItemHolder, i);
        onHolderCreated(createItemHolder);
        return createItemHolder;
    }

    public abstract void bindItem(ViewHolderBase viewHolderBase, int i, ListItem recycleInfo);

    public abstract ViewHolderBase createItemHolder(ViewGroup viewGroup, int i, LayoutInflater layoutInflater);

    public abstract void configureHolder(ViewHolderBase viewHolderBase, int i);

    /**
     * Optional hook, run after configureHolder; the default does nothing.
     */
    public void onHolderCreated(ViewHolderBase viewHolderBase) {
    }

    public final void addRecycleInfo(int pos, ListItem info) {
        // pos may equal the size, which appends at the end; anything outside 0..size is only
        // reported.
        if (pos >= 0 && pos <= recycleInfos.size()) {
            recycleInfos.add(pos, info);
        } else {
            ViewHelper.reportIssue("out of index: addRecycleInfo");
        }
    }

    /** The item at i, or null when i is out of range. */
    public final ListItem getItem(int i) {
        return i >= 0 && i < recycleInfos.size() ? (ListItem) recycleInfos.get(i) : null;
    }

    public final void add(ListItem recycleInfo) {
        recycleInfos.add(recycleInfo);
    }

    public final void clear() {
        recycleInfos.clear();
    }

    public final void deleteRecycleInfo(int i) {
        ArrayList recycleInfos = this.recycleInfos;
        if (i < 0 || i >= recycleInfos.size()) {
            ViewHelper.reportIssue(ConcatHelpers.buildIntString(i, "out of index: deleteRecycleInfo: ", " ").append(recycleInfos.size()).toString());
        } else {
            recycleInfos.remove(i);
        }
    }

    public final void deleteRecycleInfo2(int i) {
        // Removes two adjacent entries, i and i+1; with 5 items, i may be 0 through 3.
        if (i < 0 || i + 2 > recycleInfos.size()) {
            ViewHelper.reportIssue("out of index: deleteRecycleInfo2");
            return;
        }
        ArrayList infos = recycleInfos;
        // Clearing the subList removes both entries in one shift of the backing list.
        infos.subList(i, i + 2).clear();
    }

    public final ListItem getRecycleInfo(int position) {
        ArrayList recycleInfos = this.recycleInfos;
        // An empty list or an out-of-range position gives null, as getItem does.
        if (recycleInfos != null && !recycleInfos.isEmpty() && position >= 0 && position < recycleInfos.size()) {
            return (ListItem) recycleInfos.get(position);
        }
        return null;
    }
}
