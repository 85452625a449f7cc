package libraryadapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.type.alphabetical.view.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import executor.AsyncExecutor;
import unnamed.ThreadUtils;

/**
 * An open category of the app library: its title and the labels of its apps (LABEL_TABLE rows of
 * the category that are shown), one cell each. A tap hands the cell to the item listener's
 * onItemClick, a long press to its onItemDrag and then tells the action listener.
 */
public class CategoryAdapter extends ItemAdapter<RecyclerView.ViewHolder> {

    /** The category's name as its folder shows it. */
    public static class Title {
        public final CategoryData category;

        public Title(CategoryData category) {
            this.category = category;
        }

        public String getTitle() {
            return CategoryData.displayName(category);
        }
    }

    /** The category's app labels, in label order. */
    public static class Labels {
        public final List<LabelData> list = new ArrayList<>();

        public LabelData getLabel(int position) {
            return list.get(position);
        }

        public int size() {
            return list.size();
        }
    }

    public final int pageIndex;
    public final Title title;
    public final Labels labels = new Labels();
    public ActionCallback actionListener;

    public CategoryAdapter(int pageIndex, CategoryData data) {
        this.pageIndex = pageIndex;
        this.title = new Title(data);
        refresh();
    }

    public void setActionListener(ActionCallback listener) {
        actionListener = listener;
    }

    /** Reads the category's labels again on the disk thread and shows them. */
    public void refresh() {
        final int category = title.category.appCategory;
        AsyncExecutor.disk.execute(() -> {
            final List<LabelData> found = new ArrayList<>();
            for (LabelData label : DnaDatabase.getDatabase().labelDao().getAll()) {
                if (label.appCategory == category && label.enable) {
                    found.add(label);
                }
            }
            found.sort((a, b) -> a.displayLabel().compareToIgnoreCase(b.displayLabel()));
            ThreadUtils.runOnMain(() -> {
                labels.list.clear();
                labels.list.addAll(found);
                notifyDataSetChanged();
            });
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine();
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(labels.getLabel(position).displayLabel());
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemDrag(v, holder.getBindingAdapterPosition());
            }
            if (actionListener != null) {
                actionListener.onAction();
            }
            return true;
        });
    }
}
