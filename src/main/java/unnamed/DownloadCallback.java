package unnamed;

/**
 * The screen a wallpaper download was started from; it gets the downloaded result, or null when
 * the download failed.
 */
public interface DownloadCallback {
    void onDownloadFinished(Object result);
}
