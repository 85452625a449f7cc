package repository;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.Collections;

import executor.AsyncExecutor;
import scheduler.UiScheduler;
import user.UserHandles;

/**
 * The stored label rows of apps (DnaDatabase's label table), as the app editors read and change
 * them. Lookups run on a background thread and answer on the main thread.
 */
public final class AppSyncManager {
    private static final AppSyncManager INSTANCE = new AppSyncManager();

    public interface LabelCallback {
        void onLabelFetched(String label);
    }

    public interface AppSyncCallback {
        void onDataFetched(LabelData data, AppIconData iconData);
    }

    /** Told once a row is saved; callers that need nothing keep the default. */
    public interface ShortcutSyncCallback {
        default void onSaved(LabelData data) {
        }
    }

    public static AppSyncManager getInstance() {
        return INSTANCE;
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
