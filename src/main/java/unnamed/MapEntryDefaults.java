/*
 * Holds one shared xf1 built from ff3.STRING, ff3.MESSAGE and an.o().
 */
package unnamed;

import dramerex.an;
import dramerex.ff3;
import dramerex.xf1;

public abstract class MapEntryDefaults {
    public static final xf1 STRING_MESSAGE_ENTRY =
            new xf1(ff3.STRING, ff3.MESSAGE, an.o());
}
