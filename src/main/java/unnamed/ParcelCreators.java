/*
 * Writes a UserAttribute into a parcel and reads four kinds of objects back. Each object's body is
 * a series of fields, and each field starts with an int header whose low 16 bits hold the field
 * id. writeAttribute emits fields between beginHeader and finishHeader. createFromParcel loops up
 * to the end position that readObjectHeader returns and dispatches on each field id. Unknown ids
 * are skipped, and checkOverread is called with the end position. Fields may come in any order or
 * be missing, so every local starts with a default. A field that repeats keeps its last value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Creator shared by four parcelable types, picked by kind: 0 is ItemList, 1 is UserAttribute, 2 is
 * EventRecord, and any other value is UserPropertyRecord. newArray and createFromParcel must map kinds
 * to types the same way.
 */
public final class ParcelCreators implements Parcelable.Creator {
    /**
     * Selects the target type for both newArray and createFromParcel. It is fixed at construction,
     * so one instance serves exactly one type, as UserAttribute.CREATOR does with kind 1.
     */
    public final int kind;

    /**
     * Writes type, name, timestamp, stringValue and origin as fields 1, 2, 3, 6 and 7 on every
     * call. Fields 4 (longValue) and 8 (doubleValue) are written only when they are non-null.
     * Field 5, which the kind 1 reader accepts as a float, is never written. The field ids must
     * match case 1 of createFromParcel.
     */
    public static void writeAttribute(UserAttribute attribute, Parcel parcel) {
        int type = attribute.type;
        // 20293 is the object header marker
        int start = AppUtils3.beginHeader(parcel, 20293);
        // Each fixed-size field gets a header that pairs its id with its payload size, here 4
        // bytes for the int, and the raw value follows right after.
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(type);
        AppUtils3.writeStringField(parcel, 2, attribute.name);
        long timestamp = attribute.timestamp;
        AppUtils3.writeIntPair(parcel, 3, 8);
        parcel.writeLong(timestamp);
        Long l = attribute.longValue;
        // A null Long writes nothing at all, so the reader sees no field 4 and keeps its null
        // default.
        if (l != null) {
            AppUtils3.writeIntPair(parcel, 4, 8);
            parcel.writeLong(l.longValue());
        }
        AppUtils3.writeStringField(parcel, 6, attribute.stringValue);
        AppUtils3.writeStringField(parcel, 7, attribute.origin);
        Double dValue = attribute.doubleValue;
        if (dValue != null) {
            AppUtils3.writeIntPair(parcel, 8, 8);
            parcel.writeDouble(dValue.doubleValue());
        }
        AppUtils3.finishHeader(parcel, start);
    }

    public ParcelCreators(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ItemList[i];
            case 1:
                return new UserAttribute[i];
            case 2:
                return new EventRecord[i];
            default:
                return new UserPropertyRecord[i];
        }
    }

    // Local names ending in a number carry the parcel field id they are read from.
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // Stays null when the object has no field 1, so ItemList may receive null rather
                // than an empty list.
                ArrayList list = null;
                // readObjectHeader consumes the object header and returns the position where the
                // object ends. The loop stops there so that data after this object is not
                // consumed.
                int end = CommonUtils2.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id. Any id
                    // other than 1 is passed to skipField, so unrecognised fields are stepped over
                    // instead of misread.
                    if ((char) header != 1) {
                        CommonUtils2.skipField(parcel, header);
                        continue;
                    }
                    // Reads a typed list through UserAttribute.CREATOR. A second field 1 would
                    // replace the first list.
                    list = CommonUtils2.readTypedArrayList(parcel, header, UserAttribute.CREATOR);
                }
                CommonUtils2.checkOverread(parcel, end);
                return new ItemList(list);
            }
            case 1: {
                int end = CommonUtils2.readObjectHeader(parcel);
                // Defaults for absent fields: timestamp 0, type 0, and null for every nullable
                // value.
                long timestamp = 0L;
                int type = 0;
                String name = null;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            type = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 2:
                            name = CommonUtils2.readString(parcel, header);
                            continue;
                        case 3:
                            timestamp = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 4: {
                            // A nullable fixed-size field. A declared size of 0 means null and
                            // reads nothing. Otherwise enforceSize is given the expected 8 bytes
                            // before the long is read, so a header claiming another size is caught
                            // instead of shifting every later field.
                            int size = CommonUtils2.readHeaderSize(parcel, header);
                            if (size == 0) {
                                longValue = null;
                                continue;
                            }
                            CommonUtils2.enforceSize(parcel, size, 8);
                            longValue = parcel.readLong();
                            continue;
                        }
                        case 5: {
                            // A float reaches doubleValue only when type is 1, since the
                            // UserAttribute constructor makes that choice.
                            int size = CommonUtils2.readHeaderSize(parcel, header);
                            if (size == 0) {
                                floatValue = null;
                                continue;
                            }
                            CommonUtils2.enforceSize(parcel, size, 4);
                            floatValue = parcel.readFloat();
                            continue;
                        }
                        case 6:
                            stringValue = CommonUtils2.readString(parcel, header);
                            continue;
                        case 7:
                            origin = CommonUtils2.readString(parcel, header);
                            continue;
                        case 8: {
                            // Same rule as field 4, size 0 or exactly 8 bytes, here for a double.
                            int size = CommonUtils2.readHeaderSize(parcel, header);
                            if (size == 0) {
                                doubleValue = null;
                                continue;
                            }
                            CommonUtils2.enforceSize(parcel, size, 8);
                            doubleValue = parcel.readDouble();
                            continue;
                        }
                        default:
                            CommonUtils2.skipField(parcel, header);
                            continue;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                // The raw type is passed on so the constructor can choose between floatValue and
                // doubleValue. For example, type 1 with field 5 set to 2.5f yields a doubleValue
                // of 2.5.
                return new UserAttribute(type, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            case 2: {
                int end = CommonUtils2.readObjectHeader(parcel);
                // long5 defaults to -1 rather than 0 when field 5 is missing. The other
                // EventRecord inputs default to 0, false and null.
                long long5 = -1L;
                int int3 = 0;
                int int4 = 0;
                boolean flag1 = false;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag1 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 2:
                            text2 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 3:
                            int3 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 4:
                            int4 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 5:
                            long5 = CommonUtils2.readLong(parcel, header);
                            continue;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            continue;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                // The constructor takes int3, int4, long5, text2, flag1, which is not the field
                // order. The two ints are adjacent and share a type, so swapping them would still
                // compile.
                return new EventRecord(int3, int4, long5, text2, flag1);
            }
            default: {
                // Any kind other than 0, 1 or 2 lands here.
                int end = CommonUtils2.readObjectHeader(parcel);
                long long6 = 0L;
                long long7 = 0L;
                long long14 = 0L;
                long long22 = 0L;
                long long29 = 0L;
                long long34 = 0L;
                long long37 = 0L;
                long long39 = 0L;
                // flag9 and flag16 default to true, so an object without those fields reads them
                // as true, not false.
                boolean flag9 = true;
                boolean flag16 = true;
                boolean flag10 = false;
                int int15 = 0;
                boolean flag18 = false;
                boolean flag28 = false;
                int int32 = 0;
                int int38 = 0;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text8 = null;
                String text12 = null;
                Boolean bool21 = null;
                ArrayList<String> list23 = null;
                String text27 = null;
                String text35 = null;
                // These four strings default to empty strings while the other strings default to
                // null. A missing field 25 therefore leaves text25 empty, not null.
                String text25 = "";
                String text26 = "";
                String text31 = "";
                String text36 = "";
                // int30 defaults to 100 and long11 to Integer.MIN_VALUE widened to long
                // (-2147483648), so a missing field reads differently from an explicit 0.
                int int30 = 100;
                long long11 = -2147483648L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 13, 17, 19, 20, 24 and 33, and any id above 39, have no case and go
                    // to skipField.
                    switch ((char) header) {
                        case 2:
                            text2 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 3:
                            text3 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 4:
                            text4 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 5:
                            text5 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 6:
                            long6 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 7:
                            long7 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 8:
                            text8 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 9:
                            flag9 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 10:
                            flag10 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 11:
                            long11 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 12:
                            text12 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 14:
                            long14 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 15:
                            int15 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 16:
                            flag16 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 18:
                            flag18 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 21: {
                            // Field 21 is a nullable boolean stored as a 4-byte int. Size 0 gives
                            // null, and otherwise any non-zero int is true; for example, 2 reads
                            // as true.
                            int size = CommonUtils2.readHeaderSize(parcel, header);
                            if (size == 0) {
                                bool21 = null;
                                continue;
                            }
                            CommonUtils2.enforceSize(parcel, size, 4);
                            bool21 = parcel.readInt() != 0;
                            continue;
                        }
                        case 22:
                            long22 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 23: {
                            int size = CommonUtils2.readHeaderSize(parcel, header);
                            // The position after the header is saved so that, once the list is
                            // read, the cursor moves to exactly position + size, however many
                            // bytes createStringArrayList consumed. Size 0 means null and reads
                            // nothing.
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                list23 = null;
                                continue;
                            }
                            list23 = parcel.createStringArrayList();
                            parcel.setDataPosition(position + size);
                            continue;
                        }
                        case 25:
                            text25 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 26:
                            text26 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 27:
                            text27 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 28:
                            flag28 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 29:
                            long29 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 30:
                            int30 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 31:
                            text31 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 32:
                            int32 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 34:
                            long34 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 35:
                            text35 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 36:
                            text36 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 37:
                            long37 = CommonUtils2.readLong(parcel, header);
                            continue;
                        case 38:
                            int38 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 39:
                            long39 = CommonUtils2.readLong(parcel, header);
                            continue;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            continue;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                // The argument order must match the UserPropertyRecord constructor exactly. Several
                // neighbours share a type, so a swap would still compile.
                return new UserPropertyRecord(text2, text3, text4, text5, long6, long7, text8, flag9, flag10, long11, text12,
                        long14, int15, flag16, flag18, bool21, long22, list23, text25, text26, text27, flag28, long29,
                        int30, text31, int32, long34, text35, text36, long37, int38, long39);
            }
        }
    }
}
