/*
 * Holds named constants, each pairing a name with a group number from 0 to 5, and uses that name
 * in three ways: as the format pattern in resolve, as the separator in appendJoined and as the
 * text from toString. Several constants share a name but differ in group, such as TINK with 0, 1,
 * 2 and 5. The class does not override equals, so such constants are told apart by identity, not
 * by name.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class OutputPrefixType implements StringResolver {
   public static final OutputPrefixType TINK = new OutputPrefixType("TINK", 0);
   public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY", 0);
   public static final OutputPrefixType LEGACY = new OutputPrefixType("LEGACY", 0);
   public static final OutputPrefixType NO_PREFIX = new OutputPrefixType("NO_PREFIX", 0);
   public static final OutputPrefixType TINK_1 = new OutputPrefixType("TINK", 1);
   public static final OutputPrefixType CRUNCHY_1 = new OutputPrefixType("CRUNCHY", 1);
   public static final OutputPrefixType NO_PREFIX_1 = new OutputPrefixType("NO_PREFIX", 1);
   public static final OutputPrefixType TINK_2 = new OutputPrefixType("TINK", 2);
   public static final OutputPrefixType CRUNCHY_2 = new OutputPrefixType("CRUNCHY", 2);
   public static final OutputPrefixType NO_PREFIX_2 = new OutputPrefixType("NO_PREFIX", 2);
   public static final OutputPrefixType SHA256_HASH = new OutputPrefixType("SHA256", 3);
   public static final OutputPrefixType SHA384_HASH = new OutputPrefixType("SHA384", 3);
   public static final OutputPrefixType SHA512_HASH = new OutputPrefixType("SHA512", 3);
   public static final OutputPrefixType ENABLED_STATE = new OutputPrefixType("ENABLED", 4);
   public static final OutputPrefixType DISABLED_STATE = new OutputPrefixType("DISABLED", 4);
   public static final OutputPrefixType DESTROYED_STATE = new OutputPrefixType("DESTROYED", 4);
   public static final OutputPrefixType TINK_5 = new OutputPrefixType("TINK", 5);
   public static final OutputPrefixType NO_PREFIX_5 = new OutputPrefixType("NO_PREFIX", 5);

   public final int version;
   public final String prefixName;

   public OutputPrefixType(String prefixName, int version) {
      this.version = version;
      this.prefixName = prefixName;
   }

   @Override
   public String resolve(int version) {
      // prefixName serves as the pattern and the argument as the only value, under the default
      // locale; a name without a format specifier, as with every constant here, comes back
      // unchanged.
      return String.format(Locale.getDefault(), this.prefixName, version);
   }

   // Joins the items with prefixName as separator.
   public void appendJoined(StringBuilder sb, Iterator iterator) {
      // An empty iterator appends nothing; items a, b, c with separator TINK give aTINKbTINKc. A
      // null item throws NullPointerException from requireNonNull, leaving the items before it
      // already appended.
      try {
         if (iterator.hasNext()) {
            Object obj = iterator.next();
            Objects.requireNonNull(obj);
            ((Appendable) sb).append(obj instanceof CharSequence ? (CharSequence) obj : obj.toString());

            while (iterator.hasNext()) {
               ((Appendable) sb).append((CharSequence) this.prefixName);
               obj = iterator.next();
               Objects.requireNonNull(obj);
               ((Appendable) sb).append(obj instanceof CharSequence ? (CharSequence) obj : obj.toString());
            }
         }
      } catch (IOException e) {
         // StringBuilder's own append declares no IOException, so this handler exists to meet the
         // Appendable signature.
         Logger3.throwAssertion(e);
      }
   }

   @Override
   public String toString() {
      // Every constant above has a version from 0 to 5 and prints as its bare name; an instance
      // built with any other version falls back to Object.toString.
      switch (version) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            return prefixName;
         default:
            return super.toString();
      }
   }
}
