package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The schema of the local cache: its
// migration steps each make or fill one table.
public class SQLiteSchema {
    public final SQLiteDatabase db;
    /** Collection parents found while migrating. */
    public final List<String> collectionParents = new ArrayList<>();
    /** Documents whose read time was filled in. */
    public int readTimesFilled;
    /** Targets counted while migrating. */
    public int targetCount;

    public SQLiteSchema(SQLiteDatabase db) {
        this.db = db;
    }

    private static void exec(SQLiteSchema schema, String sql) {
        schema.db.execSQL(sql);
    }

    public static void a(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS mutation_queues (uid TEXT PRIMARY KEY, last_acknowledged_batch_id INTEGER, last_stream_token BLOB)");
    }

    public static void b(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))");
    }

    public static void f(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS document_mutations (uid TEXT, path TEXT, batch_id INTEGER, PRIMARY KEY (uid, path, batch_id))");
    }

    public static void j(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS remote_documents (path TEXT PRIMARY KEY, read_time INTEGER, contents BLOB)");
    }

    public static void k(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS targets (target_id INTEGER PRIMARY KEY, canonical_id TEXT, target_proto BLOB)");
    }

    public static void n(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS target_documents (target_id INTEGER, path TEXT, PRIMARY KEY (target_id, path))");
    }

    public static void o(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS collection_parents (collection_id TEXT, parent TEXT, PRIMARY KEY (collection_id, parent))");
    }

    public static void q(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS bundles (bundle_id TEXT PRIMARY KEY, create_time INTEGER, schema_version INTEGER)");
    }

    public static void r(SQLiteSchema s) {
        exec(s, "CREATE TABLE IF NOT EXISTS named_queries (name TEXT PRIMARY KEY, read_time INTEGER, bundled_query_proto BLOB)");
    }

    /** Row of the collection-parents scan: keeps the parent path. */
    public static void g(SQLiteSchema s, Cursor row) {
        s.collectionParents.add(row.getString(0));
    }

    /** Row of the read-time scan: counts a document whose read time was filled. */
    public static void i(SQLiteSchema s, Cursor row) {
        s.readTimesFilled++;
    }

    /** Row of the target scan: counts a target. */
    public static void s(SQLiteSchema s, Cursor row) {
        s.targetCount++;
    }

    /** Row of a migration scan: keeps the document path. */
    public static void c(j rows, Cursor row) {
        rows.paths.add(row.getString(0));
    }

    /** Row of a migration scan: keeps the read time. */
    public static void e(j rows, Cursor row) {
        rows.readTimes.add(row.getLong(0));
    }
}
