/*
 * Turns one of nine static SQLiteSchema methods into a Runnable. The constructor captures a schema
 * instance and a kind code, and run passes the schema to the method that code selects.
 */
package com.google.firebase.firestore.local;

public final class s implements Runnable {
  public final int a;
  public final SQLiteSchema b;

  public s(SQLiteSchema schema, int kind) {
    this.a = kind;
    this.b = schema;
  }

  @Override
  public final void run() {
    // Codes 0 to 7 map to fixed methods; any other value, such as 8 or -1, runs SQLiteSchema.o.
    switch (this.a) {
      case 0:
        SQLiteSchema.a(this.b);
        return;
      case 1:
        SQLiteSchema.f(this.b);
        return;
      case 2:
        SQLiteSchema.k(this.b);
        return;
      case 3:
        SQLiteSchema.n(this.b);
        return;
      case 4:
        SQLiteSchema.q(this.b);
        return;
      case 5:
        SQLiteSchema.j(this.b);
        return;
      case 6:
        SQLiteSchema.b(this.b);
        return;
      case 7:
        SQLiteSchema.r(this.b);
        return;
      default:
        SQLiteSchema.o(this.b);
        return;
    }
  }
}
