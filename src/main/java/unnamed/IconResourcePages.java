package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The app edit dialog's icon-pack picker list: the pack's matching drawable names (resources),
 * how many of them the grid shows so far (position), and the views the search updates.
 * IconEditHelper.bindResources shows them page by page as the grid scrolls.
 */
public final class IconResourcePages {
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final IconPackResourceAdapter adapter;
    public final CommonDialog dialog;
    public final ArrayList resources = new ArrayList();
    public int position;

    public IconResourcePages(TextView emptyText, RecyclerView recyclerView, IconPackResourceAdapter adapter, CommonDialog dialog) {
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
