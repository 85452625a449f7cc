package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Where dropped items go on a page, and the page's horizontal padding. */
public final class DropPlacement implements Parcelable {
    public final ArrayList placements = new ArrayList();
    public float paddingHorizontal;

    @Override
    public int describeContents() {
        return 0;
    }

    /** The placements are live layout objects and stay in this process. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(paddingHorizontal);
    }
}
