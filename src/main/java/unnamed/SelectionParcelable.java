package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectionParcelable extends BaseParcelable {

  public SelectionParcelable(
      i05 selectedOption,
      boolean hasRemoteConsent,
      boolean hasLocalConsent,
      int[] consentedVendors,
      int tcfPolicyVersion,
      int[] purposeConsents) {
    selection = selectedOption;
    visible = hasRemoteConsent;
    enabled = hasLocalConsent;
    ids = consentedVendors;
    version = tcfPolicyVersion;
    extras = purposeConsents;
  }

  public static final Parcelable.Creator<SelectionParcelable> CREATOR = new h07(24);

  public final int version;

  public final int[] extras,ids;

  public final boolean enabled,visible;

  public final i05 selection;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = mk2.Z(dest, 20293);
    mk2.T(dest, 1, selection, flags);
    mk2.X(dest, 2, 4);
    dest.writeInt(visible ? 1 : 0);
    mk2.X(dest, 3, 4);
    dest.writeInt(enabled ? 1 : 0);
    mk2.O(dest, 4, ids);
    mk2.X(dest, 5, 4);
    dest.writeInt(version);
    mk2.O(dest, 6, extras);
    mk2.a0(dest, header);
  }
}
