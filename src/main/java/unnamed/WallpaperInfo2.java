/*
 * Reads a cloud wallpaper's large-image URL, category id and cache key from a JSON settings
 * string. Missing, non-cloud or unparseable input becomes an empty instance whose three fields are
 * empty strings. isValid accepts a result only when both the URL and the cache key are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class WallpaperInfo2 {
    public String category;
    public String cacheKey;
    public String url;

    public static WallpaperInfo2 parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return empty();
        }
        try {
            // Any RuntimeException thrown while parsing or reading produces the empty instance
            // instead of propagating.
            return fromJson(ThemeUtils.parseJsonOrEmpty(str));
        } catch (RuntimeException e) {
            return empty();
        }
    }

    public static WallpaperInfo2 fromJson(JSONObject json) {
        JSONObject wallpaper = json.optJSONObject("wallpaper");
        // Only a "wallpaper" object whose asset_type is exactly "cloud" is read. A missing key
        // reads as an empty string.
        if (wallpaper != null && "cloud".equals(wallpaper.optString("asset_type", ""))) {
            String url = wallpaper.optString("cloud_large_url", "");
            String category = wallpaper.optString("cloud_category_id", "");
            String cacheKey = wallpaper.optString("cloud_cache_key", "");
            // The category may be empty, but the URL and cache key are both required.
            return TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheKey) ? empty() : new WallpaperInfo2(url, category, cacheKey, 1);
        }
        return empty();
    }

    public static WallpaperInfo2 empty() {
        return new WallpaperInfo2("", "", "", 1);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.cacheKey);
    }

    public WallpaperInfo2() {
    }

    /**
     * Variant 1 turns null arguments into empty strings. Any other variant stores the values as
     * given, so fields can be null.
     */
    public WallpaperInfo2(String url, String category, String cacheKey, int variant) {
        switch (variant) {
            case 1:
                AtomicInteger atomicInteger = ThemeUtils.applyCounter;
                this.url = url == null ? "" : url;
                this.category = category == null ? "" : category;
                this.cacheKey = cacheKey == null ? "" : cacheKey;
                break;
            default:
                this.url = url;
                this.category = category;
                this.cacheKey = cacheKey;
                break;
        }
    }
}
