/*
 * Holds a shared default TaggedHolder2 built from 5 and a zero byte.
 */
package unnamed;

public abstract class Constants3 {
   public static final TaggedHolder2 DEFAULT_CONFIG = new TaggedHolder2(5, (byte)0);
}
