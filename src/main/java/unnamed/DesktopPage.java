package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A page that the desktop shows over its tiles, known by its name, such as "settings". Sections
 * and items are stacked in a scrolling column; removeAllViews() empties the page, and the next
 * section or item starts a new column.
 */
public final class DesktopPage extends FrameLayout {
    public final String name;
    private ScrollView scroller;
    private LinearLayout column;
    /** The colour of the headings and rows added after setColors (0: the default text colour). */
    private int textColor;

    public DesktopPage(Context context, String name) {
        super(context);
        this.name = name;
    }

    /** The page's background and the text colour of the sections and rows added from now on. */
    public void setColors(int background, int text) {
        setBackgroundColor(background);
        textColor = text;
    }

    private void applyTextColor(TextView view) {
        if (textColor != 0) view.setTextColor(textColor);
    }

    /** The column that sections and items go into, attached again after the page was emptied. */
    private LinearLayout column() {
        if (scroller == null || scroller.getParent() != this) {
            scroller = new ScrollView(getContext());
            column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(16);
            column.setPadding(padding, padding, padding, padding);
            scroller.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            addView(scroller, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return column;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** A section heading with the given title; key tags the heading view. */
    public void addSection(int titleRes, String key) {
        TextView heading = new TextView(getContext());
        heading.setText(titleRes);
        heading.setTag(key);
        heading.setAllCaps(true);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        heading.setPadding(0, dp(24), 0, dp(8));
        applyTextColor(heading);
        column().addView(heading, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A tappable row: title at textSize sp, with the description under it when it differs from
     * the title; action runs on a tap. key tags the row.
     */
    public void addItem(String key, CharSequence title, CharSequence description, Runnable action,
            float textSize) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTag(key);
        row.setPadding(0, dp(8), 0, dp(8));
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        applyTextColor(titleView);
        row.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (description != null && !description.toString().contentEquals(title == null ? "" : title)) {
            TextView descView = new TextView(getContext());
            descView.setText(description);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            descView.setAlpha(0.7f);
            applyTextColor(descView);
            row.addView(descView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (action != null) {
            row.setClickable(true);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
        column().addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
