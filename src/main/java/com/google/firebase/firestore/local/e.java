/*
 * Wraps a captured target and kind code as a Function: apply casts the input to a Cursor and
 * returns whatever the selected static method returns.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Function;

public final class e implements Function {
  public final int a;
  public final Object b;

  public e(int kind, Object target) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public final Object apply(Object input) {
    // Only kind 0 reaches SQLiteBundleCache; every other value goes to SQLiteMutationQueue.d.
    switch (this.a) {
      case 0:
        return SQLiteBundleCache.a((String) this.b, (Cursor) input);
      default:
        return SQLiteMutationQueue.d((SQLiteMutationQueue) this.b, (Cursor) input);
    }
  }
}
