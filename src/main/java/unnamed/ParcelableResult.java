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
     int headerStart = ParcelWriter.beginHeader(parcel, 20293);
     ParcelWriter.writeIntPair(parcel, 1, 4);
     parcel.writeInt(this.version);
     ParcelWriter.writeParcelableListField(parcel, 2, this.entries);
      ParcelWriter.finishHeader(parcel, headerStart);
   }
}
