package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a result list's system-bar insets into the spacing that its item decoration gives the
 * first and last item (offsetStart/offsetEnd added), so the list scrolls under the bars.
 */
public final class ListInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PreviewHolder holder;

    public ListInsetsListener(PreviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        int top = bars.top + holder.offsetStart;
        int bottom = bars.bottom + holder.offsetEnd;
        if (top != holder.topSpacing || bottom != holder.bottomSpacing) {
            holder.topSpacing = top;
            holder.bottomSpacing = bottom;
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).invalidateItemDecorations();
            }
        }
        return insets;
    }
}
