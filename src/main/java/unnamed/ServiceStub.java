/*
 * Binder stub whose type field, fixed at construction, picks how onTransact decodes a call. Types
 * 0 and 3 take code 2 carrying an optional Bundle: type 0 turns it into an integrity token or
 * IntegrityError, type 3 into ReviewFlowInfo, and both first drop the listener from the manager's
 * pending callbacks and post a ReleasableTask. Type 1 reads typed parcels for codes 3, 4, 6, 7, 8
 * and 9, acting only on code 8, and type 2 passes one int to a callback. The String constructor
 * sets type 4, attaches the interface and sends each call to onOtherTransact.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class ServiceStub extends Binder implements IInterface {
    public final int type;

    /**
     * Attaching the interface under the descriptor lets queryLocalInterface return this object to
     * callers in the same process.
     */
    public ServiceStub(String str) {
        this.type = 4;
        attachInterface(this, str);
    }

    /**
     * Returns false for every code, so a type 4 stub handles nothing unless a subclass overrides
     * this.
     */
    public boolean onOtherTransact(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (this.type) {
            case 0:
                // Codes up to IBinder.LAST_CALL_TRANSACTION (16777215) are interface calls and
                // must carry the descriptor; higher codes go to Binder's own handling first.
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                // The type 0 stub must be a TokenRequestStub, otherwise this cast throws
                // ClassCastException.
                TokenRequestStub tokenRequestStub = (TokenRequestStub) this;
                if (i != 2) {
                    return false;
                }
                Parcelable.Creator creator = Bundle.CREATOR;
                // A leading int of 0 marks an absent Bundle; any other value means a Bundle
                // follows.
                Bundle bundle = (Bundle) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
                int iDataAvail = parcel.dataAvail();
                // Leftover bytes mean the sender wrote a different layout, so the call is rejected
                // rather than half-read.
                if (iDataAvail > 0) {
                    throw new BadParcelableException(
                            ConcatHelpers.concatIntString(iDataAvail, "Parcel data not fully consumed, unread size: "));
                }
                TokenService tokenService = tokenRequestStub.service;
                // The integrity service's connection manager, the same as the review branch's below.
                ReviewManager tokenCoordinator = tokenService.coordinator;
                TaskCompleter taskSource = tokenRequestStub.listener;
                synchronized (tokenCoordinator.lock) {
                    // Removal happens under the manager's lock so it does not race other callers
                    // changing the pending set.
                    tokenCoordinator.pendingCallbacks.remove(taskSource);
                }
                tokenCoordinator.handler().post(new ReleasableTask(0, tokenCoordinator));
                tokenRequestStub.logger.log("onRequestIntegrityToken");
                tokenService.context.getClass();
                // A nonzero error code fails the task with IntegrityError; 0 means success.
                int i4 = bundle.getInt("error");
                IntegrityError integrityError;
                if (i4 == 0) {
                    integrityError = null;
                } else {
                    bundle.getBoolean("is.error.remediable");
                    integrityError = new IntegrityError(i4, null);
                }
                if (integrityError != null) {
                    taskSource.setException(integrityError);
                } else {
                    String string = bundle.getString("token");
                    if (string == null) {
                        // A success reply without a token string fails the task with code -100.
                        taskSource.setException(new IntegrityError(-100, null));
                    } else {
                        bundle.getLong("request.token.sid");
                        ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ")
                                .concat("IntegrityDialogWrapper");
                        taskSource.setResult(new IntegrityToken(string));
                    }
                }
                return true;
            case 1:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                // The type 1 stub must be a ParcelableService.
                ParcelableService parcelableService = (ParcelableService) this;
                switch (i) {
                    case 3:
                        ParcelUtil.readTypedObject(parcel, AuthResult.CREATOR);
                        ParcelUtil.readTypedObject(parcel, AuthData.CREATOR);
                        // Each code checks that its parcels were fully consumed; codes other than
                        // 8 read and drop their data.
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 4:
                        ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 6:
                        ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 7:
                        ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.readTypedObject(parcel, GoogleSignInAccount.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 8:
                        ParcelableResult parcelableResult = (ParcelableResult) ParcelUtil.readTypedObject(parcel, ParcelableResult.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        // The result is handed to the service's handler inside a DispatchTask4
                        // with action code 10, so it is processed on that handler's thread.
                        parcelableService.handler.post(new DispatchTask4(10, parcelableService, parcelableResult));
                        break;
                    case 9:
                        ParcelUtil.readTypedObject(parcel, StatusData.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    default:
                        return false;
                }
                // Only this type writes a no-exception header into the reply for the codes it
                // handles.
                parcel2.writeNoException();
                return true;
            case 2:
                boolean z;
                // Unlike the other types, when Binder's own handling returns false for a high
                // code, control still reaches the stub logic below, which returns false for any
                // code other than 1.
                if (i > 16777215) {
                    z = super.onTransact(i, parcel, parcel2, i2);
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                    z = false;
                }
                if (!z) {
                    BillingOverrideCallbackStub billingOverrideCallbackStub = (BillingOverrideCallbackStub) this;
                    if (i != 1) {
                        return false;
                    }
                    // The single int is the only payload and goes to the callback unchanged.
                    int i5 = parcel.readInt();
                    int iDataAvail2 = parcel.dataAvail();
                    if (iDataAvail2 > 0) {
                        throw new BadParcelableException(
                                ConcatHelpers.concatIntString(iDataAvail2, "Parcel data not fully consumed, unread size: "));
                    }
                    billingOverrideCallbackStub.callback.onResult(i5);
                }
                return true;
            case 3:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                ReviewStub reviewStub = (ReviewStub) this;
                if (i != 2) {
                    return false;
                }
                Parcelable.Creator creator2 = Bundle.CREATOR;
                Bundle bundle2 = (Bundle) (parcel.readInt() != 0 ? creator2.createFromParcel(parcel) : null);
                int iDataAvail3 = parcel.dataAvail();
                if (iDataAvail3 > 0) {
                    throw new BadParcelableException(
                            ConcatHelpers.concatIntString(iDataAvail3, "Parcel data not fully consumed, unread size: "));
                }
                ReviewManager reviewManager = reviewStub.manager;
                // A null manager skips the pending-callback cleanup, but the result is still
                // delivered.
                if (reviewManager != null) {
                    TaskCompleter taskSource2 = reviewStub.listener;
                    synchronized (reviewManager.lock) {
                        reviewManager.pendingCallbacks.remove(taskSource2);
                    }
                    reviewManager.handler().post(new ReleasableTask(0, reviewManager));
                }
                reviewStub.logger.log("onGetLaunchReviewFlowInfo");
                // The Bundle supplies the confirmation PendingIntent and whether the review is a
                // no-op.
                ReviewFlowInfo reviewInfo = new ReviewFlowInfo((PendingIntent) bundle2.get("confirmation_intent"), bundle2.getBoolean("is_review_no_op"));
                reviewStub.listener.setResult(reviewInfo);
                return true;
            default:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Reached for descriptor-checked interface calls and for high codes Binder did not
                // handle.
                return onOtherTransact(i, parcel, parcel2);
        }
    }

    /**
     * This constructor does not attach an interface.
     */
    public ServiceStub(int i) {
        this.type = i;
    }
}
