/*
 * Runnable that holds up to six payload fields and chooses its work by kind. Kind 0 hands a loaded
 * icon to an IconGridView, kind 1 formats an error or warning and persists it through LogService's
 * persisted config, and any other kind forwards an upload result to an UploadCallback. The first
 * constructor stores the fields as given. The second builds a kind 2 task and puts the upload
 * arguments into the generic fields, which the default branch casts back in the same order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch in run; 0 and 1 have their own cases, and every other value goes to the
     * upload callback.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object key;
    public final Object extra;
    public final Object header;
    public final Object origin;

    /**
     * What each field means depends on kind; run casts the fields to the types its branch expects,
     * so a mismatch fails with ClassCastException only when the task runs.
     */
    public DispatchTask3(Object target, int code, Object key, Object extra, Object header, Object origin, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.key = key;
        this.extra = extra;
        this.header = header;
        this.origin = origin;
    }

    public DispatchTask3(String s, UploadCallback uploadCallback, int i, IOException iOException, byte[] bArr, Map map) {
        this.kind = 2;
        // A null callback fails here, at construction, instead of later in run.
        java.util.Objects.requireNonNull(uploadCallback);
        this.key = uploadCallback;
        this.code = i;
        this.extra = iOException;
        this.header = bArr;
        // origin holds the string, target the map, header the bytes and extra the exception; the
        // default branch reads them back in that order.
        this.origin = s;
        this.target = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Deliver a loaded icon unless the grid has started a newer load since.
                ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) origin;
                ArrayList arrayList = (ArrayList) extra;
                Integer num = (Integer) key;
                IconGridView iconGridView = (IconGridView) target;
                // Both checks must pass: the grid's generation must still equal code and the index
                // must fall inside the list. Otherwise the icon is dropped.
                if (iconGridView.generation.get() == this.code && num.intValue() < arrayList.size()) {
                    FolderPreviewDrawable current = iconGridView.gridLayout;
                    FolderPreviewDrawable callback = (FolderPreviewDrawable) header;
                    // If the grid still shows the same preview drawable, that drawable is told
                    // directly; otherwise the icon is only written into the list at its index.
                    if (current == callback) {
                        callback.onIconLoaded(shapedIconDrawable, num);
                        return;
                    } else {
                        arrayList.set(num.intValue(), shapedIconDrawable);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // Persist an error/warning message, sampling once messages have been stored before.
                LogService logService = (LogService) target;
                PersistedConfig config = ((ComponentContext2) logService.component).persistedConfig;
                ComponentContext2.checkInitialized(config);
                // Logging goes ahead only when the persisted config is initialized; otherwise a
                // line is written to Android's log at priority 6 (ERROR).
                if (config.initialized) {
                    // A processType of 0 means it is not yet known. It is resolved once, to 'C'
                    // for the main process or 'c' otherwise, and then stays cached on the service.
                    if (logService.processType == 0) {
                        ProcessConfig processConfig = ((ComponentContext2) logService.component).processConfig;
                        if (processConfig.isMainProcess == null) {
                            // The null check is repeated inside the lock so that only one thread
                            // computes isMainProcess.
                            synchronized (processConfig) {
                                if (processConfig.isMainProcess == null) {
                                    ComponentContext2 component = processConfig.component;
                                    ApplicationInfo applicationInfo = component.context.getApplicationInfo();
                                    String processName = ToastUtil.getProcessName();
                                    if (applicationInfo != null) {
                                        String str = applicationInfo.processName;
                                        // The process is the main one when the application's
                                        // declared processName equals the current process name.
                                        processConfig.isMainProcess = Boolean.valueOf(str != null && str.equals(processName));
                                    }
                                    // Still null only when ApplicationInfo was null; the process
                                    // is then assumed to be main and an error is logged.
                                    if (processConfig.isMainProcess == null) {
                                        processConfig.isMainProcess = Boolean.TRUE;
                                        LogService logger = component.logger;
                                        ComponentContext2.checkInitialized(logger);
                                        logger.error.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }
                        if (processConfig.isMainProcess.booleanValue()) {
                            logService.processType = 'C';
                        } else {
                            logService.processType = 'c';
                        }
                    }
                    // versionCode is filled in only while it is still negative.
                    if (logService.versionCode < 0) {
                        ((ComponentContext2) logService.component).processConfig.getAppVersion();
                        logService.versionCode = 161000L;
                    }
                    char charAt = "".charAt(this.code);
                    char c = logService.processType;
                    long j = logService.versionCode;
                    String str2 = (String) this.key;
                    Object obj = this.extra;
                    Object obj2 = this.header;
                    Object obj3 = this.origin;
                    // The record is built from a fixed prefix, the process type character, the
                    // version number, a colon and the formatted message.
                    String x = LogService.formatMessage(true, str2, obj, obj2, obj3);
                    StringBuilder sb = new StringBuilder("2".length() + 1 + String.valueOf(c).length() + String.valueOf(j).length() + 1 + x.length());
                    sb.append("2");
                    sb.append(charAt);
                    sb.append(c);
                    sb.append(j);
                    sb.append(":");
                    sb.append(x);
                    String sb2 = sb.toString();
                    // Capped at 1024 characters before it is stored.
                    if (sb2.length() > 1024) {
                        sb2 = sb2.substring(0, 1024);
                    }
                    SampledErrorLog errorLog = config.sampledErrors;
                    if (errorLog != null) {
                        String str3 = (String) errorLog.valueKey;
                        PersistedConfig owner = (PersistedConfig) errorLog.config;
                        owner.checkOnWorkerThread();
                        String str4 = (String) errorLog.startKey;
                        // When the value under startKey is zero, errorLog.reset() runs before the
                        // count is read.
                        if (((PersistedConfig) errorLog.config).getPreferences().getLong(str4, 0) == 0) {
                            errorLog.reset();
                        }
                        long j2 = owner.getPreferences().getLong((String) errorLog.countKey, 0);
                        String str5 = (String) errorLog.countKey;
                        // The first message in the window is stored unconditionally, with a count
                        // of 1.
                        if (j2 <= 0) {
                            SharedPreferences.Editor edit = owner.getPreferences().edit();
                            edit.putString(str3, sb2);
                            edit.putLong(str5, 1);
                            edit.apply();
                            return;
                        }
                        MeasurementUtils utils = owner.component.utils;
                        ComponentContext2.checkInitialized(utils);
                        // Masking with Long.MAX_VALUE makes the random value non-negative. It is
                        // then compared with Long.MAX_VALUE/(n+1), where n is the stored count, so
                        // the new message replaces the stored one with a probability of about
                        // 1/(n+1). With 3 earlier messages, about one in four new ones is kept,
                        // which gives every message since the start roughly the same chance of
                        // being the stored one.
                        long random = utils.getSecureRandom().nextLong() & Long.MAX_VALUE;
                        long j3 = j2 + 1;
                        long j4 = Long.MAX_VALUE / j3;
                        SharedPreferences.Editor edit2 = owner.getPreferences().edit();
                        if (random < j4) {
                            edit2.putString(str3, sb2);
                        }
                        // The count goes up whether or not the message was stored.
                        edit2.putLong(str5, j3);
                        edit2.apply();
                        return;
                    }
                    return;
                }
                Log.println(6, logService.getLogTag(), "Persisted config not initialized. Not logging error/warn");
                return;
            default:
                ((UploadCallback) this.key).report((String) this.origin, this.code, (Throwable) this.extra, (byte[]) this.header, (Map) this.target);
                return;
        }
    }
}
