/*
 * Binds an owner object and a kind code into a Consumer that hands each Cursor to one of two
 * static SQLiteSchema methods.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

public final class v implements Consumer {
  public final int a;
  public final j b;

  public v(j owner, int kind) {
    this.a = kind;
    this.b = owner;
  }

  @Override
  public final void accept(Object input) {
    j o = this.b;
    Cursor c = (Cursor) input;
    // Kind 0 calls SQLiteSchema.c; any other value calls SQLiteSchema.e.
    switch (this.a) {
      case 0:
        SQLiteSchema.c(o, c);
        return;
      default:
        SQLiteSchema.e(o, c);
        return;
    }
  }
}
