package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One of the CLI controller's command processors (kind 0: clear/startup commands, kind 1: shell).
 * Its queue runs the Pro and unlock gates (DispatchRunnable6) on the main thread before the
 * command goes to the controller's executor.
 */
public final class CommandProcessor {
    public final CliController controller;
    public final int kind;
    public final Handler queue = new Handler(Looper.getMainLooper());

    public CommandProcessor(CliController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /**
     * The contacts whose name or number matches query, one row per contact (by id and lookup key),
     * in name order, at most limit. Runs on the calling thread (the CLI's executor); without
     * contacts access the list is empty.
     */
    public ArrayList<ContactRow> searchContacts(int limit, String query) {
        ArrayList<ContactRow> result = new ArrayList<>();
        String trimmed = query == null ? "" : query.trim();
        if (trimmed.isEmpty() || limit <= 0) {
            return result;
        }
        HashSet<String> seen = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = controller.appContext.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    ThemeUtils2.getContactQueryColumns(),
                    ThemeUtils2.buildContactSelection(trimmed),
                    ThemeUtils2.buildContactSelectionArgs(trimmed),
                    "display_name COLLATE LOCALIZED ASC");
            while (cursor != null && cursor.moveToNext() && result.size() < limit) {
                ContactRow row = ThemeUtils2.readContactRow(cursor);
                // The phone table has a row per number; the first one stands for the contact.
                if (ViewHelper.matchesQuery(row, trimmed) && seen.add(row.contactId + "|" + row.lookupKey)) {
                    result.add(row);
                }
            }
        } catch (RuntimeException e) {
            // SecurityException included: no access, no contacts.
            result.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** The Pro licence check: the membership state that LauncherPrefs reads from billing. */
    public boolean isEnabled() {
        return LauncherPrefs.isProUser();
    }
}
