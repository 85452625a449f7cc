/*
 * Carries nine immutable values, made of ints, longs and two strings, across a Parcel.
 * writeToParcel places the fields between beginHeader and finishHeader and tags each one with a
 * field number from 1 to 9. CREATOR is the Parcelable.Creator that rebuilds instances, so the
 * numbers and types it reads must agree with the ones written here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSessionInfo extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableSessionInfo> CREATOR = new SessionInfoCreator(28);
    public final String name;
    public final int versionCode;
    public final int x;
    public final int y;
    public final long startTime;
    public final long endTime;
    public final String label;
    public final int count;
    public final int size;

    public ParcelableSessionInfo(int versionCode, int x, int y, long startTime, long endTime, String name, String label, int count, int size) {
        this.versionCode = versionCode;
        this.x = x;
        this.y = y;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.label = label;
        this.count = count;
        this.size = size;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field numbers follow the constructor's parameter order rather than the field
        // declarations: versionCode 1, x 2, y 3, startTime 4, endTime 5, name 6, label 7, count 8,
        // size 9.
        int beginHeader = AppUtils3.beginHeader(parcel, 20293);
        // The second argument matches the width of the value that follows: 4 before writeInt and 8
        // before writeLong.
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.x);
        AppUtils3.writeIntPair(parcel, 3, 4);
        parcel.writeInt(this.y);
        AppUtils3.writeIntPair(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        AppUtils3.writeIntPair(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        // Strings go through writeStringField, which takes the field number and the value in one
        // call.
        AppUtils3.writeStringField(parcel, 6, this.name);
        AppUtils3.writeStringField(parcel, 7, this.label);
        AppUtils3.writeIntPair(parcel, 8, 4);
        parcel.writeInt(this.count);
        AppUtils3.writeIntPair(parcel, 9, 4);
        parcel.writeInt(this.size);
        AppUtils3.finishHeader(parcel, beginHeader);
    }
}
