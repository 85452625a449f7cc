package com.lanravik.launcher.setting.dock;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told about a drag-to-reorder: when an item is picked up (onSelected, with its holder) and each
 * move of it from one position to another.
 */
public interface ItemDragListener {
    void onSelected(RecyclerView.ViewHolder viewHolder);

    void onMove(int fromPosition, int toPosition);
}
