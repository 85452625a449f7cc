/*
 * Saved view state for a grid: the current page, the page count and a nested child state, written
 * after the base state. Parcels are turned back into instances through the static CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class GridSavedState extends View.BaseSavedState {
    public Parcelable childState;
    public int page;
    public int pageCount;

    public static final Parcelable.Creator<GridSavedState> CREATOR;

    public GridSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // Written in the order page, pageCount, then child state, so whatever reads the parcel
        // back must take them in that same order.
        dest.writeInt(this.page);
        dest.writeInt(this.pageCount);
        dest.writeParcelable(this.childState, flags);
    }

    public GridSavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    static {
        CREATOR = new ParcelCreator(10);
    }
}
