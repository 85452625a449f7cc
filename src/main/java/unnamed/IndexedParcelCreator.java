package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the parcels its kinds' writers wrote: 2 is TimeRangeInfo (safe-parcel fields 1 start,
 * 2 code, 3 end), 9 is MessengerHandle (the messenger's binder alone), 23 is ParcelableResult2
 * (1 extras, 2 entries, 3 flags, 4 status). Unknown safe-parcel fields are skipped.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 9:
                return new MessengerHandle(parcel.readStrongBinder());
            case 23: {
                int end = CommonUtils2.readObjectHeader(parcel);
                ParcelableResult2 result = new ParcelableResult2();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            result.extras = CommonUtils2.readBundle(parcel, header);
                            break;
                        case 2:
                            result.entries = (ModuleFeature[]) CommonUtils2.readTypedArray(parcel, header, ModuleFeature.CREATOR);
                            break;
                        case 3:
                            result.flags = CommonUtils2.readInt(parcel, header);
                            break;
                        case 4:
                            result.status = (SelectionParcelable) CommonUtils2.readParcelable(parcel, header, SelectionParcelable.CREATOR);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            break;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return result;
            }
            default: {
                int end = CommonUtils2.readObjectHeader(parcel);
                long startTime = 0L;
                int code = 0;
                long endTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            startTime = CommonUtils2.readLong(parcel, header);
                            break;
                        case 2:
                            code = CommonUtils2.readInt(parcel, header);
                            break;
                        case 3:
                            endTime = CommonUtils2.readLong(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            break;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new TimeRangeInfo(code, startTime, endTime);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 9:
                return new MessengerHandle[size];
            case 23:
                return new ParcelableResult2[size];
            default:
                return new TimeRangeInfo[size];
        }
    }
}
