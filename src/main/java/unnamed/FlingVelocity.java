package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The velocity of a fling, in pixels per second. It travels as the payload of an OverlayEvent.
 */
public final class FlingVelocity implements Parcelable {
    public static final Parcelable.Creator<FlingVelocity> CREATOR = new Parcelable.Creator<FlingVelocity>() {
        @Override
        public FlingVelocity createFromParcel(Parcel in) {
            FlingVelocity velocity = new FlingVelocity();
            velocity.velocityX = in.readInt();
            velocity.velocityY = in.readInt();
            return velocity;
        }

        @Override
        public FlingVelocity[] newArray(int size) {
            return new FlingVelocity[size];
        }
    };
    public int velocityX;
    public int velocityY;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(velocityX);
        dest.writeInt(velocityY);
    }
}
