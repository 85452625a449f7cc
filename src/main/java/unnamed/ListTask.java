package unnamed;

import java.util.List;

/**
 * A loaded list handed to its owner's main-thread step, by kind. 25: TaggedHolder2 25's key lookup
 * for SearchResultsFragment2 (owner.secondary the fragment, owner.size the query revision): the
 * results replace the list unless a newer query was submitted since, as ClearQueryRunnable does
 * for an empty one, at most maxResults of them when it is set. Kinds 11, 15 and 22 (TaggedWrapper2
 * 6, SwitchingCallback 15, ColorQuantizer's default) belong to owner kinds nothing builds, so
 * they have no step here.
 */
public final class ListTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final List list;
    public final Object extra;
    public final List extraList;

    public ListTask(int kind, Object owner, List list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.extra = null;
        this.extraList = null;
    }

    public ListTask(Object owner, Object extra, List list, List extraList, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.extra = extra;
        this.extraList = extraList;
    }

    @Override
    public final void run() {
        if (kind != 25) {
            return;
        }
        TaggedHolder2 holder = (TaggedHolder2) owner;
        SearchResultsFragment2 fragment = (SearchResultsFragment2) holder.secondary;
        if (fragment.queryRevision != holder.size || fragment.adapter == null) {
            return;
        }
        AppLibraryAdapter adapter = fragment.adapter;
        adapter.clear();
        int count = list == null ? 0 : list.size();
        if (fragment.maxResults > 0) {
            count = Math.min(count, fragment.maxResults);
        }
        for (int i = 0; i < count; i++) {
            adapter.insertLabel((LauncherAppItem) list.get(i));
        }
        adapter.notifyDataSetChanged();
    }
}
