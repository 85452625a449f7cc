package unnamed;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

/** From API 28 the signatures come from the package's signing info (GET_SIGNING_CERTIFICATES). */
@TargetApi(28)
public final class PageManagerApi28 extends PageManager {
    public PageManagerApi28(int variant) {
        super(variant);
    }

    @Override
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        SigningInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        if (info == null) return new Signature[0];
        return info.hasMultipleSigners() ? info.getApkContentsSigners() : info.getSigningCertificateHistory();
    }
}
