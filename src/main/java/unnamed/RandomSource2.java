/*
 * Adapts a java.util.Random that subclasses supply through random() into RandomSource's raw double
 * and long draws, passing 0 up to the superclass.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource2 extends RandomSource {
   @Override
   public final double nextDoubleRaw() {
      return this.random().nextDouble();
   }

   @Override
   public final long nextLongRaw() {
      return this.random().nextLong();
   }

   public abstract Random random();

   public RandomSource2() {
      super(0);
   }
}
