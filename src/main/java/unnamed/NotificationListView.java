package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of one notification group. Collapsed (showAll false) it is only as tall as its first
 * COLLAPSED_ROWS rows, the ones NotificationGroupView does not count as overflow; expanded it shows
 * every row.
 */
public final class NotificationListView extends RecyclerView {
    public static final int COLLAPSED_ROWS = 4;

    public boolean showAll;

    public NotificationListView(Context context) {
        super(context);
    }

    public final void scrollToItem(int position) {
        scrollToPosition(position);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (showAll || getChildCount() <= COLLAPSED_ROWS) {
            return;
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < COLLAPSED_ROWS; i++) {
            View child = getChildAt(i);
            height += child.getMeasuredHeight();
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                height += ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            }
        }
        setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), height));
    }
}
