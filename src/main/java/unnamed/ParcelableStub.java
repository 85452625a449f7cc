/*
 * Decodes binder transactions for two codes and routes them to this object cast to l63. Code 2
 * reads an optional xh0 and passes it to a. Code 1 reads a string and an optional nd0, builds a
 * pq0 from the string, and reports it to the error listener at most once. Other codes return
 * false, and handled ones write a no-exception reply.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableStub extends BinderStub {
    public ParcelableStub(String string) {
        super(string);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        Parcelable parcelable = null;
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            Parcelable.Creator<dramerex.xh0> creator = dramerex.xh0.CREATOR;
            // A leading int of 0 means the parcelable is absent, so null is used instead.
            dramerex.xh0 result = (dramerex.xh0)(data.readInt() != 0
                    ? (Parcelable)creator.createFromParcel(data) : parcelable);
            int dataAvail = data.dataAvail();
            // Leftover bytes mean the sender wrote more than this layout reads, so the transaction
            // is rejected and the unread size is reported.
            if (dataAvail > 0) {
                throw new BadParcelableException(MathUtils.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
            }
            ((dramerex.l63)this).a(result);
        } else {
            String string = data.readString();
            Parcelable.Creator<dramerex.nd0> creator = dramerex.nd0.CREATOR;
            dramerex.nd0 errorInfo = (dramerex.nd0)(data.readInt() != 0
                    ? (Parcelable)creator.createFromParcel(data) : parcelable);
            int dataAvail = data.dataAvail();
            if (dataAvail > 0) {
                throw new BadParcelableException(MathUtils.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
            }
            dramerex.l63 callback = (dramerex.l63)this;
            dramerex.pq0 failure = new dramerex.pq0(string);
            // Only the first result is delivered.
            if (!callback.f.getAndSet(true)) {
                ((ErrorListener)callback.h).onError(failure);
            }
        }
        reply.writeNoException();
        return true;
    }
}
