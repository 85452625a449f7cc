package com.lanravik.launcher.dna.style.base.ui.cate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadUtils;

/**
 * The app library's grid: one cell (CategoryGroupItemView: icon and name) per enabled category,
 * in the categories' order. A tap opens the category through the listener.
 */
public class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AppGridListener {
        void openCategory(int pageIndex, CategoryData data);

        void onLabelClick(View v, LabelData label);
    }

    public final List<CategoryData> categories = new ArrayList<>();
    public AppGridListener listener;
    public RecyclerView recyclerView;

    public void setListener(AppGridListener listener) {
        this.listener = listener;
    }

    /** Reads the enabled categories again (call off the main thread) and shows them. */
    public void reload() {
        final List<CategoryData> found = new ArrayList<>();
        for (CategoryData category : DnaDatabase.getDatabase().categoryDao().getAll()) {
            if (category.enable) {
                found.add(category);
            }
        }
        found.sort((a, b) -> Integer.compare(a.orderIndex, b.orderIndex));
        ThreadUtils.runOnMain(() -> {
            categories.clear();
            categories.addAll(found);
            notifyDataSetChanged();
        });
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void scrollTo(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CategoryGroupItemView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryData category = categories.get(position);
        CategoryGroupItemView cell = (CategoryGroupItemView) holder.itemView;
        cell.nameView.setText(CategoryData.displayName(category));
        int iconId = TextUtils.isEmpty(category.icon) ? 0
                : App.getApp().getResources().getIdentifier(category.icon, "drawable", App.getApp().getPackageName());
        cell.iconView.setImageResource(iconId);
        cell.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.openCategory(index, categories.get(index));
            }
        });
    }
}
