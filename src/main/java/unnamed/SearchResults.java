package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The saved state of a set of fragments: the who of the active and of the added ones, the back
 * stack entries and the next index, the primary one's who, the saved back stacks by key, and the
 * IntentSenders launched for results. Parcelled in that order; ParcelableFactory kind 16 reads it
 * back.
 */
public final class SearchResults implements Parcelable {
    public static final Parcelable.Creator<SearchResults> CREATOR = new ParcelableFactory(16);
    public ArrayList activeIds = new ArrayList();
    public ArrayList addedIds = new ArrayList();
    public SearchEngineEntry[] entries;
    public int index;
    public String primaryId;
    public ArrayList resultKeys = new ArrayList();
    public ArrayList suggestions = new ArrayList();
    public ArrayList queries = new ArrayList();

    public SearchResults() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(activeIds);
        dest.writeStringList(addedIds);
        dest.writeTypedArray(entries, flags);
        dest.writeInt(index);
        dest.writeString(primaryId);
        dest.writeStringList(resultKeys);
        dest.writeTypedList(suggestions);
        dest.writeTypedList(queries);
    }
}
