/*
 * Adapts java.sql.Timestamp by delegating to a Date adapter. Reads turn the Date into a Timestamp
 * with the same millisecond time, and writes pass the Timestamp on as a Date.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends qu5 {
   public static final if5 FACTORY = new if5();
   public final qu5 dateAdapter;

   public TimestampTypeAdapter(qu5 dateTypeAdapter) {
      this.dateAdapter = dateTypeAdapter;
   }

   @Override
   public final Object read(fa3 in) {
      Date date = (Date)this.dateAdapter.read(in);
      // A null date stays null.
      return date != null ? new Timestamp(date.getTime()) : null;
   }

   @Override
   public final void write(na3 out, Object value) {
      Timestamp timestamp = (Timestamp) value;
      this.dateAdapter.write(out, timestamp);
   }
}
