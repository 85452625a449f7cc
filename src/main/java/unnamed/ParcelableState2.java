/*
 * Saved state that carries one nested Parcelable after its parent's data, written and read in that
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class ParcelableState2 extends SavedStateBase {
    public static final Parcelable.Creator<ParcelableState2> CREATOR = new ParcelableStateCreator(7);
    public Parcelable parcelable;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.parcelable, 0);
    }

    public ParcelableState2(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to the RecyclerView LayoutManager's class loader for reading
        // the nested state.
        if (classLoader == null) {
            classLoader = LayoutManager.class.getClassLoader();
        }
        this.parcelable = parcel.readParcelable(classLoader);
    }

    /**
     * Built this way, parcelable stays null until it is assigned.
     */
    public ParcelableState2(Parcelable parcelable2) {
        super(parcelable2);
    }
}
