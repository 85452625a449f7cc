/*
 * Receives binder callbacks for three callback interfaces, chosen by which constructor built the
 * object. onDispatch decodes each transaction's parcel and routes the result. Kinds 0 and 1 finish
 * a TaskCompleter through BackupUtils.dispatchResult. Kind 2 wraps the received bytes in a task
 * and runs it on the SignatureVerifier's executor. Each branch reads the fields in the order the
 * sender wrote them and then calls enforceNoDataAvail before acting, and it returns false for
 * transaction codes it does not handle.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * One class stands in for three AIDL stubs. kind selects the dispatch table inside onDispatch, and
 * callback holds the receiver, which is cast back according to kind.
 */
public final class PhenotypeCallbacksStub extends AidlStub {
    /**
     * Fixed by the constructor: 0 for IGetStorageInfoCallbacks, 1 for IPhenotypeCallbacks, 2 for
     * IFlagUpdateListener.
     */
    public final int kind;
    /**
     * Holds a TaskCompleter for kinds 0 and 1 and a SignatureVerifier for kind 2. onDispatch casts
     * it without checking, so it has to agree with kind.
     */
    public final Object callback;

    /**
     * Kind-2 listener: code 2 transactions are turned into tasks run on
     * signatureVerifier.executor.
     */
    public PhenotypeCallbacksStub(StringRequestLoader stringRequestLoader, SignatureVerifier signatureVerifier) {
        super("com.google.android.gms.phenotype.internal.IFlagUpdateListener");
        this.kind = 2;
        this.callback = signatureVerifier;
    }

    /**
     * Kind-1 receiver: codes 1 to 16 each complete taskCompleter with a status and an optional
     * typed result.
     */
    public PhenotypeCallbacksStub(TaskCompleter taskCompleter) {
        super("com.google.android.gms.phenotype.internal.IPhenotypeCallbacks");
        this.kind = 1;
        this.callback = taskCompleter;
    }

    /**
     * Kind-0 receiver: only code 2 is handled, carrying a status and a serialized ConfigProto4.
     */
    public PhenotypeCallbacksStub(StringRequestLoader stringRequestLoader, TaskCompleter taskCompleter) {
        super("com.google.android.gms.phenotype.internal.IGetStorageInfoCallbacks");
        this.kind = 0;
        this.callback = taskCompleter;
    }

    @Override
    public final boolean onDispatch(int code, Parcel data, Parcel reply) {
        switch (this.kind) {
            // Codes other than 2 fall through to the final return false.
            case 0:
                if (code == 2) {
                    Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                    byte[] bytes = data.createByteArray();
                    // Runs only after both fields are read, so trailing bytes from a mismatched
                    // sender are rejected before the task is touched.
                    ParcelUtil.enforceNoDataAvail(data);
                    TaskCompleter taskCompleter = (TaskCompleter) this.callback;
                    // The bytes are parsed only when status.getStatusCode() is 0 or below. Otherwise the task
                    // gets the status with a null result.
                    if (status.getStatusCode() <= 0) {
                        ConfigProto4 configProto4;
                        try {
                            LazyInstance lazyInstance = LazyInstance.instance;
                            // A DecodeException completes the task with that exception and still
                            // returns true, so the transaction counts as handled and
                            // dispatchResult is skipped.
                            configProto4 = ConfigProto4.parseFrom(
                                    bytes,
                                    LazyInstance.EMPTY
                            );
                        } catch (DecodeException e) {
                            taskCompleter.setException(e);
                            return true;
                        }
                        BackupUtils.dispatchResult(status, configProto4, taskCompleter);
                    } else {
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                    }
                    return true;
                }
                break;
            // Every code here reads a Status first. Codes 1, 2, 3, 5, 8, 12, 14 and 15 carry
            // nothing else and pass a null result. The remaining codes read one typed payload or a
            // long after the status.
            case 1:
                TaskCompleter taskCompleter = (TaskCompleter) this.callback;
                switch (code) {
                    case 1: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 2: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 3: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 4: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        PhenotypeConfig payloadU = (PhenotypeConfig) ParcelUtil.readTypedObject(data, PhenotypeConfig.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, payloadU, taskCompleter);
                        return true;
                    }
                    case 5: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 6: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ExperimentsData payloadB = (ExperimentsData) ParcelUtil.readTypedObject(data, ExperimentsData.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, payloadB, taskCompleter);
                        return true;
                    }
                    case 7: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        BytesParcelable bytesParcelable = (BytesParcelable) ParcelUtil.readTypedObject(data, BytesParcelable.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, bytesParcelable, taskCompleter);
                        return true;
                    }
                    case 8: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 9: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        PhenotypeFlags payloadE = (PhenotypeFlags) ParcelUtil.readTypedObject(data, PhenotypeFlags.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, payloadE, taskCompleter);
                        return true;
                    }
                    case 10: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        PhenotypeConfig payloadU = (PhenotypeConfig) ParcelUtil.readTypedObject(data, PhenotypeConfig.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, payloadU, taskCompleter);
                        return true;
                    }
                    case 11: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        // The long has to be consumed so that enforceNoDataAvail sees an empty
                        // parcel, but its value is dropped and the task gets null.
                        data.readLong();
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 12: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 13: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        FlagOverrides payloadM = (FlagOverrides) ParcelUtil.readTypedObject(data, FlagOverrides.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, payloadM, taskCompleter);
                        return true;
                    }
                    case 14: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 15: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(data);
                        BackupUtils.dispatchResult(status, null, taskCompleter);
                        return true;
                    }
                    case 16: {
                        Status status = (Status) ParcelUtil.readTypedObject(data, Status.CREATOR);
                        long l = data.readLong();
                        ParcelUtil.enforceNoDataAvail(data);
                        // The long is autoboxed, so the task receives a Long as its result.
                        BackupUtils.dispatchResult(status, l, taskCompleter);
                        return true;
                    }
                }
                // Codes outside 1 to 16 leave the task untouched.
                return false;
            // Reached only by kind 2, since the constructors set nothing else. Codes other than 2
            // break to return false.
            default:
                if (code == 2) {
                    byte[] bytes = data.createByteArray();
                    ParcelUtil.enforceNoDataAvail(data);
                    // The work is not done on the binder thread. It is packaged and handed to the
                    // verifier's executor.
                    TaggedDelegate2 runnable = new TaggedDelegate2(this, bytes);
                    SignatureVerifier signatureVerifier = (SignatureVerifier) this.callback;
                    DispatchTask7 dispatchTask7 = new DispatchTask7(
                            signatureVerifier,
                            runnable,
                            false,
                            18
                    );
                    // The verifier's executor field must hold a java.util.concurrent.Executor. The
                    // call returns true once execute returns, whether or not the executor has run
                    // the task by then.
                    java.util.concurrent.Executor taskExecutor = (java.util.concurrent.Executor) signatureVerifier.executor;
                    taskExecutor.execute(dispatchTask7);
                    return true;
                } else break;
        }
        return false;
    }
}
