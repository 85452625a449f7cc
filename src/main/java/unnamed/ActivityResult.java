package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result an activity returned: its result code and the intent with its data, if any.
 */
public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableFactory(0);

    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel in) {
        this.resultCode = in.readInt();
        this.data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
    }

    public final boolean isOk() {
        return this.resultCode == Activity.RESULT_OK;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(dest, flags);
        }
    }

    @Override
    public final String toString() {
        String code = this.resultCode == Activity.RESULT_OK ? "RESULT_OK"
                : this.resultCode == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : String.valueOf(this.resultCode);
        return "ActivityResult{resultCode=" + code + ", data=" + this.data + '}';
    }
}
