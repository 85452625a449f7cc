package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A saved back stack kept under a key (SearchResults.suggestions, beside its resultKeys): the who
 * of each fragment it holds and its entries. Written and read in that order; ParcelableFactory
 * kind 6 reads it back.
 */
public final class SuggestionItem implements Parcelable {
    public static final Parcelable.Creator<SuggestionItem> CREATOR = new ParcelableFactory(6);
    public ArrayList fragments;
    public ArrayList entries;

    public SuggestionItem(ArrayList fragments, ArrayList entries) {
        this.fragments = fragments;
        this.entries = entries;
    }

    public SuggestionItem(Parcel in) {
        this.fragments = in.createStringArrayList();
        this.entries = in.createTypedArrayList(SearchEngineEntry.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(fragments);
        dest.writeTypedList(entries);
    }
}
