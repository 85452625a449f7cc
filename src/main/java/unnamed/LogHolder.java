/*
 * Holds one shared java.util.logging Logger named after LogHolder.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LogHolder {
    public static final Logger logger = Logger.getLogger(LogHolder.class.getName());
}
