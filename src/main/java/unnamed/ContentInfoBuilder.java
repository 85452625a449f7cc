package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content (clip, source, flags, link and extras) that a view receives on paste or drop. */
public interface ContentInfoBuilder {
    CompatContentInfo build();

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
