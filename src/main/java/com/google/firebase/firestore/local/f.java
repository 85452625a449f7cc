/*
 * Binds a kind code, a target and one extra argument into a Function whose apply forwards all
 * three, plus its input, to one of two static methods and returns that method's result.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.core.QueryOrPipeline;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.util.Function;

import java.util.Set;

public final class f implements Function {
  public final int a;
  public final Object b;
  public final Object c;

  public f(int kind, Object target, Object arg) {
    this.a = kind;
    this.b = target;
    this.c = arg;
  }

  @Override
  public final Object apply(Object input) {
    int k = this.a;
    Object arg = this.c;
    Object t = this.b;
    // Kind 0 treats the input as a Cursor, and any other kind treats it as a MutableDocument, so
    // the input type must match the kind or the cast throws ClassCastException.
    switch (k) {
      case 0:
        return SQLiteBundleCache.b((SQLiteBundleCache) t, (String) arg, (Cursor) input);
      default:
        return SQLiteRemoteDocumentCache.a((QueryOrPipeline) t, (Set) arg, (MutableDocument) input);
    }
  }
}
