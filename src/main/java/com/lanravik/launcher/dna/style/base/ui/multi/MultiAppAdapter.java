package com.lanravik.launcher.dna.style.base.ui.multi;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.LinkedHashSet;
import java.util.Set;

import model.ItemList;
import selector.ItemOperator;

/**
 * The rows of a multi-app selector: bucket headers and app rows with a check box. While
 * selectable, a tap on an app toggles it in the selection and the owner is told through the
 * selection listener and the item operator; commitSelection hands the selection to the
 * operator's batch action.
 */
public class MultiAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_APP = 1;
    /** The item operation reported when a tap selects an app, and when it deselects one. */
    public static final int OPERATE_SELECT = 1;
    public static final int OPERATE_DESELECT = 0;

    public interface OnSelectionListener {
        void onSelectionChanged();
    }

    public final ItemList data;
    public final LinkedHashSet<LabelData> selectedItems = new LinkedHashSet<>();
    public ItemOperator itemOperator;
    public OnSelectionListener selectionListener;
    public boolean selectable = true;

    public MultiAppAdapter(ItemList data) {
        this.data = data;
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setItemOperator(ItemOperator operator) {
        this.itemOperator = operator;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable && !selectedItems.isEmpty()) {
            clearSelection();
            notifyDataSetChanged();
        }
    }

    public Set<LabelData> getSelectedItems() {
        return selectedItems;
    }

    public void clearSelection() {
        selectedItems.clear();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /** Hands a copy of the selection to the operator's batch action. */
    @SuppressWarnings("unchecked")
    public void commitSelection() {
        if (itemOperator != null) {
            itemOperator.onBatchOperate(new LinkedHashSet<>(selectedItems));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isHeader(position) ? TYPE_HEADER : TYPE_APP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        View row;
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(context);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row = header;
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding / 2, padding, padding / 2);
            CheckBox check = new CheckBox(context);
            check.setClickable(false);
            check.setFocusable(false);
            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setPadding(padding, 0, 0, 0);
            layout.addView(check);
            layout.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row = layout;
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        if (!(item instanceof LabelData)) {
            ((TextView) holder.itemView).setText(String.valueOf(item));
            return;
        }
        final LabelData app = (LabelData) item;
        LinearLayout layout = (LinearLayout) holder.itemView;
        CheckBox check = (CheckBox) layout.getChildAt(0);
        TextView label = (TextView) layout.getChildAt(1);
        label.setText(TextUtils.isEmpty(app.customLabel) ? app.label : app.customLabel);
        check.setVisibility(selectable ? View.VISIBLE : View.GONE);
        check.setChecked(selectedItems.contains(app));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppClicked(holder.getBindingAdapterPosition(), app);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void onAppClicked(int position, LabelData app) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!selectable) {
            if (itemOperator != null) {
                itemOperator.onItemOperate(position, app, OPERATE_SELECT);
            }
            return;
        }
        boolean selected;
        if (selectedItems.contains(app)) {
            selectedItems.remove(app);
            selected = false;
        } else {
            selectedItems.add(app);
            selected = true;
        }
        notifyItemChanged(position);
        if (itemOperator != null) {
            if (selected) {
                itemOperator.onItemOperate(position, app, OPERATE_SELECT);
            } else {
                itemOperator.onItemCleared(position);
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }
}
