/*
 * Reads a Bundle written after an int presence marker: zero means null, and any other value means
 * a Bundle follows.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {

    public static final int NONE = 0;

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readBundle(Parcel parcel) {
    var creator = Bundle.CREATOR;

    if (parcel.readInt() != 0) {
      return creator.createFromParcel(parcel);
    } else {
      return null;
    } 
  }
}
