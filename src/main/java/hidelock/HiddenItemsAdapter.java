package hidelock;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.List;

import executor.AsyncExecutor;
import unnamed.ThreadUtils;

/**
 * The hide-lock manage screen's list: the apps that are hidden, then those that are locked, one
 * label a row. The labels are read on the disk thread and shown once read.
 */
public class HiddenItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LabelData> items = new ArrayList<>();

    public HiddenItemsAdapter() {
        AsyncExecutor.disk.execute(() -> {
            List<LabelData> labels = new ArrayList<>(DnaDatabase.getDatabase().labelDao().searchAppsIsHide("use_hide"));
            labels.addAll(DnaDatabase.getDatabase().labelDao().searchAppsIsLock("use_locked"));
            ThreadUtils.runOnMain(() -> {
                items.addAll(labels);
                notifyDataSetChanged();
            });
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).displayLabel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
