package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the agenda widget: the event summary line, the calendar block with the date,
 * and the clock.
 */
public final class AgendaWidgetBinding implements ContentBinding {
    public final ConstraintLayout root;
    public final TextView agenda;
    public final LinearLayoutCompat calendarLayout;
    public final TextClock dateDesc;
    public final TextClock digitalTime;

    public AgendaWidgetBinding(ConstraintLayout root, TextView agenda, LinearLayoutCompat calendarLayout, TextClock dateDesc, TextClock digitalTime) {
        this.root = root;
        this.agenda = agenda;
        this.calendarLayout = calendarLayout;
        this.dateDesc = dateDesc;
        this.digitalTime = digitalTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
