package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Lists search results in groups: each group is its key (the header) followed by its items. */
public abstract class ResultsAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();

    public void insertGroup(String key, List list) {
        items.add(key);
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
