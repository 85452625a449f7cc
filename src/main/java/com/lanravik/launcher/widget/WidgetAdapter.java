package com.lanravik.launcher.widget;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.data.WidgetCardLayoutInfo;

/**
 * Binds a widget card row of the widget page: the widget's icon and label, its remove and resize
 * actions and the handle that picks the card up; each goes to the listener with the row's holder
 * or position.
 */
public class WidgetAdapter extends ItemViewBinder<WidgetCardLayoutInfo, RecyclerView.ViewHolder> {
    public WidgetActionListener listener;

    public void a(WidgetActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new WidgetViewHolder(inflater.inflate(R.layout.widget_manage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, WidgetCardLayoutInfo item) {
        final WidgetViewHolder holder = (WidgetViewHolder) viewHolder;
        WidgetCardLayoutInfo info = item;
        holder.icon.setImageDrawable(info.icon);
        // The name typed in the resize panel wins over the provider's label.
        holder.label.setText(info.customLabel == null || info.customLabel.isEmpty() ? info.label : info.customLabel);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRemove(holder.getAdapterPosition());
            }
        });
        holder.resize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onResize(holder.getAdapterPosition());
            }
        });
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onDragEnd(holder);
                }
                return false;
            }
        });
    }

    public static class WidgetViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final View actionsLayout;
        public final View remove;
        public final View resize;
        public final View dragHandle;

        public WidgetViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.widget_icon);
            label = itemView.findViewById(R.id.widget_label);
            actionsLayout = itemView.findViewById(R.id.widget_actions);
            remove = itemView.findViewById(R.id.widget_remove);
            resize = itemView.findViewById(R.id.widget_resize);
            dragHandle = itemView.findViewById(R.id.widget_drag_handle);
        }
    }
}
