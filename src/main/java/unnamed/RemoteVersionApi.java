package unnamed;

public interface RemoteVersionApi {
    @GetRequest
    Cancellable<ConfigResponse> fetchIconPack(@DynamicUrl String str);

    @GetRequest
    Cancellable<WallpaperConfig> fetchFontPack(@DynamicUrl String str);

    /**
     * Only this call uses a fixed path. The other two take the request URL as an argument.
     */
    @GetRequest("version.json")
    Cancellable<RemoteConfigManifest> getVersionInfo();
}
