/*
 * Holds one constant account, named "shared" with type "mobstore".
 */
package unnamed;

import android.accounts.Account;

public abstract class SharedAccounts {

    public static final Account sharedAccount = new Account("shared", "mobstore");

}
