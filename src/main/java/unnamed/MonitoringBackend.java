/*
 * Three monitoring backend constants, with ordinals in declaration order.
 */
package unnamed;

public enum MonitoringBackend {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
