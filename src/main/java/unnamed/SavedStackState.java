package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

// A widget stack's saved view state; a restore that finds one re-lays the stack at its saved bounds.
public class SavedStackState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedStackState> CREATOR = new Parcelable.Creator<SavedStackState>() {
        @Override
        public SavedStackState createFromParcel(Parcel in) {
            return new SavedStackState(in);
        }

        @Override
        public SavedStackState[] newArray(int size) {
            return new SavedStackState[size];
        }
    };

    public SavedStackState(Parcelable superState) {
        super(superState);
    }

    public SavedStackState(Parcel in) {
        super(in);
    }
}
