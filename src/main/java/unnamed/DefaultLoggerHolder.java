/*
 * Global logger slot, volatile so a replacement is seen across threads, initially set to
 * noOpLogger.
 */
package unnamed;

public abstract class DefaultLoggerHolder {
    public static final ThemeInstaller noOpLogger = new ThemeInstaller(0);
    public static volatile Logger4 logger = noOpLogger;
}
