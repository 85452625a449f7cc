/*
 * Holds a corner style name and a ratio. Type 1 normalizes both at construction, while type 0 and
 * other types keep them as given. fromJson always builds type 1, from the JSON's style and ratio
 * or from the defaults. toJson writes the two fields back, and toString formats them by type.
 */
package unnamed;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CornerShape {
   public final float ratio;
   public final String style;
   public final int type;

   public CornerShape(String style, float ratio, int type) {
      this.type = type;
      switch (type) {
         case 1:
            // Unknown styles fall back to round, the ratio is clamped to [0, 1]
            this.style = !"round".equals(style) && !"squircle".equals(style) && !"".equals(style) ? "round" : style;
            // NaN and infinite ratios become 0, and other ratios are clamped: 1.5 gives 1.0 and
            // -0.2 gives 0.0. A null style matches none of the three names, so it also becomes
            // round.
            this.ratio = !Float.isNaN(ratio) && !Float.isInfinite(ratio) ? Math.max(0.0F, Math.min(1.0F, ratio)) : 0.0F;
            break;
         default:
            this.style = style;
            this.ratio = ratio;
      }
   }

   public static CornerShape fromJson(JSONObject json, String defaultStyle, float defaultRatio) {
      // A missing object still goes through type 1, so the defaults are normalized too.
      if (json == null) {
         return new CornerShape(defaultStyle, defaultRatio, 1);
      } else {
         String style = json.optString("style", defaultStyle);
         // A ratio that is absent or cannot be turned into a number falls back to defaultRatio;
         // the double is then narrowed to float.
         double ratio = json.optDouble("ratio", (double)defaultRatio);
         return new CornerShape(style, (float)ratio, 1);
      }
   }

   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("style", this.style);
      json.put("ratio", this.ratio);
      return json;
   }

   @Override
   public final String toString() {
      int type = this.type;
      float ratio = this.ratio;
      String style = this.style;
      switch (type) {
         // Type 0 prints the style and the ratio joined by a slash, for example round/0.5.
         case 0:
            StringBuilder builder = new StringBuilder();
            builder.append(style);
            builder.append("/");
            builder.append(ratio);
            return builder.toString();
         default:
            Locale locale = Locale.US;
            Object[] args = new Object[] { style, ratio };
            return String.format(locale, "", args);
      }
   }
}
