/*
 * Keeps one shared console with up to eight terminal sessions, each holding its output lines,
 * prompt, cursor and title, and one of which is active at a time. attach must run before history,
 * the usage log and aliases do anything; until then those calls return empty results or do
 * nothing. The session list and active session are guarded by this instance's monitor. Each
 * HistoryStore and the alias cache are read under that monitor and then locked on their own after
 * it is released. Output changes are made under the monitor, and the UI listener is told only
 * after the lock is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsoleManager implements ConsoleApi {

    public static final ConsoleManager INSTANCE = new ConsoleManager();

    /**
     * Holds the sessions; createSession re-sorts it with SessionIdComparator. findSession scans it
     * without locking, so callers hold the monitor.
     */
    public final ArrayList sessions = new ArrayList();

    /**
     * Session that replaceOutput writes into; it stays the target while it is still in sessions,
     * even after another session becomes active.
     */
    public Executor3 pendingSession;

    public Executor3 activeSession;

    /**
     * Set by the first replaceOutput; with replaceOncePerSession it blocks later replacements
     * while pendingSession still exists.
     */
    public boolean initialized;

    /**
     * Told about output and session changes after the lock is released, either by a list update or
     * by applyPreference.
     */
    public ManagerImpl listener;

    @Override
    public synchronized void setOutput(BaseModule newOutput) {
        activeSession.output = newOutput;
    }

    @Override
    public synchronized BaseModule getOutput() {
        return activeSession.output;
    }

    /**
     * Starts with session 1 active, so the active-session readers such as getOutput and getPrompt
     * have a session from the start.
     */
    public ConsoleManager() {
        Executor3 session = new Executor3(1);
        sessions.add(session);
        activeSession = session;
    }

    public HistoryStore historyStore;

    public HistoryStore logStore;

    public CompositeHolder settingsCache;

    public final long createdAt = System.currentTimeMillis();

    /**
     * Gives the console its stores once (CliController): the saved command history, an empty
     * usage log and the alias cache, whose tertiary is the controller (its context).
     */
    public synchronized void attach(CliController controller) {
        // settingsCache also serves as the attached flag, so a second call keeps the stores made
        // by the first.
        if (settingsCache != null) {
            return;
        }
        ArrayList saved = new ArrayList();
        try {
            // Reads the JSON string array that addHistory stores under cli_history_json.
            JSONArray array = new JSONArray((String) PrefsStore.getInstance().get("[]", "cli_history_json"));
            for (int i = 0; i < array.length(); i++) {
                saved.add(array.getString(i));
            }
        } catch (JSONException e) {
            // An unreadable history starts empty.
        }
        historyStore = new HistoryStore(saved, true);
        logStore = new HistoryStore(new ArrayList(), true);
        settingsCache = new CompositeHolder(18);
        settingsCache.tertiary = controller;
    }

    public boolean started;

    public BiFunction snapshotMapper = new RecentItemsMerger(1);

    @Override
    public boolean claimStart() {
        synchronized (this) {
            // Only the first caller gets true; nothing shown here resets the flag.
            if (started) {
                return false;
            }
            started = true;
        }
        return true;
    }

    @Override
    public void appendLog(String line) {
        HistoryStore store;
        synchronized (this) {
            store = logStore;
        }
        // Before attach the log store is null and the line is dropped; a locked store also ignores
        // it.
        if (store != null) {
            synchronized (store) {
                if (store.locked) {
                    return;
                }
                // Each log entry carries the time it was added; the result of isStale is ignored
                // and reload always runs after the add.
                store.entries.add(new RecentEntry(line, System.currentTimeMillis()));
                store.isStale();
                store.reload();
            }
        }
    }

    @Override
    public void addHistory(String entry) {
        HistoryStore store;
        synchronized (this) {
            store = historyStore;
            for (Object o : sessions) {
                Executor3 session = (Executor3) o;
                // Every session's version becomes -1 whenever history is touched, even when the
                // entry is later rejected as blank or because the store is locked.
                session.version = -1;
            }
        }
        if (store != null) {
            synchronized (store) {
                if (store.locked) {
                    return;
                }
                // Blank or whitespace-only commands are not recorded.
                if (entry.trim().isEmpty()) {
                    return;
                }
                store.entries.add(entry);
                // Keeps at most 200 entries: adding the 201st drops the oldest, then the whole
                // list is saved asynchronously as JSON.
                if (store.entries.size() > 200) {
                    store.entries.remove(0);
                }
                String json = ValueParser.toJsonArray(store.entries);
                PrefsStore.getInstance().putAsync(json, "cli_history_json");
            }
        }
    }

    @Override
    public void clearHistory() {
        HistoryStore store;
        synchronized (this) {
            store = historyStore;
            for (Object o : sessions) {
                Executor3 session = (Executor3) o;
                session.version = -1;
            }
        }
        if (store != null) {
            synchronized (store) {
                store.entries.clear();
                PrefsStore.getInstance().putAsync("[]", "cli_history_json");
                // Clearing also unlocks the store, so later addHistory calls are accepted again.
                store.locked = false;
            }
        }
    }

    @Override
    public LinkedHashMap getSettings() {
        CompositeHolder cache;
        synchronized (this) {
            cache = settingsCache;
        }
        if (cache == null) {
            return new LinkedHashMap();
        }
        synchronized (cache) {
            TerminalSettings store =
                    ((ServiceRegistry) AppContainer.instance).get(TerminalSettings.class);
            String currentJson = (String) store.aliases.getValue();
            // The parsed map is cached against the raw JSON string, so parsing runs only when the
            // alias value differs from the last one seen; Objects.equals also copes with a null on
            // either side.
            if (!Objects.equals(currentJson, cache.primary)) {
                LinkedHashMap parsed = new LinkedHashMap();
                try {
                    JSONObject obj =
                            new JSONObject(TerminalSettings.sanitizeAliases(currentJson));
                    for (Iterator i = obj.keys(); i.hasNext(); ) {
                        String key = (String) i.next();
                        parsed.put(key, obj.getString(key));
                    }
                } catch (JSONException e) {
                    // Malformed JSON gives an empty map, which is still cached for that string, so
                    // it is not parsed again until the value changes.
                    parsed.clear();
                }
                cache.primary = currentJson;
                cache.secondary = parsed;
                // Callers get copies, so changing a returned map never alters the cache.
                return new LinkedHashMap(parsed);
            }
            return new LinkedHashMap((LinkedHashMap) cache.secondary);
        }
    }

    @Override
    public boolean saveSettings(Map map) {
        CompositeHolder cache;
        synchronized (this) {
            cache = settingsCache;
        }
        if (cache != null) {
            // Does nothing and returns false before attach; otherwise the controller stored by
            // attach provides the context for the change notice.
            CliController holder = (CliController) cache.tertiary;
            TerminalSettings store =
                    ((ServiceRegistry) AppContainer.instance).get(TerminalSettings.class);
            JSONObject jsonObj = new JSONObject(map);
            String newJson = jsonObj.toString();
            // Listeners for the alias key are told only when trySetValue reports success;
            // otherwise the method returns false.
            if (store.aliases.trySetValue(newJson)) {
                SettingsStore.notifyChanged(
                        holder.appContext,
                        ((ServiceRegistry) AppContainer.instance).get(TerminalSettings.class)
                                .aliases
                                .key);
                return true;
            }
        }
        return false;
    }

    public synchronized int getLineCount() {
        return activeSession.lines.size();
    }

    public synchronized String getPrompt() {
        return activeSession.prompt;
    }

    // Returns 1 when a session was created, 2 when the session limit is reached, 3 when the check fails.
    public int createSession(SessionLimitCheck isPremium, SessionStartAction startBackend) {
        if (!isPremium.getAsBoolean()) {
            return 3;
        }
        // An id of 0 marks that the eight-session limit was reached.
        int id = 0;
        ManagerImpl uiListener = null;
        synchronized (this) {
            if (sessions.size() >= 8) {
                id = 0;
            } else {
                // Picks the lowest free id from 1 upward: with sessions 1, 2 and 4 the new session
                // gets id 3.
                int i = 1;
                while (true) {
                    boolean exists = findSession(i) != null;
                    if (!exists) {
                        break;
                    }
                    i++;
                }
                id = i;
                Executor3 session = new Executor3(id);
                sessions.add(session);
                sessions.sort(Comparator.comparingInt(new SessionIdComparator(2)));
                activeSession = session;
                uiListener = listener;
            }
        }
        // uiListener is set only on success, so the UI refresh and startBackend run only when a
        // session was made, both outside the lock.
        if (uiListener != null) {
            uiListener.applyPreference();
        }
        if (id == 0) {
            return 2;
        }
        startBackend.run();
        return 1;
    }

    public Executor3 findSession(int id) {
        for (Object o : sessions) {
            Executor3 s = (Executor3) o;
            if (s.id == id) return s;
        }
        return null;
    }

    public synchronized Executor3 getActiveSession() {
        return activeSession;
    }

    public synchronized boolean hasSession(Executor3 s) {
        return sessions.contains(s);
    }

    /**
     * Builds a snapshot of every session, with a flag marking the active one.
     */
    public synchronized ArrayList getSessionInfos() {
        ArrayList infos = new ArrayList();
        for (Object o : sessions) {
            Executor3 s = (Executor3) o;
            infos.add(
                    new CliWindowInfo(
                            s.title, s.prompt, s.id, s.lines.size(), s == activeSession));
        }
        return infos;
    }

    @Override
    public List getHistory() {
        HistoryStore store;
        BiFunction mapper;
        synchronized (this) {
            store = logStore;
            mapper = snapshotMapper;
        }
        ArrayList entries;
        if (store == null) {
            entries = new ArrayList();
        } else {
            synchronized (store) {
                if (!store.locked && store.isStale()) {
                    store.reload();
                }
                entries = new ArrayList(store.entries);
            }
        }
        // The mapper receives a copy of the log entries plus the current time, so it works without
        // holding the store's lock.
        return (List)
                mapper.apply(entries, System.currentTimeMillis());
    }

    public void replaceOutput(String text, boolean replaceOncePerSession) {
        ArrayList finalLines;
        boolean activeIsVisible;
        ManagerImpl uiListener;
        synchronized (this) {
            // With replaceOncePerSession, nothing happens once a replacement has been made and its
            // session still exists.
            if (replaceOncePerSession && initialized && hasSession(pendingSession)) {
                return;
            }
            // While the pending session still exists it keeps receiving replacements; otherwise
            // the active session is adopted and new lines default to the end.
            boolean sticky = hasSession(pendingSession);
            if (!sticky) {
                pendingSession = activeSession;
            }
            initialized = true;
            finalLines = pendingSession.lines;
            int insertAt = 0;
            if (!sticky) {
                insertAt = finalLines.size();
            }
            // Earlier replaceable lines (kind 1) are dropped; the new ones go where the first of them was.
            for (int i = finalLines.size() - 1; i >= 0; i--) {
                OutputLine e = (OutputLine) finalLines.get(i);
                if (e.kind == 1) {
                    finalLines.remove(i);
                    insertAt = i;
                }
            }
            String[] arr;
            if (text.isEmpty()) {
                arr = new String[0];
            } else {
                // A limit of -1 keeps trailing empty strings, so "a\n" gives the two lines "a" and
                // "".
                arr = text.split("\n", -1);
            }
            int count = Math.min(arr.length, 1000);
            // The session keeps at most 1000 lines: with 990 lines and 20 new ones, the 10 oldest
            // are removed and insertAt moves back by 10, never below 0.
            int overflow = Math.max(0, finalLines.size() + count - 1000);
            if (overflow > 0) {
                ArrayList s = finalLines;
                s.subList(0, overflow).clear();
                insertAt -= overflow;
                if (insertAt < 0) {
                    insertAt = 0;
                }
            }
            for (int i = 0; i < count; i++) {
                finalLines.add(insertAt + i, new OutputLine(1, arr[i], null));
            }
            // A replacement in the active session refreshes the shown list; a hidden one only
            // triggers applyPreference.
            activeIsVisible = pendingSession == activeSession;
            uiListener = listener;
        }

        if (uiListener != null) {
            if (activeIsVisible) {
                ((TerminalPanel) uiListener.target).updateList(0, 0, true);
            } else {
                uiListener.applyPreference();
            }
        }
    }

    public final void appendOutput(Executor3 target, List lines) {
        ArrayList finalLines;
        int addedCount;
        int removedCount;
        boolean visible;
        boolean isActive;
        ManagerImpl uiListener;
        synchronized (this) {
            if (!hasSession(target)) {
                return;
            }
            finalLines = target.lines;
            int before = finalLines.size();
            finalLines.addAll(lines);
            // The oldest lines are trimmed to keep 1000. With 995 lines before and 10 added,
            // overflow is 5, removedCount is 5 and visible is false.
            int overflow = Math.max(0, finalLines.size() - 1000);
            if (overflow > 0) {
                finalLines.subList(0, overflow).clear();
            }
            removedCount = Math.min(before, overflow);
            addedCount = Math.min(lines.size(), 1000);
            // visible is true when trimming also cut into the new lines: with 10 lines before and
            // 1200 added, overflow is 210 and addedCount is 1000.
            visible = overflow > before;
            isActive = target == activeSession;
            uiListener = listener;
        }

        if (isActive) {
            if (uiListener != null) {
                ((TerminalPanel) uiListener.target).updateList(removedCount, addedCount, visible);
            }
        } else {
            if (uiListener != null) {
                uiListener.applyPreference();
            }
        }
    }

    @Override
    public ArrayList getHistoryEntries() {
        HistoryStore store;
        synchronized (this) {
            store = historyStore;
        }
        if (store == null) {
            return new ArrayList();
        }
        synchronized (store) {
            // Returns a copy taken under the store's lock, so callers never share the live list.
            return new ArrayList(store.entries);
        }
    }

    public synchronized void setPrompt(Executor3 target, String text) {
        if (!hasSession(target)) {
            return;
        }
        target.prompt = text;
        // The cursor is clamped so it never lies past the end of the new prompt.
        target.cursor = Math.min(target.cursor, text.length());
    }

    public synchronized void setTitle(Executor3 target, String title) {
        if (!hasSession(target)) {
            return;
        }
        // Only the first non-blank title, trimmed, is kept; later calls leave it as it is.
        if (target.title.isEmpty()) {
            String cleaned = title.trim();
            if (!cleaned.isEmpty()) {
                target.title = cleaned;
            }
        }
    }
}
