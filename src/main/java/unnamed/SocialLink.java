package unnamed;

/**
 * One link row of the about page: its label, the address it opens and its icon.
 */
public final class SocialLink {
    public final int labelRes;
    public final String uri;
    public final int iconRes;

    public SocialLink(int labelRes, String uri, int iconRes) {
        this.labelRes = labelRes;
        this.uri = uri;
        this.iconRes = iconRes;
    }
}
