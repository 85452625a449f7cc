package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scale that window 6 (the launcher page) is asked to take, carried as the payload of an
 * OverlayEvent: 1.37 for the press bounce before a drag, 1.0 to undo it.
 */
public final class ScaleEffect implements Parcelable {
    public static final Parcelable.Creator<ScaleEffect> CREATOR = new Parcelable.Creator<ScaleEffect>() {
        @Override
        public ScaleEffect createFromParcel(Parcel source) {
            return new ScaleEffect(source.readFloat());
        }

        @Override
        public ScaleEffect[] newArray(int size) {
            return new ScaleEffect[size];
        }
    };

    public final float scale;

    public ScaleEffect(float scale) {
        this.scale = scale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(scale);
    }

    @Override
    public String toString() {
        return "ScaleEffect[" + scale + "]";
    }
}
