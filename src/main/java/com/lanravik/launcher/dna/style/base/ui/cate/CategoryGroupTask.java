package com.lanravik.launcher.dna.style.base.ui.cate;

import android.view.View;
import android.view.ViewGroup;

// A merged callback class; kind picks the job. Kind 18 shows
// a newly opened category group on top of its parent; kind 19 closes it: the group view leaves
// its parent and the category view forgets it.
public final class CategoryGroupTask implements Runnable {
    public final CategoryView owner;
    public final View groupView;
    public final Object third;
    public final int kind;

    public CategoryGroupTask(CategoryView owner, View groupView, Object third, int kind) {
        this.owner = owner;
        this.groupView = groupView;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                groupView.setVisibility(View.VISIBLE);
                groupView.bringToFront();
                return;
            default:
                ((ViewGroup) third).removeView(groupView);
                owner.groupViewRef = null;
        }
    }
}
