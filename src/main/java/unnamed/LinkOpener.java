package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in whatever app handles it; with none, nothing opens. */
public class LinkOpener {
    public final Context context;

    public LinkOpener(Context context) {
        this.context = context;
    }

    public static void handleUri(LinkOpener opener, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            opener.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger5.warn("LinkOpener", "no app for " + uri, false);
        }
    }
}
