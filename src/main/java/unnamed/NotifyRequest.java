package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The argument of NotificationClient.fetchNotifications: a number and the list of ScopeRequest
 * entries. Written as fields 1 and 2 in the order ParcelCreator (type 21) reads them.
 */
public final class NotifyRequest extends BaseParcelable {
    public static final Parcelable.Creator<NotifyRequest> CREATOR = new ParcelCreator(21);
    public final int number;
    public final List requests;

    public NotifyRequest(int number, List requests) {
        this.number = number;
        this.requests = requests;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.number);
        if (this.requests != null) {
            int field = AppUtils3.beginHeader(parcel, 2);
            parcel.writeTypedList(this.requests, flags);
            AppUtils3.finishHeader(parcel, field);
        }
        AppUtils3.finishHeader(parcel, start);
    }
}
