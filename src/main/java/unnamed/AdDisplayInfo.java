package unnamed;

import android.text.TextUtils;

/**
 * Display fields read from an {@link AppLabel}, with missing strings replaced by empty ones.
 */
public final class AdDisplayInfo {
    public final AppLabel   request;
    public final String     displayName;
    public final String     summary;
    public final String     fallbackText;
    public final String      packageName;
    public final long        downloadId;
    public final int         versionCode;
    public final boolean    hasExtra;

    public AdDisplayInfo(AppLabel request, String noLabelFallback) {
        this.request     = request;
        this.displayName  = initDisplayName(request);
        String summary = request.getSummary();
        this.summary     = summary != null ? summary : "";
        this.fallbackText = noLabelFallback != null ? noLabelFallback : "";
        this.packageName  = request.packageName != null ? request.packageName : "";
        this.downloadId   = request.downloadId;
        this.versionCode  = request.versionCode;
        this.hasExtra     = !TextUtils.isEmpty(request.extra);
    }

    private static String initDisplayName(AppLabel p) {
        // Key built from id and package when a package name is set, else the label, else empty.
        if (!TextUtils.isEmpty(p.packageName)) {
            return ApkSigningBlockVerifier.buildLongKey(p.downloadId, p.packageName);
        }
        return p.label != null ? p.label : "";
    }
}
