/*
 * Packs a target, two extra arguments and a kind code into a Consumer, so a static handler with
 * four parameters can be passed where a one-argument callback is expected. Each accept call casts
 * the stored values, casts its input to a Cursor, and forwards them to the handler the kind picks.
 * The collections and arrays it holds are stored as references, so anything a handler adds to them
 * is seen by whoever built this object.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.firebase.firestore.core.TargetOrPipeline;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

public final class i implements Consumer {
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;

  /**
   * The kind comes last among the parameters but is stored in the first field, a.
   */
  public i(Object target, Object arg1, Object arg2, int kind) {
    this.a = kind;
    this.b = target;
    this.c = arg1;
    this.d = arg2;
  }

  @Override
  public final void accept(Object input) {
    int k = this.a;
    Object a2 = this.d;
    Object a1 = this.c;
    Object t = this.b;
    // Kinds 0 to 3 are explicit; any other value reaches SQLiteTargetCache.a, which receives a
    // TargetDataHolder as its third argument.
    switch (k) {
      case 0:
        SQLiteIndexManager.a((TreeSet) t, (FieldIndex) a1, (DocumentKey) a2, (Cursor) input);
        return;
      case 1:
        SQLiteMutationQueue.i((SQLiteMutationQueue) t, (HashSet) a1, (ArrayList) a2, (Cursor) input);
        return;
      case 2:
        SQLiteRemoteDocumentCache.d((SQLiteRemoteDocumentCache) t, (BackgroundQueue) a1, (HashMap) a2, (Cursor) input);
        return;
      case 3:
        SQLiteTargetCache.d((SQLiteTargetCache) t, (SparseArray) a1, (int[]) a2, (Cursor) input);
        return;
      default:
        SQLiteTargetCache.a((SQLiteTargetCache) t, (TargetOrPipeline) a1, (SQLiteTargetCache.TargetDataHolder) a2, (Cursor) input);
        return;
    }
  }
}
