/*
 * Loads a wallpaper catalog grouped into category sections, keeping a JSON copy on disk and asking
 * a remote service for newer versions about once an hour. readCatalogCache and writeCatalogCache
 * persist a ManifestInfo, buildCategories turns one into CategorySection lists, and fetchCatalog
 * downloads a manifest plus one listing per category through the Retrofit VersionService.
 * getWallpapers and refreshWallpapers choose between cache and network by comparing catalog
 * versions and the versionCheckedAtMs timestamp. After a failed or unchanged check they store the
 * check time, so the next check waits.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WallpaperRepository {
    public static final WallpaperRepository INSTANCE = new WallpaperRepository();
    public static final JsonMapper GSON = new JsonMapper();

    public final VersionService api;

    /**
     * Creates the VersionService proxy over a Retrofit client that uses the default base URL and
     * Gson conversion.
     */
    public WallpaperRepository() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://wallpapers.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(VersionService.class);
    }

    /**
     * Runs the call synchronously and returns the body only for a successful response that has
     * one. Otherwise it logs the status code and returns null, so callers treat null as failure.
     * Network errors propagate as IOException.
     */
    public static Object unwrapBody(Call call) throws IOException {
        Response execute = call.execute();
        Object body = execute.body();
        if (execute.isSuccessful()) {
            if (body != null) {
                return body;
            }
        }
        AppLogger.log("HTTP ", execute.code());
        return null;
    }

    /**
     * Returns null for null input or when serialization throws. A JsonValue passes through
     * unchanged, and anything else is serialized to a tree with GSON.
     */
    public static JsonValue toJsonElement(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof JsonValue) {
            return (JsonValue) obj;
        }
        try {
            return GSON.toJsonTree(obj);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads only the cache. The third argument is true when cached sections exist but the last
     * version check is missing (0 or less) or at least 3600000 ms old. Example: checked at 1000
     * with now at 3601000 gives exactly 3600000, which is not under the limit, so the flag is
     * true. With no cache or no usable section, the version is 0 and the flag is false.
     */
    public static CatalogResult loadWallpapers(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        ManifestInfo readCatalogCache = readCatalogCache(context);
        ArrayList<CategorySection> buildCategories = buildCategories(readCatalogCache);
        if (readCatalogCache != null) {
            if (!buildCategories.isEmpty()) {
                long checkedAt = readCatalogCache.versionCheckedAtMs;
                if (checkedAt > 0) {
                    if (currentTimeMillis - checkedAt < 3600000L) {
                        return new CatalogResult(buildCategories, readCatalogCache.catalogVersion, false);
                    }
                }
                return new CatalogResult(buildCategories, readCatalogCache.catalogVersion, true);
            }
        }
        return new CatalogResult(buildCategories, 0L, false);
    }

    /**
     * Returns obj directly when it is already a cls. Otherwise it round-trips obj through a JSON
     * tree into cls. Null input, a tree that is a NoneSpec, or a conversion error all give null.
     */
    public static Object convertTo(Class cls, Object obj) {
        if (cls.isInstance(obj)) {
            return cls.cast(obj);
        }
        JsonValue jsonElement = toJsonElement(obj);
        if (jsonElement == null || (jsonElement instanceof NoneSpec)) {
            return null;
        }
        try {
            return GSON.fromJsonTree(new JsonTreeReader(jsonElement), TypeToken.get(cls));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads cloud_wallpapers/wallpaper_catalog_cache.json under the app files directory. A missing
     * or empty file gives null. Any exception from opening, reading or parsing also gives null,
     * because the outer catch swallows what the inner block rethrows.
     */
    public static ManifestInfo readCatalogCache(Context context) {
        File file = new File(new File(context.getFilesDir(), "cloud_wallpapers"), "wallpaper_catalog_cache.json");
        if (!file.isFile() || file.length() <= 0) {
            return null;
        }
        try {
            Reader inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                ManifestInfo manifestInfo = (ManifestInfo) GSON.fromJson(inputStreamReader, TypeToken.get(ManifestInfo.class));
                inputStreamReader.close();
                return manifestInfo;
            } catch (Throwable error) {
                inputStreamReader.close();
                throw error;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns a manifest into sections, each holding one category and its usable wallpapers. A null
     * manifest, or one with no sections, gives an empty list.
     */
    public static ArrayList<CategorySection> buildCategories(ManifestInfo manifestInfo) {
        JsonObjectWrapper jsonObjectWrapper;
        ArrayList<CategorySection> sections = new ArrayList<>();
        if (manifestInfo == null) {
            return sections;
        }
        List<Object> list = manifestInfo.sections;
        if (list != null) {
            if (!list.isEmpty()) {
                String baseUrl = "https://wallpapers.example/";
                String assetBaseUrl = manifestInfo.assetBaseUrl;
                // A null or empty assetBaseUrl keeps the default base URL.
                if (assetBaseUrl != null && assetBaseUrl.length() != 0) {
                    baseUrl = manifestInfo.assetBaseUrl;
                }
                for (Object entry : manifestInfo.sections) {
                    // Entries that are not CategoryPage instances are rebuilt from their JSON
                    // form, using their category and wallpapers members.
                    CategoryPage categoryPage = entry instanceof CategoryPage ? (CategoryPage) entry : null;
                    if (categoryPage == null) {
                        JsonValue jsonElement = toJsonElement(entry);
                        if (jsonElement == null || !(jsonElement instanceof JsonObjectWrapper)) {
                            jsonObjectWrapper = null;
                        } else {
                            jsonObjectWrapper = jsonElement.asObject();
                        }
                        if (jsonObjectWrapper != null) {
                            CategoryPage parsedPage = new CategoryPage(0);
                            parsedPage.category = (CategoryInfo) convertTo(CategoryInfo.class, jsonObjectWrapper.getElement("category"));
                            JsonValue wallpapersElement = jsonObjectWrapper.getElement("wallpapers");
                            ArrayList wallpaperList = new ArrayList<>();
                            // If wallpapers is already a List it is copied as is. Otherwise a JSON
                            // array's elements are copied one by one, and anything else leaves the
                            // list empty.
                            if (wallpapersElement instanceof List) {
                                wallpaperList.addAll((List) wallpapersElement);
                            } else {
                                JsonValue arrayElement = toJsonElement(wallpapersElement);
                                if (arrayElement != null && arrayElement instanceof JsonArrayWrapper) {
                                    for (JsonValue item : (ArrayList<JsonValue>) arrayElement.asArray().elements) {
                                        wallpaperList.add(item);
                                    }
                                }
                            }
                            parsedPage.wallpapers = wallpaperList;
                            categoryPage = parsedPage;
                        }
                    }
                    // A page is kept only if it has a category, a non-empty wallpaper list and at
                    // least one converted item with a non-empty fileName. Example: three raw
                    // items, where one fails conversion and one has an empty fileName, yield a
                    // section of one.
                    if (categoryPage != null && categoryPage.category != null) {
                        List<Object> wallpapers = categoryPage.wallpapers;
                        if (wallpapers != null && !wallpapers.isEmpty()) {
                            CategoryInfo categoryInfo = categoryPage.category;
                            long version = manifestInfo.catalogVersion;
                            ArrayList items = new ArrayList();
                            for (Object rawItem : categoryPage.wallpapers) {
                                WallpaperItem wallpaperItem = (WallpaperItem) convertTo(WallpaperItem.class, rawItem);
                                if (wallpaperItem != null) {
                                    // Each item gets the base URL, catalog version and category
                                    // name from the enclosing manifest and page, overwriting any
                                    // stored values.
                                    wallpaperItem.baseUrl = baseUrl;
                                    wallpaperItem.catalogVersion = version;
                                    if (categoryInfo != null) {
                                        wallpaperItem.category = categoryInfo.categoryName;
                                    }
                                    if (wallpaperItem.fileName.length() > 0) {
                                        items.add(wallpaperItem);
                                    }
                                }
                            }
                            if (!items.isEmpty()) {
                                sections.add(new CategorySection(categoryPage.category, items));
                            }
                        }
                    }
                }
            }
        }
        return sections;
    }

    /**
     * Writes to a .tmp sibling first, then deletes the old file and renames the temp file into
     * place, so a failed serialization leaves the previous cache file untouched. A directory that
     * cannot be created, or a failed rename, is only logged. Stream errors propagate, and JSON
     * write errors propagate wrapped in JsonWriteException.
     */
    public static void writeCatalogCache(Context context, ManifestInfo manifestInfo) throws IOException {
        File file = new File(new File(context.getFilesDir(), "cloud_wallpapers"), "wallpaper_catalog_cache.json");
        File parentFile = file.getParentFile();
        if (parentFile == null || (!parentFile.exists() && !parentFile.mkdirs())) {
            AppLogger.log("Cannot create cache directory");
            return;
        }
        File tmpFile = new File(parentFile, file.getName() + ".tmp");
        // Any existing temp file is removed before the new one is opened.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(tmpFile), "UTF-8");
        try {
            Class type = manifestInfo.getClass();
            try {
                GSON.toJson(manifestInfo, type, GSON.newJsonWriter(IoUtils.asWriter(writer)));
            } catch (IOException e) {
                throw new JsonWriteException(e);
            }
            writer.flush();
            writer.close();
            if (file.exists()) {
                file.delete();
            }
            if (!tmpFile.renameTo(file)) {
                AppLogger.log("Cannot commit cache file");
            }
        } catch (Throwable error) {
            writer.close();
            throw error;
        }
    }

    /**
     * Downloads the manifest named by config, or manifest.json when config or its manifestUrl is
     * missing or empty. It then fetches one wallpaper listing per category with a non-empty
     * fileName, resolved against the manifest's asset base URL. The result carries config's
     * version (0 without config) and now as versionCheckedAtMs. A failed manifest request throws
     * IOException, while a failed category listing only skips that category.
     */
    public final ManifestInfo fetchCatalog(CatalogConfig config, long now) throws IOException {
        long version = config == null ? 0L : config.catalogVersion;
        String manifestUrl = config != null && config.manifestUrl != null && !config.manifestUrl.isEmpty() ? config.manifestUrl : "manifest.json";
        VersionService service = this.api;
        ManifestResponse response = (ManifestResponse) unwrapBody(service.fetchInfo(manifestUrl));
        if (response == null) {
            throw new IOException("Manifest request failed");
        }
        String baseUrl = response.assetBaseUrl != null && !response.assetBaseUrl.isEmpty() ? response.assetBaseUrl : "https://wallpapers.example/";
        ManifestInfo manifest = new ManifestInfo(0);
        manifest.catalogVersion = version;
        manifest.manifestUrl = manifestUrl;
        manifest.assetBaseUrl = baseUrl;
        manifest.versionCheckedAtMs = now;
        manifest.sections = new ArrayList<>();
        List<CategoryInfo> catalog = response.categories;
        if (catalog != null) {
            for (CategoryInfo item : catalog) {
                if (item != null && item.fileName != null && !item.fileName.isEmpty()) {
                    try {
                        WallpaperCatalog wallpaperCatalog = (WallpaperCatalog) unwrapBody(service.fetchStatus(WallpaperItem.resolveUrl(baseUrl, item.fileName)));
                        List<WallpaperItem> wallpapers = wallpaperCatalog == null ? null : wallpaperCatalog.wallpapers;
                        if (wallpapers != null && !wallpapers.isEmpty()) {
                            ArrayList list = new ArrayList();
                            for (WallpaperItem wallpaper : wallpapers) {
                                if (wallpaper != null) {
                                    wallpaper.baseUrl = baseUrl;
                                    wallpaper.catalogVersion = version;
                                    wallpaper.category = item.categoryName;
                                    if (wallpaper.fileName.length() > 0) {
                                        list.add(wallpaper);
                                    }
                                }
                            }
                            if (!list.isEmpty()) {
                                CategoryPage cp = new CategoryPage(0);
                                cp.category = item;
                                // Only categories with at least one kept wallpaper become
                                // sections, so the result can have zero sections.
                                cp.wallpapers = new ArrayList<>(list);
                                manifest.sections.add(cp);
                            }
                        }
                    } catch (IOException ignored) { }
                }
            }
        }
        return manifest;
    }

    /**
     * Returns sections, trying the cache first. With no usable cache, it fetches the version
     * (ignoring failure) and the full catalog, and caches the catalog only if it produced
     * sections. A cache checked under an hour ago is returned with no request at all.
     */
    public final ArrayList<CategorySection> getWallpapers(Context context) throws IOException {
        long currentTimeMillis = System.currentTimeMillis();
        ManifestInfo cached = readCatalogCache(context);
        ArrayList<CategorySection> cachedSections = buildCategories(cached);
        // cachedSections is empty both when there is no cache file and when the cache has no
        // usable section.
        if (cachedSections.isEmpty()) {
            CatalogConfig version = null;
            try {
                version = (CatalogConfig) unwrapBody(api.fetchVersion());
            } catch (IOException ignored) { }
            // version may be null after a failed version request; fetchCatalog then uses
            // manifest.json and version 0, and a manifest failure propagates to the caller.
            ManifestInfo freshManifest = fetchCatalog(version, currentTimeMillis);
            ArrayList<CategorySection> sectionsList = buildCategories(freshManifest);
            if (!sectionsList.isEmpty()) {
                try {
                    writeCatalogCache(context, freshManifest);
                } catch (IOException ignored) { }
            }
            return sectionsList;
        } else if (cached.versionCheckedAtMs > 0 && currentTimeMillis - cached.versionCheckedAtMs < 3600000L) {
            return cachedSections;
        } else {
            CatalogConfig config = null;
            try {
                config = (CatalogConfig) unwrapBody(this.api.fetchVersion());
                if (config == null) {
                    throw new IOException("Version request failed");
                }
            } catch (IOException ignored) {
                // The check time is recorded even on failure, so the next version request waits
                // another hour while the cached sections are served.
                cached.versionCheckedAtMs = currentTimeMillis;
                try {
                    writeCatalogCache(context, cached);
                } catch (IOException ignored2) { }
                return cachedSections;
            }
            // On the same version, only the timestamp and manifest URL are refreshed, and the
            // cached sections are still returned.
            if (config.catalogVersion == cached.catalogVersion) {
                cached.versionCheckedAtMs = currentTimeMillis;
                if (config.manifestUrl == null || config.manifestUrl.isEmpty()) {
                    cached.manifestUrl = "manifest.json";
                } else {
                    cached.manifestUrl = config.manifestUrl;
                }
                try {
                    writeCatalogCache(context, cached);
                } catch (IOException ignored) { }
                return cachedSections;
            }
            try {
                ManifestInfo updated = fetchCatalog(config, currentTimeMillis);
                ArrayList<CategorySection> sections = buildCategories(updated);
                // A new version that yields no sections does not replace the cache; only its check
                // time is updated.
                if (sections.isEmpty()) {
                    cached.versionCheckedAtMs = currentTimeMillis;
                    try {
                        writeCatalogCache(context, cached);
                    } catch (IOException ignored) { }
                } else {
                    try {
                        writeCatalogCache(context, updated);
                    } catch (IOException ignored) { }
                    return sections;
                }
            } catch (IOException e) {
                cached.versionCheckedAtMs = currentTimeMillis;
                try {
                    writeCatalogCache(context, cached);
                } catch (IOException ignored) { }
            }
            return cachedSections;
        }
    }

    /**
     * Checks the server version against the caller-supplied staleVersion instead of the cache's
     * own version. Returns null when the versions match or the new catalog has no sections;
     * otherwise it caches and returns the new sections. If the version or manifest request fails,
     * the check time is stamped on the cached manifest, if there is one, and the error is
     * rethrown.
     */
    public final ArrayList<CategorySection> refreshWallpapers(Context context, long staleVersion) throws IOException {
        long currentTimeMillis = System.currentTimeMillis();
        ManifestInfo cached = readCatalogCache(context);
        CatalogConfig config;
        try {
            config = (CatalogConfig) unwrapBody(this.api.fetchVersion());
            if (config == null) {
                throw new IOException("Version request failed");
            }
        } catch (IOException e) {
            if (cached != null) {
                cached.versionCheckedAtMs = currentTimeMillis;
                try {
                    writeCatalogCache(context, cached);
                } catch (IOException ignored) { }
            }
            // Rethrown so the caller sees the failure, whereas getWallpapers falls back to the
            // cached sections.
            throw e;
        }
        if (config.catalogVersion == staleVersion) {
            if (cached != null) {
                cached.versionCheckedAtMs = currentTimeMillis;
                if (config.manifestUrl == null || config.manifestUrl.isEmpty()) {
                    cached.manifestUrl = "manifest.json";
                } else {
                    cached.manifestUrl = config.manifestUrl;
                }
                try {
                    writeCatalogCache(context, cached);
                } catch (IOException ignored) { }
            }
            return null;
        }
        try {
            ManifestInfo updated = fetchCatalog(config, currentTimeMillis);
            ArrayList<CategorySection> sections = buildCategories(updated);
            if (sections.isEmpty()) {
                if (cached != null) {
                    cached.versionCheckedAtMs = currentTimeMillis;
                    try {
                        writeCatalogCache(context, cached);
                    } catch (IOException ignored) { }
                }
                return null;
            }
            try {
                writeCatalogCache(context, updated);
            } catch (IOException ignored) { }
            return sections;
        } catch (IOException e) {
            if (cached != null) {
                cached.versionCheckedAtMs = currentTimeMillis;
                try {
                    writeCatalogCache(context, cached);
                } catch (IOException ignored) { }
            }
            throw e;
        }
    }
}
