package com.lanravik.launcher.dna.style.type.alphabetical.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app lists' adapters (a category folder's list): the listener its item views report
 * taps and drags to, by adapter position.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told when an item view at a position is tapped or starts a drag. */
    public interface ItemListener {
        void onItemClick(View v, int position);

        void onItemDrag(View v, int position);
    }

    public ItemListener itemListener;

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }
}
