/*
 * Reports whether WebView algorithmic darkening can be used: the platform must be Android 13 (API
 * 33) or later, and the base feature-flag check must pass. On top of that, devices below Android
 * 10 also need a WebView package whose version name begins with a major number of at least 105. If
 * the package can't be read, the check fails.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // Matches only the digits at the very start of a version name, such as "105" in "105.0.1".
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isAvailable() {
        if (!super.isAvailable()) {
            return false;
        }
        // Before Android 10 the WebView package must report a major version of at least 105
        int sdk = Build.VERSION.SDK_INT;
        // From Android 10 on, the WebView version is not checked at all.
        if (sdk >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            PackageInfo webViewInfo = null;
            if (sdk >= Build.VERSION_CODES.O) {
                webViewInfo = WebView.getCurrentWebViewPackage();
            } else {
                // Any reflection failure is swallowed and leaves the info null, which makes the
                // feature unavailable.
                try {
                    webViewInfo = WebViewProviders.getLoadedPackageInfo();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                }
            }
            if (webViewInfo == null) {
                return false;
            }
            Matcher matcher = versionPattern.matcher(webViewInfo.versionName);
            if (!matcher.find()) {
                return false;
            }
            // For "104.0.3" this parses 104, and 104 is below 105, so the result is false.
            int version = Integer.parseInt(webViewInfo.versionName.substring(matcher.start(), matcher.end()));
            if (version >= 105) {
                return true;
            } else {
                return false;
            }
        }
    }
}
