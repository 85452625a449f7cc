/*
 * Serves as an agenda callback, an InputStream resource opener, a value provider and a loader
 * factory, with kind choosing which loader createHandler builds. When agenda results arrive,
 * showAgenda finds the hosting activity by unwrapping the stored context. It then builds a panel
 * of views in code and shows it in a DialogView on a container from that activity. The panel holds
 * a title row with an add button, a month and relative-day line for the first event, up to three
 * event rows and a cached or inflated more item. Empty results or no usable activity instead pass
 * a message string to AgendaLoader.scheduleRefresh.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class AgendaPanelPresenter implements AgendaViewCallback, ResourceOpener, ValueProvider, Provider3 {

    /**
     * Holds the application context when built through the one-argument constructor; the
     * two-argument constructor stores the context it is given unchanged.
     */
    public final Context appContext;
    /**
     * Selects the loader in createHandler: 1 and 4 have their own branches, and any other value,
     * including the 7 set by the one-argument constructor, takes the default branch.
     */
    public final int kind;

    public AgendaPanelPresenter(Context context) {
        this.kind = 7;
        new ConcurrentHashMap();
        // Rejects a null context before getApplicationContext is called on it.
        Checks.checkArgument("Context cannot be null", context != null);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void showQueryError() {
        // Query failures go to the same AgendaLoader.scheduleRefresh path as empty results, but
        // with the failure string.
        AgendaLoader.scheduleRefresh(this.appContext, R.string.agenda_query_failed);
    }

    @Override
    public Class getType() {
        // Tells the loading side that openResource hands back InputStream objects, which close2
        // later closes.
        return InputStream.class;
    }

    @Override
    public void close2(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public void showAgenda(ArrayList list) {
        int i;
        // No events means no panel is built; the no-upcoming string goes to scheduleRefresh
        // instead.
        if (list.isEmpty()) {
            AgendaLoader.scheduleRefresh(this.appContext, R.string.agenda_no_upcoming_schedule);
            return;
        }
        // Unwrap the context until the hosting activity is found
        Context context = this.appContext;
        Activity activity;
        while (true) {
            // A context that is not a ContextWrapper cannot wrap an Activity, so the search ends
            // with no activity.
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            } else {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        ViewGroup viewGroup = null;
        // A finishing or destroyed activity is treated like a missing one, which leads to the
        // failure message below.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (activity instanceof WindowHost) {
                // A WindowHost supplies its own container. Otherwise the content view is
                // used, with the window decor view as the fallback.
                viewGroup = ((LauncherModel) (WindowHost) activity).j.c;
            } else {
                View findViewById = activity.findViewById(android.R.id.content);
                if (findViewById instanceof ViewGroup) {
                    viewGroup = (ViewGroup) findViewById;
                } else if (activity.getWindow() != null) {
                    viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                }
            }
        }
        if (activity == null || viewGroup == null) {
            AgendaLoader.scheduleRefresh(this.appContext, R.string.agenda_query_failed);
            return;
        }
        // Every view below is created against the activity so it picks up the activity's theme and
        // resources, and all of them end up inside the dialog's custom view.
        DialogView dialogView = new DialogView(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        // Orientation 1 is vertical: the root stacks the title row, the date line, the event list
        // and the more item.
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, 0, 0, 0);
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        TextView textView = new TextView(activity);
        textView.setText(R.string.agenda);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.panel_title_color));
        textView.setTextSize(1, 20.0f);
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setIncludeFontPadding(false);
        // Width 0 with weight 1 lets the title take all the space that the fixed 40 dp add button
        // leaves in the row.
        linearLayout2.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView textView2 = new TextView(activity);
        textView2.setText("+");
        textView2.setGravity(17);
        textView2.setTextColor(ContextCompat.getColor(activity, R.color.panel_title_color));
        textView2.setTextSize(1, 24.0f);
        textView2.setTypeface(textView2.getTypeface(), 1);
        textView2.setIncludeFontPadding(false);
        textView2.setContentDescription(activity.getString(R.string.agenda_add_event_content_description));
        textView2.setBackgroundResource(R.drawable.common_ripple);
        textView2.setClickable(true);
        int dpToPxInt = LauncherUtils.dpToPxInt(40.0f);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(dpToPxInt, dpToPxInt));
        // These later calls replace the size and bold style set above, so the plus sign is drawn
        // in the default typeface at normal weight.
        textView2.setTextSize(1, 24.0f);
        textView2.setTypeface(Typeface.DEFAULT, 0);
        // Mode 0 of CalendarClickListener is bound to the add button; the more item further down
        // uses mode 1.
        textView2.setOnClickListener(new CalendarClickListener(dialogView, activity, 0));
        linearLayout2.addView(textView2);
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-1, LauncherUtils.dpToPxInt(42.0f)));
        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(0);
        linearLayout3.setGravity(16);
        TextView textView3 = new TextView(activity);
        AgendaEvent agendaEvent = (AgendaEvent) list.get(0);
        // The month and year shown come from the first event in the list, formatted in the default
        // locale.
        textView3.setText(new SimpleDateFormat("MMM, yyyy", Locale.getDefault()).format(new Date(AgendaEvent.startMillis(agendaEvent))));
        textView3.setTextColor(ContextCompat.getColor(activity, R.color.panel_subtitle_color));
        textView3.setTextSize(1, 15.0f);
        textView3.setSingleLine(true);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        textView3.setIncludeFontPadding(false);
        linearLayout3.addView(textView3, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView textView4 = new TextView(activity);
        AgendaEvent agendaEvent2 = (AgendaEvent) list.get(0);
        long startMillis = AgendaEvent.startMillis(agendaEvent2);
        Time time = new Time(Time.getCurrentTimezone());
        time.set(startMillis);
        // Both instants are turned into Julian day numbers using the local GMT offset, so the
        // difference counts calendar days rather than 24-hour spans.
        int julianDay = Time.getJulianDay(startMillis, time.gmtoff);
        long currentTimeMillis = System.currentTimeMillis();
        Time time2 = new Time(Time.getCurrentTimezone());
        time2.set(currentTimeMillis);
        // Clamped at zero. An event on Wednesday seen on Monday gives 2 and the plural days-later
        // string. An event on the next day gives 1 and the tomorrow string. The same day or an
        // earlier start gives 0 and the today string.
        int max = Math.max(0, julianDay - Time.getJulianDay(currentTimeMillis, time2.gmtoff));
        if (max == 0) {
            textView4.setText(activity.getString(R.string.agenda_today));
        } else if (max != 1) {
            textView4.setText(activity.getResources().getQuantityString(R.plurals.agenda_days_later, max, Integer.valueOf(max)));
        } else {
            textView4.setText(activity.getString(R.string.agenda_tomorrow));
        }
        textView4.setTextColor(ContextCompat.getColor(activity, R.color.panel_subtitle_color));
        textView4.setTextSize(1, 15.0f);
        textView4.setGravity(8388613);
        textView4.setSingleLine(true);
        textView4.setEllipsize(TextUtils.TruncateAt.END);
        textView4.setIncludeFontPadding(false);
        linearLayout3.addView(textView4, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = LauncherUtils.dpToPxInt(26.0f);
        linearLayout.addView(linearLayout3, layoutParams);
        LinearLayout linearLayout4 = new LinearLayout(activity);
        linearLayout4.setOrientation(1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = LauncherUtils.dpToPxInt(18.0f);
        linearLayout.addView(linearLayout4, layoutParams2);
        // At most three events get rows, however long the list is.
        int min = Math.min(list.size(), 3);
        // Start time of the previous row; the Long.MIN_VALUE start is never read because the first
        // row skips the same-day comparison.
        long j = Long.MIN_VALUE;
        for (int i2 = 0; i2 < min; i2++) {
            AgendaEvent agendaEvent3 = (AgendaEvent) list.get(i2);
            long startMillis2 = AgendaEvent.startMillis(agendaEvent3);
            // The day label is shown only for the first event of each day
            if (i2 != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(j);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(startMillis2);
                // Fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR, so i becomes 0 only when this
                // event falls on the same local calendar day as the previous one; two events on
                // the same date leave the second row without its day label.
                i = (calendar.get(0) == calendar2.get(0) && calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6)) ? 0 : 1;
            } else {
                i = 1;
            }
            // Each row is a fixed 58 dp tall, with an 8 dp gap above every row after the first.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, LauncherUtils.dpToPxInt(58.0f));
            if (i2 > 0) {
                layoutParams3.topMargin = LauncherUtils.dpToPxInt(8.0f);
            }
            LinearLayout linearLayout5 = new LinearLayout(activity);
            linearLayout5.setOrientation(0);
            linearLayout5.setGravity(16);
            // Clicking anywhere in the row hands this event to ActionClickListener3 with mode 0.
            linearLayout5.setOnClickListener(new ActionClickListener3(dialogView, activity, agendaEvent3, 0));
            LinearLayout linearLayout6 = new LinearLayout(activity);
            linearLayout6.setOrientation(1);
            linearLayout6.setGravity(8388627);
            TextView textView5 = AgendaLoader.createTitleView(activity, true);
            TextView textView6 = AgendaLoader.createTitleView(activity, false);
            long startMillis3 = AgendaEvent.startMillis(agendaEvent3);
            int i3 = agendaEvent3.color;
            textView5.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(startMillis3)));
            long startMillis4 = AgendaEvent.startMillis(agendaEvent3);
            textView6.setText(new SimpleDateFormat("d", Locale.getDefault()).format(new Date(startMillis4)));
            // 0 is VISIBLE and 4 is INVISIBLE; INVISIBLE keeps the space of the 58 dp day column,
            // so a row repeating a day keeps its color bar and text aligned with the row above.
            int i4 = i != 0 ? 0 : 4;
            textView5.setVisibility(i4);
            textView6.setVisibility(i4);
            linearLayout6.addView(textView5);
            linearLayout6.addView(textView6);
            linearLayout5.addView(linearLayout6, new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(58.0f), -1));
            View view = new View(activity);
            view.setBackgroundColor(i3);
            // A 4 dp strip in the event's full color sits between the day column and the text
            // block.
            linearLayout5.addView(view, new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(4.0f), -1));
            LinearLayout linearLayout7 = new LinearLayout(activity);
            linearLayout7.setOrientation(1);
            linearLayout7.setGravity(16);
            linearLayout7.setPadding(LauncherUtils.dpToPxInt(14.0f), 0, LauncherUtils.dpToPxInt(12.0f), 0);
            // The text block uses the same color at alpha 138 out of 255, about 54 percent
            // opacity.
            linearLayout7.setBackgroundColor(Color.argb(138, Color.red(i3), Color.green(i3), Color.blue(i3)));
            TextView textView7 = new TextView(activity);
            String str = agendaEvent3.title;
            // Null or empty titles fall back to the untitled-event string.
            if (TextUtils.isEmpty(str)) {
                str = activity.getString(R.string.agenda_untitled_event);
            }
            textView7.setText(str);
            textView7.setTextColor(ContextCompat.getColor(activity, R.color.panel_title_color));
            textView7.setTextSize(1, 14.0f);
            textView7.setTypeface(textView7.getTypeface(), 1);
            textView7.setSingleLine(true);
            textView7.setEllipsize(TextUtils.TruncateAt.END);
            textView7.setIncludeFontPadding(false);
            linearLayout7.addView(textView7, new LinearLayout.LayoutParams(-1, -2));
            TextView textView8 = new TextView(activity);
            boolean z = agendaEvent3.allDay;
            String str2 = agendaEvent3.location;
            // All-day events show only the all-day string and never the location. Timed events
            // show AgendaLoader's time range, and when a location is present the two are combined
            // through the time description format string.
            String string = z ? activity.getString(R.string.agenda_all_day) : AgendaLoader.formatTimeRange(activity, agendaEvent3);
            if (!z && !TextUtils.isEmpty(str2)) {
                string = activity.getString(R.string.agenda_time_description_format, string, str2);
            }
            textView8.setText(string);
            textView8.setTextColor(ContextCompat.getColor(activity, R.color.panel_subtitle_color));
            textView8.setTextSize(1, 13.0f);
            textView8.setSingleLine(true);
            textView8.setEllipsize(TextUtils.TruncateAt.END);
            textView8.setIncludeFontPadding(false);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams4.topMargin = LauncherUtils.dpToPxInt(4.0f);
            linearLayout7.addView(textView8, layoutParams4);
            linearLayout5.addView(linearLayout7, new LinearLayout.LayoutParams(0, -1, 1.0f));
            linearLayout4.addView(linearLayout5, layoutParams3);
            // Remembered so the next row can compare its day with this one.
            j = startMillis2;
        }
        // A more item cached for this activity is reused; otherwise a new one is inflated without
        // a parent so it can be added to the root here.
        View findCached = AgendaItemCache.INSTANCE.findCached(activity);
        if (findCached == null) {
            findCached = LayoutInflater.from(activity).inflate(R.layout.more_agenda_item, null, false);
        }
        View findViewById2 = findCached.findViewById(R.id.more_agenda);
        if (findViewById2 != null) {
            findViewById2.setContentDescription(activity.getString(R.string.agenda_more_content_description));
            // The inner view is made non-clickable so taps reach the outer view that carries the
            // listener, and both views share the same content description.
            findViewById2.setClickable(false);
        }
        findCached.setContentDescription(activity.getString(R.string.agenda_more_content_description));
        findCached.setClickable(true);
        findCached.setOnClickListener(new CalendarClickListener(dialogView, activity, 1));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.topMargin = LauncherUtils.dpToPxInt(20.0f);
        linearLayout.addView(findCached, layoutParams5);
        dialogView.setCustomView(linearLayout);
        // Only now, with every row and the more item in place, is the finished panel shown in the
        // container found at the start.
        dialogView.showIn(viewGroup, false);
    }

    @Override
    public Object openResource(Resources resources, int i, Resources.Theme theme) {
        // Opens the raw resource as a stream; the theme argument is not used.
        return resources.openRawResource(i);
    }

    @Override
    public Object get() {
        Object obj = GlobalState.lock;
        // Supplies the value from SurfaceEffectPolicy.resolve for the stored context.
        return SurfaceEffectPolicy.resolve(this.appContext);
    }

    @Override
    public ResourceDecoder2 createHandler(Dispatcher dispatcher) {
        // Kind 1 builds a ContextLoader that uses this object as its resource opener, and kind 4
        // builds a ContextResourceDecoder with mode 0. Every other kind builds a ContextLoader
        // from the dispatcher's loaders that turn an Integer into an AssetFileDescriptor.
        switch (this.kind) {
            case 1:
                return new ContextLoader(this.appContext, this);
            case 4:
                return new ContextResourceDecoder(this.appContext, 0);
            default:
                return new ContextLoader(this.appContext, dispatcher.findLoaders(Integer.class, AssetFileDescriptor.class));
        }
    }

    /**
     * Unlike the one-argument constructor, this one keeps the context as passed, with no null
     * check and no switch to the application context.
     */
    public AgendaPanelPresenter(Context context, int i) {
        this.kind = i;
        this.appContext = context;
    }
}
