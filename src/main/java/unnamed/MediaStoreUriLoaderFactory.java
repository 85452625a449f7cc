/*
 * Decodes media-store content Uris by handing each one to a MediaStoreFetcher, keyed on the Uri
 * itself.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoaderFactory implements ResourceDecoder2 {
    public final Context appContext;
    public final Class dataClass;
    public final ResourceDecoder2 fileLoader;
    public final ResourceDecoder2 streamLoader;

    public MediaStoreUriLoaderFactory(Context context, ResourceDecoder2 resourceDecoder2, ResourceDecoder2 resourceDecoder22, Class cls) {
        this.appContext = context.getApplicationContext();
        this.fileLoader = resourceDecoder2;
        this.streamLoader = resourceDecoder22;
        this.dataClass = cls;
    }

    @Override
    public final boolean canDecode(Object obj) {
        Uri uri = (Uri) obj;
        // Returns true only on Android 29 and later, and only for Uris that
        // MetadataBase.isMediaContentUri accepts, so it returns false on every older device.
        return Build.VERSION.SDK_INT >= 29 && MetadataBase.isMediaContentUri(uri);
    }

    @Override
    public final LoadRequest decode(Object obj, int i, int i2, com.bumptech.glide.load.Options decodeOptions) {
        Uri uri = (Uri) obj;
        return new LoadRequest(new ObjectKey(uri), new MediaStoreFetcher(this.appContext, this.fileLoader, this.streamLoader, uri, i, i2, decodeOptions, this.dataClass));
    }
}
