package unnamed;

/**
 * One contact found by a search, as shown in result lists: a lookup uri that opens it, a title,
 * a subtitle and an optional photo uri.
 */
public class IconInfo {
    public final String lookupUri;
    public final String title;
    public final String subtitle;
    public final String photoUri;

    public IconInfo(String lookupUri, String title, String subtitle, String photoUri) {
        this.lookupUri = lookupUri;
        this.title = title;
        this.subtitle = subtitle;
        this.photoUri = photoUri;
    }
}
