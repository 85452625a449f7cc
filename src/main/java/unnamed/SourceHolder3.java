/*
 * Holds the given fz1 object as a SourceProvider with no further behavior.
 */
package unnamed;

import dramerex.fz1;

public final class SourceHolder3 implements SourceProvider {
   public final fz1 source;

   public SourceHolder3(fz1 source) {
      this.source = source;
   }
}
