package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

/**
 * A click on an agenda row: closes the agenda dialog and opens the event in the calendar app.
 */
public final class AgendaItemClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final Activity activity;
    public final AgendaEvent event;
    public final int kind;

    public AgendaItemClickListener(CommonDialog dialog, Activity activity, AgendaEvent event, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.id));
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.begin);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // No calendar app can show it: the dialog is closed and nothing else happens.
        }
    }
}
