package unnamed;

import java.util.HashMap;
import java.util.UUID;

/**
 * The context of one billing run (a purchase, query or restore) for its diagnostic events: the
 * app and platform it runs on, where the app was installed from, and an attempt id that ties the
 * run's events together. Each event starts as a map of those values plus its stage and status.
 */
public final class AnalyticsSink {
    public final int versionCode;
    public final int sdkInt;
    public final String store;
    public final String installer;
    public final String versionName;
    public final boolean fromPlayStore;
    public final String attemptId;
    /** The signed-in account's phone number, shown on the restore dialog; there is no sign-in service, so none. */
    public String phoneNumber = "";

    public AnalyticsSink(int versionCode, int sdkInt, String store, String installer, String versionName,
            boolean fromPlayStore) {
        this.versionCode = versionCode;
        this.sdkInt = sdkInt;
        this.store = store;
        this.installer = installer;
        this.versionName = versionName;
        this.fromPlayStore = fromPlayStore;
        this.attemptId = UUID.randomUUID().toString();
    }

    public static AnalyticsSink create(int versionCode, int sdkInt, String store, String installer,
            String versionName, boolean fromPlayStore) {
        return new AnalyticsSink(versionCode, sdkInt, store, installer, versionName, fromPlayStore);
    }

    /** A new event's parameters: its stage and status, then this run's context. */
    public HashMap<String, Object> newEvent(String stage, String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stage", stage);
        params.put("status", status);
        params.put("attemptId", attemptId);
        params.put("appVersionCode", versionCode);
        params.put("appVersionName", versionName == null ? "" : versionName);
        params.put("sdkInt", sdkInt);
        params.put("store", store == null ? "" : store);
        params.put("installer", installer == null ? "" : installer);
        params.put("fromPlayStore", fromPlayStore);
        params.put("clientTimeMs", System.currentTimeMillis());
        return params;
    }

}
