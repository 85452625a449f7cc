package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/**
 * What a metro tile shows at one moment, as its provider builds it. Each kind fills only its own
 * fields: notifications (count, texts, whether access is granted), agenda (state, events shown,
 * how many more, and the flag that makes a wide tile show the clock instead), music (a session is
 * there, playing, the transport action flags, title, subtitle and art), photo (path, missing
 * file), clock (timestamp), countdown (days, label, target date), battery (level, -1 unknown,
 * charging, saver), weather (condition, detail text, status) and people (PeopleData). locked marks
 * content that needs the paid version. A change builds a new value.
 */
public final class TileContent {
    public final TileKind kind;
    public final int count;
    public final List notifications;
    public final boolean permitted;
    public final AgendaState agendaState;
    public final List agendaEvents;
    public final int agendaOverflow;
    public final boolean hasMusic;
    public final boolean isPlaying;
    public final long flags;
    public final String title;
    public final String subtitle;
    public final Drawable icon;
    public final String photoPath;
    public final boolean photoMissing;
    public final long timestamp;
    public final int daysUntil;
    public final String label;
    public final String targetDate;
    public final boolean agendaFallback;
    public final int battery;
    public final boolean charging;
    public final boolean batterySaver;
    public final WeatherCondition weatherCondition;
    public final String weatherDetail;
    public final int weatherStatus;
    public final boolean locked;
    public final PeopleData people;

    public TileContent(TileKind kind, int count, List notifications, boolean permitted,
                       AgendaState agendaState, List agendaEvents, int agendaOverflow,
                       boolean hasMusic, boolean isPlaying, long flags, String title, String subtitle,
                       Drawable icon, String photoPath, boolean photoMissing, long timestamp,
                       int daysUntil, String label, String targetDate, boolean agendaFallback,
                       int battery, boolean charging, boolean batterySaver,
                       WeatherCondition weatherCondition, String weatherDetail, int weatherStatus,
                       boolean locked, PeopleData people) {
        this.kind = kind;
        this.count = count;
        this.notifications = notifications;
        this.permitted = permitted;
        this.agendaState = agendaState;
        this.agendaEvents = agendaEvents;
        this.agendaOverflow = agendaOverflow;
        this.hasMusic = hasMusic;
        this.isPlaying = isPlaying;
        this.flags = flags;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.photoPath = photoPath;
        this.photoMissing = photoMissing;
        this.timestamp = timestamp;
        this.daysUntil = daysUntil;
        this.label = label;
        this.targetDate = targetDate;
        this.agendaFallback = agendaFallback;
        this.battery = battery;
        this.charging = charging;
        this.batterySaver = batterySaver;
        this.weatherCondition = weatherCondition;
        this.weatherDetail = weatherDetail;
        this.weatherStatus = weatherStatus;
        this.locked = locked;
        this.people = people;
    }

    /** Content without battery, weather, lock or people data (battery level unknown). */
    public TileContent(TileKind kind, int count, List notifications, boolean permitted,
                       AgendaState agendaState, List agendaEvents, int agendaOverflow,
                       boolean hasMusic, boolean isPlaying, long flags, String title, String subtitle,
                       Drawable icon, String photoPath, boolean photoMissing, long timestamp,
                       int daysUntil, String label, String targetDate, boolean agendaFallback) {
        this(kind, count, notifications, permitted, agendaState, agendaEvents, agendaOverflow,
                hasMusic, isPlaying, flags, title, subtitle, icon, photoPath, photoMissing, timestamp,
                daysUntil, label, targetDate, agendaFallback, -1, false, false, null, null, 0, false,
                null);
    }

    /** Empty content of a kind: nothing to show, access not missing, battery level unknown. */
    public static TileContent empty(TileKind kind) {
        List none = Collections.EMPTY_LIST;
        return new TileContent(kind, 0, none, true, null, none, 0, false, false, 0L, null, null,
                null, null, false, 0L, 0, null, null, false);
    }

    /** Countdown content: days to the target date (negative once past), its label and date. */
    public static TileContent create(int daysUntil, String label, String targetDate) {
        List none = Collections.EMPTY_LIST;
        return new TileContent(TileKind.COUNTDOWN, 0, none, true, null, none, 0, false, false, 0L,
                null, null, null, null, false, 0L, daysUntil, label, targetDate, false);
    }

    /** Music content: a media session is there, it plays, its action flags, track and art. */
    public static TileContent create(boolean hasMusic, boolean isPlaying, long flags, String title,
                                     String subtitle, Drawable icon) {
        List none = Collections.EMPTY_LIST;
        return new TileContent(TileKind.MUSIC, 0, none, true, null, none, 0, hasMusic, isPlaying,
                flags, title, subtitle, icon, null, false, 0L, 0, null, null, false);
    }
}
