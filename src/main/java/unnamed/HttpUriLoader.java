/*
 * Accepts Uri models whose scheme is exactly "http" or "https". It decodes them by turning the Uri
 * into a UrlModel string and handing that, with the same size and Glide options, to the wrapped
 * decoder.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ResourceDecoder2 {
    public static final Set ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ResourceDecoder2 delegate;

    public HttpUriLoader(ResourceDecoder2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean canDecode(Object model) {
        Uri uri;
        uri = (Uri) model;
        // Matching is case-sensitive, and a null scheme is not in the set, so both yield false.
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public LoadRequest decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        Uri uri;
        uri = (Uri) model;
        UrlModel url = new UrlModel(uri.toString());
        return this.delegate.decode(url, width, height, options);
    }
}
