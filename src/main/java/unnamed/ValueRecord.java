/*
 * Immutable holder of a text, a flag and a stamp; the constructor takes them in reverse order.
 */
package unnamed;

public final class ValueRecord {

   public final String text;
   public final boolean flag;
   public final long stamp;

   public ValueRecord(long stamp, boolean flag, String text) {
      this.text = text;
      this.flag = flag;
      this.stamp = stamp;
   }
}
