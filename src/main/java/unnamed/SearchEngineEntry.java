package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a saved back stack (SearchResults.entries): its name and its index. Written and read
 * in that order; ParcelableFactory kind 5 reads it back.
 */
public final class SearchEngineEntry implements Parcelable {
    public static final Parcelable.Creator<SearchEngineEntry> CREATOR = new ParcelableFactory(5);
    public String name;
    public int index;

    public SearchEngineEntry(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public SearchEngineEntry(Parcel in) {
        this.name = in.readString();
        this.index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(index);
    }
}
