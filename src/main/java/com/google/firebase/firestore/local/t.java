/*
 * Adapts three static SQLiteSchema methods that take a schema and a Cursor to the Consumer
 * interface, choosing the method by the stored kind.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

public final class t implements Consumer {
  public final int a;
  public final SQLiteSchema b;

  public t(SQLiteSchema schema, int kind) {
    this.a = kind;
    this.b = schema;
  }

  @Override
  public final void accept(Object input) {
    SQLiteSchema s = this.b;
    Cursor c = (Cursor) input;
    // Kinds 0 and 1 are explicit; every other value calls SQLiteSchema.g.
    switch (this.a) {
      case 0:
        SQLiteSchema.i(s, c);
        return;
      case 1:
        SQLiteSchema.s(s, c);
        return;
      default:
        SQLiteSchema.g(s, c);
        return;
    }
  }
}
