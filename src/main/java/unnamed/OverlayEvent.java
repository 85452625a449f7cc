package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event for a window: its code and the parcelable it carries. kind, type and state are the
 * code and data and info the payload, under the names some readers use; ParcelCreator case 12
 * reads it back.
 */
public final class OverlayEvent implements Parcelable {
    public static final Parcelable.Creator<OverlayEvent> CREATOR = new ParcelCreator(12);
    public int code;
    public int kind;
    public int type;
    public int state;
    public Parcelable payload;
    public Parcelable data;
    public Parcelable info;

    public OverlayEvent() {
    }

    public OverlayEvent(int code, Parcelable payload) {
        this.code = code;
        this.kind = code;
        this.type = code;
        this.state = code;
        this.payload = payload;
        this.data = payload;
        this.info = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(payload, flags);
    }

    @Override
    public String toString() {
        return "OverlayEvent[code:" + code + ", payload:" + payload + "]";
    }
}
