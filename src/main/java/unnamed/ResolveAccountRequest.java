/*
 * Parcelable request carrying a version code, an Account, an int from the flags parameter and a
 * GoogleSignInAccount, written in SafeParcel format as fields 1 to 4.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class ResolveAccountRequest extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
   public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ParcelCreator(28);
   public final Account g;
   public final GoogleSignInAccount i;
   public final int f;
   public final int h;

   public ResolveAccountRequest(int versionCode, Account account, int flags, GoogleSignInAccount signInAccount) {
      this.f = versionCode;
      this.g = account;
      this.h = flags;
      this.i = signInAccount;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int parcelFlags) {
      // beginObjectHeader returns the header position so that finishObjectHeader can write the
      // object's length; the field ids 1 to 4 must match what the reading side expects.
      int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, this.f);
      // With the last argument false, a null Account or sign-in account is simply left out of the
      // parcel.
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 2, this.g, parcelFlags, false);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 3, this.h);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 4, this.i, parcelFlags, false);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
