package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud wallpaper catalog as WallpaperCatalog caches it in wallpaper_catalog_cache.json: the
 * catalog version, the manifest path and asset base URL it came from, when it was last fetched or
 * checked (ms), and its categories (CategoryEntry when built, JSON objects with "category" and
 * "wallpapers" when read back).
 */
public final class CatalogCache {
    @SerializedName("version")
    public long version;
    @SerializedName("manifestPath")
    public String manifestPath;
    @SerializedName("baseUrl")
    public String baseUrl;
    @SerializedName("fetchedAt")
    public long fetchedAt;
    @SerializedName("categories")
    public List<Object> categories;

    /** The int argument is not used; the catalog reader fills the fields. */
    public CatalogCache(int unused) {
    }
}
