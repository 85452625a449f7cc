package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A small state payload: a state code and a value (such as a progress percentage).
 */
public final class StateInfo implements Parcelable {
    public static final Parcelable.Creator<StateInfo> CREATOR = new Parcelable.Creator<StateInfo>() {
        @Override
        public StateInfo createFromParcel(Parcel in) {
            return new StateInfo(in.readInt(), in.readInt());
        }

        @Override
        public StateInfo[] newArray(int size) {
            return new StateInfo[size];
        }
    };

    public final int state;
    public final int value;

    public StateInfo(int state, int value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(state);
        parcel.writeInt(value);
    }
}
