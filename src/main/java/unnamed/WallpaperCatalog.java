/*
 * Loads a wallpaper catalog through a Retrofit API and keeps a JSON copy of it in the app's files
 * directory. A version request decides whether the stored copy is current. When it is not,
 * fetchCatalog downloads a manifest and then one item list per category. buildGroups turns fresh
 * or cached catalogs into IconGroup lists. The shared Gson serves both the cache file and
 * loose-entry conversion, and network calls block the calling thread.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WallpaperCatalog {
    public static final WallpaperCatalog INSTANCE;
    public static final Gson gson;
    /**
     * Retrofit proxy for the version, manifest and category requests. Each call made on it here is
     * executed synchronously through unwrapBody.
     */
    public final RemoteVersionApi api;

    static {
        // gson is assigned only after INSTANCE is constructed, so the constructor must not use
        // gson.
        WallpaperCatalog wallpaperApi = new WallpaperCatalog();
        INSTANCE = wallpaperApi;
        gson = new Gson();
    }

    public WallpaperCatalog() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cdn.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient())
                .build();
        this.api = retrofit.create(RemoteVersionApi.class);
    }

    /**
     * Runs the call on the current thread and returns the body only when the status is successful
     * and the body is non-null. Otherwise it logs the status code and returns null. A transport
     * failure surfaces as an IOException from execute.
     */
    public static Object unwrapBody(Call call) throws IOException {
        Response execute = call.execute();
        Object obj = execute.body();
        if (execute.isSuccessful() && obj != null) {
            return obj;
        }
        ErrorReporter3.logError(execute.code(), "HTTP ");
        return null;
    }

    /**
     * Builds a full catalog with j as its fetchedAt. A null manifest is allowed and gives version
     * 0 with the default manifest path. Only a failed manifest request throws. A category whose
     * request fails or yields no usable item is left out, so the result may hold no categories at
     * all.
     */
    public final CatalogCache fetchCatalog(RemoteConfigManifest remoteConfigManifest,
            long j) throws IOException {
        long version;
        if (remoteConfigManifest != null) {
            version =
                    remoteConfigManifest.catalogVersion;
        } else {
            version = 0;
        }
        String manifestPath;
        if (remoteConfigManifest != null && remoteConfigManifest.manifestUrl != null
                && remoteConfigManifest.manifestUrl.length() != 0) {
            manifestPath = remoteConfigManifest.manifestUrl;
        } else {
            manifestPath = "manifest.json";
        }
        // A null body, whether from a failed status or an empty response, aborts the whole fetch.
        ConfigResponse configResponse =
                (ConfigResponse) unwrapBody(api.fetchIconPack(manifestPath));
        if (configResponse == null) {
            throw new IOException("Manifest request failed");
        }
        String baseUrl =
                configResponse.assetBaseUrl;
        // An empty or missing asset base falls back to the same root the Retrofit client uses, so
        // relative category paths still resolve.
        if (baseUrl == null || baseUrl.length() == 0) {
            baseUrl = "https://cdn.example/";
        }
        CatalogCache catalogCache = new CatalogCache(0);
        catalogCache.version = version;
        catalogCache.manifestPath = manifestPath;
        catalogCache.baseUrl = baseUrl;
        catalogCache.fetchedAt = j;
        catalogCache.categories = new ArrayList();
        List<ItemHeader> list = configResponse.categories;
        if (list != null) {
            for (ItemHeader itemHeader : list) {
                if (itemHeader != null && itemHeader.path != null && itemHeader.path.length() != 0) {
                    try {
                        WallpaperConfig wallpaperConfig =
                                (WallpaperConfig) unwrapBody(api.fetchFontPack(
                                        WallpaperItem.resolveUrl(baseUrl, itemHeader.path)));
                        List<WallpaperItem> list2 = wallpaperConfig == null ? null : wallpaperConfig.wallpapers;
                        if (list2 != null) {
                            if (!list2.isEmpty()) {
                                ArrayList arrayList = new ArrayList();
                                for (WallpaperItem wallpaperItem : list2) {
                                    // Items are stamped with the base URL, the manifest version
                                    // and the header's sourceTag before getDownloadUrl is checked.
                                    // An item whose download URL comes back empty is dropped.
                                    if (wallpaperItem != null) {
                                        wallpaperItem.baseUrl = baseUrl;
                                        wallpaperItem.revision = version;
                                        wallpaperItem.sourceTag = itemHeader.sourceTag;
                                        if (wallpaperItem.getDownloadUrl().length() > 0) {
                                            arrayList.add(wallpaperItem);
                                        }
                                    }
                                }
                                // A category is added only when at least one item survived. For
                                // example, a category whose three items all have empty download
                                // URLs adds nothing.
                                if (!arrayList.isEmpty()) {
                                    CategoryEntry categoryEntry = new CategoryEntry(0);
                                    categoryEntry.header = itemHeader;
                                    categoryEntry.wallpapers = new ArrayList(arrayList);
                                    catalogCache.categories.add(categoryEntry);
                                }
                            }
                        }
                    } catch (IOException unused) {
                        // A category that fails to load is skipped.
                    }
                }
            }
        }
        return catalogCache;
    }

    /**
     * Normalises a value to a Gson tree. Null stays null, a JsonElement is reused as is, and
     * anything else goes through toJsonTree. A RuntimeException from serialisation yields null
     * instead of propagating.
     */
    public static JsonElement asValueNode(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof JsonElement) {
            return (JsonElement) obj;
        }
        try {
            return gson.toJsonTree(obj);
        } catch (RuntimeException unused) {
            return null;
        }
    }

    /**
     * Never returns null: a null cache or one without categories gives an empty list. An entry
     * produces an IconGroup only if it has a header and at least one item with a non-empty
     * download URL. Each item takes the cache's base URL (or the default root), its version and
     * the header's sourceTag.
     */
    public static ArrayList buildGroups(CatalogCache catalogCache) {
        ArrayList arrayList = new ArrayList();
        if (catalogCache == null) {
            return arrayList;
        }
        List<Object> list = catalogCache.categories;
        if (list != null && !list.isEmpty()) {
            String str = catalogCache.baseUrl;
            if (str == null || str.length() == 0) {
                str = "https://cdn.example/";
            }
            for (Object entry : catalogCache.categories) {
                CategoryEntry categoryEntry;
                if (entry instanceof CategoryEntry) {
                    categoryEntry = (CategoryEntry) entry;
                } else {
                    JsonElement asValueNode = asValueNode(entry);
                    categoryEntry = null;
                    JsonObject jsonObject = null;
                    // An entry that does not serialise to a JSON object leaves categoryEntry null,
                    // and the entry is skipped.
                    if (asValueNode != null && (asValueNode instanceof JsonObject)) {
                        jsonObject = asValueNode.getAsJsonObject();
                    }
                    if (jsonObject != null) {
                        categoryEntry = new CategoryEntry(0);
                        categoryEntry.header =
                                (ItemHeader) convertValue(ItemHeader.class, jsonObject.get(
                                        "category"));
                        JsonElement element = jsonObject.get("wallpapers");
                        ArrayList arrayList3 = new ArrayList();
                        if (element instanceof List) {
                            arrayList3.addAll((List) element);
                        } else {
                            JsonElement asValueNode2 = asValueNode(element);
                            // A wallpapers value that is not a JSON array leaves the item list
                            // empty, so that category produces no group.
                            if (asValueNode2 != null && (asValueNode2 instanceof JsonArray)) {
                                Iterator it = asValueNode2.getAsJsonArray().iterator();
                                while (it.hasNext()) {
                                    arrayList3.add((JsonElement) it.next());
                                }
                            }
                        }
                        categoryEntry.wallpapers = arrayList3;
                    }
                }
                if (categoryEntry != null) {
                    ItemHeader itemHeader = categoryEntry.header;
                    if (itemHeader != null) {
                        List<Object> list2 = categoryEntry.wallpapers;
                        if (list2 != null && !list2.isEmpty()) {
                            ArrayList arrayList4 = new ArrayList();
                            for (Object item : categoryEntry.wallpapers) {
                                // Each item is converted on its own, so one that cannot be read as
                                // a WallpaperItem is dropped without affecting the other items.
                                WallpaperItem wallpaperItem =
                                        (WallpaperItem) convertValue(WallpaperItem.class,
                                                item);
                                if (wallpaperItem != null) {
                                    // Every build overwrites each item's revision with the
                                    // cache-level version, replacing any value the item carried in
                                    // the file.
                                    long j = catalogCache.version;
                                    wallpaperItem.baseUrl = str;
                                    wallpaperItem.revision = j;
                                    if (itemHeader != null) {
                                        wallpaperItem.sourceTag = itemHeader.sourceTag;
                                    }
                                    if (wallpaperItem.getDownloadUrl().length() > 0) {
                                        arrayList4.add(wallpaperItem);
                                    }
                                }
                            }
                            if (!arrayList4.isEmpty()) {
                                arrayList.add(new IconGroup(categoryEntry.header, arrayList4));
                            }
                        }
                    }
                }
            }
            return arrayList;
        }
        return arrayList;
    }

    /**
     * Returns obj cast to cls when it already has that type; otherwise it round-trips obj through
     * a JSON tree into cls. Null, JsonNull and any RuntimeException while parsing all give null,
     * so callers treat null as an unreadable value.
     */
    public static Object convertValue(Class cls, Object obj) {
        if (cls.isInstance(obj)) {
            return cls.cast(obj);
        }
        JsonElement asValueNode = asValueNode(obj);
        if (asValueNode == null || (asValueNode instanceof JsonNull)) {
            return null;
        }
        try {
            Gson gson2 = gson;
            gson2.getClass();
            TypeToken typeToken = TypeToken.get(cls);
            return gson2.fromJson(asValueNode, typeToken);
        } catch (RuntimeException unused) {
            return null;
        }
    }

    /**
     * Returns null when the cache file is absent or empty, or cannot be opened or parsed. Every
     * exception is swallowed, so a corrupt cache behaves like no cache.
     */
    public static CatalogCache readCache(Context context) {
        File file =
                new File(new File(context.getFilesDir(), "cloud_wallpapers"), "wallpaper_catalog_cache.json");
        if (file.isFile() && file.length() > 0) {
            try (InputStreamReader inputStreamReader =
                         new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                Gson gson2 = gson;
                gson2.getClass();
                return gson2.fromJson(inputStreamReader,
                        TypeToken.get(CatalogCache.class));
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    /**
     * Compares the remote version with j, the version the caller holds. It returns groups only
     * when the versions differ and the fresh catalog builds at least one group; otherwise it
     * returns null or rethrows after touching the cache. Example: with j = 5, a remote version of
     * 5 only renews the cache's timestamp and manifest path, while 6 downloads the catalog and
     * replaces a non-empty result.
     */
    public final ArrayList refreshGroups(
            Context context,
            long j) throws IOException {
        long currentTimeMillis = System.currentTimeMillis();
        CatalogCache readCache = readCache(context);
        RemoteConfigManifest remoteConfigManifest;
        try {
            remoteConfigManifest =
                    (RemoteConfigManifest) unwrapBody(api.getVersionInfo());
            if (remoteConfigManifest == null) {
                throw new IOException("Version request failed");
            }
        } catch (IOException throwable) {
            // Renewing fetchedAt on failure makes the stored catalog count as fresh for another
            // hour in loadCached and loadGroups, provided the write succeeds.
            if (readCache != null) {
                readCache.fetchedAt = currentTimeMillis;
                try {
                    writeCache(context, readCache);
                } catch (IOException throwable2) {
                }
            }
            throw throwable;
        }
        if (remoteConfigManifest.catalogVersion != j) {
            try {
                CatalogCache fetchCatalog =
                        fetchCatalog(remoteConfigManifest, currentTimeMillis);
                ArrayList buildGroups =
                        buildGroups(fetchCatalog);
                // An empty build is never written, so a bad download does not replace a usable
                // cache.
                if (!buildGroups.isEmpty()) {
                    try {
                        writeCache(context, fetchCatalog);
                    } catch (IOException throwable) {
                    }
                    return buildGroups;
                }
                if (readCache == null) {
                    return null;
                }
                readCache.fetchedAt = currentTimeMillis;
            } catch (IOException throwable) {
                if (readCache != null) {
                    readCache.fetchedAt = currentTimeMillis;
                    try {
                        writeCache(context, readCache);
                    } catch (IOException throwable2) {
                    }
                }
                throw throwable;
            }
            try {
                writeCache(context, readCache);
            } catch (IOException throwable) {
            }
            return null;
        }
        // Same version: only the timestamp and manifest path change. Null here means the caller's
        // data is still current.
        if (readCache != null) {
            readCache.fetchedAt = currentTimeMillis;
            String manifestUrl = remoteConfigManifest.manifestUrl;
            if (manifestUrl != null && manifestUrl.length() != 0) {
                readCache.manifestPath = remoteConfigManifest.manifestUrl;
            } else {
                readCache.manifestPath = "manifest.json";
            }
            try {
                writeCache(context, readCache);
            } catch (IOException throwable) {
            }
        }
        return null;
    }

    /**
     * Reads only the disk cache, with no network call. A missing cache, or one that builds no
     * groups, yields version 0 and stale false. Otherwise the cache's version is reported. For
     * example, a cache fetched 30 minutes ago gives 1800000 ms, which is under 3600000, so it is
     * not stale.
     */
    public static CatalogSnapshot loadCached(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        CatalogCache readCache = readCache(context);
        ArrayList buildGroups =
                buildGroups(readCache);
        if (readCache == null || buildGroups.isEmpty()) {
            return new CatalogSnapshot(buildGroups, 0L, false);
        }
        long j = readCache.fetchedAt;
        // Stale when never fetched or older than one hour.
        return new CatalogSnapshot(buildGroups, readCache.version
                , j <= 0 || currentTimeMillis - j >= 3600000
        );
    }

    /**
     * Writes the catalog as UTF-8 JSON. An I/O error while writing the temp file propagates as
     * IOException. A directory that cannot be created, or a rename that fails, only logs a
     * warning, and the method returns normally.
     */
    public static void writeCache(Context context, CatalogCache catalogCache) throws IOException {
        File file =
                new File(new File(context.getFilesDir(), "cloud_wallpapers"), "wallpaper_catalog_cache.json");
        File parentFile = file.getParentFile();
        if (parentFile != null && (parentFile.exists() || parentFile.mkdirs())) {
            File file2 = new File(parentFile, file.getName() + ".tmp");
            if (file2.exists()) {
                file2.delete();
            }
            try (OutputStreamWriter outputStreamWriter =
                         new OutputStreamWriter(new FileOutputStream(file2), "UTF-8")) {
                Gson gson2 = gson;
                Class type = catalogCache.getClass();
                gson2.getClass();
                gson2.toJson(catalogCache, type, outputStreamWriter);
                outputStreamWriter.flush();
            }
            // File.renameTo may not replace an existing target on every file system, so the old
            // file is removed first.
            if (file.exists()) {
                file.delete();
            }
            // Written to a temp file first, then swapped in.
            if (file2.renameTo(file)) {
                return;
            }
            ErrorReporter.warn("Cannot commit cache file");
            return;
        }
        ErrorReporter.warn("Cannot create cache directory");
    }

    /**
     * Cache-first load. A cache fetched under an hour ago is returned with no network call. A
     * stale cache is checked against the remote version and returned unchanged when the check or
     * download fails or yields nothing. Only the empty-cache path can throw, when the manifest
     * request itself fails.
     */
    public final ArrayList loadGroups(Context context) throws IOException {
        long currentTimeMillis = System.currentTimeMillis();
        CatalogCache readCache = readCache(context);
        ArrayList buildGroups =
                buildGroups(readCache);
        RemoteConfigManifest remoteConfigManifest = null;
        // With no usable cached groups, the version request is best-effort. A null manifest still
        // lets fetchCatalog try the default manifest path with version 0.
        if (buildGroups.isEmpty()) {
            try {
                remoteConfigManifest =
                        (RemoteConfigManifest) unwrapBody(api.getVersionInfo());
            } catch (IOException unused) {
            }
            CatalogCache fetchCatalog =
                    fetchCatalog(remoteConfigManifest, currentTimeMillis);
            ArrayList buildGroups2 =
                    buildGroups(fetchCatalog);
            // The result is returned even when empty, so this path can give an empty list but
            // never null.
            if (!buildGroups2.isEmpty()) {
                try {
                    writeCache(context, fetchCatalog);
                } catch (IOException unused2) {
                }
            }
            return buildGroups2;
        } else if (readCache.fetchedAt <= 0 || currentTimeMillis - readCache.fetchedAt >=
                3600000) {
            try {
                RemoteConfigManifest remoteConfigManifest2 =
                        (RemoteConfigManifest) unwrapBody(api.getVersionInfo());
                if (remoteConfigManifest2 == null) {
                    throw new IOException("Version request failed");
                }
                if (remoteConfigManifest2.catalogVersion ==
                        readCache.version) {
                    readCache.fetchedAt = currentTimeMillis;
                    if (remoteConfigManifest2.manifestUrl != null && remoteConfigManifest2.manifestUrl.length() != 0) {
                        readCache.manifestPath = remoteConfigManifest2.manifestUrl;
                    } else {
                        readCache.manifestPath = "manifest.json";
                    }
                    try {
                        writeCache(context, readCache);
                    } catch (IOException unused3) {
                    }
                    return buildGroups;
                }
                try {
                    CatalogCache fetchCatalog2 =
                            fetchCatalog(remoteConfigManifest2, currentTimeMillis);
                    ArrayList buildGroups3 =
                            buildGroups(fetchCatalog2);
                    if (!buildGroups3.isEmpty()) {
                        try {
                            writeCache(context, fetchCatalog2);
                        } catch (IOException unused4) {
                        }
                        return buildGroups3;
                    }
                    // An empty fresh build keeps the old groups and only renews the timestamp,
                    // which postpones the next version check by an hour.
                    readCache.fetchedAt = currentTimeMillis;
                    try {
                        writeCache(context, readCache);
                        return buildGroups;
                    } catch (IOException unused5) {
                        return buildGroups;
                    }
                } catch (IOException unused6) {
                    readCache.fetchedAt = currentTimeMillis;
                    try {
                        writeCache(context, readCache);
                        return buildGroups;
                    } catch (IOException unused7) {
                        return buildGroups;
                    }
                }
            } catch (IOException unused8) {
                // A failed version request also renews the timestamp, so for the next hour
                // loadGroups calls skip the network, provided the write succeeded.
                readCache.fetchedAt = currentTimeMillis;
                try {
                    writeCache(context, readCache);
                    return buildGroups;
                } catch (IOException unused9) {
                    return buildGroups;
                }
            }
        } else {
            return buildGroups;
        }
    }
}
