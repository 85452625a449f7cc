package com.lanravik.launcher.base.data;

import android.text.TextUtils;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.greendao.gen.MergeNameInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The box home's app data: each page's items in order (by the page's fragment index), the place
 * of every app (AppLocationInfo, by package, class and user), and the boxes' names, which are
 * stored in MERGE_NAME_INFO. Pages and places live while the process does; a page built again
 * starts from the launcher's apps. Page views register as listeners.
 */
public class AppDataManager {
    /** A page view that shows the data: told to build again, or that an app is gone. */
    public interface AppDataListener {
        void onDataRefresh();

        void onRemoveAppData2(BasicAppInfo removed);
    }

    private static final AppDataManager INSTANCE = new AppDataManager();

    private final Map<Integer, List<AppInfo>> pages = new HashMap<>();
    private final Map<String, AppLocationInfo> locations = new HashMap<>();
    private final List<AppDataListener> listeners = new ArrayList<>();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(AppDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(AppDataListener listener) {
        listeners.remove(listener);
    }

    /** The dock's apps in their order; the dock view adds and removes them. */
    private final List<AppInfo> dockApps = new ArrayList<>();

    public List<AppInfo> getAppInfos() {
        return dockApps;
    }

    // --- a page's items ---

    /** The page's items as last stored, or null when the page has none. */
    public synchronized List<AppInfo> loadAppInfos(int fragmentIndex) {
        List<AppInfo> infos = pages.get(fragmentIndex);
        return infos == null ? null : new ArrayList<>(infos);
    }

    public synchronized void clearAppInfos(int fragmentIndex) {
        pages.remove(fragmentIndex);
    }

    public synchronized void insertAppInfo(int fragmentIndex, AppInfo info) {
        List<AppInfo> infos = pages.get(fragmentIndex);
        if (infos == null) {
            infos = new ArrayList<>();
            pages.put(fragmentIndex, infos);
        }
        infos.add(info);
    }

    /** Whether the slot holds a box, which an item dropped there joins. */
    public synchronized boolean canMergeAt(int fragmentIndex, int index) {
        List<AppInfo> infos = pages.get(fragmentIndex);
        return infos != null && index >= 0 && index < infos.size() && infos.get(index).isBox();
    }

    // --- where apps are ---

    private static String keyOf(String packageName, String className, long userSerial) {
        return packageName + "/" + className + "#" + userSerial;
    }

    public synchronized AppLocationInfo findLocation(String packageName, String className, long userSerial) {
        return locations.get(keyOf(packageName, className, userSerial));
    }

    /** Stores the app's place (a new one, or one changed). */
    public synchronized void saveLocation(AppLocationInfo location) {
        locations.put(keyOf(location.getPackageName(), location.getClassName(), location.getUserSerial()), location);
    }

    private AppLocationInfo locationOf(AppInfo info) {
        if (info == null || info.basicInfo == null) {
            return null;
        }
        BasicAppInfo app = info.basicInfo;
        String key = keyOf(app.getPackageName(), app.getClassName(), app.getUserSerial());
        AppLocationInfo location = locations.get(key);
        if (location == null) {
            location = new AppLocationInfo();
            location.setPackageName(app.getPackageName());
            location.setClassName(app.getClassName());
            location.setUserSerial(app.getUserSerial());
            location.setCreateTime(System.currentTimeMillis());
            locations.put(key, location);
        }
        return location;
    }

    /** The item stands at this slot of this page. */
    public synchronized void updateAppInfo(AppInfo info, int fragmentIndex, int index) {
        AppLocationInfo location = locationOf(info);
        if (location != null) {
            location.setFragmentIndex(fragmentIndex);
            location.setIndex(index);
        }
    }

    public synchronized void updateAppPosition(AppInfo info, int index) {
        AppLocationInfo location = locationOf(info);
        if (location != null) {
            location.setIndex(index);
        }
    }

    /** The item's page got another fragment index. */
    public synchronized void updateAppPage(int fragmentIndex, AppInfo info) {
        AppLocationInfo location = locationOf(info);
        if (location != null) {
            location.setFragmentIndex(fragmentIndex);
        }
    }

    /** The app at this slot left the page: its item and its place go. */
    public synchronized void removeApp(int fragmentIndex, int index, String packageName, String className, long userSerial) {
        List<AppInfo> infos = pages.get(fragmentIndex);
        if (infos != null && index >= 0 && index < infos.size()) {
            infos.remove(index);
        }
        locations.remove(keyOf(packageName, className, userSerial));
    }

    /** An app left the box at this slot (its page and position in the box): its place goes. */
    public synchronized void removeMiniApp(int fragmentIndex, int index, int miniPage, int miniIndex, String packageName, String className, long userSerial) {
        locations.remove(keyOf(packageName, className, userSerial));
    }

    // --- box names (MERGE_NAME_INFO) ---

    private MergeNameInfoDao names() {
        return App.getInstance().getDaoSession().getMergeNameInfoDao();
    }

    private MergeNameInfo nameRecord(int fragmentIndex, int index) {
        return names().queryBuilder().where(
                MergeNameInfoDao.Properties.FragmentIndex.eq(fragmentIndex),
                MergeNameInfoDao.Properties.Index.eq(index)).unique();
    }

    /** The name the user gave the box at this slot, or null. */
    public String getBoxNameAt(int fragmentIndex, int index) {
        MergeNameInfo record = nameRecord(fragmentIndex, index);
        return record == null ? null : record.getMergeName();
    }

    /** What the box at this slot shows: its name, else the name of its first app. */
    public String getBoxTitle(int fragmentIndex, int index) {
        String name = getBoxNameAt(fragmentIndex, index);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        synchronized (this) {
            List<AppInfo> infos = pages.get(fragmentIndex);
            return infos != null && index >= 0 && index < infos.size() ? infos.get(index).getMergedName() : "";
        }
    }

    public void renameBox(int fragmentIndex, int index, String name) {
        MergeNameInfo record = nameRecord(fragmentIndex, index);
        if (record == null) {
            record = new MergeNameInfo(null, fragmentIndex, index, !TextUtils.isEmpty(name), name);
        } else {
            record.setMergeName(name);
            record.setNamed(!TextUtils.isEmpty(name));
        }
        names().insertOrReplace(record);
    }

    public void clearBoxName(int fragmentIndex, int index) {
        MergeNameInfo record = nameRecord(fragmentIndex, index);
        if (record != null) {
            names().delete(record);
        }
    }

    /** The box moved from one slot to another: its name follows it. */
    public void moveMiniItem(int fragmentIndex, int from, int to) {
        MergeNameInfo record = nameRecord(fragmentIndex, from);
        if (record != null) {
            record.setIndex(to);
            names().update(record);
        }
    }

    /** The given name record (read before the slots shifted), else the one at from, goes to slot to. */
    public void moveMergeInfo(int fragmentIndex, int from, int to, MergeNameInfo record) {
        if (record == null) {
            moveMiniItem(fragmentIndex, from, to);
            return;
        }
        record.setIndex(to);
        names().update(record);
    }
}
