/*
 * Immutable pairing of a ClickCallback with a long timestamp, set once in the constructor.
 */
package unnamed;

public final class TimestampedEntry {
   public final long timestamp;
   public final ClickCallback value;

   public TimestampedEntry(long timestamp, ClickCallback value){

      super();
      this.timestamp = timestamp;
      this.value = value;
   }
}
