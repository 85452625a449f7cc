package unnamed;

import android.os.Parcelable;

/** A change sent to a page: its kind (also read as type) and the parcelable that carries it (data and payload alike). */
public final class DataUpdate {
    public final int kind;
    public final int type;
    public final Parcelable payload;
    public final Parcelable data;

    public DataUpdate(int kind, Parcelable payload) {
        this.kind = kind;
        this.type = kind;
        this.payload = payload;
        this.data = payload;
    }
}
