package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The purchase request a RevenueActivity is opened with, passed as an intent extra under this
 * class's simple name: the subscription product id, the lifetime product id and the feature or
 * source that asked for it.
 */
public final class ConsentKey implements Parcelable, ProductProvider {
    public final String subsId;
    public final String lifetimeId;
    public final String productKey;

    public ConsentKey(String subsId, String lifetimeId, String productKey) {
        this.subsId = subsId;
        this.lifetimeId = lifetimeId;
        this.productKey = productKey;
    }

    /** The product a query is for: the subscription. */
    @Override
    public String getProductId() {
        return subsId;
    }

    @Override
    public String getSubsId() {
        return subsId;
    }

    @Override
    public String getInappId() {
        return lifetimeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subsId);
        dest.writeString(lifetimeId);
        dest.writeString(productKey);
    }

    public static final Parcelable.Creator<ConsentKey> CREATOR = new Parcelable.Creator<ConsentKey>() {
        @Override
        public ConsentKey createFromParcel(Parcel in) {
            return new ConsentKey(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ConsentKey[] newArray(int size) {
            return new ConsentKey[size];
        }
    };
}
