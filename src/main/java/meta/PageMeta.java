package meta;

import android.text.TextUtils;

/**
 * One row of the adapter home's item tree: a page, a folder or an item. Each row hangs under its
 * parent (pageId: the page, folder or space holding it) at a cell index (row-major on a page), and
 * a page row also carries its grid size. The repositories read and write these rows; the views
 * bind them.
 */
public class PageMeta {
    public long id;
    /** The parent row's id. */
    public long pageId;
    /** The cell index on the parent page (row * columns + column), or the page's index in its space. */
    public int index;
    public int type;
    /** The title the user gave it (a folder's edited name), empty when none. */
    public String title;
    /** The label it came with (an app's own label). */
    public String label;
    public String name;
    /** Type-specific payload as text (a group key or group id for an app group). */
    public String data;
    public int labelGroupId;
    public int spanX = 1;
    public int spanY = 1;
    /** A page's grid size. */
    public int columnCount;
    public int rowCount;

    public String getLabel() {
        return label;
    }

    /** The title to show: the user's title when there is one, else the label. */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? label : title;
    }
}
