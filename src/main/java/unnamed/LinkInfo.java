package unnamed;

/**
 * A link that a row opens when tapped (a contact's page, a library's site): its address.
 */
public final class LinkInfo {
    public final String url;

    public LinkInfo(String url) {
        this.url = url;
    }
}
