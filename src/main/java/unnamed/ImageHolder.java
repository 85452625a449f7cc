package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state or drag snapshot: the kind of view it came from and its payload (a
 * BitmapItem with the item's metadata and icon). Icon loads also use it as their request, through
 * cancelled, generation and icon.
 */
public final class ImageHolder implements Parcelable {
    public static final Parcelable.Creator<ImageHolder> CREATOR = new ParcelCreator(7);

    public final int kind;
    public final Object payload;
    /** Icon-load request state: set when the load is dropped, the load's number and its result. */
    public boolean cancelled;
    public int generation;
    public ShapedIconDrawable icon;

    public ImageHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public ImageHolder(Parcel parcel) {
        this.kind = parcel.readInt();
        this.payload = parcel.readParcelable(ImageHolder.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeParcelable(payload instanceof Parcelable ? (Parcelable) payload : null, flags);
    }
}
