/*
 * Turns a map of header names to lists of value factories into plain name-to-value headers. Each
 * list's non-empty values are joined with commas. The result is computed on first request, cached
 * under double-checked locking and returned unmodifiable. Equality and hash use only the factory
 * map, not the cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements HeaderSource {
    /**
     * volatile makes the cached map, once assigned, visible to other threads that skip the
     * synchronized block.
     */
    public volatile Map<String, String> cachedHeaders;
    public final Map<String, List<StringHeaderFactory>> headers;

    public LazyHeaders(Map<String, List<StringHeaderFactory>> map) {
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The unlocked check serves later calls without a lock; the second check inside the lock
        // stops two racing first callers from both computing.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(computeHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    /**
     * Example: values "a", "" and "b" give "a,b". A name whose values are all null or empty is
     * left out of the result entirely.
     */
    public final HashMap computeHeaders() {
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, List<StringHeaderFactory>> entry : this.headers.entrySet()) {
            List<StringHeaderFactory> value = entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = value.size();
            for (int i = 0; i < size; i++) {
                String headerValue = value.get(i).value;
                if (!TextUtils.isEmpty(headerValue)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(headerValue);
                }
            }
            String joined = sb.toString();
            if (!TextUtils.isEmpty(joined)) {
                hashMap.put(entry.getKey(), joined);
            }
        }
        return hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        // The cache takes no part, so two instances with equal factory maps are equal whether or
        // not either has computed its headers.
        if (obj instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + "}";
    }
}
