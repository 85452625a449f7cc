package apps;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.icu.text.AlphabeticIndex;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import executor.AsyncExecutor;
import repository.AppSyncManager;
import scheduler.UiScheduler;

/**
 * The dna styles' list of launchable apps: one LabelData row (LABEL_TABLE) per launcher activity
 * of every profile, kept in step with the system. Rows keep their custom fields across reloads.
 */
public class AppListManager {

    public interface AppListCallback {
        default void onAppsChanged(List<LabelData> apps) {
        }
    }

    public static volatile AppListManager instance;

    public static AppListManager getInstance() {
        if (instance == null) {
            synchronized (AppListManager.class) {
                if (instance == null) instance = new AppListManager();
            }
        }
        return instance;
    }

    public volatile List<LabelData> apps = new ArrayList<>();
    public AlphabeticIndex<String> alphabeticIndex;

    public List<LabelData> getApps() {
        return apps;
    }

    /** Reads the stored rows; an empty table is filled from the system. */
    public synchronized void load() {
        List<LabelData> stored = DnaDatabase.getDatabase().labelDao().getAll();
        if (stored.isEmpty()) {
            reload();
        } else {
            apps = new ArrayList<>(stored);
        }
    }

    public synchronized void reload() {
        update(null);
    }

    /** Relabels every app, as after a language change. */
    public synchronized void refreshAll() {
        for (LabelData data : apps) {
            data.language = null;
        }
        reload();
    }

    /**
     * Lists the system's launcher activities, merges them with the stored rows and stores them.
     * Returns whether the list changed (an app added, removed or relabelled).
     */
    public synchronized boolean update(AppListCallback callback) {
        Context context = App.getContext();
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        UserManager userManager = context.getSystemService(UserManager.class);
        Map<String, LabelData> stored = new HashMap<>();
        for (LabelData data : DnaDatabase.getDatabase().labelDao().getAll()) {
            stored.put(data.appKey, data);
        }
        String language = App.getInstance().language();
        List<LabelData> result = new ArrayList<>();
        for (UserHandle user : userManager.getUserProfiles()) {
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                LabelData fresh = new LabelData(info);
                LabelData old = stored.get(fresh.appKey);
                if (old == null) {
                    result.add(fresh);
                } else {
                    if (!TextUtils.equals(old.label, fresh.label) || !TextUtils.equals(old.language, language)) {
                        old.onLabelChanged(info);
                    }
                    old.version = fresh.version;
                    result.add(old);
                }
            }
        }
        boolean changed = !sameApps(apps, result);
        DnaDatabase.getDatabase().labelDao().insertAll(result);
        apps = result;
        if (changed && callback != null) {
            callback.onAppsChanged(result);
        }
        return changed;
    }

    /**
     * Adds or relabels the rows of these activities (an app installed or changed) off the main
     * thread; the callback gets the rows, listCallback (may be null) the whole list.
     */
    public void addApps(final List<LauncherActivityInfo> activities, final AppSyncManager.AppSyncCallback callback,
                        final AppListCallback listCallback) {
        AsyncExecutor.execute(() -> {
            List<LabelData> rows = merge(activities);
            UiScheduler.post(() -> {
                callback.onLoadLabels(rows);
                if (listCallback != null) listCallback.onAppsChanged(apps);
            });
            AppSyncManager.getInstance().notifyChanged();
        });
    }

    private synchronized List<LabelData> merge(List<LauncherActivityInfo> activities) {
        Map<String, LabelData> stored = new HashMap<>();
        for (LabelData data : DnaDatabase.getDatabase().labelDao().getAll()) {
            stored.put(data.appKey, data);
        }
        List<LabelData> rows = new ArrayList<>();
        List<LabelData> list = new ArrayList<>(apps);
        for (LauncherActivityInfo info : activities) {
            LabelData fresh = new LabelData(info);
            LabelData old = stored.get(fresh.appKey);
            if (old != null) {
                old.onLabelChanged(info);
                old.version = fresh.version;
            }
            LabelData row = old != null ? old : fresh;
            rows.add(row);
            list.removeIf(data -> Objects.equals(data.appKey, row.appKey));
            list.add(row);
        }
        DnaDatabase.getDatabase().labelDao().insertAll(rows);
        apps = list;
        return rows;
    }

    public static boolean sameApps(List<LabelData> a, List<LabelData> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!Objects.equals(a.get(i).appKey, b.get(i).appKey) || !Objects.equals(a.get(i).displayLabel(), b.get(i).displayLabel())) {
                return false;
            }
        }
        return true;
    }

    public synchronized AlphabeticIndex<String> getAlphabeticIndex() {
        if (alphabeticIndex == null) {
            alphabeticIndex = new AlphabeticIndex<>(Locale.getDefault());
        }
        return alphabeticIndex;
    }

    /** The label's index bucket, then the label: sorting by it groups apps under their letter. */
    public String sortKeyOf(String label) {
        if (label == null) label = "";
        AlphabeticIndex<String> index = getAlphabeticIndex();
        int bucket = index.getBucketIndex(label);
        return String.format(Locale.ROOT, "%03d", bucket) + label.toLowerCase(Locale.getDefault());
    }
}
