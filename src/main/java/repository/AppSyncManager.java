package repository;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import apps.AppListManager;
import executor.AsyncExecutor;
import listeners.BoardEvents;
import scheduler.UiScheduler;
import user.UserHandles;

/**
 * The stored label rows of apps (DnaDatabase's label table), kept in step with the installed apps
 * (AppListManager) and read and changed by the app editors and the dna styles' app views. Work
 * runs on a background thread; callbacks, listeners and boards are told on the main thread.
 */
public final class AppSyncManager {
    private static final AppSyncManager INSTANCE = new AppSyncManager();

    /** Told again after every change of the rows, while added. */
    private final List<AppSyncCallback> callbacks = new CopyOnWriteArrayList<>();
    /** Run after every change of the rows (views that reload themselves). */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** Boards refreshed after every change of the rows, while attached. */
    private final List<BoardEvents> boards = new CopyOnWriteArrayList<>();

    public interface LabelCallback {
        void onLabelFetched(String label);
    }

    /** What a sync or lookup hands back; each caller overrides only what it reads. */
    public interface AppSyncCallback {
        default void onDataFetched(LabelData data, AppIconData iconData) {
        }

        default void onInitProgress(int current, int total) {
        }

        /** shouldUpdate: the apps differ from the last answer. */
        default void onSyncCompleted(boolean shouldUpdate, List apps) {
        }

        default void onAppSyncFinished() {
        }

        default void onLoadCombinations(List combinations) {
        }

        default void onLoadLabels(List<LabelData> labels) {
        }

        default void onLoadLabelDataTotal(List<LabelData> labels) {
        }
    }

    /** Gets the rows whose label matches a query. */
    public interface SyncCallback {
        default void onQueryResult(String query, List<LabelData> labels) {
        }
    }

    /** Told once a row is saved; callers that need nothing keep the default. */
    public interface ShortcutSyncCallback {
        default void onSaved(LabelData data) {
        }
    }

    /** Gets the fetched labels; a listener that needs none keeps the default. */
    public interface TaskListener {
        default void onFetched(List<String> labels) {
        }
    }

    public static AppSyncManager getInstance() {
        return INSTANCE;
    }

    public void register(BoardEvents board) {
        boards.add(board);
    }

    public void unregister(BoardEvents board) {
        boards.remove(board);
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Tells the callback the rows now, and again after every change. */
    public void addCallback(final AppSyncCallback callback) {
        callbacks.add(callback);
        AsyncExecutor.execute(() -> tell(callback, rows()));
    }

    /** Tells callbacks, listeners and boards that the rows changed; call it off the main thread. */
    public void notifyChanged() {
        List<LabelData> all = rows();
        for (AppSyncCallback callback : callbacks) tell(callback, all);
        UiScheduler.post(() -> {
            for (Runnable listener : listeners) listener.run();
            for (BoardEvents board : boards) board.onPageRefresh();
        });
    }

    private static void tell(final AppSyncCallback callback, final List<LabelData> all) {
        final List<LabelData> enabled = enabled(all);
        UiScheduler.post(() -> {
            callback.onLoadLabels(enabled);
            callback.onLoadLabelDataTotal(all);
            callback.onAppSyncFinished();
        });
    }

    /** Each row replaces the stored one with its key; the list is copied before it is written. */
    public void update(List<LabelData> rows) {
        final List<LabelData> copy = new ArrayList<>(rows);
        AsyncExecutor.execute(() -> {
            DnaDatabase.getDatabase().labelDao().insertAll(copy);
            notifyChanged();
        });
    }

    /** Stores the category the rows were given. */
    public void syncAppCategories(List<LabelData> rows) {
        update(rows);
    }

    /**
     * Brings the rows in step with the installed apps (force) or loads the stored ones, then
     * answers with the first limit enabled rows.
     */
    public void sync(final int limit, final boolean force, final AppSyncCallback callback) {
        AsyncExecutor.execute(() -> {
            AppListManager list = AppListManager.getInstance();
            boolean changed = force && list.update(null);
            if (!force) list.load();
            List<LabelData> all = list.getApps();
            List<LabelData> shown = head(enabled(all), limit);
            UiScheduler.post(() -> {
                callback.onInitProgress(shown.size(), all.size());
                callback.onSyncCompleted(changed, shown);
                callback.onLoadLabels(shown);
                callback.onAppSyncFinished();
            });
            if (changed) notifyChanged();
        });
    }

    public void syncAll(AppSyncCallback callback) {
        sync(Integer.MAX_VALUE, true, callback);
    }

    /** Rows of the installed package's activities are added or relabelled (an app installed or changed). */
    public void syncPackage(String pkg, long serial, AppSyncCallback callback) {
        LauncherApps apps = (LauncherApps) App.getInstance().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        AppListManager.getInstance().addApps(apps.getActivityList(pkg, UserHandles.getInstance().getUserHandle(serial)), callback, null);
    }

    /** Relabels every app when a stored label is in another language. */
    public void syncLabels(final String language, final ShortcutSyncCallback callback) {
        AsyncExecutor.execute(() -> {
            for (LabelData row : rows()) {
                if (!language.equals(row.language)) {
                    AppListManager.getInstance().refreshAll();
                    for (LabelData saved : AppListManager.getInstance().getApps()) {
                        UiScheduler.post(() -> callback.onSaved(saved));
                    }
                    notifyChanged();
                    return;
                }
            }
        });
    }

    /** Up to limit rows of a (removed) category go back to their app's own category. */
    public void syncCategory(final int category, final int limit, final AppSyncCallback callback) {
        AsyncExecutor.execute(() -> {
            List<LabelData> moved = new ArrayList<>();
            for (LabelData row : rows()) {
                if (row.appCategory != category || moved.size() >= limit) continue;
                row.appCategory = ApplicationInfo.CATEGORY_UNDEFINED;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        row.appCategory = App.getInstance().getPackageManager().getApplicationInfo(row.pkg, 0).category;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                moved.add(row);
            }
            DnaDatabase.getDatabase().labelDao().insertAll(moved);
            UiScheduler.post(() -> callback.onLoadLabels(moved));
            notifyChanged();
        });
    }

    /**
     * Up to count apps for the minimal host: the pinned keys first, then the most used apps.
     * shouldUpdate tells whether they differ from the last answer.
     */
    public void syncApps(final int count, final boolean force, final List pinnedKeys, final AppSyncCallback callback) {
        AsyncExecutor.execute(() -> {
            if (force) AppListManager.getInstance().update(null);
            List<LabelData> all = enabled(AppListManager.getInstance().getApps());
            List<LabelData> picked = new ArrayList<>();
            for (Object key : pinnedKeys) {
                for (LabelData row : all) {
                    if (row.appKey.equals(key) && picked.size() < count) picked.add(row);
                }
            }
            for (LabelData row : byFrequency(all)) {
                if (picked.size() >= count) break;
                if (!picked.contains(row)) picked.add(row);
            }
            boolean changed;
            synchronized (this) {
                changed = lastApps == null || !AppListManager.sameApps(lastApps, picked);
                lastApps = picked;
            }
            UiScheduler.post(() -> callback.onSyncCompleted(changed, picked));
        });
    }

    private List<LabelData> lastApps;

    /** The count most used enabled apps (all apps when enabledOnly is false). */
    public void loadSuggestions(final int count, final boolean enabledOnly, final AppSyncCallback callback) {
        AsyncExecutor.execute(() -> {
            List<LabelData> rows = rows();
            List<LabelData> top = head(byFrequency(enabledOnly ? enabled(rows) : rows), count);
            UiScheduler.post(() -> callback.onLoadLabels(top));
        });
    }

    /** Enabled rows whose shown label contains the text, ignoring case. */
    public void search(final String text, final AppSyncCallback callback) {
        AsyncExecutor.execute(() -> {
            List<LabelData> found = match(text);
            UiScheduler.post(() -> callback.onLoadLabels(found));
        });
    }

    public void query(final String text, final SyncCallback callback) {
        AsyncExecutor.execute(() -> {
            List<LabelData> found = match(text);
            UiScheduler.post(() -> callback.onQueryResult(text, found));
        });
    }

    /** Up to limit display labels, in the table's order. */
    public void fetch(final int limit, final TaskListener listener) {
        AsyncExecutor.execute(() -> {
            final List<String> labels = new ArrayList<>();
            for (LabelData row : head(rows(), limit)) labels.add(row.displayLabel());
            UiScheduler.post(() -> listener.onFetched(labels));
        });
    }

    private static List<LabelData> rows() {
        return DnaDatabase.getDatabase().labelDao().getAll();
    }

    private static List<LabelData> enabled(List<LabelData> rows) {
        List<LabelData> result = new ArrayList<>();
        for (LabelData row : rows) {
            if (row.enable) result.add(row);
        }
        return result;
    }

    private static List<LabelData> head(List<LabelData> rows, int limit) {
        return new ArrayList<>(rows.subList(0, Math.min(limit, rows.size())));
    }

    private static List<LabelData> byFrequency(List<LabelData> rows) {
        List<LabelData> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, (a, b) -> Integer.compare(b.freq, a.freq));
        return sorted;
    }

    private static List<LabelData> match(String text) {
        String needle = text.toLowerCase(Locale.getDefault());
        List<LabelData> found = new ArrayList<>();
        for (LabelData row : enabled(rows())) {
            String label = row.displayLabel();
            if (label != null && label.toLowerCase(Locale.getDefault()).contains(needle)) found.add(row);
        }
        return found;
    }

    /** The app's own label (not a custom one); null when no row is stored for the key. */
    public void loadByKey(final String appKey, final LabelCallback callback) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LabelData row = findLabel(appKey, null, null, 0);
                final String label = row == null ? null : row.label;
                UiScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLabelFetched(label);
                    }
                });
            }
        });
    }

    /**
     * The label row and stored icon of an activity. An activity with no row yet gets one made from
     * the installed activity and stored; an activity that no longer resolves gets no answer.
     */
    public void loadItem(final String pkg, final String activity, final long user, final AppSyncCallback callback) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LabelData row = findLabel(null, pkg, activity, user);
                if (row == null) {
                    LauncherActivityInfo info = resolve(pkg, activity, user);
                    if (info == null) return;
                    row = new LabelData(info);
                    DnaDatabase.getDatabase().labelDao().insertAll(Collections.singletonList(row));
                }
                AppIconData icon = null;
                for (AppIconData data : DnaDatabase.getDatabase().appIconDao().getAll()) {
                    if (data.appKey != null && data.appKey.equals(row.appKey)) {
                        icon = data;
                        break;
                    }
                }
                final LabelData found = row;
                final AppIconData foundIcon = icon;
                UiScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataFetched(found, foundIcon);
                    }
                });
            }
        });
    }

    /** Stores the row's locked flag (the whole row, in place of the one with its key). */
    public void saveLocked(LabelData data) {
        saveItem(null, data);
    }

    public void saveItem(final ShortcutSyncCallback callback, final LabelData data) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnaDatabase.getDatabase().labelDao().insertAll(Collections.singletonList(data));
                INSTANCE.notifyChanged();
                if (callback == null) return;
                UiScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSaved(data);
                    }
                });
            }
        });
    }

    /** The row with this app key, or with this package, activity and user when appKey is null. */
    private static LabelData findLabel(String appKey, String pkg, String activity, long user) {
        for (LabelData row : DnaDatabase.getDatabase().labelDao().getAll()) {
            if (appKey != null ? appKey.equals(row.appKey)
                    : pkg.equals(row.pkg) && activity.equals(row.activity) && row.user == user) {
                return row;
            }
        }
        return null;
    }

    private static LauncherActivityInfo resolve(String pkg, String activity, long user) {
        Context context = App.getInstance();
        LauncherApps apps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, activity));
        return apps == null ? null : apps.resolveActivity(intent, UserHandles.getInstance().getUserHandle(user));
    }
}
