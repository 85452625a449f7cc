/*
 * When enabled, each call to h walks the RecyclerView's attached children and fades to zero alpha
 * every child whose String tag differs from filterTag, while the rest get full opacity. A child
 * with a null tag is left as it is, and a child with a non-String tag is shown. Faded children are
 * gathered in hiddenViews, which this code only adds to.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

// 这个类是指筛选出特定标签的元素
public final class AlphaTagItemDecoration extends BaseItemDecoration {

    public String filterTag;

    public final HashSet hiddenViews;
    public boolean enabled = false;
    public final RecyclerView recyclerView;
    public Object lastTag;



    public AlphaTagItemDecoration(RecyclerView recyclerView) {
        this.hiddenViews = new HashSet();
        this.recyclerView = recyclerView;
    }

    @Override
    public final void h(Canvas canvas, RecyclerView recyclerView) {
        if (this.enabled) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                Object tag = childAt.getTag();
                // lastTag ends up holding the tag of the last child visited, which may be null.
                this.lastTag = tag;
                if (tag != null) {
                    if ((tag instanceof String) && !TextUtils.equals((String) tag, this.filterTag)) {
                        // 隐藏不符合的
                        childAt.setAlpha(0);
                        this.hiddenViews.add(childAt);
                    } else {
                        childAt.setAlpha(1.0f);
                    }
                }
            }
        }
    }
}
