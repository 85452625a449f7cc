package unnamed;

import java.util.ArrayList;

/**
 * DataStore's read and delete statements on the workspec table for one key, by kind: 16 deletes
 * the work spec, 9 reads its state, 8 its id and state, 17 the ids and states of the work specs
 * enqueued under the key as their unique work name, 1 the names a work spec is enqueued under
 * (ItemListLoader).
 */
public final class KeyedOp implements ValueFunction {
    public final String key;
    public final int kind;

    public KeyedOp(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        switch (this.kind) {
            case 16: {
                SqliteStatement3 st = db.prepareStatement("DELETE FROM workspec WHERE id=?");
                try {
                    st.bindString(1, this.key);
                    st.moveToNext();
                    return UnitSingleton.INSTANCE;
                } finally {
                    st.close();
                }
            }
            case 9: {
                SqliteStatement3 st = db.prepareStatement("SELECT state FROM workspec WHERE id=?");
                try {
                    st.bindString(1, this.key);
                    // A missing row or a NULL state reads as no state.
                    if (st.moveToNext() && !st.isNull(0)) {
                        return WorkState.values()[(int) st.getLong(0)];
                    }
                    return null;
                } finally {
                    st.close();
                }
            }
            case 1: {
                SqliteStatement3 st = db.prepareStatement("SELECT name FROM workname WHERE work_spec_id=?");
                try {
                    st.bindString(1, this.key);
                    ArrayList<String> names = new ArrayList<>();
                    while (st.moveToNext()) {
                        names.add(st.getString(0));
                    }
                    return names;
                } finally {
                    st.close();
                }
            }
            case 8: {
                SqliteStatement3 st = db.prepareStatement("SELECT id, state FROM workspec WHERE id=?");
                try {
                    st.bindString(1, this.key);
                    if (st.moveToNext()) {
                        return new SourceValue(st.getString(0), WorkState.values()[(int) st.getLong(1)]);
                    }
                    return null;
                } finally {
                    st.close();
                }
            }
            default: {
                SqliteStatement3 st = db.prepareStatement(
                        "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                try {
                    st.bindString(1, this.key);
                    ArrayList<SourceValue> rows = new ArrayList<>();
                    while (st.moveToNext()) {
                        rows.add(new SourceValue(st.getString(0), WorkState.values()[(int) st.getLong(1)]));
                    }
                    return rows;
                } finally {
                    st.close();
                }
            }
        }
    }
}
