package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One download and the launcher items it brings: its id, when it started, its state, the file's
 * name, uri and mime type, the progress, and the items. Parcelled in that order; ParcelableFactory
 * kind 2 reads it back.
 */
public final class DownloadRecord implements Parcelable {
    public static final Parcelable.Creator<DownloadRecord> CREATOR = new ParcelableFactory(2);
    public int id;
    public long timestamp;
    public int state;
    public String fileName;
    public String uri;
    public String mimeType;
    public int progress;
    public ArrayList items = new ArrayList();

    public DownloadRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(timestamp);
        dest.writeInt(state);
        dest.writeString(fileName);
        dest.writeString(uri);
        dest.writeString(mimeType);
        dest.writeInt(progress);
        dest.writeTypedList(items);
    }
}
