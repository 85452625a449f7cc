package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.AppUtils3;

/**
 * Three numbers and two strings. ParcelCreator (type 18) reads the first two numbers as fields 1
 * and 2, the strings as 3 and 4, and the third number as 5.
 */
public final class ParcelableThreeInts extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(18);
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final String firstString;
    public final String secondString;

    public ParcelableThreeInts(int firstNumber, int secondNumber, int thirdNumber, String firstString, String secondString) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.firstNumber);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.secondNumber);
        AppUtils3.writeStringField(parcel, 3, this.firstString);
        AppUtils3.writeStringField(parcel, 4, this.secondString);
        AppUtils3.writeIntPair(parcel, 5, 4);
        parcel.writeInt(this.thirdNumber);
        AppUtils3.finishHeader(parcel, start);
    }
}
