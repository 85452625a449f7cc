/*
 * Opens a content Uri read-only for UriDataFetcher. It goes through MediaStoreHelper when the
 * fetcher is authorized, the Uri is a media content Uri and the device runs Android R or later
 * with SDK extension version 17 or more; otherwise it goes through the content resolver. A null
 * descriptor is logged and returned as null. getType and closeData switch on the same mode as
 * openData, so each result is closed as the type it was opened as.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a content {@link Uri} as an {@link AssetFileDescriptor} (mode 0) or a
 * {@link ParcelFileDescriptor} (any other mode).
 */
public final class FileDescriptorLoader extends UriDataFetcher {
    public final int mode;

    public FileDescriptorLoader(
            ContentResolver contentResolver, Uri uri, boolean isAuthorized, int mode) {
        super(contentResolver, uri, isAuthorized);
        this.mode = mode;
    }

    @Override
    public Object openData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        switch (mode) {
            case 0: {
                AssetFileDescriptor assetFileDescriptor;

                // All four conditions must hold; a media Uri on an older release or with a lower
                // extension version falls back to the plain read-only open.
                if (isAuthorized
                        && MetadataBase.isMediaContentUri(uri)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && SdkCompat.getSdkExtensionVersion() >= 17) {
                    assetFileDescriptor = MediaStoreHelper.openAssetFileDescriptor(resolver, uri);
                } else {
                    assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
                }

                if (assetFileDescriptor == null) {
                    DebugLog.report(uri, "FileDescriptor is null for: ");
                    return null;
                }

                return assetFileDescriptor;
            }
            default: {
                AssetFileDescriptor assetFileDescriptor;

                if (isAuthorized
                        && MetadataBase.isMediaContentUri(uri)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && SdkCompat.getSdkExtensionVersion() >= 17) {
                    assetFileDescriptor = MediaStoreHelper.openAssetFileDescriptor(resolver, uri);
                } else {
                    assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
                }

                if (assetFileDescriptor == null) {
                    DebugLog.report(uri, "FileDescriptor is null for: ");
                    return null;
                }

                // Non-zero modes open the same AssetFileDescriptor and return its underlying
                // ParcelFileDescriptor.
                return assetFileDescriptor.getParcelFileDescriptor();
            }
        }
    }

    @Override
    public void closeData(Object data) throws IOException {
        // The cast follows mode, so data must be what openData returned for the same mode; any
        // other type throws ClassCastException.
        switch (mode) {
            case 0: {
                ((AssetFileDescriptor) data).close();
                break;
            }
            default: {
                ((ParcelFileDescriptor) data).close();
            }
        }
    }

    @Override
    public Class getType() {
        switch (mode) {
            case 0: {
                return AssetFileDescriptor.class;
            }
            default: {
                return ParcelFileDescriptor.class;
            }
        }
    }
}
