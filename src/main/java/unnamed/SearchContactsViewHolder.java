package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The search list's row that offers to enable contact search: a title and a description, with a
 * dismiss button at the end. A click on the row enables; a click on the button dismisses.
 */
public final class SearchContactsViewHolder extends NotificationViewHolder {
    public final TextView title;
    public final TextView description;
    public final ImageView actionView;

    public SearchContactsViewHolder(ViewGroup parent) {
        super(createLayout(parent));
        // Children in createLayout's order: the text column (title, description), then the button.
        LinearLayout row = (LinearLayout) this.itemView;
        LinearLayout column = (LinearLayout) row.getChildAt(0);
        this.title = (TextView) column.getChildAt(0);
        this.description = (TextView) column.getChildAt(1);
        this.actionView = (ImageView) row.getChildAt(1);
    }

    private static LinearLayout createLayout(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(AppUtils5.dpToPx(64.0f));
        row.setPadding(AppUtils5.dpToPx(16.0f), AppUtils5.dpToPx(8.0f), AppUtils5.dpToPx(8.0f), AppUtils5.dpToPx(8.0f));
        row.setClickable(true);
        row.setFocusable(true);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView title = new TextView(context);
        title.setTextColor(context.getColor(R.color.white));
        title.setTextSize(16.0f);
        column.addView(title);
        TextView description = new TextView(context);
        description.setTextColor(context.getColor(R.color.white_60));
        description.setTextSize(12.5f);
        column.addView(description);

        ImageView action = new ImageView(context);
        action.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        action.setClickable(true);
        action.setFocusable(true);
        int size = AppUtils5.dpToPx(40.0f);
        row.addView(action, new LinearLayout.LayoutParams(size, size));
        return row;
    }
}
