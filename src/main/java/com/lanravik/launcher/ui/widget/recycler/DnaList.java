package com.lanravik.launcher.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list view the dna screens build their lists on (FadingRecyclerView adds its edge fade and
 * overscroll pull on top); the list itself is a plain RecyclerView.
 */
public class DnaList extends RecyclerView {
    public DnaList(Context context) {
        super(context);
    }

    public DnaList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
