package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

/**
 * Loads an Android resource id by turning it into its android.resource uri
 * (android.resource://package/type/name) and handing that to the wrapped uri loader.
 */
public final class AssetUriLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public AssetUriLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    /** An id that names no resource gives no load data. */
    @Override
    public LoadEntry buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = toUri((Integer) model);
        return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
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
            Log.w("AssetUriLoader", "Received invalid resource id: " + resId, e);
            return null;
        }
    }
}
