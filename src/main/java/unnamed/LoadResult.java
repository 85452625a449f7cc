package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A result handed from a loader or an event source to the screen: its type or status and a
 * parcelable payload (these two travel in a parcel), or a result with its error. A setup card's
 * image load fills thumbnail, drawable and the loaded and fadeIn flags. A shape list load carries
 * the dialog waiting for it.
 */
public final class LoadResult implements Parcelable {
    public static final Parcelable.Creator<LoadResult> CREATOR = new ParcelCreator(3);
    public int status;
    public int type;
    public Parcelable payload;
    public Object result;
    public Object error;
    public Object thumbnail;
    public Object drawable;
    public boolean loaded;
    public boolean fadeIn;
    public Object dialog;

    public LoadResult() {
    }

    public LoadResult(int type, Parcelable payload) {
        this.type = type;
        this.status = type;
        this.payload = payload;
    }

    public LoadResult(Object result, Object error) {
        this.result = result;
        this.error = error;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(status);
        parcel.writeParcelable(payload, flags);
    }
}
