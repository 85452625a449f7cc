package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a notification request sent to the services API: three numbers, two times, two
 * strings and two more numbers (the last defaults to -1). Written as fields 1 to 9 in the order
 * ParcelCreator (type 27) reads them.
 */
public final class ScopeRequest extends BaseParcelable {
    public static final Parcelable.Creator<ScopeRequest> CREATOR = new ParcelCreator(27);
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final long firstLong;
    public final long secondLong;
    public final String firstString;
    public final String secondString;
    public final int fourthNumber;
    public final int lastNumber;

    public ScopeRequest(int firstNumber, int secondNumber, int thirdNumber, long firstLong, long secondLong,
                        String firstString, String secondString, int fourthNumber, int lastNumber) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstString = firstString;
        this.secondString = secondString;
        this.fourthNumber = fourthNumber;
        this.lastNumber = lastNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.firstNumber);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.secondNumber);
        AppUtils3.writeIntPair(parcel, 3, 4);
        parcel.writeInt(this.thirdNumber);
        AppUtils3.writeIntPair(parcel, 4, 8);
        parcel.writeLong(this.firstLong);
        AppUtils3.writeIntPair(parcel, 5, 8);
        parcel.writeLong(this.secondLong);
        AppUtils3.writeStringField(parcel, 6, this.firstString);
        AppUtils3.writeStringField(parcel, 7, this.secondString);
        AppUtils3.writeIntPair(parcel, 8, 4);
        parcel.writeInt(this.fourthNumber);
        AppUtils3.writeIntPair(parcel, 9, 4);
        parcel.writeInt(this.lastNumber);
        AppUtils3.finishHeader(parcel, start);
    }
}
