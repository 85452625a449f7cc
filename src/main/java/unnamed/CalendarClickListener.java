/*
 * Handles clicks on the calendar actions of a DialogView. State 0 opens the calendar app's insert
 * screen for a new event, and any other state opens the calendar view at the current moment. Both
 * paths first ask the owning dialog to dismiss itself. They then start the intent through
 * AgendaLoader.startActivitySafely, and when that returns false they pass the not-supported string
 * to AgendaLoader.scheduleRefresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.lanravik.launcher.R;

public final class CalendarClickListener implements View.OnClickListener {

    public final DialogView owner;
    public final Activity activity;
    /**
     * Selects the action in onClick: 0 inserts a new event and any other value opens the calendar
     * view.
     */
    public final int state;

    public CalendarClickListener(DialogView agendaControl, Activity activity, int i) {
        this.state = i;
        this.owner = agendaControl;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.state) {
            case 0:
                owner.onDismissRequested();
                // The beginTime extra is set to the click time, so the new event's start is now.
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setData(CalendarContract.Events.CONTENT_URI);
                intent.putExtra("beginTime", System.currentTimeMillis());
                if (!AgendaLoader.startActivitySafely(activity, intent, true)) {
                    AgendaLoader.scheduleRefresh(activity, R.string.agenda_calendar_not_supported);
                    return;
                }
                break;
            default:
                owner.onDismissRequested();
                // Builds the calendar provider's time/<millis> URI, which the VIEW action opens at
                // that moment.
                Uri.Builder buildUpon = CalendarContract.CONTENT_URI.buildUpon();
                buildUpon.appendPath("time");
                buildUpon.appendPath(String.valueOf(System.currentTimeMillis()));
                if (!AgendaLoader.startActivitySafely(activity, new Intent("android.intent.action.VIEW", buildUpon.build()), true)) {
                    AgendaLoader.scheduleRefresh(activity, R.string.agenda_calendar_not_supported);
                    return;
                }
                break;
        }
    }
}
