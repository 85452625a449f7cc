package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Saved state of a gesture view: where the gesture started, its points, its scale and whether it
 * had ended. The view's own state comes first in the parcel.
 */
public final class GestureRecord extends View.BaseSavedState {
    public static final Parcelable.Creator<GestureRecord> CREATOR = new ParcelableFactory(8);
    public float startX;
    public float startY;
    public ArrayList points = new ArrayList();
    public float scale = 1f;
    public boolean ended;

    public GestureRecord(Parcel in) {
        super(in);
    }

    public GestureRecord(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(startX);
        out.writeFloat(startY);
        out.writeList(points);
        out.writeFloat(scale);
        out.writeBooleanArray(new boolean[]{ended});
    }
}
