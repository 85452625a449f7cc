/*
 * Static pass-through wrappers over the signing and version-code calls of SigningInfo, PackageInfo
 * and PackageManager, returning each platform result unchanged.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public abstract class SigningInfoUtils {
    public static Signature[] getApkContentsSigners(SigningInfo info) {
        return info.getApkContentsSigners();
    }

    public static long getVersionCodeLong(PackageInfo info) {
        return info.getLongVersionCode();
    }

    public static Signature[] getSigningHistory(SigningInfo info) {
        return info.getSigningCertificateHistory();
    }

    public static boolean hasMultipleSigners(SigningInfo i) {
        return i.hasMultipleSigners();
    }

    /**
     * i is passed unchanged as the certificate type argument of
     * PackageManager.hasSigningCertificate, which decides how the certificate bytes are read.
     */
    public static boolean hasSigningCertificate(
        PackageManager manager, String packageName, byte[] certificate, int i) {
        return manager.hasSigningCertificate(packageName, certificate, i);
    }
}
