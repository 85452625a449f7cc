package purchase;

import android.os.Parcel;
import android.os.Parcelable;

/** What a purchase left: the pro state the revenue page broadcasts after it. */
public final class PurchaseState {
    private PurchaseState() {
    }

    /** The product bought, whether it makes the user pro, and when that ends (ms, 0 never). */
    public static class ProInfo implements Parcelable {
        public String productId;
        public boolean pro;
        public long expiration;

        public ProInfo(String productId, boolean pro, long expiration) {
            this.productId = productId;
            this.pro = pro;
            this.expiration = expiration;
        }

        protected ProInfo(Parcel in) {
            productId = in.readString();
            pro = in.readInt() != 0;
            expiration = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeInt(pro ? 1 : 0);
            dest.writeLong(expiration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProInfo> CREATOR = new Creator<ProInfo>() {
            @Override
            public ProInfo createFromParcel(Parcel in) {
                return new ProInfo(in);
            }

            @Override
            public ProInfo[] newArray(int size) {
                return new ProInfo[size];
            }
        };
    }
}
