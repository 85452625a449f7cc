package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Three small holders under one name: the desk recommendation source (cancelled, generation, and
 * the launch and usage histories it reads), the answer of a list-style pick (style as payload,
 * consumed), and the consent debug settings (testDevice).
 */
public final class ListenerHolder {
    // recommendation source
    public volatile boolean cancelled;
    public volatile int generation;

    // list-style answer
    public final int payload;
    public final boolean consumed;

    // consent debug settings
    public boolean testDevice;

    public ListenerHolder() {
        this(0, false);
    }

    public ListenerHolder(int payload, boolean consumed) {
        this.payload = payload;
        this.consumed = consumed;
    }

    /**
     * The app launches of the last 30 days recorded in app_usage while recording was on (source 1),
     * newest first, one record per launch named by package. blocked and favorites are filtered by
     * the caller.
     */
    public static List loadLaunchHistory(long now, HashSet blocked, HashSet favorites) {
        ArrayList<NamedTimestamp> records = new ArrayList<>();
        RoomDatabase database = LauncherDatabase.getInstance(false);
        SqliteStatement2 query = SqliteStatement2.acquire(3,
                "SELECT app_key, ts FROM app_usage WHERE ts >= ? AND ts <= ? AND source = ? ORDER BY ts DESC");
        query.bindLong(1, now - 2592000000L);
        query.bindLong(2, now);
        query.bindLong(3, 1L);
        Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
        try {
            while (cursor.moveToNext()) {
                String pkg = packageOfKey(cursor.isNull(0) ? null : cursor.getString(0));
                if (pkg != null) {
                    records.add(new NamedTimestamp(pkg, cursor.getLong(1)));
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return records;
    }

    /**
     * The apps brought to the foreground in the last 14 days, from the system usage events (empty
     * without usage access).
     */
    public static List loadUsageHistory(long now) {
        ArrayList<NamedTimestamp> records = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) CoreApplication.instance
                .getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return records;
        }
        UsageEvents events = manager.queryEvents(now - 1209600000L, now);
        if (events == null) {
            return records;
        }
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && event.getPackageName() != null) {
                records.add(new NamedTimestamp(event.getPackageName(), event.getTimeStamp()));
            }
        }
        return records;
    }

    /** An app key is "serial|component"; its package is the component's. */
    private static String packageOfKey(String key) {
        if (key == null) {
            return null;
        }
        int bar = key.indexOf('|');
        String component = bar >= 0 ? key.substring(bar + 1) : key;
        ComponentName name = ComponentName.unflattenFromString(component);
        if (name != null) {
            return name.getPackageName();
        }
        return component.isEmpty() ? null : component;
    }
}
