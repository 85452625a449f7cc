package unnamed;

import android.text.TextUtils;

/**
 * Display fields read from an {@link LauncherAppItem}, with missing strings replaced by empty ones.
 */
public final class AdDisplayInfo {
    public final LauncherAppItem   request;
    public final String     displayName;
    public final String     summary;
    public final String     fallbackText;
    public final String      packageName;
    public final long        downloadId;
    public final int         versionCode;
    public final boolean    hasExtra;

    public AdDisplayInfo(LauncherAppItem request, String noLabelFallback) {
        this.request     = request;
        this.displayName  = initDisplayName(request);
        String summary = request.getSummary();
        this.summary     = summary != null ? summary : "";
        this.fallbackText = noLabelFallback != null ? noLabelFallback : "";
        this.packageName  = request.pkg != null ? request.pkg : "";
        this.downloadId   = request.downloadId;
        this.versionCode  = request.versionCode;
        this.hasExtra     = !TextUtils.isEmpty(request.extra);
    }

    private static String initDisplayName(LauncherAppItem p) {
        // Key built from id and package when a package name is set, else the label, else empty.
        if (!TextUtils.isEmpty(p.pkg)) {
            return ApkSigningBlockVerifier.buildLongKey(p.downloadId, p.pkg);
        }
        return p.label != null ? p.label : "";
    }
}
