package unnamed;

import android.content.DialogInterface;

import org.json.JSONArray;

import java.util.LinkedHashSet;

/**
 * The OK button of a multi-choice settings dialog: stores the checked ids. Kind 1 is the Metro
 * calendar picker, which saves the calendar ids as a JSON array, then has the config fragment
 * announce the change and redraw its rows.
 */
public final class SelectionSaveListener implements DialogInterface.OnClickListener {
    public final BaseConfigFragment fragment;
    public final MetroSettings settings;
    public final LinkedHashSet selectedIds;
    public final int kind;

    public SelectionSaveListener(BaseConfigFragment fragment, MetroSettings settings, LinkedHashSet selectedIds, int kind) {
        this.fragment = fragment;
        this.settings = settings;
        this.selectedIds = selectedIds;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                // Ids keep the order in which they were checked; duplicates were already dropped.
                JSONArray array = new JSONArray();
                for (Object id : this.selectedIds) {
                    array.put(id);
                }
                this.settings.calendarIds.setValue(array.toString());
                this.fragment.reportKeyChange(this.settings.calendarIds.key);
                ((MetroTileConfigFragment) this.fragment).refreshAllItems();
                return;
            }
        }
    }
}
