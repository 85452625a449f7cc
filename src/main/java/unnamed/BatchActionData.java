package unnamed;

import java.util.ArrayList;

/**
 * What the batch app picker works on: the owner (a folder or tile) by id and label, the picker
 * and reorder titles, the apps already in it (appIds) and their stored entries (items), the
 * preferences snapshot it was opened with, its mode, the list spacing and the user/profile
 * serial numbers that new entries take.
 */
public final class BatchActionData {
    public int mode;
    public long ownerId;
    public String ownerLabel;
    public String pickerTitle;
    public String title;
    public String reorderTitle;
    public Object preferenceSnapshot;
    public ArrayList appIds = new ArrayList();
    public ArrayList items = new ArrayList();
    public int spacing;
    /** The accent colour of the page that opened the picker (GridWrapper sets the search bar's). */
    public int color;
    public long userHandle;
    public long profileHandle;
}
