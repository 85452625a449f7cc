package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of the safe-parcel records PriceValue (kind 7: the extras bundle, field 2) and
 * ParcelableStatus (kind 25: code, label, timestamp, level, flag as fields 1..5), reading the
 * layouts their writeToParcel writes.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        switch (kind) {
            case 7: {
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header == 2) {
                        extras = CommonUtils2.readBundle(parcel, header);
                    } else {
                        CommonUtils2.skipField(parcel, header);
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new PriceValue(extras);
            }
            default: {
                int code = 0;
                String label = null;
                long timestamp = 0L;
                int level = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = CommonUtils2.readInt(parcel, header);
                            break;
                        case 2:
                            label = CommonUtils2.readString(parcel, header);
                            break;
                        case 3:
                            timestamp = CommonUtils2.readLong(parcel, header);
                            break;
                        case 4:
                            level = CommonUtils2.readInt(parcel, header);
                            break;
                        case 5:
                            flag = CommonUtils2.readBoolean(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            break;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new ParcelableStatus(code, level, timestamp, label, flag);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new PriceValue[size];
            default:
                return new ParcelableStatus[size];
        }
    }
}
