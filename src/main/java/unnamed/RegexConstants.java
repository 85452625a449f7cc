/*
 * Holds a constant flag of zero, set once when the class loads.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class RegexConstants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Pattern.compile("");
    }
}
