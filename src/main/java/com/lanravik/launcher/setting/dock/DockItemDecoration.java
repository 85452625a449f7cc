package com.lanravik.launcher.setting.dock;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

/** The space between the dock row's icons. */
public class DockItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int space = DensityUtils.dpToPx(8);
        outRect.set(space, 0, space, 0);
    }
}
