package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds the content a view receives on paste or drop on top of the platform builder: link uri,
 * flags and extras, then build(). ManagerImpl is the API 31 form over ContentInfo.Builder; the
 * tree's other form is ContentInfoBuilder.
 */
public interface ElementBuilder {
    ContentInfoCompat build();

    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
