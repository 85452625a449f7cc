package unnamed;

import android.os.Parcelable;

/** A change sent to a page: its kind and the parcelable that carries it (data and payload alike). */
public final class DataUpdate {
    public final int kind;
    public final Parcelable payload;
    public final Parcelable data;

    public DataUpdate(int kind, Parcelable payload) {
        this.kind = kind;
        this.payload = payload;
        this.data = payload;
    }
}
