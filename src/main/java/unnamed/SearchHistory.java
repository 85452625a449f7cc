package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One remembered search: its id, how often it was used, the query, the label shown for it and
 * where it came from. Parcelled in that order; ParcelableFactory kind 4 reads it back.
 */
public final class SearchHistory implements Parcelable {
    public static final Parcelable.Creator<SearchHistory> CREATOR = new ParcelableFactory(4);
    public int id;
    public int visits;
    public String query;
    public String label;
    public String source;

    public SearchHistory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(visits);
        dest.writeString(query);
        dest.writeString(label);
        dest.writeString(source);
    }
}
