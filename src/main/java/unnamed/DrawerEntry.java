package unnamed;

import com.lanravik.launcher.dna.model.item.AppItem;

/**
 * One row of the app drawer list. viewType 0 and 2 are section headers with a label, 3 is a
 * contact row and any other type an app row.
 */
public final class DrawerEntry {
    public final int viewType;
    public final String label;
    public final LauncherAppItem app;
    public final ContactItem contact;
    public final boolean compact;

    public DrawerEntry(int viewType, String label, LauncherAppItem app, IconInfo contact, boolean compact) {
        this.viewType = viewType;
        this.label = label;
        this.app = app;
        this.contact = (ContactItem) contact;
        this.compact = compact;
    }
}
