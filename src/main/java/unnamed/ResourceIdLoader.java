package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

/**
 * Loads an Android resource id by turning it into its android.resource uri
 * (android.resource://package/type/name) and handing that to the wrapped uri loader; AssetUriLoader
 * does the same for the model-loader registry.
 */
public final class ResourceIdLoader implements ResourceDecoder2 {
    public final Resources resources;
    public final ResourceDecoder2 uriLoader;

    public ResourceIdLoader(Resources resources, ResourceDecoder2 uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean canDecode(Object model) {
        return model instanceof Integer;
    }

    /** An id that names no resource gives no load. */
    @Override
    public LoadRequest decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        Uri uri = toUri((Integer) model);
        return uri == null ? null : uriLoader.decode(uri, width, height, options);
    }

    public Uri toUri(int resId) {
        try {
            return new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(resources.getResourcePackageName(resId))
                    .appendPath(resources.getResourceTypeName(resId))
                    .appendPath(resources.getResourceEntryName(resId))
                    .build();
        } catch (Resources.NotFoundException e) {
            Log.w("ResourceIdLoader", "Received invalid resource id: " + resId, e);
            return null;
        }
    }
}
