/*
 * Holds fixed groups of int ids as public static arrays; the class has no other members.
 */
package unnamed;

public abstract class StyleableIds
{
   /**
    * Each non-empty array lists its ids in ascending order; the arrays are mutable, so a write to
    * an element is seen by every user.
    */
   public static final int[] ATTRS_EXTRA = new int[]
         {
               2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736,
               2130969737, 2130969738
         };

   /**
    * A shared zero-length array for callers that need one.
    */
   public static final int[] ATTRS_EMPTY = new int[0];

   public static final int[] ATTRS_PRIMARY = new int[]
         {
               2130968649, 2130968974, 2130968976, 2130969208, 2130969686, 2130970071
         };

   public static final int[] ATTRS_QUATERNARY = new int[]
         {
               2130969005, 2130970004, 2130970005, 2130970006
         };

   public static final int[] ATTRS_QUINARY = new int[]
         {
               2130969694, 2130969695, 2130969696
         };

   public static final int[] ATTRS_SECONDARY = new int[]
         {
               2130968769, 2130968770, 2130968771, 2130968772, 2130969326
         };

   public static final int[] ATTRS_TERTIARY = new int[]
         {
               2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969752
         };
}
