/*
 * Parcelable holding a string list and a typed list built through that CREATOR. writeToParcel
 * writes the two lists in the same order the constructor reads them, and that order must stay
 * matched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SelectionState implements Parcelable {

    public static final Parcelable.Creator<SelectionState> CREATOR = new IndexedParcelableCreator(6);
    public final ArrayList strings;
    public final ArrayList typedItems;

    public SelectionState(Parcel source) {
        strings = source.createStringArrayList();
        typedItems = source.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    /** A selection is active while it holds entries. */
    public boolean isActive() {
        // A null or empty string list counts as inactive.
        return strings != null && !strings.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(strings);
        dest.writeTypedList(typedItems);
    }

}
