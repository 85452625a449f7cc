/*
 * Immutable holder for two strings, each set once in the constructor.
 */
package unnamed;

public final class StringPair3 {

   public final String first;
   public final String second;

   public StringPair3(String first, String second) {
      this.first = first;
      this.second = second;
   }

}
