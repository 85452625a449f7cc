/*
 * Shows a row of dot views with at most one marked selected. setIndicatorCount adds or removes dot
 * children and links them into a horizontal ConstraintLayout chain. The selected dot is tracked in
 * selectedIndex and moved either by setAdapter(int) or by the scroll listener that
 * setAdapter(RecyclerView) installs. Selection is shown only through each dot's selected state,
 * which the dot background selector draws.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

public class BoxIndicator extends ConstraintLayout {

    private int indicatorSize;
    /**
     * Starts at 0 and is shared by both setAdapter overloads and setIndicatorCount.
     */
    private int selectedIndex;
    /**
     * Width and height in pixels of every dot, read once in init.
     */
    private int dotSize;

    public BoxIndicator(Context context) {
        this(context, null, 0);
    }

    public BoxIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        dotSize = getResources().getDimensionPixelSize(R.dimen.box_indicator_dot_size);
    }

    public void setIndicatorSize(int size) {
        this.indicatorSize = size;
    }

    public void setAdapter(int curIndex) {
        // Repeated or out-of-range indices are ignored, including any index when there are no
        // dots. The new dot is selected before the old one is cleared.
        if (curIndex == selectedIndex) return;
        if (curIndex < 0 || curIndex >= getChildCount()) return;

        getChildAt(curIndex).setSelected(true);

        getChildAt(selectedIndex).setSelected(false);
        selectedIndex = curIndex;
    }

    public void setAdapter(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: offset 300, extent 400, range 1200 and 3 dots give (300 + 200) / 1200 *
                // 3 = 1.25, so index 1. A zero range makes the float division infinite or NaN,
                // which the cast turns into Integer.MAX_VALUE or 0.
                int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                int scrollRange = recyclerView.computeHorizontalScrollExtent();
                int range = recyclerView.computeHorizontalScrollRange();

                // the dot under the center of the visible area becomes the selected one
                int index = (int) ((scrollOffset + scrollRange / 2) * 1f / range * getChildCount());
                com.a.a.f.i("FeedsBannerIndicator_onScrollStateChanged index: " + index);

                // Same guards as setAdapter(int), so an index computed past the last dot changes
                // nothing.
                if (index == selectedIndex) return;
                if (index < 0 || index >= getChildCount()) return;

                getChildAt(index).setSelected(true);

                getChildAt(selectedIndex).setSelected(false);
                selectedIndex = index;
            }
        });
    }

    public void setIndicatorCount(int newSize, int curIndex) {
        // A count of zero is ignored, and the existing dots stay as they are.
        if (newSize == 0) {
            return;
        }

        // Negative indices become 0, and indices above newSize become its last index. An index
        // equal to newSize passes through and throws below: with newSize 3, curIndex 5 becomes 2,
        // but curIndex 3 throws.
        if (curIndex < 0) {
            curIndex = 0;
        } else if (curIndex > newSize) {
            curIndex = newSize - 1;
        }

        if (newSize <= curIndex) {
            throw new RuntimeException("curIndex : " + curIndex + " 超越了最大值  newSize : " + newSize);
        }

        if (newSize > 1) {
            setVisibility(VISIBLE);
        }

        int currentSize = getChildCount();
        // An unchanged count returns here, without moving the selection to curIndex.
        if (newSize == currentSize) {
            return;
        }

        // A single dot hides the whole view and leaves the children as they are.
        if (newSize <= 1) {
            setVisibility(GONE);
            return;
        }

        // Clears the old selection while that index still names a child.
        if (selectedIndex < currentSize) {
            getChildAt(selectedIndex).setSelected(false);
        }
        this.selectedIndex = curIndex;

        if (currentSize < newSize) {
            // the dots form a horizontal chain: each new dot is linked after the previous one
            for (int i = currentSize; i < newSize; i++) {
                // Each dot carries a generated id so that neighbouring dots can constrain to it.
                View indicatorView = createDot(curIndex == i);
                LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
                View preDot = null;
                if (i != 0) {
                    preDot = getChildAt(i - 1);
                }
                // Only the first dot anchors to the parent's left edge and sets the chain style.
                if (i == 0) {
                    layoutParams.leftToLeft = LayoutParams.PARENT_ID;
                    layoutParams.horizontalChainStyle = 2;
                } else if (preDot != null) {
                    layoutParams.leftToRight = preDot.getId();
                }

                layoutParams.leftMargin = layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.box_indicator_dot_margin);
                // Each new dot anchors to the parent's right edge for now. The next iteration
                // moves that anchor to the dot after it, so only the last dot ends at the parent.
                layoutParams.rightToRight = LayoutParams.PARENT_ID;

                if (i != 0 && preDot != null) {
                    LayoutParams preLp = (LayoutParams) preDot.getLayoutParams();
                    if (preLp.rightToRight == LayoutParams.PARENT_ID) {
                        preLp.rightToRight = LayoutParams.UNSET;
                    }
                    preLp.rightToLeft = indicatorView.getId();
                    preDot.setLayoutParams(preLp);
                }

                addView(indicatorView, layoutParams);
            }
            // curIndex is below newSize here, because the clamp and throw above ensure it.
            getChildAt(curIndex).setSelected(true);
        } else {
            // Removes dots from the end. For example, 5 dots shrinking to 3 removes indices 4 and
            // then 3.
            int delta = currentSize - newSize;
            int tmp = currentSize - 1;
            for (int i = delta; i > 0; i--) {
                removeViewAt(tmp);
                --tmp;
            }

            View lastDot = getChildAt(newSize - 1);

            // Clears the old selection only if that dot survived the removal.
            if (selectedIndex < getChildCount()) {
                getChildAt(selectedIndex).setSelected(false);
            }
            getChildAt(curIndex).setSelected(true);

            // the last remaining dot closes the chain at the parent's end
            LayoutParams lastLp = (LayoutParams) lastDot.getLayoutParams();
            // Its right link pointed at the first removed dot, which is no longer in the layout.
            lastLp.rightToLeft = LayoutParams.UNSET;
            lastLp.rightToRight = LayoutParams.PARENT_ID;
            lastDot.setLayoutParams(lastLp);
        }
    }

    /**
     * Each call creates a new view with a fresh id, and setSelected drives the look through the
     * dot selector.
     */
    public View createDot(boolean selected) {
        View dot = new View(getContext());
        dot.setId(View.generateViewId());
        dot.setBackgroundResource(R.drawable.box_indicator_dot_selector);
        dot.setSelected(selected);
        return dot;
    }
}
