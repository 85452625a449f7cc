package unnamed;

import java.util.logging.Logger;

/**
 * Whether the crypto code runs restricted to FIPS-approved algorithms. The restriction is a
 * build setting: this build is not a FIPS-only one, so the checks in AppUtils2 let every
 * algorithm through and only ask Conscrypt when the restriction is on.
 */
public final class FipsCheck {
    public static final Logger logger = Logger.getLogger(FipsCheck.class.getName());

    /** True only in a build made to use FIPS-approved algorithms alone. */
    private static final boolean FIPS_ONLY_BUILD = false;

    private FipsCheck() {
    }

    public static boolean isFipsEnabled() {
        return FIPS_ONLY_BUILD;
    }
}
