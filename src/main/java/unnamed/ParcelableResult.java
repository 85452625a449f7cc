/*
 * Holds a version plus either a list of entries or a sign-in answer made of an auth result and a
 * config, and writes itself to a Parcel as numbered fields between beginHeader and finishHeader.
 * CREATOR is the shared ParcelCreator with selector 26.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableResult extends AbstractParcelable {
   public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelCreator(26);
   public final int version;
   public List entries;
   // The sign-in answer form (ParcelCreator 26): the connection result and the resolved account.
   public AuthResult authResult;
   public ParcelableConfig config;

   public ParcelableResult(int version, List entries) {
      this.version = version;
      this.entries = entries;
   }

   public ParcelableResult(int version, AuthResult authResult, ParcelableConfig config) {
      this.version = version;
      this.authResult = authResult;
      this.config = config;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
     // The start position returned here must be handed to finishHeader after the last field, so
     // every field write sits between these two calls.
     int headerStart = AppUtils3.beginHeader(parcel, 20293);
     // Field 1 is declared with size 4, which matches the single int written on the next line.
     AppUtils3.writeIntPair(parcel, 1, 4);
     parcel.writeInt(this.version);
     AppUtils3.writeParcelableListField(parcel, 2, this.entries);
     AppUtils3.writeParcelableField(parcel, 2, this.authResult, flags);
     AppUtils3.writeParcelableField(parcel, 3, this.config, flags);
      AppUtils3.finishHeader(parcel, headerStart);
   }
}
