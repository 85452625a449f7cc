package dramerex;

/** HTTP error of a WebView load: d() status, c() description, e() url. */
public final class rq0 extends jq0 {
    private final int status;
    private final String description;
    private final String url;

    public rq0(int status, String description, String url) {
        super(i71.WEB_VIEW_ERROR);
        this.status = status;
        this.description = description;
        this.url = url;
    }

    public final String c() {
        return description;
    }

    public final int d() {
        return status;
    }

    public final String e() {
        return url;
    }
}
