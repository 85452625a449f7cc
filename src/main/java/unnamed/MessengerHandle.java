/*
 * Parcelable wrapper around a Messenger built from a binder. Equality and hash code both follow
 * the binder, so two handles over the same binder are equal and hash alike.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerHandle implements Parcelable {

    public static final Creator<MessengerHandle> CREATOR = new IndexedParcelCreator(9);

    public final Messenger messenger;

    public MessengerHandle(IBinder target) {
        messenger = new Messenger(target);
    }

    @Override
    public final boolean equals(Object otherObj) {
        if (otherObj != null) {
            // An argument that isn't a MessengerHandle fails the cast and is treated as unequal
            // rather than throwing.
            try {
                Messenger self = this.messenger;
                self.getClass();
                IBinder selfBinder = self.getBinder();
                Messenger other = ((MessengerHandle) otherObj).messenger;
                other.getClass();
                return selfBinder.equals(other.getBinder());
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        Messenger m = this.messenger;
        m.getClass();
        return m.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        Messenger m = this.messenger;
        m.getClass();
        // Only the binder is written; the flags argument is ignored.
        p.writeStrongBinder(m.getBinder());
    }
}
