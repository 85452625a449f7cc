package unnamed;

import android.accounts.Account;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The parts of a file storage URI: /storage/module/account/path. A module is lowercase words
 * joined by single underscores; a few names are kept for the store itself.
 */
public final class StorageUris {
    public static final Pattern MODULE_PATTERN = Pattern.compile("[a-z]+(_[a-z]+)*");
    public static final Set<String> RESERVED_MODULES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("default", "shared", "managed")));
    public static final Account DEFAULT_ACCOUNT = AccountConstants.SHARED;

    private StorageUris() {
    }
}
