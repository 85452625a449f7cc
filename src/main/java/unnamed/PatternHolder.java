/*
 * Compiles an empty regular expression once when the class initializes.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PatternHolder {

    public static final int NONE = 0;

    static {
        Pattern.compile("");
    }
}
