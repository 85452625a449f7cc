package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * A single shared instance is exposed as INSTANCE.
 */
public final class AllowAllHostnameVerifier implements ConscryptHostnameVerifier {
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();
}
