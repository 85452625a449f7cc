/*
 * Parcelable holding a code and two long times. writeToParcel brackets its fields with beginHeader
 * and finishHeader and writes startTime, code and endTime in that order. Each value is preceded by
 * a writeIntPair whose second argument matches the value's width: 8 for each long, 4 for the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRangeInfo extends BaseParcelable {
    public static final Parcelable.Creator<TimeRangeInfo> CREATOR = new IndexedParcelCreator(2);

    public final long startTime;

    public final int code;

    public final long endTime;

    public TimeRangeInfo(int code, long startTime, long endTime) {
        this.startTime = startTime;
        this.code = code;
        this.endTime = endTime;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = AppUtils3.beginHeader(dest, 20293);
        AppUtils3.writeIntPair(dest, 1, 8);
        dest.writeLong(this.startTime);
        AppUtils3.writeIntPair(dest, 2, 4);
        dest.writeInt(this.code);
        AppUtils3.writeIntPair(dest, 3, 8);
        dest.writeLong(this.endTime);
        AppUtils3.finishHeader(dest, header);
    }
}
