/*
 * Checks, ignoring case, a Uri's scheme against a fixed value and its host against
 * mobileads.google.com.
 */
package unnamed;

import android.net.Uri;

public final class AdUrlChecker {
    public static boolean isMobileAdsUri(Uri uri) {
        uri.getClass();
        return "".equalsIgnoreCase(uri.getScheme()) && "mobileads.google.com".equalsIgnoreCase(uri.getHost());
    }
}
