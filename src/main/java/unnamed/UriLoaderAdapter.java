package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads a string model through a uri loader: a path ("/...") or a string without a scheme
 * becomes a file uri, anything else is parsed as a uri. kind only tells which data the wrapped
 * loader gives (0 for a file descriptor).
 */
public final class UriLoaderAdapter implements ResourceDecoder2 {
    public final ResourceDecoder2 delegate;
    public final int kind;

    public UriLoaderAdapter(ResourceDecoder2 delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public boolean canDecode(Object model) {
        return model instanceof String;
    }

    /** A string that gives no uri, or a uri the delegate does not take, gives no request. */
    @Override
    public LoadRequest decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        Uri uri = parseUri((String) model);
        if (uri == null || !delegate.canDecode(uri)) {
            return null;
        }
        return delegate.decode(uri, width, height, options);
    }

    public static Uri parseUri(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        if (model.charAt(0) == '/') {
            return Uri.fromFile(new File(model));
        }
        Uri uri = Uri.parse(model);
        return uri.getScheme() == null ? Uri.fromFile(new File(model)) : uri;
    }
}
