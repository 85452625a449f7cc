package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back safe-parcel objects written with the 20293 object header, picked by kind:
 * 11 is NamedIntParcelable (1 name, 2 value), 13 is ActivityKey (1 task id, 2 class name,
 * 3 intent). Unknown fields are skipped and a missing one keeps its default.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        switch (kind) {
            case 11: {
                String name = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = CommonUtils2.readString(parcel, header);
                            break;
                        case 2:
                            value = CommonUtils2.readInt(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            break;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new NamedIntParcelable(name, value);
            }
            default: {
                int taskId = 0;
                String className = null;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            taskId = CommonUtils2.readInt(parcel, header);
                            break;
                        case 2:
                            className = CommonUtils2.readString(parcel, header);
                            break;
                        case 3:
                            intent = (Intent) CommonUtils2.readParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            break;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new ActivityKey(taskId, className, intent);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 11:
                return new NamedIntParcelable[size];
            default:
                return new ActivityKey[size];
        }
    }
}
