/*
 * Decides whether an installation auth token should be refreshed by comparing its creation time
 * plus lifetime with the current wall-clock time.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {
    public static TokenValidator instance;
    public final AdEventListener clock;
    public static final Pattern TOKEN_PATTERN = Pattern.compile(
            "\\AA[\\w-]{38}\\z"
    );

    public TokenValidator(AdEventListener clock) { this.clock = clock; }


    // True when the token is missing or expires within the next hour
    public final boolean needsRefresh(InstallationResponse at) {
        if (TextUtils.isEmpty(at.authToken)) return true;
        clock.getClass();
        long nowSec = System.currentTimeMillis() / 1000L;
        long expirySec = at.tokenCreationEpochInSecs + at.expiresInSecs;
        // E.g. created at 1000 with a 7200 s lifetime: expiry is 8200, so refresh starts once now
        // passes 4600.
        return expirySec < nowSec + 3_600L;
    }
}
