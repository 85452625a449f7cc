package com.lanravik.launcher.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.setting.dock.ItemDragListener;

/**
 * Drag-to-reorder of the widget cards: cards move up and down (no swipe); picking a card up and
 * each move go to the listener. Drags start from the card's own handle (ItemTouchHelper.startDrag),
 * not from a long press.
 */
public class WidgetDragCallback extends ItemTouchHelper.Callback {
    public final ItemDragListener listener;

    public WidgetDragCallback(ItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            listener.onSelected(viewHolder);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
