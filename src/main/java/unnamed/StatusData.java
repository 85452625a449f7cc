/*
 * Parcelable pairing a label with a list of strings, written as one header-wrapped block with the
 * list as field 1 and the label as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StatusData extends BaseParcelable {

  /** String list, written as field 1. */
  public final List items;

  /** Label, written as field 2. */
  public final String label;

  public StatusData(String label, ArrayList items) {
    this.items = items;
    this.label = label;
  }

  public static final Parcelable.Creator<StatusData> CREATOR = new ParcelCreator(25);

  @Override
  public final void writeToParcel(Parcel in, int flags) { int TAG = AppUtils3.beginHeader(in, 20293);
    // A null list is skipped entirely, so field 1 is left out of the parcel rather than written as
    // empty.
    if (items != null) {int LABEL = AppUtils3.beginHeader(in, 1);
      in.writeStringList(items);
      AppUtils3.finishHeader(in, LABEL);
    }AppUtils3.writeStringField(in, 2, label);AppUtils3.finishHeader(in, TAG); }
}
