package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A safe-parcel result of the phenotype service whose fields nothing reads: its body is kept as
 * bytes and written back as it came.
 */
public class RawSafeParcel extends AbstractParcelable {
    public final byte[] body;

    public RawSafeParcel(byte[] body) {
        this.body = body;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        Parcel raw = Parcel.obtain();
        raw.unmarshall(body, 0, body.length);
        parcel.appendFrom(raw, 0, body.length);
        raw.recycle();
        AppUtils3.finishHeader(parcel, start);
    }

    /** Reads one object header and keeps the bytes up to its end. */
    public static byte[] readBody(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        int start = parcel.dataPosition();
        byte[] body = Arrays.copyOfRange(parcel.marshall(), start, end);
        parcel.setDataPosition(end);
        return body;
    }
}
