package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state or drag snapshot: the kind of view it came from (type) and its extras, a
 * BitmapItem with the item's metadata and icon. Icon loads also use it as their request, through
 * cancelled, generation and icon.
 */
public final class ImageHolder extends ParcelableInfo {
    public static final Parcelable.Creator<ImageHolder> CREATOR = new ParcelCreator(7);

    /** Icon-load request state: set when the load is dropped, the load's number and its result. */
    public boolean cancelled;
    public int generation;
    public ShapedIconDrawable icon;

    public ImageHolder(int kind, BitmapItem payload) {
        super(kind, payload);
    }

    public ImageHolder(Parcel parcel) {
        super(parcel, new BitmapItem(null, null));
    }
}
