package unnamed;

import android.net.Uri;

/**
 * Handles a picked or opened document URI; started is true when the handling is triggered by the
 * start of the owner's lifecycle rather than a direct pick.
 */
public interface UriHandler {
    void handle(boolean started, Uri uri);
}
