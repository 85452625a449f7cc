package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The batch app picker's list state (BatchActionWindow.controller): the stored entries of the
 * picker's owner (items), those still to be resolved to their apps and selected in the window
 * (pending), and the load state (logger; level 0 is idle, so refresh runs at once).
 */
public final class BatchActionController {
    public final WindowHost host;
    public BatchActionWindow owner;
    public ArrayList items = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final LogFactory logger = new LogFactory(0);
    /** The pick list's rows, the rows picked so far, and who is told of each pick. */
    public ViewAdapter listStore;
    public final HashSet selectedItems = new HashSet();
    public Listener listener;

    /** Told when a row of the pick list is checked or unchecked. */
    public interface Listener {
        void onItemChecked(LauncherAppItem app, boolean checked);
    }

    public BatchActionController(WindowHost host) {
        this.host = host;
    }

    /** Queues every stored entry again; the window's load step (BackgroundTask 21) resolves them. */
    public void refresh() {
        pending.clear();
        pending.addAll(items);
    }

    /**
     * The pick list in the window's host: a row for each app, checked while it is picked, where a
     * tap is RegexCompiler 11's and each pick goes to the window. An app the window has already
     * selected keeps that instance, so unpicking it takes it off the window's stack.
     */
    public void showApps(List apps) {
        listener = owner::setItemSelected;
        HashMap picked = new HashMap();
        for (Object app : owner.selectedItems) {
            picked.put(((AppInfo) app).getDataKey(), app);
        }
        ArrayList rows = new ArrayList();
        selectedItems.clear();
        for (Object app : apps) {
            ListItem row = new ListItem(Integer.MIN_VALUE, picked.getOrDefault(((AppInfo) app).getDataKey(), app));
            if (row.data != app) {
                selectedItems.add(row);
            }
            rows.add(row);
        }
        RegexCompiler onTap = new RegexCompiler(11, this);
        listStore = new ViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CheckBox box = new CheckBox(parent.getContext());
                box.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(box) {
                };
                box.setOnClickListener(view -> onTap.onChildAttached(view, holder.getBindingAdapterPosition()));
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ListItem row = getItem(position);
                ((CheckBox) holder.itemView).setText(((LauncherAppItem) row.data).getLabel());
                ((CheckBox) holder.itemView).setChecked(selectedItems.contains(row));
            }
        };
        listStore.setItems(rows);
        RecyclerView list = new RecyclerView((Context) host);
        list.setLayoutManager(new LinearLayoutManager((Context) host));
        list.setAdapter(listStore);
        owner.binding.container.removeAllViews();
        owner.binding.container.addView(list, -1, -1);
    }
}
