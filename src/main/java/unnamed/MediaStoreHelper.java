/*
 * Opens a read-only asset file descriptor for a URI through the given resolver, with no
 * cancellation signal.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

public abstract class MediaStoreHelper {
	public static AssetFileDescriptor openAssetFileDescriptor(ContentResolver resolver, Uri uri) throws FileNotFoundException {
		return resolver.openAssetFileDescriptor(uri, "r", null);
	}
}
