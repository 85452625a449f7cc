/*
 * Holds one shared xf1 constant built from ff3.STRING twice and an empty string.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class StringAdConstants {
    public static final xf1 EMPTY_STRING_VALUE = new xf1(ff3.STRING, ff3.STRING, "");
}
