package com.lanravik.launcher.dna.style.type.alphabetical.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import minimallist.ItemData;
import minimallist.ItemLetter;
import minimallist.ItemList;
import librarystyle.AppLibraryStyle;
import azlist.AzEntry;

/**
 * The alphabet drawer's list: a letter header (type 0) or an app's label (type 2) per row of its
 * ItemList, sized and coloured by the library style.
 */
public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemList items;
    public AppLibraryStyle style;

    public LetterAdapter(ItemList items, AppLibraryStyle style) {
        this.items = items;
        this.style = style;
    }

    public void setLibraryStyle(AppLibraryStyle style) {
        this.style = style;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setSingleLine();
        row.setTextColor(style.textColor);
        row.setGravity(viewType == 0 ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == 0 ? style.headerHeight : style.itemHeight));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AzEntry entry = items.get(position);
        TextView row = (TextView) holder.itemView;
        if (entry.data instanceof ItemLetter) {
            row.setText(((ItemLetter) entry.data).getLetter());
        } else if (entry.data instanceof ItemData) {
            row.setText(((ItemData) entry.data).getData().displayLabel());
        } else {
            row.setText(null);
        }
    }
}
