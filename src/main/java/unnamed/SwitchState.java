package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a switch view: whether it was on. The view's own state comes first.
 */
public final class SwitchState extends View.BaseSavedState {
    public static final Parcelable.Creator<SwitchState> CREATOR = new ParcelableFactory(3);
    public boolean enabled = true;

    public SwitchState(Parcel in) {
        super(in);
    }

    public SwitchState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (enabled ? 1 : 0));
    }
}
