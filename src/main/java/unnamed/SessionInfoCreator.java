package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the parcels its kind's writer wrote; kind 28 is ParcelableSessionInfo (safe-parcel
 * fields 1 versionCode, 2 x, 3 y, 4 startTime, 5 endTime, 6 name, 7 label, 8 count, 9 size).
 * Unknown fields are skipped.
 */
public final class SessionInfoCreator implements Parcelable.Creator {
    public final int kind;

    public SessionInfoCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        int versionCode = 0;
        int x = 0;
        int y = 0;
        long startTime = 0L;
        long endTime = 0L;
        String name = null;
        String label = null;
        int count = 0;
        int size = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    versionCode = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    x = CommonUtils2.readInt(parcel, header);
                    break;
                case 3:
                    y = CommonUtils2.readInt(parcel, header);
                    break;
                case 4:
                    startTime = CommonUtils2.readLong(parcel, header);
                    break;
                case 5:
                    endTime = CommonUtils2.readLong(parcel, header);
                    break;
                case 6:
                    name = CommonUtils2.readString(parcel, header);
                    break;
                case 7:
                    label = CommonUtils2.readString(parcel, header);
                    break;
                case 8:
                    count = CommonUtils2.readInt(parcel, header);
                    break;
                case 9:
                    size = CommonUtils2.readInt(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
            }
        }
        CommonUtils2.checkOverread(parcel, end);
        return new ParcelableSessionInfo(versionCode, x, y, startTime, endTime, name, label, count, size);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableSessionInfo[size];
    }
}
