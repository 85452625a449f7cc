/*
 * Supplies the agenda tile's content from calendar events that a CalendarObserver pushes in.
 * attach stores the host and registers the observer. setEvents converts each RawEvent into an
 * AgendaEvent, replaces the event list and tells the host that the AGENDA tile changed. detach and
 * onDetach unregister the observer and drop the host. buildState combines the events, the calendar
 * ids saved in MetroSettings, the tile shape, calendar availability and the READ_CALENDAR
 * permission into one AgendaData, which getItemCount and getContentAt both read, so their answers
 * stay in step.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class CalendarAgendaProvider implements TileProvider, ProviderLifecycle {
     public static final String[] CALENDAR_PROJECTION = {"_id", "calendar_displayName", "account_name", "calendar_color"};
     public final Context context;
     public final CalendarObserver calendarObserver;
     /**
      * Starts as an empty list; setEvents puts a new list here instead of changing the old one.
      */
     public List events;
     /**
      * Set by setEvents; when true, buildState reports FAILED unless the provider check or the
      * permission check fails first.
      */
     public boolean failed;
     /**
      * Null while detached, and setEvents notifies only when it is set.
      */
     public LauncherHost3 host;

    @Override
    public final TileKind getKind() {
        return TileKind.AGENDA;
    }

    @Override
    public final void startListening() {
        this.calendarObserver.refresh();
    }

    @Override
    public final int getItemCount(MetroTile item) {
        AgendaState agendaState = buildState(item).state;
        // A wide (W) tile with events shows two items, which matches the version 1 branch of
        // getContentAt; every other state or shape gives one item.
        return agendaState == AgendaState.EVENTS && item.shape == DisplayMode.W? 2 : 1;
    }

    @Override
    public final void setAgendaSummary(CharSequence summary) {}

    @Override
    public final void setEvents(ArrayList events, boolean failed) {
        // Stored before the list is swapped, so the host notified below sees both new values
        // together.
        this.failed = failed;
        ArrayList mapped = new ArrayList(events.size());
        Iterator it = events.iterator();
        while (it.hasNext()) {
            RawEvent e = (RawEvent) it.next();
            AgendaEvent event = new AgendaEvent(e.id, e.startMillis, e.endMillis, e.title, e.location, e.allDay);
            // calendarId is not a constructor argument, so it is set after construction.
            event.calendarId = e.calendarId;
            mapped.add(event);
        }
        this.events = mapped;
        LauncherHost3 host = this.host;
        if (host != null) {
            host.notifyTileChanged(TileKind.AGENDA);
        }
    }

    @Override
    public final void onDetach() {
        // Once the host is cleared, events that still arrive update the list without notifying
        // anyone.
        this.calendarObserver.unregister();
        this.host = null;
    }

    /** Stops listening to the calendar, as onDetach does. */
    @Override
    public final void detach() {
        onDetach();
    }

    @Override
    public final void attach(LauncherHost3 host) {
        // The host is stored before registering, so a setEvents call that follows registration can
        // already notify it.
        this.host = host;
        this.calendarObserver.register();
    }

    @Override
    public final TileContent getContent(MetroTile item) {
        return getContentAt(item, 0);
    }

    public CalendarAgendaProvider(Context context) {
        // The list is non-null from the start, so buildState works before the first setEvents
        // call.
        this.events = Collections.emptyList();
        // Only the application context is kept, so the provider does not hold on to an activity.
        Context appContext = context.getApplicationContext();
        this.context = appContext;
         this.calendarObserver = new CalendarObserver(this);
    }

    public static ArrayList parseEventIds(String jsonArray) {
        ArrayList result = new ArrayList();
        // Null or empty input gives an empty list. Malformed JSON is swallowed below and also
        // gives an empty list, because the JSONArray constructor throws before anything is added.
        if (jsonArray == null || jsonArray.isEmpty()) return result;
        try {
            JSONArray arr = new JSONArray(jsonArray);
            for (int i = 0; i < arr.length(); i++) {
                // optLong yields -1 for an entry that is not a number, and such entries are
                // dropped along with any negative id: [4, "x", -2, 9] gives [4, 9].
                long id = arr.optLong(i, -1L);
                if (id >= 0) result.add(Long.valueOf(id));
            }
        } catch (JSONException e) {
        }
        return result;
    }

    public final AgendaData buildState(MetroTile item) {
        MetroSettings settings = MetroTileConfigFragment.getSettings();
        // Without settings an empty id list is used; otherwise the stored value is normalized
        // before it is parsed.
        List ids = settings == null ? Collections.emptyList() : (List) parseEventIds(MetroSettings.normalizeJsonArray((String) settings.calendarIds.getValue()));
        // A large (L) tile shows up to three events; every other shape shows one.
        int maxLength = item.shape == DisplayMode.L ? 3 : 1;
        List visible;
        List all = this.events;
        if (all == null || all.isEmpty()) {
            visible = Collections.emptyList();
        } else {
            visible = ColorUtils3.mergeLists(all, ids);
            if (visible.size() > maxLength) {
                // The sublist is copied so the result is not a view backed by the merged list.
                visible = new ArrayList(visible.subList(0, maxLength));
            }
        }
        Context context = this.context;
        boolean calendarAvailable = CalendarObserver.isAvailable(context);
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean hasPermission = ThemePackageUtils.checkSelfPermissionCompat(context, "android.permission.READ_CALENDAR") == 0;
        boolean eventsFailed = this.failed;
        // Checks run in priority order: missing calendar provider, missing permission, failed
        // load, nothing to show, and only then EVENTS.
        AgendaState agendaState = !calendarAvailable ? AgendaState.NO_PROVIDER : !hasPermission ? AgendaState.NO_PERMISSION : eventsFailed ? AgendaState.FAILED : visible == null || visible.isEmpty() ? AgendaState.EMPTY : AgendaState.EVENTS;
        List rawEvents = this.events;
        // Number of events beyond the ones shown
        int extra = 0;
        if (rawEvents != null && !rawEvents.isEmpty()) {
            List all2 = ColorUtils3.mergeLists(rawEvents, ids);
            DisplayMode shape2 = item.shape;
            DisplayMode displayMode2 = DisplayMode.L;
            // Counts the merged events beyond the shape limit. Five merged events on an L tile
            // give 5 - 3 = 2, and on any other shape they give 4; fewer events than the limit give
            // 0.
            extra = Math.max(0, all2.size() - (shape2 == displayMode2 ? 3 : 1));
        }
        return new AgendaData(agendaState, visible, extra);
    }

    @Override
    public final TileContent getContentAt(MetroTile item, int version) {
        AgendaData data = buildState(item);
        AgendaState state = data.state;
        TileKind viewType = TileKind.AGENDA;
        DisplayMode displayMode = item.shape;
        // The second item of a wide tile with events gets the last flag set to true; every other
        // case is built below.
        if (state == AgendaState.EVENTS && version == 1 && displayMode == DisplayMode.W) {
            return new TileContent(viewType, 0, Collections.emptyList(), true, AgendaState.EVENTS, data.events, data.count, false, false, 0L, null, null, null, null, false, 0L, 0, null, null, true);
        }
        // The fourth argument is false only in the NO_PERMISSION state.
        return new TileContent(viewType, 0, Collections.emptyList(), data.state != AgendaState.NO_PERMISSION, data.state, data.events, data.count, false, false, 0L, null, null, null, null, false, 0L, 0, null, null, false);
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
}
