/*
 * Parses decimal strings into an Integer or a Long, returning null instead of a number for empty
 * input, a lone or unknown sign, any non-digit, or a value out of range. Both methods build the
 * value below zero against a limit chosen by the sign, then negate it at the end unless a '-' was
 * seen.
 */
package unnamed;

public abstract class NumberParser extends ParserBase {
   // Digits are accumulated as a negative value so that the minimum value fits.
   public static Integer parseIntOrNull(String s) {
      ProviderUtils.checkRadix(10);
      int length = s.length();
      if (length != 0) {
         char first = s.charAt(0);
         // A first character that Logger5.compareInts ranks below 48 is treated as a sign: only
         // '+' or '-' is accepted, '-' lowers the limit to Integer.MIN_VALUE, and a string that is
         // only a sign returns null.
         boolean startsWithSign = Logger5.compareInts(first, 48) < 0;
         int i = 0;
         int negFlag = 0;
         int limit = -2147483647;
         if (startsWithSign) {
            i = 1;
            if (length == 1) {
               return null;
            }
            if (first != '+') {
               if (first != '-') {
                  return null;
               }
               negFlag = 1;
               limit = Integer.MIN_VALUE;
            }
         }
         int result = 0;

         int limitDiv;
         for (limitDiv = -59652323; i < length; ++i) {
            int digit = Character.digit((int) s.charAt(i), 10);
            if (digit < 0) {
               return null;
            }

            // The first time result drops below limitDiv, the bound is recomputed as limit / 10
            // and checked again; falling below it after that returns null, so result * 10 cannot
            // overflow.
            if (result < limitDiv) {
               if (limitDiv != -59652323) {
                  return null;
               }

               limitDiv = limit / 10;
               if (result < limitDiv) {
                  return null;
               }
            }

            int reduced = result * 10;
            // Example: "2147483648" has the limit -2147483647, so at the last digit reduced is
            // -2147483640, which is below limit + 8 = -2147483639, and the result is null;
            // "-2147483648" reaches exactly Integer.MIN_VALUE and is returned as it is.
            if (reduced < limit + digit) {
               return null;
            }

            result = reduced - digit;
         }
         if (negFlag != 0) {
            return result;
         } else {
            return -result;
         }
      }
      return null;
   }

   // Same as parseIntOrNull for long values.
   public static Long parseLongOrNull(String s) {
      ProviderUtils.checkRadix(10);
      int len = s.length();
      if (len != 0) {
         char first = s.charAt(0);
         boolean startsWithSign = Logger5.compareInts(first, 48) < 0;
         boolean sign = false;
         int post = 0;
         long limit = -9223372036854775807L;
         if (startsWithSign) {
            if (len == 1) {
               return null;
            }

            if (first != '+') {
               if (first != '-') {
                  return null;
               }

               sign = true;
               limit = Long.MIN_VALUE;
            }
            post = 1;
         }

         long result = 0L;

         long limitDiv;
         for (limitDiv = -256204778801521550L; post < len; ++post) {
            int digit = Character.digit((int) s.charAt(post), 10);
            if (digit < 0) {
               return null;
            }
            if (result < limitDiv) {
               if (limitDiv != -256204778801521550L) {
                  return null;
               }
               // Example: with a leading '-', limit / 10 is -922337203685477580, so nineteen
               // digits up to 9223372036854775808 still fit.
               limitDiv = limit / 10L;
               if (result < limitDiv) {
                  return null;
               }
            }

            long reduced = result * 10L;
            long digitValue = digit;
            if (reduced < limit + digitValue) {
               return null;
            }
            result = reduced - digitValue;
         }

         if (sign) {
            return result;
         } else {
            return -result;
         }
      }
      return null;
   }
}
