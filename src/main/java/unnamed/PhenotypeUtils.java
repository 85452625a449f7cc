/*
 * Builds the Phenotype content URI for the measurement package once and caches it. It also forms a
 * package name tagged with the app's own package after '#'.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.collection.ArrayMap;

public abstract class PhenotypeUtils {
    public static final ArrayMap<String, Uri> uriCache = new ArrayMap<>(0);

    /**
     * Synchronized because the shared ArrayMap is not thread-safe; the first call builds and
     * stores the URI, and later calls return the cached one.
     */
    public static synchronized Uri getPhenotypeUri() {
        ArrayMap<String, Uri> cache = PhenotypeUtils.uriCache;
        Uri uri = cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            Uri parse = Uri.parse("content://com.google.android.gms.phenotype/"
                    .concat(String.valueOf(Uri.encode("com.google.android.gms.measurement"))));
            cache.put("com.google.android.gms.measurement", parse);
            return parse;
        }
        return uri;
    }

    /**
     * For example, "flags" in package "com.example" gives "flags#com.example". A name already
     * containing '#' goes to ErrorReporter, and null follows if that call returns.
     */
    public static String buildSubpackageName(Context context, String str) {
        if (!str.contains("#")) {
            String packageName = context.getPackageName();
            int length = str.length();
            int length2 = String.valueOf(packageName).length();
            return ConcatHelpers.appendThree(new StringBuilder(length + 1 + length2), str, "#", packageName);
        }
        ErrorReporter.reportIllegalArgument("The passed in package cannot already have a subpackage: ".concat(str));
        return null;
    }
}
