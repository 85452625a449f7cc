/*
 * Parcelable holding one byte array; writeToParcel writes it as field 2 between a header start and
 * its finish, and CREATOR comes from ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BytesParcelable extends AbstractParcelable
{
    public static final Parcelable.Creator<BytesParcelable> CREATOR = new ParcelCreatorFactory(18);
    public final byte[] data;

    public BytesParcelable(final byte[] data) {
        this.data = data;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginHeader = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeByteArrayField(parcel, 2, this.data);
        AppUtils3.finishHeader(parcel, beginHeader);
    }
}
