package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of an entitlement check. writeToParcel writes active as a byte, then
 * payload, timestamp, status, receipt, errorCode, tier, message and detail. CREATOR must read them
 * back in exactly this order.
 */
public final class EntitlementState implements Parcelable {
    public static final Parcelable.Creator<EntitlementState> CREATOR = new ParcelableFactory(10);
    public boolean active = false;
    public String payload;
    public long timestamp;
    public String status;
    public String receipt;
    public int errorCode;
    public String tier;
    public String message;
    public String detail;
    /** The trailing flag of newer parcels (ParcelableFactory kind 10). */
    public boolean available = true;
    /** Whether the request that gave this answer may be tried again. */
    public boolean retryable = true;
    /** The billing operation a billing answer belongs to, e.g. "billing_setup". */
    public String operation;
    /** Whether billing confirmed the answer's purchase. */
    public boolean confirmed;

    public EntitlementState() {
        status = "unknown";
        receipt = "";
        // These defaults describe an unchecked state: no error code (MIN_VALUE), no timestamp (-1)
        // and placeholder status and tier strings.
        errorCode = Integer.MIN_VALUE;
        tier = "pro_unknown";
        message = "";
        detail = "";
        payload = "";
        timestamp = -1L;
    }

    // Leaves every field at its Java default.
    public EntitlementState(int mode) {
    }

    public static EntitlementState fromEntitlement(int state, String payload, String message, String detail, String receipt, int errorCode) {
        EntitlementState entitlementState = new EntitlementState();
        // A state of 0 is handled as 6 before both isActive and tierName see it.
        if (state == 0) {
            state = 6;
        }
        entitlementState.active = ReflectionUtils.isActive(state);
        // The payload is kept only for an active entitlement, and a null payload becomes empty.
        entitlementState.payload = (!entitlementState.active || payload == null) ? "" : payload;
        entitlementState.timestamp = -1L;
        entitlementState.status = "entitlement_verified";
        entitlementState.receipt = receipt;
        entitlementState.errorCode = errorCode;
        entitlementState.tier = ReflectionUtils.tierName(state);
        entitlementState.message = message != null ? message : "";
        entitlementState.detail = detail != null ? detail : "";
        return entitlementState;
    }

    /**
     * Message and detail keep the constructor's empty strings, and receipt is stored as passed,
     * even if null.
     */
    public static EntitlementState unverified(int errorCode, String receipt) {
        EntitlementState entitlementState = new EntitlementState();
        entitlementState.active = false;
        entitlementState.payload = "";
        entitlementState.timestamp = -1L;
        entitlementState.status = "unknown";
        entitlementState.receipt = receipt;
        entitlementState.errorCode = errorCode;
        entitlementState.tier = "pro_unknown";
        return entitlementState;
    }

    public static EntitlementState createVerified(boolean active, String payload, long timestamp, String receipt) {
        EntitlementState entitlementState = new EntitlementState();
        entitlementState.active = active;
        entitlementState.payload = payload != null ? payload : "";
        entitlementState.timestamp = timestamp;
        entitlementState.status = "verified";
        entitlementState.receipt = receipt;
        entitlementState.errorCode = 0;
        entitlementState.tier = active ? "pro_active" : "free";
        return entitlementState;
    }

    public final boolean isVerified() {
        // Both factory statuses count as verified, while the "unknown" status set by unverified
        // does not.
        return "verified".equals(this.status) || "entitlement_verified".equals(this.status);
    }

    public final boolean isOk() {
        return errorCode == 0;
    }

    /** An answer that carries an error code (not the unchecked MIN_VALUE). */
    public final boolean hasFailure() {
        return errorCode != 0 && errorCode != Integer.MIN_VALUE;
    }

    /** Whether billing gave the answer (the receipts billing_query, billing_setup, acknowledge). */
    public final boolean isBillingEvent() {
        return receipt != null && (receipt.startsWith("billing_") || "acknowledge".equals(receipt));
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
        parcel.writeString(this.payload);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.status);
        parcel.writeString(this.receipt);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.tier);
        parcel.writeString(this.message);
        parcel.writeString(this.detail);
    }
}
