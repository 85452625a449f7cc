package unnamed;

/** Tells the user once per loading pass that fonts are being downloaded. */
public interface DownloadListener {
    void showDownloadableFontsMessage();
}
