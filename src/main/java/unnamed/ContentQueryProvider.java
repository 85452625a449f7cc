package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Single-method source of a database Cursor for a given content Uri.
 */
public interface ContentQueryProvider {

    Cursor query2(Uri uri);
}
