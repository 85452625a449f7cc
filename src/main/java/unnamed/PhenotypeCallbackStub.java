/*
 * Receives incoming Binder transactions for three Phenotype callback interfaces and turns each one
 * into either a task completion or a posted flag update. The constructor used fixes both the
 * interface descriptor and type: 0 for storage-info callbacks, 1 for general Phenotype callbacks
 * and 2 for flag-update listeners. target keeps the TaskCompleter or LazyCacheProvider, which
 * onTransact casts according to type. onTransact reads each code's fields in the sender's order,
 * then calls enforceNoDataAvail, then passes the Status and any decoded payload to
 * WallpaperStateUtils.setResultOrException. Unknown codes return false, which marks the
 * transaction as not handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class PhenotypeCallbackStub extends RemoteStubBase {

    /**
     * Chooses the dispatch branch in onTransact; it is set by the constructor together with the
     * descriptor given to super, so the two always agree.
     */
    public final int type;
    /**
     * Receiver of the decoded results; its runtime type must match type, or the cast in onTransact
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * Builds the storage-info stub (type 0); the TaskCompleter later gets the parsed UserSettings
     * or an error.
     */
    public PhenotypeCallbackStub(PhenotypeService phenotypeService, TaskCompleter callback) {
        super("com.google.android.gms.phenotype.internal.IGetStorageInfoCallbacks");
        type = 0;
        target = callback;
    }

    /**
     * Builds the flag-update listener stub (type 2); its updates are posted to the HandlerExecutor
     * held by the listener.
     */
    public PhenotypeCallbackStub(PhenotypeService phenotypeService, LazyCacheProvider flagChangeListener) {
        super("com.google.android.gms.phenotype.internal.IFlagUpdateListener");
        type = 2;
        target = flagChangeListener;
    }

    /**
     * Builds the general callback stub (type 1); every transaction code it understands completes
     * this single TaskCompleter.
     */
    public PhenotypeCallbackStub(TaskCompleter callback) {
        super("com.google.android.gms.phenotype.internal.IPhenotypeCallbacks");
        type = 1;
        target = callback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        Status status;
        int type = this.type;
        TaskCompleter appSetIdCallback;
        switch (type) {
            case 0:
                // Storage-info callbacks understand only code 2: a Status followed by a serialized
                // byte array.
                switch (i) {
                    case 2:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        byte[] bytes = parcel.createByteArray();
                        // Every branch calls this only after its last read, so the check runs at
                        // the parcel position just past the expected message.
                        ParcelUtil.enforceNoDataAvail(parcel);
                        TaskCompleter storageCallback = (TaskCompleter) target;
                        UserSettings userSettings;
                        // Bytes are parsed only when status.getStatusCode() is zero or less; otherwise
                        // completion gets a null result alongside the status.
                        if (status.getStatusCode() <= 0) {
                            // A parse failure completes the callback exceptionally and still
                            // returns true, because the transaction itself was read in full.
                            try {
                                userSettings = UserSettings.parseFrom(bytes, LazyInstance.EMPTY);
                            } catch (AppIOException appIOException) {
                                storageCallback.setException(appIOException);
                                return true;
                            }
                        } else {
                            userSettings = null;
                        }
                        // When the status code is above zero, userSettings is null here;
                        // setResultOrException receives the status and the null together.
                        WallpaperStateUtils.setResultOrException(status, userSettings, storageCallback);
                        return true;
                }
                // Any other code leaves the inner switch and reaches the final return false.
                break;
            case 1:
                // Every general callback code completes this same TaskCompleter; the codes differ
                // only in what follows the Status.
                appSetIdCallback = (TaskCompleter) target;
                switch (i) {
                    // Codes 1, 2, 3, 5, 8, 12, 14 and 15 carry only a Status and complete the task
                    // with a null result.
                    case 1:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 2:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 3:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    // Codes 4, 6, 7, 9, 10 and 13 each read one typed object after the Status and
                    // pass it on as the result; each read is given the matching CREATOR, so the
                    // right class is built.
                    case 4:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        PhenotypeConfig phenotypeConfig = (PhenotypeConfig) ParcelUtil.readTypedObject(parcel, PhenotypeConfig.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, phenotypeConfig, appSetIdCallback);
                        return true;
                    case 5:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 6:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ExperimentsData experimentsData = (ExperimentsData) ParcelUtil.readTypedObject(parcel, ExperimentsData.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, experimentsData, appSetIdCallback);
                        return true;
                    case 7:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        FlagStorageInfo flagStorageInfo = (FlagStorageInfo) ParcelUtil.readTypedObject(parcel, FlagStorageInfo.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, flagStorageInfo, appSetIdCallback);
                        return true;
                    case 8:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 9:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        PhenotypeFlags phenotypeFlags = (PhenotypeFlags) ParcelUtil.readTypedObject(parcel, PhenotypeFlags.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, phenotypeFlags, appSetIdCallback);
                        return true;
                    case 10:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        PhenotypeConfig config = (PhenotypeConfig) ParcelUtil.readTypedObject(parcel, PhenotypeConfig.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, config, appSetIdCallback);
                        return true;
                    case 11:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        // Code 11's long is read only to move past it before the end-of-data
                        // check; its value is dropped and the result is null.
                        parcel.readLong();
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 12:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 13:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        FlagOverrides flagOverrides = (FlagOverrides) ParcelUtil.readTypedObject(parcel, FlagOverrides.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, flagOverrides, appSetIdCallback);
                        return true;
                    case 14:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 15:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, null, appSetIdCallback);
                        return true;
                    case 16:
                        status = (Status) ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        // Unlike code 11, code 16 keeps its long and passes it on boxed as the
                        // result, for example 42 as Long 42.
                        long value = parcel.readLong();
                        ParcelUtil.enforceNoDataAvail(parcel);
                        WallpaperStateUtils.setResultOrException(status, Long.valueOf(value), appSetIdCallback);
                        return true;
                }
                break;
            default:
                // Flag-update listeners understand only code 2, whose payload is a raw byte array
                // with no Status in front of it.
                if (i == 2) {
                    byte[] bytes = parcel.createByteArray();
                    ParcelUtil.enforceNoDataAvail(parcel);
                    // The bytes are wrapped together with this stub, then paired with the listener
                    // in an AnimationCallback of kind 6, and handed to the listener's
                    // HandlerExecutor instead of being run inline on the Binder thread.
                    MultiRoleAdapter phenotypeEventHandler = new MultiRoleAdapter(this, bytes);
                    LazyCacheProvider flagChangeListener = (LazyCacheProvider) target;
                    // The listener's source field must hold a HandlerExecutor, or this cast fails.
                    HandlerExecutor handlerExecutor = (HandlerExecutor) flagChangeListener.source;
                    AnimationCallback flagUpdateTask = new AnimationCallback(6, flagChangeListener, phenotypeEventHandler);
                    handlerExecutor.execute(flagUpdateTask);
                    return true;
                }
                break;
        }
        return false;
    }
}
