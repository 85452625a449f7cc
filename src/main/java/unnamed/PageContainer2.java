/*
 * Contract for one page of a paged container: adding and removing child views, finding a view at
 * given coordinates, page index and metadata, layout helpers, scrollability and a back stack.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

public interface PageContainer2 {
    void addView(View view);

    void addView(View view, ViewGroup.LayoutParams params);

    AlignHelper getAlignHelper();

    GridLayoutSpec getPageState();

    int getPageIndex();

    LauncherItemEntity getPageMeta();

    View getView();

    View getViewAt(float x, float y);

    boolean isScrollable();

    void removeView(View view);

    void setBackStack(Stack stack);
}
