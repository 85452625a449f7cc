package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableResult extends AbstractParcelable {
   public static final Parcelable.Creator<ParcelableResult> CREATOR = new ResultCreator(22);
   public final int version;
   public List entries;

   public ParcelableResult(int version, List entries) {
      this.version = version;
      this.entries = entries;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
     int headerStart = AppUtils3.beginHeader(parcel, 20293);
     AppUtils3.writeIntPair(parcel, 1, 4);
     parcel.writeInt(this.version);
     AppUtils3.writeParcelableListField(parcel, 2, this.entries);
      AppUtils3.finishHeader(parcel, headerStart);
   }
}
