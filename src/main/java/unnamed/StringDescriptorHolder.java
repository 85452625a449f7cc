/*
 * Creates one shared xf1 at class load, passing ff3.STRING as both of its first two arguments and
 * an empty string as the third.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class StringDescriptorHolder {
    public static final xf1 stringDescriptor;

    static {
        TypeTag stringType = ff3.STRING;
        stringDescriptor = new xf1(
                stringType,
                stringType,
                "");
    }
}
