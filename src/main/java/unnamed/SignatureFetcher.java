/*
 * Returns an installed package's signing certificates by way of PackageManager, passing the
 * version number up to PageManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureFetcher extends PageManager {

    public SignatureFetcher(int version) {
        super(version);
    }

    @SuppressWarnings("deprecation")
    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public final Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // getPackageInfo throws NameNotFoundException for a package that is not installed;
        // GET_SIGNATURES is deprecated on newer Android releases.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
