package unnamed;

/**
 * The directives of an HTTP Cache-Control header. Numeric ones are -1 when absent; headerValue is
 * the header's own text when it can stand for the whole set, else null.
 */
public final class CacheDirectives {
    public final boolean noCache;
    public final boolean noStore;
    public final int maxAgeSeconds;
    public final int sMaxAgeSeconds;
    public final boolean isPrivate;
    public final boolean isPublic;
    public final boolean mustRevalidate;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;
    public final boolean noTransform;
    public final boolean immutable;
    public String headerValue;

    public CacheDirectives(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds,
                           boolean isPrivate, boolean isPublic, boolean mustRevalidate, int maxStaleSeconds,
                           int minFreshSeconds, boolean onlyIfCached, boolean noTransform, boolean immutable,
                           String headerValue) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.sMaxAgeSeconds = sMaxAgeSeconds;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.immutable = immutable;
        this.headerValue = headerValue;
    }

    @Override
    public String toString() {
        if (headerValue != null) {
            return headerValue;
        }
        StringBuilder sb = new StringBuilder();
        if (noCache) sb.append("no-cache, ");
        if (noStore) sb.append("no-store, ");
        if (maxAgeSeconds != -1) sb.append("max-age=").append(maxAgeSeconds).append(", ");
        if (sMaxAgeSeconds != -1) sb.append("s-maxage=").append(sMaxAgeSeconds).append(", ");
        if (isPrivate) sb.append("private, ");
        if (isPublic) sb.append("public, ");
        if (mustRevalidate) sb.append("must-revalidate, ");
        if (maxStaleSeconds != -1) sb.append("max-stale=").append(maxStaleSeconds).append(", ");
        if (minFreshSeconds != -1) sb.append("min-fresh=").append(minFreshSeconds).append(", ");
        if (onlyIfCached) sb.append("only-if-cached, ");
        if (noTransform) sb.append("no-transform, ");
        if (immutable) sb.append("immutable, ");
        if (sb.length() == 0) {
            return "";
        }
        sb.setLength(sb.length() - 2);
        headerValue = sb.toString();
        return headerValue;
    }
}
