package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class mz6 extends t2 {
   public static final Parcelable.Creator<mz6> CREATOR = new pd4(28);
   public final Account g;
   public final GoogleSignInAccount i;
   public final int f;
   public final int h;

   public mz6(int versionCode, Account account, int flags, GoogleSignInAccount signInAccount) {
      this.f = versionCode;
      this.g = account;
      this.h = flags;
      this.i = signInAccount;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = mk2.Z(parcel, 20293);
      mk2.X(parcel, 1, 4);
      parcel.writeInt(this.f);
      mk2.T(parcel, 2, this.g, parcelFlags);
      mk2.X(parcel, 3, 4);
      parcel.writeInt(this.h);
      mk2.T(parcel, 4, this.i, parcelFlags);
      mk2.a0(parcel, headerPosition);
   }
}
