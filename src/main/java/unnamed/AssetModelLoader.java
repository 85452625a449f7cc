package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads a string model through a Uri loader (kind 0: the asset file descriptor loader the theme
 * factory builds): the string is read as a Uri, or as a file path when it is absolute or has no
 * scheme, and the request goes to the delegate when it takes that Uri.
 */
public final class AssetModelLoader implements ResourceDecoder2 {
    public final ResourceDecoder2 uriLoader;
    public final int kind;

    public AssetModelLoader(ResourceDecoder2 uriLoader, int kind) {
        this.uriLoader = uriLoader;
        this.kind = kind;
    }

    @Override
    public final boolean canDecode(Object model) {
        return model instanceof String;
    }

    @Override
    public final LoadRequest decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        Uri uri = parseUri((String) model);
        if (uri == null || !this.uriLoader.canDecode(uri)) {
            return null;
        }
        return this.uriLoader.decode(uri, width, height, options);
    }

    /** Null for an empty string; "/a/b" and scheme-less strings become file Uris. */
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
