package unnamed;

/**
 * The image-loading model for a remote URL: HttpUriLoader wraps an http(s) Uri's string in it and
 * hands it to the loader registered for UrlModel -> InputStream (HttpGlideUrlLoader).
 */
public final class UrlModel {
    public final String url;

    public UrlModel(String url) {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty: " + url);
        }
        this.url = url;
    }

    /** Equal URLs are one model, so the loader's model cache can reuse an earlier instance. */
    @Override
    public boolean equals(Object other) {
        return other instanceof UrlModel && url.equals(((UrlModel) other).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
