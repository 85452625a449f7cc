/*
 * Reads the cloud wallpaper entry of a theme JSON string into three strings, which the
 * three-argument constructor never leaves null. Missing, malformed or non-cloud input yields three
 * empty strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class CloudWallpaper {
    public String largeUrl;
    public String categoryId;
    public String cacheKey;

    public static CloudWallpaper empty() {
        return new CloudWallpaper("", "", "");
    }

    /**
     * Null or empty input, and any RuntimeException while parsing, fall back to empty() instead of
     * propagating.
     */
    public static CloudWallpaper parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return empty();
        }
        try {
            return fromJson(ThemeManager2.parseJsonOrEmpty(s));
        } catch (RuntimeException e) {
            return empty();
        }
    }

    /**
     * Example: {"wallpaper":{"asset_type":"cloud","cloud_large_url":"u","cloud_cache_key":"k"}}
     * gives categoryId "", because only the URL and the cache key are required.
     */
    public static CloudWallpaper fromJson(JSONObject j) {
        JSONObject wallpaper = j.optJSONObject("wallpaper");
        if (wallpaper == null || !"cloud".equals(wallpaper.optString("asset_type", ""))) {
            return empty();
        }
        String largeUrl = wallpaper.optString("cloud_large_url", "");
        String categoryId = wallpaper.optString("cloud_category_id", "");
        String cacheKey = wallpaper.optString("cloud_cache_key", "");
        if (TextUtils.isEmpty(largeUrl) || TextUtils.isEmpty(cacheKey)) {
            return empty();
        }
        return new CloudWallpaper(largeUrl, categoryId, cacheKey);
    }

    public CloudWallpaper(String str, String str2, String str3) {
        // Reading the field makes sure ThemeManager2 is initialized.
        AtomicInteger counter = ThemeManager2.applySequence;
        this.largeUrl = str == null ? "" : str;
        this.categoryId = str2 == null ? "" : str2;
        this.cacheKey = str3 == null ? "" : str3;
    }

    /**
     * Uses the same two-field test as fromJson, so every fromJson result is valid except empty().
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.largeUrl) && !TextUtils.isEmpty(this.cacheKey);
    }

    /**
     * Leaves all fields null; isValid then returns false because TextUtils.isEmpty treats null as
     * empty.
     */
    public CloudWallpaper() {}
}
