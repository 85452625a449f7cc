package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the safe-parcel objects written with the 20293 object header, picked by kind:
 * 4 is SavedBundleParcelable (field 1 the bundle), 6 is ModuleFeature (1 name, 2 legacy version,
 * 3 version, 4 fully rolled out). Unknown fields are skipped and a missing one keeps its default.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        switch (kind) {
            case 4: {
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header == 1) {
                        bundle = CommonUtils2.readBundle(parcel, header);
                    } else {
                        CommonUtils2.skipField(parcel, header);
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new SavedBundleParcelable(bundle);
            }
            default: {
                String name = null;
                int legacyVersion = 0;
                long version = -1L;
                boolean fullyRolledOut = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = CommonUtils2.readString(parcel, header);
                            break;
                        case 2:
                            legacyVersion = CommonUtils2.readInt(parcel, header);
                            break;
                        case 3:
                            version = CommonUtils2.readLong(parcel, header);
                            break;
                        case 4:
                            fullyRolledOut = CommonUtils2.readBoolean(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            break;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new ModuleFeature(legacyVersion, version, name, fullyRolledOut);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 4:
                return new SavedBundleParcelable[size];
            default:
                return new ModuleFeature[size];
        }
    }
}
