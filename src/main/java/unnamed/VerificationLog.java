/*
 * Holds one TagLogger, created at class load and shared for verification logging.
 */
package unnamed;

public abstract class VerificationLog {
    public static final TagLogger LOGGER = new TagLogger("PhoneskyVerificationUtils", 10);
}
