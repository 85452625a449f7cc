/*
 * A fading RecyclerView whose top and bottom fade values can be animated between a start pair and
 * a target pair. setTarget must come first: it copies the current fadeTop and fadeBottom into
 * maxOffset and viewTop as the start, and stores the targets. interpolateTo then blends linearly.
 * For example, fadeTop 100 with target 40 at percent 0.5 gives 100 + (40 − 100) × 0.5 = 70.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import android.content.Context;

import com.lanravik.launcher.base.ui.FadingRecyclerView;

public class AppListView extends FadingRecyclerView {

    public int inset;

    public AppListView(Context context) {
        super(context);
    }

    /**
     * At percent 0 the values equal the start snapshot and at 1 the targets. Results are truncated
     * to int and no redraw is requested here.
     */
    public void interpolateTo(float percent) {
        fadeTop = (int) (maxOffset + (minOffset - maxOffset) * percent);
        fadeBottom = (int) (viewTop + (viewLeft - viewTop) * percent);
    }

    public void setTarget(int min, int max) {

        maxOffset = fadeTop;
        viewTop = fadeBottom;
        minOffset = min;
        viewLeft = max;
    }

    /**
     * This sets both fade values directly and redraws.
     */
    public void setCurrentPosition(int offset, int view) {
        fadeTop = offset;
        fadeBottom = view;
        invalidate();
    }

    public int getInset() {
        return inset;
    }

    public void setInset(float v) {
        inset = (int) v;
    }
}
