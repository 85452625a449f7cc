package unnamed;

import android.view.View;

/**
 * Index 0 calls onPrimaryClick; any other index opens the calendar.
 */
public final class IndexedClickListener implements View.OnClickListener
{
    public final int index;
    public final AgendaWidget target;

    public IndexedClickListener(final AgendaWidget target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final int index = this.index;
        final AgendaWidget target = this.target;
        switch (index) {
            case 0: {
                target.openAlarms();
                break;
            }
            default: {
                target.openCalendar();
                break;
            }
        }
    }
}
