package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * One upcoming event on the desk (UpcomingSection): when it is, relative to the time the events
 * were found, and its title. A tap opens it through the desk (ActionConsumer3).
 */
public final class UpcomingCard extends LinearLayout {
    public final UpcomingEvent event;
    public final TextView timeView;
    public final TextView titleView;

    public UpcomingCard(Context context, UpcomingEvent event, long now, ActionConsumer3 actions) {
        super(context);
        this.event = event;
        setOrientation(VERTICAL);
        int padding = UiUtils.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);

        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        String when;
        if (event.utcBased) {
            // All-day events are kept at UTC midnight, so their date is read in UTC.
            when = context.getString(R.string.all_day) + " "
                    + DateUtils.formatDateTime(context, event.time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC);
        } else {
            when = DateUtils.getRelativeTimeSpanString(event.time, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        timeView.setText(when);
        addView(timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // An alarm has no label of its own; its clock time stands in.
        titleView.setText(TextUtils.isEmpty(event.label)
                ? DateUtils.formatDateTime(context, event.time, DateUtils.FORMAT_SHOW_TIME) : event.label);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(view -> actions.accept(new LaunchRequest(event)));
    }

    public void setPalette(ColorScheme palette) {
        timeView.setTextColor(palette.iconColor);
        titleView.setTextColor(palette.scrimColor);
        setBackgroundColor(palette.cardColor);
    }
}
