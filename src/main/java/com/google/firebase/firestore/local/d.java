/*
 * Adapts one of five static handlers to the Consumer interface. The constructor fixes a kind code
 * and a captured target, and accept casts both the target and its input, then passes them to the
 * handler that kind selects.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

import java.util.HashMap;

public final class d implements Consumer {
  public final int a;
  public final Object b;

  public d(int kind, Object target) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public final void accept(Object input) {
    int k = this.a;
    Object t = this.b;
    // Kinds 0 to 3 pick explicit handlers; any other value, including negatives, falls to the
    // default, so kind 4 and kind 99 both call SQLiteTargetCache.c.
    switch (k) {
      case 0:
        MemoryLruReferenceDelegate.a((long[]) t, (Long) input);
        return;
      case 1:
        SQLiteIndexManager.b((HashMap) t, (Cursor) input);
        return;
      case 2:
        SQLiteLruReferenceDelegate.a((Consumer) t, (Cursor) input);
        return;
      case 3:
        SQLiteTargetCache.b((SQLiteTargetCache.DocumentKeysHolder) t, (Cursor) input);
        return;
      default:
        SQLiteTargetCache.c((SQLiteTargetCache) t, (Cursor) input);
        return;
    }
  }
}
