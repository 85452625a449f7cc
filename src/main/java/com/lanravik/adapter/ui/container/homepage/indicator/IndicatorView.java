/*
 * A page indicator that keeps one round dot per page in the binding's dotContainer. When the page
 * count changes it adds or removes dots at the end, and on selection it recolors the previous and
 * new dots. count mirrors the number of dots, and currentIndex is the last selected page.
 */
package com.lanravik.adapter.ui.container.homepage.indicator;

import databinding.IndicatorBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.core.utils.ViewUtils;
import util.DensityUtils;
import com.lanravik.core.utils.OutlineUtils;
import com.lanravik.ui.container.sys.base.absolute.BaseFastAbsoluteLayout;
import com.system.blur.container.FrameLayoutOnBlur;

import indicator.PageIndicatorListener;

import res.ColorRes;

import style.BlurStyles;

public class IndicatorView extends BaseFastAbsoluteLayout implements PageIndicatorListener {

    public int count;

    public int currentIndex;

    public IndicatorBinding binding;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, boolean enableBlur) {
        super(context, enableBlur);
    }

    @Override
    public void onLayoutReady() {
        binding = IndicatorBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public final void addDot() {

        // Each dot sits inside its own blur container, which gets a blur style only when blur is
        // enabled. setDotActive relies on this child structure.
        final boolean enableBlur = isBlurEnabled();
        FrameLayout dot = new FrameLayout(getContext());
        dot.setBackgroundColor(getResources().getColor(ColorRes.white_40, null));

        FrameLayoutOnBlur container = new FrameLayoutOnBlur(getContext(), enableBlur);
        if (enableBlur) {
            container.setBlurStyle(BlurStyles.of(0));
        }
        container.addView(dot);


        int dotSize = DensityUtils.dpToPx(7.0f);
        LinearLayout.LayoutParams lp = new LinearLayoutCompat.LayoutParams(dotSize, dotSize);
        // Half a dot size on each side puts adjacent dots one dot size apart.
        lp.leftMargin = lp.rightMargin = dotSize / 2;
        ViewUtils.runAfterLayout(container, new Runnable() {
            @Override
            public void run() {
                // The rounding clip is applied after layout, once the container has a size.
                OutlineUtils.clipRound(container, 0.5f);
            }
        });
        binding.dotContainer.addView(container, lp);

        count++;
    }

    public final void removeDot() {
        // Removes the last dot, so count is expected to be positive.
        count--;
        binding.dotContainer.removeViewAt(count);
    }

    public final void setDotActive(boolean active, int position) {
        // Positions at or past the current dot count are ignored.
        if (binding.dotContainer.getChildCount() <= position) {
            return;
        }

        FrameLayout layout = (FrameLayout) ((FrameLayoutOnBlur) binding.dotContainer.getChildAt(position)).getChildAt(0);
        layout.setBackgroundColor(getResources().getColor(active ? ColorRes.white_80 : ColorRes.white_50, null));
    }

    @Override
    public void onPageSelected(int currentIndex) {
        // Deactivates the previously selected dot before activating the new one, then records the
        // index.
        setDotActive(false, this.currentIndex);
        setDotActive(true, currentIndex);
        this.currentIndex = currentIndex;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void onPageCountChanged(int totalCount) {
        // Example: count 3 and totalCount 5 add two dots, while totalCount 1 removes two and hides
        // the row.
        int growth = totalCount - count;
        if (growth == 0) {
            return;
        }
        if (growth > 0) {
            while (growth != 0) {
                addDot();
                growth--;
            }
        } else {
            while (growth != 0) {
                removeDot();
                growth++;
            }
        }

        // INVISIBLE keeps the row's space for zero or one page. This line runs only when the count
        // changed.
        binding.dotContainer.setVisibility(totalCount <= 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
