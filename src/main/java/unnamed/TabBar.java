package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The command line's completion chip bar under the input: one scrolling row of chips shown by its
 * ChipAdapter (filled by KeyboardCompleter through the panel's chip sink). The row is 40 dp high,
 * as the chips fill its height.
 */
public final class TabBar extends RecyclerView {
    public final ChipAdapter adapter;

    public TabBar(Context context, Typeface typeface) {
        super(context);
        this.adapter = new ChipAdapter(typeface);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        setAdapter(this.adapter);
        setItemAnimator(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        float density = getResources().getDisplayMetrics().density;
        int horizontal = Math.round(8.0F * density);
        int vertical = Math.round(4.0F * density);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = Math.round(40.0F * getResources().getDisplayMetrics().density);
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
