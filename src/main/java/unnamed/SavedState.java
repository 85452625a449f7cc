/*
 * View saved state that adds one boolean flag to the parent's state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState
        extends AbsSavedState {
    public boolean enabled;

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(2);

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The flag is read after the superclass fields, matching the order writeToParcel uses;
        // only the value 1 means true.
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

}
