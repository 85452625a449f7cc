/*
 * Handles the two buttons of a dialog that is shared by both kinds. Each kind dismisses the dialog
 * first. Kind 0 opens the system calendar's new-event screen. Any other kind runs an
 * AgendaEventLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import com.lanravik.launcher.R;

/**
 * Handles clicks on the agenda.
 */
public final class AgendaClickListener implements View.OnClickListener {
  public final Activity activity;
  public final CommonDialog dialog;
  public final int kind;

  public AgendaClickListener(final CommonDialog dialog, final Activity activity, int kind) {
    this.kind = kind;
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    int kind = this.kind;
    final Activity activity = this.activity;
    final CommonDialog dialog = this.dialog;
    // Only 0 is a distinct case, so every other value of kind, negative ones included, falls to
    // default.
    switch (kind) {
      case 0:
        dialog.dismiss();
        final Intent addEvent = new Intent(Intent.ACTION_INSERT);
        addEvent.setData(CalendarContract.Events.CONTENT_URI);
        addEvent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, System.currentTimeMillis());
        // If no activity could take the intent, startActivitySafely returns false and the user
        // sees a "not supported" toast instead.
        if (!AgendaLoader.startActivitySafely(activity, addEvent, true)) {
          AgendaPresenter.showToast(activity, R.string.agenda_calendar_not_supported);
        }
        return;
      default:
        dialog.dismiss();
        // run() is called directly, so the loader works on the click thread and not on a new one.
        new AgendaEventLoader(activity, 0, false).run();
    }
  }
}
