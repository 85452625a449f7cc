/*
 * Page-scroll callback for ViewPager2 that scales and fades every laid-out page while scrolling.
 * Each child's distance from the scroll point sets its vertical scale and alpha. Select and
 * state-change events are ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.one.onboard.OnBoardPager;

import java.util.Locale;

public final class PageTransformer extends ViewPager2.OnPageChangeCallback {
    public ViewPager2.PageTransformer listener;
    public final LinearLayoutManager layoutManager;

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public PageTransformer(PagerLayoutManager pagerLayoutManager) {
        this.layoutManager = pagerLayoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Does nothing while listener is null.
        if (this.listener != null) {
            float offset = -positionOffset;
            int childIndex = 0;
            while (childIndex < this.layoutManager.getChildCount()) {
                View findViewByPosition = this.layoutManager.getChildAt(childIndex);
                if (findViewByPosition != null) {
                    // Distance of this page from the current scroll point. Example: child position
                    // 3, position 2, offset 0.5 gives 0.5, so absDiff is 0.5, scale 0.975 and
                    // alpha 0.85. The centred page gets scale 1 and alpha 1.
                    float positionDiff = this.layoutManager.getPosition(findViewByPosition) - position + offset;
                    // Goes negative beyond one page: a difference of 2 gives -1, scale 0.9 and
                    // alpha 0.4.
                    float absDiff = 1.0f - Math.abs(positionDiff);
                    float clampedScale = (absDiff * 0.05f) + 0.95f;
                    findViewByPosition.setScaleY(clampedScale);
                    findViewByPosition.setAlpha(0.7f + (0.3f * absDiff));
                    childIndex++;
                } else {
                    // A null child means the layout manager's child count and its children
                    // disagree, so the transform stops with an error.
                    throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", Integer.valueOf(childIndex), Integer.valueOf(this.layoutManager.getChildCount())));
                }
            }
        }
    }
}
