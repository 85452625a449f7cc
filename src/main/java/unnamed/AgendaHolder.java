package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * What an agenda load answers to: the agenda view it fills, whether that view is still attached,
 * and the id of the newest request (older answers are dropped).
 */
public final class AgendaHolder {
    public final AgendaView agendaView;
    public boolean attached;
    public int requestId;

    public AgendaHolder(AgendaView agendaView) {
        this.agendaView = agendaView;
    }

    /**
     * The start time of a timed event in the user's clock format; an event that does not start
     * today also shows its abbreviated weekday.
     */
    public static String formatEventTime(Context context, AgendaEvent event) {
        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (!DateUtils.isToday(event.begin)) {
            flags |= DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY;
        }
        return DateUtils.formatDateTime(context, event.begin, flags);
    }
}
