/*
 * Immutable parcelable record of a property's name, params, origin and two timestamps. The copy
 * constructor keeps the name, params and origin of another instance but takes new timestamps.
 * Parcel writing and the CREATOR both go through ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalProperty extends AbstractParcelable {
    public ConditionalProperty(String name, BundleParcelable params, String origin, long creationTimestamp, long expiryTimestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.expiryTimestamp = expiryTimestamp;
    }

    public ConditionalProperty(ConditionalProperty other, long creationTimestamp, long expiryTimestamp) {
        // other is passed to checkNotNull before any of its fields are read.
        AppUtils3.checkNotNull(other);
        this.name = other.name;
        this.params = other.params;
        this.origin = other.origin;
        this.creationTimestamp = creationTimestamp;
        this.expiryTimestamp = expiryTimestamp;
    }

    public final long creationTimestamp;
    public final long expiryTimestamp;
    public final String name;
    public final String origin;
    public final BundleParcelable params;

    public final String toString() {
        String paramsText = String.valueOf(this.params);
        String origin = this.origin;
        int length = String.valueOf(origin).length();
        String name = this.name;
        // The 8 + 13 covers the literals "origin=" (7), ",name=" (6) and ",params=" (8). So for
        // origin "app", name "x" and params text "P", the capacity is 3+1+1+21 = 26, which is the
        // exact length of "origin=app,name=x,params=P".
        StringBuilder sb = new StringBuilder(paramsText.length() + length + 8 + String.valueOf(name).length() + 13);
        ConcatHelpers.appendFour(sb, "origin=", origin, ",name=", name);
        return ConcatHelpers.appendTwo(sb, ",params=", paramsText);
    }

    public static final Parcelable.Creator<ConditionalProperty> CREATOR = new ParcelCreatorFactory(9);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCreatorFactory.writeFields(this, parcel, flags);
    }
}
