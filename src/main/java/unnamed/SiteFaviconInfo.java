/*
 * Holds a page's title, URL and domain and turns them into a SearchEngine entry whose icon URL is
 * the host's /favicon.ico over https.
 */
package unnamed;

public final class SiteFaviconInfo {
    public final String domain;
    public final String pageTitle;

    public final String pageUrl;

    public final SearchEngine toSiteInfo() {
        String host = LauncherUtils5.extractHost(this.domain);
        String faviconUrl = null;
        // If extractHost returns null, the favicon URL stays null and the entry is still built.
        if (host != null) {
            faviconUrl = ConcatHelpers.concatThreeStrings("https://", host, "/favicon.ico");
        }

        String title = this.pageTitle;
        String url = this.pageUrl;
        // The domain is passed through unchanged. The two null arguments and the true flag are the
        // same for every entry.
        return new SearchEngine(title, url, this.domain, null, faviconUrl, null, true);
    }

    public SiteFaviconInfo(String pageTitle, String pageUrl, String domain) {
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
        this.domain = domain;
    }
}
