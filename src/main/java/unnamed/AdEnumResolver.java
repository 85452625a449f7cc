/*
 * Turns an int into a dramerex.s7 value by looking it up through s7.a(), and throws an Exception
 * naming this resolver and the value when the lookup yields null.
 */
package unnamed;

public final class AdEnumResolver {

   public static dramerex.s7 fromValue(int value) throws Exception {
      dramerex.s7 adEnum = dramerex.s7.a().get(value);
      if (adEnum == null) {
         throw new Exception("Invalid for value enum " + AdEnumResolver.class.getName() + ": " + value);
      } else {
         return adEnum;
      }
   }
}
