package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Opens the calendar app at a day: offsetDays from today, kind 0 at the current time.
 */
public final class AgendaEventLoader implements Runnable {
    public final Context context;
    public final int offsetDays;
    public final boolean quiet;

    public AgendaEventLoader(Context context, int offsetDays, boolean quiet) {
        this.context = context;
        this.offsetDays = offsetDays;
        this.quiet = quiet;
    }

    @Override
    public void run() {
        open(context);
    }

    public void open(Context context) {
        long time = System.currentTimeMillis() + offsetDays * 24L * 60 * 60 * 1000;
        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(builder, time);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
        AgendaPresenter.launchIntent(context, intent, quiet);
    }
}
