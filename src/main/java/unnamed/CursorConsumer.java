/*
 * Serves as a Firestore Consumer of cursors. kind selects which of two static handlers on
 * SQLiteOverlayMigrationManager gets the stored target and each cursor. Kind 0 passes the target
 * as Boolean[]; every other kind passes it as a HashSet.
 */
package unnamed;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager;
import com.google.firebase.firestore.util.Consumer;

import java.util.HashSet;

public final class CursorConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public CursorConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SQLiteOverlayMigrationManager.c((Boolean[]) this.target, (Cursor) obj);
                break;
            default:
                SQLiteOverlayMigrationManager.b((HashSet) this.target, (Cursor) obj);
                break;
        }
    }
}
