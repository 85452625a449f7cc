package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * okhttp's HttpUrl.Builder as ParsedUrl's redact and toUri use it: the URL's encoded parts, which
 * toString joins back into a URL and build parses (through okhttp's HttpUrl) into a ParsedUrl.
 */
public final class UrlBuilder {
    public final int kind;
    public String scheme;
    public String encodedUsername = "";
    public String encodedPassword = "";
    public Object host;
    public int port = -1;
    public final ArrayList encodedPathSegments = new ArrayList();
    public List encodedQueryNamesAndValues;
    public Object encodedFragment;

    public UrlBuilder(int kind) {
        this.kind = kind;
        this.encodedPathSegments.add("");
    }

    /**
     * Takes the parts of input resolved against base (input alone when base is null);
     * IllegalArgumentException if it is no URL.
     */
    public UrlBuilder parse(ParsedUrl base, String input) {
        okhttp3.HttpUrl url = base == null ? okhttp3.HttpUrl.get(input) : okhttp3.HttpUrl.get(base.url).resolve(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.scheme = url.scheme();
        this.encodedUsername = url.encodedUsername();
        this.encodedPassword = url.encodedPassword();
        this.host = url.host();
        this.port = url.port();
        this.encodedPathSegments.clear();
        this.encodedPathSegments.addAll(url.encodedPathSegments());
        String query = url.encodedQuery();
        this.encodedQueryNamesAndValues = query == null ? null : ColorTheme2.toQueryNamesAndValues(query);
        this.encodedFragment = url.encodedFragment();
        return this;
    }

    public ParsedUrl build() {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(toString());
        ArrayList<String> query = null;
        if (url.encodedQuery() != null) {
            query = new ArrayList<>();
            for (int i = 0; i < url.querySize(); i++) {
                query.add(url.queryParameterName(i));
                query.add(url.queryParameterValue(i));
            }
        }
        return new ParsedUrl(url.scheme(), url.username(), url.password(), url.host(), url.port(),
                new ArrayList<>(url.pathSegments()), query, url.fragment(), url.toString());
    }

    private static int defaultPort(String scheme) {
        return "http".equals(scheme) ? 80 : "https".equals(scheme) ? 443 : -1;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append(this.scheme != null ? this.scheme + "://" : "//");
        if (!this.encodedUsername.isEmpty() || !this.encodedPassword.isEmpty()) {
            out.append(this.encodedUsername);
            if (!this.encodedPassword.isEmpty()) {
                out.append(':').append(this.encodedPassword);
            }
            out.append('@');
        }
        if (this.host != null) {
            String host = (String) this.host;
            out.append(host.indexOf(':') != -1 ? "[" + host + "]" : host);
        }
        if (this.port != -1 && this.port != defaultPort(this.scheme)) {
            out.append(':').append(this.port);
        }
        for (Object segment : this.encodedPathSegments) {
            out.append('/').append(segment);
        }
        if (this.encodedQueryNamesAndValues != null) {
            out.append('?');
            for (int i = 0; i + 1 < this.encodedQueryNamesAndValues.size(); i += 2) {
                if (i > 0) {
                    out.append('&');
                }
                out.append(this.encodedQueryNamesAndValues.get(i));
                Object value = this.encodedQueryNamesAndValues.get(i + 1);
                if (value != null) {
                    out.append('=').append(value);
                }
            }
        }
        if (this.encodedFragment != null) {
            out.append('#').append(this.encodedFragment);
        }
        return out.toString();
    }
}
