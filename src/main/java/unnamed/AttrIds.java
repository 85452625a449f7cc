/*
 * Two shared static arrays of attribute ids, one grouped for tabs and one for switches, used as
 * styling constants.
 */
package unnamed;

public abstract class AttrIds {

  public static final int[] tabAttrIds =
      new int[] {
        2130969312,
        2130969834
      };

  public static final int[] switchAttrIds =
      new int[] {
          16842931,
          2130969328,
          2130969329,
          2130969330,
          2130969379,
          2130969389,
          2130969390
      };
}
