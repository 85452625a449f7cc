/*
 * Carries a selection, two flags and two int arrays across a Parcel in the SafeParcel format,
 * writing field ids 1 to 6 in order between an object header and its finish.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectionParcelable extends BaseParcelable {

  /**
   * Arguments go into differently named fields: hasRemoteConsent into visible, hasLocalConsent
   * into enabled, consentedVendors into ids and purposeConsents into extras.
   */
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
    // The reader identifies each field by its numeric id, so an id must not change or be reused;
    // with writeNull set to false, a null array is left out of the parcel.
    int header = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(dest, 1, selection, flags, false);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(dest, 2, visible);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(dest, 3, enabled);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIntArray(dest, 4, ids, false);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(dest, 5, version);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIntArray(dest, 6, extras, false);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, header);
  }
}
