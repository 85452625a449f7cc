/*
 * Carries a target, three extra arguments and a kind code, so a five-parameter static handler can
 * serve as a one-argument Consumer. accept casts each stored value to the type its handler expects
 * and appends the incoming Cursor as the final argument.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;
import com.google.firebase.firestore.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public final class k implements Consumer {
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;
  public final Object e;

  /**
   * The kind is the last constructor parameter even though it is kept in the first field.
   */
  public k(Object target, Object arg1, Object arg2, Object arg3, int kind) {
    this.a = kind;
    this.b = target;
    this.c = arg1;
    this.d = arg2;
    this.e = arg3;
  }

  @Override
  public final void accept(Object input) {
    int k = this.a;
    Object a3 = this.e;
    Object a2 = this.d;
    Object a1 = this.c;
    Object t = this.b;
    // Only kind 0 goes to SQLiteLruReferenceDelegate.b; any other value calls
    // SQLiteRemoteDocumentCache.c with the BackgroundQueue, map and Function.
    switch (k) {
      case 0:
        SQLiteLruReferenceDelegate.b(
            (SQLiteLruReferenceDelegate) t, (int[]) a1, (ArrayList) a2, (ResourcePath[]) a3, (Cursor) input);
        return;
      default:
        SQLiteRemoteDocumentCache.c(
            (SQLiteRemoteDocumentCache) t, (BackgroundQueue) a1, (HashMap) a2, (Function) a3, (Cursor) input);
        return;
    }
  }
}
