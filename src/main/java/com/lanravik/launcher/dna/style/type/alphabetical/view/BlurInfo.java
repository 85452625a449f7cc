package com.lanravik.launcher.dna.style.type.alphabetical.view;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.model.data.bean.MinimalHostData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import azlist.AzEntry;
import minimallist.ItemData;
import minimallist.ItemList;
import librarystyle.AppLibraryStyle;
import executor.AsyncExecutor;
import unnamed.ThreadUtils;

/**
 * The minimal home's list: its pinned apps (the ItemList's rows) as labels in the library style.
 * A tap or long press goes to the item listener; while an app is editable a touch starts dragging
 * it, and a move is told to the state listener as a drop at its new place.
 */
public class BlurInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface DragCallback {
        void onStartDrag(RecyclerView.ViewHolder holder);

        void onItemDelete(RecyclerView.ViewHolder holder);
    }

    public interface StateListener {
        void onItemDrop(View ownView, int num);
    }

    public final ItemList items;
    public AppLibraryStyle style;
    public ItemListener itemListener;
    public DragCallback dragCallback;
    public StateListener stateListener;
    /** The row shown selected (its menu open), or -1. */
    public int selected = -1;

    public BlurInfo(ItemList items, AppLibraryStyle style) {
        this.items = items;
        this.style = style;
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setDragCallback(DragCallback callback) {
        dragCallback = callback;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void updateStyle(AppLibraryStyle style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public void select(int position) {
        int previous = selected;
        selected = position;
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    public void moveItem(int from, int to) {
        Collections.swap(items.getItems(), from, to);
        notifyItemMoved(from, to);
        if (stateListener != null) {
            stateListener.onItemDrop(null, to);
        }
    }

    /** The row is gone from the ItemList already; the list lets it go. */
    public void removeAt(int position) {
        notifyItemRemoved(position);
    }

    /** The synced apps become the pinned apps. */
    public void onCardsUpdated(List apps) {
        items.clear();
        for (Object app : apps) {
            items.add((LabelData) app);
        }
        notifyDataSetChanged();
    }

    /** The pinned apps are read again from MINIMAL_HOST (by rank), with their labels. */
    public void reload() {
        AsyncExecutor.disk.execute(() -> {
            List<MinimalHostData> rows = new ArrayList<>(DnaDatabase.getDatabase().minimalHostDao().getAll());
            rows.sort((a, b) -> Integer.compare(a.rank, b.rank));
            List<LabelData> labels = DnaDatabase.getDatabase().labelDao().getAll();
            List<LabelData> pinned = new ArrayList<>();
            for (MinimalHostData row : rows) {
                for (LabelData label : labels) {
                    if (label.appKey != null && label.appKey.equals(row.appKey)) {
                        pinned.add(label);
                        break;
                    }
                }
            }
            ThreadUtils.runOnMain(() -> onCardsUpdated(pinned));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setSingleLine();
        row.setGravity(Gravity.CENTER);
        row.setTextColor(style.textColor);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.itemHeight));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AzEntry entry = items.get(position);
        TextView row = (TextView) holder.itemView;
        final ItemData item = entry.data instanceof ItemData ? (ItemData) entry.data : null;
        row.setText(item == null ? "+" : item.getData().displayLabel());
        row.setActivated(position == selected);
        row.setOnClickListener(v -> {
            if (itemListener != null && item != null) {
                itemListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        row.setOnLongClickListener(v -> {
            if (itemListener != null && item != null) {
                itemListener.onItemLongClick(v, holder.getBindingAdapterPosition());
            }
            return true;
        });
        row.setOnTouchListener((v, event) -> {
            if (item != null && item.editable && dragCallback != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragCallback.onStartDrag(holder);
            }
            return false;
        });
    }
}
