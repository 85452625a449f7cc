/*
 * Holds one nullable time-zone string that is read from and written to JSON under the key "tz",
 * with value equality on that string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class TimeZoneData implements JsonSerializable {
   public String timeZone;

   @Override
   public final void readFromJson(JSONObject object) {
      // A missing "tz" key leaves timeZone null rather than an empty string.
      this.timeZone = object.optString("tz", (String)null);
   }

   @Override
   public final void writeToJson(JSONStringer stringer) throws JSONException {
      AnimatorListenerBase.writeValue(stringer, "tz", this.timeZone);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(other != null && TimeZoneData.class == other.getClass()) {
         TimeZoneData data = (TimeZoneData)other;
         String timeZone = this.timeZone;
         String otherTimeZone = data.timeZone;
         boolean equal = result;
         // Two null values are equal; a null and a non-null value are not.
         if(timeZone != null) {
            equal = timeZone.equals(otherTimeZone);
         } else if(otherTimeZone != null) {
            equal = false;
         }

         return equal;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      String timeZone = this.timeZone;
      int hash;
      // A null value hashes to 0, so equal objects always share a hash.
      if(timeZone != null) {
         hash = timeZone.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
