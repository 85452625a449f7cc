package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a content or file uri as an AssetFileDescriptor (UriLoader2's fetcher for every kind that
 * does not stream).
 */
public final class AssetFileFetcher extends LocalUriFetcher {

    public AssetFileFetcher(ContentResolver cr, Uri uri, boolean isLocal) {
        super(cr, uri, isLocal);
    }

    @Override
    public final Object openData(ContentResolver cr, Uri uri) throws FileNotFoundException {
        AssetFileDescriptor descriptor = cr.openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return descriptor;
    }

    @Override
    public final void closeData(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public final Class getDataClass() {
        return AssetFileDescriptor.class;
    }
}
