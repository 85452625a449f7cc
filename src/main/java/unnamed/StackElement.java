package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One element of a dragged stack (ListWithOffset.items): its id, cell x and y, size, colour,
 * flags, visibility, alpha, scale and rotation, parcelled in that order (ParcelableFactory kind 21
 * reads it back). The edit overlay also rebases the element's on-screen position onto its root
 * view: window coordinates when windowRelative, else screen coordinates.
 */
public final class StackElement implements Parcelable {
    public static final Parcelable.Creator<StackElement> CREATOR = new ParcelableFactory(21);
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;
    public int flags;
    public boolean visible;
    public float alpha = 1f;
    public float scale = 1f;
    public float rotation;

    public boolean windowRelative;
    public float windowX;
    public float windowY;
    public int screenX;
    public int screenY;

    public StackElement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(color);
        dest.writeInt(this.flags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeFloat(alpha);
        dest.writeFloat(scale);
        dest.writeFloat(rotation);
    }
}
