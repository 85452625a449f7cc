/*
 * Hands each value of a repeated key to a visitor, unless the mode is 0, which writes nothing.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatedKeyWriter {

  public final int mode;

  public RepeatedKeyWriter(int mode) {
    this.mode = mode;
  }

  public final void writeRepeated(NamedKey key, Iterator i, ValueVisitor context) {
    switch (mode) {
      case 0:
        break;
      default:
        if (key.nullable) {
          // Flagged keys, when the current flags' initial value exceeds 20, are visited one value
          // at a time under the key's name; others go to the key's own visitAll.
          if (key.flagged && ((RuntimeFlags) RuntimeFlags.current.get()).initial > 20) {
            while (i.hasNext()) context.accept(i.next(), key.name);
          } else {
            key.visitAll(i, context);
          }
        } else {
          ErrorReporter.report("non repeating key");
        }
    }
  }

  private final void skipRepeated(NamedKey key, Iterator i, ValueVisitor context) {
  }
}
