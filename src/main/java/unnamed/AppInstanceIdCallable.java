/*
 * Wraps one of several deferred lookups as a Callable, with the kind field choosing at call time
 * which branch runs and what owner and payload are cast to. Kind 0 looks up a String key in the
 * owner's session database. Kind 1 wraps the extras queried for a record's appId. Kind 2 returns a
 * record's app instance id only when analytics storage consent is granted. Any other kind
 * refreshes a flag snapshot and returns null. Each constructor must pair the kind with owner and
 * payload types that its branch casts to.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.logging.Level;

public final class AppInstanceIdCallable implements Callable {
    public final Object owner;
    /**
     * Chooses the branch in call. The second constructor fixes it at 2 and the third at 3; the
     * first takes it from the caller, which must pass 0 or 1 to get a session lookup.
     */
    public final int kind;
    public final Object payload;


    /**
     * For kind 0 the payload must be a String key; for kind 1 it must be a UserPropertyRecord.
     */
    public AppInstanceIdCallable(SessionOwner owner, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    public AppInstanceIdCallable(Preconditions owner, UserPropertyRecord payload) {
        this.kind = 2;
        this.payload = payload;
        // Fails with NullPointerException at construction rather than later inside call.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public AppInstanceIdCallable(FlagUpdate payload, UpdateRequest owner) {
        this.kind = 3;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0 -> {
                SessionOwner so = (SessionOwner) owner;
                so.session.ensureOpen();

                SessionDatabase propertyDatabase = so.session.database;
                // Checked only after ensureOpen, so the session is open before its database is
                // used.
                Preconditions.requireInitialized(propertyDatabase);

                return propertyDatabase.findByKey((String) payload);
            }
            case 1 -> {
                UserPropertyRecord jobKey = (UserPropertyRecord) payload;
                SessionOwner extrasDao = (SessionOwner) owner;
                extrasDao.session.ensureOpen();

                return new ExtrasWrapper(extrasDao.session.queryExtras(jobKey.appId));
            }
            case 2 -> {
                UserPropertyRecord appDescriptor = (UserPropertyRecord) payload;
                String appId = appDescriptor.appId;
                AppUtils3.checkNotNull(appId);

                Preconditions delegate = (Preconditions) owner;

                // Consent needs two grants: the stored state for the app and a state built from
                // the record's source. If either one denies analytics storage, the id is withheld.
                AnnotationHandler appInfo = delegate.getAppState(appId);

                // 从 appInfo 查询 ANALYTICS_STORAGE 和合并后的同意策略检查 app instance id 是否被允许
                boolean isAnalyticsStorageGranted = appInfo.isGranted(ConsentType.ANALYTICS_STORAGE) && AnnotationHandler
                        .of(100, appDescriptor.source)
                        .isGranted(ConsentType.ANALYTICS_STORAGE);

                if (isAnalyticsStorageGranted) {
                    // Collect app instance id if ANALYTICS_STORAGE consent is granted for the app.
                    return delegate.fetchRecord(appDescriptor).getAppInstanceId();
                } else {
                    // Do not collect app instance id if ANALYTICS_STORAGE consent is denied for the app.
                    delegate.getLogger().warningLog.warn("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
            }
            // Reached by kind 3 from the third constructor and by any other kind not listed above.
            default -> {
                FlagUpdate flagUpdate = (FlagUpdate) payload;
                UpdateRequest updater = (UpdateRequest) owner;

                // 刷新快照即可
                PhenotypeFlags phenotypeFlags = (PhenotypeFlags) flagUpdate.flags;
                // A one-element array is handed to UpdateCall through its results field so the
                // update can store a tuple into it.
                final IndexedTuple[] result = {new IndexedTuple()};
                try {
                    SnapshotUpdater updater2 = (SnapshotUpdater) phenotypeFlags.snapshotProvider.get();
                    Uri uri = (Uri) flagUpdate.uri;

                    UpdateCall updateCall = new UpdateCall(updater);
                    updateCall.results = result;
                    Void unused = (Void) updater2.update(uri, updateCall);
                } catch (IOException | RuntimeException e) {
                    ImageUtils.logAsync(
                            Level.WARNING,
                            phenotypeFlags.getTag(),
                            e,
                            "Failed to update snapshot for %s flags may be stale.",
                            (String) flagUpdate.name);
                }
                // This branch returns null whether or not the snapshot update succeeded.
                return null;
            }
        }
    }

}
