package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action center's clock row: the time over the date, both set by the adapter on bind. A tap
 * runs the given action.
 */
public final class ClockView extends LinearLayout {
    public final TextView timeText;
    public final TextView dateText;
    public final Runnable clickAction;

    public ClockView(Context context, Runnable clickAction) {
        super(context);
        this.clickAction = clickAction;
        setOrientation(VERTICAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        int padding = dpToPx(12.0f);
        setPadding(padding, padding, padding, padding);

        timeText = createText(0xffffffff, 40.0f, 300);
        addView(timeText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dateText = createText(0xb3ffffff, 14.0f, 400);
        addView(dateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(view -> {
            if (this.clickAction != null) {
                this.clickAction.run();
            }
        });
    }

    public final TextView createText(int color, float sizeSp, int weight) {
        TextView text = new TextView(getContext());
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Weighted faces exist from API 28; older systems get bold from 600 up.
        text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(Typeface.DEFAULT, weight, false)
                : Typeface.create(Typeface.DEFAULT, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        return text;
    }

    public final int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
