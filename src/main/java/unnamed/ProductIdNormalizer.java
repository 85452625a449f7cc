package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product a billing page is opened for: where it was opened from, the product id as given
 * and as matched to the app's own product ids. normalize trims an id; with the app config it
 * gives the id only when it is one of the app's subscription or in-app products, else "".
 */
public final class ProductIdNormalizer implements Parcelable {
    public static final Parcelable.Creator<ProductIdNormalizer> CREATOR = new ParcelableFactory(27);
    public static ProductParams params;
    public int mode;
    public String source = "";
    public String productId = "";
    public String normalizedId = "";

    public static String normalize(String productId) {
        return productId == null ? "" : productId.trim();
    }

    public static String normalize(String productId, AppConfig config) {
        String id = normalize(productId);
        if (id.isEmpty()) {
            return "";
        }
        return id.equals(normalize(config.subsProductId)) || id.equals(normalize(config.inAppProductId)) ? id : "";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(mode);
        out.writeString(productId);
        out.writeString(normalizedId);
    }
}
