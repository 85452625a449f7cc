package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Loads the enabled label rows of one app key and hands them to the callback.
 */
public final class KeyLoader implements Runnable {
    public final AppLabelRepository repository;
    public final ListCallback callback;
    public final String appKey;
    public final int kind;

    public KeyLoader(AppLabelRepository repository, ListCallback callback, String appKey, int kind) {
        this.repository = repository;
        this.callback = callback;
        this.appKey = appKey;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppLabelDao_Impl dao = LauncherDatabase.getInstance(true).getAppLabelDao();
        callback.onResult(dao.getEnabledByAppKey(appKey));
    }
}
