package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Creator shared by the safe-parcel types below, picked by kind: 3 TimeRange, 4 TrackingRecord,
 * 5 BundleParcelable, 9 ConditionalProperty, 13 ParcelableWindow, 18 BytesParcelable,
 * 21 FlagOverride, 25 ParcelableLaunchState. Each case reads the field ids that the type's
 * writeToParcel writes; unknown ids are skipped.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    /** Writes a ConditionalProperty; field ids must match case 9 of createFromParcel. */
    public static void writeFields(ConditionalProperty property, Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 2, property.name);
        AppUtils3.writeParcelableField(parcel, 3, property.params, flags);
        AppUtils3.writeStringField(parcel, 4, property.origin);
        AppUtils3.writeIntPair(parcel, 5, 8);
        parcel.writeLong(property.creationTimestamp);
        AppUtils3.writeIntPair(parcel, 6, 8);
        parcel.writeLong(property.expiryTimestamp);
        AppUtils3.finishHeader(parcel, start);
    }

    /** Writes a request after its presence marker, as a binder call's argument. */
    public static void writeParcelable(Parcelable request, Parcel data, int flags) {
        request.writeToParcel(data, flags);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new TimeRange[size];
            case 4:
                return new TrackingRecord[size];
            case 5:
                return new BundleParcelable[size];
            case 9:
                return new ConditionalProperty[size];
            case 13:
                return new ParcelableWindow[size];
            case 18:
                return new BytesParcelable[size];
            case 21:
                return new FlagOverride[size];
            default:
                return new ParcelableLaunchState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        Object result;
        switch (this.kind) {
            case 3: {
                long start = 0L;
                long stop = 0L;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            start = CommonUtils2.readLong(parcel, header);
                            break;
                        case 2:
                            type = CommonUtils2.readInt(parcel, header);
                            break;
                        case 3:
                            stop = CommonUtils2.readLong(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new TimeRange(start, stop, type);
                break;
            }
            case 4: {
                String title = null;
                String summary = null;
                UserAttribute source = null;
                long startTime = 0L;
                boolean enabled = false;
                String tag = null;
                ConditionalProperty primary = null;
                long endTime = 0L;
                ConditionalProperty secondary = null;
                long createdTime = 0L;
                ConditionalProperty tertiary = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            title = CommonUtils2.readString(parcel, header);
                            break;
                        case 3:
                            summary = CommonUtils2.readString(parcel, header);
                            break;
                        case 4:
                            source = (UserAttribute) CommonUtils2.readParcelable(parcel, header, UserAttribute.CREATOR);
                            break;
                        case 5:
                            startTime = CommonUtils2.readLong(parcel, header);
                            break;
                        case 6:
                            enabled = CommonUtils2.readBoolean(parcel, header);
                            break;
                        case 7:
                            tag = CommonUtils2.readString(parcel, header);
                            break;
                        case 8:
                            primary = (ConditionalProperty) CommonUtils2.readParcelable(parcel, header, ConditionalProperty.CREATOR);
                            break;
                        case 9:
                            endTime = CommonUtils2.readLong(parcel, header);
                            break;
                        case 10:
                            secondary = (ConditionalProperty) CommonUtils2.readParcelable(parcel, header, ConditionalProperty.CREATOR);
                            break;
                        case 11:
                            createdTime = CommonUtils2.readLong(parcel, header);
                            break;
                        case 12:
                            tertiary = (ConditionalProperty) CommonUtils2.readParcelable(parcel, header, ConditionalProperty.CREATOR);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new TrackingRecord(title, summary, source, startTime, enabled, tag, primary, endTime, secondary, createdTime, tertiary);
                break;
            }
            case 5: {
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header == 1) {
                        extras = CommonUtils2.readBundle(parcel, header);
                    } else {
                        CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new BundleParcelable(extras);
                break;
            }
            case 9: {
                String name = null;
                BundleParcelable params = null;
                String origin = null;
                long created = 0L;
                long expiry = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = CommonUtils2.readString(parcel, header);
                            break;
                        case 3:
                            params = (BundleParcelable) CommonUtils2.readParcelable(parcel, header, BundleParcelable.CREATOR);
                            break;
                        case 4:
                            origin = CommonUtils2.readString(parcel, header);
                            break;
                        case 5:
                            created = CommonUtils2.readLong(parcel, header);
                            break;
                        case 6:
                            expiry = CommonUtils2.readLong(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new ConditionalProperty(name, params, origin, created, expiry);
                break;
            }
            case 13: {
                long start = 0L;
                long stop = 0L;
                boolean active = false;
                Bundle extras = null;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            start = CommonUtils2.readLong(parcel, header);
                            break;
                        case 2:
                            stop = CommonUtils2.readLong(parcel, header);
                            break;
                        case 3:
                            active = CommonUtils2.readBoolean(parcel, header);
                            break;
                        case 7:
                            extras = CommonUtils2.readBundle(parcel, header);
                            break;
                        case 8:
                            name = CommonUtils2.readString(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new ParcelableWindow(start, stop, active, extras, name);
                break;
            }
            case 18: {
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header == 2) {
                        data = CommonUtils2.readByteArray(parcel, header);
                    } else {
                        CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new BytesParcelable(data);
                break;
            }
            case 21: {
                String name = null;
                String target = null;
                FlagValue value = null;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = CommonUtils2.readString(parcel, header);
                            break;
                        case 3:
                            target = CommonUtils2.readString(parcel, header);
                            break;
                        case 4:
                            value = (FlagValue) CommonUtils2.readParcelable(parcel, header, FlagValue.CREATOR);
                            break;
                        case 5:
                            enabled = CommonUtils2.readBoolean(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new FlagOverride(name, target, value, enabled);
                break;
            }
            default: {
                RootTelemetryConfiguration session = null;
                boolean visible = false;
                boolean enabled = false;
                int[] ids = null;
                int count = 0;
                int[] extraIds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            session = (RootTelemetryConfiguration) CommonUtils2.readParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            visible = CommonUtils2.readBoolean(parcel, header);
                            break;
                        case 3:
                            enabled = CommonUtils2.readBoolean(parcel, header);
                            break;
                        case 4:
                            ids = CommonUtils2.readIntArray(parcel, header);
                            break;
                        case 5:
                            count = CommonUtils2.readInt(parcel, header);
                            break;
                        case 6:
                            extraIds = CommonUtils2.readIntArray(parcel, header);
                            break;
                        default:
                            CommonUtils2.skipField(parcel, header);
                    }
                }
                result = new ParcelableLaunchState(session, visible, enabled, ids, count, extraIds);
            }
        }
        CommonUtils2.checkOverread(parcel, end);
        return result;
    }
}
