/*
 * Pairs a DnaScrollView with a LinearLayout as a view binding, reporting the scroll view as the
 * root; the layout is reachable only through the contentLayout field.
 */
package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.lanravik.launcher.ui.widget.container.DnaScrollView;

public final class ScrollViewHolder
implements ViewBinding {
    public final DnaScrollView scrollView;
    public final LinearLayout contentLayout;

    public ScrollViewHolder(DnaScrollView dnaScrollView, LinearLayout linearLayout) {
        this.scrollView = dnaScrollView;
        this.contentLayout = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
