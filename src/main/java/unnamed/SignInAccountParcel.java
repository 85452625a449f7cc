package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountParcel extends BaseParcelable {

    public static final Parcelable.Creator<SignInAccountParcel> CREATOR = new ParcelCreator(28);
    public final int version;
    public final Account account;
    public final int code;
    public final GoogleSignInAccount signInAccount;

    public SignInAccountParcel(int version, Account account, int code, GoogleSignInAccount signInAccount) {
        super();
        this.version = version;
        this.account = account;
        this.code = code;
        this.signInAccount = signInAccount;
    }

    /**
     * Writes the contents of this object to the given parcel.
     *
     * @param dest the parcel to write this object into.
     * @param flags additional flags about how the object should be written.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 4 and the header value 20293 define the parcel layout. The matching
        // creator has to read the same ids.
        int iObjectHeader = AppUtils3.beginHeader(dest, 20293);
        // Each int field is preceded by its id and the value 4, matching the four bytes that
        // writeInt adds.
        AppUtils3.writeIntPair(dest, 1, 4);
        dest.writeInt(this.version);
        AppUtils3.writeParcelableField(dest, 2, this.account, flags);
        AppUtils3.writeIntPair(dest, 3, 4);
        dest.writeInt(this.code);
        AppUtils3.writeParcelableField(dest, 4, this.signInAccount, flags);
        AppUtils3.finishHeader(dest, iObjectHeader);
    }
}
