package unnamed;

/**
 * Where the consent form of the latest response is loaded from, and whether one is available.
 */
public final class FormInfo {
    public final String url;
    public final boolean available;

    public FormInfo(String url, boolean available) {
        this.url = url;
        this.available = available;
    }
}
