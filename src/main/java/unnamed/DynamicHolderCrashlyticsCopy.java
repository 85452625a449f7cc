// DynamicHolder.then(Object), moved out of it with the `com.google.android.gms.tasks.SuccessContinuation` implements entry (line then: `public final class DynamicHolder extends Callback6 implements DeleteCallback, StateCallbacks, ProgressListener2, com.google.android.gms.tasks.SuccessContinuation, ResponseCallback, Callback3, AdLoadCallback, LoadCallback, Terminable, Callback7, okhttp3.Callback, Callback8,`): a copy of Firebase Crashlytics' send-or-delete-unsent-reports continuation that reads the served crashlytics jar's obfuscated internals (common.b's b/e/g/m/r fields and b.t); nothing hands a DynamicHolder to onSuccessTask/continueWithTask (`grep -rn "onSuccessTask" src`), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.firebase.crashlytics.internal.Logger;

import java.io.File;

final class DynamicHolderCrashlyticsCopy {
    @Override
    public com.google.android.gms.tasks.Task then(Object object) {
        Boolean enabled = (Boolean)object;
        com.google.firebase.crashlytics.internal.common.b b2 = (com.google.firebase.crashlytics.internal.common.b)this.secondary;
        // When enabled, permission is granted before the queued reports are sent; otherwise all
        // cached reports are deleted and an already-resolved task is returned.
        if (enabled.booleanValue()) {
            Logger.getLogger().d("Sending cached crash reports...");
            b2.b.grantDataCollectionPermission(enabled.booleanValue());
            return ((com.google.android.gms.tasks.Task)this.primary).chain(b2.e.common, new MultiHolder2(15, this));
        }
        Logger.getLogger().v("Deleting cached crash reports...");
        for (File file : b2.g.getCommonFiles(com.google.firebase.crashlytics.internal.common.b.t)) {
            file.delete();
        }
        b2.m.removeAllReports();
        b2.r.d(null);
        return IconEditHelper.completedTask(null);
    }
}
