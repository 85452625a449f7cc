package unnamed;

import android.accounts.Account;

/**
 * The account that files not tied to a user account are stored under ("shared" in the URI).
 */
public final class AccountConstants {
    public static final Account SHARED = new Account("shared", "shared");

    private AccountConstants() {
    }
}
