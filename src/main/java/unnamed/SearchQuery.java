package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An IntentSender launched for a fragment: the fragment's who and the request code, so that the
 * result can be handed back to that fragment.
 */
public final class SearchQuery implements Parcelable {
    public static final Parcelable.Creator<SearchQuery> CREATOR = new ParcelableFactory(15);
    public String who;
    public int requestCode;

    public SearchQuery() {
    }

    public SearchQuery(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(who);
        parcel.writeInt(requestCode);
    }
}
