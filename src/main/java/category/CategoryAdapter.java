package category;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import executor.AsyncExecutor;
import unnamed.ThreadUtils;

/**
 * The category settings' grid: the stored categories in their order, one name a cell. A tap asks
 * the menu listener for the category's menu; a long press starts dragging the cell.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCategoryMenuListener {
        void showCategoryMenu(CategoryData category, android.view.View view);
    }

    public interface OnDragStartListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }

    public final List<CategoryData> categories = new ArrayList<>();
    public OnCategoryMenuListener menuListener;
    public OnDragStartListener dragListener;

    /** Reads the categories on the disk thread and shows them once read. */
    public CategoryAdapter() {
        AsyncExecutor.disk.execute(() -> {
            List<CategoryData> stored = new ArrayList<>(DnaDatabase.getDatabase().categoryDao().getAll());
            stored.sort(Comparator.comparingInt(category -> category.orderIndex));
            ThreadUtils.runOnMain(() -> {
                categories.addAll(stored);
                notifyDataSetChanged();
            });
        });
    }

    public void setMenuListener(OnCategoryMenuListener listener) {
        menuListener = listener;
    }

    public void setDragListener(OnDragStartListener listener) {
        dragListener = listener;
    }

    public List<CategoryData> getCategories() {
        return categories;
    }

    public void moveItem(int from, int to) {
        notifyItemMoved(from, to);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryData category = categories.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(CategoryData.displayName(category));
        view.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.showCategoryMenu(category, v);
            }
        });
        view.setOnLongClickListener(v -> {
            if (dragListener != null) {
                dragListener.onDragStarted(holder);
            }
            return dragListener != null;
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
