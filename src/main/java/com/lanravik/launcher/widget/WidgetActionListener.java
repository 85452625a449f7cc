package com.lanravik.launcher.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The widget card actions of the widget page: remove or resize the card at a position, and pick
 * the card up for dragging (its drag handle).
 */
public interface WidgetActionListener {
    void onRemove(int position);

    void onResize(int position);

    void onDragEnd(RecyclerView.ViewHolder viewHolder);
}
