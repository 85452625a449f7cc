/*
 * Immutable pairing of a Class with a FileEncoder, exposed as public final fields.
 */
package unnamed;

public final class ClassBinding {
  public final Class type;
  public final FileEncoder adapter;

  public ClassBinding(Class type, FileEncoder adapter) {
    this.type = type;
    this.adapter = adapter;
  }
}
